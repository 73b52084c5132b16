/*
 * Shows a list of 80 bundled ringtones and plays or opens each one, with ads placed around
 * navigation and exit. onCreate fills two parallel lists: titles and raw resource ids. It then
 * gets one duration string per ringtone. These come from a JSON list cached in default shared
 * preferences under the app name, or are measured once in a background task and saved.
 * initializeAdapter then builds the row models and wires the row callbacks. All of these lists and
 * the color array are read by ringtone position, so they must stay the same length and order. One
 * MediaPlayer is shared by every row, and mediaPlayerIndex records which position it last played.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Row models handed to MenuAdapter; the row at index i describes ringtone i.
     */
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * Raw resource ids of the ringtones, in display order; this list's size drives the color array
     * and the model list.
     */
    private ArrayList<Integer> arrayList_ringtone;
    /**
     * Display titles, matched to arrayList_ringtone by index; both lists are filled with 80
     * entries.
     */
    private ArrayList<String> arrayList_ringtoneTitle;
    /**
     * One formatted duration per ringtone, such as "03:05", either read from preferences or
     * measured by getMp3Duration.
     */
    private ArrayList<String> arrayList_mp3Duration;
    private MenuAdapter menuAdapter;
    private RecyclerView menuRecyclerView;
    /**
     * The single player shared by all rows; ringtonePlayer releases it and replaces it whenever it
     * switches to a fresh playback.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Position whose ringtone the player last loaded; onPause uses it to clear the right row's
     * playing flag.
     */
    private int mediaPlayerIndex = 0;
    /**
     * One color per ringtone, drawn at random on each adapter setup; it is not cached, so colors
     * change between launches.
     */
    private int[] randomAndroidColor;
    private ProgressDialog progress;
    private SharedPreferences prefs;
    /**
     * Holds the app name string, which also serves as the preferences key for the cached duration
     * list.
     */
    private String APP_NAME;
    /**
     * Opened in a browser from the settings dialog's privacy button.
     */
    private String privacyPolicyURL = "https://privacy-policy.example/";
    private StartAppAd startAppAd;
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Shared ad helper; onCreate initializes it, and transferActivityWithAds takes interstitials
     * from it.
     */
    private MaxManager maxManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the title feature must happen before setContentView, or the window rejects it.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this,MainActivity.this);
        APP_NAME = getString(R.string.app_name);
        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();
        showbannerAds();
        // Titles and ids must be filled before either branch below, because initializeAdapter and
        // getMp3Duration size their work from arrayList_ringtone.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the presence of the key is checked, so the cached list is trusted to have one entry
        // per ringtone; on the first launch the durations are measured instead.
        if (prefs.contains(APP_NAME)){
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        }
        else{
            // The dialog is built here but shown by LoadData.onPreExecute, and it cannot be
            // cancelled while durations are being measured.
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            new LoadData().execute();
        }
    }

    private void showbannerAds() {
        // Creates a banner sized to full width and the dimension resource height, places it in the
        // ad_container view, and starts loading it.
        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Stretch to the width of the screen
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams( width, heightPx ) );
        ViewGroup rootView = findViewById( R.id.ad_container);
        rootView.addView(adView);
        adView.loadAd();
    }

    private void initializeAdapter() {
        // Picks one random entry from the color resource array for each ringtone; repeated colors
        // are allowed because each pick is independent.
        int[] array = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor = new int[arrayList_ringtone.size()];
        for (int i = 0; i<arrayList_ringtone.size(); i++){
            randomAndroidColor[i] = (array[new Random().nextInt(array.length)]);

        }
        // modelList needs randomAndroidColor and arrayList_mp3Duration to be filled already, so it
        // runs after the loop.
        modelList();
        menuAdapter = new MenuAdapter(MainActivity.this, arrayList_menuModelList);
        // A grid with a span of 1 lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        Random random = new Random();
        // A play/pause tap hands the row's ringtone position to ringtonePlayer, then redraws all
        // rows so the other rows show their cleared flags.
        menuAdapter.setCardPlayPauseClickListner(model -> {
            ringtonePlayer(model.getRingtonePosition());
            menuAdapter.notifyDataSetChanged();
        });
        menuAdapter.setCardNextClickListener(model -> {
            // nextInt(5) returns 0 to 4, and the ad path is taken for 0 or 2, so about two taps in
            // five try to show an interstitial first.
            int n = random.nextInt(5);
            if (n == 0 || n == 2)
                transferActivityWithAds(model.getRingtonePosition());
            else
                transferActivity(model.getRingtonePosition());
        });
    }

    private void ringtoneTitle(){
        // Entry order must match ringtone(); title i labels resource odi+1, for example index 0 is
        // paired with od1.
        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("Aa Kariba Maan Ki Baat");
        arrayList_ringtoneTitle.add("Ajab Sanjura Gajab Love");
        arrayList_ringtoneTitle.add("Ama Bhitare Kichi Ringtone");
        arrayList_ringtoneTitle.add("Baazigar Odia Love Ringtone");
        arrayList_ringtoneTitle.add("Baby Odia Ringtone");
        arrayList_ringtoneTitle.add("Bande Utkala Janani Ringtone");
        arrayList_ringtoneTitle.add("Besi Bhala Pae Boli");
        arrayList_ringtoneTitle.add("Best Ringtone Odia");
        arrayList_ringtoneTitle.add("Bhabiba Agaru Mu");
        arrayList_ringtoneTitle.add("Bhijei Dei Jaa Thare");
        arrayList_ringtoneTitle.add("Chali Asa Tame");
        arrayList_ringtoneTitle.add("Chithi Ringtone");
        arrayList_ringtoneTitle.add("Cute Munda Odia Ringtone");
        arrayList_ringtoneTitle.add("Deewana Deewana Ho Gaya");
        arrayList_ringtoneTitle.add("Delhi Ki Gali Odia Ringtone");
        arrayList_ringtoneTitle.add("E Mana Mo Mana Ringtone");
        arrayList_ringtoneTitle.add("Ete Mitha Chahani Re");
        arrayList_ringtoneTitle.add("Gote Jhia Tu Karilu Pagala");
        arrayList_ringtoneTitle.add("Human Sagar Odia Song Ringtone");
        arrayList_ringtoneTitle.add("Ishq Hua Ringtone");
        arrayList_ringtoneTitle.add("Jhari Jae Luha Mo Akhiru");
        arrayList_ringtoneTitle.add("Maa o Maa Ringtone");
        arrayList_ringtoneTitle.add("Main Bhola Parbat Ka Flute Ringtone");
        arrayList_ringtoneTitle.add("Mo Prema Kahani Ra Tu Naika Odia Ringtone");
        arrayList_ringtoneTitle.add("Mun Tumaku Bhalapae Ringtone");
        arrayList_ringtoneTitle.add("Mantra Odia Ringtone");
        arrayList_ringtoneTitle.add("Neijare Megha Mote Odia");
        arrayList_ringtoneTitle.add("Odia Bewafa Ringtone");
        arrayList_ringtoneTitle.add("Odia Bgm Ringtone");
        arrayList_ringtoneTitle.add("Kanha Re Kahna");
        arrayList_ringtoneTitle.add("Odia Bhajan Ringtone");
        arrayList_ringtoneTitle.add("Odia Dj Ringtone");
        arrayList_ringtoneTitle.add("Odia Friendship Ringtone");
        arrayList_ringtoneTitle.add("Odia Gita Ringtone");
        arrayList_ringtoneTitle.add("Odia Jatra Song Ringtone");
        arrayList_ringtoneTitle.add("Odia Love Ringtone");
        arrayList_ringtoneTitle.add("Odia Mangala Bhajan Ringtone");
        arrayList_ringtoneTitle.add("Odia sad Love Story Ringtone");
        arrayList_ringtoneTitle.add("Paruni Bhuli Mu Tate Odia Rington");
        arrayList_ringtoneTitle.add("Rajahansi Odia Ringtone");
        arrayList_ringtoneTitle.add("Rupa Bagichare Odia Ringtone");
        arrayList_ringtoneTitle.add("Sammohini Odia Song Ringtone");
        arrayList_ringtoneTitle.add("Sathire Odia Ringtone");
        arrayList_ringtoneTitle.add("Sayonee Tu Salonee Ringtone");
        arrayList_ringtoneTitle.add("Sefali Odia Love Ringtone");
        arrayList_ringtoneTitle.add("Singha Bahini Baa Odia Ringtone");
        arrayList_ringtoneTitle.add("Tate Paiba Paain Kichhi Odia Song Ringtone");
        arrayList_ringtoneTitle.add("To Akhi Mo Aaina Love Ringtone");
        arrayList_ringtoneTitle.add("Tora Mora E Prema Kahani Odia Ringtone");
        arrayList_ringtoneTitle.add("Tu Mo Darling Odia Ringtone");
        arrayList_ringtoneTitle.add("Tu Thile Mo Dara Kahaku");
        arrayList_ringtoneTitle.add("Tu Mora Habulo Odia Ringtone");
        arrayList_ringtoneTitle.add("Tora Mora Dosti");
        arrayList_ringtoneTitle.add("Something Odia Ringtone");
        arrayList_ringtoneTitle.add("Pagala Bhanra Odia Ringtone");
        arrayList_ringtoneTitle.add("Jajabara Odia Ringtone");
        arrayList_ringtoneTitle.add("Ishq Hua Odia Song Ringtone");
        arrayList_ringtoneTitle.add("New Odia Shayari Ringtone");
        arrayList_ringtoneTitle.add("Niswasa to Bina");
        arrayList_ringtoneTitle.add("Old Odia Ringtone");
        arrayList_ringtoneTitle.add("Cute Munda Odia");
        arrayList_ringtoneTitle.add("Hit Odia Ringtone");
        arrayList_ringtoneTitle.add("Maa Song Ringtone");
        arrayList_ringtoneTitle.add("New Odia Ringtone");
        arrayList_ringtoneTitle.add("Fast Odia Song Ringtone");
        arrayList_ringtoneTitle.add("Odia Bhakti Bhajan Ringtone");
        arrayList_ringtoneTitle.add("Odia New Ringtone");
        arrayList_ringtoneTitle.add("Odia New Masti Ringtone");
        arrayList_ringtoneTitle.add("Odia Happy Raja Ringtone");
        arrayList_ringtoneTitle.add("Odia Ringtone");
        arrayList_ringtoneTitle.add("Human Sagar Odia Ringtone");
        arrayList_ringtoneTitle.add("Odia Emotional Ringtone");
        arrayList_ringtoneTitle.add("Odia Ringtone");
        arrayList_ringtoneTitle.add("Odia Ringtone 2");
        arrayList_ringtoneTitle.add("Odia Bhajan Ringtone");
        arrayList_ringtoneTitle.add("Odia Jatra Ringtone");
        arrayList_ringtoneTitle.add("Odia Female Ringtone");
        arrayList_ringtoneTitle.add("Odia Love Ringtone");
        arrayList_ringtoneTitle.add("Odia Pathetic Ringtone");
        arrayList_ringtoneTitle.add("Odia Ringtone");
    }

    private void ringtone(){
        // Resource ids are added od1 through od80 in order, which gives the indexes used by every
        // other list.
        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.od1);
        arrayList_ringtone.add(R.raw.od2);
        arrayList_ringtone.add(R.raw.od3);
        arrayList_ringtone.add(R.raw.od4);
        arrayList_ringtone.add(R.raw.od5);
        arrayList_ringtone.add(R.raw.od6);
        arrayList_ringtone.add(R.raw.od7);
        arrayList_ringtone.add(R.raw.od8);
        arrayList_ringtone.add(R.raw.od9);
        arrayList_ringtone.add(R.raw.od10);
        arrayList_ringtone.add(R.raw.od11);
        arrayList_ringtone.add(R.raw.od12);
        arrayList_ringtone.add(R.raw.od13);
        arrayList_ringtone.add(R.raw.od14);
        arrayList_ringtone.add(R.raw.od15);
        arrayList_ringtone.add(R.raw.od16);
        arrayList_ringtone.add(R.raw.od17);
        arrayList_ringtone.add(R.raw.od18);
        arrayList_ringtone.add(R.raw.od19);
        arrayList_ringtone.add(R.raw.od20);
        arrayList_ringtone.add(R.raw.od21);
        arrayList_ringtone.add(R.raw.od22);
        arrayList_ringtone.add(R.raw.od23);
        arrayList_ringtone.add(R.raw.od24);
        arrayList_ringtone.add(R.raw.od25);
        arrayList_ringtone.add(R.raw.od26);
        arrayList_ringtone.add(R.raw.od27);
        arrayList_ringtone.add(R.raw.od28);
        arrayList_ringtone.add(R.raw.od29);
        arrayList_ringtone.add(R.raw.od30);
        arrayList_ringtone.add(R.raw.od31);
        arrayList_ringtone.add(R.raw.od32);
        arrayList_ringtone.add(R.raw.od33);
        arrayList_ringtone.add(R.raw.od34);
        arrayList_ringtone.add(R.raw.od35);
        arrayList_ringtone.add(R.raw.od36);
        arrayList_ringtone.add(R.raw.od37);
        arrayList_ringtone.add(R.raw.od38);
        arrayList_ringtone.add(R.raw.od39);
        arrayList_ringtone.add(R.raw.od40);
        arrayList_ringtone.add(R.raw.od41);
        arrayList_ringtone.add(R.raw.od42);
        arrayList_ringtone.add(R.raw.od43);
        arrayList_ringtone.add(R.raw.od44);
        arrayList_ringtone.add(R.raw.od45);
        arrayList_ringtone.add(R.raw.od46);
        arrayList_ringtone.add(R.raw.od47);
        arrayList_ringtone.add(R.raw.od48);
        arrayList_ringtone.add(R.raw.od49);
        arrayList_ringtone.add(R.raw.od50);
        arrayList_ringtone.add(R.raw.od51);
        arrayList_ringtone.add(R.raw.od52);
        arrayList_ringtone.add(R.raw.od53);
        arrayList_ringtone.add(R.raw.od54);
        arrayList_ringtone.add(R.raw.od55);
        arrayList_ringtone.add(R.raw.od56);
        arrayList_ringtone.add(R.raw.od57);
        arrayList_ringtone.add(R.raw.od58);
        arrayList_ringtone.add(R.raw.od59);
        arrayList_ringtone.add(R.raw.od60);
        arrayList_ringtone.add(R.raw.od61);
        arrayList_ringtone.add(R.raw.od62);
        arrayList_ringtone.add(R.raw.od63);
        arrayList_ringtone.add(R.raw.od64);
        arrayList_ringtone.add(R.raw.od65);
        arrayList_ringtone.add(R.raw.od66);
        arrayList_ringtone.add(R.raw.od67);
        arrayList_ringtone.add(R.raw.od68);
        arrayList_ringtone.add(R.raw.od69);
        arrayList_ringtone.add(R.raw.od70);
        arrayList_ringtone.add(R.raw.od71);
        arrayList_ringtone.add(R.raw.od72);
        arrayList_ringtone.add(R.raw.od73);
        arrayList_ringtone.add(R.raw.od74);
        arrayList_ringtone.add(R.raw.od75);
        arrayList_ringtone.add(R.raw.od76);
        arrayList_ringtone.add(R.raw.od77);
        arrayList_ringtone.add(R.raw.od78);
        arrayList_ringtone.add(R.raw.od79);
        arrayList_ringtone.add(R.raw.od80);
    }

    private void modelList(){
        // Builds one model per ringtone from the title, a not-playing flag, the position, the
        // duration and the color at the same index; a shorter title or duration list makes get(i)
        // throw.
        for (int i = 0; i < arrayList_ringtone.size(); i++){
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i),
                    false, i, arrayList_mp3Duration.get(i), randomAndroidColor[i]));
        }

    }


    private void ringtonePlayer(int position){
        // Clears the playing flag on every row except the tapped one, so at most the tapped row
        // can still show as playing.
        for(int i = 0; i<arrayList_menuModelList.size(); i++){
            if(i!=position){
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }
        // Tapped a different ringtone while another plays: the old player is stopped and released,
        // and a new one is created for the new position and started.
        if (mediaPlayerIndex != position && mediaPlayer.isPlaying()){
            mediaPlayerIndex=position;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        }
        else if (mediaPlayerIndex == position && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        else if (mediaPlayerIndex == position && !mediaPlayer.isPlaying()){
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        }
        else{
            mediaPlayerIndex=position;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is created in onCreate and is not null here. Every playing flag is reset so no
        // row shows as playing after returning, for example from RingtoneActivity.
        if(arrayList_menuModelList!=null){
            for(int i = 0; i<arrayList_menuModelList.size(); i++){
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing rather than stopping leaves the player in a state where isPlaying is false. The
        // next tap on the same row then rebuilds it through the same-position branch.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current player, whichever instance ringtonePlayer last created.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }

    private void getMp3Duration(){
        // Measures each ringtone in order, so entry i is the duration of
        // arrayList_ringtone.get(i); this runs on the LoadData background thread.
        arrayList_mp3Duration = new ArrayList<>();
        for(int i=0; i<arrayList_ringtone.size(); i++){
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }
        // The list is saved only when non-empty, so the preferences key, and with it the skip of
        // this step on later launches, exists only after a measurement.
        if(arrayList_mp3Duration.size()>0){
            saveArrayList(arrayList_mp3Duration, APP_NAME);
        }
    }
    /**
     * Measures durations off the main thread, then builds the list on the main thread; onCreate
     * starts it only when no cached durations exist.
     */
    public class LoadData extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, showing the dialog prepared in
            // onCreate.
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after measuring, so the adapter can be attached to the
            // RecyclerView here.
            progress.dismiss();
            initializeAdapter();
        }
    }


    private String getRingtoneDuration(int mp3File){
        String uriPath = "android.resource://"+this.getPackageName()+"/raw/"+mp3File;
        Uri mp3Uri = Uri.parse(uriPath);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, mp3Uri);
        // The retriever returns the duration in milliseconds as a string; it is parsed and
        // formatted by timerConversion.
        String stringDuration = timerConversion(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        // release is declared to throw IOException, so it is wrapped and any failure is printed,
        // after which the formatted duration is still returned.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringDuration;
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. For example, 185000
     * gives 0 h, 3 min, 5 s, so "03:05"; 3725000 gives 1 h, 62 % 60 = 2 min, 5 s, so "01:02:05".
     */
    public String timerConversion(long value) {
        String duration = null;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        // Taking minutes modulo 60 drops whole hours, which are printed separately in the hh:mm:ss
        // form.
        int mns = (dur / 60000) % 60;
        // The remainder within the current minute is divided by 1000, and leftover milliseconds
        // are truncated.
        int scs = dur % 60000 / 1000;
        if (hrs > 0) {
            duration = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            duration = String.format("%02d:%02d", mns, scs);
        }
        return duration;
    }

    /**
     * Stores the list as a JSON array string under the given key; apply() commits the write to
     * disk asynchronously.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Reads the JSON string back and rebuilds it as an ArrayList<String> through a TypeToken,
     * which keeps the generic element type. For a missing key the stored value passed to Gson is
     * null.
     */
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    private void transferActivity(int position){
        // Any playing ringtone is stopped, and its row cleared, before leaving, so playback does
        // not continue behind the next screen.
        if (mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
        // Hands RingtoneActivity the position, title, raw resource id, duration and color for this
        // ringtone under the keys index, title, ringtone, duration and color.
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);
        Intent intent = new Intent(this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void transferActivityWithAds(int position){
        // If the shared interstitial is not ready, navigation happens at once; otherwise it
        // happens when the ad is closed.
        maxInterstitialAd = maxManager.getAd();
        if (maxInterstitialAd.isReady()){
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override public void onAdLoaded(MaxAd ad) { }
                @Override public void onAdLoadFailed(String adUnitId, MaxError error) { }
                @Override public void onAdClicked(MaxAd ad) { }
                @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
                @Override public void onAdDisplayed(MaxAd ad) { }
                // After the ad closes, this opens the ringtone screen and starts loading the next
                // interstitial so a later tap can show one.
                @Override
                public void onAdHidden(MaxAd ad)
                {
                    transferActivity(position);
                    maxInterstitialAd.loadAd();
                }
            });
        }
        else {
            transferActivity(position);
        }

    }


    /**
     * Builds a full-width, centered settings dialog with the DialogAnimation style; it cannot be
     * dismissed by tapping outside or pressing back, only by its buttons.
     */
    public void settingClicked(View view) {
        Dialog dialog = new Dialog(MainActivity.this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog, null));
        dialog.show();
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton idLikeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton idShareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton idPrivacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton cancelDialog = dialog.findViewById(R.id.idSettingCanecl);

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        idLikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's store details page through a market: URI built from the package
                // name.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        idShareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a plain-text store link for this package through the system share
                // chooser, titled with the app name.
                ShareCompat.IntentBuilder.from(MainActivity.this).setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        idPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });
    }

    /**
     * super is not called, so back never closes the activity directly; leaving goes through the ad
     * and then the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showStartappInterstial();
    }

    /**
     * Yes finishes the activity and No only closes the dialog; the dialog cannot be cancelled any
     * other way.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void startappAdIntialize() {
        // The SDK is initialized with the app id from resources, its splash ad is turned off, and
        // user consent is recorded with the current time before the interstitial is loaded.
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                false);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                startAppAd.loadAd();
            }

            @Override
            public void onReceiveAd(Ad ad) {
            }
        });
    }

    private void showStartappInterstial() {
        // Every outcome ends in the exit dialog: after the ad is hidden, when it could not be
        // displayed, or at once when no ad is ready.
        if (startAppAd.isReady()){
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        }
        else {
            showExitDialog();
        }
    }
}
