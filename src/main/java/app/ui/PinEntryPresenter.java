/*
 * Drives a four-character entry view from text, focus and mask events. Each text change checks
 * whether the input is full and whether to show how many characters remain. Mask changes pick view
 * positions by whether the host settings are enabled. Focus loss enables or disables the view
 * state depending on which field gets focus and whether the input is still short.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Presenter for the debit number entry view. Reacts to text, focus and mask
 * changes and updates the view accordingly.
 */
public class PinEntryPresenter extends ActionHandler3 implements Listener5 {

    private MediaControls3 view;
    private SharedInstance4 host4;

    /**
     * The three limits work together in `notifyRemaining`: only remaining counts strictly between
     * `lowerBound` and `upperBound` are shown.
     */
    private int maxLength = 4;
    private int upperBound = 4;
    private int lowerBound = 0;

    public PinEntryPresenter(SharedInstance4 host, MediaControls3 view) {
        super(host, view);
        this.view = view;
        this.host4 = host;
        view.setPresenter(this);
    }

    /**
     * Example with `maxLength` 4: length 1 gives remaining 3, which is below 4 and above 0, so
     * `setVolume(3)` runs. Length 0 gives 4, which is not below 4, so nothing runs. Length 4 is
     * skipped by the equality check.
     */
    private void notifyRemaining(int length) {
        int remaining = maxLength - length;
        if (maxLength != length && remaining < upperBound && remaining > lowerBound) {
            view.setVolume(remaining);
        }
    }

    private void applyLayout(Boolean isMasked, int flagged, int flagged1, int flagged2) {
        if (isMasked) view.seekTo(flagged2, flagged1);
        else view.seekTo(flagged, flagged1);
    }

    /**
     * Only an exact match with `maxLength` counts as full. Any other length, shorter or longer,
     * clears the looping flag.
     */
    private void checkLength(String input) {
        if (input.length() == maxLength) {
            view.skipPrevious();
            view.resumePlayback();
            view.setLooping(true);
        } else view.setLooping(false);
    }

    @Override
    public void stop() {
        if (!view.isPlaying()) view.showControls();
    }

    @Override
    public void onResult(Boolean isMasked) {
        view.skipNext();
        boolean enabled = host4.getSettings().isEnabled();
        // When settings are disabled the values are 69, 75 and 81, otherwise 65, 70 and 74. The
        // middle value is always the second `seekTo` argument, and the mask picks the first or
        // third value.
        if (!enabled) applyLayout(isMasked, 69, 75, 81);
        else applyLayout(isMasked, 65, 70, 74);
    }

    @Override
    public void onMessage(String input) {
        checkLength(input);
        notifyRemaining(input.length());
    }

    @Override
    public void start() {
        view.hideControls();
        view.setLooping(false);
    }

    @Override
    public void onStateChanged(int targetFocus, boolean hasFocus) {
        if (hasFocus) {
            view.setPlaybackState(view.getPlaybackState(), false);
        } else {
            // The looping state is switched on only when focus moves to the debit number field and
            // its text is still shorter than `maxLength`.
            boolean focusDebitNumber = targetFocus == R.id.et_debitnumber;
            if (focusDebitNumber &&
                    view.getPlaybackState().getText().toString().length() < maxLength) {
                view.setPlaybackState(view.getPlaybackState(), true);
            } else view.setPlaybackState(view.getPlaybackState(), false);
        }
    }

    @Override
    public void finish() {
        view.setMuted(true);
        view.stopPlayback();
    }
}
