/*
 * Runs a two-step exchange through the AppSession2 singleton and turns the final portal response
 * into a ResultWrapper. dispatchMessage calls sendMessage, which sends a request with this handler
 * as callback. onResult then casts the reply to SecureCredentials and forwards its salt, username
 * and secret through a ForwardingCallback5 that wraps this handler. completeTransfer compares the
 * portal response against decoded strings to choose how settings are built, stores them in
 * SessionConfig3 and notifies the caller. requestTransfer turns a message and tag into a notice
 * and reports it as an event.
 */
package app.ui;

/**
 * Transport handler that requests a message and builds results from portal responses.
 */
public class MessageHandler extends AbstractTransport implements TransferCallback2 {

    public String message = "";

    /**
     * Constructor
     *  @param callback callback to be notified on completion
     */
    public MessageHandler(TransferCallback5 callback) {
        super(callback);
    }

    /**
     * Sends the request for the given handler.
     */
    public static void dispatchMessage(MessageHandler handler) {
        handler.sendMessage();
    }

    /**
     * Submits the given characters together with the event details.
     */
    public void submitPin(char[] content, String event, String session, String version) {
        // The characters are handed over as given, and the ActionRequest carries this handler and
        // the event, session and version strings.
        AppSession2.getInstance().submitSecret(content, new ActionRequest(this, event, session, version));
    }

    /**
     * Sends the request with this handler as the callback.
     */
    private void sendMessage() {
        AppSession2.getInstance().sendRequest(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -31795), (short) (SeedGenerator.seedInt() ^ -2702)), null, this);
    }

    /**
     * Processes the message response.
     */
    public void onResult(Object message) {
        // The cast throws ClassCastException if the reply is not a SecureCredentials, so the
        // callback from sendRequest has to deliver that type.
        SecureCredentials messageDetails = ((SecureCredentials) message);
        ForwardingCallback5 callback = new ForwardingCallback5(this);
        AppSession2.getInstance().sendMessageWithParts(callback, messageDetails.getSalt(), messageDetails.getUsername(), messageDetails.getSecret());
    }

    /**
     * Builds the result for the portal response and stores the settings it carries.
     */
    @Override
    public void completeTransfer(String portalResponse, boolean handler, ConfigSource data) {
        pending.clear();

        ResultWrapper wrapper = super.buildRequest(portalResponse, handler, (short) 0, data);

        String responseData;

        // start -----------------------------------------------------

        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x4be1);
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x7387);

        int[] codes = new int["".length()];

        CharReader reader = new CharReader("".intern());
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // Each character's argument to decodeChar is the first key plus its index plus its
            // cipher key, minus the second key, and count ends as the number of characters read.
            codes[count] = unitType.decodeChar(firstKey + count + unitType.cipherKey(codePoint) - secondKey);
            ++count;
        }

        // The match below is case-sensitive, while the fallback comparison in the else branch
        // ignores case.
        responseData = new String(codes, 0, count);

        // end -----------------------------------------------------

        if (portalResponse.equals(responseData)) {
            // Create the message to send back
            GroupInfo response = new GroupInfo(data);

            // start -----------------------------------------------------

            short key = (short) (SeedGenerator.seedInt() ^ 0xffffd020);

            int[] keyCodes = new int["".length()];

            CharReader keyReader = new CharReader("".intern());
            int keyCount = 0;

            while (keyReader.hasNext()) {
                int codePoint = keyReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                // This key counts three times and, together with the index, is subtracted from the
                // cipher key.
                keyCodes[keyCount] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + key + keyCount));
                ++keyCount;
            }

            responseData = new String(keyCodes, 0, keyCount);

            // end -----------------------------------------------------

            // Look up the entry for the decoded key
            ApiResponseData entry = wrapper.getSessionEntry(responseData);

            // With no entry, no settings are stored and the wrapper gets no GroupInfo payload, but
            // the caller is still notified at the end.
            if (entry != null) {
                // A fresh AppSettings is filled from the entry's validity, detail and message and
                // stored as the SessionConfig3 handler, separate from the GroupInfo set as
                // payload.
                AppSettings configuration = new AppSettings();
                configuration.setPremium(entry.isValid());
                configuration.setLastError(entry.getDetail());
                configuration.setNickname(entry.getMessage());
                SessionConfig3.getInstance().setHandler(configuration);
                // Add the message to the response
                wrapper.setPayload(response);
            }

        } else {
            // start -----------------------------------------------------

            short key = (short) (SeedGenerator2.nextInt() ^ 0x3773);

            int[] keyCodes = new int["".length()];

            CharReader keyReader = new CharReader("".intern());
            int keyCount = 0;

            while (keyReader.hasNext()) {
                int codePoint = keyReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                keyCodes[keyCount] = unitType.decodeChar(key + key + key + keyCount + unitType.cipherKey(codePoint));
                ++keyCount;
            }

            // This branch is reached only when the case-sensitive match fails, and this decoded
            // string is compared ignoring case. If that comparison fails too, the wrapper is
            // passed on without any lookup.
            responseData = new String(keyCodes, 0, keyCount);

            // end -----------------------------------------------------

            if (portalResponse.equalsIgnoreCase(responseData)) {
                // Create the message to send back
                AppSettings response = new AppSettings(data);

                // start -----------------------------------------------------

                short entryKey = (short) (SeedGenerator.seedInt() ^ 0xffffac8b);

                int[] entryCodes = new int["".length()];

                CharReader entryReader = new CharReader("".intern());
                int entryCount = 0;

                while (entryReader.hasNext()) {
                    int codePoint = entryReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    entryCodes[entryCount] = unitType.decodeChar(unitType.cipherKey(codePoint) - (entryKey + entryKey + entryCount));
                    ++entryCount;
                }

                responseData = new String(entryCodes, 0, entryCount);

                // end -----------------------------------------------------

                // Look up the entry for the decoded key
                ApiResponseData entry = wrapper.getSessionEntry(responseData);

                // In this branch the AppSettings built from the response data has its premium
                // flag, last error and nickname overwritten from the entry. It is then both stored
                // in SessionConfig3 and set as the payload.
                if (entry != null) {
                    response.setPremium(entry.isValid());
                    response.setLastError(entry.getDetail());
                    response.setNickname(entry.getMessage());

                    SessionConfig3.getInstance().setHandler(response);
                    // Add the message to the response
                    wrapper.setPayload(response);
                }
            }
        }

        // Notify caller data was received
        super.notifyReceived(wrapper);
    }

    @Override
    public void requestTransfer(String portalResponse, ConfigSource data, String message, String tag) {
        // Unlike completeTransfer, nothing is cleared or stored here: the notice built from the
        // response, message, data and tag goes to notifyEvent along with the message.
        ResultWrapper wrapper = super.createNotice(portalResponse, message, data, tag);
        super.notifyEvent(message, wrapper);
    }
}
