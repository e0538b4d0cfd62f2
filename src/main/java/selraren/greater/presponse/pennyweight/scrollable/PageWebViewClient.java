/*
 * Receives the WebView's page events and forwards them to ContactsencryptdataView: start and
 * finish go to its listener, errors go to an analytics report and the no-network overlay, scale
 * changes update host.scale, and every navigation goes to handleUrlScheme. firstLoad and pageLatch
 * hold back resource requests after a main-frame request. The main-frame request sets firstLoad
 * and a latch of one. Whichever of onPageStarted or the next intercepted request takes firstLoad
 * first sends the mode script and opens the latch, and requests wait up to one second for that.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.CountdownTextDialog;
import unnamed.DialogInterface2;
import unnamed.GsonUtils;
import unnamed.JsBridge;
import unnamed.Logger2;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.StringResolver;

public final class PageWebViewClient extends WebViewClient {
    public final ContactsencryptdataView host;
    /**
     * Set by a main-frame request. getAndSet makes sure only one of onPageStarted or the next
     * intercepted request acts on each setting.
     */
    public final AtomicBoolean firstLoad = new AtomicBoolean(false);
    /**
     * Starts at zero, so nothing waits until a main-frame request installs a new latch of one.
     */
    public CountDownLatch pageLatch = new CountDownLatch(0);

    public PageWebViewClient(ContactsencryptdataView host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SelsaVex.SelsaVex &= 0xe;
        super.onPageStarted(view, url, favicon);
        // When the intercept path took firstLoad first, this block is skipped and ResumeRunnable
        // sends the script and opens the latch instead.
        if (this.firstLoad.getAndSet(false)) {
            if (this.host.isModeEnabled()) {
                this.host.callJs(JsBridge.getOtherData());
            }
            if (this.pageLatch.getCount() > 0L) {
                this.pageLatch.countDown();
            }
        }
        if (this.host.listener != null) {
            this.host.listener.onPageStart(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        SelsaVex.SelsaVex &= 0xe;
        super.onPageFinished(view, url);
        // The transparent background is applied only when a listener is set, but the loading view
        // is hidden after every page finishes.
        if (this.host.listener != null) {
            this.host.listener.onPageDone(url);
            if (this.host.isTransparent()) {
                this.host.setBackgroundColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_transparent));
            }
        }
        this.host.loadingView.hide();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest ignored, WebResourceError error) {
        SelsaVex.SelsaVex &= 0xe;
        super.onReceivedError(webView, ignored, error);
        try {
            JSONObject errorJson = new JSONObject();
            errorJson.put(StringResolver.decode("BhMH="), webView.getUrl());
            errorJson.put(StringResolver.decode("AQQaWwwDFQ==="), GsonUtils.toJson(ignored));
            errorJson.put(StringResolver.decode("FwQYTRsZEVobGxc=="), error.getDescription());
            errorJson.put(StringResolver.decode("FhMZQRszDkoX="), error.getErrorCode());
            errorJson.put(StringResolver.decode("BhIOXAgXBEAG="), ContactsencryptdataView.getUserAgentOf(this.host));
            AnalyticsReporter.reportDeviceInfo(AppConfig.currentReportUrl, AppConfig.reportAppName, StringResolver.decode("EhEbcQ0VA1sV="), StringResolver.decode("BAQJWAAVFg4dGisWAg5HHxUFawAGFgFb=") + errorJson);
        } catch (JSONException e) {
        }
        // The no-network overlay is shown only for transparent pages, and only when the failure is
        // for the main frame and its URL matches currentUrl ignoring query and the marker
        // fragment.
        if (this.host.isTransparent() && ignored.isForMainFrame() && this.host.isSameUrl(ignored.getUrl().toString())) {
            this.host.noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        SelsaVex.SelsaVex &= 0xe;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
        SelsaVex.SelsaVex &= 0xe;
        CountdownTextDialog dialog = new CountdownTextDialog(this.host.activity);
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_notification_error_ssl_cert_invalid));
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                sslErrorHandler.proceed();
            }
        });
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                sslErrorHandler.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Returning false when the renderer crashed leaves the standard WebView handling in
            // place, which ends the app process.
            if (renderProcessGoneDetail.didCrash()) {
                return false;
            }
            // The renderer was stopped without a crash: the WebView is removed and destroyed,
            // host.webView is set to null so later host calls skip it, and the screen is closed.
            // Returning true tells the WebView the loss was handled.
            if (this.host.webView != null) {
                WebView hostWebView = this.host.webView;
                ((ViewGroup) hostWebView.getParent()).removeView(hostWebView);
                hostWebView.destroy();
                this.host.webView = null;
                this.host.finishActivity();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        SelsaVex.SelsaVex &= 0xe;
        super.onScaleChanged(webView, oldScale, newScale);
        // Updating host.scale lets a polling awaitScale return on its next check.
        this.host.scale = newScale;
        Logger2.debug(StringResolver.decode("ABA8SwsmCEsF="), StringResolver.decode("HA84TQgcBG0aFRcUBA8OBxUWfREVFRZbSw===") + newScale);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        SelsaVex.SelsaVex &= 0xe;
        WebResourceResponse superResponse = super.shouldInterceptRequest(webView, webResourceRequest);
        if (this.firstLoad.getAndSet(false)) {
            webView.post(new ResumeRunnable(this));
        }
        try {
            if (this.pageLatch.getCount() > 0L) {
                this.pageLatch.await(1000L, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
        }
        if (webResourceRequest.isForMainFrame()) {
            this.firstLoad.set(true);
            this.pageLatch = new CountDownLatch(1);
        }
        return superResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        SelsaVex.SelsaVex &= 0xe;
        Logger2.verbose(StringResolver.decode("ABA8SwsmCEsF="), StringResolver.decode("AAkEWwUULlgXBgsaBQ57GxwtQRMQEB0GUQ4==") + url);
        if (!TextUtils.isEmpty(url)) {
            this.host.handleUrlScheme(url);
        }
        return true;
    }
}
