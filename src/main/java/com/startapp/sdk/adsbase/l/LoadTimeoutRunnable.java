package com.startapp.sdk.adsbase.l;

/** Ends a WebView load that did not finish within WebViewUtils.loadTimeout as failed. */
final class LoadTimeoutRunnable implements Runnable {
    private final WebViewLoadTimeoutClient client;

    LoadTimeoutRunnable(WebViewLoadTimeoutClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.view.destroy();
        client.errorCallback.onError("timeout");
    }
}
