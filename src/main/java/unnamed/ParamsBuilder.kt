package unnamed

/**
 * The params of the save-adorned-medals request: the worn medals' ids, joined by commas. The keys
 * are those MedalViewModel.saveNewAdornMedals sends.
 */
internal object ParamsBuilder {
    fun build(ids: String?): HashMap<String, Any?> =
        HashMap<String, Any?>(ApiParams.buildParams("saveAdornMedals")).apply { put("ids", ids) }
}
