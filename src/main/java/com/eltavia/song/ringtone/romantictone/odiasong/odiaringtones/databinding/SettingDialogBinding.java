/*
 * Ties the setting_dialog layout to typed references for four ImageButtons under a RelativeLayout
 * root. Either inflate method inflates the layout and hands the root to bind. bind looks up each
 * button by id in order and builds the binding only if all four are found. Otherwise it throws,
 * naming the first missing id.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.R;

public final class SettingDialogBinding implements ViewBinding {
  /**
   * Root view; bind casts the given view to RelativeLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton idLikeUs;

  @NonNull
  public final ImageButton idPrivacyPolicy;

  /**
   * The field name matches its R.id name, idSettingCanecl, spelling included. The lookup uses
   * R.id.idSettingCanecl, so the layout's id must keep that exact spelling.
   */
  @NonNull
  public final ImageButton idSettingCanecl;

  @NonNull
  public final ImageButton idShareUs;

  private SettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton idLikeUs, @NonNull ImageButton idPrivacyPolicy,
      @NonNull ImageButton idSettingCanecl, @NonNull ImageButton idShareUs) {
    this.rootView = rootView;
    this.idLikeUs = idLikeUs;
    this.idPrivacyPolicy = idPrivacyPolicy;
    this.idSettingCanecl = idSettingCanecl;
    this.idShareUs = idShareUs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching happens only through the addView below. This needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the first button
    // not found.
    missingId: {
      id = R.id.idLikeUs;
      ImageButton idLikeUs = rootView.findViewById(id);
      if (idLikeUs == null) {
        break missingId;
      }

      id = R.id.idPrivacyPolicy;
      ImageButton idPrivacyPolicy = rootView.findViewById(id);
      if (idPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.idSettingCanecl;
      ImageButton idSettingCanecl = rootView.findViewById(id);
      if (idSettingCanecl == null) {
        break missingId;
      }

      id = R.id.idShareUs;
      ImageButton idShareUs = rootView.findViewById(id);
      if (idShareUs == null) {
        break missingId;
      }

      return new SettingDialogBinding((RelativeLayout) rootView, idLikeUs, idPrivacyPolicy,
          idSettingCanecl, idShareUs);
    }
    // The resource name of the failed id goes into the message, which tells which of the four
    // buttons the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
