package unnamed

/**
 * The parameters of the noble birthday state call (ApiService.getNobleBirthdayState): the ones
 * every call carries, made afresh on each read.
 */
object RoomGuiderCallParams {

    val api: HashMap<String, Any>
        get() = ApiParams.buildParams("getNobleBirthdayState")
}
