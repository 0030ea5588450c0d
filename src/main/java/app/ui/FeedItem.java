package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * One entry of a news or media feed the app shows: its link, media, dates and flags.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class FeedItem implements Comparable<FeedItem>, java.io.Serializable {
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_AUDIO_URL = "audioUrl";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CONTACT = "contact";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONTENT_TYPE = "contentType";
    private static final String KEY_COPYRIGHT = "copyright";
    private static final String KEY_DATE = "date";
    private static final String KEY_DISPLAY_TITLE = "displayTitle";
    private static final String KEY_DOWNLOADED = "downloaded";
    private static final String KEY_EXPIRY = "expiry";
    private static final String KEY_EXPLICIT = "explicit";
    private static final String KEY_EXPLICIT_TEXT = "explicitText";
    private static final String KEY_FEED_URL = "feedUrl";
    private static final String KEY_FULL_TEXT = "fullText";
    private static final String KEY_GENRE = "genre";
    private static final String KEY_ICON_URL = "iconUrl";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_INDEX = "index";
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_LICENSE = "license";
    private static final String KEY_LINK_INFO = "linkInfo";
    private static final String KEY_LIVE = "live";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_MEDIA = "media";
    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final String KEY_MEDIA_URL = "mediaUrl";
    private static final String KEY_NAME = "name";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_PLAYER = "player";
    private static final String KEY_PRIORITY = "priority";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_PUB_DATE = "pubDate";
    private static final String KEY_RECIPIENT_NAME = "recipientName";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_RSS = "rss";
    private static final String KEY_SHARE_URL = "shareUrl";
    private static final String KEY_STATE = "state";
    private static final String KEY_STATUS = "status";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TRANSCRIPT = "transcript";
    private static final String KEY_TYPE = "type";
    private static final String KEY_UPDATED = "updated";
    private static final String KEY_URL = "url";
    private static final String KEY_WEBSITE = "website";
    private final ConfigSource values;

    public FeedItem() {
        this(new ConfigSource());
    }

    public FeedItem(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    /** Newest first, by the publication date text (the feed gives it in a sortable form). */
    @Override
    public int compareTo(FeedItem other) {
        String mine = getPubDate() != null ? getPubDate() : "";
        String theirs = other.getPubDate() != null ? other.getPubDate() : "";
        return theirs.compareTo(mine);
    }

    public String getAmount() {
        return values.getStringOrNull(KEY_AMOUNT);
    }

    public String getAudioUrl() {
        return values.getStringOrNull(KEY_AUDIO_URL);
    }

    public void setAudioUrl(String audioUrl) {
        values.put(KEY_AUDIO_URL, audioUrl);
    }

    public String getAuthor() {
        return values.getStringOrNull(KEY_AUTHOR);
    }

    public void setAuthor(String author) {
        values.put(KEY_AUTHOR, author);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public String getChannel() {
        return values.getStringOrNull(KEY_CHANNEL);
    }

    public String getContact() {
        return values.getStringOrNull(KEY_CONTACT);
    }

    public String getContent() {
        return values.getStringOrNull(KEY_CONTENT);
    }

    public String getContentType() {
        return values.getStringOrNull(KEY_CONTENT_TYPE);
    }

    public String getCopyright() {
        return values.getStringOrNull(KEY_COPYRIGHT);
    }

    public void setCopyright(String copyright) {
        values.put(KEY_COPYRIGHT, copyright);
    }

    public String getDate() {
        return values.getStringOrNull(KEY_DATE);
    }

    public String getDisplayTitle() {
        return values.getStringOrNull(KEY_DISPLAY_TITLE);
    }

    public boolean isDownloaded() {
        return values.getBoolean(KEY_DOWNLOADED);
    }

    public void setDownloaded(boolean downloaded) {
        values.put(KEY_DOWNLOADED, downloaded);
    }

    public String getExpiry() {
        return values.getStringOrNull(KEY_EXPIRY);
    }

    public boolean isExplicit() {
        return values.getBoolean(KEY_EXPLICIT);
    }

    public String getExplicitText() {
        return values.getStringOrNull(KEY_EXPLICIT_TEXT);
    }

    public String getFeedUrl() {
        return values.getStringOrNull(KEY_FEED_URL);
    }

    public void setFeedUrl(String feedUrl) {
        values.put(KEY_FEED_URL, feedUrl);
    }

    public boolean isFullText() {
        return values.getBoolean(KEY_FULL_TEXT);
    }

    public void setGenre(String genre) {
        values.put(KEY_GENRE, genre);
    }

    public String getIconUrl() {
        return values.getStringOrNull(KEY_ICON_URL);
    }

    public String getImageUrl() {
        return values.getStringOrNull(KEY_IMAGE_URL);
    }

    public String getIndex() {
        return values.getStringOrNull(KEY_INDEX);
    }

    public String getKeywords() {
        return values.getStringOrNull(KEY_KEYWORDS);
    }

    public void setKeywords(String keywords) {
        values.put(KEY_KEYWORDS, keywords);
    }

    public String getLicense() {
        return values.getStringOrNull(KEY_LICENSE);
    }

    public void setLicense(String license) {
        values.put(KEY_LICENSE, license);
    }

    public LinkInfo getLinkInfo() {
        ConfigSource link = values.getObject(KEY_LINK_INFO);
        return link == null ? null : new LinkInfo(link);
    }

    public boolean isLive() {
        return values.getBoolean(KEY_LIVE);
    }

    public void setLive(boolean live) {
        values.put(KEY_LIVE, live);
    }

    public String getLocale() {
        return values.getStringOrNull(KEY_LOCALE);
    }

    public void setLocale(String locale) {
        values.put(KEY_LOCALE, locale);
    }

    /** The transaction the entry shows; a record read from the server still holds it as an object. */
    public TransferInfo getMedia() {
        Object media = values.get(KEY_MEDIA);
        return media instanceof ConfigSource ? new TransferInfo((ConfigSource) media) : (TransferInfo) media;
    }

    public String getMediaType() {
        return values.getStringOrNull(KEY_MEDIA_TYPE);
    }

    public String getMediaUrl() {
        return values.getStringOrNull(KEY_MEDIA_URL);
    }

    /** The time line of the entry; a list row shows it (as getMediaUrl) when no dated state overrides it. */
    public void setSummaryText(String summaryText) {
        values.put(KEY_MEDIA_URL, summaryText);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public String getOwner() {
        return values.getStringOrNull(KEY_OWNER);
    }

    public void setOwner(String owner) {
        values.put(KEY_OWNER, owner);
    }

    public ContactData getPlayer() {
        return (ContactData) values.get(KEY_PLAYER);
    }

    public void setPlayer(ContactData player) {
        values.put(KEY_PLAYER, player);
    }

    public int getPriority() {
        return values.getInt(KEY_PRIORITY);
    }

    public void setPriority(int priority) {
        values.putInt(KEY_PRIORITY, priority);
    }

    public String getProvider() {
        return values.getStringOrNull(KEY_PROVIDER);
    }

    public void setProvider(String provider) {
        values.put(KEY_PROVIDER, provider);
    }

    public String getPubDate() {
        return values.getStringOrNull(KEY_PUB_DATE);
    }

    public void setPubDate(String pubDate) {
        values.put(KEY_PUB_DATE, pubDate);
    }

    public String getRecipientName() {
        return values.getStringOrNull(KEY_RECIPIENT_NAME);
    }

    public int getReference() {
        return values.getInt(KEY_REFERENCE);
    }

    public boolean isRss() {
        return values.getBoolean(KEY_RSS);
    }

    public void setRss(boolean rss) {
        values.put(KEY_RSS, rss);
    }

    public String getShareUrl() {
        return values.getStringOrNull(KEY_SHARE_URL);
    }

    public void setShareUrl(String shareUrl) {
        values.put(KEY_SHARE_URL, shareUrl);
    }

    public int getState() {
        return values.getInt(KEY_STATE);
    }

    public int getStatus() {
        return values.getInt(KEY_STATUS);
    }

    public void setStatus(int status) {
        values.putInt(KEY_STATUS, status);
    }

    public String getSubtitle() {
        return values.getStringOrNull(KEY_SUBTITLE);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    public void setSummary(String summary) {
        values.put(KEY_SUMMARY, summary);
    }

    public String getTranscript() {
        return values.getStringOrNull(KEY_TRANSCRIPT);
    }

    public void setTranscript(String transcript) {
        values.put(KEY_TRANSCRIPT, transcript);
    }

    public String getType() {
        return values.getStringOrNull(KEY_TYPE);
    }

    public boolean isUpdated() {
        return values.getBoolean(KEY_UPDATED);
    }

    public String getUrl() {
        return values.getStringOrNull(KEY_URL);
    }

    public String getWebsite() {
        return values.getStringOrNull(KEY_WEBSITE);
    }

    public void setWebsite(String website) {
        values.put(KEY_WEBSITE, website);
    }
}
