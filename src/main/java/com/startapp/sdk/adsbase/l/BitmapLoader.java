/*
 * Turns image data into bitmaps either from Base64 text or by downloading a URL over HTTP,
 * returning null instead of throwing on failure. Downloads wrap the network stream in a filter
 * whose skip keeps going until the requested count or end of stream.
 */
package com.startapp.sdk.adsbase.l;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.safedk.android.internal.partials.StartAppNetworkBridge;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {
    public static Bitmap decodeBase64(String base64) {
        // Null input returns null; invalid Base64 throws IllegalArgumentException and undecodable
        // bytes make decodeByteArray return null, both ending as null.
        if (base64 == null) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Throwable th) {
            return null;
        }
    }

    public static Drawable decodeDrawable(Resources resources, String base64) {
        // A failed decode still yields a drawable, wrapping a null bitmap, rather than null.
        return new BitmapDrawable(resources, decodeBase64(base64));
    }

    /**
     * Result is null when the URL is malformed, the connection fails or the data cannot be
     * decoded; the connection is disconnected whenever it was opened.
     */
    public static Bitmap downloadBitmap(String urlString) {

        Bitmap bitmap = null;
        HttpURLConnection httpURLConnection = null;

        try {
            URL url = new URL(urlString);
            httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.connect();
            InputStream inputStream = StartAppNetworkBridge.urlConnectionGetInputStream(
                    httpURLConnection
            );

            // Decoding may skip ahead in the stream, and a network stream can skip fewer bytes
            // than asked, so the wrapper makes each skip complete.
            bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(inputStream));
            inputStream.close();

        } catch (Throwable th) {
            // a bitmap decoded before the failure is still returned
        } finally {
            if (httpURLConnection != null) {
                StartAppNetworkBridge.httpUrlConnectionDisconnect(httpURLConnection);
            }
        }

        return bitmap;

    }

    /**
     * An InputStream that skips the exact number of bytes provided, unless it reaches EOF.
     */
    static final class FullySkippingInputStream extends FilterInputStream {
        public FullySkippingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long byteCount) throws IOException {
            long totalBytesSkipped = 0L;
            while (totalBytesSkipped < byteCount) {
                long bytesSkipped = in.skip(byteCount - totalBytesSkipped);
                // A zero skip may mean no data is buffered yet, so one byte is read to make
                // progress or detect end of stream; for skip(10) with skips of 4, 0 (read
                // succeeds) and 5, the total goes 4, 5, 10.
                if (bytesSkipped == 0L) {
                    int b = read();
                    if (b < 0) {
                        break; // we reached EOF
                    }

                    // we read one byte
                    bytesSkipped = 1;
                }
                totalBytesSkipped += bytesSkipped;
            }
            return totalBytesSkipped;
        }
    }

}
