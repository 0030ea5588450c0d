/*
 * Handles a dialog click by building a URI text and opening it with a matching activity. The text
 * is made from pieces computed in place, the name from the fragment's expiry info and a value from
 * the fragment's state map. If no activity can handle the URI, an alert is shown. If any step
 * throws, it falls back to a package launch intent that carries one extra, or shows the same alert
 * when that intent is missing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public class MarketLaunchListener implements DialogInterface.OnClickListener {
    public final PaymentReviewFragment2 fragment;

    public MarketLaunchListener(PaymentReviewFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each loop of this kind builds a string by passing every code point through its
        // CodeUnitType with the key and the running index. This one becomes the last argument to
        // showAlertFor.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x45a4);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x25db);
        int[] chars = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[index] = unit.decodeChar(key + index + unit.cipherKey(codePoint) + key2);
            index++;
        }
        String tokenIdPrefix = new String(chars, 0, index);
        // This value is the other alert argument and is used by both failure branches.
        String mobileAgent = StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x197d),
                (short) (KeyProvider3.nextInt() ^ 0x7229));
        String serviceName = PaymentReviewFragment2.getExpiryInfo(fragment).getName();
        // The builder puts the URI together in this order: a leading piece, the service name, a
        // fixed piece, the state-map value, and then three more pieces.
        StringBuilder tokenIdBuilder = new StringBuilder();
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x2d95);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x60e3);
        int[] chars3 = new int[""
                .length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars3[index3] = unit.decodeChar(key3 + index3 + unit.cipherKey(codePoint) - key4);
            index3++;
        }
        String  tokenIdSuffix= (new String(chars3, 0, index3));
        tokenIdBuilder.append(tokenIdSuffix
                ).append(serviceName
                ).append(StringDecryptor.decryptAdd("",
                (short) (RandomSource2.nextRandomInt() ^ 0x58bc)));
        // The map is raw. A missing key gives null, and StringBuilder.append writes null as the
        // text "null", so the URI still gets built.
        HashMap stateMap = PaymentReviewFragment2.getStateMap(fragment);
        short mapKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x3cc6);
        int[] charsKey = new int[""
                .length()];
        CharReader readerKey = new CharReader("");
        int indexKey = 0;
        while (readerKey.hasNext()) {
            int codePoint = readerKey.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            charsKey[indexKey] = unit.decodeChar(mapKeySeed + mapKeySeed + mapKeySeed + indexKey + unit.cipherKey(codePoint));
            indexKey++;
        }
        Object tokenId = stateMap.get(new String(charsKey, 0, indexKey));
        tokenIdBuilder.append(tokenId);
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x433);
        int[] chars5 = new int[""
                .length()];
        CharReader reader5 = new CharReader("");
        int index5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars5[index5] = unit.decodeChar(unit.cipherKey(codePoint) - (key5 + key5 + index5));
            index5++;
        }
        String invoiceNumberKey = new String(chars5, 0, index5);
        tokenIdBuilder.append(invoiceNumberKey)
                .append(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4c37)));

        Intent webIntent;
        short key6 = (short) (KeyProvider3.nextInt() ^ 0x1613);
        int[] chars6 = new int[""
                .length()];
        CharReader reader6 = new CharReader("");
        int index6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars6[index6] = unit.decodeChar(unit.cipherKey(codePoint) - (key6 + index6));
            index6++;
        }
        String paymentDetails = new String(chars6, 0, index6);
        tokenIdBuilder.append(paymentDetails);
        // This value becomes the action of the intent built from the URI.
        String mobileCode = StringDecryptor.decryptRotate("", (short) (KeyProvider3.nextInt() ^ 0x2fde));
        // Any exception thrown while parsing, querying or starting the activity goes to the
        // package-launch fallback instead of being propagated.
        try {
            Uri paymentInfoUrl = Uri.parse(tokenIdBuilder.toString());
            webIntent = new Intent(mobileCode, paymentInfoUrl);

            // With flags 0, the list holds the activities able to handle the intent. An empty list
            // means nothing can open the URI.
            List<ResolveInfo> webActivities = fragment.getActivity()
                    .getPackageManager().queryIntentActivities(webIntent, 0);
            if (webActivities.size() > 0) {
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 200 is the same on both launch paths, so the result handler cannot
                // tell them apart by code.
                fragment.startActivityForResult(webIntent, 200);
            } else {
                PaymentReviewFragment2.showAlertFor(fragment, mobileAgent, tokenIdPrefix);
            }
        } catch (Exception e) {
            // Fall back to launching the package directly
            Intent launchIntent =
                    fragment.getActivity().getPackageManager().getLaunchIntentForPackage(
                            StringDecryptor.decryptSubtract("",
                                    (short) (KeyProvider3.nextInt() ^ 0x6a7d), (short) (KeyProvider3.nextInt() ^ 0x1089)));
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. In that case the same alert as the no-handler case is shown.
            if (launchIntent != null) {
                short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x5569);
                short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x55cb);
                String paymentInfoKey = StringDecryptor.decryptOffset("", key7, key8);
                String paymentOption = StringDecryptor.decryptMask("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x40ff),
                        (short) (RandomSource2.nextRandomInt() ^ 0x4d30));
                // The extra's key and value are computed only for this fallback intent.
                launchIntent.putExtra(paymentInfoKey, paymentOption);
                fragment.startActivityForResult(launchIntent, 200);
            } else {
                PaymentReviewFragment2.showAlertFor(fragment, mobileAgent, tokenIdPrefix);
            }
        }
    }

}
