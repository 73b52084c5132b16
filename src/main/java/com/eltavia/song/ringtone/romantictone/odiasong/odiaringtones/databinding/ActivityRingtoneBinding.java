/*
 * Ties the activity_ringtone layout to typed references for sixteen child views: five
 * ImageButtons, six CardViews, two TextViews, a LinearLayout, a FrameLayout and an AppBarLayout.
 * Either inflate method builds the tree from the layout and gives its root to bind. bind finds
 * each child by id, checks it is present and passes all of them with the root to the private
 * constructor. No instance exists unless every one of the sixteen lookups succeeded, so callers
 * can use each field without a null check.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.R;

public final class ActivityRingtoneBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout by the cast in bind. A different root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton IDAlarm;

  @NonNull
  public final CardView IDCardPlayPause;

  @NonNull
  public final CardView IDCardmyAlarm;

  @NonNull
  public final CardView IDCardmyContact;

  @NonNull
  public final CardView IDCardmyNotification;

  @NonNull
  public final ImageButton IDContact;

  @NonNull
  public final ImageButton IDNotification;

  @NonNull
  public final ImageButton IDPlayPause;

  @NonNull
  public final ImageButton IDRingtone;

  @NonNull
  public final TextView IDTrackTitle;

  @NonNull
  public final LinearLayout IDadViewContainer;

  @NonNull
  public final FrameLayout adContainer2;

  @NonNull
  public final CardView idCardRingtone;

  @NonNull
  public final CardView idplplayerHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppBarLayout titleAppBar;

  /**
   * Private, so only bind builds instances. Several parameters share a type (six CardViews, five
   * ImageButtons), so an argument order that differs from the parameter order still compiles but
   * binds the wrong view to a field.
   */
  private ActivityRingtoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton IDAlarm,
      @NonNull CardView IDCardPlayPause, @NonNull CardView IDCardmyAlarm,
      @NonNull CardView IDCardmyContact, @NonNull CardView IDCardmyNotification,
      @NonNull ImageButton IDContact, @NonNull ImageButton IDNotification,
      @NonNull ImageButton IDPlayPause, @NonNull ImageButton IDRingtone,
      @NonNull TextView IDTrackTitle, @NonNull LinearLayout IDadViewContainer,
      @NonNull FrameLayout adContainer2, @NonNull CardView idCardRingtone,
      @NonNull CardView idplplayerHolder, @NonNull TextView title,
      @NonNull AppBarLayout titleAppBar) {
    this.rootView = rootView;
    this.IDAlarm = IDAlarm;
    this.IDCardPlayPause = IDCardPlayPause;
    this.IDCardmyAlarm = IDCardmyAlarm;
    this.IDCardmyContact = IDCardmyContact;
    this.IDCardmyNotification = IDCardmyNotification;
    this.IDContact = IDContact;
    this.IDNotification = IDNotification;
    this.IDPlayPause = IDPlayPause;
    this.IDRingtone = IDRingtone;
    this.IDTrackTitle = IDTrackTitle;
    this.IDadViewContainer = IDadViewContainer;
    this.adContainer2 = adContainer2;
    this.idCardRingtone = idCardRingtone;
    this.idplplayerHolder = idplplayerHolder;
    this.title = title;
    this.titleAppBar = titleAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, typed as RelativeLayout instead of plain View.
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Before each lookup, id is set to the id being searched, so after any break it holds exactly
    // the id that failed. The labelled block lets sixteen checks share one error path instead of
    // repeating the throw.
    missingId: {
      id = R.id.IDAlarm;
      ImageButton IDAlarm = rootView.findViewById(id);
      if (IDAlarm == null) {
        break missingId;
      }

      id = R.id.IDCardPlayPause;
      CardView IDCardPlayPause = rootView.findViewById(id);
      if (IDCardPlayPause == null) {
        break missingId;
      }

      id = R.id.IDCardmyAlarm;
      CardView IDCardmyAlarm = rootView.findViewById(id);
      if (IDCardmyAlarm == null) {
        break missingId;
      }

      id = R.id.IDCardmyContact;
      CardView IDCardmyContact = rootView.findViewById(id);
      if (IDCardmyContact == null) {
        break missingId;
      }

      id = R.id.IDCardmyNotification;
      CardView IDCardmyNotification = rootView.findViewById(id);
      if (IDCardmyNotification == null) {
        break missingId;
      }

      id = R.id.IDContact;
      ImageButton IDContact = rootView.findViewById(id);
      if (IDContact == null) {
        break missingId;
      }

      id = R.id.IDNotification;
      ImageButton IDNotification = rootView.findViewById(id);
      if (IDNotification == null) {
        break missingId;
      }

      id = R.id.IDPlayPause;
      ImageButton IDPlayPause = rootView.findViewById(id);
      if (IDPlayPause == null) {
        break missingId;
      }

      id = R.id.IDRingtone;
      ImageButton IDRingtone = rootView.findViewById(id);
      if (IDRingtone == null) {
        break missingId;
      }

      id = R.id.IDTrackTitle;
      TextView IDTrackTitle = rootView.findViewById(id);
      if (IDTrackTitle == null) {
        break missingId;
      }

      id = R.id.IDadViewContainer;
      LinearLayout IDadViewContainer = rootView.findViewById(id);
      if (IDadViewContainer == null) {
        break missingId;
      }

      // The resource name ad_container2 differs from the field name adContainer2. The lookup
      // depends only on the R.id constant, so renaming the field alone does not change which view
      // is found.
      id = R.id.ad_container2;
      FrameLayout adContainer2 = rootView.findViewById(id);
      if (adContainer2 == null) {
        break missingId;
      }

      id = R.id.idCardRingtone;
      CardView idCardRingtone = rootView.findViewById(id);
      if (idCardRingtone == null) {
        break missingId;
      }

      id = R.id.idplplayerHolder;
      CardView idplplayerHolder = rootView.findViewById(id);
      if (idplplayerHolder == null) {
        break missingId;
      }

      // R.id.title is also used by ActivityMainBinding. Ids in R are shared across layouts, so the
      // same constant finds the title view in whichever layout is being bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAppBar;
      AppBarLayout titleAppBar = rootView.findViewById(id);
      if (titleAppBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, for the same-type reason
      // noted at the constructor.
      return new ActivityRingtoneBinding((RelativeLayout) rootView, IDAlarm, IDCardPlayPause,
          IDCardmyAlarm, IDCardmyContact, IDCardmyNotification, IDContact, IDNotification,
          IDPlayPause, IDRingtone, IDTrackTitle, IDadViewContainer, adContainer2, idCardRingtone,
          idplplayerHolder, title, titleAppBar);
    }
    // Only the first missing view is named. If others are also absent, they show up one at a time
    // as each earlier one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
