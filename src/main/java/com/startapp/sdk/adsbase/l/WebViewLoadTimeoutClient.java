/*
 * Drives a WebView load with a timeout and error reporting through a shared Handler, and passes
 * load events and responses to CreativeInfoManager. An error cancels all pending handler work,
 * then destroys the view and reports the description; each page finish cancels pending work and
 * schedules LoadTimeoutRunnable after WebViewUtils.loadTimeout. URL navigations are first offered
 * to WebViewUtils.handleUrl.
 */
package com.startapp.sdk.adsbase.l;

import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

final class WebViewLoadTimeoutClient extends WebViewClient {
    final WebView view;
    final WebViewUtils.WebViewErrorCallback errorCallback;

    /**
     * Every pending callback and message on this handler is cleared on error or page finish, so
     * anything else posted to it is cancelled too.
     */
    private Handler handler;

    WebViewLoadTimeoutClient(Handler handler, WebView view, WebViewUtils.WebViewErrorCallback errorCallback) {
        this.handler = handler;
        this.view = view;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onReceivedError(final WebView view, int errorCode,
                                      final String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Drops a pending load timeout so it cannot run after the error path.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Destroys the view passed to this callback, not the field, then reports the error
                // description.
                view.destroy();
                errorCallback.onError(description);
            }
        });
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation, so a null view or URL is ignored.
        if ((view == null) || (url == null)) {
            return true;
        }
        // Check if url is a "special" url which should be handled differently
        if (WebViewUtils.handleUrl(view.getContext(), url)) {
            return true;
        }
        // Other URLs get the default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded("com.startapp", view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.d("StartApp|SafeDK: Execution> Lcom/startapp/sdk/adsbase/l/z$1;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        CreativeInfoManager.onWebViewPageFinished("com.startapp", view, url);
        super.onPageFinished(view, url);
        // Each finish restarts the timer: with a 5000 ms timeout, finishes at 0 and 3000 ms run
        // the timeout once, at 8000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new LoadTimeoutRunnable(this), WebViewUtils.loadTimeout);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default response is handed to CreativeInfoManager, and whatever it returns is what
        // the WebView uses.
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.startapp", view, request, super.shouldInterceptRequest(view, request));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Same passing of the default response for the older URL-string overload.
        return CreativeInfoManager.onWebViewResponse("com.startapp", url, super.shouldInterceptRequest(view, url));
    }
}
