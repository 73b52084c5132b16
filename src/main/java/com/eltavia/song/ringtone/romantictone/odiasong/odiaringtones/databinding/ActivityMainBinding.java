/*
 * Ties the activity_main layout to typed references for its app bar, two ad holders, menu
 * RecyclerView and title text. Either inflate method builds the view tree from the layout and
 * passes the root to bind. bind looks up each of the five child views by id and hands them, with
 * the root, to the private constructor. bind can also be called on its own for a tree that was
 * inflated elsewhere. After that the object keeps fixed references and does no further lookups.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it gets to RelativeLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout MainAppBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final RecyclerView idMenuRV;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout MainAppBar,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout adViewContainer,
      @NonNull RecyclerView idMenuRV, @NonNull TextView title) {
    this.rootView = rootView;
    this.MainAppBar = MainAppBar;
    this.adContainer = adContainer;
    this.adViewContainer = adViewContainer;
    this.idMenuRV = idMenuRV;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, then adds the
    // view separately below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so when several views are absent only
    // the first one's id is reported.
    missingId: {
      id = R.id.MainAppBar;
      AppBarLayout MainAppBar = rootView.findViewById(id);
      if (MainAppBar == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      LinearLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.idMenuRV;
      RecyclerView idMenuRV = rootView.findViewById(id);
      if (idMenuRV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, MainAppBar, adContainer,
          adViewContainer, idMenuRV, title);
    }
    // Turns the numeric id left in id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
