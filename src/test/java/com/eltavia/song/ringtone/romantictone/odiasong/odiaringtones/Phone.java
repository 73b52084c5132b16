package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.mpatric.mp3agic.Mp3File;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** The phone's part of a run in Robolectric: the media facts a phone reads from each raw clip. */
final class Phone {

    static void readClips(Context context) throws Exception {
        File copy = File.createTempFile("clip", ".mp3");
        for (Field field : R.raw.class.getFields()) {
            if (!field.getName().matches("od\\d+")) {
                continue; // the libraries' raw files are no clips
            }
            int id = field.getInt(null);
            try (InputStream in = context.getResources().openRawResource(id)) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + id);
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(new Mp3File(copy.getPath()).getLengthInMilliseconds()));
        }
        copy.delete();
    }

    /** Runs the main looper until done holds, as background work such as an AsyncTask finishes. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
