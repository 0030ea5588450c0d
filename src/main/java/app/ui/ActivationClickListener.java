/*
 * Handles a click on the activation screen: the typed code is checked against a pattern built at
 * run time, and the result picks one of three paths. A match with no true flag in the launching
 * intent stores an integer in private preferences, dispatches an action with the code, hides the
 * keyboard and disables the next button. A match with the flag set shows progress and dispatches a
 * different action instead. No match opens a Call/Retry dialog.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ActivationClickListener implements View.OnClickListener {

    public final RegistrationCodeActivity activity;

    public ActivationClickListener(RegistrationCodeActivity registrationCodeActivity) {
        this.activity = registrationCodeActivity;
    }

    @Override
    public void onClick(View v) {
        String enteredCode = RegistrationCodeActivity.getCodeField(this.activity).getText().toString();
        // The expected code pattern is decoded from an obfuscated literal.
        short patternKey = (short) (RandomSource2.nextRandomInt() ^ 0x7c82);
        // The array is sized by char count, but a surrogate pair yields one code point, so
        // patternCount can end below the array length; that is why the String is built from the
        // first patternCount entries only.
        int[] patternCodes = new int["".length()];
        CharReader patternReader = new CharReader("");
        int patternCount = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            // Each code point is moved into CodeUnitType's key space, lowered by three times
            // patternKey plus its index, and mapped back; with a key of 10, index 2 is lowered by
            // 32.
            patternCodes[patternCount] = unit.fromCipherKey(unit.cipherKey(codePoint) - (patternKey + patternKey + patternKey + patternCount));
            patternCount++;
        }
        // String.matches needs the whole entered text to fit the pattern, not just part of it.
        if (enteredCode.matches(new String(patternCodes, 0, patternCount))) {
            // A missing intent is treated the same as the extra being false.
            if (this.activity.getIntent() == null || !this.activity.getIntent().getBooleanExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffcf65)), false)) {
                SharedPreferences.Editor edit = RegistrationCodeActivity.getActivityContext(this.activity).getSharedPreferences(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3bdf)), Context.MODE_PRIVATE).edit();
                short prefKey = (short) (SeedGenerator.seedInt() ^ 0xffffc048);
                int[] prefCodes = new int["".length()];
                CharReader prefReader = new CharReader("");
                int prefCount = 0;
                while (prefReader.hasNext()) {
                    int codePoint = prefReader.next();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    prefCodes[prefCount] = unit.fromCipherKey(prefKey + prefKey + prefCount + unit.cipherKey(codePoint));
                    prefCount++;
                }
                edit.putInt(new String(prefCodes, 0, prefCount), 3);
                // commit writes synchronously, so the value is saved before the action below is
                // dispatched.
                edit.commit();
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.activity);
                RegistrationCodeActivity currentActivity = this.activity;
                String codeText = RegistrationCodeActivity.getCodeField(currentActivity).getText().toString();
                dispatcher.dispatch(StringDecryptor.decryptPair("", (short) (SeedGenerator2.nextInt() ^ 0x76aa), (short) (SeedGenerator2.nextInt() ^ 0x54c7)), currentActivity, codeText);
                this.activity.hideKeyboard();
                // Disabling the button stops further taps on it once the action has been
                // dispatched.
                RegistrationCodeActivity.getNextButton(this.activity).setEnabled(false);
                return;
            }
            this.activity.showProgress("", StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffbdf8)), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.activity);
            RegistrationCodeActivity currentActivity = this.activity;
            String codeText = RegistrationCodeActivity.getCodeField(currentActivity).getText().toString();
            short actionKey = (short) (SeedGenerator2.nextInt() ^ 0x5535);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionCount = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                actionCodes[actionCount] = unit.fromCipherKey(actionKey + actionCount + unit.cipherKey(codePoint));
                actionCount++;
            }
            dispatcher.dispatch(new String(actionCodes, 0, actionCount), currentActivity, codeText);
            return;
        }
        RegistrationCodeActivity currentActivity = this.activity;
        // For a wrong code, the dialog's two buttons are handled by ErrorDialogClickListener and
        // ClearInputListener, each given this listener.
        currentActivity.showChoiceDialog(currentActivity.getString(R.string.Call), this.activity.getString(R.string.Retry), this.activity.getString(R.string.LinkYourMobileDialogTitle), this.activity.getString(R.string.InvalidActivationCodeMsg), false, new ErrorDialogClickListener(this), new ClearInputListener(this));
    }
}
