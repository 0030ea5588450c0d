/*
 * Timer task driven by PeriodicTimer. Each run writes warning-level log lines under the timer's
 * tag about the session. Only when an AppSession2 instance exists and reports being logged in does
 * it log the session count and pass that count to the timer's listener through notifyNetworkError.
 * Every exception is caught and handed to LogUtil.reportException, so a failing run never escapes
 * into the Timer thread, where an uncaught exception would stop the timer.
 */
package app.ui;

import java.util.TimerTask;

/**
 * Timer task that logs the session state and, when logged in, passes the current count
 * to the timer's listener.
 */

public class LogUploadTask extends TimerTask {
    public final PeriodicTimer timer;

    public LogUploadTask(final PeriodicTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // The suffix is built once per run and appended to both the logged-in line and the count
        // line.
        final String suffix = StringDecoder.decodeRotated("", (short) (SaltSeed.value() ^ 0x33a0));
        try {
            final AppSession2 APP_DATA_STORE = AppSession2.getInstance();
            // With no session there is nothing to report, so the run ends without logging or
            // notifying.
            if (APP_DATA_STORE == null) {
                return;
            }
            LogUtil.warning(PeriodicTimer.getTag(timer),
                    StringDecoder.decodeMasked("", (short) (SaltSeed.value() ^ 0x7792)));
            boolean loggedIn = AppSession2.getInstance().isLoggedIn();
            LogUtil.warning(PeriodicTimer.getTag(timer),
                    StringDecoder.decodeOffset("", (short) (SaltSeed.value() ^ 0x399)) + loggedIn + suffix);
            if (!loggedIn) {
                return;
            }

            short loggedInKey = (short) (KeySeed.value() ^ 0xffff9b94);
            int[] loggedInCodes = new int["".length()];
            StringCursor loggedInCursor = new StringCursor("");
            int loggedInIndex = 0;
            // Each code point is shifted up by twice the key plus its position before being
            // re-encoded by its CharCodec.
            while (loggedInCursor.hasNext()) {
                int code = loggedInCursor.next();
                CharCodec codec = CharCodec.of(code);
                loggedInCodes[loggedInIndex] = codec.encode(loggedInKey + loggedInKey + loggedInIndex + codec.decode(code));
                loggedInIndex++;
            }
            LogUtil.warning(PeriodicTimer.getTag(timer), new String(loggedInCodes, 0, loggedInIndex));
            short countKey = (short) (SaltSeed.value() ^ 0x65ba);
            short countOffset = (short) (SaltSeed.value() ^ 0x746a);
            int[] countCodes = new int["".length()];
            StringCursor countCursor = new StringCursor("");
            int countIndex = 0;
            while (countCursor.hasNext()) {
                int code = countCursor.next();
                CharCodec codec = CharCodec.of(code);
                // Here each code point is shifted down by the key plus its position, and then by
                // the separate offset.
                countCodes[countIndex] = codec.encode(codec.decode(code) - (countKey + countIndex) - countOffset);
                countIndex++;
            }
            LogUtil.warning(PeriodicTimer.getTag(timer), new String(countCodes, 0, countIndex)
                    + AppSession2.getInstance().getCount() + suffix);

            // getCount() is read again here, so the value passed on can differ from the one just
            // logged if the session changes in between.
            PeriodicTimer.getListener(timer).notifyNetworkError(
                    AppSession2.getInstance().getCount());

        } catch (final Exception exc) {
            LogUtil.reportException(exc);
        }
    }
}
