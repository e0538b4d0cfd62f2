/*
 * Hands the first list item of a successful result to the callback, and ignores a null or empty
 * list.
 */
package unnamed

class FirstItemCallback(
    private val callback: (RoomGuiderData.Item) -> Unit
) : Function1<ApiResult.Success<RoomGuiderData>, Unit> {
    override fun invoke(result: ApiResult.Success<RoomGuiderData>) {
        if (!result.data.list.isNullOrEmpty()) {
            callback(result.data.list!![0])
        }
    }
}
