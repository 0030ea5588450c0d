/*
 * Handles a launch from a tapped notification. onCreate cancels the notification whose id arrives
 * in the intent, then uses flags in the shared params map to choose what comes next. It may read
 * the intent extras, show a title and message alert, save credential-like values into params, or
 * dispatch a notification action through ActionDispatcher2. readIntentExtras fills the title,
 * message, primaryExtra and secondaryExtra fields, and showStoredAlert reads those same fields, so
 * every path in onCreate calls readIntentExtras before showStoredAlert. onMessage, onStatus and
 * onActivityResult store results in params and start the next screen, and each string key is built
 * at its call site from a fixed string and a short key.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

/**
 * Handles an opened notification: cancels it, reads its extras and routes to the matching screen.
 */
public class NotificationHandlerActivity extends BaseActivity {

    /**
     * Upper bound on the secondaryExtra length that storeCredentials accepts; a value of 38 or
     * more characters makes the activity finish without storing anything.
     */
    private static final int MAX_NAME_LENGTH = 37;
    /**
     * Upper bound on the primaryExtra length in both storeCredentials and storeToken; for example,
     * a 19-character value fails the check and finishes the activity.
     */
    private static final int MAX_VALUE_LENGTH = 18;
    /**
     * title and message start as empty strings and are replaced by readIntentExtras with the
     * intent extras of the same purpose; showStoredAlert only acts when both are blank.
     */
    private String title = "";
    private String message = "";
    /**
     * Both credential fields are filled by readIntentExtras and reset to empty strings if reading
     * them throws.
     */
    private String secondaryExtra;
    private String primaryExtra;

    /**
     * Forwards the stored notification values to the action dispatcher when no alert is shown.
     */
    private void showStoredAlert() {
        // A dispatch happens only when neither title nor message is present, which is exactly when
        // readIntentExtras showed no alert. If just one of the two is set, there is neither an
        // alert nor a dispatch.
        if(AppUtils2.isBlank(title) && AppUtils2.isBlank(message)){

            /** Get the notification property from the mapper **/
            String processKeyName = StringDecryptor.decodeOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7cc4));
            String processName = "";
            // A missing entry becomes an empty string, so the isBlank test further down chooses
            // notifyWithPayload instead of notifyWithData.
            String processKey = params.get(processKeyName) != null ?
                    (String) params.get(processKeyName) : "";
            // The lookup key is built one code point at a time: CharMapper maps each code point to
            // an index, the index is shifted by nameKey plus its position, and the result is
            // mapped back. The same pattern, with a different shift formula each time, builds most
            // keys in this class.
            short nameKey = (short) (SeedGenerator.seedInt() ^ 0xffffe627);
            int[] nameCodes = new int["".length()];
            CodePointReader nameReader = new CodePointReader("");
            int nameIndex = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                nameCodes[nameIndex] = mapper.fromIndex(nameKey + nameIndex + mapper.toIndex(codePoint));
                nameIndex++;
            }
            // Only the first nameIndex slots are turned into the string, so its length equals the
            // number of code points the reader returned.
            String processNameKey = new String(nameCodes, 0, nameIndex);
            if (params.get(processNameKey) != null) {
                processName = (String) params.get(processNameKey);
            }

            // A non-blank processKey selects the five-part payload of notifyWithData. Otherwise
            // notifyWithPayload sends a four-part payload without the key. Both calls pass a count
            // of 1 and an id of 1.
            if (!AppUtils2.isBlank(processKey)) {
                short vibrateKey = (short) (RandomSource.nextInt() ^ 0xffffca37);
                int[] vibrateCodes = new int["".length()];
                CodePointReader vibrateReader = new CodePointReader("");
                int vibrateIndex = 0;
                while (vibrateReader.hasNext()) {
                    int codePoint = vibrateReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // In this branch the shift is subtracted: the mapped index minus (vibrateKey
                    // plus position).
                    vibrateCodes[vibrateIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (vibrateKey + vibrateIndex));
                    vibrateIndex++;
                }
                // processKey fills the title slot and processName the message slot of
                // notifyWithData.
                notifyWithData(processKey, processName, 1, 1, new String(vibrateCodes, 0, vibrateIndex));
            } else {
                short vibrateKey = (short) (SeedGenerator2.nextInt() ^ 0x7236);
                int[] vibrateCodes = new int["".length()];
                CodePointReader vibrateReader = new CodePointReader("");
                int vibrateIndex = 0;
                while (vibrateReader.hasNext()) {
                    int codePoint = vibrateReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // This shift adds vibrateKey twice plus the position.
                    vibrateCodes[vibrateIndex] = mapper.fromIndex(vibrateKey + vibrateKey + vibrateIndex + mapper.toIndex(codePoint));
                    vibrateIndex++;
                }
                notifyWithPayload(processName, 1, 1, new String(vibrateCodes, 0, vibrateIndex));
            }
        }
    }

    /**
     * Reads the two credential extras, then the title and message extras, and shows a
     * non-cancelable alert when both texts are present. Last, it saves the credential values
     * through storeCredentials or storeToken, depending on which of them are present.
     */
    private void readIntentExtras() {
        Intent in;
        // Only the two credential reads and their logging sit inside the try. If they fail, both
        // fields are reset and the title and message reads below still run.
        try {
            in = getIntent();
            short secondaryKey = (short) (RandomSource2.nextRandomInt() ^ 0x1744);
            int[] secondaryCodes = new int["".length()];
            CodePointReader secondaryReader = new CodePointReader("");
            int secondaryIndex = 0;
            while (secondaryReader.hasNext()) {
                int codePoint = secondaryReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // The shift subtracts twice secondaryKey plus the position.
                secondaryCodes[secondaryIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondaryKey + secondaryKey + secondaryIndex));
                secondaryIndex++;
            }
            secondaryExtra = in.getStringExtra(new String(secondaryCodes, 0, secondaryIndex));
            in = getIntent();
            primaryExtra = in.getStringExtra(StringDecryptor.decodeXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff842)));
            // Each credential extra is logged at verbose level under its own built tag.
            LogUtil.verbose(StringDecryptor.decodeMasked("", (short) (RandomSource2.nextRandomInt() ^ 0x5365)), secondaryExtra);
            LogUtil.verbose(StringDecryptor.decodeIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffb3d6)), primaryExtra);
        } catch (Exception e) {
            // With both fields reset, and title and message also blank, the final branch calls
            // storeCredentials with two empty strings, and that call finishes the activity.
            secondaryExtra = "";
            primaryExtra = "";
        }
        in = getIntent();
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x65f9);
        short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7e27);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Both titleKey plus the position and titleOffset are subtracted from each mapped
            // index.
            titleCodes[titleIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (titleKey + titleIndex) - titleOffset);
            titleIndex++;
        }
        title = in.getStringExtra(new String(titleCodes, 0, titleIndex));
        in = getIntent();
        short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0x2f42);
        short messageOffset = (short) (RandomSource2.nextRandomInt() ^ 0xf9b);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The shift adds messageKey, the position and messageOffset.
            messageCodes[messageIndex] = mapper.fromIndex(messageKey + messageIndex + mapper.toIndex(codePoint) + messageOffset);
            messageIndex++;
        }
        message = in.getStringExtra(new String(messageCodes, 0, messageIndex));
        // The alert needs both texts. Any progress dialog is closed first. The button label comes
        // from decodeWithKeys, and DismissAndFinishListener receives this activity.
        // setCancelable(false) means back or an outside tap cannot close the alert, so it closes
        // only through its button.
        if (!AppUtils2.isBlank(title) && !AppUtils2.isBlank(message)) {
            dismissProgressDialog();
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                            StringDecryptor.decodeWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 0x2f83), (short) (RandomSource2.nextRandomInt() ^ 0x7eab)),new DismissAndFinishListener(this)
                    )
                    .setCancelable(false)
                    .show();
        }

        // Both credentials present: storeCredentials with both. Only primaryExtra present, for
        // example secondary "" and primary "123": storeToken("123"). primaryExtra blank with title
        // and message also blank: storeCredentials with empty strings, which finishes.
        // primaryExtra blank while a title or message is present: nothing is stored.
        if (AppUtils2.isBlank(secondaryExtra) || AppUtils2.isBlank(primaryExtra)) {
            if (!AppUtils2.isBlank(primaryExtra)) {
                storeToken(primaryExtra);
            } else if (AppUtils2.isBlank(title) && AppUtils2.isBlank(message)) {
                storeCredentials("", "");
            }
        } else {
            storeCredentials(secondaryExtra, primaryExtra);
        }
    }

    /**
     * Validates a pair before saving both into params. Each value must be non-blank,
     * secondaryExtra must be at most MAX_NAME_LENGTH characters and primaryExtra at most
     * MAX_VALUE_LENGTH, and both must pass AppUtils2.matchesPattern4. Any failed check finishes
     * the activity and stores nothing.
     */
    private void storeCredentials(String secondaryExtra, String primaryExtra) {
        if (AppUtils2.isBlank(secondaryExtra) || AppUtils2.isBlank(primaryExtra)) {
            finish();
            return;
        }

        // Example: a 40-character secondaryExtra exceeds 37, so the activity finishes even when
        // primaryExtra is valid.
        if (secondaryExtra.length() > MAX_NAME_LENGTH || secondaryExtra.length() <= 0
                || primaryExtra.length() > MAX_VALUE_LENGTH || primaryExtra.length() <= 0) {
            finish();
            return;
        }

        if (AppUtils2.matchesPattern4(secondaryExtra)
                && AppUtils2.matchesPattern4(primaryExtra)) {
            short secondaryKey = (short) (RandomSource.nextInt() ^ 0xffffb71f);
            int[] secondaryCodes = new int["".length()];
            CodePointReader secondaryReader = new CodePointReader("");
            int secondaryIndex = 0;
            while (secondaryReader.hasNext()) {
                int codePoint = secondaryReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // This shift subtracts three times secondaryKey plus the position.
                secondaryCodes[secondaryIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondaryKey + secondaryKey + secondaryKey + secondaryIndex));
                secondaryIndex++;
            }
            // The two values go into params under separate keys, so both are stored together or,
            // if any check fails, neither is.
            params.put(new String(secondaryCodes, 0, secondaryIndex), secondaryExtra);
            params.put(StringDecryptor.decode("", (short) (SeedGenerator2.nextInt() ^ 0x5b8a)), primaryExtra);
        } else {
            finish();
        }
    }

    /**
     * Applies the same checks as storeCredentials to a single value: non-blank, at most
     * MAX_VALUE_LENGTH characters, and passing matchesPattern4. Example: a 20-character value is
     * longer than 18, so the activity finishes and nothing is stored.
     */
    private void storeToken(String primaryExtra) {
        if (AppUtils2.isBlank(primaryExtra)) {
            finish();
            return;
        }
        if (primaryExtra.length() > MAX_VALUE_LENGTH || primaryExtra.length() <= 0) {
            finish();
            return;
        }
        if (AppUtils2.matchesPattern4(primaryExtra)) {
            short tokenKey = (short) (SeedGenerator2.nextInt() ^ 0x7f95);
            short tokenOffset = (short) (SeedGenerator2.nextInt() ^ 0x7249);
            int[] tokenCodes = new int["".length()];
            CodePointReader tokenReader = new CodePointReader("");
            int tokenIndex = 0;
            while (tokenReader.hasNext()) {
                int codePoint = tokenReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // The shift adds tokenKey and the position and subtracts tokenOffset.
                tokenCodes[tokenIndex] = mapper.fromIndex(tokenKey + tokenIndex + mapper.toIndex(codePoint) - tokenOffset);
                tokenIndex++;
            }
            params.put(new String(tokenCodes, 0, tokenIndex), primaryExtra);
        } else {
            finish();
        }
    }

    /**
     * Shows a progress dialog with a built message, then packs the five arguments into a String
     * array in a fixed order: title, message, count, id, vibrate. It saves that array in params
     * and hands it to ActionDispatcher2 together with this activity and a built action name.
     */
    private void notifyWithData(String title, String message, int notificationCount, int notificationId, String vibrate) {
        short progressKey = (short) (RandomSource2.nextRandomInt() ^ 0x418d);
        short progressOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2d8);
        int[] progressCodes = new int["".length()];
        CodePointReader progressReader = new CodePointReader("");
        int progressIndex = 0;
        while (progressReader.hasNext()) {
            int codePoint = progressReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            progressCodes[progressIndex] = mapper.fromIndex(progressKey + progressIndex + mapper.toIndex(codePoint) - progressOffset);
            progressIndex++;
        }
        showProgressDialog("", new String(progressCodes, 0, progressIndex), false);
        // The numbers become strings through String.valueOf, so a count of 1 and an id of 1 are
        // stored as "1" and "1".
        String[] payload = new String[]{title, message, String.valueOf(notificationCount), String.valueOf(notificationId), vibrate};
        short payloadKey = (short) (RandomSource2.nextRandomInt() ^ 0x403e);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadIndex = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            payloadCodes[payloadIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (payloadKey + payloadKey + payloadKey + payloadIndex));
            payloadIndex++;
        }
        // The same array object is stored in params and passed to dispatch.
        params.put(new String(payloadCodes, 0, payloadIndex), payload);
        ActionDispatcher2.getInstance(this).dispatch(StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xffff96d4)), this, payload);
    }

    /**
     * Works like notifyWithData without the title slot. The payload has four entries (message,
     * count, id, vibrate) and uses its own params key and action name.
     */
    private void notifyWithPayload(String message, int notificationCount, int notificationId, String vibrate) {
        showProgressDialog("", StringDecryptor.decodeInterleaved("", (short) (SeedGenerator2.nextInt() ^ 0x3a7),
                (short) (SeedGenerator2.nextInt() ^ 0x778f)), false);
        String[] payload = new String[]{message, String.valueOf(notificationCount), String.valueOf(notificationId), vibrate};
        short payloadKey = (short) (SeedGenerator2.nextInt() ^ 0x26e0);
        short payloadOffset = (short) (SeedGenerator2.nextInt() ^ 0x70b7);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadIndex = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            payloadCodes[payloadIndex] = mapper.fromIndex(payloadKey + payloadIndex + mapper.toIndex(codePoint) + payloadOffset);
            payloadIndex++;
        }
        params.put(new String(payloadCodes, 0, payloadIndex), payload);
        ActionDispatcher2.getInstance(this).dispatch(StringDecryptor.decodeWithKeys("", (short) (RandomSource.nextInt() ^ 0xffffec90), (short) (RandomSource.nextInt() ^ 0xffffb476)), this, payload);
    }

    /**
     * Handles the reply for one action id, compared ignoring case; any other id goes to the
     * BaseActivity handler. On a match it stores the result's footer and secondary value in params
     * and removes one entry. It then opens EnterCodeActivity when a stored Boolean flag is true,
     * otherwise HomeActivity, and finishes.
     */
    @Override
    public void onMessage(String actionId, String actionSubId, ResultWrapper resultWrapper) {
        if (actionId.equalsIgnoreCase(StringDecryptor.decodeRotated("", (short) (RandomSource2.nextRandomInt() ^ 0x3f5a)))) {
            params.put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8e34)), resultWrapper.getFooter());
            String secondary = resultWrapper.getSecondary();
            short secondaryKey = (short) (RandomSource2.nextRandomInt() ^ 0x67f0);
            int[] secondaryCodes = new int["".length()];
            CodePointReader secondaryReader = new CodePointReader("");
            int secondaryIndex = 0;
            while (secondaryReader.hasNext()) {
                int codePoint = secondaryReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                secondaryCodes[secondaryIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondaryKey + secondaryKey + secondaryIndex));
                secondaryIndex++;
            }
            params.put(new String(secondaryCodes, 0, secondaryIndex), secondary);
            short removedKey = (short) (SeedGenerator.seedInt() ^ 0xfffffc77);
            int[] removedCodes = new int["".length()];
            CodePointReader removedReader = new CodePointReader("");
            int removedIndex = 0;
            while (removedReader.hasNext()) {
                int codePoint = removedReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                removedCodes[removedIndex] = mapper.fromIndex(removedKey + removedIndex + mapper.toIndex(codePoint));
                removedIndex++;
            }
            params.remove(new String(removedCodes, 0, removedIndex));

            String enterCodeKey = StringDecryptor.decodeMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffbc4d));
            Intent intent;
            // containsKey is checked before the cast, and a key that is present with the value
            // false routes to HomeActivity.
            if (params.containsKey(enterCodeKey) && (Boolean) params.get(enterCodeKey)) {
                intent = new Intent(this, EnterCodeActivity.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of the target activity
                // to the front instead of creating another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                short extraKey = (short) (SeedGenerator2.nextInt() ^ 0x48df);
                int[] extraCodes = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraIndex = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    extraCodes[extraIndex] = mapper.fromIndex(extraKey + extraKey + extraIndex + mapper.toIndex(codePoint));
                    extraIndex++;
                }
                // EnterCodeActivity receives a true boolean extra under a built name.
                intent.putExtra(new String(extraCodes, 0, extraIndex), true);
            } else {
                intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(intent);
            // Finishing right after startActivity keeps this handler out of the back stack.
            finish();
        } else {
            super.onMessage(actionId, actionSubId, resultWrapper);
        }
    }

    /**
     * Always runs the BaseActivity handling first. For a matching action id it casts the payload
     * to PaymentState and stores it, plus a built string, in params. It then opens
     * PayReviewActivity for a result with request code 905, passing the state's loading flag and
     * one boolean extra copied from the launching intent.
     */
    @Override
    public void onStatus(String actionId, ResultWrapper resultBundle) {
        super.onStatus(actionId, resultBundle);
        short actionKey = (short) (SeedGenerator2.nextInt() ^ 0x4297);
        short actionOffset = (short) (SeedGenerator2.nextInt() ^ 0x1f00);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionIndex = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            actionCodes[actionIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionKey + actionIndex) - actionOffset);
            actionIndex++;
        }
        if (actionId.equalsIgnoreCase(new String(actionCodes, 0, actionIndex))) {
            PaymentState state = (PaymentState) resultBundle.getPayload();
            params.put(StringDecryptor.decodeScrambled("", (short) (RandomSource.nextInt() ^ 0xffffd087), (short) (RandomSource.nextInt() ^ 0xffffcfe3)), state);
            short stateKey = (short) (SeedGenerator.seedInt() ^ 0xffffe057);
            short stateOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd9ef);
            int[] stateCodes = new int["".length()];
            CodePointReader stateReader = new CodePointReader("");
            int stateIndex = 0;
            while (stateReader.hasNext()) {
                int codePoint = stateReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                stateCodes[stateIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (stateKey + stateIndex) + stateOffset);
                stateIndex++;
            }
            params.put(new String(stateCodes, 0, stateIndex), StringDecryptor.decodeBlended("", (short) (RandomSource.nextInt() ^ 0xfffff30f), (short) (RandomSource.nextInt() ^ 0xffffd2fa)));

            Intent intent = new Intent(this, PayReviewActivity.class);
            intent.putExtra(StringDecryptor.decodeRotated("", (short) (SeedGenerator2.nextInt() ^ 0x6505)), state.isLoading());
            Intent sourceIntent = getIntent();
            short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0x395e);
            int[] extraCodes = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraIndex = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                extraCodes[extraIndex] = mapper.fromIndex(extraKey + extraKey + extraKey + extraIndex + mapper.toIndex(codePoint));
                extraIndex++;
            }
            String extraName = new String(extraCodes, 0, extraIndex);
            // The extra is read and written under the same name, so its value is copied through;
            // when the launching intent lacks it, true is passed.
            intent.putExtra(extraName, sourceIntent.getBooleanExtra(extraName, true));
            // onActivityResult branches on resultCode only, so this request code 905 is not
            // checked when the result comes back.
            startActivityForResult(intent, 905);
        }

    }

    /**
     * Routes on resultCode: 905 sets the code screen status, stores 905 and goes to HomeActivity;
     * 904 does the same with 904 but opens EnterCodeActivity; 907 passes 907 back to this
     * activity's caller; 99 removes one params entry and opens EnterCodeActivity without setting
     * the status; 910 opens PaymentSentActivity. Any other code, such as RESULT_CANCELED (0),
     * leaves this activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x1e39);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagCodes[tagIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagKey + tagKey + tagIndex));
            tagIndex++;
        }
        // A built value is logged under a built tag before any branch is taken, and the 905 and
        // 904 branches log it again under phoneOrEmailKey.
        String resultLogTag = new String(tagCodes, 0, tagIndex);
        short valueKey = (short) (RandomSource2.nextRandomInt() ^ 3);
        int[] valueCodes = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            valueCodes[valueIndex] = mapper.fromIndex(valueKey + valueIndex + mapper.toIndex(codePoint));
            valueIndex++;
        }
        String phoneOrEmailCodeKeyNewValue = new String(valueCodes, 0, valueIndex);
        LogUtil.verbose(resultLogTag, phoneOrEmailCodeKeyNewValue);
        String phoneOrEmailKey = StringDecryptor.decodeMasked("", (short) (SeedGenerator.seedInt() ^ 0xfffffe04));
        String phoneOrEmailCodeKey = StringDecryptor.decodeIndexed("", (short) (RandomSource2.nextRandomInt() ^ 0xe0c));
        String codeScreenStatusKey = StringDecryptor.decodeInterleaved("", (short) (SeedGenerator.seedInt() ^ 0xffffc2f5), (short) (SeedGenerator.seedInt() ^ 0xffff8e6d));
        if (resultCode == 905) {
            params.put(codeScreenStatusKey, true);
            params.put(phoneOrEmailCodeKey, 905);
            LogUtil.verbose(phoneOrEmailKey, phoneOrEmailCodeKeyNewValue);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            // These names and values are built only outside the 905 branch, and only the 904 and
            // 99 branches use them.
            short newValKey = (short) (RandomSource.nextInt() ^ 0xffffae54);
            short newValOffset = (short) (RandomSource.nextInt() ^ 0xfffffdbe);
            int[] newValCodes = new int["".length()];
            CodePointReader newValReader = new CodePointReader("");
            int newValIndex = 0;
            while (newValReader.hasNext()) {
                int codePoint = newValReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                newValCodes[newValIndex] = mapper.fromIndex(newValKey + newValIndex + mapper.toIndex(codePoint) + newValOffset);
                newValIndex++;
            }
            String codeKeyNewVal = new String(newValCodes, 0, newValIndex);
            short newValueKey = (short) (SeedGenerator.seedInt() ^ 0xfffff1cf);
            short newValueOffset = (short) (SeedGenerator.seedInt() ^ 0xffffba1e);
            int[] newValueCodes = new int["".length()];
            CodePointReader newValueReader = new CodePointReader("");
            int newValueIndex = 0;
            while (newValueReader.hasNext()) {
                int codePoint = newValueReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                newValueCodes[newValueIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (newValueKey + newValueIndex) + newValueOffset);
                newValueIndex++;
            }
            String codeKeyNewValue = new String(newValueCodes, 0, newValueIndex);
            String isUserAlreadyRegisteredKey = StringDecryptor.decodeBlended("", (short) (SeedGenerator2.nextInt() ^ 0x26cb), (short) (SeedGenerator2.nextInt() ^ 0x29c9));
            if (resultCode == 904) {
                params.put(codeScreenStatusKey, true);
                params.put(phoneOrEmailCodeKey, 904);
                LogUtil.verbose(phoneOrEmailKey, phoneOrEmailCodeKeyNewValue);
                Intent intent = new Intent(this, EnterCodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // isUserAlreadyRegisteredKey carries true, and codeKeyNewValue is the extra name
                // under which codeKeyNewVal is passed.
                intent.putExtra(isUserAlreadyRegisteredKey, true);
                intent.putExtra(codeKeyNewValue, codeKeyNewVal);
                startActivity(intent);
                finish();
            } else if (resultCode == 907) {
                setResult(907);
                finish();
            } else if (resultCode == 99) {
                // Unlike 904, this branch removes a params entry and leaves codeScreenStatusKey
                // and phoneOrEmailCodeKey unchanged.
                params.remove(StringDecryptor.decodeRotated("", (short) (SeedGenerator.seedInt() ^ 0xffff9219)));
                Intent intent = new Intent(this, EnterCodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra(isUserAlreadyRegisteredKey, true);
                intent.putExtra(codeKeyNewValue, codeKeyNewVal);
                startActivity(intent);
                finish();
            } else if (resultCode == 910) {
                startActivity(new Intent(this, PaymentSentActivity.class));
                finish();
            }
        }

    }

    /**
     * Loads the layout, cancels the tapped notification, and then branches on stored flags to
     * choose between reading the extras, showing the stored alert and leaving for another screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapp_notification_handler);
        short serviceKey = (short) (RandomSource2.nextRandomInt() ^ 0x1bf);
        int[] serviceCodes = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceIndex = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            serviceCodes[serviceIndex] = mapper.fromIndex(serviceKey + serviceKey + serviceKey + serviceIndex + mapper.toIndex(codePoint));
            serviceIndex++;
        }
        // getSystemService is called with the built service name, and its result is cast to
        // NotificationManager.
        NotificationManager notificationManager = (NotificationManager) getSystemService(new String(serviceCodes, 0, serviceIndex));
        // The notification id is an int extra, and -1 is used when the extra is missing.
        notificationManager.cancel(getIntent().getIntExtra(StringDecryptor.decodeOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x5943)), -1));
        Boolean isAppOpen = (Boolean) params.get(StringDecryptor.decodeXor("", (short) (RandomSource.nextInt() ^ 0xffffa526)));
        // When the app-open flag is false, the extras are read (which may show the alert or store
        // values), AlterUserActivity is started and this activity finishes.
        if(!isAppOpen){
            readIntentExtras();
            startActivity(new Intent(this, AlterUserActivity.class));
            finish();
        }
        else {
            String isLoadedKey = StringDecryptor.decodeMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffdd6b));
            // The null check makes a missing loaded flag count as false, which leads to the last
            // branch.
            if ((params.get(isLoadedKey) != null) && (boolean) params.get(isLoadedKey)) {
                LogUtil.verbose(StringDecryptor.decodeIndexed("", (short) (SeedGenerator2.nextInt() ^ 0x6a66)),
                        StringDecryptor.decodeInterleaved("", (short) (SeedGenerator2.nextInt() ^ 0x18c3), (short) (SeedGenerator2.nextInt() ^ 0x5c5)));

                short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x711b);
                short flagOffset = (short) (SeedGenerator2.nextInt() ^ 0x104);
                int[] flagCodes = new int["".length()];
                CodePointReader flagReader = new CodePointReader("");
                int flagIndex = 0;
                while (flagReader.hasNext()) {
                    int codePoint = flagReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    flagCodes[flagIndex] = mapper.fromIndex(flagKey + flagIndex + mapper.toIndex(codePoint) + flagOffset);
                    flagIndex++;
                }
                // A true flag re-reads the extras only when either of the two params entries below
                // is missing, and then calls showStoredAlert with whatever the fields hold. A
                // false flag reads the extras and finishes without an alert or dispatch.
                if ((Boolean) params.get(new String(flagCodes, 0, flagIndex))) {
                    short elapsedKey = (short) (SeedGenerator.seedInt() ^ 0xffff8587);
                    short elapsedOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa9e2);
                    int[] elapsedCodes = new int["".length()];
                    CodePointReader elapsedReader = new CodePointReader("");
                    int elapsedIndex = 0;
                    while (elapsedReader.hasNext()) {
                        int codePoint = elapsedReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        elapsedCodes[elapsedIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (elapsedKey + elapsedIndex) + elapsedOffset);
                        elapsedIndex++;
                    }
                    String elapsedRealtimeKey = new String(elapsedCodes, 0, elapsedIndex);
                    if (params.get(elapsedRealtimeKey) == null || params.get(StringDecryptor.decodeBlended("",
                            (short) (RandomSource.nextInt() ^ 0xffffdd0b), (short) (RandomSource.nextInt() ^ 0xffffad83))) == null) {
                        readIntentExtras();
                    }
                    showStoredAlert();
                } else {
                    readIntentExtras();
                    finish();
                }
            } else {
                // When not loaded, the extras are read first so that showStoredAlert sees the
                // current title and message.
                readIntentExtras();
                showStoredAlert();
            }

        }
    }
}
