/*
 * Tests the ringtone screen as it is opened from the first row of the main list. setUp launches
 * the main screen, clicks Next on row 0, captures the started intent and builds the ringtone
 * activity from it, so the title, clip and colour come from real row data. Two providers
 * registered under the MediaStore and Contacts authorities record what the activity writes.
 * MediaStoreProvider numbers inserted entries 1, 2, and so on, and keeps each file in the cache
 * directory, which lets tests compare the written bytes with the raw clip. Each test grants only
 * the permissions it needs, and the last test withholds them to reach the system screens and the
 * permission dialog.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    /**
     * The title of row 0, the row that setUp opens.
     */
    private static final String TITLE = "Aa Kariba Maan Ki Baat";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The intent the main screen started for row 0; its extras give the expected colour.
     */
    private Intent opened;
    private ActivityController<RingtoneActivity> controller;
    private RingtoneActivity activity;
    private MediaStoreProvider media;

    /** The phone's MediaStore as far as the app uses it: audio entries and their files. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Insertions in call order; the list size doubles as the id of the newest entry.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The first insert returns the base URI with id 1 appended, which tests rebuild to
            // find the entry and its file.
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns the caller's mode string into flags; for "w" these include create
            // and truncate, so writing makes the file.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * The file is named after the URI's last segment, so entry 1 is stored as media1 in the
         * cache directory.
         */
        File file(Uri uri) { return new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment()); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /** The phone's contacts: one contact, and the updates made to it. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Hold the URI and values of the most recent update, for the contact test to check.
         */
        Uri updatedUri;
        ContentValues updated;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor places row values by position, so the id, lookup key and name line up
            // only when the caller's projection lists those columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "lookup7", "Asha"});
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updatedUri = uri;
            updated = values;
            // Reports one changed row to the caller.
            return 1;
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The provider must be registered before the activity starts so the activity's inserts
        // reach it.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Phone.readClips(app);
        // The explicit type argument fixes launch's generic type to MainActivity.
        RecyclerView list = Phone.<MainActivity>launch(app).get().findViewById(R.id.idMenuRV);
        // Row 0 is already laid out after launch, so its holder is found without scrolling.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idNext).performClick();
        opened = shadowOf(app).getNextStartedActivity();
        // Robolectric does not start activities from startActivity, so the captured intent is used
        // to build the screen by hand.
        controller = Robolectric.buildActivity(RingtoneActivity.class, opened).setup();
        activity = controller.get();
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * Idles after the click so that work posted to the main thread, such as a toast or a file
     * write, has finished.
     */
    private void click(int card) {
        activity.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Raw clip od1 is row 0's clip, so these are the bytes the activity must copy into MediaStore.
     */
    private byte[] clip() throws IOException {
        try (InputStream in = app.getResources().openRawResource(R.raw.od1)) {
            return in.readAllBytes();
        }
    }

    /** Sets the clip as a default through the given card; returns the new MediaStore entry. */
    private ContentValues setAsDefault(int card, String setting) throws IOException {
        // With both storage permissions granted the click goes straight to writing, without a
        // permission dialog.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card);
        // Exactly one entry is inserted, so its id is 1.
        assertEquals(1, media.inserted.size());
        Uri entry = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        assertArrayEquals(clip(), Files.readAllBytes(media.file(entry).toPath()));
        // The system setting must hold that entry's URI as a string.
        assertEquals(entry.toString(), Settings.System.getString(app.getContentResolver(), setting));
        ContentValues values = media.inserted.get(0);
        // The display name is the title followed by an underscore and a suffix, so only the prefix
        // is checked.
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith(TITLE + "_"));
        return values;
    }

    private int icon() {
        ImageButton button = activity.findViewById(R.id.IDPlayPause);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRingtoneInItsColourAndPreviewsIt() {
        assertEquals(TITLE, ((TextView) activity.findViewById(R.id.IDTrackTitle)).getText().toString());
        CardView player = activity.findViewById(R.id.idplplayerHolder);
        assertEquals(opened.getIntExtra("color", 0), player.getCardBackgroundColor().getDefaultColor());

        // The first two taps start and then pause the same player.
        click(R.id.IDPlayPause);
        MediaPlayer first = players.get(players.size() - 1);
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.menu_pause, icon());
        click(R.id.IDPlayPause);
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.menu_play, icon());

        // A tap on a paused player releases it (state END) rather than resuming it.
        click(R.id.IDPlayPause);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The icon returns to play only after a delay, so the clock is advanced two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.menu_play, icon());

        click(R.id.IDPlayPause);
        MediaPlayer last = players.get(players.size() - 1);
        // Pausing the activity pauses the player, and stopping and destroying it releases the
        // player.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(last).getState());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void setsTheRingtone() throws IOException {
        ContentValues values = setAsDefault(R.id.idCardRingtone, Settings.System.RINGTONE);
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // Toast texts are compared exactly, spacing around the colon included, and that spacing
        // differs between the three cards.
        assertEquals("Caller Ringtone Set : " + TITLE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheNotificationTone() throws IOException {
        ContentValues values = setAsDefault(R.id.IDCardmyNotification, Settings.System.NOTIFICATION_SOUND);
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertEquals("Notification Tone Set :" + TITLE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheAlarm() throws IOException {
        ContentValues values = setAsDefault(R.id.IDCardmyAlarm, Settings.System.ALARM_ALERT);
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals("Alarm Set : " + TITLE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsAContactsRingtone() throws IOException {
        // Registered per test, because only this test reaches the contacts provider.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.IDCardmyContact);
        // The contact card starts a pick activity for a result, filtered by the contacts directory
        // type.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.intent.getType());

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Delivers the picked contact, id 7, as if the picker had returned it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));

        // The clip is still copied into MediaStore first; the contact then points at that entry.
        Uri entry = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        assertArrayEquals(clip(), Files.readAllBytes(media.file(entry).toPath()));
        assertEquals(contact, contacts.updatedUri);
        assertEquals(entry.toString(), contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // The name in the toast comes from the name column of the provider's single row.
        assertEquals("Ringtone " + TITLE + " Assigned To Asha", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsOpenTheSystemScreensOrThePermissionDialog() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With the write-settings app-op errored, the ringtone card opens the system screen for
        // this package instead of setting anything.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(R.id.idCardRingtone);
        Intent writeSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + app.getPackageName(), writeSettings.getDataString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A silent ringer together with no notification-policy access sends the notification card
        // to the policy access screen.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(false);
        click(R.id.IDCardmyNotification);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Restores the normal ringer so later clicks are not sent to that screen.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Runs the permission refusal once per answer: the positive button must open this app's
        // details settings and the negative one must not.
        for (int answer : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            click(R.id.IDCardmyContact);
            // Without contact permissions the card starts the permission library's activity, which
            // is built by hand to receive the refusal.
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            // One denial for each requested permission, so the result arrays have matching
            // lengths.
            int[] denied = new int[request.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            String details = null;
            // Drains every started intent and keeps the data of the app-details one, since other
            // activities may have been queued before it.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                    details = started.getDataString();
                }
            }
            assertEquals(answer == DialogInterface.BUTTON_POSITIVE ? "package:" + app.getPackageName() : null, details);
        }
    }
}
