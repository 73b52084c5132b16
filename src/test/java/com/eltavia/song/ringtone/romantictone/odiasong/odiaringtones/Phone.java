package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mpatric.mp3agic.Mp3File;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** The phone's part of a run in Robolectric: the media facts it reads from each raw clip, and the launcher. */
final class Phone {

    /**
     * For each raw clip named od followed by digits, this registers its real MP3 length as the
     * duration metadata the shadow retriever returns for that clip's android.resource uri. Mp3File
     * reads only from a path, so each clip is first copied to one temp file.
     */
    static void readClips(Context context) throws Exception {
        File copy = File.createTempFile("clip", ".mp3");
        for (Field field : R.raw.class.getFields()) {
            if (!field.getName().matches("od\\d+")) {
                continue; // the libraries' raw files are no clips
            }
            int id = field.getInt(null);
            try (InputStream in = context.getResources().openRawResource(id)) {
                // The temp file already exists, and it is reused for every clip, so it has to be
                // overwritten.
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The metadata is keyed by data source, so this uri must match the one the app gives
            // the retriever, with the numeric resource id and not the name.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + id);
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(new Mp3File(copy.getPath()).getLengthInMilliseconds()));
        }
        copy.delete();
    }

    /** Starts the activity of the manifest's launcher intent, as the launcher does, and waits for its list. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Context context) throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This cast is unchecked, and a launcher class that is not a T fails only where the caller
        // uses it.
        Class<T> main = (Class<T>) Class.forName(launcher.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(main, launcher).setup();
        RecyclerView list = controller.get().findViewById(R.id.idMenuRV);
        // The adapter is set only after background work posts back, so setup() alone can return
        // with no list yet.
        idleUntil(() -> list.getAdapter() != null);
        return controller;
    }

    /** Runs the main looper until done holds, as background work such as an AsyncTask finishes. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop stops after 500 rounds of 10 ms, about 5 s, without failing, and the caller's
        // asserts then report the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
