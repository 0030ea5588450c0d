/*
 * Builds the business review screen from the current state of the registration edit form and
 * launches it. The spinner's selected position picks a SessionInfo, with position 0 meaning none.
 * The form's values, its details, the two text inputs, the checkbox state and the for-result flag
 * are each stored as an intent extra under a key built at run time. When the host was opened for a
 * result, the review screen is started with request code 99, so its result returns to the host;
 * otherwise it is started plainly.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class LaunchClickListener2 implements View.OnClickListener {
    public final BusinessRegistrationEditActivity host;

    public LaunchClickListener2(BusinessRegistrationEditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        SessionInfo sessionInfo = null;
        // Spinner position 0 stands for no selection, so the list is read at the position minus
        // one; for example, position 3 takes list entry 2.
        if (BusinessRegistrationEditActivity.getSpinner(host).getSelectedItemPosition() != 0) {
            sessionInfo = (SessionInfo) BusinessRegistrationEditActivity.getSessionList(host).get(BusinessRegistrationEditActivity.getSpinner(host).getSelectedItemPosition() - 1);
        }
        // The intent targets BusinessReviewActivity with the host as its context, and every extra
        // is added before the launch at the end.
        Intent intent = new Intent(host, BusinessReviewActivity.class);
        // Extra keys and values are decoded one code point at a time.
        short firstKeySeed = (short) (RandomSource2.nextRandomInt() ^ 32580);
        int[] firstKeyCodes = new int["".length()];
        CharReader firstKeyReader = new CharReader("");
        int firstKeyLength = 0;
        while (firstKeyReader.hasNext()) {
            int code = firstKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // Each key character subtracts the seed plus its index from the cipher key of the code
            // point read, so the position changes the result.
            firstKeyCodes[firstKeyLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (firstKeySeed + firstKeyLength));
            firstKeyLength++;
        }
        String firstKey = new String(firstKeyCodes, 0, firstKeyLength);
        short firstValueSeed = (short) (RandomSource.nextInt() ^ -28043);
        int[] firstValueCodes = new int["".length()];
        CharReader firstValueReader = new CharReader("");
        int firstValueLength = 0;
        while (firstValueReader.hasNext()) {
            int code = firstValueReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // For the value, the seed is added twice along with the index, the reverse of the
            // key's subtraction.
            firstValueCodes[firstValueLength] = codeUnit.decodeChar(firstValueSeed + firstValueSeed + firstValueLength + codeUnit.cipherKey(code));
            firstValueLength++;
        }
        // This first extra pairs a decoded key with a decoded value; every extra after it takes
        // its value from the form or the chosen session.
        intent.putExtra(firstKey, new String(firstValueCodes, 0, firstValueLength));
        String primaryValue = BusinessRegistrationEditActivity.getPrimaryValue(host);
        // The first form value goes under a key from StringDecryptor, and so do the token and the
        // secondary value further down.
        intent.putExtra(StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 22748), (short) (RandomSource2.nextRandomInt() ^ 19271)), primaryValue);
        String token;
        // With no session chosen, the token extra gets a literal empty string, so the key is still
        // put when the spinner is at position 0.
        if (sessionInfo == null) {
            token = "";
        } else {
            token = sessionInfo.getToken();
        }
        intent.putExtra(StringDecryptor.decryptSum("", (short) (RandomSource.nextInt() ^ -14620), (short) (RandomSource.nextInt() ^ -13975)), token);
        String primaryDetail = BusinessRegistrationEditActivity.getDetails(host).getPrimaryDetail();
        short detailKeySeed = (short) (RandomSource2.nextRandomInt() ^ 26377);
        short detailKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 16700);
        int[] detailKeyCodes = new int["".length()];
        CharReader detailKeyReader = new CharReader("");
        int detailKeyLength = 0;
        while (detailKeyReader.hasNext()) {
            int code = detailKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // This key adds a fixed offset after subtracting the seed plus the index, one of
            // several formula variants these loops use.
            detailKeyCodes[detailKeyLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (detailKeySeed + detailKeyLength) + detailKeyOffset);
            detailKeyLength++;
        }
        intent.putExtra(new String(detailKeyCodes, 0, detailKeyLength), primaryDetail);
        // Both text inputs are read through getText().toString(), so an empty field is sent as an
        // empty string rather than being left out.
        String primaryInput = BusinessRegistrationEditActivity.getPrimaryInput(host).getText().toString();
        short primaryInputKeySeed = (short) (RandomSource2.nextRandomInt() ^ 16097);
        short primaryInputKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 20876);
        int[] primaryInputKeyCodes = new int["".length()];
        CharReader primaryInputKeyReader = new CharReader("");
        int primaryInputKeyLength = 0;
        while (primaryInputKeyReader.hasNext()) {
            int code = primaryInputKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // Here the offset is subtracted last, the reverse order of the detail key's formula.
            primaryInputKeyCodes[primaryInputKeyLength] = codeUnit.decodeChar(primaryInputKeySeed + primaryInputKeyLength + codeUnit.cipherKey(code) - primaryInputKeyOffset);
            primaryInputKeyLength++;
        }
        intent.putExtra(new String(primaryInputKeyCodes, 0, primaryInputKeyLength), primaryInput);
        String secondaryInput = BusinessRegistrationEditActivity.getSecondaryInput(host).getText().toString();
        short secondaryInputKeySeed = (short) (RandomSource.nextInt() ^ -3194);
        int[] secondaryInputKeyCodes = new int["".length()];
        CharReader secondaryInputKeyReader = new CharReader("");
        int secondaryInputKeyLength = 0;
        while (secondaryInputKeyReader.hasNext()) {
            int code = secondaryInputKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            secondaryInputKeyCodes[secondaryInputKeyLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (secondaryInputKeySeed + secondaryInputKeySeed + secondaryInputKeySeed + secondaryInputKeyLength));
            secondaryInputKeyLength++;
        }
        intent.putExtra(new String(secondaryInputKeyCodes, 0, secondaryInputKeyLength), secondaryInput);
        // The checkbox state goes in as a boolean extra, so the review screen has to read it with
        // a boolean getter.
        boolean isChecked = BusinessRegistrationEditActivity.getCheckBox(host).isChecked();
        short checkedKeySeed = (short) (RandomSource2.nextRandomInt() ^ 21447);
        int[] checkedKeyCodes = new int["".length()];
        CharReader checkedKeyReader = new CharReader("");
        int checkedKeyLength = 0;
        while (checkedKeyReader.hasNext()) {
            int code = checkedKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            checkedKeyCodes[checkedKeyLength] = codeUnit.decodeChar(checkedKeySeed + checkedKeySeed + checkedKeySeed + checkedKeyLength + codeUnit.cipherKey(code));
            checkedKeyLength++;
        }
        intent.putExtra(new String(checkedKeyCodes, 0, checkedKeyLength), isChecked);
        String secondaryValue = BusinessRegistrationEditActivity.getSecondaryValue(host);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ -32449)), secondaryValue);
        String secondaryDetail = BusinessRegistrationEditActivity.getDetails(host).getSecondaryDetail();
        short secondaryDetailKeySeed = (short) (SeedGenerator2.nextInt() ^ 15448);
        int[] secondaryDetailKeyCodes = new int["".length()];
        CharReader secondaryDetailKeyReader = new CharReader("");
        int secondaryDetailKeyLength = 0;
        while (secondaryDetailKeyReader.hasNext()) {
            int code = secondaryDetailKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            secondaryDetailKeyCodes[secondaryDetailKeyLength] = codeUnit.decodeChar(secondaryDetailKeySeed + secondaryDetailKeyLength + codeUnit.cipherKey(code));
            secondaryDetailKeyLength++;
        }
        intent.putExtra(new String(secondaryDetailKeyCodes, 0, secondaryDetailKeyLength), secondaryDetail);
        // The same isForResult value is stored as an extra and also decides, below, how the review
        // screen is started.
        boolean forResult = BusinessRegistrationEditActivity.isForResult(host);
        short forResultKeySeed = (short) (SeedGenerator2.nextInt() ^ 31061);
        int[] forResultKeyCodes = new int["".length()];
        CharReader forResultKeyReader = new CharReader("");
        int forResultKeyLength = 0;
        while (forResultKeyReader.hasNext()) {
            int code = forResultKeyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // Same subtract-seed-plus-index formula as the first key, with a different seed.
            forResultKeyCodes[forResultKeyLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (forResultKeySeed + forResultKeyLength));
            forResultKeyLength++;
        }
        intent.putExtra(new String(forResultKeyCodes, 0, forResultKeyLength), forResult);
        if (BusinessRegistrationEditActivity.isForResult(host)) {
            // Request code 99 is the code the host sees in onActivityResult when the review screen
            // returns.
            this.host.startActivityForResult(intent, 99);
        } else {
            this.host.startActivity(intent);
        }
    }
}
