/*
 * Holds one countdown item: its text fields, position, retry count, a state code from the STATE_
 * constants, a listener and a running flag, plus a CountdownWrapper timer that startTimer creates
 * and cancelTimer stops. startTimer keeps the given duration and hands the wrapper that duration
 * times 1000 with 100 as its step. Two static helpers read the listener and set the running flag
 * from outside.
 */
package app.ui;

public class Countdown {
    /**
     * State codes are plain ints, and setState accepts any value, so nothing keeps state within 0
     * to 4.
     */
    public static final int STATE_RUNNING = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 4;
    private int retries;
    private String title, description, imageUrl, footer, token, extra;
    /**
     * name and prefix start as empty strings; the other text fields stay null until set.
     */
    private String name = "";
    private String prefix = "";
    private CountdownWrapper timer;
    private int position, state;
    private long duration;
    private boolean running;
    private ClockListener listener;
    private String message;
    private String tag, signature;

    public static ClockListener listenerOf(Countdown countdown) {
        return countdown.listener;
    }

    /**
     * Sets the flag and returns the same value so callers can use it inline; startTimer and
     * cancelTimer never change running.
     */
    public static boolean setRunning(Countdown countdown, boolean running) {
        countdown.running = running;
        return running;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public int getState() {
        return state;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * With no signature it returns an empty string. Otherwise it builds a comparison string from a
     * fixed literal, reading it char by char and passing each char through CodeUnitType with a key
     * k taken from RandomSource2 and the char's index. It returns an empty string when the
     * signature equals that string ignoring case, or else the signature itself.
     */
    public String getSignature() {
        if (signature != null) {
            short k = (short) (RandomSource2.nextRandomInt() ^ 1793);
            int[] decoded = new int["/7/0".length()];
            CharReader reader = new CharReader("/7/0");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                int index = length;
                decoded[index] = unit.decodeChar(unit.cipherKey(codePoint) - ((k + k) + index));
                length++;
            }
            return (signature.equalsIgnoreCase(new String(decoded, 0, length))) ? "" : this.signature;
        } else return "";
    }

    public int getPosition() {
        return position;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public ClockListener getListener() {
        return listener;
    }

    /**
     * Each call replaces the timer reference, so cancelTimer reaches only the timer from the
     * latest call; a duration of 30 gives the wrapper 30000.
     */
    public void startTimer(long duration) {
        this.duration = duration;
        timer = new CountdownWrapper(this, duration * 1000, 100);
        timer.start();
    }

    public boolean isRunning() {
        return running;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(ClockListener listener) {
        this.listener = listener;
    }

    public String getTag() {
        return tag;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void cancelTimer() {
        // The null check covers a call made before any startTimer.
        if (timer != null)
            timer.cancel();
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public int getRetries() {
        return retries;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }
}
