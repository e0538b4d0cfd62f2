/*
 * Receives the popup detail that ContentDialogFragment requested and forwards its data to
 * showContent; on failure it only shows a toast with the server message, and only while the dialog
 * is still showing.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex

class FetchCallback(private val fragment: ContentDialogFragment) : ResponseConverter<ApiResponse<PopupDetail>>() {
    override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (fragment.dialog?.isShowing == true) {
            ToastHelper.show(Strategycentertadvappinfo.getInstance(), errorMsg)
        }
    }

    override fun handleResponse(code: Int, responseData: ApiResponse<PopupDetail>?, id: Int, requestId: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Responses that arrive after the fragment stopped being active, or that have no body, are
        // ignored; a body with null data is ignored too, so the content stage stays on screen.
        if (!fragment.isActive() || responseData == null) {
            return
        }

        val contentData = responseData.data
        if (contentData != null) {
            fragment.showContent(contentData)
        }
    }
}
