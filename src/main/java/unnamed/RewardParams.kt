package unnamed

/**
 * The parameters of the recharge offer's prize request: for one offer type, or the default offer.
 */
object RewardParams {

    @JvmStatic
    fun byType(type: Int): HashMap<String, Any> =
        ApiParams.buildParams("getRechargePrizesByType").apply { put("type", type) }

    @JvmStatic
    fun byDefault(type: Int): HashMap<String, Any> =
        ApiParams.buildParams("getRechargePrizes").apply { put("type", type) }
}
