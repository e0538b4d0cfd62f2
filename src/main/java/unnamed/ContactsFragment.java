/*
 * Hosts a ContactsencryptdataView in a fragment and sits between that view and an outside
 * WebViewListener. newInstance stores a copy of the bundle as arguments and keeps the listener.
 * onCreateView builds the view, and onViewCreated hands it the host activity, the arguments and
 * this fragment as its listener. Pause, resume, activity results and view destruction are then
 * passed down to the view, while callbacks coming up from it go on to the outside listener. While
 * attached, the fragment also reloads the page on each dispatcher event with code -632.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

import selsavex.SelsaVex;

public class ContactsFragment extends BaseFragment implements ContactsencryptdataView.WebViewListener, EventDispatcher.Listener {
    /**
     * Created in onCreateView and set to null in onDestroyView, so methods that can run outside
     * that span check it for null first.
     */
    public ContactsencryptdataView view;
    /**
     * Set only by newInstance and not kept in the arguments, so a fragment built another way, or
     * recreated by the framework from its arguments, has null here and uses the fallbacks below.
     */
    public ContactsencryptdataView.WebViewListener listener;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public static ContactsFragment newInstance(Bundle bundle, ContactsencryptdataView.WebViewListener webViewListener) {
        SelsaVex.SelsaVex &= 0xe;
        // Copies the caller's bundle into a new Bundle, so later puts or removes on the caller's
        // bundle do not change the arguments.
        Bundle args = new Bundle(bundle);
        ContactsFragment webViewFragment = new ContactsFragment();
        webViewFragment.setArguments(args);
        webViewFragment.listener = webViewListener;
        return webViewFragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void refresh() {
        SelsaVex.SelsaVex &= 0xe;
        super.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        // Built in code rather than inflated, and sized to fill whatever parent the fragment is
        // placed in.
        ContactsencryptdataView webViewCtrl = new ContactsencryptdataView(getContext());
        this.view = webViewCtrl;
        webViewCtrl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that arrives while no view exists, after onDestroyView, is dropped once super
        // has seen it.
        ContactsencryptdataView webViewCtrl = this.view;
        if (webViewCtrl != null) {
            webViewCtrl.onHostActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Each view callback from here to setTitleText reads listener once and forwards to it when it
     * is non-null; the void ones do nothing without a listener.
     */
    @Override
    public void onPageStart(String url) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageStart(url);
        }
    }

    @Override
    public void onStatusChanged(boolean isClose, String title) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onStatusChanged(isClose, title);
        }
    }

    @Override
    public int getTopInset(float scale) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            return webViewListener.getTopInset(scale);
        }
        return 0;
    }

    @Override
    public void onProgressChanged2(int progress) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onProgressChanged2(progress);
        }
    }

    @Override
    public void onPageDone(String url) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageDone(url);
        }
    }

    @Override
    public boolean handleFinish() {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            return webViewListener.handleFinish();
        }
        // With no listener, the fragment finishes itself and reports the request as handled by
        // returning true.
        finish();
        return true;
    }

    @Override
    public boolean handleBack() {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            return webViewListener.handleBack();
        }
        finish();
        return true;
    }

    @Override
    public void onTitleChanged(String title) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onTitleChanged(title);
        }
    }

    @Override
    public void setTitleText(String text) {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView.WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.setTitleText(text);
        }
    }

    @Override
    public void onAttach(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttach(context);
        // Paired with the unsubscribe in onDetach, so events with code -632 reach onEvent only
        // while the fragment is attached.
        EventDispatcher.getInstance().subscribe(this, -632);
    }

    @Override
    public void onDetach() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetach();
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // newInstance always sets a Bundle, so null here means the fragment was created some other
        // way; it closes itself and initView is never called.
        if (arguments == null) {
            finish();
            return;
        }
        try {
            // A host activity that is not an EmojiviewmodelActivity makes this cast throw
            // ClassCastException; that and any exception from initView are caught and ignored, so
            // the view stays in place even if initialization did not finish.
            this.view.initView((EmojiviewmodelActivity) getActivity(), arguments, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        super.onPause();
        // No null check: the framework calls onPause and onResume only between onViewCreated and
        // onDestroyView, while the field is set.
        this.view.onHostPause();
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        this.view.onHostResume();
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // The view is destroyed and the field cleared before super runs, so later startLoading,
        // stopLoading, getItems or onEvent calls find null and skip the view.
        this.view.destroyWebView();
        this.view = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
    }

    public void startLoading() {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView webViewCtrl = this.view;
        if (webViewCtrl != null) {
            // Asks the view to send its reload event; does nothing when no view exists.
            webViewCtrl.sendReloadEvent();
        }
    }

    public void stopLoading() {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView webViewCtrl = this.view;
        if (webViewCtrl != null) {
            // Steps back in the view's page history or finishes, the same action as goBack below.
            webViewCtrl.goBackOrFinish();
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // the view may already be destroyed while the fragment is still attached
        if (event.code == -632 && this.view != null) {
            this.view.reloadPage();
        }
    }

    public List<ContactsencryptdataView.MenuItem2> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        ContactsencryptdataView webViewCtrl = this.view;
        if (webViewCtrl != null) {
            return webViewCtrl.getMenuItems();
        }
        // Callers get null, not an empty list, when no view exists.
        return null;
    }

    public long addDelays(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        // Sum of both fields and the argument; with the defaults and extra 100 this is 400 + 300 +
        // 100 = 800, which is reported before being returned.
        long total = extraDelay + baseDelay + extra;
        reportTotal(total);
        return total;
    }

    public void reportTotal(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        // The StringBuilder is created for this call and not kept, so only what appendValue does
        // itself lasts.
        TextBuilders.appendValue("IyAsayQRE0VP=", new StringBuilder(), total, tag);
    }

    /** The web view this fragment shows, or null before its view is created. */
    public ContactsencryptdataView getWebView() {
        return view;
    }

    /** Goes back in the page history, or leaves the page when there is none. */
    public void goBack() {
        if (view != null) {
            view.goBackOrFinish();
        }
    }
}
