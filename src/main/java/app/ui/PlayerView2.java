package app.ui;

import java.util.List;

public interface PlayerView2 extends ResultCallback25<AnalyticsTracker> {

    void loadUrl(String url);

    void showAlbum(Album item, String desc, boolean randomize, boolean isLive);

    void showAlbumItems(Album item, List<ServiceInfo> items, String seed, boolean randomize,
                        boolean addSong);

    void setControlsDisabled(boolean disabled);

    void refresh();

    void stop();

    void showLoading();

    void showAlbumPayment(Album item, PaymentItem soundUrl);

    void setDuration(int duration);

    void reset();

    void setPaymentItem(String PaymentItem);

    void release();

    void showMessage(String message);

    String getTitle();

    String getDescription();

    void play();

    void playPrevious();

    void setProgress(int progress);

    void setPosition(int position);

    void setCommitted(boolean committed);

    void setBaseline(boolean baseline);

    void showPlayerControls();

    void setPlayerState(int state);

    void setShuffle(boolean isShuffle);

    void setSpeedAndWidth(int speed, int width);

    void playNext();

    void pause();

}
