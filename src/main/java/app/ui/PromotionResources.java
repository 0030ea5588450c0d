/*
 * Maps promotion keys to Android raw or drawable resource ids and builds local paths for
 * downloaded promotion graphics. selectPromotionRaw turns a key into an internal index in two
 * steps: a hash-code switch whose match is confirmed by string equality, then a second switch that
 * picks a resource, in several cases by comparing the size argument with two decoded size names.
 * Every name it compares against is rebuilt on each call from encoded text, using seeds from
 * KeySeed, MaskSeed, ShiftSeed and OffsetSeed, so nothing is cached between calls. routePromotion
 * and checkKey compare a key, ignoring case, against further decoded names, and hasDownloadedFile
 * checks a local file's existence and size.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.io.File;

/**
 * Holds no fields; the three public helpers other than routePromotion are static, while
 * routePromotion and checkKey need an instance although they read no state.
 */
public class PromotionResources {

    /**
     * Select the appropriate promotion
     */
    public static int selectPromotionRaw(String key, String size) {
        // A blank key stops here with 0 before any name is decoded, so callers must treat 0 as no
        // resource; size is not checked at this point.
        boolean blank = AppUtils2.isBlank(key);
        int result = 0;
        if (blank) {
            return 0;
        }
        // -1 means no confirmed match; it survives into the second switch, whose default branch
        // then returns R.raw.notification_graphic_64.
        int promotionIndex = -1;
        // Matches the key by hash code, then confirms it against the decoded name.
        switch (key.hashCode()) {
            case -2058238601:
                {
                    // The (short) cast keeps only the low 16 bits of the XOR, so the seed lies in
                    // -32768..32767 whatever KeySeed.get() returns.
                    short seed = (short) (KeySeed.get() ^ 0x481e);
                    // One int slot per char of the encoded text; the slots hold code points, which
                    // the String(int[], int, int) constructor in the match check turns back into
                    // text.
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The codec value is raised by three times the seed plus the position, so
                        // equal chars at different positions decode differently; with seed 2, the
                        // char at index 1 is raised by 2+2+2+1 = 7 before fromValue.
                        codes[index] = codec.fromValue(seed + seed + seed + index + codec.toValue(ch));
                        index++;
                    }
                    // Case-sensitive equals rules out a different key that shares this hash code;
                    // on a mismatch promotionIndex stays -1.
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 19;
                    }
                    // The break sits inside the braces but still leaves the switch, so no case
                    // falls through into the next one.
                    break;
                }
            case -1868102373:
                {
                    short seed = (short) (MaskSeed.get() ^ 0xf02);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The reverse of the first case's rule: three seeds plus the position are
                        // subtracted instead of added.
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + seed + seed + index));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 7;
                    }
                    break;
                }
            case -1692651681:
                // The hash-code label only narrows the candidates, and this equality decides;
                // decodePaired takes two seeds derived from the same ShiftSeed value.
                if (key.equals(StringDecoder.decodePaired("", (short) (ShiftSeed.get() ^ 0xfffffaba), (short) (ShiftSeed.get() ^ 0xffff868e)))) {
                    promotionIndex = 17;
                }
                break;
            case -1552404324:
                {
                    short seed = (short) (KeySeed.get() ^ 0x106e);
                    // Two seeds come from one KeySeed value with different XOR constants; each
                    // code is lowered by seed plus position and then raised by seed2.
                    short seed2 = (short) (KeySeed.get() ^ 0x17c2);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // With seed 10, seed2 3 and index 2, the codec value changes by -(10+2)+3
                        // = -9.
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + index) + seed2);
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 16;
                    }
                    break;
                }
            case -1496286617:
                if (key.equals(StringDecoder.decodeAdditive("", (short) (MaskSeed.get() ^ 0x6a19), (short) (MaskSeed.get() ^ 0x3722)))) {
                    promotionIndex = 12;
                }
                break;
            case -1443295275:
                if (key.equals(StringDecoder.decodeDual("", (short) (KeySeed.get() ^ 0x3f77), (short) (KeySeed.get() ^ 0x5815)))) {
                    promotionIndex = 8;
                }
                break;
            case -1439693020:
                {
                    short seed = (short) (MaskSeed.get() ^ 0x5974);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Only two seeds plus the position are added here, against three in the
                        // first case.
                        codes[index] = codec.fromValue(seed + seed + index + codec.toValue(ch));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 20;
                    }
                    break;
                }
            case -1220234975:
                // promotionIndex values do not follow the hash order of the cases, so the assigned
                // index alone, not the case position, selects the resource later.
                if (key.equals(StringDecoder.decodeSingle("", (short) (KeySeed.get() ^ 0x4306)))) {
                    promotionIndex = 14;
                }
                break;
            case -964343818:
                if (key.equals(StringDecoder.decodeXor("", (short) (KeySeed.get() ^ 0x2912)))) {
                    promotionIndex = 13;
                }
                break;
            case -870360752:
                {
                    short seed = (short) (MaskSeed.get() ^ 0x1b00);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + seed + index));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 2;
                    }
                    break;
                }
            case -675320614:
                {
                    // The 0xffff prefix of the constant is lost in the (short) cast, so only the
                    // low 16 bits of ShiftSeed.get() ^ 0x9fbe matter.
                    short seed = (short) (ShiftSeed.get() ^ 0xffff9fbe);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromValue(seed + seed + seed + index + codec.toValue(ch));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 3;
                    }
                    break;
                }
            case -404461245:
                {
                    short seed = (short) (KeySeed.get() ^ 0xc93);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Three seeds plus the position are subtracted; with seed 1 and index 4,
                        // the value drops by 7.
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + seed + seed + index));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 4;
                    }
                    break;
                }
            case -24565655:
                // Indices 9, 11 and 12 all lead to the same phone number pay resource in the
                // second switch.
                if (key.equals(StringDecoder.decodePaired("", (short) (OffsetSeed.get() ^ 0xffffc1be), (short) (OffsetSeed.get() ^ 0xffffa846)))) {
                    promotionIndex = 9;
                }
                break;
            case 2777991:
                if (key.equals(StringDecoder.decodeMixed("", (short) (OffsetSeed.get() ^ 0xffff89cf), (short) (OffsetSeed.get() ^ 0xffffa74c)))) {
                    promotionIndex = 15;
                }
                break;
            case 163695308:
                {
                    short seed = (short) (MaskSeed.get() ^ 0x61bf);
                    short seed2 = (short) (MaskSeed.get() ^ 0x70ad);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Seed, seed2 and the position are all added; with seed 1, seed2 4 and
                        // index 0, the codec value rises by 5.
                        codes[index] = codec.fromValue(seed + index + codec.toValue(ch) + seed2);
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 5;
                    }
                    break;
                }
            case 172603074:
                {
                    short seed = (short) (MaskSeed.get() ^ 0x6c15);
                    short seed2 = (short) (MaskSeed.get() ^ 0x6748);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // This mirrors the case that adds both seeds: seed plus position is
                        // subtracted, and then seed2 is subtracted as well.
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + index) - seed2);
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 22;
                    }
                    break;
                }
            case 281719127:
                if (key.equals(StringDecoder.decodeInverted("", (short) (OffsetSeed.get() ^ 0xffff8dd9)))) {
                    // Index 0 is a real promotion, not a fallback; it maps to the lite upgrade
                    // resource.
                    promotionIndex = 0;
                }
                break;
            case 474898999:
                {
                    short seed = (short) (OffsetSeed.get() ^ 0xffffec1e);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // A single seed plus the position is subtracted; with seed 5 and index 3,
                        // the value drops by 8.
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + index));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 11;
                    }
                    break;
                }
            case 650146967:
                {
                    short seed = (short) (MaskSeed.get() ^ 0x41e7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromValue(seed + index + codec.toValue(ch));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 1;
                    }
                    break;
                }
            case 1210938989:
                {
                    short seed = (short) (OffsetSeed.get() ^ 0xffff82af);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromValue(codec.toValue(ch) - (seed + seed + index));
                        index++;
                    }
                    if (key.equals(new String(codes, 0, index))) {
                        promotionIndex = 6;
                    }
                    break;
                }
            case 1611874142:
                // decodeExtended and decodeKeyed each take a single seed, like decodeSingle,
                // decodeXor and decodeInverted.
                if (key.equals(StringDecoder.decodeExtended("", (short) (KeySeed.get() ^ 0x823)))) {
                    promotionIndex = 18;
                }
                break;
            case 1838755134:
                if (key.equals(StringDecoder.decodeKeyed("", (short) (KeySeed.get() ^ 0x207b)))) {
                    promotionIndex = 21;
                }
                break;
            case 2107988332:
                // Index 10 is the only index that reaches the rewards resource.
                if (key.equals(StringDecoder.decodePaired("", (short) (MaskSeed.get() ^ 0x482a),
                        (short) (MaskSeed.get() ^ 0x36dc)))) {
                    promotionIndex = 10;
                }
                break;
            // An unknown hash code leaves promotionIndex at -1.
            default:
                break;
        }
        // Both size names are decoded on every call, even when the chosen index ignores size,
        // because the second switch reads them in several branches.
        short partialSeed = (short) (MaskSeed.get() ^ 0x458f);
        int[] partialCodes = new int["".length()];
        CharCursor partialCursor = new CharCursor("");
        int partialIndex = 0;
        while (partialCursor.hasNext()) {
            int ch = partialCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // partialSize subtracts twice the seed plus the position, while fullSize below adds
            // the seed plus the position, so the two names come from different rules and seeds.
            partialCodes[partialIndex] = codec.fromValue(codec.toValue(ch) - (partialSeed + partialSeed + partialIndex));
            partialIndex++;
        }
        // The text is bounded by the index count, not by the array length.
        String partialSize = new String(partialCodes, 0, partialIndex);
        short fullSeed = (short) (OffsetSeed.get() ^ 0xffffadd5);
        int[] fullCodes = new int["".length()];
        CharCursor fullCursor = new CharCursor("");
        int fullIndex = 0;
        while (fullCursor.hasNext()) {
            int ch = fullCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fullCodes[fullIndex] = codec.fromValue(fullSeed + fullIndex + codec.toValue(ch));
            fullIndex++;
        }
        String fullSize = new String(fullCodes, 0, fullIndex);
        // size is compared with equalsIgnoreCase, against fullSize first and partialSize second,
        // so a size equal to both would pick the full resource; a null size throws
        // NullPointerException in every branch that reads it.
        switch (promotionIndex) {
            case 0:
                return R.raw.lite_upgrade_promotion;
            case 1:
            // Indices 1 and 2 share one resource set, and any size other than the two names falls
            // back to the groups request pay resource instead of 0.
            case 2:
                return size.equalsIgnoreCase(fullSize) ? R.raw.request_full_144
                        : size.equalsIgnoreCase(partialSize) ? R.raw.request_partial_144 : R.raw.groups_request_pay_promotion;
            // Indices 3 to 6 ignore size entirely.
            case 3:
            case 4:
            case 5:
            case 6:
                return R.raw.business_toolkit_promotion;
            case 7:
                return R.raw.lottery_qr_type_promotion;
            case 8:
                return R.raw.giving_charitydirectory_promotion;
            case 9:
            case 11:
            case 12:
                return R.raw.phone_number_pay_promotion;
            case 10:
                return R.raw.rewards_app_to_web_promotion;
            case 13:
            case 14:
                // Indices 13 and 14 follow the same full, partial and fallback order as 1 and 2,
                // using the member-get-member resources.
                return size.equalsIgnoreCase(fullSize) ? R.raw.mgm_full_144
                        : size.equalsIgnoreCase(partialSize) ? R.raw.mgm_partial_144 : R.raw.membergetmember_promotion;
            case 15:
                return R.raw.pbba_promotion;
            case 16:
                return R.raw.help_graphic_64;
            case 17:
                // Indices 17 to 20 have no size-independent fallback: a size that matches neither
                // name returns result, which is still 0.
                if (size.equalsIgnoreCase(fullSize)) {
                    return R.raw.create_jar_full_144;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    // result is assigned only on a partial match and is then returned below.
                    result = R.raw.create_jar_partial_144;
                }
                return result;
            case 18:
                if (size.equalsIgnoreCase(fullSize)) {
                    return R.raw.order_card_full_144;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    result = R.raw.order_card_partial_144;
                }
                return result;
            case 19:
                if (size.equalsIgnoreCase(fullSize)) {
                    return R.raw.spend_full_144;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    result = R.raw.spend_partial_144;
                }
                return result;
            case 20:
                if (size.equalsIgnoreCase(fullSize)) {
                    return R.raw.buy_devices_full_144;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    result = R.raw.buy_devices_partial_144;
                }
                return result;
            // Indices 21 and 22 return drawable ids rather than raw ids; a full-size match breaks
            // out of the switch to the final return.
            case 21:
                if (size.equalsIgnoreCase(fullSize)) {
                    // Breaking instead of returning is the only route to
                    // R.drawable.closing_full_144 after the switch.
                    break;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    return R.drawable.closing_partial_144;
                }
                // Neither size matched, so the result is 0.
                return result;
            case 22:
                if (size.equalsIgnoreCase(fullSize)) {
                    break;
                }
                if (size.equalsIgnoreCase(partialSize)) {
                    return R.drawable.closing_partial_144;
                }
                return result;
            // Reached for -1, the value left when no key was confirmed.
            default:
                return R.raw.notification_graphic_64;
        }
        // Only cases 21 and 22 break out of the switch, so this line runs only for them with a
        // full size.
        return R.drawable.closing_full_144;
    }

    /**
     * Returns the path to a downloaded promotion graphic.
     *
     * @return The full local system path to the promotion image.
     */
    public static String buildPromotionPath(String pAbsolutePath) {
        // The application's private files directory, from the context that
        // MainApplication2.getAppContext() returns, is the base of the returned path.
        File lFileDir = MainApplication2.getAppContext().getFilesDir();
        short seed = (short) (OffsetSeed.get() ^ 0xffffe97a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each code point is lowered by the seed plus its position to rebuild the text that is
            // stripped from the path.
            codes[index] = codec.fromValue(codec.toValue(ch) - (seed + index));
            index++;
        }
        // replaceAll treats the decoded text as a regular expression and removes every match; a
        // null pAbsolutePath throws NullPointerException here.
        pAbsolutePath = pAbsolutePath.replaceAll(new String(codes, 0, index), "");
        // Five arguments, in order: files dir, separator, a decoded segment, separator and the
        // cleaned path; the decoded format pattern decides how they are placed.
        Object[] formatArgs = {lFileDir, File.separator,
                StringDecoder.decodeInverted("",
                (short) (ShiftSeed.get() ^ 0xffffbb32)), File.separator, pAbsolutePath};
        // String.format throws an IllegalFormatException if the decoded pattern asks for arguments
        // or conversions that these five cannot satisfy.
        return String.format(StringDecoder.decodeDual("", (short) (KeySeed.get() ^ 0x253f),
                (short) (KeySeed.get() ^ 0x6912)), formatArgs);
    }

    // Only compares the key; none of the comparisons has an effect.
    private void checkKey(final String key) {
        // Up to five names are decoded, each one only after the key has differed, ignoring case,
        // from all earlier ones.
        short seed = (short) (OffsetSeed.get() ^ 0xfffff7ec);
        short seed2 = (short) (OffsetSeed.get() ^ 0xffff9432);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromValue(seed + index + codec.toValue(ch) + seed2);
            index++;
        }
        // key must be non-null here; routePromotion checks for null before it calls this method.
        if (!key.equalsIgnoreCase(new String(codes, 0, index))) {
            short seed3 = (short) (KeySeed.get() ^ 0x3cbd);
            short seed4 = (short) (KeySeed.get() ^ 0x4665);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.fromValue(codec.toValue(ch) - (seed3 + index2) + seed4);
                index2++;
            }
            if (!key.equalsIgnoreCase(new String(codes2, 0, index2))) {
                short seed5 = (short) (KeySeed.get() ^ 0x7d0d);
                short seed6 = (short) (KeySeed.get() ^ 0x7ca1);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int index3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes3[index3] = codec.fromValue(seed5 + index3 + codec.toValue(ch) - seed6);
                    index3++;
                }
                // A match on the third name returns early and skips the last two decodes.
                if (key.equalsIgnoreCase(new String(codes3, 0, index3))) {
                    return;
                }
                short seed7 = (short) (KeySeed.get() ^ 0x266e);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int index4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Three seeds plus the position are subtracted, the same rule as
                    // selectPromotionRaw's index 4 case, but with a different seed.
                    codes4[index4] = codec.fromValue(codec.toValue(ch) - (seed7 + seed7 + seed7 + index4));
                    index4++;
                }
                if (!key.equalsIgnoreCase(new String(codes4, 0, index4))) {
                    short seed8 = (short) (OffsetSeed.get() ^ 0xffffd044);
                    int[] codes5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int index5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes5[index5] = codec.fromValue(seed8 + seed8 + seed8 + index5 + codec.toValue(ch));
                        index5++;
                    }
                    if (key.equalsIgnoreCase(new String(codes5, 0, index5))) {}
                }
            }
        }
    }

    /**
     * Returns true if the promotion has been downloaded.
     */
    public static boolean hasDownloadedFile(final RequestBuilder4 pRequestBuilder) {
        // The image url is read as a local file path; nothing is fetched.
        String imageUrl = pRequestBuilder.getImageUrl();
        boolean downloaded = false;
        // The null test uses imageUrl, but the later reads call getImageUrl again, so the builder
        // must return the same value each time.
        if (imageUrl != null && !pRequestBuilder.getImageUrl().isEmpty()) {
            File file = new File(pRequestBuilder.getImageUrl());
            // A file that exists but is empty counts as not downloaded; a 0-byte file returns
            // false.
            if (file.exists() && file.length() > 0L) {
                downloaded = true;
            }
        }
        return downloaded;
    }

    /**
     * A null key does nothing; otherwise key is compared, ignoring case, against a chain of
     * decoded names, and checkKey is called only when it matches none of them. The && chains
     * short-circuit, so each later name is decoded only after every earlier comparison has failed.
     */
    public void routePromotion(final String key, final String promotionType) {
        if (key != null) {
            short seed = (short) (ShiftSeed.get() ^ 0xffffbc4f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Twice the seed plus the position is subtracted, the same rule as partialSize in
                // selectPromotionRaw but with a different seed.
                codes[index] = codec.fromValue(codec.toValue(ch) - (seed + seed + index));
                index++;
            }
            // This first group holds six names, and a match on any one of them ends the method
            // without further decoding.
            if (!key.equalsIgnoreCase(new String(codes, 0, index))
                    && !key.equalsIgnoreCase(StringDecoder.decodeXor("", (short) (OffsetSeed.get() ^ 0xffff80d3)))
                    && !key.equalsIgnoreCase(StringDecoder.decodeSingle("", (short) (ShiftSeed.get() ^ 0xffffdfbc)))
                    && !key.equalsIgnoreCase(StringDecoder.decodeInverted("", (short) (OffsetSeed.get() ^ 0xffffc8b2)))
                    && !key.equalsIgnoreCase(StringDecoder.decodeDual("", (short) (OffsetSeed.get() ^ 0xffffc0c0),
                    (short) (OffsetSeed.get() ^ 0xfffffc4f)))
                    && !key.equalsIgnoreCase(StringDecoder.decodeAdditive("",
                    (short) (ShiftSeed.get() ^ 0xffff9d38), (short) (ShiftSeed.get() ^ 0xfffffe8f)))) {
                short seed2 = (short) (OffsetSeed.get() ^ 0xffff8b47);
                short seed3 = (short) (OffsetSeed.get() ^ 0xffffb196);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes2[index2] = codec.fromValue(codec.toValue(ch) - (seed2 + index2) + seed3);
                    index2++;
                }
                // The second group adds four names: the one rebuilt just above, then those from
                // decodePaired, decodeKeyed and decodeExtended.
                if (!key.equalsIgnoreCase(new String(codes2, 0, index2))
                        && !key.equalsIgnoreCase(StringDecoder.decodePaired("",
                        (short) (MaskSeed.get() ^ 0x5e6f), (short) (MaskSeed.get() ^ 0x49e)))
                        && !key.equalsIgnoreCase(StringDecoder.decodeKeyed("",
                        (short) (OffsetSeed.get() ^ 0xffffe7b5)))
                        && !key.equalsIgnoreCase(StringDecoder.decodeExtended("",
                        (short) (OffsetSeed.get() ^ 0xffffbe60)))) {
                    short seed4 = (short) (OffsetSeed.get() ^ 0xffffc183);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int index3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes3[index3] = codec.fromValue(codec.toValue(ch) - (seed4 + seed4 + index3));
                        index3++;
                    }
                    // The third group checks two names: the loop result and a decodeXor result.
                    if (!key.equalsIgnoreCase(new String(codes3, 0, index3))
                            && !key.equalsIgnoreCase(StringDecoder.decodeXor("", (short) (OffsetSeed.get() ^ 0xffffa277)))) {
                        short seed5 = (short) (MaskSeed.get() ^ 0x1d50);
                        int[] codes4 = new int["".length()];
                        CharCursor cursor4 = new CharCursor("");
                        int index4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes4[index4] = codec.fromValue(codec.toValue(ch) - (seed5 + index4));
                            index4++;
                        }
                        // The last group checks three names before checkKey is reached.
                        if (!key.equalsIgnoreCase(new String(codes4, 0, index4))
                                && !key.equalsIgnoreCase(StringDecoder.decodeInverted("", (short) (KeySeed.get() ^ 0x3a3d)))
                                && !key.equalsIgnoreCase(StringDecoder.decodeDual("", (short) (OffsetSeed.get() ^ 0xffffc4fd),
                                (short) (OffsetSeed.get() ^ 0xffffd2b5)))) {
                            // Reached only when key equals none of the fifteen names above.
                            checkKey(key);
                        }
                    }
                }
            }
        }
    }
}
