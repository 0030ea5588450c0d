/*
 * Builds and fills Android list rows for account and status screens, and maps a status string to a
 * drawable, colour and text resource. addAccountItems inflates one row per AccountDetail into a
 * caller-supplied ViewGroup, while bindTitleValue and bindStatusRow fill an existing row and then
 * set its content description from a format string decoded at call time. The three status lookups
 * share one scheme: lowercase the input, pick a case by hash code, confirm it with a string
 * comparison, and turn the match into an index from 0 to 8. Each index then picks a resource, and
 * the hash-to-index mapping is the same in all three lookups. The STATUS_* constants are filled
 * once, when the class is first used.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class AccountViews {

    /**
     * Does nothing for a null record or for one whose getPayer() is not ActionType.TYPE_A.
     * Otherwise the record's item list goes to PotStyleUtils.assignPotNames, which receives the
     * list returned by getItems, not a copy made here.
     */
    public static void notifyIfError(PaymentRecord paymentRecord) {
        if (paymentRecord == null || paymentRecord.getPayer() != ActionType.TYPE_A) {
            return;
        }
        List<AccountDetail> rows = paymentRecord.getItems();
        PotStyleUtils.assignPotNames(rows);
    }

    /**
     * Appends one inflated row per item in list order to listItems, without removing existing
     * children, so calling it twice for the same list shows every account twice. An empty list
     * adds nothing, and a null list or null element throws NullPointerException before any later
     * rows are added.
     */
    public static void addAccountItems(ViewGroup listItems, List<AccountDetail> items) {
        // The inflater comes from the container's context so the rows pick up the same theme as
        // the list they join.
        final LayoutInflater inflater = LayoutInflater.from(listItems.getContext());
        for (int i = 0; i < items.size(); i++) {
            final AccountDetail item = items.get(i);
            // With a null root the layout's own layout_* attributes on its top view are not
            // applied, and addView later gives the row the container's default layout params.
            final View view = inflater.inflate(R.layout.accounts_accessed_item, null);
            final AccessibleTextView accountName = (AccessibleTextView) view.findViewById(R.id.tv_accounts_name);
            final AccessibleTextView accountDetails = (AccessibleTextView) view.findViewById(R.id.tv_account_details);
            // Only primary items get the name/number pair and have the details view made visible.
            // For other items that view keeps whatever visibility and text the layout gives it.
            if (item.isPrimary()) {
                String accountDetailsStr = UserHelper.formatPair(item.getName(), item.getNumber());
                accountDetails.setVisibility(View.VISIBLE);
                accountDetails.setText(accountDetailsStr);
            }
            // The category, not getName(), is what goes into the name view. For primary items the
            // name appears only inside the details text.
            accountName.setText(item.getCategory());
            listItems.addView(view);
        }
    }

    /**
     * Filled exactly once in the static initializer below, each by its own decoding routine and
     * key, so none can be read before class initialization finishes.
     */
    private static final String STATUS_ONGOING;
    private static final String STATUS_APPROVED;
    private static final String STATUS_APPROVED_COMPLETED;
    private static final String STATUS_ACTIVE;
    private static final String STATUS_PENDING;
    private static final String STATUS_EXPIRING;
    private static final String STATUS_EXPIRED;
    private static final String STATUS_DECLINED;
    private static final String STATUS_CANCELED;

    // The constants are kept encoded and decoded when the class loads.
    static {
        {
            // The cast keeps only the low 16 bits, so the 0xffff in the upper half of the constant
            // has no effect on the key. The key is the low half of CipherSeed.value() XOR 0xb7e0,
            // read as a signed short.
            short key = (short) (CipherSeed.value() ^ 0xffffb7e0);
            short offset = (short) (CipherSeed.value() ^ 0xffffdb12);
            // The array is sized to the literal's char count. Because a code point uses one or two
            // chars, count can never exceed that size, and only the first count entries are turned
            // into the string.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by the key plus its position and minus offset. For
                // example, with key 10 and offset 4, the character at count 2 whose toInt value is
                // 100 becomes 100 + 10 + 2 - 4 = 108 before fromInt maps it back.
                codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) - offset);
                count++;
            }
            STATUS_ONGOING = new String(codes, 0, count);
        }
        {
            short key = (short) (CipherSalt.value() ^ 0x2ed0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // This block subtracts instead of adding: three times the key plus the position.
                // With key 5, position 1 and a toInt value of 120, the result is 120 - (15 + 1) =
                // 104.
                codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + key + count));
                count++;
            }
            STATUS_APPROVED = new String(codes, 0, count);
        }
        {
            short key = (short) (CipherSeed.value() ^ 0xffffacda);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds three times the key plus the position. Because key is a short promoted to
                // int, the sum is done in int arithmetic and cannot wrap at 16 bits before fromInt
                // sees it.
                codes[count] = codec.fromInt(key + key + key + count + codec.toInt(codePoint));
                count++;
            }
            STATUS_APPROVED_COMPLETED = new String(codes, 0, count);
        }
        {
            short key = (short) (CipherSalt.value() ^ 0x344e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The same subtraction scheme as STATUS_APPROVED, but with twice the key, so
                // position 3 with key 7 removes 14 + 3 = 17.
                codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + count));
                count++;
            }
            STATUS_ACTIVE = new String(codes, 0, count);
        }
        // STATUS_PENDING and STATUS_EXPIRING use StringDecryptor helpers instead of an inline
        // loop. Each takes the encoded literal and a key derived from CipherSalt or CipherSeed in
        // the same low-16-bit way as above.
        STATUS_PENDING = StringDecryptor.decryptAndOr("", (short) (CipherSalt.value() ^ 0xfbe));
        STATUS_EXPIRING = StringDecryptor.decryptXor("", (short) (CipherSeed.value() ^ 0xffffdadb));
        {
            short key = (short) (CipherSeed.value() ^ 0xffffbb41);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds twice the key plus the position. For example, key 6 at position 0 turns a
                // toInt value of 50 into 62.
                codes[count] = codec.fromInt(key + key + count + codec.toInt(codePoint));
                count++;
            }
            STATUS_EXPIRED = new String(codes, 0, count);
        }
        // These two helpers take two derived keys instead of one. Both come from the same source
        // value, XORed with different constants.
        STATUS_DECLINED = StringDecryptor.decryptOffset("", (short) (CipherMask.value() ^ 0xffffe88c), (short) (CipherMask.value() ^ 0xffffda43));
        STATUS_CANCELED = StringDecryptor.decryptSubtract("", (short) (CipherSeed.value() ^ 0xffffdaca), (short) (CipherSeed.value() ^ 0xffffdd9e));
    }

    /**
     * Returns a status-dot drawable id for the given status, or -1 when the status is null or
     * matches none of the nine recognised names. A caller must check for -1 before passing the
     * result to resource APIs.
     */
    public static int getStatusDrawable(String status) {
        int result = -1;
        if (status != null) {
            // toLowerCase() without an argument uses the default locale, so the lowercased text,
            // and therefore its hash, depends on the device locale for characters whose case
            // mapping differs by locale.
            String lowerStatus = status.toLowerCase();
            int statusIndex;
            // Matched by hash first, then by the decoded status name.
            switch (lowerStatus.hashCode()) {
                // A matching hash alone is not enough. Every case also compares the full string
                // and falls back to -1 on a mismatch, so a colliding string never gets a status
                // index.
                case -1931588068:
                    // The comparison string is decoded afresh on every call that reaches this
                    // case. Nothing is cached, so each lookup pays for one decode.
                    if (lowerStatus.equals(StringDecryptor.decryptSubtract("", (short) (CipherSalt.value() ^ 0x3c76), (short) (CipherSalt.value() ^ 0x3205)))) {
                        statusIndex = 5;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -1422950650:
                    {
                        // The inline decode for this case subtracts the key plus the position and
                        // then the offset. With key 8, offset 3 and position 2, a toInt value of
                        // 115 becomes 115 - 10 - 3 = 102.
                        short key = (short) (CipherSalt.value() ^ 0x14a1);
                        short offset = (short) (CipherSalt.value() ^ 0x3c3f);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + count) - offset);
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 3;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case -1318566021:
                    {
                        short key = (short) (CipherPad.value() ^ 0x4951);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(key + key + count + codec.toInt(codePoint));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 0;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case -1309235419:
                    if (lowerStatus.equals(StringDecryptor.decryptXor("", (short) (CipherPad.value() ^ 0x387c)))) {
                        statusIndex = 6;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -123173735:
                    if (lowerStatus.equals(StringDecryptor.decryptAndOr("", (short) (CipherPad.value() ^ 0x589)))) {
                        statusIndex = 8;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case 348757335:
                    if (lowerStatus.equals(StringDecryptor.decryptShift("", (short) (CipherSalt.value() ^ 0x2c81)))) {
                        statusIndex = 4;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case 568196142:
                    if (lowerStatus.equals(StringDecryptor.decryptShiftSub("", (short) (CipherPad.value() ^ 0x5c51)))) {
                        statusIndex = 7;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case 850166169:
                    {
                        short key = (short) (CipherSeed.value() ^ 0xffffbef3);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + key + count));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 2;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 1185244855:
                    if (lowerStatus.equals(StringDecryptor.decryptMask("", (short) (CipherPad.value() ^ 0x2646), (short) (CipherPad.value() ^ 0x5158)))) {
                        statusIndex = 1;
                        break;
                    }
                    statusIndex = -1;
                    break;
                default:
                    statusIndex = -1;
                    break;
            }
            // Indices 0 to 3 share green, 4 and 5 share amber, and 6 to 8 share red. These groups
            // match the ok, warn and err colours in getStatusColor for the same indices.
            switch (statusIndex) {
                case 0: // fall through
                case 1: // fall through
                case 2: // fall through
                case 3: {
                    result = R.drawable.status_dot_green;
                    break;
                }
                case 4: // fall through
                case 5: {
                    result = R.drawable.status_dot_amber;
                    break;
                }
                case 6: // fall through
                case 7: // fall through
                case 8: {
                    result = R.drawable.status_dot_red;
                    break;
                }
                // Reached only with statusIndex -1, which leaves result at -1.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * A null detail is ignored. Otherwise the detail object itself is passed to
     * PotStyleUtils.assignRandomPotName.
     */
    public static void sendAccount(AccountDetail detail) {
        if (detail != null) {
            PotStyleUtils.assignRandomPotName(detail);
        }
    }

    /**
     * Fills a row's title and value views and then sets a combined content description. The row
     * must contain an AccessibleTextView for each of the two ids, or the method returns early.
     */
    public static void bindTitleValue(View row, String title, String value) {
        // A missing view, failed cast or other exception while filling the views ends the method
        // here, and the content description is then left unchanged. Text set before the failure
        // stays in place.
        try {
            final AccessibleTextView titleView = (AccessibleTextView) row.findViewById(androidx.media.R.id.title);
            titleView.setText(title);
            // describeTextView is called on the title only, after its text is set, so it sees the
            // new title.
            AccessibilityHelper.describeTextView(titleView);
            final AccessibleTextView valueView = (AccessibleTextView) row.findViewById(R.id.value);
            valueView.setText(value);
        } catch (Exception e) {
            return;
        }
        // The description format is decoded on each call with the same
        // add-key-plus-position-minus-offset scheme as STATUS_ONGOING, using its own pair of keys.
        short key = (short) (CipherSeed.value() ^ 0xffffec00);
        short offset = (short) (CipherSeed.value() ^ 0xffffe5b0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) - offset);
            count++;
        }
        String format = new String(codes, 0, count);
        try {
            // The format receives title and value as its two arguments. A bad specifier or too few
            // arguments throws IllegalFormatException, which is caught so that only the
            // description is skipped.
            row.setContentDescription(String.format(format, title, value));
            // Called after setContentDescription, so it works on the row once the new description
            // is in place.
            AccessibilityHelper.setDescriptionFromText(row);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Same lookup as getStatusDrawable, but it returns colour resources. Null or unknown input
     * gives -1, which bindStatusRow passes straight into getColor.
     */
    private static int getStatusColor(String status) {
        int result = -1;
        if (status != null) {
            String lowerStatus = status.toLowerCase();
            int statusIndex;
            // Matched by hash first, then by the decoded status name.
            switch (lowerStatus.hashCode()) {
                case -1931588068:
                    {
                        short key = (short) (CipherSeed.value() ^ 0xffff9d4a);
                        short offset = (short) (CipherSeed.value() ^ 0xffffb780);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // The offset is added here, unlike the similar blocks that subtract
                            // it. With key 4, offset 9, position 1 and a toInt value of 100, the
                            // result is 100 - 5 + 9 = 104.
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + count) + offset);
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 5;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case -1422950650:
                    if (lowerStatus.equals(StringDecryptor.decryptSubtract("", (short) (CipherMask.value() ^ 0xffffc9cc), (short) (CipherMask.value() ^ 0xffffd3f6)))) {
                        statusIndex = 3;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -1318566021:
                    if (lowerStatus.equals(StringDecryptor.decryptOffset("", (short) (CipherMask.value() ^ 0xffffb4c7),
                            (short) (CipherMask.value() ^ 0xffff9516)))) {
                        statusIndex = 0;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -1309235419:
                    if (lowerStatus.equals(StringDecryptor.decryptXorMix("", (short) (CipherMask.value() ^ 0xffff813a)))) {
                        statusIndex = 6;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -123173735:
                    {
                        short key = (short) (CipherMask.value() ^ 0xfffff045);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Subtracts a single key plus the position, so each successive
                            // character is shifted down by one more.
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + count));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 8;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 348757335:
                    {
                        short key = (short) (CipherMask.value() ^ 0xfffff016);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Adds a single key plus the position. For example, key 2 at position
                            // 3 adds 5.
                            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 4;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 568196142:
                    if (lowerStatus.equals(StringDecryptor.decryptShift("", (short) (CipherMask.value() ^ 0xffff95ec)))) {
                        statusIndex = 7;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case 850166169:
                    {
                        short key = (short) (CipherSalt.value() ^ 0x54dd);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(key + key + key + count + codec.toInt(codePoint));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 2;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 1185244855:
                    {
                        short key = (short) (CipherSeed.value() ^ 0xffffc9b2);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + key + count));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 1;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                default:
                    statusIndex = -1;
                    break;
            }
            // The same index groups as the drawable lookup, so a status that gets a green dot also
            // gets the ok colour.
            switch (statusIndex) {
                case 0: // fall through
                case 1: // fall through
                case 2: // fall through
                case 3: {
                    result = R.color.open_banking_status_ok;
                    break;
                }
                case 4: // fall through
                case 5: {
                    result = R.color.open_banking_status_warn;
                    break;
                }
                case 6: // fall through
                case 7: // fall through
                case 8: {
                    result = R.color.open_banking_status_err;
                    break;
                }
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Maps each of the nine indices to its own string resource, unlike the colour and drawable
     * lookups, which group them. Null or unknown input returns -1.
     */
    private static int getStatusText(String status) {
        int result = -1;
        if (status != null) {
            String lowerStatus = status.toLowerCase();
            int statusIndex;
            // Matched by hash first, then by the decoded status name.
            switch (lowerStatus.hashCode()) {
                case -1931588068:
                    {
                        short key = (short) (CipherMask.value() ^ 0xfffff3fe);
                        short offset = (short) (CipherMask.value() ^ 0xfffff01f);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Subtracts the key plus the position, then the offset, as in the
                            // drawable lookup's inline block, but with CipherMask-derived keys.
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + count) - offset);
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 5;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case -1422950650:
                    if (lowerStatus.equals(StringDecryptor.decryptXorMix("", (short) (CipherPad.value() ^ 0x5f0f)))) {
                        statusIndex = 3;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -1318566021:
                    if (lowerStatus.equals(StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xfffff4e9)))) {
                        statusIndex = 0;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -1309235419:
                    if (lowerStatus.equals(StringDecryptor.decryptAndOr("", (short) (CipherSalt.value() ^ 0x6fc9)))) {
                        statusIndex = 6;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case -123173735:
                    if (lowerStatus.equals(StringDecryptor.decryptShift("", (short) (CipherSeed.value() ^ 0xffff852c)))) {
                        statusIndex = 8;
                        break;
                    }
                    statusIndex = -1;
                    break;
                case 348757335:
                    {
                        short key = (short) (CipherSeed.value() ^ 0xffff8e46);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(key + key + key + count + codec.toInt(codePoint));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 4;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 568196142:
                    {
                        short key = (short) (CipherMask.value() ^ 0xffffac7e);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + key + count));
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 7;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 850166169:
                    {
                        short key = (short) (CipherMask.value() ^ 0xffffcbd2);
                        short offset = (short) (CipherMask.value() ^ 0xffffa7e1);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Adds the key plus the position and subtracts the offset. With key 1,
                            // offset 6 and position 4, a toInt value of 110 becomes 109.
                            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) - offset);
                            count++;
                        }
                        if (lowerStatus.equals(new String(codes, 0, count))) {
                            statusIndex = 2;
                            break;
                        }
                        statusIndex = -1;
                        break;
                    }
                case 1185244855:
                    if (lowerStatus.equals(StringDecryptor.decryptOrAnd("", (short) (CipherSalt.value() ^ 0x51ba), (short) (CipherSalt.value() ^ 0x36be)))) {
                        statusIndex = 1;
                        break;
                    }
                    statusIndex = -1;
                    break;
                default:
                    statusIndex = -1;
                    break;
            }
            // The order of these cases matches the STATUS_* field order, from ongoing at 0 to
            // canceled at 8.
            switch (statusIndex) {
                case 0: {
                    result = R.string.tpp_status_ongoing;
                    break;
                }
                case 1: {
                    result = R.string.tpp_status_approved;
                    break;
                }
                case 2: {
                    result = R.string.tpp_status_approved_completed;
                    break;
                }
                case 3: {
                    result = R.string.tpp_status_active;
                    break;
                }
                case 4: {
                    result = R.string.tpp_status_pending;
                    break;
                }
                case 5: {
                    result = R.string.tpp_status_expiring;
                    break;
                }
                case 6: {
                    result = R.string.tpp_status_expired;
                    break;
                }
                case 7: {
                    result = R.string.tpp_status_declined;
                    break;
                }
                case 8: {
                    result = R.string.tpp_status_canceled;
                    break;
                }
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Like bindTitleValue, but the value view shows a localised status text and colour looked up
     * from value instead of the raw value. The description still uses the raw value string.
     */
    public static void bindStatusRow(View row, String title, String value) {
        try {
            final AccessibleTextView titleView = (AccessibleTextView) row.findViewById(androidx.media.R.id.title);
            titleView.setText(title);
            AccessibilityHelper.describeTextView(titleView);
            final AccessibleTextView valueView = (AccessibleTextView) row.findViewById(R.id.value);
            // For an unrecognised or null status, getStatusColor returns -1, and getColor throws
            // Resources.NotFoundException. That is caught below, so the value view keeps its old
            // text and colour and no description is set.
            valueView.setTextColor(row.getResources().getColor(getStatusColor(value)));
            // The colour is applied before the text, so a status whose colour lookup fails never
            // reaches the text lookup.
            valueView.setText(row.getResources().getString(getStatusText(value)));
        } catch (Exception e) {
            return;
        }
        // The format is decoded only after both views were filled without an exception, so a
        // failed lookup skips this decode entirely.
        String format = StringDecryptor.decryptOrAnd("", (short) (CipherSalt.value() ^ 0x534f), (short) (CipherSalt.value() ^ 0x790e));
        try {
            // Title and raw value are the two format arguments. Any formatting exception is caught
            // and leaves the previous content description in place.
            row.setContentDescription(String.format(format, title, value));
            AccessibilityHelper.setDescriptionFromText(row);
        } catch (Exception e) {
            return;
        }
    }
}
