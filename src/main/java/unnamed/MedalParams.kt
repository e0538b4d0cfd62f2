package unnamed

/** Request parameters of the medal pages. */
object MedalParams {

    /** User uid's medals; adornedFirst lists the medals the user wears first. */
    @JvmStatic
    fun userMedalParams(uid: Int, adornedFirst: Boolean): HashMap<String, Any> {
        val params = ApiParams.buildParams("medal/user_list")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        params["adorned_first"] = if (adornedFirst) 1 else 0
        return params
    }

    /** The medals the user wears, on the medal page at index. */
    @JvmStatic
    fun adornParams(index: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("medal/adorn_list")
        params["index"] = index
        return params
    }

    /** The medals of one kind (1 worn, 2 by type) on the medal page at index. */
    @JvmStatic
    fun typeParams(index: Int, typeValue: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("medal/type_list")
        params["index"] = index
        params["type"] = typeValue
        return params
    }

    /** All medals of user uid, for the medal wall. */
    @JvmStatic
    fun buildListParams(uid: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("medal/list")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        return params
    }

    /** How many medals of each level user uid holds. */
    @JvmStatic
    fun buildStatsParams(uid: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("medal/stats")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        return params
    }
}
