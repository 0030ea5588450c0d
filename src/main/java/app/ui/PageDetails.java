/*
 * Holds a fundraising page and the sender details of a request, filled either from a ConfigSource
 * response or from a Parcel. The response constructor reads nested objects for the campaign info
 * and account, strings for owner, description, category, URL and title, and an integer target
 * amount; each key is produced at call time by StringDecoder or a per-character CharCodec loop
 * rather than written as a literal. readSender then reads the sender strings and builds each
 * nested sender object only when its entry is present. writeToParcel and the Parcel constructor
 * must keep the same field order; pageTitle, targetAmount, accountInfo, contact, paymentInfo and
 * profile are not written, so a parcelled copy has them null or 0.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDetails implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when rebuilding instances from a parcel.
     */
    public static final Parcelable.Creator<PageDetails> CREATOR =
            new ParcelCreator();

    /**
     * Read with getInt from the response; not part of the parcel.
     */
    private int targetAmount;
    private String pageTitle;
    private String ownerName;
    private String description;
    private String category;
    private String pageUrl;
    private ParcelableItem campaignInfo;
    private ExportResult account;
    // The person behind a request: their number, name, reference and the account, contact, payment and
    // profile objects the request detail screen reads.
    private String phoneNumber;
    private String senderPhone;
    private String displayName;
    private String reference;
    private String label;
    private String paymentCode;
    private Account accountInfo;
    private AccountSummary contact;
    private AccountInfo paymentInfo;
    private AccountInfo profile;
    private ParcelableItem primaryItem;

    public PageDetails(ConfigSource resp) {
        // Read order: campaign info, owner, description, category, page URL, account, title,
        // target amount, then the sender fields through readSender.
        readCampaignInfo(resp.getObject(
                StringDecoder.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x39e7))));
        short ownerSeed = (short) (SeedGenerator2.nextInt() ^ 0x298d);
        int[] ownerCodes = new int["".length()];
        CharCursor ownerCursor = new CharCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
            int code = ownerCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Each key character's code is shifted by the seed and its position, then turned back
            // into a character through the same CharCodec.
            ownerCodes[ownerLength] = codec.fromCode(codec.toCode(code) - (ownerSeed + ownerLength));
            ownerLength++;
        }
        setOwnerName(resp.getString(new String(ownerCodes, 0, ownerLength)));
        short descriptionSeed = (short) (RandomSource.nextInt() ^ 0xffffc5fd);
        int[] descriptionCodes = new int["".length()];
        CharCursor descriptionCursor = new CharCursor("");
        int descriptionLength = 0;
        while (descriptionCursor.hasNext()) {
            int code = descriptionCursor.next();
            CharCodec codec = CharCodec.of(code);
            descriptionCodes[descriptionLength] =
                    codec.fromCode(descriptionSeed + descriptionSeed + descriptionLength + codec.toCode(code));
            descriptionLength++;
        }
        setDescription(resp.getString(new String(descriptionCodes, 0, descriptionLength)));
        setCategory(resp.getString(StringDecoder.decodeWithKeys("",
                (short) (SeedGenerator.seedInt() ^ 0xffffd8c6),
                (short) (SeedGenerator.seedInt() ^ 0xffffb995))));
        short pageUrlSeed = (short) (SeedGenerator.seedInt() ^ 0xffff80a7);
        short pageUrlOffset = (short) (SeedGenerator.seedInt() ^ 0xffffda2b);
        int[] pageUrlCodes = new int["".length()];
        CharCursor pageUrlCursor = new CharCursor("");
        int pageUrlLength = 0;
        while (pageUrlCursor.hasNext()) {
            int code = pageUrlCursor.next();
            CharCodec codec = CharCodec.of(code);
            pageUrlCodes[pageUrlLength] =
                    codec.fromCode(pageUrlSeed + pageUrlLength + codec.toCode(code) + pageUrlOffset);
            pageUrlLength++;
        }
        setPageUrl(resp.getString(new String(pageUrlCodes, 0, pageUrlLength)));
        readAccount(resp.getObject(StringDecoder.unmaskWithKeys("",
                (short) (SeedGenerator.seedInt() ^ 0xffffbcf7),
                (short) (SeedGenerator.seedInt() ^ 0xfffff879))));
        short pageTitleSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcc31);
        short pageTitleOffset = (short) (SeedGenerator.seedInt() ^ 0xffffde63);
        int[] pageTitleCodes = new int["".length()];
        CharCursor pageTitleCursor = new CharCursor("");
        int pageTitleLength = 0;
        while (pageTitleCursor.hasNext()) {
            int code = pageTitleCursor.next();
            CharCodec codec = CharCodec.of(code);
            pageTitleCodes[pageTitleLength] =
                    codec.fromCode(pageTitleSeed + pageTitleLength + codec.toCode(code) - pageTitleOffset);
            pageTitleLength++;
        }
        setPageTitle(resp.getString(new String(pageTitleCodes, 0, pageTitleLength)));
        short targetSeed = (short) (RandomSource2.nextRandomInt() ^ 0x59a9);
        int[] targetCodes = new int["".length()];
        CharCursor targetCursor = new CharCursor("");
        int targetLength = 0;
        while (targetCursor.hasNext()) {
            int code = targetCursor.next();
            CharCodec codec = CharCodec.of(code);
            targetCodes[targetLength] =
                    codec.fromCode(codec.toCode(code) - (targetSeed + targetSeed + targetSeed + targetLength));
            targetLength++;
        }
        // Unlike the other fields this one is read with getInt, so the entry must hold an integer.
        setTargetAmount(resp.getInt(new String(targetCodes, 0, targetLength)));
        // Runs last, after all page fields, reading from the same response.
        readSender(resp);
    }

    public PageDetails(Parcel in) {
        // Must read in exactly the order writeToParcel writes; readValue pairs with writeValue and
        // uses the given class loader to rebuild the nested parcelables.
        this.campaignInfo = (ParcelableItem)
                in.readValue(ParcelableItem.class.getClassLoader());
        this.ownerName = in.readString();
        this.description = in.readString();
        this.category = in.readString();
        this.pageUrl = in.readString();
        this.account = (ExportResult)
                in.readValue(ExportResult.class.getClassLoader());
        this.phoneNumber = in.readString();
        this.senderPhone = in.readString();
        this.displayName = in.readString();
        this.reference = in.readString();
        this.label = in.readString();
        this.paymentCode = in.readString();
        this.primaryItem = (ParcelableItem) in.readValue(ParcelableItem.class.getClassLoader());
    }

    // The keys of the sender fields are hidden like the ones above and come out empty the same way.
    private void readSender(ConfigSource resp) {
        phoneNumber = resp.optString("");
        senderPhone = resp.optString("");
        displayName = resp.optString("");
        reference = resp.optString("");
        label = resp.optString("");
        paymentCode = resp.optString("");
        ConfigSource accountJson = resp.getObject("");
        // Each nested object is built only when getObject returns non-null; otherwise its field
        // stays null.
        accountInfo = accountJson != null ? new Account(accountJson) : null;
        ConfigSource contactJson = resp.getObject("");
        contact = contactJson != null ? new AccountSummary(contactJson) : null;
        ConfigSource paymentJson = resp.getObject("");
        paymentInfo = paymentJson != null ? new AccountInfo(paymentJson) : null;
        ConfigSource profileJson = resp.getObject("");
        profile = profileJson != null ? new AccountInfo(profileJson) : null;
        ConfigSource primaryJson = resp.getObject("");
        primaryItem = primaryJson != null ? new ParcelableItem(primaryJson) : null;
    }

    private void readAccount(ConfigSource account) {
        this.account = new ExportResult(account);
    }

    private void readCampaignInfo(ConfigSource campaign) {
        this.campaignInfo = new ParcelableItem(campaign);
    }

    private void setTargetAmount(int targetAmount) {
        this.targetAmount = targetAmount;
    }

    private void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    private void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    private void setCategory(String category) {
        this.category = category;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public ParcelableItem getCampaignInfo() {
        return campaignInfo;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getTargetAmount() {
        return targetAmount;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public ExportResult getAccount() {
        return account;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel constructor's read order; a new field must be added at the
        // same position in both.
        dest.writeValue(campaignInfo);
        dest.writeString(ownerName);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(pageUrl);
        dest.writeValue(account);
        dest.writeString(phoneNumber);
        dest.writeString(senderPhone);
        dest.writeString(displayName);
        dest.writeString(reference);
        dest.writeString(label);
        dest.writeString(paymentCode);
        dest.writeValue(primaryItem);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getReference() {
        return reference;
    }

    public String getLabel() {
        return label;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public Account getAccountInfo() {
        return accountInfo;
    }

    public AccountSummary getContact() {
        return contact;
    }

    public AccountInfo getPaymentInfo() {
        return paymentInfo;
    }

    public AccountInfo getProfile() {
        return profile;
    }

    public ParcelableItem getPrimaryItem() {
        return primaryItem;
    }
}
