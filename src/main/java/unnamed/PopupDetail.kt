package unnamed

/** The launch popup's detail (ContentDialogFragment, fetched by FetchCallback): its lines of text. */
class PopupDetail {
    var items: List<String>? = null
}

/** The launch popup's settings and its detail (ContentDialogFragment), as HttpClient2 posts them. */
fun ApiService.Companion.fetchPopupConfig(): HashMap<String, Any> = ApiParams.buildParams("popupConfig")

fun ApiService.Companion.fetchPopupDetail(): HashMap<String, Any> = ApiParams.buildParams("popupDetail")
