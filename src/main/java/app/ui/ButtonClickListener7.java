/*
 * Handles a click on the payment-sent screen by picking one of three paths from the owner
 * activity's state. If a decoded key is in the flags map and the value map maps it to true, the
 * activity finishes. Otherwise, if the session's status equals a decoded value and the session is
 * valid, the typed email, checkbox state and charity name go into a three-slot array, a screen
 * opens, and the array goes to a dispatcher with a decoded action name. In any other case three
 * maps get true entries, one option is removed and another screen is launched.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

public class ButtonClickListener7 implements View.OnClickListener {
    public final PaymentSentActivity2 owner;

    public ButtonClickListener7(PaymentSentActivity2 paymentSentActivity2) {
        this.owner = paymentSentActivity2;
    }

    @Override
    public void onClick(View view) {
        // The finish path needs two things: the key must be in this map, and the value map must
        // return true for it. If either fails, the session is checked instead.
        HashMap<String, Boolean> flags = PaymentSentActivity2.getFlags(owner);
        // Each key is the generator value XOR a constant, cast to short, so only the low 16 bits
        // stay; a generator value of 0 gives key1 = 0x4009.
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x4009);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x830);
        String finishKey = StringDecryptor.decryptSubtract("", key1, key2);
        if (flags.containsKey(finishKey) && PaymentSentActivity2.getValues(owner).get(finishKey)) {
            owner.finish();
        } else {
            // The send path needs both the status match and isValid(); if either fails, control
            // takes the else branch, which marks the maps.
            if (PaymentSentActivity2.getSession(owner).getStatus().equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5c59), (short) (SeedGenerator2.nextInt() ^ 0x5eb7))) && PaymentSentActivity2.getSession(owner).isValid()) {
                PaymentSentActivity2.setValues(owner, new String[3]);
                String recipient = PaymentSentActivity2.getEmailInput(owner).getText().toString().trim();
                // Slot 0 holds the trimmed email text, slot 1 the checkbox state as "true" or
                // "false", and slot 2 the charity name.
                PaymentSentActivity2.getRecipients(owner)[0] = recipient;
                PaymentSentActivity2.getRecipients(owner)[1] = PaymentSentActivity2.getCheckbox(owner).isChecked() + "";
                PaymentSentActivity2.getRecipients(owner)[2] = PaymentSentActivity2.getCharityName(owner);
                short key3 = (short) (RandomSource.nextInt() ^ 0xffff851d);
                short key4 = (short) (RandomSource.nextInt() ^ 0xffffc877);
                String screenName = StringDecryptor.decryptMask("", key3, key4);
                owner.openScreen("", screenName, false);
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(owner);
                String[] recipients = PaymentSentActivity2.getRecipients(owner);
                short actionShift = (short) (SeedGenerator.seedInt() ^ 0xffffc140);
                short actionAdjust = (short) (SeedGenerator.seedInt() ^ 0xfffff644);
                // Decodes the action name one code point at a time. Its CodeUnitType turns it into
                // a char using actionShift + j + cipherKey - actionAdjust, so the key changes with
                // position j. Only the j filled slots become the string.
                int[] actionBuf = new int["".length()];
                CharReader actionReader = new CharReader("");
                int j = 0;
                while (actionReader.hasNext()) {
                    int cp = actionReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(cp);
                    actionBuf[j] = type.decodeChar(actionShift + j + type.cipherKey(cp) - actionAdjust);
                    j++;
                }
                dispatcher.dispatch(new String(actionBuf, 0, j), owner, recipients);
            } else {
                // Each put stores true under a decoded key and overwrites any earlier value for
                // that key.
                HashMap<String, Boolean> m1 = PaymentSentActivity2.getPendingMap(owner);
                short key5 = (short) (RandomSource.nextInt() ^ 0xffff8754);
                String pendingKey = StringDecryptor.decryptMix("", key5);
                Boolean value1 = true;
                m1.put(pendingKey, value1);
                HashMap<String, Boolean> m2 = PaymentSentActivity2.getVisitedMap(owner);
                short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x5092);
                String visitedKey = StringDecryptor.decryptXorMix("", key6);
                Boolean value2 = true;
                m2.put(visitedKey, value2);
                PaymentSentActivity2.getOptionMap(owner).remove(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8f7b)));
                AppUtils2.launchNdScreen(owner);
                HashMap<String, Boolean> m3 = PaymentSentActivity2.getCheckedMap(owner);
                short key7 = (short) (RandomSource.nextInt() ^ 0xffffd637);
                int[] buf3 = new int["".length()];
                CharReader rdr3 = new CharReader("");
                int j3 = 0;
                while (rdr3.hasNext()) {
                    int cp = rdr3.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(cp);
                    // Same decoding as the action name, but the key is only key7 + j, with no
                    // adjustment subtracted.
                    buf3[j3] = type.decodeChar(key7 + j3 + type.cipherKey(cp));
                    j3++;
                }
                String checkedKey = new String(buf3, 0, j3);
                Boolean value3 = true;
                m3.put(checkedKey, value3);
            }
        }
    }
}
