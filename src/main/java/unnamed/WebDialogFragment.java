package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows a web page (the theme's purchase page) in a dialog; the coin count the page picks goes to
 * the listener.
 */
public class WebDialogFragment extends BaseDialogFragment2 {
    public static final String KEY_URL = "iguana_web_url";
    public CoinSelectedListener listener;

    public static WebDialogFragment newInstance(String url, CoinSelectedListener listener) {
        WebDialogFragment dialog = new WebDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null) {
            web.loadUrl(url);
        }
        return web;
    }
}
