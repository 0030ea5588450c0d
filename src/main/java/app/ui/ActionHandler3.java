/*
 * Turns a titled result into calls on a ResultCallback25 connection, and reads and writes
 * attributes on a shared BaseHandler host. Every public handle or show entry point forwards to
 * handleResult2. That method signals loading, stores the result, and then picks a branch by
 * comparing the title, and the result's own title, against decoded strings. Most branches end in
 * deliverResult, which ends in exactly one of three calls: onResponse with code 1, onCancel, or
 * onResponse with code 2. The resultKey built in the constructor is the key for reading a string
 * out of a ConfigSource payload.
 */
package app.ui;

public class ActionHandler3 {
    /**
     * Receives every outcome this handler produces: onLoading, onResponse, onCancel, onFailure and
     * onSubscribe.
     */
    private ResultCallback25 connection;
    private BaseHandler host;
    private String resultKey;
    /**
     * The last result passed to handleResult2; it stays null until the first call and is left for
     * subclasses to read.
     */
    protected ResultWrapper result = null;

    protected ActionHandler3(BaseHandler host2, ResultCallback25 connection2) {
        short key = (short) (SeedGenerator.seedInt() ^ -27816);
        short offset = (short) (SeedGenerator.seedInt() ^ -12060);
        // The array is sized by the source string's char count, but the reader yields code points,
        // so i can end below that size; only the first i entries form the key.
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            codePoints[i] = codeUnit.decodeChar(key + i + codeUnit.cipherKey(nextChar) - offset);
            i++;
        }
        this.resultKey = new String(codePoints, 0, i);
        this.host = host2;
        this.connection = connection2;
    }

    /**
     * Returns true only when the command equals one of two decoded strings, and false for null.
     * The hashCode switch is a quick filter, and the equals call confirms the match because
     * different strings can share a hash.
     */
    private boolean isSpecialCommand(String command) {
        if (command == null) {
            return false;
        }
        String s = command;
        switch (s.hashCode()) {
            case 63969541:
                if (!s.equals(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 25291)))) {
                    return false;
                }
                return true;
            case 64237696:
                if (!s.equals(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 15352)))) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each of these entry points passes its arguments through unchanged, so the title and result
     * decide what happens, not which method was called.
     */
    public void handleError(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleSuccess(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    // Subclasses and their callbacks report results under these names as well.
    public void handleResult(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleFailure(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleResponse(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleMessage(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleEvent(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleNotice(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handlePage(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handlePageResult(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleLookupError(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleStatus(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void showFailure(String title, ResultWrapper result2) {
        handleResult2(title, result2);
    }

    public void handleResult2(String title, ResultWrapper result2) {
        // Runs first on every path, before any branch or early return.
        this.connection.onLoading();
        this.result = result2;
        boolean success = true;
        String resultText = "";
        // First branch: when the title matches a decoded name, the payload is cast to ConfigSource
        // and the string stored under resultKey is delivered.
        if (title != null && title.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -20819), (short) (RandomSource.nextInt() ^ -14868)))) {
            try {
                if (result2 == null) {
                    success = false;
                }
                deliverResult(success, resultText, ((ConfigSource) result2.getPayload()).getString(this.resultKey));
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
            return;
        }
        if (title != null) {
            short commandKey = (short) (SeedGenerator.seedInt() ^ -9593);
            short commandOffset = (short) (SeedGenerator.seedInt() ^ -29506);
            int[] commandChars = new int["".length()];
            CharReader commandReader = new CharReader("");
            int i = 0;
            while (commandReader.hasNext()) {
                int nextChar = commandReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                commandChars[i] = codeUnit.decodeChar(commandKey + i + codeUnit.cipherKey(nextChar) + commandOffset);
                i++;
            }
            if (title.equalsIgnoreCase(new String(commandChars, 0, i))) {
                String detail;
                // The payload string is used only when the payload is a ConfigSource holding a
                // non-blank value under resultKey. Otherwise resultText and detail are filled with
                // decoded fallback text.
                if (result2 != null && result2.getPayload() != null && result2.getPayload() instanceof ConfigSource && !AppUtils2.isBlank(((ConfigSource) result2.getPayload()).getString(this.resultKey))) {
                    detail = ((ConfigSource) result2.getPayload()).getString(this.resultKey);
                } else {
                    resultText = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 12834), (short) (RandomSource2.nextRandomInt() ^ 21523));
                    short detailKey = (short) (SeedGenerator.seedInt() ^ -7942);
                    short detailOffset = (short) (SeedGenerator.seedInt() ^ -8056);
                    int[] detailChars = new int["".length()];
                    CharReader detailReader = new CharReader("");
                    int j = 0;
                    while (detailReader.hasNext()) {
                        int nextChar = detailReader.nextChar();
                        CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                        detailChars[j] = codeUnit.decodeChar(detailKey + j + codeUnit.cipherKey(nextChar) - detailOffset);
                        j++;
                    }
                    detail = new String(detailChars, 0, j);
                }
                // This branch always stops loading, even when the fallback text is used.
                deliverResult(true, resultText, detail);
                return;
            }
        }
        // For any other title, a non-null detail from the result is copied into a host attribute
        // before the next checks.
        if (!(result2 == null || result2.getDetail() == null)) {
            this.host.setAttribute(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 8728)), result2.getDetail());
        }
        // When the result's own title matches, the host flag is read. If it is set, it is cleared
        // and one NOTICE navigation is sent, so repeated results of this kind notify once until
        // something sets the flag again. This path never calls deliverResult.
        if (result2 != null && result2.getTitle() != null && result2.getTitle().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ -5829)))) {
            String flagKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 6739));
            if (((Boolean) this.host.getAttribute(flagKey)).booleanValue()) {
                this.host.setAttribute(flagKey, false);
                this.connection.onSubscribe(new TypedValue2(NavigationTarget.NOTICE, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 28799)), null));
            }
            return;
        }
        if (result2 == null) {
            success = false;
        }
        // A null result gives success false and resultText for both texts. Otherwise the first
        // text is the footer, falling back to the headline, and the second is the secondary text,
        // falling back to resultText. Example: footer null, headline "H", secondary null gives
        // deliverResult(true, "H", resultText).
        deliverResult(success, result2 == null ? resultText : result2.getFooter() != null ? result2.getFooter() : result2.getHeadline(),
                result2 != null && result2.getSecondary() != null ? result2.getSecondary() : resultText);
    }

    /**
     * Static access to the private connection for code outside this class.
     */
    public static ResultCallback25 getConnection(ActionHandler3 rl) {
        return rl.connection;
    }

    /**
     * Optionally ends loading, then calls onFailure only when the host reports an error and its
     * message is not blank.
     */
    protected void finish(boolean stopLoading) {
        if (stopLoading) {
            this.connection.onLoading();
        }
        if (this.host.hasError() && !AppUtils2.isBlank(this.host.getMessage())) {
            this.connection.onFailure(this.host.getMessage());
        }
    }

    /**
     * Sends exactly one outcome. When stopLoading is false, the result is always onResponse with
     * code 2, whatever the address is.
     */
    protected void deliverResult(boolean stopLoading, String address, String postalCode) {
        short emptyKey = (short) (RandomSource.nextInt() ^ -6902);
        int[] emptyChars = new int["".length()];
        CharReader emptyReader = new CharReader("");
        int i = 0;
        while (emptyReader.hasNext()) {
            int nextChar = emptyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            emptyChars[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (emptyKey + emptyKey + i));
            i++;
        }
        // String.equals returns false for a null address, so a null address never takes the
        // fallback.
        if (new String(emptyChars, 0, i).equals(address)) {
            short fallbackKey = (short) (RandomSource2.nextRandomInt() ^ 5516);
            int[] fallbackChars = new int["".length()];
            CharReader fallbackReader = new CharReader("");
            int j = 0;
            while (fallbackReader.hasNext()) {
                int nextChar = fallbackReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                fallbackChars[j] = codeUnit.decodeChar(fallbackKey + j + codeUnit.cipherKey(nextChar));
                j++;
            }
            postalCode = new String(fallbackChars, 0, j);
        }
        // equalsIgnoreCase also returns false for null, so a null address falls through to
        // isSpecialCommand, which returns false, and then to code 2.
        if (stopLoading && StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -29194)).equalsIgnoreCase(address)) {
            ResultCallback25 callback = this.connection;
            short messageKey = (short) (SeedGenerator.seedInt() ^ -27497);
            int[] messageChars = new int["".length()];
            CharReader messageReader = new CharReader("");
            int k = 0;
            while (messageReader.hasNext()) {
                int nextChar = messageReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                messageChars[k] = codeUnit.decodeChar(messageKey + messageKey + k + codeUnit.cipherKey(nextChar));
                k++;
            }
            callback.onResponse(1, new String(messageChars, 0, k), address);
        } else if (stopLoading && isSpecialCommand(address)) {
            this.connection.onCancel();
        } else {
            this.connection.onResponse(2, postalCode, address);
        }
    }

    /**
     * Static access to the private host for code outside this class.
     */
    public static BaseHandler getHost(ActionHandler3 rl) {
        return rl.host;
    }

    /**
     * Hands a new ConfirmationHandler wrapping this instance to the host as a task; what that task
     * does is decided by ConfirmationHandler.
     */
    public void registerListener() {
        this.host.submitTask(new ConfirmationHandler(this));
    }
}
