package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDetails implements Parcelable {

    public static final Parcelable.Creator<PageDetails> CREATOR =
            new ParcelCreator();

    private int targetAmount;
    private String pageTitle;
    private String ownerName;
    private String description;
    private String category;
    private String pageUrl;
    private ParcelableItem campaignInfo;
    private ExportResult account;

    public PageDetails(ConfigSource resp) {
        readCampaignInfo(resp.getObject(
                StringDecoder.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x39e7))));
        short ownerSeed = (short) (SeedGenerator2.nextInt() ^ 0x298d);
        int[] ownerCodes = new int["".length()];
        CharCursor ownerCursor = new CharCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
            int code = ownerCursor.next();
            CharCodec codec = CharCodec.of(code);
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
        setTargetAmount(resp.getInt(new String(targetCodes, 0, targetLength)));
    }

    public PageDetails(Parcel in) {
        this.campaignInfo = (ParcelableItem)
                in.readValue(ParcelableItem.class.getClassLoader());
        this.ownerName = in.readString();
        this.description = in.readString();
        this.category = in.readString();
        this.pageUrl = in.readString();
        this.account = (ExportResult)
                in.readValue(ExportResult.class.getClassLoader());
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(campaignInfo);
        dest.writeString(ownerName);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(pageUrl);
        dest.writeValue(account);
    }
}
