package unnamed

/** Request parameters of the gifts a user has received. */
object GiftParams {

    /** One page (from 1) of the gifts user uid has received. */
    @JvmStatic
    fun getSomeUserGiftMap(uid: Int, page: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("user/gift_list")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        params[StringDecoder.decode("HwAYWjYFEkcW=")] = page
        return params
    }
}
