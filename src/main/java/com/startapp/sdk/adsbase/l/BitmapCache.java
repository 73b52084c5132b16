/*
 * Keeps decoded bitmaps in a static concurrent map keyed by file name, backed by PNG files in the
 * app's files directory. getBitmap checks the map first, then decodes the file and caches the
 * result. saveBitmap does both the caching and the PNG write on the component executor, so a
 * lookup made right after saving may find nothing yet. hasBitmap checks either store without
 * decoding.
 */
package com.startapp.sdk.adsbase.l;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.safedk.android.internal.partials.StartAppFilesBridge;
import com.startapp.sdk.adsbase.f.CrashReport;
import com.startapp.sdk.components.ComponentLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BitmapCache {

    /**
     * Key is the full file name including any suffix; nothing here removes entries, so cached
     * bitmaps stay for the life of the process.
     */
    protected static final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<>();

    /**
     * Returns the cached bitmap, or decodes filesDir/name, caches it and returns it; any failure
     * gives null, including an undecodable file, because decodeStream then returns null and
     * setDensity throws.
     */
    private static Bitmap loadFromDisk(final Context context, final String name) {
        Bitmap bitmap = memoryCache.get(name);
        if(null != bitmap){
            return bitmap;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = StartAppFilesBridge.fileInputStreamCtor(
                    context.getFilesDir().getPath() + "/" + name
            );
            bitmap = BitmapFactory.decodeStream(inputStream);
            Resources resources = context.getResources();
            // Tags the bitmap with the screen's dpi so drawing scales it for this display; without
            // resources it falls back to the default density.
            int density = (null != resources)
                    ? (resources.getDisplayMetrics().densityDpi)
                    : DisplayMetrics.DENSITY_DEFAULT;
            bitmap.setDensity(density);
            memoryCache.put(name, bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            WebViewUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * A null from the first attempt leads to one more identical attempt; null is returned only if
     * both fail.
     */
    public static Bitmap getBitmap(final Context context, final String name) {
        Bitmap bitmap = loadFromDisk(context, name);
        if (null != bitmap) {
            return bitmap;
        }
        return loadFromDisk(context, name);
    }

    /**
     * Returns at once; the bitmap is stored under name + suffix, for example "icon" + ".png" gives
     * "icon.png", which is the name getBitmap must be given.
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final String name,
                                  final String suffix) {
        ComponentLocator.from(context).getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Cached before the write, so later lookups hit memory even if writing the file
                // fails.
                memoryCache.put(name + suffix, bitmap);

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = StartAppFilesBridge.fileOutputStreamCtor(
                            context.getFilesDir().getPath() +
                                    "/" + name + suffix
                    );
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Throwable th) {
                    // Write failures are reported rather than thrown, since nothing waits on this
                    // task.
                    new CrashReport(th).send(context);
                } finally {
                    WebViewUtils.closeQuietly(fileOutputStream);
                }
            }
        });
    }

    public static boolean hasBitmap(Context context, String name, String suffix) {
        // Appends the suffix only when missing, so "icon" and "icon.png" with suffix ".png" both
        // check "icon.png"; a null name throws.
        if (!name.endsWith(suffix)) {
            name += suffix;
        }

        return memoryCache.containsKey(name) || new File(context.getFilesDir().getPath() + "/" + name).exists();
    }

}
