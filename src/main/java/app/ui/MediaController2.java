package app.ui;

// The passcode entry screen (LoginActivity2) as its presenter (InputFilter2) drives it.
public interface MediaController2 extends ResultCallback25<PinEntryView> {
    void appendLog(StringBuffer stringBuffer);

    void onPrepared();

    void onFinished();

    void pause();

    void setDigitBackground(int digit);

    void setVolume(int length);

    void setMuted(boolean reverse);

    void setRange(int start, int end);

    void showBackIndicator();
}
