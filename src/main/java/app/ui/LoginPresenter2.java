package app.ui;

public class LoginPresenter2 extends ActionHandler3 implements Startable10 {
    private Session session;
    private InvoiceView invoiceView;

    public LoginPresenter2(Session s, InvoiceView disputeReportingFlowView) {
        super(s, disputeReportingFlowView);
        session = s;
        invoiceView = disputeReportingFlowView;
        disputeReportingFlowView.attachPresenter(this);
    }

    @Override
    public void stop() {
        invoiceView.showEmptyState();

    }

    @Override
    public void start() {
        invoiceView.hideProgress();
        // The attribute key is stored encoded
        short key = (short) (SeedKey.get() ^ 0xffffc7f5);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.toCodePoint(key + key + count + codec.toValue(codePoint));
            count++;
        }
        AccountInfo4 cardInfo = (AccountInfo4) session.getAttribute(new String(codePoints, 0, count));
        if (cardInfo.getSettings().getValue().equalsIgnoreCase(EncodedStrings.unscramble("", (short) (OffsetKey.get() ^ 0x201d), (short) (OffsetKey.get() ^ 0x6b3d)))) {
            invoiceView.showError();
        } else {
            String value = cardInfo.getSettings().getValue();
            short base = (short) (OffsetKey.get() ^ 0x220b);
            short shift = (short) (OffsetKey.get() ^ 0x6d6c);
            int[] valueCodePoints = new int["".length()];
            CodePointReader valueReader = new CodePointReader("");
            int valueCount = 0;
            while (valueReader.hasNext()) {
                int codePoint = valueReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                valueCodePoints[valueCount] = codec.toCodePoint(base + valueCount + codec.toValue(codePoint) + shift);
                valueCount++;
            }
            if (value.equalsIgnoreCase(new String(valueCodePoints, 0, valueCount))) {
                invoiceView.showProgress();
            }
        }

    }
}
