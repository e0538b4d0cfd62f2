/*
 * A base fragment that implements the ListPageView callbacks. Messages go to ToastHelper only
 * while isActive() confirms that the host activity and the view are alive. One LoadingDialog is
 * kept in dialog$delegate: dismissProgress creates it lazily and shows it, and clearViews
 * dismisses it. finish and onDestroyView both run clearViews and then cleanup, and finish also
 * closes the host activity. Most methods first clear the lowest bit of the shared static
 * SelsaVex.SelsaVex.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public class BaseFragment2 extends Fragment implements ListPageView {

   /**
    * Stays null until the first dismissProgress call, then is reused, so clearViews must check for
    * null.
    */
   public LoadingDialog dialog$delegate;

    @Override
    public void showEmpty() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void showText(CharSequence param1CharSequence) {
        SelsaVex.SelsaVex &= 0xe;
        // Skips the toast once the fragment is detached, its view is gone or its activity is
        // finishing.
        if (isActive())
        {
            ToastHelper.show(getContext(), param1CharSequence);
        }
    }

    @Override
    public void hideLoading() {
        SelsaVex.SelsaVex &= 0xe;
    }

    /** The counterpart of hideLoading: this fragment shows no loading view of its own. */
    public void showLoading() {
    }

    @Override
    public boolean isLoading() {
        SelsaVex.SelsaVex &= 0xe;
        // Reports true whenever the fragment is resumed, whatever the dialog's state.
        return isResumed();
    }

    @Override
    public void onRetry() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void clearViews() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = this.dialog$delegate;
        // Dismisses the dialog only while it is showing, and keeps the instance for a later show.
        if (dialog != null && dialog.isShowing()) {
            this.dialog$delegate.dismiss();
        }
    }

    public int getColorValue(int param) {
        SelsaVex.SelsaVex &= 0xe;
        return Strategycentertadvappinfo.requireInstance().getResources().getColor(param);
    }

    @Override
    public void finish() {
        SelsaVex.SelsaVex &= 0xe;
        // Dismisses the dialog and runs cleanup first; with no activity attached, only these two
        // steps run.
        clearViews();
        cleanup();
        Activity activity = getActivity();
        if (activity != null)
        {
            activity.finish();
        }
    }

    public String getResString(int param) {
        SelsaVex.SelsaVex &= 0xe;
        return ResourceUtils.getString(param) ;
    }

    public void cleanup() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public boolean isActive() {
        SelsaVex.SelsaVex &= 0xe;
        Activity activity = getActivity();
        // All six conditions must hold; for example, a fragment that is still added but whose view
        // was destroyed returns false because getView() is null.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null && !isDetached();
    }

    @Override
    public void onCreate(Bundle param1Bundle) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(param1Bundle);
        LogUtils.log(new Function0<Object>() {
            public String tagName() {
                SelsaVex.SelsaVex &= 0xe;
                // The tag is the simple name of this callback's own class
                return getClass().getSimpleName();
            }

            @Override
            public Object invoke() {
                SelsaVex.SelsaVex &= 0xe;
                return tagName();
            }
        });
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // Dismisses the dialog and runs cleanup while the view still exists, before the superclass
        // tears it down.
        clearViews();
        cleanup();
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        super.onPause();
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
    }

    @Override
    public void showStatus(int nodaynow) {
        SelsaVex.SelsaVex &= 0xe;
         if (isActive()) {
             ToastHelper.show(getContext(),ResourceUtils.getString(nodaynow));
          }
    }

    @Override
    public void showToast(String asd) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void dismissProgress() {
        SelsaVex.SelsaVex &= 0xe;

        androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();

        // Shows the dialog only for a live fragment, building it once on the host activity and
        // reusing it afterwards.
        if (fragmentActivity != null && isActive()) {
            if (dialog$delegate == null) {
                dialog$delegate = new LoadingDialog(fragmentActivity);
            }
            dialog$delegate.show();
        }
    }
}
