// Stand-in for SafeDK's CreativeInfoManager: logs what the WebView loads and hands each response back unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class CreativeInfoManager {
    private static final String TAG = "SafeDK";

    public static void onResourceLoaded(String sdk, WebView view, String url) {
        Log.d(TAG, sdk + " resource loaded: " + url);
    }

    public static void onWebViewPageFinished(String sdk, WebView view, String url) {
        Log.d(TAG, sdk + " page finished: " + url);
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view,
                                                                   WebResourceRequest request,
                                                                   WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponse(String sdk, String url, WebResourceResponse response) {
        return response;
    }
}
