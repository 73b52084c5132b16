/*
 * Checks the WebView client that ends a load as failed. An error destroys the view and passes its
 * description to the callback, which here collects messages into errors. URLs that are not http or
 * https open through an ACTION_VIEW intent and return true, and they return false when no activity
 * can take them. After onPageFinished the load fails at exactly WebViewUtils.loadTimeout
 * milliseconds, no earlier.
 */
package com.startapp.sdk.adsbase.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewLoadTimeoutClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WebView view = new WebView(app);
    private final List<String> errors = new ArrayList<>();
    private final WebViewLoadTimeoutClient client =
            new WebViewLoadTimeoutClient(new Handler(Looper.getMainLooper()), view, errors::add);

    @Test
    public void anErrorDestroysTheViewAndReportsIt() {
        // The description string, not the error code, is what the callback receives.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://ads.example/");
        // Idles in case the destroy and the report are posted to the handler rather than run at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).wasDestroyCalled());
        assertEquals(Collections.singletonList("net::ERR_NAME_NOT_RESOLVED"), errors);
    }

    @Test
    public void specialUrlsOpenOutsideTheWebView() {
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=com.example"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example", opened.getDataString());

        // https stays inside the WebView: the method returns false and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://ads.example/page"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With activity checking on, an intent that nothing resolves makes startActivity throw
        // ActivityNotFoundException, so the same market URL now yields false.
        shadowOf(app).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(view, "market://details?id=com.example"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFinishedPageFailsOnceTheLoadTimeoutPasses() {
        client.onPageFinished(view, "https://ads.example/");
        // At 24999 ms, one short of the 25000 ms limit, the view must still be alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WebViewUtils.loadTimeout - 1));
        assertFalse(shadowOf(view).wasDestroyCalled());

        // The last millisecond reaches the limit, so the view is destroyed and "timeout" is
        // reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(shadowOf(view).wasDestroyCalled());
        assertEquals(Collections.singletonList("timeout"), errors);
    }
}
