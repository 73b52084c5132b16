/*
 * Launches the app's launcher activity under Robolectric after registering each raw clip's
 * duration, then prints the screen title, the row count and each row's title and duration. It
 * asserts nothing, so it fails only when reading clips, launching or binding throws.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric from the manifest's launcher intent and prints the main screen's list. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the clips' metadata before the activity starts, so durations are already known
        // when the activity reads them.
        Phone.readClips(app);
        Activity activity = Phone.launch(app).get();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println(activity.getTitle() + ": " + adapter.getItemCount() + " ringtones");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound straight through the adapter rather than taken from
            // the RecyclerView, so rows beyond the visible area print too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.idRingtoneTitle);
            TextView duration = row.itemView.findViewById(R.id.idRingtoneDuration);
            System.out.println(String.format("%2d  %-45s %s", i + 1, title.getText(), duration.getText()));
        }
    }
}
