package unnamed;

import android.text.TextUtils;

import selsavex.SelsaVex;

/**
 * Handles the reply to a notice save. The progress dialog is closed on every outcome, including
 * errors. Only a successful reply whose data is true stores the new text in the fragment, shows it
 * in the notice layout and closes the editor. Any other result leaves the editor open.
 */
public final class NoticeSaveCallback extends HttpCallback<ApiResponse<Boolean>> {
    public final NoticeSubmitCallback submitCallback;
    /**
     * The text that was submitted; it is kept here because the reply carries only a Boolean.
     */
    public final String text;

    public NoticeSaveCallback(NoticeSubmitCallback submitCallback, String text) {
        this.submitCallback = submitCallback;
        this.text = text;
    }

    public void onResult(int requestCode, ApiResponse<Boolean> additem, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        if (additem.isSuccess() && additem.data.booleanValue()) {
            FamilyPageFragment.setNoticeText(submitCallback.fragment, text);
            if (FamilyPageFragment.getExpandFamilyNotice(submitCallback.fragment) != null) {
                // Reads the text back from the fragment after storing it; a null or empty value is
                // shown as "", not as the no-notice placeholder.
                FamilyPageFragment.getExpandFamilyNotice(submitCallback.fragment).setNoticeText(TextUtils.isEmpty(FamilyPageFragment.getNoticeText(submitCallback.fragment)) ? "" : FamilyPageFragment.getNoticeText(submitCallback.fragment));
            }
            submitCallback.dialog.dismiss();
        }
    }

    @Override
    public void onError(int requestCode, String message, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
    }

    @Override
    public void onResponse(int requestCode, ApiResponse<Boolean> response, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // Forwards to onResult, so a dispatched reply and a direct call end the same way.
        onResult(requestCode, response, requestId, tag);
    }
}
