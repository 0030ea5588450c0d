/*
 * Sends named tasks through the AppSession2 singleton and turns their replies into typed payloads.
 * Each submit method puts its arguments as strings into the inherited pending map, under keys
 * built by shifting code points of literals, then calls sendKuTask with a task name, that map and
 * this object as callback. completeTransfer clears the map, wraps the reply with a payload type
 * chosen by task name and notifies; requestTransfer forwards a notice. Within this class pending
 * is cleared only in completeTransfer, so entries from one submit stay in the map until a reply
 * completes.
 */
package app.ui;

public class ServiceRequest extends AbstractTransport implements TransferCallback2 {
    public ServiceRequest(TransferCallback5 callback) {
        super(callback);
    }

    /**
     * Every argument is put into pending before sendKuTask, so the task sees all four values.
     */
    public void submitQuery(String text, int firstNumber, int secondNumber, boolean flag) {
        // Request keys and task names are decoded at runtime
        short textBase = (short) (CipherKey.value() ^ 0xffff87c6);
        short textOffset = (short) (CipherKey.value() ^ 0xffffb342);
        // Sized by the literal's UTF-16 length, which no count of its code points can exceed; only
        // the first textLength slots become the key.
        int[] textKey = new int["".length()];
        CodePointCursor textCursor = new CodePointCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int codePoint = textCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            textKey[textLength] = shifter.fromIndex(textBase + textLength + shifter.toIndex(codePoint) + textOffset);
            textLength++;
        }
        // put replaces any value still held under this key from an earlier submit that has not
        // completed.
        this.pending.put(new String(textKey, 0, textLength), text);
        // Numbers are stored as decimal text, so -3 is stored as "-3".
        String firstValue = String.valueOf(firstNumber);
        // Key for firstNumber: index minus firstBase and position, plus firstOffset.
        short firstBase = (short) (CipherKey.value() ^ 0xffffd2c4);
        short firstOffset = (short) (CipherKey.value() ^ 0xffffa3cf);
        int[] firstKey = new int["".length()];
        CodePointCursor firstCursor = new CodePointCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            firstKey[firstLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (firstBase + firstLength) + firstOffset);
            firstLength++;
        }
        this.pending.put(new String(firstKey, 0, firstLength), firstValue);
        // secondNumber's key comes from StringDecoder.decodePaired, not from an inline shift.
        this.pending.put(StringDecoder.decodePaired("", (short) (CipherMask.value() ^ 0x5832), (short) (CipherMask.value() ^ 0x5f6a)), String.valueOf(secondNumber));
        // String.valueOf gives "true" or "false".
        String flagValue = String.valueOf(flag);
        short flagBase = (short) (CipherSalt.value() ^ 0xffffef9a);
        int[] flagKey = new int["".length()];
        CodePointCursor flagCursor = new CodePointCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int codePoint = flagCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Three times flagBase plus the position is subtracted; if flagBase were 1, index 9 at
            // position 2 would become 4.
            flagKey[flagLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (flagBase + flagBase + flagBase + flagLength));
            flagLength++;
        }
        this.pending.put(new String(flagKey, 0, flagLength), flagValue);
        AppSession2 session = AppSession2.getInstance();
        short taskBase = (short) (CipherKey.value() ^ 0xffffee08);
        int[] taskName = new int["".length()];
        CodePointCursor taskCursor = new CodePointCursor("");
        int taskLength = 0;
        while (taskCursor.hasNext()) {
            int codePoint = taskCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Task name: index plus three times taskBase plus position.
            taskName[taskLength] = shifter.fromIndex(taskBase + taskBase + taskBase + taskLength + shifter.toIndex(codePoint));
            taskLength++;
        }
        // Passes the pending field itself and this as callback.
        session.sendKuTask(new String(taskName, 0, taskLength), this.pending, this);
    }

    /**
     * Adds one entry, text, and sends it together with whatever pending still holds from earlier
     * submits.
     */
    public void submitLookup(String text) {
        short textBase = (short) (CipherKey.value() ^ 0xffffaef1);
        int[] textKey = new int["".length()];
        CodePointCursor textCursor = new CodePointCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int codePoint = textCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Index plus twice textBase plus position.
            textKey[textLength] = shifter.fromIndex(textBase + textBase + textLength + shifter.toIndex(codePoint));
            textLength++;
        }
        this.pending.put(new String(textKey, 0, textLength), text);
        AppSession2.getInstance().sendKuTask(StringDecoder.decodeDual("", (short) (CipherKey.value() ^ 0xffffac23), (short) (CipherKey.value() ^ 0xfffff9a6)), this.pending, this);
    }

    /**
     * flag is a primitive here, so unlike submitOptionalToggle it is never stored as "null".
     */
    public void submitToggle(boolean flag, String text) {
        String flagValue = String.valueOf(flag);
        short flagBase = (short) (CipherMask.value() ^ 0x39be);
        int[] flagKey = new int["".length()];
        CodePointCursor flagCursor = new CodePointCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int codePoint = flagCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            flagKey[flagLength] = shifter.fromIndex(flagBase + flagLength + shifter.toIndex(codePoint));
            flagLength++;
        }
        this.pending.put(new String(flagKey, 0, flagLength), flagValue);
        // text is stored as given, without conversion.
        this.pending.put(StringDecoder.decodeShifted("", (short) (CipherMask.value() ^ 0x3e8a)), text);
        AppSession2 session = AppSession2.getInstance();
        short taskBase = (short) (CipherMask.value() ^ 0x19e2);
        int[] taskName = new int["".length()];
        CodePointCursor taskCursor = new CodePointCursor("");
        int taskLength = 0;
        while (taskCursor.hasNext()) {
            int codePoint = taskCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Task name: index plus twice taskBase plus position.
            taskName[taskLength] = shifter.fromIndex(taskBase + taskBase + taskLength + shifter.toIndex(codePoint));
            taskLength++;
        }
        session.sendKuTask(new String(taskName, 0, taskLength), this.pending, this);
    }

    /**
     * Takes the same arguments as submitQuery but uses its own key and task-name builders.
     */
    public void submitSearch(String text, int firstNumber, int secondNumber, boolean flag) {
        short textBase = (short) (CipherShift.value() ^ 0x6ed0);
        short textOffset = (short) (CipherShift.value() ^ 0x7270);
        int[] textKey = new int["".length()];
        CodePointCursor textCursor = new CodePointCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int codePoint = textCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Text key: index minus textBase and position, plus textOffset.
            textKey[textLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (textBase + textLength) + textOffset);
            textLength++;
        }
        this.pending.put(new String(textKey, 0, textLength), text);
        this.pending.put(StringDecoder.decodePaired("", (short) (CipherMask.value() ^ 0x593c), (short) (CipherMask.value() ^ 0x1368)), String.valueOf(firstNumber));
        String secondValue = String.valueOf(secondNumber);
        short secondBase = (short) (CipherSalt.value() ^ 0xffffb3ff);
        int[] secondKey = new int["".length()];
        CodePointCursor secondCursor = new CodePointCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int codePoint = secondCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Three times secondBase plus the position is subtracted.
            secondKey[secondLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (secondBase + secondBase + secondBase + secondLength));
            secondLength++;
        }
        this.pending.put(new String(secondKey, 0, secondLength), secondValue);
        String flagValue = String.valueOf(flag);
        short flagBase = (short) (CipherShift.value() ^ 0x43e6);
        int[] flagKey = new int["".length()];
        CodePointCursor flagCursor = new CodePointCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int codePoint = flagCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Three times flagBase plus the position is added.
            flagKey[flagLength] = shifter.fromIndex(flagBase + flagBase + flagBase + flagLength + shifter.toIndex(codePoint));
            flagLength++;
        }
        this.pending.put(new String(flagKey, 0, flagLength), flagValue);
        AppSession2 session = AppSession2.getInstance();
        short taskBase = (short) (CipherSalt.value() ^ 0xfffffa5c);
        int[] taskName = new int["".length()];
        CodePointCursor taskCursor = new CodePointCursor("");
        int taskLength = 0;
        while (taskCursor.hasNext()) {
            int codePoint = taskCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Twice taskBase plus the position is subtracted.
            taskName[taskLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (taskBase + taskBase + taskLength));
            taskLength++;
        }
        session.sendKuTask(new String(taskName, 0, taskLength), this.pending, this);
    }

    @Override
    public void completeTransfer(String name, boolean flag, ConfigSource configSource) {
        // Clearing first means the next submit starts from an empty map; requestTransfer does not
        // clear it.
        this.pending.clear();
        // buildRequest gets a zero short as its third argument.
        ResultWrapper result = super.buildRequest(name, flag, (short) 0, configSource);
        // Three case-sensitive name checks choose the payload type, and the first match wins; any
        // other name leaves the payload null, and a null name throws.
        result.setPayload(name.equals(StringDecoder.decodeDual("", (short) (CipherKey.value() ^ 0xffffda73), (short) (CipherKey.value() ^ 0xffffe381))) ? new PaymentState(configSource)
                : name.equals(StringDecoder.decodeBiased("", (short) (CipherShift.value() ^ 0x7f2f), (short) (CipherShift.value() ^ 0x4a9c))) ? new DoubleValue(configSource)
                : name.equals(StringDecoder.decodeSpread("", (short) (CipherSalt.value() ^ 0xffffebc1), (short) (CipherSalt.value() ^ 0xffffa097)))
                ? new DoubleSetting(configSource) : null);
        // Listeners are notified only after the payload is set.
        super.notifyReceived(result);
    }

    /**
     * A null Boolean is stored as the text "null", since String.valueOf turns a null object into
     * that word.
     */
    public void submitOptionalToggle(Boolean flag, String text) {
        this.pending.put(StringDecoder.decodeMasked("", (short) (CipherSalt.value() ^ 0xffffb6bd)), String.valueOf(flag));
        short textBase = (short) (CipherMask.value() ^ 0x75cf);
        int[] textKey = new int["".length()];
        CodePointCursor textCursor = new CodePointCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int codePoint = textCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Index plus textBase plus position.
            textKey[textLength] = shifter.fromIndex(textBase + textLength + shifter.toIndex(codePoint));
            textLength++;
        }
        this.pending.put(new String(textKey, 0, textLength), text);
        AppSession2 session = AppSession2.getInstance();
        short taskBase = (short) (CipherShift.value() ^ 0x492b);
        int[] taskName = new int["".length()];
        CodePointCursor taskCursor = new CodePointCursor("");
        int taskLength = 0;
        while (taskCursor.hasNext()) {
            int codePoint = taskCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Index minus taskBase and position.
            taskName[taskLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (taskBase + taskLength));
            taskLength++;
        }
        session.sendKuTask(new String(taskName, 0, taskLength), this.pending, this);
    }

    /**
     * Sends five entries: text, filter, both numbers and the flag.
     */
    public void submitFilteredQuery(String text, String filter, int firstNumber, int secondNumber, boolean flag) {
        short textBase = (short) (CipherMask.value() ^ 0x5974);
        int[] textKey = new int["".length()];
        CodePointCursor textCursor = new CodePointCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int codePoint = textCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Twice textBase plus the position is subtracted.
            textKey[textLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (textBase + textBase + textLength));
            textLength++;
        }
        this.pending.put(new String(textKey, 0, textLength), text);
        // filter is stored unconverted, like text.
        this.pending.put(StringDecoder.decodeOffset("", (short) (CipherKey.value() ^ 0xffffa1c5)), filter);
        this.pending.put(StringDecoder.decodeShifted("", (short) (CipherSalt.value() ^ 0xffff940d)), String.valueOf(firstNumber));
        String secondValue = String.valueOf(secondNumber);
        short secondBase = (short) (CipherMask.value() ^ 0x57e7);
        int[] secondKey = new int["".length()];
        CodePointCursor secondCursor = new CodePointCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int codePoint = secondCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Twice secondBase plus the position is added.
            secondKey[secondLength] = shifter.fromIndex(secondBase + secondBase + secondLength + shifter.toIndex(codePoint));
            secondLength++;
        }
        this.pending.put(new String(secondKey, 0, secondLength), secondValue);
        String flagValue = String.valueOf(flag);
        short flagBase = (short) (CipherShift.value() ^ 0xb7f);
        short flagOffset = (short) (CipherShift.value() ^ 0x500e);
        int[] flagKey = new int["".length()];
        CodePointCursor flagCursor = new CodePointCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int codePoint = flagCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            // Index minus flagBase, position and flagOffset.
            flagKey[flagLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (flagBase + flagLength) - flagOffset);
            flagLength++;
        }
        this.pending.put(new String(flagKey, 0, flagLength), flagValue);
        AppSession2.getInstance().sendKuTask(StringDecoder.decodeBiased("", (short) (CipherKey.value() ^ 0xffffa8fd), (short) (CipherKey.value() ^ 0xfffff933)), this.pending, this);
    }

    @Override
    public void requestTransfer(String name, ConfigSource configSource, String tag, String detail) {
        // Builds a notice from name, tag, config source and detail and raises it under tag;
        // pending keeps its entries here, so they stay in the map for the next submit.
        super.notifyEvent(tag, super.createNotice(name, tag, configSource, detail));
    }
}
