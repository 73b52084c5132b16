package com.startapp.sdk.adsbase.l;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Closeable;

public final class WebViewUtils {

    /** How long a finished page may go on loading before the load counts as failed, in milliseconds. */
    public static final long loadTimeout = 25000L;

    public interface WebViewErrorCallback {
        void onError(String error);
    }

    /**
     * A null closeable is ignored, and any exception from close() is swallowed, so a call in a
     * finally block cannot replace an exception already thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Opens a url that is not http or https, such as market:, outside the WebView; returns whether it did. */
    public static boolean handleUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without this flag, starting an activity from a context that is not an Activity throws,
        // and the context here may be the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
