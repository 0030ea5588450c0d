/*
 * Keeps one shared store that reads values from the inherited attributes map and fills the
 * inherited headers map before sending requests through AppSession2. Every map key and request
 * name is built at run time from encoded text. Each code unit is shifted by its position and by
 * short values, each made by XORing a seed-source result with a constant. populateFields and
 * requestData both clear headers and then refill it, so the map holds only the latest call's
 * entries. The static relay methods forward their arguments to inherited request builders.
 */
package app.ui;

import java.util.HashMap;

public class ConfigStore extends BaseHandler {
    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * The relay methods come in pairs with identical bodies. Each forwards its arguments unchanged
     * to createNotice or buildResponse on the given instance.
     */
    public static ResultWrapper relayUp(ConfigStore inst, String actionUrl, String apiKey, ConfigSource details, String itemId) {
        return inst.createNotice(actionUrl, apiKey, details, itemId);
    }

    public static ResultWrapper relayPpCopy(ConfigStore inst, String name, boolean hasValue, short offset, ConfigSource details) {
        return inst.buildResponse(name, hasValue, offset, details);
    }

    public static ResultWrapper relayUpCopy(ConfigStore inst, String actionUrl, String apiKey, ConfigSource details, String itemId) {
        return inst.createNotice(actionUrl, apiKey, details, itemId);
    }

    public static ResultWrapper relayStatus(ConfigStore inst, String name, boolean hasValue, short offset, ConfigSource details) {
        return inst.buildResponse(name, hasValue, offset, details);
    }

    /**
     * Returns whatever Boolean is stored under the decoded key, or null when there is no entry.
     * The cast fails if a different type is stored there.
     */
    public Boolean getBoolean() {
        HashMap<Object, Object> map = this.attributes;
        // The short cast keeps the low 16 bits of the XOR result. That value is sign-extended back
        // to int when it is added below.
        final short s = (short) (SeedGenerator.seedInt() ^ 0xffff8661);
        final short s2 = (short) (SeedGenerator.seedInt() ^ 0xffffc447);
        // Decode the map key character by character.
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            // For example, with s = 3, s2 = 5, position i = 2 and a unit value of 100, the output
            // value is 3 + 2 + 100 + 5 = 110. It is then converted back through the same
            // CodeUnitType.
            codes[i] = unit.fromValue(s + i + unit.toValue(nextChar) + s2);
            i++;
        }
        return (Boolean) map.get(new String(codes, 0, i));
    }

    /**
     * Stores the settings object under its decoded key and replaces any earlier entry there.
     * getEntry reads from the same attributes map.
     */
    public void putEntry(ProfileSettings2 entry) {
        HashMap<Object, Object> map = this.attributes;
        final short s = (short) (SeedGenerator.seedInt() ^ 0xffffda80);
        final short s2 = (short) (SeedGenerator.seedInt() ^ 0xffff8b72);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            // Same decoding as getBoolean, except that the second seed is subtracted instead of
            // added.
            codes[i] = unit.fromValue((s + i + unit.toValue(nextChar)) - s2);
            i++;
        }
        map.put(new String(codes, 0, i), entry);
    }

    /**
     * Key decoding is handed to StringDecryptor with two seeded shorts. Returns null when nothing
     * is stored under the key.
     */
    public ProfileSettings2 getEntry() {
        return (ProfileSettings2) super.attributes.get(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x54be), (short) (RandomSource2.nextRandomInt() ^ 0x3c75)));
    }

    /**
     * Throws NullPointerException when no ServerResponse is stored under the decoded key, because
     * isLoaded is called directly on the lookup result.
     */
    public boolean isEnabled() {
        HashMap<Object, Object> map = this.attributes;
        final short s = (short) (RandomSource.nextInt() ^ 0xffffcd99);
        final short s2 = (short) (RandomSource.nextInt() ^ 0xffffc4ec);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            // Here the first seed and the position are subtracted. With s = 3, s2 = 5, i = 2 and a
            // unit value of 100, the result is 100 - 5 + 5 = 100.
            codes[i] = unit.fromValue(unit.toValue(nextChar) - (s + i) + s2);
            i++;
        }
        return ((ServerResponse) map.get(new String(codes, 0, i))).isLoaded();
    }

    /**
     * Builds a fundraising form submission. It stores one header entry per FormData field and
     * reduces file fields to hex digests. It then makes a single sendTask call, whose outcome
     * reaches resultListener5 through a RequestDispatcher.
     */
    public void populateFields(FormData formData, ResultListener5 resultListener5) {
        // Clearing first drops entries left by an earlier populateFields or requestData call,
        // since both methods share this map.
        this.headers.clear();
        // Every value is stored under a key that is decoded right before the put.
        String userId = formData.getUserId();
        // Some keys come from StringDecryptor helpers and others from an inline loop. Both only
        // produce the key; the value is always the matching FormData getter result.
        this.headers.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7914)), userId);
        HashMap<String, String> map = this.headers;
        String title = formData.getTitle();
        final short s = (short) (RandomSource.nextInt() ^ 0xffffca24);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            // The seed is added three times. With s = 2, i = 1 and a unit value of 50, the result
            // is 2 + 2 + 2 + 1 + 50 = 57.
            codes[i] = unit.fromValue(s + s + s + i + unit.toValue(nextChar));
            i++;
        }
        map.put(new String(codes, 0, i), title);
        HashMap<String, String> map2 = this.headers;
        String description = formData.getDescription();
        final short s3 = (short) (RandomSource.nextInt() ^ 0xffffc765);
        int[] codes2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            final int nextChar2 = charReader2.nextChar();
            final CodeUnitType unit2 = CodeUnitType.of(nextChar2);
            // The doubled seed and the position are subtracted. With s3 = 4, i2 = 0 and a unit
            // value of 60, the result is 60 - 8 = 52.
            codes2[i2] = unit2.fromValue(unit2.toValue(nextChar2) - (s3 + s3 + i2));
            i2++;
        }
        map2.put(new String(codes2, 0, i2), description);
        String category = formData.getCategory();
        this.headers.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x19)), category);
        HashMap<String, String> map3 = this.headers;
        String firstName = formData.getFirstName();
        final short s4 = (short) (SeedGenerator2.nextInt() ^ 0x72fc);
        int[] codes3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            final int nextChar3 = charReader3.nextChar();
            final CodeUnitType unit3 = CodeUnitType.of(nextChar3);
            codes3[i3] = unit3.fromValue(unit3.toValue(nextChar3) - (s4 + i3));
            i3++;
        }
        map3.put(new String(codes3, 0, i3), firstName);
        HashMap<String, String> map4 = this.headers;
        String lastName = formData.getLastName();
        final short s5 = (short) (SeedGenerator2.nextInt() ^ 0x8f3);
        int[] codes4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            final int nextChar4 = charReader4.nextChar();
            final CodeUnitType unit4 = CodeUnitType.of(nextChar4);
            codes4[i4] = unit4.fromValue(s5 + s5 + i4 + unit4.toValue(nextChar4));
            i4++;
        }
        map4.put(new String(codes4, 0, i4), lastName);
        String email = formData.getEmail();
        this.headers.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x2352), (short) (SeedGenerator2.nextInt() ^ 0x7f72)), email);
        HashMap<String, String> map5 = this.headers;
        String phone = formData.getPhone();
        final short s6 = (short) (RandomSource2.nextRandomInt() ^ 0x3cf0);
        final short s7 = (short) (RandomSource2.nextRandomInt() ^ 0xcca);
        int[] codes5 = new int["".length()];
        CharReader charReader5 = new CharReader("");
        int i5 = 0;
        while (charReader5.hasNext()) {
            final int nextChar5 = charReader5.nextChar();
            final CodeUnitType unit5 = CodeUnitType.of(nextChar5);
            codes5[i5] = unit5.fromValue(s6 + i5 + unit5.toValue(nextChar5) + s7);
            i5++;
        }
        map5.put(new String(codes5, 0, i5), phone);
        String country = formData.getCountry();
        this.headers.put(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xfffffb2d), (short) (SeedGenerator.seedInt() ^ 0xffff8385)), country);
        HashMap<String, String> map6 = this.headers;
        String city = formData.getCity();
        final short s9 = (short) (SeedGenerator.seedInt() ^ 0xffffc095);
        final short s10 = (short) (SeedGenerator.seedInt() ^ 0xfffff0eb);
        int[] codes6 = new int["".length()];
        CharReader charReader6 = new CharReader("");
        int i6 = 0;
        while (charReader6.hasNext()) {
            final int nextChar6 = charReader6.nextChar();
            final CodeUnitType unit6 = CodeUnitType.of(nextChar6);
            codes6[i6] = unit6.fromValue((s9 + i6 + unit6.toValue(nextChar6)) - s10);
            i6++;
        }
        map6.put(new String(codes6, 0, i6), city);
        HashMap<String, String> map7 = this.headers;
        // Goal amount, duration and visibility are stored as the text produced by String.valueOf.
        String goalAmount = String.valueOf(formData.getGoalAmount());
        final short s12 = (short) (RandomSource.nextInt() ^ 0xfffff6be);
        int[] codes7 = new int["".length()];
        CharReader charReader7 = new CharReader("");
        int i7 = 0;
        while (charReader7.hasNext()) {
            final int nextChar7 = charReader7.nextChar();
            final CodeUnitType unit7 = CodeUnitType.of(nextChar7);
            codes7[i7] = unit7.fromValue(unit7.toValue(nextChar7) - ((s12 + s12 + s12) + i7));
            i7++;
        }
        map7.put(new String(codes7, 0, i7), goalAmount);
        String duration = String.valueOf(formData.getDuration());
        this.headers.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9614)), duration);
        HashMap<String, String> map9 = this.headers;
        String currency = formData.getCurrency();
        final short s14 = (short) (RandomSource.nextInt() ^ 0xffff9add);
        int[] codes9 = new int["".length()];
        CharReader charReader9 = new CharReader("");
        int i9 = 0;
        while (charReader9.hasNext()) {
            final int nextChar9 = charReader9.nextChar();
            final CodeUnitType unit9 = CodeUnitType.of(nextChar9);
            codes9[i9] = unit9.fromValue(unit9.toValue(nextChar9) - ((s14 + s14) + i9));
            i9++;
        }
        map9.put(new String(codes9, 0, i9), currency);
        HashMap<String, String> map10 = this.headers;
        String visibility = String.valueOf(formData.getVisibility());
        final short s15 = (short) (SeedGenerator.seedInt() ^ 0xffffc397);
        int[] codes10 = new int["".length()];
        CharReader charReader10 = new CharReader("");
        int i10 = 0;
        while (charReader10.hasNext()) {
            final int nextChar10 = charReader10.nextChar();
            final CodeUnitType unit10 = CodeUnitType.of(nextChar10);
            codes10[i10] = unit10.fromValue(s15 + i10 + unit10.toValue(nextChar10));
            i10++;
        }
        map10.put(new String(codes10, 0, i10), visibility);
        HashMap<String, String> map11 = this.headers;
        String beneficiary = formData.getBeneficiary();
        final short s16 = (short) (RandomSource.nextInt() ^ 0xfffffeb4);
        int[] codes11 = new int["".length()];
        CharReader charReader11 = new CharReader("");
        int i11 = 0;
        while (charReader11.hasNext()) {
            final int nextChar11 = charReader11.nextChar();
            final CodeUnitType unit11 = CodeUnitType.of(nextChar11);
            codes11[i11] = unit11.fromValue(unit11.toValue(nextChar11) - (s16 + i11));
            i11++;
        }
        map11.put(new String(codes11, 0, i11), beneficiary);
        String relation = formData.getRelation();
        this.headers.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5b8a)), relation);
        HashMap<String, String> map13 = this.headers;
        String bankName = formData.getBankName();
        final short s18 = (short) (SeedGenerator2.nextInt() ^ 0x2f2d);
        final short s19 = (short) (SeedGenerator2.nextInt() ^ 0x1d59);
        int[] codes13 = new int["".length()];
        CharReader charReader13 = new CharReader("");
        int i13 = 0;
        while (charReader13.hasNext()) {
            final int nextChar13 = charReader13.nextChar();
            final CodeUnitType unit13 = CodeUnitType.of(nextChar13);
            codes13[i13] = unit13.fromValue((unit13.toValue(nextChar13) - (s18 + i13)) - s19);
            i13++;
        }
        // The three bank keys are kept in locals because they are used again a few lines below.
        String bankNameKey = new String(codes13, 0, i13);
        map13.put(bankNameKey, bankName);
        HashMap<String, String> map14 = this.headers;
        String accountNumber = formData.getAccountNumber();
        final short s20 = (short) (RandomSource.nextInt() ^ 0xffffd6b1);
        final short s21 = (short) (RandomSource.nextInt() ^ 0xffffd9c6);
        int[] codes14 = new int["".length()];
        CharReader charReader14 = new CharReader("");
        int i14 = 0;
        while (charReader14.hasNext()) {
            final int nextChar14 = charReader14.nextChar();
            final CodeUnitType unit14 = CodeUnitType.of(nextChar14);
            codes14[i14] = unit14.fromValue(((s20 + i14) + unit14.toValue(nextChar14)) + s21);
            i14++;
        }
        String accountNumberKey = new String(codes14, 0, i14);
        map14.put(accountNumberKey, accountNumber);
        HashMap<String, String> map15 = this.headers;
        String routingNumber = formData.getRoutingNumber();
        final short s22 = (short) (SeedGenerator.seedInt() ^ 0xffffa53f);
        final short s23 = (short) (SeedGenerator.seedInt() ^ 0xffff8cad);
        int[] codes15 = new int["".length()];
        CharReader charReader15 = new CharReader("");
        int i15 = 0;
        while (charReader15.hasNext()) {
            final int nextChar15 = charReader15.nextChar();
            final CodeUnitType unit15 = CodeUnitType.of(nextChar15);
            codes15[i15] = unit15.fromValue((unit15.toValue(nextChar15) - (s22 + i15)) + s23);
            i15++;
        }
        String routingNumberKey = new String(codes15, 0, i15);
        map15.put(routingNumberKey, routingNumber);
        // A put under an existing key replaces its value. After these lines, each bank key holds
        // the value from a fresh FormData getter call.
        this.headers.put(bankNameKey, formData.getBankName());
        this.headers.put(accountNumberKey, formData.getAccountNumber());
        this.headers.put(routingNumberKey, formData.getRoutingNumber());
        String story = formData.getStory();
        this.headers.put(StringDecryptor.decryptDual("", (short) (RandomSource.nextInt() ^ 0xffff9f62), (short) (RandomSource.nextInt() ^ 0xffffc233)), story);
        HashMap<String, String> map17 = this.headers;
        String videoUrl = formData.getVideoUrl();
        final short s25 = (short) (SeedGenerator2.nextInt() ^ 0x5b57);
        int[] codes17 = new int["".length()];
        CharReader charReader17 = new CharReader("");
        int i17 = 0;
        while (charReader17.hasNext()) {
            final int nextChar17 = charReader17.nextChar();
            final CodeUnitType unit17 = CodeUnitType.of(nextChar17);
            codes17[i17] = unit17.fromValue(unit17.toValue(nextChar17) - ((s25 + s25 + s25) + i17));
            i17++;
        }
        map17.put(new String(codes17, 0, i17), videoUrl);
        // fallback stays null, so a missing ID-document digest stores null, not an empty string.
        byte[] coverImage = formData.getCoverImage();
        String fallback = null;
        final String coverImageKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x31cb));
        // With an image, the key holds the hex of its digest, or null if digest returns null.
        // Without an image it holds an empty string, so both branches write this key.
        if (coverImage != null) {
            byte[] digest = AppSession2.getInstance().digest(coverImage);
            String hex = (digest != null ? Hex2.toHex(digest) : null);
            this.headers.put(coverImageKey, hex);
        } else {
            this.headers.put(coverImageKey, "");
        }
        byte[] idDocument = formData.getIdDocument();
        final short s26 = (short) (RandomSource.nextInt() ^ 0xffffb211);
        int[] codes18 = new int["".length()];
        CharReader charReader18 = new CharReader("");
        int i18 = 0;
        while (charReader18.hasNext()) {
            final int nextChar18 = charReader18.nextChar();
            final CodeUnitType unit18 = CodeUnitType.of(nextChar18);
            codes18[i18] = unit18.fromValue(unit18.toValue(nextChar18) - (s26 + s26 + i18));
            i18++;
        }
        String idDocumentKey = new String(codes18, 0, i18);
        // Follows the same rule as the cover image: hex digest, null when no digest comes back,
        // and an empty string when there is no document.
        if (idDocument != null) {
            byte[] digest2 = AppSession2.getInstance().digest(idDocument);
            String hex2 = (digest2 != null ? Hex2.toHex(digest2) : fallback);
            this.headers.put(idDocumentKey, hex2);
        } else {
            this.headers.put(idDocumentKey, "");
        }
        // The map passed on is this store's own headers field, which the next populateFields or
        // requestData call clears.
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> requestHeaders = this.headers;
        RequestDispatcher dispatcher = new RequestDispatcher(this, resultListener5);
        // The request name is decoded the same way as the keys. The dispatcher receives both this
        // store and resultListener5.
        session.sendTask(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff8a85)), requestHeaders, dispatcher);
    }

    /**
     * Sends a request whose headers hold className and apiEndpoint under decoded keys, with the
     * request name decoded separately. The reply goes to resultCallback36 through a
     * GivingApiHandlerImpl built with this store.
     */
    public void requestData(String apiEndpoint, String className, ResultCallback36 resultCallback36) {
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff9e9a)), className);
        HashMap<String, String> map = this.headers;
        final short s = (short) (RandomSource.nextInt() ^ 0xffff86f6);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            codes[i] = unit.fromValue(s + i + unit.toValue(nextChar));
            i++;
        }
        map.put(new String(codes, 0, i), apiEndpoint);
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> requestHeaders = this.headers;
        GivingApiHandlerImpl handler = new GivingApiHandlerImpl(this, resultCallback36);
        final short s2 = (short) (RandomSource.nextInt() ^ 0xffff858a);
        int[] codes2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            final int nextChar2 = charReader2.nextChar();
            final CodeUnitType unit2 = CodeUnitType.of(nextChar2);
            // Unlike the key above, the seed and the position are subtracted from each unit value.
            codes2[i2] = unit2.fromValue(unit2.toValue(nextChar2) - (s2 + i2));
            i2++;
        }
        session.sendTask(new String(codes2, 0, i2), requestHeaders, handler);
    }

    /**
     * Returns the ProfileData stored under its decoded key in attributes, or null when there is
     * none.
     */
    public ProfileData getHandle() {
        return (ProfileData) super.attributes.get(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5ef9)));
    }
}
