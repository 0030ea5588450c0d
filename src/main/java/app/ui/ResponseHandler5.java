/*
 * Builds request parameters, sends them through a client, and turns the client's replies into
 * navigator calls. loadEntries puts the name under one of two keys, chosen by the password value.
 * saveEntries sends a map under a decoded request name, with this object as the callback. When a
 * transfer completes with the expected hash, the body is parsed into a feed item and passed to the
 * navigator along with a reference id. A transfer-request callback is reported to the navigator as
 * a failure.
 */
package app.ui;

import java.util.HashMap;

public class ResponseHandler5 implements KeyValueStore, BrowserCallback {

    private ActionCallback6 navigator;
    private DataHandler client;
    /**
     * Replaced on every loadEntries call; the new map is also the one returned to the caller.
     */
    private HashMap params;

    public ResponseHandler5(ActionCallback6 navigator, DataHandler client) {
        this.navigator = navigator;
        this.client = client;
    }

    /**
     * Returns a fresh map. The name goes under one key when the password equals the first decoded
     * value, under another key when it equals the second, and the map stays empty otherwise.
     */
    @Override
    public HashMap<String, String> loadEntries(String name, String password) {
        params = new HashMap();
        // password.equals is called on the argument, so a null password throws here.
        if (password.equals(StringDecoder.decodeWithMasks("", (short) (SeedGenerator2.nextInt() ^ 0x63f0), (short) (SeedGenerator2.nextInt() ^ 0x7cdb)))) {
            params.put(StringDecoder.decodeKey("", (short) (RandomSource2.nextRandomInt() ^ 0x195b)), name);
        } else if (password.equals(StringDecoder.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x31c8)))) {
            // Decode the parameter key
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8445);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                // Each code point is shifted down by twice the key plus its index.
                codePoints[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + length));
                length++;
            }
            params.put(new String(codePoints, 0, length), name);
        }
        return params;
    }

    /**
     * Sends the given map to the client under a decoded request name, with this handler registered
     * to receive the reply callbacks.
     */
    @Override
    public void saveEntries(HashMap<String, String> param) {
        // Decode the request name
        short key = (short) (RandomSource.nextInt() ^ 0xffffb3a1);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // Here the key and index are added to each code point instead of subtracted.
            codePoints[length] = mapper.fromValue(key + length + mapper.toValue(codePoint));
            length++;
        }
        client.request(new String(codePoints, 0, length), param, this);
    }

    /**
     * onCancel runs on every completion, whether or not the hash matches. When the hash does not
     * match, the method ends without any further navigator call.
     */
    @Override
    public void onTransferComplete(String hash, boolean originalRequest, String rawBody) {
        navigator.onCancel();

        // Decode the expected hash
        short key = (short) (SeedGenerator2.nextInt() ^ 0xa02);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length));
            length++;
        }

        // The comparison ignores case; when the hash does not match, the body is not parsed at
        // all.
        if (hash.equalsIgnoreCase(new String(codePoints, 0, length))) {
            FeedItem parseResult = parseResponse(rawBody);
            // Stays empty unless the first item's reference id is non-blank.
            String synchronisedTerminalId = "";
            // The body is parsed again here, separately from the parse done inside parseResponse.
            ConfigSource responseObject = new ConfigSource(rawBody);
            ContactData info = new ContactData(responseObject);
            // Only the first item is read, so the body must contain at least one item.
            if (!AppUtils2.isBlank(info.getItems().get(0).getReferenceId())) {
                synchronisedTerminalId = info.getItems().get(0).getReferenceId();
            }

            navigator.onResult(parseResult, synchronisedTerminalId);
        }
    }

    @Override
    public void onTransferRequest(String responseCode, String responseCodeNotFound, String response, String haoCReference) {
        navigator.onFailure(responseCodeNotFound);
    }

    /**
     * Builds a feed item from the body. When the primary settings have a non-blank website, the
     * fields come from those settings; otherwise they come from the first item. Both paths set
     * priority 1 and rss to true.
     */
    public FeedItem parseResponse(String rawBody) {
        ConfigSource json = new ConfigSource(rawBody);

        ContactData info = new ContactData(json);

        FeedItem al = new FeedItem(json);
        al.setPlayer(info);

        ExportSettings pose = info.getPrimary();

        if (!AppUtils2.isBlank(pose.getWebsite())) {
            al.setPriority(1);
            al.setRss(true);
            al.setFeedUrl(pose.getFeedUrl());
            al.setWebsite(pose.getWebsite());

            if (!AppUtils2.isBlank(pose.getPubDate())) {
                al.setPubDate(pose.getPubDate());
            }

            // The type number is stored as text in the audio URL; for example, type 4 becomes "4".
            al.setAudioUrl("" + pose.getType());

            if (!AppUtils2.isBlank(pose.getSummaryText())) {
                al.setSummaryText(pose.getSummaryText());
            }

            if (!AppUtils2.isBlank(pose.getLicense()) && pose.getType() == 4) {
                al.setSummaryText(pose.getLicense());
            }

            if (!AppUtils2.isBlank(pose.getKeywords()) && pose.getType() == 3) {
                al.setSummaryText(pose.getKeywords());
            }

            if (!AppUtils2.isBlank(pose.getCopyright()) && pose.getType() == 5) {
                al.setSummaryText(pose.getCopyright());
            }

            if (!AppUtils2.isBlank(pose.getCopyright())) {
                al.setCopyright(pose.getCopyright());
            }

            if (!AppUtils2.isBlank(pose.getKeywords())) {
                al.setKeywords(pose.getKeywords());
            }

            if (!AppUtils2.isBlank(pose.getLicense())) {
                al.setLicense(pose.getLicense());
            }
        } else {
            // Without a website, every field below is read from the first item of the list.
            if (!AppUtils2.isBlank(info.getItems().get(0).getZoneText())) {
                al.setSummary(info.getItems().get(0).getZoneText());
            }

            if (!AppUtils2.isBlank(info.getItems().get(0).getUserAgent())) {
                al.setPubDate(info.getItems().get(0).getUserAgent());
            }

            if (!AppUtils2.isBlank(info.getItems().get(0).getValueText())) {
                al.setShareUrl(info.getItems().get(0).getValueText());
            }

            // getTracker() is dereferenced directly, so the first item must have a tracker.
            if (!AppUtils2.isBlank(info.getItems().get(0).getTracker().getTrackerValue())) {
                al.setTranscript(info.getItems().get(0).getTracker().getTrackerValue());
            }

            if (!AppUtils2.isBlank(info.getItems().get(0).getTracker().getTrackerCode())) {
                al.setLocale(info.getItems().get(0).getTracker().getTrackerCode());
            }

            if (!AppUtils2.isBlank(info.getItems().get(0).getErrorText())) {
                al.setProvider(info.getItems().get(0).getErrorText());
            }

            al.setPriority(1);
            // The retry count is stored as text in the audio URL, as the type is in the other
            // branch.
            al.setAudioUrl("" + info.getItems().get(0).getRetryCount());
            al.setRss(true);
            al.setFeedUrl(info.getItems().get(0).getTitleText());

            // With a retry count of 4, the origin URL becomes the summary text; for any count it
            // is also stored as the license.
            if (!AppUtils2.isBlank(info.getItems().get(0).getOriginUrl()) && info.getItems().get(0).getRetryCount() == 4) {
                al.setSummaryText(info.getItems().get(0).getOriginUrl());
            }

            if (!AppUtils2.isBlank(info.getItems().get(0).getOriginUrl())) {
                al.setLicense(info.getItems().get(0).getOriginUrl());
            }
        }
        return al;
    }
}
