/*
 * Checks that saveBitmap keeps a bitmap in memory and writes it to the files directory on the
 * component executor. The test waits for a task queued after the save on that same executor, then
 * checks the file and the lookups. hasBitmap finds a name given with or without its extension.
 * After memoryCache is cleared the bitmap is still found on disk, and getBitmap decodes it again.
 */
package com.startapp.sdk.adsbase.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.startapp.sdk.components.ComponentLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Test
    public void savedBitmapIsFoundInMemoryAndOnDisk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        BitmapCache.saveBitmap(context, bitmap, "logo", ".png");
        CountDownLatch saved = new CountDownLatch(1);
        // The latch counts down only when the executor reaches this later task, which is taken as
        // the sign that the file has been written.
        ComponentLocator.from(context).getExecutor().execute(saved::countDown);
        assertTrue(saved.await(5, TimeUnit.SECONDS));

        assertTrue(new File(context.getFilesDir(), "logo.png").length() > 0);
        assertTrue(BitmapCache.hasBitmap(context, "logo", ".png"));
        // A name that already ends in the extension is found as well, without the extension being
        // doubled.
        assertTrue(BitmapCache.hasBitmap(context, "logo.png", ".png"));
        assertEquals(bitmap, BitmapCache.getBitmap(context, "logo.png"));

        // Clearing memory forces the lookups below to use the file.
        BitmapCache.memoryCache.clear();
        assertTrue(BitmapCache.hasBitmap(context, "logo", ".png"));
        // A decoded copy is a different object, so only its width is compared.
        assertEquals(4, BitmapCache.getBitmap(context, "logo.png").getWidth());
        assertFalse(BitmapCache.hasBitmap(context, "other", ".png"));
    }
}
