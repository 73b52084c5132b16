/*
 * Plain data holder for one ringtone card. It carries display text for the title and duration, a
 * position number, a colour for the card background and a playing flag.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

public class MenuModel {
    private String ringtoneTitle;
    /**
     * Only this field has a setter, and MenuAdapter toggles it on each player tap.
     */
    private boolean isPlaying;
    /**
     * MenuAdapter never reads this value. It is exposed only through getRingtonePosition.
     */
    private int ringtonePosition;
    private String ringtoneDuration;
    /**
     * Passed straight to setCardBackgroundColor, so it holds a packed colour value rather than a
     * resource id.
     */
    private int cardColor;

    public MenuModel(String ringtoneTitle, boolean isPlaying, int ringtonePosition, String ringtoneDuration, int cardColor) {
        this.ringtoneTitle = ringtoneTitle;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.ringtoneDuration = ringtoneDuration;
        this.cardColor = cardColor;
    }

    public String getRingtoneTitle() {
        return ringtoneTitle;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getRingtoneDuration() {
        return ringtoneDuration;
    }

    public int getCardColor() {
        return cardColor;
    }
}
