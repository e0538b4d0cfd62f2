// Stand-in for SensorsData analytics (com.sensorsdata.analytics.android.sdk), which Maven Central
// does not serve: the hook the app calls just before each WebView.loadUrl, where the SDK would
// join its web-page bridge to the view. The stand-in has no web-page bridge, so the hook leaves
// the view as it is; the app's own loadUrl call that follows loads the page.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

public class JSHookAop {
    public static void loadUrl(WebView webView, String url) {
    }
}
