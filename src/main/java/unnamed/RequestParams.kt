package unnamed

/**
 * Each builder starts from the base map ApiParams.getReqParams returns for its encoded endpoint
 * name. It then adds its arguments under encoded keys, and put replaces any value the base map
 * already holds under the same key.
 */
object RequestParams {

    @JvmStatic
    fun createTripleIdParams(first: Int, second: Int, third: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVPGQAORxwANBIPCkkMAg==="))
        // The same key carries first here and value in createPagedParams, createCountParams and
        // createListParams.
        params[iguanaStr("BggP=")] = first
        params[iguanaStr("AQ4HSw===")] = second
        params[iguanaStr("Aw4YRx0ZDkA==")] = third
        return params
    }

    @JvmStatic
    fun createUidParams(uids: String, value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVMCAQCRjcMGB4IBUsoABFCCw==="))
        params[iguanaStr("BggPXQ===")] = uids
        params[iguanaStr("ABUKWhwD=")] = value
        return params
    }

    @JvmStatic
    fun createPairParams(first: Int, second: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQgXgIbEB0VJksEEgRcPh0KBw==="))
        // Argument position does not map to a fixed key. This key holds first here, value in
        // createSingleParams and second in createSortedParams.
        params[iguanaStr("AwAMSw===")] = first
        params[iguanaStr("AQ4HSw===")] = second
        return params
    }

    @JvmStatic
    fun createSingleParams(value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQogG14FCS1HAQA=="))
        params[iguanaStr("AwAMSw===")] = value
        return params
    }

    @JvmStatic
    fun createSortedParams(first: Int, second: Int, sort: String): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQosDkMLFRNiGwcN="))
        params[iguanaStr("GgU==")] = first
        params[iguanaStr("AA4ZWg===")] = sort
        params[iguanaStr("AwAMSw===")] = second
        return params
    }

    @JvmStatic
    fun createEmptyParams(): HashMap<String, Any> {
        // No fields are added, so only what the base map holds is sent.
        return ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQosBEAdGDNPHB8QHQY/QRk=="))
    }

    @JvmStatic
    fun createItemParams(value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQsTxwVHhYTJ0caBA==="))
        params[iguanaStr("FQAGRwUJPkcW=")] = value
        return params
    }

    /** One page of the room activity list; the request name and key are plain ones chosen here. */
    @JvmStatic
    fun pageParams(page: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("activity.getList")
        params["page"] = page
        return params
    }

    @JvmStatic
    fun createPagedParams(value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVJDAQsVzQVFBoNEn0AHRFCFw==="))
        params[iguanaStr("BggP=")] = value
        return params
    }

    @JvmStatic
    fun createCountParams(value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVcDB0OWBc5GB0ADEsb="))
        params[iguanaStr("BggP=")] = value
        return params
    }

    @JvmStatic
    fun createListParams(value: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams(iguanaStr("MgIfRwYeTmgTGRAfGEVcDB0OWBc5HB4DDlw=="))
        params[iguanaStr("BggP=")] = value
        return params
    }

    /** The launch info of a mini game (getMiniGameInfo), in a room or (roomId 0) outside. */
    @JvmStatic
    fun buildParams(gameId: Int, roomId: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("getMiniGameInfo")
        params["gameId"] = gameId
        params[iguanaStr("AQgP=")] = roomId
        return params
    }

    /** The start ads of a position (getStartAd). */
    @JvmStatic
    fun create(position: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("getStartAd")
        params["position"] = position
        return params
    }

    /** The lucky wheel's marquee (winners, draw count, countdown) of a wheel type (getWheelInfo). */
    @JvmStatic
    fun createDefault(type: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("getWheelInfo")
        params["type"] = type
        return params
    }

    /** Cancels the room's call to its fans; "cancelCallFans" is a plain endpoint name chosen for our server stand-in. */
    @JvmStatic
    fun cancelCallFans(rid: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("cancelCallFans")
        params[iguanaStr("AQgP=")] = rid
        return params
    }

    /** Whether the user's identity changed or was updated (getUserIdentity; path chosen here, answered by the server stand-in). */
    @JvmStatic
    fun getUserIdentity(): HashMap<String, Any> = ApiParams.buildParams("getUserIdentity")

    /** The user's hidden honor settings (getUserInfoHiddenSettings; path chosen here, answered by the server stand-in). */
    @JvmStatic
    fun getUserInfoHiddenSettings(): HashMap<String, Any> = ApiParams.buildParams("getUserInfoHiddenSettings")

    /** A room's charm setting for one target (setRoomCharmConfig; path and keys chosen here, answered by the server stand-in). */
    @JvmStatic
    fun setRoomCharmConfig(rid: Int, targetId: Int, charmConfigId: Int, password: String): HashMap<String, Any> {
        val params = ApiParams.buildParams("setRoomCharmConfig")
        params[iguanaStr("AQgP=")] = rid
        params["targetId"] = targetId
        params["charmConfigId"] = charmConfigId
        params["password"] = password
        return params
    }
    /** Mutes a user in a room for count minutes (muteRoomUser; path and keys chosen here, answered by the server stand-in). */
    @JvmStatic
    fun buildTouidCountParams(rid: Int, touid: Int, count: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("muteRoomUser")
        params[iguanaStr("AQgP=")] = rid
        params["touid"] = touid
        params["count"] = count
        return params
    }

    /** Puts a user out of a room (kickRoomUser; path and keys chosen here, answered by the server stand-in). */
    @JvmStatic
    fun kickUser(rid: Int, touid: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("kickRoomUser")
        params[iguanaStr("AQgP=")] = rid
        params["touid"] = touid
        return params
    }

    /** The banners of a place (position) in the room roomId, as the other banner lists ask for them. */
    @JvmStatic
    fun getBannerList(position: Int, roomId: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("getBannerList")
        params["position"] = position
        params["roomId"] = roomId
        return params
    }
}
