package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

public class AvatarFactory {

    private static int maxDigits = 10;
    private static final String decryptedA = StringDecryptor.decryptXorMix("vvrx\u0003",(short)(SeedGenerator.seedInt()^0xffff8d35));
    private static final String decryptedB = StringDecryptor.decryptShiftSub("Yi]]co",(short)(RandomSource2.nextRandomInt()^0x6f6b));

    private AvatarFactory() {
        // factory
    }

    public static ListRowItem createAvatar(final String fullName, final String phoneNumber, Activity activity) {
        ListRowItem item = new ListRowItem();
        if (!CommonUtils.isBlank(phoneNumber) && CommonUtils.matchesPattern2(phoneNumber)&& (!CommonUtils.isBlank(fullName) && CommonUtils.matchesPattern6((""+ fullName.charAt(0)).trim()))) {
            item.setTitle(String.valueOf(fullName.charAt(0)).toUpperCase());
            item.setIcon(letterAvatarFromDigits(activity, phoneNumber));
        } else if (!CommonUtils.isBlank(fullName) && CommonUtils.matchesPattern6((""+ fullName.charAt(0)).trim())) {
            item.setTitle(String.valueOf(fullName.charAt(0)).toUpperCase());
            item.setIcon(letterAvatar(activity, fullName));
        } else if(!CommonUtils.isBlank(fullName) && (!PhoneNumbers.isNationalNumber(fullName.replaceAll(StringDecryptor.decryptXor("1",(short)(SeedGenerator.seedInt()^0xffffaca2)),"")))) {
            item.setTitle(String.valueOf(fullName.charAt(0)));
            item.setIcon(letterAvatar(activity, fullName));
        }else{
            item.setCount(R.drawable.person);
        }
        item.setSubtitle(activity.getString(R.string.cdPayAPerson));
        return item;
    }

    public static ListRowItem defaultAvatar( ) {
        ListRowItem item = new ListRowItem();
        item.setCount(R.drawable.person);
        return item;
    }

    public static Bitmap loadBitmap(ContactLoader contactLoader, final String phoneNumber,
                                    Activity activity) {
        Bitmap picture = null;
        if (!CommonUtils.isBlank(phoneNumber)) {
            picture = contactLoader.loadPhoto(contactLoader.lookupContactId(phoneNumber));
        }
        return picture;
    }

    private static void applyRoundCorners(Bitmap bitmap, Activity activity, ListRowItem item) {
        final int IMAGE_SIZE = CommonUtils.dpToPx(activity, 35);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, IMAGE_SIZE, IMAGE_SIZE);
        if (bitmap != null) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                    activity.getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
            item.setIcon(roundedBitmapDrawable);
        }
    }

    private static GradientDrawable circleDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static ListRowItem createActivityAvatar(ContactLoader contactLoader, final String fullName, final int creditDebit, final String direction, final String toFullName,final String toPhoneNumber,
                                                   final String imageUrl, Activity activity) {
        ListRowItem item = new ListRowItem();
        if (CommonUtils.isBlank(fullName) && CommonUtils.isBlank(imageUrl)) {
            item.setCount(R.drawable.linked_activity_avatar);
            return item;
        }
        // Resolve the type code to an index; codes are decoded at runtime and matched by hash first.
        int typeIndex = -1;
        switch (fullName == null ? 0 : fullName.hashCode()) {
            case 1536: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x2316);
                int[] codes = new int["FG".length()];
                CodePointReader reader = new CodePointReader("FG");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + key + key + count));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 0;
                }
                break;
            }
            case 1537:
                if (fullName.equals(StringDecryptor.decryptOrAnd("99", (short) (RandomSource2.nextRandomInt() ^ 0x2abf),
                        (short) (RandomSource2.nextRandomInt() ^ 0x7b16)))) {
                    typeIndex = 10;
                }
                break;
            case 1538:
                if (fullName.equals(StringDecryptor.decryptMask("8;", (short) (RandomSource.nextInt() ^ 0xffffbcb3),
                        (short) (RandomSource.nextInt() ^ 0xffffbd38)))) {
                    typeIndex = 6;
                }
                break;
            case 1539:
                if (fullName.equals(StringDecryptor.decryptOffset("oq", (short) (RandomSource2.nextRandomInt() ^ 0xe52),
                        (short) (RandomSource2.nextRandomInt() ^ 0x4dd3)))) {
                    typeIndex = 11;
                }
                break;
            case 1541: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x4e5d);
                short adjust = (short) (KeyProvider3.nextInt() ^ 0x3da2);
                int[] codes = new int["9?".length()];
                CodePointReader reader = new CodePointReader("9?");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + count) - adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 25;
                }
                break;
            }
            case 1542:
                if (fullName.equals(StringDecryptor.decryptAndOr(" %", (short) (RandomSource.nextInt() ^ 0xffffba6e)))) {
                    typeIndex = 12;
                }
                break;
            case 1543:
                if (fullName.equals(StringDecryptor.decryptShift("NV", (short) (KeyProvider3.nextInt() ^ 0x5e44)))) {
                    typeIndex = 14;
                }
                break;
            case 1544: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffc387);
                int[] codes = new int["18".length()];
                CodePointReader reader = new CodePointReader("18");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 13;
                }
                break;
            }
            case 1545:
                if (fullName.equals(StringDecryptor.decryptShiftSub("@J", (short) (SeedGenerator.seedInt() ^ 0xffffc77b)))) {
                    typeIndex = 23;
                }
                break;
            case 1568:
                if (fullName.equals(StringDecryptor.decryptXorMix("\u0003\u0002",
                        (short) (SeedGenerator.seedInt() ^ 0xffffc4c7)))) {
                    typeIndex = 21;
                }
                break;
            case 1569:
                if (fullName.equals(StringDecryptor.decryptAlternate("02", (short) (RandomSource.nextInt() ^ 0xffffa29c)))) {
                    typeIndex = 18;
                }
                break;
            case 1570: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffc6a4);
                short adjust = (short) (SeedGenerator.seedInt() ^ 0xfffff571);
                int[] codes = new int["fg".length()];
                CodePointReader reader = new CodePointReader("fg");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch) - adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 22;
                }
                break;
            }
            case 1571:
                if (fullName.equals(StringDecryptor.decryptMask("\u0011\u0015",
                        (short) (RandomSource.nextInt() ^ 0xffffa44c),
                        (short) (RandomSource.nextInt() ^ 0xffffb786)))) {
                    typeIndex = 26;
                }
                break;
            case 1572:
                if (fullName.equals(StringDecryptor.decryptOffset("RU", (short) (RandomSource2.nextRandomInt() ^ 0xe9a),
                        (short) (RandomSource2.nextRandomInt() ^ 0x2cad)))) {
                    typeIndex = 31;
                }
                break;
            case 1574: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x547);
                short adjust = (short) (RandomSource2.nextRandomInt() ^ 0x623b);
                int[] codes = new int["\u001e#".length()];
                CodePointReader reader = new CodePointReader("\u001e#");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch) + adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 19;
                }
                break;
            }
            case 1575:
                if (fullName.equals(StringDecryptor.decryptSubtract("V^", (short) (RandomSource.nextInt() ^ 0xffff86a1),
                        (short) (RandomSource.nextInt() ^ 0xffffc387)))) {
                    typeIndex = 27;
                }
                break;
            case 1598: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffe168);
                int[] codes = new int["\u007f|".length()];
                CodePointReader reader = new CodePointReader("\u007f|");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 5;
                }
                break;
            }
            case 1600: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xfffffb95);
                int[] codes = new int["DE".length()];
                CodePointReader reader = new CodePointReader("DE");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + key + count));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 15;
                }
                break;
            }
            case 1601: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffcfb8);
                int[] codes = new int["WW".length()];
                CodePointReader reader = new CodePointReader("WW");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + key + key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 16;
                }
                break;
            }
            case 1607:
                if (fullName.equals(StringDecryptor.decryptShift("\t\u0011", (short) (RandomSource.nextInt() ^ 0xffffda18)))) {
                    typeIndex = 3;
                }
                break;
            case 1629:
                if (fullName.equals(StringDecryptor.decryptSubtract("\u0003\u0001",
                        (short) (SeedGenerator.seedInt() ^ 0xffff8b81),
                        (short) (SeedGenerator.seedInt() ^ 0xffffdb18)))) {
                    typeIndex = 2;
                }
                break;
            case 1630: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffddfe);
                int[] codes = new int["*'".length()];
                CodePointReader reader = new CodePointReader("*'");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 8;
                }
                break;
            }
            case 1631:
                if (fullName.equals(StringDecryptor.decryptShift("SS", (short) (RandomSource2.nextRandomInt() ^ 0x60cd)))) {
                    typeIndex = 30;
                }
                break;
            case 1632:
                if (fullName.equals(StringDecryptor.decryptXor("/.", (short) (SeedGenerator.seedInt() ^ 0xffffaecb)))) {
                    typeIndex = 29;
                }
                break;
            case 1633: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x2506);
                int[] codes = new int["\u0001\u0003".length()];
                CodePointReader reader = new CodePointReader("\u0001\u0003");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + key + count));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 32;
                }
                break;
            }
            case 1634: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x1255);
                int[] codes = new int["@A".length()];
                CodePointReader reader = new CodePointReader("@A");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + key + key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 28;
                }
                break;
            }
            case 1635: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff9536);
                int[] codes = new int["\u0015\u0019".length()];
                CodePointReader reader = new CodePointReader("\u0015\u0019");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + key + key + count));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 17;
                }
                break;
            }
            case 1637: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff8157);
                int[] codes = new int["48".length()];
                CodePointReader reader = new CodePointReader("48");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch));
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 7;
                }
                break;
            }
            case 1660: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffd243);
                short adjust = (short) (SeedGenerator.seedInt() ^ 0xffffec07);
                int[] codes = new int["\u0004~".length()];
                CodePointReader reader = new CodePointReader("\u0004~");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch) - adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 9;
                }
                break;
            }
            case 1661: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x1050);
                short adjust = (short) (KeyProvider3.nextInt() ^ 0x3dbc);
                int[] codes = new int["A?".length()];
                CodePointReader reader = new CodePointReader("A?");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + count) + adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 1;
                }
                break;
            }
            case 1662: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffc784);
                short adjust = (short) (RandomSource.nextInt() ^ 0xffff9e8e);
                int[] codes = new int["96".length()];
                CodePointReader reader = new CodePointReader("96");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(key + count + mapper.toOffset(ch) + adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 4;
                }
                break;
            }
            case 1664: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x5047);
                short adjust = (short) (KeyProvider3.nextInt() ^ 0x61a5);
                int[] codes = new int["\u0013\u0014".length()];
                CodePointReader reader = new CodePointReader("\u0013\u0014");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(ch);
                    codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + count) - adjust);
                    count++;
                }
                if (fullName.equals(new String(codes, 0, count))) {
                    typeIndex = 20;
                }
                break;
            }
            case 1665:
                if (fullName.equals(StringDecryptor.decryptAndOr("\t\t", (short) (RandomSource.nextInt() ^ 0xffffb756)))) {
                    typeIndex = 33;
                }
                break;
            case 1666:
                if (fullName.equals(StringDecryptor.decryptShift("[^", (short) (RandomSource2.nextRandomInt() ^ 0x46f8)))) {
                    typeIndex = 24;
                }
                break;
            default:
                break;
        }
        String firstDirection = StringDecryptor.decryptMask("'7++1=",(short)(RandomSource.nextInt()^0xffffb6ec),(short)(RandomSource.nextInt()^0xffffd0cd));
        String secondDirection = StringDecryptor.decryptOrAnd("4406@",(short)(SeedGenerator.seedInt()^0xffffca20),(short)(SeedGenerator.seedInt()^0xffff906c));
        switch (typeIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return imageAvatar(contactLoader, toFullName, toPhoneNumber, activity);
            case 6:
            case 7:
            case 8:
                item.setCount(R.drawable.donation);
                item.setSubtitle(activity.getString(R.string.cdPayACharity));
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                if (direction.equalsIgnoreCase(secondDirection)) {
                    item.setCount(R.drawable.business_pmt);
                    item.setSubtitle(activity.getString(R.string.cdPayABusiness));
                    break;
                }
                if (direction.equalsIgnoreCase(firstDirection)) {
                    return imageAvatar(contactLoader, toFullName, toPhoneNumber, activity);
                }
                break;
            case 21:
            case 22:
            case 23:
                if (direction.equalsIgnoreCase(secondDirection)) {
                    item.setCount(R.drawable.buyit);
                    break;
                }
                if (direction.equalsIgnoreCase(firstDirection)) {
                    return imageAvatar(contactLoader, toFullName, toPhoneNumber, activity);
                }
                break;
            case 24:
                if(creditDebit==10){
                    item.setCount(R.drawable.auto_topup_icon_60_blue);
                }else{
                    item.setCount(R.drawable.transfer);
                }
                break;
            case 25:
                if(creditDebit==10){
                    item.setCount(R.drawable.auto_topup_icon_60_blue);
                }else{
                    item.setCount(R.drawable.topup);
                }
                break;
            case 26:
                item.setCount(R.drawable.transfer);
                break;
            case 27:
                if (direction.equalsIgnoreCase(secondDirection)) {
                    return imageAvatar(contactLoader, toFullName, toPhoneNumber, activity);
                }
                if (direction.equalsIgnoreCase(firstDirection)) {
                    item.setCount(R.drawable.business_pmt);
                }
                break;
            case 28:
                if (direction.equalsIgnoreCase(firstDirection)) {
                    item.setCount(R.drawable.paybypankapp);
                } else if (direction.equalsIgnoreCase(secondDirection)) {
                    item.setCount(R.drawable.paybypankapp);
                } else {
                    item.setCount(R.drawable.icn_activity_refund_sent_new);
                    item.setIndex( R.drawable.shadow_with_blue_image);
                }
                break;
            case 29:
            case 30:
                item.setCount(R.drawable.topup);
                break;
            case 31:
                item.setCount(R.drawable.reward);
                break;
            case 32:
                item.setCount(R.drawable.paybypankapp);
                break;
            case 33:
                return defaultAvatar();
            default:
                if (!CommonUtils.isBlank(imageUrl)) {
                    int code;
                    code = Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).indexOf(imageUrl);
                    if (code < 0) {
                        return defaultAvatar();
                    }
                    item.setIcon(activity.getResources().getDrawable(categoryIcons[code] ));
                }else {return defaultAvatar();}
                break;
        }
        return item;
    }

    private static final Integer[] categoryIcons = new Integer[] {
            R.drawable.category_illustration_bills,
            R.drawable.category_illustration_goingout,
            R.drawable.category_illustration_event,
            R.drawable.category_illustration_travel,
            R.drawable.category_illustration_celebration,
            R.drawable.category_illustration_gift,
            R.drawable.category_illustration_wedding,
            R.drawable.category_illustration_stag,
            R.drawable.category_illustration_sports,
            R.drawable.category_illustration_shopping,
            R.drawable.category_illustration_lottery,
            R.drawable.category_illustration_other
    };

    public static ListRowItem pendingAvatar() {
        ListRowItem item = new ListRowItem();
        item.setCount(R.drawable.pending_transaction);
        return item;
    }

    public static ListRowItem imageAvatar(ContactLoader contactLoader,final String fullName,final String phoneNumber,
                                          Activity activity ) {
        ListRowItem item = new ListRowItem();
        if (!CommonUtils.isBlank(phoneNumber)) {
           Bitmap picture = loadBitmap(contactLoader, phoneNumber, activity);
            if (null != picture) {
                try {
                    applyRoundCorners(picture, activity, item);
                } catch (Exception e) {
                    item = createAvatar(fullName, phoneNumber, activity);
                }
            } else {
                item = createAvatar(fullName, phoneNumber, activity);
            }
        } else {
            item = createAvatar(fullName, phoneNumber, activity);
        }
        return item;
    }

    public static GradientDrawable letterAvatar(Activity activity, final String fullName) {
        int res[] = new int[]{R.color.avatar_red_new, R.color.avatar_grey_new, R.color.avatar_yellow_new, R.color.avatar_orange_new, R.color.avatar_green_new, R.color.avatar_purple_new};
        // Decode the text that is stripped from the name before hashing it
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x645e);
        int[] codes = new int["8".length()];
        CodePointReader reader = new CodePointReader("8");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CodePointMapper mapper = CodePointMapper.of(ch);
            codes[count] = mapper.fromOffset(mapper.toOffset(ch) - (key + key + key + count));
            count++;
        }
        String strippedToken = new String(codes, 0, count);
        String name = fullName.replace(strippedToken,"").toLowerCase();
        int iname = 0;
        int len = name.length();
        int j = (len > 5) ? 5 : len;
        for (int i = 0; i < j; i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c)) {
                iname = iname + (c - 48);
            }
        }
        int colorIndex = iname % 6;
        return circleDrawable(activity.getResources().getColor(res[colorIndex]));
    }

    private static GradientDrawable letterAvatarFromDigits(Context context, final String number) {
        int res[] = new int[]{R.color.avatar_red_new, R.color.avatar_grey_new, R.color.avatar_yellow_new, R.color.avatar_orange_new, R.color.avatar_green_new, R.color.avatar_purple_new};
        int len = number.length();
        int iname = 0;
        if (len >= maxDigits) {
            for (int i = number.length(); i > number.length() - maxDigits; i--) {
                char c = number.charAt(i-1);
                if (Character.isDigit(c)) {
                    iname = iname + (c - 48);
                }
            }
        }
        int colorIndex = iname % 6;
        return circleDrawable(ContextCompat.getColor(context, res[colorIndex]));
    }

    // The activity list hands the credit/debit code over as text.
    public static ListRowItem createActivityAvatar(ContactLoader contactLoader, String fullName, String creditDebit, String direction,
                                                   String toFullName, String toPhoneNumber, String imageUrl, Activity activity) {
        return createActivityAvatar(contactLoader, fullName, Integer.parseInt(creditDebit), direction, toFullName, toPhoneNumber, imageUrl, activity);
    }
}
