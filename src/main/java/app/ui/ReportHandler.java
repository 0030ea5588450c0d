/*
 * Turns a request's two outcomes into calls on a TransferCallback2, logging a verbose message
 * first in each case. execute passes a run-time built action string with the details, value and
 * transaction id to requestTransfer. prepare passes its own built string with false and the
 * details to completeTransfer. The tag, the message and the action string each come from a
 * separate code-point loop with its own key.
 */
package app.ui;

public class ReportHandler extends BaseRequest7 {
    /**
     * The listener that receives the result.
     */
    public final TransferCallback2 delegate;

    /**
     * Creates an instance that will invoke the supplied delegate instance with the result.
     */

    public ReportHandler(TransferCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(String value, String transactionId, ConfigSource details) {
        // The tag loop adds the key plus the position and subtracts the offset for each code
        // point, so index 0 shifts by key minus offset and index 1 shifts by one more.
        short key = (short) (KeySourceB.seedInt() ^ 0xffff8fbc);
        short offset = (short) (KeySourceB.seedInt() ^ 0xffffa133);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromValue(key + count + mapper.toValue(codePoint) - offset);
            count++;
        }
        String tag = new String(codes, 0, count);
        // The message loop subtracts three times the key plus the position from each code point.
        short messageKey = (short) (KeyProvider.nextInt() ^ 0xfffffb2e);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageCount = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            messageCodes[messageCount] = mapper.fromValue(mapper.toValue(codePoint)
                    - (messageKey + messageKey + messageKey + messageCount));
            messageCount++;
        }
        Logger2.verbose(tag, new String(messageCodes, 0, messageCount));
        // The action loop adds three times the key plus the position to each code point.
        short actionKey = (short) (KeyProvider2.nextRandomInt() ^ 0x6a46);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionCount = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            actionCodes[actionCount] = mapper.fromValue(actionKey + actionKey + actionKey + actionCount
                    + mapper.toValue(codePoint));
            actionCount++;
        }
        // The arguments are reordered for requestTransfer(message, error, status, methodName): the
        // built string comes first, details second, then value as status and transactionId as
        // methodName.
        delegate.requestTransfer(new String(actionCodes, 0, actionCount), details, value, transactionId);

    }

    @Override
    public void prepare(ConfigSource details) {
        // The tag loop here subtracts twice the key plus the position from each code point.
        short key = (short) (KeyProvider.nextInt() ^ 0xffff982e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + count));
            count++;
        }
        String tag = new String(codes, 0, count);
        // The message loop adds the key plus the position to each code point.
        short messageKey = (short) (KeyProvider3.nextInt() ^ 0x35f9);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageCount = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            messageCodes[messageCount] = mapper.fromValue(messageKey + messageCount + mapper.toValue(codePoint));
            messageCount++;
        }
        Logger2.verbose(tag, new String(messageCodes, 0, messageCount));
        // The action loop subtracts the key plus the position, and the result reaches
        // completeTransfer as methodName, with result false and details as the error source.
        short actionKey = (short) (KeySourceB.seedInt() ^ 0xffffc8af);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionCount = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            actionCodes[actionCount] = mapper.fromValue(mapper.toValue(codePoint) - (actionKey + actionCount));
            actionCount++;
        }
        delegate.completeTransfer(new String(actionCodes, 0, actionCount), false, details);

    }

}
