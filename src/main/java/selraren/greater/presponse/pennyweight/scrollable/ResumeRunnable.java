/*
 * Runs on the WebView's thread after PageWebViewClient.shouldInterceptRequest takes firstLoad. It
 * sends the mode script when mode is above 0 and opens the page latch, so waiting resource
 * requests can continue.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import selsavex.SelsaVex;

import unnamed.JsBridge;

public final class ResumeRunnable implements Runnable {
    public final PageWebViewClient client;

    public ResumeRunnable(PageWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        PageWebViewClient pageWebViewClient = this.client;
        if (pageWebViewClient.host.isModeEnabled()) {
            pageWebViewClient.host.callJs(JsBridge.getOtherData());
        }
        if (pageWebViewClient.pageLatch.getCount() > 0L) {
            pageWebViewClient.pageLatch.countDown();
        }
    }
}
