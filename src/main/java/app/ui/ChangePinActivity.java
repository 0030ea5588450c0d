/*
 * Drives a five-digit passcode keypad: digits collect in the inherited buffer, five pip images
 * show how many are held, and a fifth digit submits the code through TipController while a
 * progress dialog shows. onAfterBind fills the pip for the current length, setupContent removes
 * the last digit, and onCreated wipes the buffer and empties every pip. Replies come back through
 * onMessage, which may unlock the back button, onStatus, which hands the digits on to
 * PasscodeChangeActivity, and onDialogConfirmed, which moves to a named screen once the reply
 * headline matches.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ChangePinActivity extends KeypadActivity {

    /**
     * Pips one to five stand for buffer lengths 1 to 5; the code below only sets their images and
     * never reads them.
     */
    private ImageView pipOne   = null;
    private ImageView pipTwo   = null;
    private ImageView pipThree = null;
    private ImageView pipFour  = null;
    private ImageView pipFive  = null;

    /**
     * Set true in onMessage when the reply key matches an accepted value; nothing in this class
     * sets it back to false, so once granted, every later back press ends the session.
     */
    private boolean exitAllowed = false;

    /**
     * Called from onStatus; it moves on to PasscodeChangeActivity and then calls finish, so this
     * screen leaves the back stack.
     */
    private void hideKeys() {
        Intent intent = new Intent(this, PasscodeChangeActivity.class);
        // Passcode data
        char[] buff = new char[buffer.length()];
        // Copies the whole buffer into an array of exactly its length.
        buffer.getChars(0, buffer.length(), buff, 0);
        // The digits go into the inherited params map under a built key, not into the intent, and
        // they are stored before startActivity runs.
        params.put(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFF290)), buff);
        startActivity(intent);
        finish();
    }

    /**
     * Runs once the fifth digit is in: it shows a progress dialog with the submit message, logs a
     * warning, then hands the digits to TipController.
     */
    private void submitChange() {
        showSpinnerDialog("", getResources().getString(R.string.SubmitInfoMsg), false);
        // Both casts keep only the low 16 bits of the XOR. The loop maps each code point to its
        // table offset, subtracts key plus its index and then mask, and maps back, so with key 10
        // and mask 3 the code point at index 2 moves back 15 places.
        short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFF9F5);
        short mask = (short)(SeedGenerator.seedInt() ^ 0xFFFFF06B);
        // Sized to the source's char count, which bounds the number of code points, so count never
        // passes it and only the first count entries become the string.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (key + count) - mask);
            count++;
        }
        LogUtil.warning(new String(codes, 0, count), StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x7E6C), (short)(SeedGenerator2.nextInt() ^ 0x54B)));
        // toCharArray gives TipController its own array of the typed digits.
        new TipController(this).requestCode(buffer.toString().toCharArray());
    }

    @Override
    public void onMessage(String u, String keyUid, ResultWrapper err) {
        // The entry is wiped first, whatever the reply, so a rejected code has to be typed again
        // from the first digit.
        onCreated();
        // keyUid is compared, ignoring case, with three built values in turn; a match on any one
        // grants exitAllowed, and no match leaves the flag as it was.
        if (!StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x2D0B)).equalsIgnoreCase(keyUid)) {
            short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFF705);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointTable table = CodePointTable.forCodePoint(codePoint);
                // Here the shift is three times key plus the index: with key 4 the code point at
                // index 1 moves forward 13 places.
                codes[count] = table.fromOffset(key + key + key + count + table.toOffset(codePoint));
                count++;
            }
            if (new String(codes, 0, count).equalsIgnoreCase(keyUid) || StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x05C7)).equalsIgnoreCase(keyUid))
                exitAllowed = true;
        } else
            exitAllowed = true;
        // super.onMessage runs after exitAllowed is settled, so anything it triggers already sees
        // the new value.
        super.onMessage(u, keyUid, err);
    }

    @Override
    protected void findButtons() {
        // super comes first so the inherited keypad buttons, helpButton among them, are set before
        // this method reads them.
        super.findButtons();
        pipOne   = (ImageView)findViewById(R.id.Passcode1);
        pipTwo   = (ImageView)findViewById(R.id.Passcode2);
        pipThree = (ImageView)findViewById(R.id.Passcode3);
        pipFour  = (ImageView)findViewById(R.id.Passcode4);
        pipFive  = (ImageView)findViewById(R.id.Passcode5);

        // Set the help button's content description.
        Button button = helpButton;
        short key = (short)(SeedGenerator.seedInt() ^ 0xFFFF9E83);
        short mask = (short)(SeedGenerator.seedInt() ^ 0xFFFFD5B3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (key + count) + mask);
            count++;
        }
        button.setContentDescription(new String(codes, 0, count));
    }

    @Override
    protected void setupContent() {

        // With nothing typed it just resets the screen; otherwise the pip for the current length
        // is emptied before deleteCharAt, so with three digits pip three clears and two digits
        // remain.
        if (buffer == null || buffer.length() <= 0)
            onCreated();
        else {
            // A length above five matches no case: no pip changes, but the last char is still
            // dropped.
            switch (buffer.length()) {
                case 1: {
                    pipOne.setImageResource(R.drawable.passcode_white_pip_empty);
                } break;
                case 2: {
                    pipTwo.setImageResource(R.drawable.passcode_white_pip_empty);
                } break;
                case 3: {
                    pipThree.setImageResource(R.drawable.passcode_white_pip_empty);
                } break;
                case 4: {
                    pipFour.setImageResource(R.drawable.passcode_white_pip_empty);
                } break;
                case 5: {
                    pipFive.setImageResource(R.drawable.passcode_white_pip_empty);
                } break;
            }

            buffer.deleteCharAt(buffer.length() - 1);
        }
    }

    @Override
    protected void onAfterBind() {

        // Fills the pip whose number equals the buffer length, so the second digit fills pip two;
        // a null or empty buffer, or a length over five, changes nothing.
        if (buffer != null && buffer.length() > 0)
            switch (buffer.length()) {
                case 1:
                    pipOne.setImageResource(R.drawable.passcode_white_pip_filled);
                    break;
                case 2:
                    pipTwo.setImageResource(R.drawable.passcode_white_pip_filled);
                    break;
                case 3:
                    pipThree.setImageResource(R.drawable.passcode_white_pip_filled);
                    break;
                case 4:
                    pipFour.setImageResource(R.drawable.passcode_white_pip_filled);
                    break;
                case 5: {
                    pipFive.setImageResource(R.drawable.passcode_white_pip_filled);
                    // The fifth pip is asked to redraw filled before the submit work starts.
                    pipFive.refreshDrawableState();
                    // An exception from the logging or the submit is caught here: two built
                    // strings are logged as a warning, the exception is reported, and the typed
                    // digits stay in the buffer.
                    try {
                        char[] buff = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), buff, 0);
                        short key = (short)(RandomSource.nextInt() ^ 0xFFFFEF06);
                        short mask = (short)(RandomSource.nextInt() ^ 0xFFFFEE3C);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CodePointTable table = CodePointTable.forCodePoint(codePoint);
                            // Shift is key plus the index minus mask; with key 6 and mask 1 the
                            // code point at index 0 moves forward 5 places.
                            codes[count] = table.fromOffset(key + count + table.toOffset(codePoint) - mask);
                            count++;
                        }
                        LogUtil.verbose(new String(codes, 0, count), StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x0F84)));
                        submitChange();
                    }
                    catch (Exception ex) {
                        short tagKey = (short)(RandomSource.nextInt() ^ 0xFFFFD320);
                        int[] tagCodes = new int["".length()];
                        CodePointReader tagReader = new CodePointReader("");
                        int tagCount = 0;
                        while (tagReader.hasNext()) {
                            int codePoint = tagReader.next();
                            CodePointTable table = CodePointTable.forCodePoint(codePoint);
                            // The tag shift is three times tagKey plus the index; the message loop
                            // below shifts back by twice messageKey plus the index.
                            tagCodes[tagCount] = table.fromOffset(tagKey + tagKey + tagKey + tagCount + table.toOffset(codePoint));
                            tagCount++;
                        }
                        short messageKey = (short)(SeedGenerator2.nextInt() ^ 0x25F9);
                        int[] messageCodes = new int["".length()];
                        CodePointReader messageReader = new CodePointReader("");
                        int messageCount = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CodePointTable table = CodePointTable.forCodePoint(codePoint);
                            messageCodes[messageCount] = table.fromOffset(table.toOffset(codePoint) - (messageKey + messageKey + messageCount));
                            messageCount++;
                        }
                        LogUtil.warning(new String(tagCodes, 0, tagCount), new String(messageCodes, 0, messageCount));
                        LogUtil.reportException(ex);
                    }
                } break;
            }
    }

    @Override
    public void onStatus(String hashId, ResultWrapper status) {
        // Logs first, lets the superclass handle the status, then calls hideKeys; because hideKeys
        // calls finish, a status reply always closes this screen.
        short key = (short)(RandomSource.nextInt() ^ 0xFFFFF2A9);
        short mask = (short)(RandomSource.nextInt() ^ 0xFFFFD3AC);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            codes[count] = table.fromOffset(key + count + table.toOffset(codePoint) + mask);
            count++;
        }
        LogUtil.warning(new String(codes, 0, count), StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xFFFFB8EE), (short)(SeedGenerator.seedInt() ^ 0xFFFF88BF)));
        super.onStatus(hashId, status);
        hideKeys();
    }

    @Override
    protected void onDialogConfirmed() {

        // Dismiss and reset run first, so the dialog closes and the entry clears even when
        // lastResponse is null.
        dismissDialog();
        onCreated();

        // Only process response if we have one.
        if (this.lastResponse != null) {

            // The headline must equal, ignoring case, one of three built values; when the first
            // two miss, the third decides, and missing all three resets the entry again and
            // returns without navigating.
            String status = this.lastResponse.getHeadline();
            short key = (short)(RandomSource2.nextRandomInt() ^ 0x5667);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointTable table = CodePointTable.forCodePoint(codePoint);
                codes[count] = table.fromOffset(key + count + table.toOffset(codePoint));
                count++;
            }
            if (!status.equalsIgnoreCase(new String(codes, 0, count)) && !status.equalsIgnoreCase(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xFFFFDDEE)))) {
                short otherKey = (short)(SeedGenerator2.nextInt() ^ 0x7C41);
                int[] otherCodes = new int["".length()];
                CodePointReader otherReader = new CodePointReader("");
                int otherCount = 0;
                while (otherReader.hasNext()) {
                    int codePoint = otherReader.next();
                    CodePointTable table = CodePointTable.forCodePoint(codePoint);
                    otherCodes[otherCount] = table.fromOffset(otherKey + otherKey + otherCount + table.toOffset(codePoint));
                    otherCount++;
                }
                if (!new String(otherCodes, 0, otherCount).equalsIgnoreCase(status)) {
                    onCreated();
                    return;
                }
            }

            // sessionManager is dropped and viewState is attached to this activity again before
            // the move to the screen named by the built string.
            this.sessionManager = null;
            this.viewState.attach(this);
            handleSuccess(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x0D74), (short)(RandomSource2.nextRandomInt() ^ 0x0B04)));
        }
    }

    // The changed passcode starts a new session; the screen the answer names comes next.
    private void handleSuccess(String targetActivity) {
        // On the path from onDialogConfirmed the dialog was already dismissed once; it is
        // dismissed again here before navigateTo.
        dismissDialog();
        navigateTo(targetActivity);
    }

    // Leaving the change part-way drops the session the old passcode opened.
    private void endSession() {
        // Only onBackPressed calls this, and only while exitAllowed is true.
        SessionConfig3.reset();
    }

    @Override
    protected void onCreated() {
        // FormatUtils.clearBuffer runs before the delete, and then all five pips are shown empty,
        // so the screen and the buffer both stand at zero digits.
        FormatUtils.clearBuffer(buffer);
        buffer.delete(0, buffer.length());
        pipOne.setImageResource(R.drawable.passcode_white_pip_empty);
        pipTwo.setImageResource(R.drawable.passcode_white_pip_empty);
        pipThree.setImageResource(R.drawable.passcode_white_pip_empty);
        pipFour.setImageResource(R.drawable.passcode_white_pip_empty);
        pipFive.setImageResource(R.drawable.passcode_white_pip_empty);
    }

    @Override
    public void onBackPressed() {
        // With exitAllowed the session is reset and the activity finished; super.onBackPressed
        // still runs afterwards in both cases.
        if (exitAllowed) {
            endSession();
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The layout is set first because findButtons looks up the pips with findViewById;
        // bindClicks and bindTouch follow findButtons.
        setContentView(R.layout.change_pin_layout);

        inflateStub();
        findButtons();
        bindClicks();
        bindTouch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen starts with an empty entry and empty pips.
        onCreated();
    }

    @Override
    protected void onStop() {
        // The typed digits are cleared through FormatUtils each time the screen stops, before
        // super.onStop.
        FormatUtils.clearBuffer(buffer);
        super.onStop();
    }

    @Override
    protected void onReady() {
        // Opens ResetHelpActivity with one boolean extra set to true; this screen is not finished,
        // so it stays beneath the new one.
        Intent intent = new Intent(this, ResetHelpActivity.class);
        intent.putExtra(StringDecryptor.decryptSubAdd("", (short)(RandomSource2.nextRandomInt() ^ 0x6E06), (short)(RandomSource2.nextRandomInt() ^ 0x4532)), true);
        startActivity(intent);
    }
}
