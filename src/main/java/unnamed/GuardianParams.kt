package unnamed

/** Request parameters of a user's guardians. */
object GuardianParams {

    /** One page (from 1) of user uid's guardians. */
    @JvmStatic
    fun getGuardianList(uid: Int, page: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("user/guardian_list")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        params[StringDecoder.decode("HwAYWjYFEkcW=")] = page
        return params
    }
}
