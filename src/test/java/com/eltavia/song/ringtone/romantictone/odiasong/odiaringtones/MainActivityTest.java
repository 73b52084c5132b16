/*
 * Drives the main screen through Robolectric. Each test launches it with Phone.launch, which
 * returns only once the list has an adapter. The test then inspects rows, dialogs, started intents
 * and the saved preference. Every shadow MediaPlayer reports a 1000 ms clip and is recorded in
 * creation order, so the newest entry in players is the one a tap just created. The preference
 * "Odia Ringtones" holds one quoted duration per clip. The first launch reads the durations behind
 * a progress dialog, while a later launch with that preference skips the reading.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the shadow's create listener; a test takes the last element right after a tap to
     * get the player that tap made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Set by launch(); tests call pause() on it to move the activity through its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        // MediaInfo takes a duration and a preparation delay: 1000 ms and 0, so a clip's duration
        // shows as 00:01 and prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private MainActivity launch() throws Exception {
        controller = Phone.launch(app);
        list = controller.get().findViewById(R.id.idMenuRV);
        return controller.get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
     * scrolls first and the looper idles to let layout run.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so that any work the click posts to the main thread has run before the
     * test asserts.
     */
    private void tapPlay(int position) {
        row(position).findViewById(R.id.idPlayer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the play/pause state from the drawable resource the icon was created from, menu_play
     * or menu_pause.
     */
    private int icon(int position) {
        ImageView player = row(position).findViewById(R.id.idPlayer);
        return shadowOf(player.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchReadsEachClipsDurationAndSavesThem() throws Exception {
        Phone.readClips(app);
        launch();

        // The progress dialog is the first dialog ever shown, and it must already be dismissed
        // once launch has returned.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertEquals(80, list.getAdapter().getItemCount());
        assertEquals("Aa Kariba Maan Ki Baat", ((TextView) row(0).findViewById(R.id.idRingtoneTitle)).getText().toString());
        // Row 79 is the last of the 80 rows; its 1000 ms clip formats as 00:01.
        assertEquals("00:01", ((TextView) row(79).findViewById(R.id.idRingtoneDuration)).getText().toString());
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("Odia Ringtones", null);
        // For 80 clips of 1000 ms each, the saved value is a bracketed list of 80 "00:01" strings,
        // joined by commas with no spaces.
        assertEquals("[" + String.join(",", Collections.nCopies(80, "\"00:01\"")) + "]", saved);
    }

    @Test
    public void laterLaunchShowsTheSavedDurationsWithoutReadingTheClips() throws Exception {
        // The saved 00:27 differs from the 00:01 that the media shadow would report, so seeing it
        // on a row proves the saved list was used instead of the clips.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("Odia Ringtones", "[" + String.join(",", Collections.nCopies(80, "\"00:27\"")) + "]").apply();
        launch();

        // No dialog at all is shown on this path, not even the loading one.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("00:27", ((TextView) row(5).findViewById(R.id.idRingtoneDuration)).getText().toString());
    }

    @Test
    public void previewPlaysOneClipAtATimeAndStopsWhenLeaving() throws Exception {
        Phone.readClips(app);
        launch();

        tapPlay(0);
        MediaPlayer first = players.get(players.size() - 1);
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.menu_pause, icon(0));

        // Tapping a second row must release the first player, which reaches END, and swap the two
        // rows' icons.
        tapPlay(1);
        MediaPlayer second = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());
        assertEquals(R.drawable.menu_play, icon(0));
        assertEquals(R.drawable.menu_pause, icon(1));

        // Tapping the playing row again stops it rather than restarting it.
        tapPlay(1);
        assertFalse(second.isPlaying());
        assertEquals(R.drawable.menu_play, icon(1));

        // A further tap creates a new player instead of resuming the stopped one.
        tapPlay(1);
        MediaPlayer third = players.get(players.size() - 1);
        assertTrue(third.isPlaying());
        // Pausing the activity pauses the current player and resets its row icon to play.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(third).getState());
        assertEquals(R.drawable.menu_play, icon(1));
    }

    @Test
    public void nextOpensTheRingtoneScreenWithThatRow() throws Exception {
        Phone.readClips(app);
        launch();
        // Row 2 holds the third clip, od3, whose title and resource id the extras must carry.
        View row = row(2);
        row.findViewById(R.id.idNext).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertEquals(2, extras.getInt("index"));
        assertEquals("Ama Bhitare Kichi Ringtone", extras.getString("title"));
        assertEquals(R.raw.od3, extras.getInt("ringtone"));
        assertEquals("00:01", extras.getString("duration"));
        // The colour passed on is the row card's background, so the next screen can match it.
        assertEquals(((CardView) row).getCardBackgroundColor().getDefaultColor(), extras.getInt("color"));
    }

    @Test
    public void theBannerIsAddedToTheAdContainer() throws Exception {
        Phone.readClips(app);
        MainActivity activity = launch();

        ViewGroup container = activity.findViewById(R.id.ad_container);
        // The banner view of the ad library must be the container's first child once launch
        // completes.
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
    }

    /**
     * Finds the settings entry by its visible text anywhere in the window, clicks it and returns
     * the dialog it opened.
     */
    private Dialog openSettings(MainActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Settings", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsDialogOpensTheStoreShareAndPolicyPagesAndCloses() throws Exception {
        Phone.readClips(app);
        MainActivity activity = launch();
        // The same store suffix forms both the market: link and the web link that is shared.
        String store = "details?id=" + app.getPackageName();

        // Each option closes the dialog, so the dialog is opened again before each check.
        Dialog dialog = openSettings(activity);
        dialog.findViewById(R.id.idLikeUs).performClick();
        Intent like = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://" + store, like.getDataString());
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        dialog.findViewById(R.id.idShareUs).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        // Share goes through a chooser, so the text to check sits in the wrapped intent under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/" + store, shared.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        dialog.findViewById(R.id.idPrivacyPolicy).performClick();
        assertEquals("https://privacy-policy.example/", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog without starting any activity, which the null next intent
        // confirms.
        dialog.findViewById(R.id.idSettingCanecl).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Phone.readClips(app);
        MainActivity activity = launch();

        // Back does not leave at once; it shows a confirmation AlertDialog.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so that dismissal and any finish posted by the button have run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
