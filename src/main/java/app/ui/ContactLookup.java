/*
 * Singleton request builder on top of BaseHandler. sendRequest decodes an attribute name and reads
 * its value, clears the inherited headers map, stores the phone number and the attribute value
 * under two keys decoded at runtime, and sends a task with a decoded name through the current
 * AppSession2 instance. The reply goes to a ContactLookupCallback that wraps the caller's
 * PaymentCallback5. The two static helpers only forward their arguments to createNotice and
 * buildResponse on the given instance.
 */
package app.ui;

public class ContactLookup extends BaseHandler {
    private static ContactLookup instance;

    /**
     * The instance is created on the first call and the same object is returned after that.
     */
    public static ContactLookup getInstance() {
        if (instance == null)
            instance = new ContactLookup();
        return instance;
    }

    public static ResultWrapper fetchWithOptions(ContactLookup contactLookup, String firstValue, String secondValue, ConfigSource configSource, String thirdValue) {
        return contactLookup.createNotice(firstValue, secondValue, configSource, thirdValue);
    }

    public static ResultWrapper fetchWithFlag(ContactLookup contactLookup, String value, boolean flag, short code, ConfigSource configSource) {
        return contactLookup.buildResponse(value, flag, code, configSource);
    }

    /**
     * Each decoded string below uses its own seed and its own formula, which combines the
     * character's cipher key with the seed and the running index.
     */
    public void sendRequest(PaymentCallback5 callback, String phone) {
        final short seed = (short) (RandomSource.nextInt() ^ 64662);
        int[] attributeChars = new int["".length()];
        CharReader attributeReader = new CharReader(
                "");
        int attributeLength = 0;
        while (attributeReader.hasNext()) {
            int codePoint = attributeReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int cipherKey = unitType.cipherKey(codePoint);
            attributeChars[attributeLength] = unitType.decodeChar(seed + seed + seed + attributeLength + cipherKey);
            attributeLength++;
        }
        // The attribute is read before the headers are cleared.
        String attributeValue = getAttribute(new String(attributeChars, 0, attributeLength)).toString();
        // The headers map belongs to this singleton and is reused by every call, so clearing it
        // keeps entries from an earlier request out of this one.
        headers.clear();

        short secondSeed = (short) (SeedGenerator2.nextInt() ^ 28535);
        int[] firstKeyChars = new int["".length()];
        CharReader firstKeyReader = new CharReader(
                "");
        int firstKeyLength = 0;
        while (firstKeyReader.hasNext()) {
            int codePoint = firstKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int cipherKey = unitType.cipherKey(codePoint);
            // The doubled seed plus the index is subtracted from each cipher key.
            firstKeyChars[firstKeyLength] = unitType.decodeChar(cipherKey - (secondSeed + secondSeed + firstKeyLength));
            firstKeyLength++;
        }
        headers.put(new String(firstKeyChars, 0, firstKeyLength), phone);
        short thirdSeed = (short) (RandomSource2.nextRandomInt() ^ 10118);
        int[] secondKeyChars = new int["".length()];
        CharReader secondKeyReader = new CharReader(
                "");
        int secondKeyLength = 0;
        while (secondKeyReader.hasNext()) {
            int codePoint = secondKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int cipherKey = unitType.cipherKey(codePoint);
            // The seed and the index are added to the cipher key.
            secondKeyChars[secondKeyLength] = unitType.decodeChar(thirdSeed + secondKeyLength + cipherKey);
            secondKeyLength++;
        }
        headers.put(new String(secondKeyChars, 0, secondKeyLength), attributeValue);
        // With no session, nothing is sent and the callback is never called.
        if (AppSession2.getInstance() != null) {
            AppSession2 session = AppSession2.getInstance();
            ContactLookupCallback requestCallback = new ContactLookupCallback(this, callback);
            final short taskSeed = (short) (SeedGenerator.seedInt() ^ 45818);
            int[] taskChars = new int["".length()];
            CharReader taskReader = new CharReader(
                    "");
            int taskLength = 0;
            while (taskReader.hasNext()) {
                int codePoint = taskReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                int cipherKey = unitType.cipherKey(codePoint);
                // The seed plus the index is subtracted from each cipher key.
                taskChars[taskLength] = unitType.decodeChar(cipherKey - (taskSeed + taskLength));
                taskLength++;
            }
            session.sendKuTask(new String(taskChars, 0, taskLength), this.headers, requestCallback);
        }
    }
}
