/*
 * Turns request callbacks for a WebBridge into actions on the bridge's SettingsScreen host. Each
 * callback first clears dark mode, then looks up the StatusInfo stored under the request key in
 * the bridge's channel-state map. A status callback shows a URL built from that entry's message
 * and always removes the entry. A completion whose code matches a fixed value goes straight to
 * processUpdate and keeps the entry. Any other completion shows a URL and removes the entry; for a
 * visible entry it also chooses between processing the update and showing the code pair, based on
 * the session id.
 */
package app.ui;

public class ReplyHandler implements ResponseCallback6 {

    /**
     * Bridge whose host, channel-state map and session id every callback reads through static
     * accessors.
     */
    public final WebBridge owner;

    public ReplyHandler(WebBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public void onStatus(String requestKey, String detail) {
        WebBridge.getHost(this.owner).setDarkMode(false);
        StatusInfo statusInfo = WebBridge.getChannelStates(this.owner).get(requestKey);
        // An unknown key skips the URL but still reaches the removal below, so a second callback
        // for the same key shows nothing.
        if (statusInfo != null) {
            WebBridge.getHost(this.owner).showEmail(WebBridge.buildUrlFor(this.owner, statusInfo.getMessage(), detail, true, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4c8e))));
        }
        WebBridge.getChannelStates(this.owner).remove(requestKey);
    }

    @Override
    public void onComplete(String requestKey, String resultCode, String detail, ResultWrapper updateResponse, String message) {
        WebBridge.getHost(this.owner).setDarkMode(false);
        // A code equal to this built value, ignoring case, bypasses the lookup and leaves the
        // channel-state entry in place.
        if (!StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5b4f), (short) (RandomSource2.nextRandomInt() ^ 0x286b)).equalsIgnoreCase(resultCode)) {
            StatusInfo statusInfo = WebBridge.getChannelStates(this.owner).get(requestKey);
            if (statusInfo != null) {
                // Only a visible entry chooses between processUpdate and showPair; every found
                // entry still gets a URL below.
                if (statusInfo.isVisible()) {
                    String sessionId = WebBridge.getSessionId(this.owner);
                    short base = (short) (SeedGenerator2.nextInt() ^ 0x7e3e);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x13fb);
                    // decode the obfuscated literal to compare against
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[count] = codec.fromValue(base + count + codec.toValue(codePoint) - offset);
                        count++;
                    }
                    // The update is processed only when the bridge's session id equals the built
                    // string; otherwise the raw code and detail are shown.
                    if (sessionId.equals(new String(codes, 0, count))) {
                        this.owner.processUpdate(resultCode, updateResponse);
                    } else {
                        WebBridge.getHost(this.owner).showPair(resultCode, detail);
                    }
                }
                SettingsScreen host = WebBridge.getHost(this.owner);
                String statusMessage = statusInfo.getMessage();
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x1d6);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code point is shifted down by three times the key plus its position
                    // before it is converted back.
                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
                    count++;
                }
                host.showEmail(WebBridge.buildUrlFor(this.owner, statusMessage, message, true, new String(codes, 0, count)));
            }
            // Removal runs whether or not an entry was found.
            WebBridge.getChannelStates(this.owner).remove(requestKey);
        } else {
            this.owner.processUpdate(resultCode, updateResponse);
        }
    }
}
