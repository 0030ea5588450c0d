/*
 * Base activity for settings screens that reacts to status and message events. On one status event
 * it keeps the DeviceConfig payload, lets the subclass load its layout, then reads a value from
 * private shared preferences and logs out unless it matches an expected string; only then does the
 * base class see the event. Another status event copies a SettingsHolder3 value into params.
 * Messages other than one id are shown in an alert tied to a LogoutDialogListener, and a failure
 * to show it is logged.
 */
package app.ui;

import android.os.Bundle;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class BaseSettingsActivity extends BaseActivity {

    /**
     * Taken from the payload of the first status branch; null until that event arrives.
     */
    protected DeviceConfig prefs;
    /**
     * Read from shared preferences in onStatus, or set through setStoredValue; it decides whether
     * onStatus logs out.
     */
    private String storedValue;
    /**
     * UK currency formatter set up in onCreate with no fraction digits, so 12.60 is shown as £13.
     */
    protected NumberFormat currencyFormat;

    /**
     * Detaches the callback from the session handler before dispatching a named action through
     * this activity's dispatcher, with false as the third argument.
     */
    public void performLogout()
    {
        SessionConfig3.getInstance().getHandler().setCallback(null);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        // the action name is decoded at runtime
        short key = (short) (KeySource.key() ^ 0x1775);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point is lowered by three times the key plus its position.
            codes[index] = codec.fromValue(codec.toValue(c) - (key + key + key + index));
            index++;
        }
        dispatcher.dispatch(new String(codes, 0, index), this, false);
    }

    /**
     * Static entry point that lets other code set the private stored value through applyValue.
     */
    public static void setStoredValue(BaseSettingsActivity activity, String value)
    {
        activity.applyValue(value);
    }

    @Override
    public void onMessage(String messageId, String parameters, ResultWrapper eventInfo) {
        // Only this one id, compared ignoring case, goes to the base class; every other id ends up
        // in an alert.
        if (messageId.equalsIgnoreCase(StringDecoder.unshift("", (short) (SeedSource.seed() ^ 0x4d86)))) {
            super.onMessage(messageId, parameters, eventInfo);
        } else {
            String message;
            if (eventInfo != null) {
                // The message is the footer, or the headline when the footer is null, then a
                // separator, then the secondary text; with a null footer, headline "Error" and
                // secondary "Retry", it reads "Error", separator, "Retry".
                StringBuilder builder = new StringBuilder().append(eventInfo.getFooter() != null ? eventInfo.getFooter() : eventInfo.getHeadline());
                // the separator is decoded at runtime
                short key = (short) (KeySource.key() ^ 0x71aa);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    // This shift is only the key plus position, not three times the key.
                    codes[index] = codec.fromValue(codec.toValue(c) - (key + index));
                    index++;
                }
                message = builder.append(new String(codes, 0, index)).append(eventInfo.getSecondary()).toString();
            } else {
                // the fallback message is decoded at runtime
                short key = (short) (KeySource.key() ^ 0xc71);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    // Here twice the key plus position is added to each code point rather than
                    // subtracted.
                    codes[index] = codec.fromValue(key + key + index + codec.toValue(c));
                    index++;
                }
                message = new String(codes, 0, index);
            }
            try {
                // The dialog's listener is a LogoutDialogListener on this activity.
                showAlertDialog("",message, false, new LogoutDialogListener(this));
            } catch (Exception e) {
                // A failure to show the dialog is not rethrown; a prefixed text plus the exception
                // message is logged as a warning.
                StringBuilder builder = new StringBuilder();
                short key = (short) (KeySource.key() ^ 0x525a);
                short offset = (short) (KeySource.key() ^ 0x2777);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    // Each code point is lowered by the key plus position and then by a second
                    // offset.
                    codes[index] = codec.fromValue(codec.toValue(c) - (key + index) - offset);
                    index++;
                }
                String errorMessage = builder.append(new String(codes, 0, index)).append(e.getMessage()).toString();
                short tagKey = (short) (SeedSource.seed() ^ 0x68a1);
                short tagOffset = (short) (SeedSource.seed() ^ 0x379e);
                int[] tagCodes = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagIndex = 0;
                while (tagReader.hasNext()) {
                    int c = tagReader.next();
                    CharCodec codec = CharCodec.of(c);
                    tagCodes[tagIndex] = codec.fromValue(tagKey + tagIndex + codec.toValue(c) + tagOffset);
                    tagIndex++;
                }
                LogUtil.warning(new String(tagCodes, 0, tagIndex), errorMessage);
            }
        }
    }

    private void applyValue(String value)
    {
        storedValue = value;
    }

    /**
     * Shows an info dialog whose text is built by adding three times the key plus position to each
     * code point, then dispatches a named action with a null third argument.
     */
    protected void showAbout()
    {
        // the dialog text is decoded at runtime
        short key = (short) (SeedSource.seed() ^ 0x580c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(key + key + key + index + codec.toValue(c));
            index++;
        }

        showInfoDialog("", new String(codes, 0, index), false);

        ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffca49)), this, null);
    }

    @Override
    public void onStatus(String eventType, ResultWrapper eventInfo) {
        if (StringDecoder.unmix("", (short) (MaskSource.mask() ^ 0xffff876c), (short) (MaskSource.mask() ^ 0xffffc62f)).equals(eventType))
        {
            // The payload has to be a DeviceConfig or the cast throws; it is stored before
            // loadLayout runs.
            prefs = (DeviceConfig) eventInfo.getPayload();

            loadLayout();

            // the preferences name is decoded at runtime and also serves as key and default
            short key = (short) (RandomSource.nextInt() ^ 0xffffde58);
            short offset = (short) (RandomSource.nextInt() ^ 0xffff8913);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[index] = codec.fromValue(key + index + codec.toValue(c) - offset);
                index++;
            }
            // The same string names the preferences file, the key and the default, so a missing
            // entry leaves the name itself in storedValue.
            String prefsName = new String(codes, 0, index);
            storedValue = getSharedPreferences(prefsName, MODE_PRIVATE).getString(prefsName, prefsName);

            // The stored value is written to the verbose log.
            LogUtil.verbose(StringDecoder.unrotate("", (short) (SeedSource.seed() ^ 0x4f90)), storedValue);

            short expectedKey = (short) (SeedSource.seed() ^ 0x43c2);
            int[] expectedCodes = new int["".length()];
            CodePointReader expectedReader = new CodePointReader("");
            int expectedIndex = 0;
            while (expectedReader.hasNext()) {
                int c = expectedReader.next();
                CharCodec codec = CharCodec.of(c);
                expectedCodes[expectedIndex] = codec.fromValue(expectedKey + expectedKey + expectedKey + expectedIndex + codec.toValue(c));
                expectedIndex++;
            }

            // A mismatch, ignoring case, logs out and returns, so the base class never receives
            // this event.
            if (!storedValue.equalsIgnoreCase(new String(expectedCodes, 0, expectedIndex)))
            {
                performLogout();
                return;
            }

            super.onStatus(eventType, eventInfo);
        }
        else if (StringDecoder.decode("", (short) (SeedSource.seed() ^ 0x1dbb)).equals(eventType))
        {
            super.onStatus(eventType, eventInfo);
            // The payload has to be a SettingsHolder3; its primary value is put in params under a
            // named key after the base class has handled the event.
            SettingsHolder3 arrayList = (SettingsHolder3) eventInfo.getPayload();
            params.put(StringDecoder.unshift("", (short) (MaskSource.mask() ^ 0xffff9137)), arrayList.getPrimary());
        }
        else
            super.onStatus(eventType, eventInfo);
    }

    /**
     * Subclasses build their views here; onStatus calls it right after prefs is set.
     */
    protected abstract void loadLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
        // Dropping fraction digits shows whole pounds only.
        currencyFormat.setMaximumFractionDigits(0);
    }
}
