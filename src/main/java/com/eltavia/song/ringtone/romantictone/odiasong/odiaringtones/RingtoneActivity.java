/*
 * Previews one bundled audio resource and installs a copy of it as the phone's default ringtone,
 * notification tone, alarm tone, or as one contact's ringtone. Three of the four card handlers
 * first check Do Not Disturb state and notification-policy access. The ringtone, notification and
 * alarm handlers also check the system write-settings grant. Each handler then requests runtime
 * permissions through Dexter before calling its worker method. The install paths copy the resource
 * bytes into shared storage, through a MediaStore insert on Android 10 and later or through a
 * plain file plus a MediaStore row on older releases. The resulting content URI goes to
 * RingtoneManager, Settings.System or the contacts provider; the contact path is split between a
 * picker launch and onActivityResult, which are joined by CONTACT_CHOOSER_ACTIVITY_CODE.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.ads.MaxAdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class RingtoneActivity extends AppCompatActivity {
    private String TAG = "SetRingtoneActivity";
    /**
     * Subfolder name used under the Ringtones or Alarms directory on Android 10 and later, and
     * under the external storage root on older releases. It is empty until onCreate fills it from
     * the app name, so every install must run after onCreate.
     */
    private String ringtone_Folder = "";
    private MediaPlayer mediaPlayer;
    private TextView txt_title;
    private String mp3_title;
    /**
     * mp3_ringtone is a raw resource id: MediaPlayer.create plays it, and the install methods turn
     * it into an android.resource URI to copy its bytes. ringtone_index is read from the launching
     * intent's extras.
     */
    private int mp3_ringtone, ringtone_index;
    /**
     * Colour from the launching intent, applied as the background of the player card at the end of
     * onCreate.
     */
    int playerColor;
    /**
     * Request code passed to startActivityForResult for the contact picker; onActivityResult
     * ignores any result that does not carry this code.
     */
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 5001; //for contact activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this call has to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_ringtone);

        // Removes every whitespace character from the app name, so a name such as "My Tones"
        // becomes the folder "MyTones", which is then used in both file paths and RELATIVE_PATH
        // values.
        ringtone_Folder = getString(R.string.app_name).replaceAll("\\s","");

        // get information from previous activity
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry these extras. With no extras bundle is null and these
        // reads throw, and a missing "ringtone" key yields 0, which is not a usable resource id.
        ringtone_index = bundle.getInt("index");
        mp3_title = bundle.getString("title");
        mp3_ringtone = bundle.getInt("ringtone");
        playerColor =bundle.getInt("color");
        final CardView btn_ringtone, btn_alarm, btn_contact, btn_notification;
        btn_ringtone = findViewById(R.id.idCardRingtone);
        btn_alarm = findViewById(R.id.IDCardmyAlarm);
        btn_contact = findViewById(R.id.IDCardmyContact);
        btn_notification = findViewById(R.id.IDCardmyNotification);
        txt_title = findViewById(R.id.IDTrackTitle);

        // get item track title
        txt_title.setText(mp3_title);

        // set ringtone click event
        btn_ringtone.setOnClickListener(new View.OnClickListener() {
            // Delegates to the ringtone flow, which may send the user to a settings screen instead
            // of installing anything on this tap.
            @Override
            public void onClick(View v) {
                ringtoneButtonClickMethod();
            }
        });

        // set alarm click event
        btn_alarm.setOnClickListener(v -> alarmButtonCLickMethod());

        // set contact click event
        btn_contact.setOnClickListener(v -> contactRingtoneButtonClickMethod());

        // set notification click event
        btn_notification.setOnClickListener(v -> notificationButtonClickMethod());

        // Starts as an idle player that has no data source, so the first tap sees isPlaying()
        // false and takes the release-and-create branch, and onPause and onDestroy never see null.
        mediaPlayer = new MediaPlayer();
        final ImageButton myPlayPauseButton = findViewById(R.id.IDPlayPause);
        // Toggles playback. A tap while stopped discards the old player and builds a new one, so
        // playback always restarts from the beginning. A tap while playing stops the player, and
        // the following tap creates a fresh one.
        myPlayPauseButton.setOnClickListener(v -> {
            if(mediaPlayer!=null && !mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                // MediaPlayer.create returns a prepared player for the raw resource id, so start()
                // can follow immediately with no separate prepare step.
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, mp3_ringtone);
                mediaPlayer.start();
                myPlayPauseButton.setImageResource(R.drawable.menu_pause);
            } else { if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
                // stop() rather than pause(): a stopped player cannot resume without preparing
                // again, which is why the next tap replaces it instead of calling start() on it.
                mediaPlayer.stop();
                myPlayPauseButton.setImageResource(R.drawable.menu_play);
            }
            }
            // Attached on every tap to whichever player is current, because a new player is
            // created on each play and would otherwise lack the listener that resets the button
            // icon when the track ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    myPlayPauseButton.setImageResource(R.drawable.menu_play);
                }
            });
        });
        // The banner is set up after the player wiring and does not depend on the rest of
        // onCreate.
        showbannerAds();

        CardView card_ply=findViewById(R.id.idplplayerHolder);
        // Applies the colour passed in the intent extras; if the key was absent, getInt returns 0,
        // which is a fully transparent colour.
        card_ply.setCardBackgroundColor(playerColor);
    }

    private void showbannerAds() {
        // The banner is built in code from the ad unit id string resource and added to the
        // ad_container2 view group, so that container must exist in activity_ringtone.
        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), this );
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height comes from a dimension resource converted to pixels, while the width fills
        // the container.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        ViewGroup rootView = findViewById( R.id.ad_container2 );
        rootView.addView( adView );
        // Loading starts only after the view is attached to the layout.
        adView.loadAd();
    }

    // if ringtone is pressed set the current ringtone
    public void ringtoneButtonClickMethod() {
        // Decides which gate the user must pass before the default ringtone can be written:
        // notification-policy access when the ringer is silent or Do Not Disturb is in priority
        // mode, then the write-settings grant, then the storage permissions, and only then
        // setdefaultringtoneMethod.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // True only on API 23 and later, and only when the phone is in silent ringer mode or the
        // interruption filter is priority-only. Every other case goes to the outer else.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
            // Without notification-policy access the app just opens the system access screen and
            // returns. The user must tap the card again after granting access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // RingtoneManager.setActualDefaultRingtoneUri writes system settings, which on API
                // 23 and later needs the special write-settings grant, so that grant is checked
                // before any runtime permission is requested.
                if (android.provider.Settings.System.canWrite(this)) {

                    // Asks for storage read and write together. onSameThread delivers the
                    // callbacks on the calling thread, so the install and its toasts run on the
                    // main thread.
                    Dexter.withContext(this).withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // The install runs only when every requested permission is granted. A
                            // partial grant does nothing here unless one of the denials is
                            // permanent.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                setdefaultringtoneMethod();
                            }
                            // A permanent denial means the system will not show the dialog again,
                            // so the user is handed to PermissionDialog.showSettingDialog instead.
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PermissionDialog.showSettingDialog(RingtoneActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continues straight to the system dialog without showing a rationale
                            // screen first.
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(error ->
                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                            .onSameThread().check();
                } else {
                    // The package: data URI makes the write-settings screen open on this app's own
                    // entry. As with policy access, the user must come back and tap again.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                setdefaultringtoneMethod();
            }
        } else {
            // On API 23 and later this is always true here, because the outer condition already
            // failed, so neither silent mode nor priority filtering is active. On older releases
            // it is false, and the method installs directly below.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
                if (Settings.System.canWrite(this)) {

                    Dexter.withContext(this).withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                setdefaultringtoneMethod();
                            }
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PermissionDialog.showSettingDialog(RingtoneActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(error ->
                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                            .onSameThread().check();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // Reached only before API 23, where neither write-settings nor runtime permissions
                // exist, so the tone is set with no checks at all.
                setdefaultringtoneMethod();
            }
        }
    }

    // if notification ringtone is pressed set the current notification ringtone
    public void notificationButtonClickMethod() {
        // Same gate sequence as the ringtone flow: policy access under silent or priority mode,
        // then write-settings, then storage permissions. The difference is that it ends in
        // setsmsnotificationtoneMethod.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {

                    Dexter.withContext(this).withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                setsmsnotificationtoneMethod();
                            }
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PermissionDialog.showSettingDialog(RingtoneActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(error ->
                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                            .onSameThread().check();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // Runs with no runtime permission request, and relies only on the policy-access
                // check just above having passed.
                setsmsnotificationtoneMethod();
            }
        } else {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
                if (Settings.System.canWrite(this)) {

                    Dexter.withContext(this).withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                setsmsnotificationtoneMethod();
                            }
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PermissionDialog.showSettingDialog(RingtoneActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                            .onSameThread().check();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // Reached only before API 23, which has no runtime permission model.
                setsmsnotificationtoneMethod();
            }
        }

    }

    // if alarm ringtone is pressed set the current alarm ringtone
    public void alarmButtonCLickMethod() {
        // Unlike the other handlers, the alarm flow skips the ringer-mode and Do Not Disturb
        // checks and only needs the write-settings grant plus the storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                Dexter.withContext(this).withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            myalarmtoneMethod();
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            PermissionDialog.showSettingDialog(RingtoneActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(error ->
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                        .onSameThread().check();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            // Before API 23 the alarm tone is installed directly.
            myalarmtoneMethod();
        }
    }

    // if contact ringtone is pressed set the current contact ringtone
    public void contactRingtoneButtonClickMethod() {
        // Differs from the other handlers in two ways: it never checks the write-settings grant,
        // because a contact ringtone is written to the contacts provider rather than to system
        // settings, and it asks for contact read and write permissions as well as storage ones.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            } else {
                // Inside this branch the outer condition already required API 23 or later, so the
                // permission request always runs here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Dexter.withContext(this).withPermissions(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                setcontactringtoneMethod();
                            }
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PermissionDialog.showSettingDialog(RingtoneActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                            .onSameThread().check();
                } else {
                    setcontactringtoneMethod();
                }
            }
        } else {
            // On API 23 and later this holds whenever the first branch did not, so a permission
            // request is made. Older releases fall to the else and open the picker directly.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
                Dexter.withContext(this).withPermissions(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            setcontactringtoneMethod();
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            PermissionDialog.showSettingDialog(RingtoneActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                        .onSameThread().check();
            } else {
                setcontactringtoneMethod();
            }
        }
    }

    private void setcontactringtoneMethod(){
        // Opens the system contact picker. The chosen contact comes back as a content URI in the
        // result intent's data, handled by onActivityResult under CONTACT_CHOOSER_ACTIVITY_CODE.
        Intent i=new Intent(Intent.ACTION_PICK);
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(i,CONTACT_CHOOSER_ACTIVITY_CODE);

    }

    /**
     * Finishes the contact-ringtone flow: it copies the resource into shared storage as a ringtone
     * item, reads the picked contact's _ID, LOOKUP_KEY and DISPLAY_NAME, and writes the new item's
     * URI into that contact's CUSTOM_RINGTONE column.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent contactData){
        //call super.onActivityResult
        super.onActivityResult(requestCode, resultCode, contactData);
        Uri insertringtone=null,ringtoneuri;
        if(requestCode == CONTACT_CHOOSER_ACTIVITY_CODE){

            // A cancelled pick, or a result with no data URI, ends here silently and nothing is
            // copied.
            if (resultCode == Activity.RESULT_OK && contactData.getData() != null){

                Cursor cursor = null;

                //Get information
                String transtone = mp3_title + "_" + System.currentTimeMillis();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, transtone+ ".mp3");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    // The item is placed under the Alarms directory in the app's subfolder, but it
                    // is flagged IS_RINGTONE, which is the flag the ringtone picker lists.
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_ALARMS + "/"+ringtone_Folder);

                    Uri R_ringtone = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone );
                    // The MediaStore row is created first; its returned URI is then opened for
                    // writing so that the resource bytes land in the file backing that row.
                    insertringtone = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    Log.v(TAG, "Uri Path" + insertringtone);

                    AssetFileDescriptor openfile = null;
                    try {
                        openfile = getContentResolver().openAssetFileDescriptor(R_ringtone, "r");
                    } catch (FileNotFoundException e) {
                        Log.v(TAG,"File Not Found Exception"+e.getMessage());
                    }

                    // Both streams are closed automatically in reverse order when the block exits.
                    // If openfile is still null because the open above failed, createInputStream
                    // throws here and the outer catch handles it.
                    try (OutputStream out = getContentResolver().openOutputStream(insertringtone);
                         FileInputStream inputStream = openfile.createInputStream()) {
                        byte[] buf = new byte[1024];
                        try {
                            int size;
                            // Copies in chunks of up to 1024 bytes until read returns -1. For
                            // example, a 2500-byte resource could arrive as reads of 1024, 1024
                            // and 452.
                            while ((size = inputStream.read(buf)) != -1) {
                                out.write(buf, 0, size);
                            }
                            out.close();
                            out.flush();
                        } catch (IOException e) {
                            Log.v(TAG,"Input Outpur Error "+e.getMessage());
                            // Rethrown so that the outer catch shows the same user-facing toast
                            // and returns before the contact is touched.
                            throw e;
                        }
                    } catch (Exception e) {
                        // Any failure during the copy, including one from opening the streams,
                        // stops the flow, and the contact keeps its previous ringtone.
                        Log.v(TAG,"Exception unknown"+e.getMessage());
                        Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                        return;
                    }

                    ringtoneuri = insertringtone;
                    //Cursor
                    String[] projection = new String[]{
                            ContactsContract.CommonDataKinds.Phone._ID,
                            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    };

                    // Queries the picked contact URI for these three columns, in this order. The
                    // reads below use positions 0, 1 and 2, so the projection order must not
                    // change.
                    cursor = getContentResolver().query(contactData.getData(),projection,null,null,null);
                    cursor.moveToFirst();

                    try {
                        //Get result

                        long numberId = cursor.getLong(0);
                        // Column 0 gives the row id, column 1 the lookup key and column 2 the
                        // display name shown in the success toast.
                        String numberKey = cursor.getString(1);
                        String contactName = cursor.getString(2);
                        // getLookupUri returns null when the lookup key is null, which is the only
                        // case the early return below handles.
                        Uri lookupUri = ContactsContract.Contacts.getLookupUri(numberId, numberKey);

                        // Reads the same _ID column as numberId, this time by name, and uses it to
                        // address the contact row in Contacts.CONTENT_URI.
                        long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, Long.toString(contactId));
                        // Returning inside the try still runs the finally block, so the cursor is
                        // closed on this path too.
                        if(lookupUri == null) {
                            return;
                        }

                        ContentValues values1= new ContentValues();

                        values1.put(ContactsContract.Data.RAW_CONTACT_ID, numberId);

                        // CUSTOM_RINGTONE stores the ringtone as a URI string. The content URI of
                        // the newly inserted media item is what the contact will reference.
                        values1.put(ContactsContract.Contacts.CUSTOM_RINGTONE,ringtoneuri.toString());

                        try {
                            // A NullPointerException here is logged and swallowed, so the success
                            // toast is skipped and the user sees no message on that failure.
                            getContentResolver().update(contactUri, values1, null, null);
                            Toast.makeText(this, "Ringtone " + mp3_title + " Assigned To " + contactName, Toast.LENGTH_LONG).show();
                        }catch (NullPointerException e) {
                            Log.v("Contact Exception", e.toString());
                        }
                    } finally {
                        // The cursor is closed whether the update succeeds, returns early or
                        // throws.
                        cursor.close();
                    }

                } else {
                    // On releases before Android 10 the ringer is forced back to normal mode
                    // before the tone is installed, so the new tone is audible.
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                    // Files go straight under the external storage root in the app's subfolder,
                    // which is why the storage permissions are requested first.
                    String contactringtone =  Environment.getExternalStorageDirectory() + "/" + ringtone_Folder;
                    File f1 = new File(contactringtone, transtone + ".mp3");

                    // mkdirs creates any missing parent directories. The later FileOutputStream
                    // would also create the file itself, so createNewFile only pre-creates it.
                    if (!f1.getParentFile().exists()) {
                        f1.getParentFile().mkdirs();
                    }
                    if(!f1.exists()){
                        try {
                            f1.createNewFile();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Same android.resource URI scheme as the Android 10 path, resolved by the
                    // app's own package name and the raw resource id.
                    Uri from = Uri.parse("android.resource://" + this. getPackageName() + "/raw/" + mp3_ringtone);

                    AssetFileDescriptor in = null;

                    try {
                        in = getContentResolver().openAssetFileDescriptor(from, "r");
                    } catch (FileNotFoundException e) {
                    }

                    // Overwrites f1 with the resource bytes, using the same 1024-byte chunk loop.
                    // An IOException shows the failure toast and returns before any MediaStore row
                    // is created.
                    try (FileInputStream is = in.createInputStream();
                         FileOutputStream os = new FileOutputStream(f1)) {
                        int size = 0;
                        byte[] buf = new byte[1024];
                        while ((size = is.read(buf)) != -1) {
                            os.write(buf, 0, size);
                        }
                        os.close();
                    } catch (IOException eIn) {
                        eIn.printStackTrace();
                        Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // On these releases the MediaStore row points at the real file through the
                    // DATA column. The row therefore describes a file that already exists and has
                    // its final length.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, f1.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, mp3_title);
                    values.put(MediaStore.MediaColumns.SIZE, f1.length());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                    // Deleting any row already stored for the same absolute path before inserting
                    // keeps one MediaStore entry per file path.
                    Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(f1.getAbsolutePath());
                    // Remove entry if present
                    getContentResolver().delete(ringtoneUri, MediaStore.MediaColumns.DATA + "=\""
                            + f1.getAbsolutePath() + "\"", null);

                    // The insert returns the new item's content URI, which is then written into
                    // the contact the same way as on the Android 10 path.
                    insertringtone = getContentResolver().insert(ringtoneUri, values);
                    ringtoneuri = insertringtone;
                    //Cursor
                    String[] projection = new String[]{
                            ContactsContract.CommonDataKinds.Phone._ID,
                            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    };

                    // Same three-column projection and positional reads as the Android 10 branch.
                    cursor = this.getContentResolver().query(contactData.getData(),projection,null,null,null);
                    cursor.moveToFirst();

                    try {
                        //Get result

                        long numberId = cursor.getLong(0);
                        String numberKey = cursor.getString(1);
                        String contactName = cursor.getString(2);
                        Uri lookupUri = ContactsContract.Contacts.getLookupUri(numberId, numberKey);

                        long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, Long.toString(contactId));
                        if(lookupUri == null) {
                            return;
                        }
                        ContentValues values1= new ContentValues();

                        values1.put(ContactsContract.Data.RAW_CONTACT_ID, numberId);

                        values1.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneuri.toString());

                        try {
                            this.getContentResolver().update(contactUri, values1, null, null);
                            Toast.makeText(this, "Ringtone " + mp3_title + " Assigned To " + contactName, Toast.LENGTH_LONG).show();
                        }catch (NullPointerException e) {
                            Log.v("Contact Exception", e.toString());
                        }
                    } finally {
                        // The cursor is closed on every exit from the try block.
                        cursor.close();
                    }
                }
            }
        }
    }


    /**
     * Installs the resource as the default notification sound. On Android 10 and later it inserts
     * a MediaStore item under Ringtones/<folder> flagged IS_NOTIFICATION, copies the bytes into
     * it, and then sets TYPE_NOTIFICATION. Older releases write a file under the storage root and
     * register it.
     */
    private void setsmsnotificationtoneMethod() {
        // Timestamped name, so a second install of the same title gives a new file rather than
        // overwriting the earlier one.
        String transtone = mp3_title + "_" + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, transtone+ ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/"+ringtone_Folder);

            Uri R_ringtone = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone );
            // The new item's URI is used twice: first as the copy target, then as the value handed
            // to RingtoneManager.
            Uri currentUri  = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            Log.v(TAG,"Current Uri"+currentUri);
            AssetFileDescriptor openfile = null;
            try {
                openfile = this.getContentResolver().openAssetFileDescriptor(R_ringtone, "r");
            } catch (FileNotFoundException e) {
                Log.v(TAG,"File Not FoundException"+e.getMessage());
            }

            // If openfile is null because the open above failed, createInputStream throws inside
            // this try, and the catch shows the failure toast and returns before any setting is
            // changed.
            try (OutputStream out = this.getContentResolver().openOutputStream(currentUri);
                 FileInputStream inputStream = openfile.createInputStream()) {
                byte[] buf = new byte[1024];
                try {
                    int size;
                    while ((size = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, size);
                    }
                    out.close();
                    out.flush();
                } catch (IOException e) {
                    Log.v(TAG,"IO Exception "+e.getMessage());
                    throw e;
                }
            } catch (Exception e) {
                Log.v(TAG,"open Asset File Descriptor "+e.getMessage());
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // Needs the write-settings grant that the caller checked. Any exception is
                // reported with the failure toast instead of crashing.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION,currentUri);
                Toast.makeText(this,
                        "Notification Tone Set :" + mp3_title, Toast.LENGTH_LONG)
                        .show();
            } catch (Exception e) {
                Toast.makeText(this,
                        "Feature is not working on your phone !!" , Toast.LENGTH_LONG)
                        .show();
            }
        }
        else {
            // Before Android 10 the ringer is set to normal so that the new notification sound
            // will be heard.
            AudioManager audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

            String smsnotificationtone =  Environment.getExternalStorageDirectory() + "/" + ringtone_Folder;
            // The file name follows the pattern title_millis.mp3 inside the app's folder at the
            // storage root.
            File sdSound = new File(smsnotificationtone, transtone + ".mp3");

            if (!sdSound.getParentFile().exists()) {
                sdSound.getParentFile().mkdirs();
            }

            if (!sdSound.exists()) {
                try {
                    sdSound.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //get file uri from resource
            Uri from = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone);
            // One resolver is used both to open the raw resource and to insert the MediaStore row
            // afterwards.
            ContentResolver content = this.getContentResolver();
            AssetFileDescriptor in = null;
            try {
                in = content.openAssetFileDescriptor(from, "r");
            } catch (FileNotFoundException e) {
            }

            // A failed copy returns here, so no MediaStore row is inserted and no setting is
            // changed.
            try (FileInputStream is = in.createInputStream();
                 FileOutputStream os = new FileOutputStream(sdSound)) {
                int size = 0;
                byte[] buf = new byte[1024];
                while ((size = is.read(buf)) != -1) {
                    os.write(buf, 0, size);
                }
                os.close();
            } catch (IOException eIn) {
                eIn.printStackTrace();
                Toast.makeText(this, "Feature is not working on your phone", Toast.LENGTH_LONG).show();
                return;
            }


            // Flags the row as a notification sound and not music, so it shows in the notification
            // sound picker rather than among music tracks.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, sdSound.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, mp3_title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, sdSound.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            try {
                // The success toast is shown before the insert and the setting call. If either of
                // those throws, the failure toast follows it.
                Toast.makeText(this,
                        "Notification Tone Set :" + mp3_title, Toast.LENGTH_LONG)
                        .show();
                // getContentUriForPath chooses the MediaStore collection that matches the file's
                // storage volume, and insert returns the new row's URI for the default-tone
                // setting.
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdSound.getAbsolutePath());
                Uri newUri = content.insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(
                        this, RingtoneManager.TYPE_NOTIFICATION, newUri);
            } catch (Throwable t) {
                Toast.makeText(this,
                        "Feature is not working on your phone", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    // set default ringtone
    private void setdefaultringtoneMethod() {

        // Installs the resource as the default phone ringtone. It follows the same two paths as
        // the notification method, but with the IS_RINGTONE flag and TYPE_RINGTONE.
        String transtone = mp3_title + "_" + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, transtone+ ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            // Stored under Ringtones/<folder>, so on Android 10 and later the file appears in the
            // system Ringtones directory.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/"+ringtone_Folder);

            Uri R_ringtone = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone );
            Uri insertringtone = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            Log.v(TAG,"Current uri :"+insertringtone);

            AssetFileDescriptor openfile = null;
            try {
                openfile = this.getContentResolver().openAssetFileDescriptor(R_ringtone, "r");
            } catch (FileNotFoundException e) {
                Log.v(TAG,"open Fail"+e.getMessage());
            }

            // A failure to open either stream, or a rethrown copy error, ends in the catch below,
            // which returns before the default ringtone is changed.
            try (OutputStream out = this.getContentResolver().openOutputStream(insertringtone);
                 FileInputStream inputStream = openfile.createInputStream()) {
                byte[] buf = new byte[1024];
                try {
                    int size;
                    while ((size = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, size);
                    }
                    out.close();
                    out.flush();
                } catch (IOException e) {
                    Log.v(TAG, "IO Exception " + e.getMessage());
                    throw e;
                }
            } catch (Exception e) {
                Log.v(TAG, "Exception " + e.getMessage());
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // The explicit RingtoneActivity.this is the activity Context, the same object as
                // this in the other calls.
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_RINGTONE, insertringtone);
                Toast.makeText(this,
                        "Caller Ringtone Set : " + mp3_title, Toast.LENGTH_LONG)
                        .show();
            } catch (Exception e) {
                Toast.makeText(this,
                        "Feature is not working on your phone !!" , Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

            // Before Android 10 the file path is built by hand under the external storage root.
            String ringtonepath =  Environment.getExternalStorageDirectory() + "/" + ringtone_Folder;
            File sdSound = new File(ringtonepath, transtone + ".mp3");

            // make sure that the path directory exists
            if (!sdSound.getParentFile().exists())
                sdSound.getParentFile().mkdirs();

            if (!sdSound.exists()) {
                try {
                    sdSound.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // With a millisecond timestamp in the name this branch only runs when two installs
                // land in the same millisecond, and the file is then overwritten by the copy
                // below.
                Log.v(TAG,"File exist :"+sdSound.getAbsolutePath() + " File Name :"+ sdSound.getName());
            }
            //Get file uri
            Uri from = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone);
            ContentResolver content = this.getContentResolver();
            AssetFileDescriptor in = null;
            try {
                in = content.openAssetFileDescriptor(from, "r");
            } catch (FileNotFoundException e) {
                Log.d(TAG,"File Not FoundException"+e.getMessage());
            }

            // Copies the resource into the file. A failure here logs, shows the toast and returns,
            // so no MediaStore row points at a partial file.
            try (FileInputStream is = in.createInputStream();
                 FileOutputStream os = new FileOutputStream(sdSound)) {
                int size = 0;
                byte[] buf = new byte[1024];
                while ((size = is.read(buf)) != -1) {
                    os.write(buf, 0, size);
                }
                os.close();
            } catch (IOException eIn) {
                Log.d(TAG,"FileOutputStream"+eIn.getMessage());
                eIn.printStackTrace();
                Toast.makeText(this, "Feature is not working on your device !", Toast.LENGTH_LONG).show();
                return;
            }

            // Marks the row as a ringtone only, clearing the notification, alarm and music flags,
            // so it is listed among ringtones alone.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, sdSound.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, mp3_title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, sdSound.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Log.d(TAG, sdSound.getAbsolutePath());
            try {
                Toast.makeText(this,
                        "Caller Ringtone Set : " + mp3_title, Toast.LENGTH_LONG)
                        .show();
                // Insert and set happen inside one Throwable catch, so a null URI or a settings
                // error both end in the failure toast shown after the success one.
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdSound.getAbsolutePath());
                Uri insertringtone = content.insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_RINGTONE, insertringtone);
            } catch (Throwable t) {
                Toast.makeText(this,
                        "Feature is not working on your device !", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }

    //set alarm ringtone
    private void myalarmtoneMethod() {
        // Installs the resource as the alarm sound. Besides calling RingtoneManager, it also
        // writes the same URI into Settings.System.ALARM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String myalarmtone = mp3_title + "_" + System.currentTimeMillis();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, myalarmtone+ ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            // Stored under Alarms/<folder> and flagged IS_ALARM, so the file is listed by alarm
            // pickers.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_ALARMS + "/"+ringtone_Folder);

            Uri R_ringtone = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone );
            Uri insertringtone = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            Log.v(TAG,"Current URI:"+insertringtone);

            AssetFileDescriptor openfile = null;
            try {
                openfile = this.getContentResolver().openAssetFileDescriptor(R_ringtone, "r");
            } catch (FileNotFoundException e) {
                Log.v(TAG,"File Not FoundException"+e.getMessage());
            }

            // The copy into the new MediaStore item follows the same pattern as the other Android
            // 10 paths; a failure returns before any alarm setting changes.
            try (OutputStream out = this.getContentResolver().openOutputStream(insertringtone);
                 FileInputStream inputStream = openfile.createInputStream()) {
                byte[] buf = new byte[1024];
                try {
                    int size;
                    while ((size = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, size);
                    }
                    out.close();
                    out.flush();
                } catch (IOException e) {
                    Log.v(TAG,"IO Exception"+e.getMessage());
                    throw e;
                }
            } catch (Exception e) {
                Log.v(TAG, "Exception : "+ e.getMessage());
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, insertringtone );
                // Writes the alarm URI string directly into the system alarm setting as well. Both
                // writes require the write-settings grant.
                Settings.System.putString(this.getContentResolver(), Settings.System.ALARM_ALERT, insertringtone.toString());
                Toast.makeText(this,
                        "Alarm Set : " + mp3_title, Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                Toast.makeText(this,
                        "Feature is not working on your phone !!" , Toast.LENGTH_LONG)
                        .show();
            }
        }
        else{

            // Before Android 10, only the folder is created here. FileOutputStream below creates
            // the file itself.
            File f = new File(Environment.getExternalStorageDirectory(), ringtone_Folder);
            if (!f.exists()) {
                f.mkdirs();
            }

            // Unlike the other methods there is no underscore before the timestamp, so title
            // "Song" at 1700000000000 ms gives "Song1700000000000.mp3".
            String myalarmtone = mp3_title + System.currentTimeMillis();

            String myalarmtonepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ringtone_Folder;
            File alarmFile = new File(myalarmtonepath + "/", myalarmtone + ".mp3");

            Uri from = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + mp3_ringtone);
            ContentResolver content = this.getContentResolver();
            AssetFileDescriptor in = null;
            try {
                in = content.openAssetFileDescriptor(from, "r");
            } catch (FileNotFoundException e) {
            }
            // A failed copy shows the toast and returns before any MediaStore or settings change.
            try (FileInputStream is = in.createInputStream();
                 FileOutputStream os = new FileOutputStream(alarmFile)) {
                int size = 0;
                byte[] buf = new byte[1024];
                while ((size = is.read(buf)) != -1) {
                    os.write(buf, 0, size);
                }
                os.close();
            } catch (IOException eIn) {
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
                return;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, alarmFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, mp3_title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, alarmFile.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_ALARM, true);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(alarmFile .getAbsolutePath());
            // Removes any existing row for this absolute path so that the insert below creates the
            // only entry for the file.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\""+ alarmFile.getAbsolutePath() + "\"", null);

            Uri newUri = this.getContentResolver().insert(uri, values);
            try {
                // Both the default alarm and ALARM_ALERT are set from newUri. A failure in either
                // write shows the failure toast.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(this.getContentResolver(), Settings.System.ALARM_ALERT, newUri.toString());
                Toast.makeText(this,
                        "Alarm Set : " + mp3_title, Toast.LENGTH_SHORT)
                        .show();
            } catch (Throwable t) {
                Toast.makeText(this,
                        "Feature is not working on your phone !!" , Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    // when activity is paused pause mediaplayer
    @Override
    public void onPause() {
        // Only pauses an active player. Returning to the screen does not resume playback, and the
        // next tap on the button starts the track again from the beginning.
        super.onPause();
        if(mediaPlayer!=null && mediaPlayer.isPlaying() ) {
            mediaPlayer.pause();
        }
    }

    // when activity is destroyed release mediaplayer
    @Override
    public void onDestroy() {
        // Releases the player's native resources. The field is never null here because onCreate
        // assigns it before any other code runs.
        super.onDestroy();
        if(mediaPlayer!=null) {
            mediaPlayer.release();
        }
    }
}
