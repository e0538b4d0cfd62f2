/*
 * Handles the result of the upload that DownloadTask starts, reaching the dialog, its activity and
 * the item through task → purchase → listener. On success it shows a toast, hides progress,
 * dismisses the dialog and notifies the stored dismiss listener. On failure it shows a
 * save-failure toast and hides progress. Both paths delete the cache file passed as userData on a
 * background executor.
 */
package unnamed;

import java.io.File;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class DownloadCallback extends ResponseConverter<ApiResponse<Object>> {

   public final DownloadTask task;

   public void onDownloadSuccess(int status, final ApiResponse<Object> response, int requestCode, final Object userData) {
      SelsaVex.SelsaVex &= 0xe;
      DownloadTask download = task;
      ItemBatch.Item themeInfo = download.purchase.listener.themeInfo;
      // Items with a positive duration or no label get the purchase-success message; items with a
      // label and no positive duration get the approval toast, matching the case where
      // DownloadTask uploaded a file.
      if (themeInfo.getDurationSeconds() > 0 || StringFormatter.isEmpty(themeInfo.getLabel())) {
         ToastHelper.showMessage(download.purchase.listener.fragment.getActivity(), ResourceUtils.getString(R.string.iguana_buy_in_success));
      } else {
         ToastHelper.showToast(download.purchase.listener.fragment.getContext(), R.string.iguana_kroom_theme_approved);
      }
      BaseActivity activity = (BaseActivity) download.purchase.listener.fragment.getActivity();
      if (activity != null) activity.hideProgress();
      download.purchase.listener.fragment.dismissAllowingStateLoss();
      // The listener is called by hand with the fragment's Dialog, because the fragment only
      // stores it and its own onDismiss does not call it.
      if (ThemeDialogFragment.getDismissListener(download.purchase.listener.fragment) != null) {
         ThemeDialogFragment.getDismissListener(download.purchase.listener.fragment).onDismiss(download.purchase.listener.fragment.getDialog());
      }
      // userData is the file DownloadTask compressed, or null when nothing was compressed; the
      // deletion runs off the calling thread.
      if (userData != null && userData instanceof File) {
         ExecutorUtils.executeOnCachedExecutor(new Runnable() {
             @Override
             public void run() {
                 SelsaVex.SelsaVex &= 0xe;
                 FileCache.deleteFileOrDir((File) userData);
             }
         });
      }
   }

   @Override
   public void onDownloadFailure(int status, String message, int statusCode, final Object userData) {
      SelsaVex.SelsaVex &= 0xe;
      DownloadTask download = task;
      // A status equal to 34567 skips the toast, but progress is still hidden and the file still
      // deleted.
      if (34567 != status) {
          ToastHelper.showToast(download.purchase.listener.fragment.getContext(), R.string.iguana_save_fail);
      }
      BaseActivity activity = (BaseActivity) download.purchase.listener.fragment.getActivity();
      if (activity != null) activity.hideProgress();
      if (userData != null && userData instanceof File) {
         ExecutorUtils.executeOnCachedExecutor(new Runnable() {
             @Override
             public void run() {
                 SelsaVex.SelsaVex &= 0xe;
                 FileCache.deleteFileOrDir((File) userData);
             }
         });
      }
   }

   @Override
   public void onResult(int status, ApiResponse<Object> response, int requestCode, Object userData) {
      // Every result reaching onResult takes the success path.
      SelsaVex.SelsaVex &= 0xe;
      onDownloadSuccess(status, response, requestCode, userData);
   }

   public DownloadCallback(DownloadTask task) {
      this.task = task;
   }
}
