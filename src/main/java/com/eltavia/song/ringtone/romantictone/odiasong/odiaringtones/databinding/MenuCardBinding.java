/*
 * Ties the menu_card layout, whose root is a CardView, to typed references for that card and five
 * views inside it. Either inflate method inflates the layout and passes the root to bind. bind
 * casts the root, looks up the image views, text views, inner card and RelativeLayout by id, and
 * stops with an exception naming the first absent one. The card itself is exposed both as the root
 * and as idMenuCard.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.R;

public final class MenuCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, not a separate child. It comes from a cast rather than a lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final CardView idMenuCard;

  @NonNull
  public final ImageView idNext;

  @NonNull
  public final ImageView idPlayer;

  @NonNull
  public final TextView idRingtoneDuration;

  @NonNull
  public final TextView idRingtoneTitle;

  @NonNull
  public final CardView idplaypausebase;

  @NonNull
  public final RelativeLayout rel1;

  /**
   * Receives the root twice, once as rootView and once as idMenuCard, both from the same cast view
   * in bind.
   */
  private MenuCardBinding(@NonNull CardView rootView, @NonNull CardView idMenuCard,
      @NonNull ImageView idNext, @NonNull ImageView idPlayer,
      @NonNull TextView idRingtoneDuration, @NonNull TextView idRingtoneTitle,
      @NonNull CardView idplaypausebase, @NonNull RelativeLayout rel1) {
    this.rootView = rootView;
    this.idMenuCard = idMenuCard;
    this.idNext = idNext;
    this.idPlayer = idPlayer;
    this.idRingtoneDuration = idRingtoneDuration;
    this.idRingtoneTitle = idRingtoneTitle;
    this.idplaypausebase = idplaypausebase;
    this.rel1 = rel1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any id is assigned. A non-CardView root therefore throws
      // ClassCastException at once rather than reaching the missing-id message.
      CardView idMenuCard = (CardView) rootView;

      // findViewById also matches the root itself, but these ids are expected on descendants of
      // the card.
      id = R.id.idNext;
      ImageView idNext = rootView.findViewById(id);
      if (idNext == null) {
        break missingId;
      }

      id = R.id.idPlayer;
      ImageView idPlayer = rootView.findViewById(id);
      if (idPlayer == null) {
        break missingId;
      }

      id = R.id.idRingtoneDuration;
      TextView idRingtoneDuration = rootView.findViewById(id);
      if (idRingtoneDuration == null) {
        break missingId;
      }

      id = R.id.idRingtoneTitle;
      TextView idRingtoneTitle = rootView.findViewById(id);
      if (idRingtoneTitle == null) {
        break missingId;
      }

      id = R.id.idplaypausebase;
      CardView idplaypausebase = rootView.findViewById(id);
      if (idplaypausebase == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      // The root is passed for both rootView and idMenuCard, so those two fields are the same
      // view.
      return new MenuCardBinding((CardView) rootView, idMenuCard, idNext, idPlayer,
          idRingtoneDuration, idRingtoneTitle, idplaypausebase, rel1);
    }
    // Reached only through a break, when id holds the first of the five child ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
