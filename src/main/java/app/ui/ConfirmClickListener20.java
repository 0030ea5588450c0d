/*
 * Builds a parameter table from the owning business review screen when clicked, holding its
 * reference, phone, website and alternate-address flag, and sends it through that screen's
 * ActionDispatcher2. Every table key and the action name are produced at click time, either by
 * StringDecryptor calls or by character loops over CodeUnitType. The screen's empty progress
 * indicator is shown before the dispatch.
 */
package app.ui;

import android.view.View;

import java.util.Hashtable;

public class ConfirmClickListener20
implements View.OnClickListener {
    /**
     * Screen that supplies the values read on click; it is also passed to dispatch as the
     * receiving activity.
     */
    public final BusinessReviewActivity owner;

    public ConfirmClickListener20(BusinessReviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A Hashtable accepts no null keys or values, so a null from any getter below, the Boolean
        // flag included, makes put throw NullPointerException and stops the dispatch.
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        String payload = BusinessReviewActivity.getReference(this.owner);
        params.put(StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 28265)), payload);
        String phone = BusinessReviewActivity.getPhone(this.owner);
        params.put(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 54205), (short)(RandomSource.nextInt() ^ 48567)), phone);
        String website = BusinessReviewActivity.getWebsite(this.owner);
        // The website key is built one code unit at a time: CodeUnitType.forCodePoint classifies
        // each unit read, and decodeChar turns the sum of both keys, the unit's position and the
        // type's cipherKey into the output code.
        short websiteKey1 = (short)(RandomSource2.nextRandomInt() ^ 0x1f15);
        short websiteKey2 = (short)(RandomSource2.nextRandomInt() ^ 0x75dc);
        int[] websiteCodes = new int["".length()];
        CharReader websiteReader = new CharReader("");
        // Counts the slots actually filled, so the new String below takes only that many codes
        // from the array, which is sized to the source string.
        int websiteLength = 0;
        while (websiteReader.hasNext()) {
            int c = websiteReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            websiteCodes[websiteLength] = type.decodeChar(websiteKey1 + websiteLength + type.cipherKey(c) + websiteKey2);
            websiteLength++;
        }
        params.put(new String(websiteCodes, 0, websiteLength), website);
        Boolean useAltAddress = BusinessReviewActivity.isUseAltAddress(this.owner);
        params.put(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 14573), (short)(RandomSource2.nextRandomInt() ^ 27706)), useAltAddress);
        // The progress indicator appears before the dispatch so it shows while the request is in
        // flight; this listener never hides it.
        this.owner.showEmptyProgress();
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.owner);
        BusinessReviewActivity activity = this.owner;
        // The action name comes from the same kind of loop as the website key, except that the
        // second key is subtracted rather than added.
        short actionKey1 = (short)(SeedGenerator.seedInt() ^ 0xffffdd3a);
        short actionKey2 = (short)(SeedGenerator.seedInt() ^ 0xffff863c);
        int[] actionCodes = new int["".length()];
        CharReader actionReader = new CharReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int c = actionReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            actionCodes[actionLength] = type.decodeChar(actionKey1 + actionLength + type.cipherKey(c) - actionKey2);
            actionLength++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionLength), activity, params);
    }
}
