/*
 * Binds a list of MenuModel rows to RecyclerView cards that show a title, a duration, a background
 * colour and a play or pause icon. Playback state lives in the models, not in the adapter. Tapping
 * the player button flips the model's playing flag and then hands the model to the play/pause
 * listener. The next button hands the model, unchanged, to the next listener. The icon is chosen
 * only at bind time, so it reflects the flag as it was when the row was last bound.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones.databinding.MenuCardBinding;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public interface CardClickListener {
        void onCardClick(MenuModel model);
    }

    private final Context context;
    /**
     * Holds the caller's list itself, so changes made to it elsewhere appear here once the adapter
     * is notified.
     */
    private final ArrayList<MenuModel> menuModelList;
    private CardClickListener cardPlayPauseClickListener;
    private CardClickListener cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    /**
     * Both listeners are called without null checks, so each must be set before a card can be
     * tapped.
     */
    public void setCardPlayPauseClickListner(CardClickListener listener) {
        this.cardPlayPauseClickListener = listener;
    }

    public void setCardNextClickListener(CardClickListener listener) {
        this.cardNextClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(MenuCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuModel model = menuModelList.get(position);
        holder.binding.idRingtoneTitle.setText(model.getRingtoneTitle());
        holder.binding.idRingtoneDuration.setText(model.getRingtoneDuration());
        holder.binding.idMenuCard.setCardBackgroundColor(model.getCardColor());
        holder.binding.idPlayer.setImageResource(model.isPlaying() ? R.drawable.menu_pause : R.drawable.menu_play);
        holder.binding.idPlayer.setOnClickListener(v -> {
            // The flag is flipped before the listener runs, so a tap on a paused row passes the
            // listener a model whose isPlaying is already true.
            model.setisPlaying(!model.isPlaying());
            cardPlayPauseClickListener.onCardClick(model);
        });
        holder.binding.idNext.setOnClickListener(v -> cardNextClickListener.onCardClick(model));
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    /**
     * Keeps the generated binding so that each rebind reaches the card's views without looking
     * them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final MenuCardBinding binding;

        ViewHolder(MenuCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
