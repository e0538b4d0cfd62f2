package unnamed

import android.annotation.SuppressLint
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView

/** The web page settings and calls the app's web views share. */
object WebViewHelper {
    /** Lets the page run scripts (and open windows from them), or not. */
    @SuppressLint("SetJavaScriptEnabled")
    fun applyScriptSettings(settings: WebSettings, enabled: Boolean) {
        settings.javaScriptEnabled = enabled
        settings.javaScriptCanOpenWindowsAutomatically = enabled
    }

    /** Lets the page read files and content addresses, or not. */
    fun applyAccessSettings(settings: WebSettings, enabled: Boolean) {
        settings.allowFileAccess = enabled
        settings.allowContentAccess = enabled
    }

    /** Makes bridge's script-callable methods reachable from the page under name. */
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(webView: WebView, bridge: Any, name: String) {
        webView.addJavascriptInterface(bridge, name)
    }

    /** Runs script in the page; callback gets its result, when given. */
    fun evaluateJavascript(webView: WebView, script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(script, callback)
    }
}
