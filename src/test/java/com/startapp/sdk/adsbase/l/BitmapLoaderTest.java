/*
 * Checks the bitmap loader's two sources. Base64 text of a 5 by 2 PNG must decode to a bitmap and
 * to a drawable, while null or malformed text gives null. Downloads are served by a JDK HttpServer
 * on the loopback interface: a known path returns the image, and an unknown path gives null.
 */
package com.startapp.sdk.adsbase.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 5 by 2 image gives different width and height, so the checks can tell the two
        // dimensions apart.
        Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodesBase64ImagesAndRefusesOthers() {
        String base64 = Base64.encodeToString(png(), Base64.DEFAULT);
        assertEquals(5, BitmapLoader.decodeBase64(base64).getWidth());
        BitmapDrawable drawable = (BitmapDrawable) BitmapLoader.decodeDrawable(RuntimeEnvironment.getApplication().getResources(), base64);
        assertEquals(2, drawable.getBitmap().getHeight());
        assertNull(BitmapLoader.decodeBase64(null));
        assertNull(BitmapLoader.decodeBase64("abcde")); // a lone leftover character is no base64
    }

    @Test
    public void downloadsAnImageOverHttpAndGivesNullWhenTheFetchFails() throws Exception {
        byte[] image = png();
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            // The length header is set to the exact byte count before the body is written.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(5, BitmapLoader.downloadBitmap(base + "/logo.png").getWidth());
            // No context handles this path, so the server answers 404 and the loader must return
            // null.
            assertNull(BitmapLoader.downloadBitmap(base + "/missing.png"));
        } finally {
            // Stopped in finally with no delay so that a failed assert does not leave the port
            // bound.
            server.stop(0);
        }
    }
}
