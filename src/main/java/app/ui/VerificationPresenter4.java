/*
 * Presenter that links a BaseHandler and a UrlLaunchView. The constructor registers itself with
 * the view. start shows the views, reads the expected code from the provider and loads it in the
 * view. isValid checks user input against that code. onResult formats details from its arguments
 * and opens a page on the view.
 */
package app.ui;

public class VerificationPresenter4 extends ActionHandler3 implements ResultCallback {
    /**
     * Set in start; before that it is null, so isValid returns false for any non-null code.
     */
    private String expectedCode;
    private UrlLaunchView view;
    private BaseHandler provider;

    public VerificationPresenter4(BaseHandler provider, UrlLaunchView view) {
        super(provider, view);
        this.provider = provider;
        this.view = view;
        // Registered last, after the fields are set, so callbacks from the view see a ready
        // presenter.
        view.setPresenter(this);
    }

    @Override
    public boolean isValid(String code) {
        // Case is ignored, so "abc12" matches "ABC12", while a null code throws here.
        if (code.equalsIgnoreCase(expectedCode)) {
            view.showMessage(code);
            return true;
        } else {
            view.showDialog(true, code);
            return false;
        }
    }

    @Override
    public void onResult(int i, String s, String s1) {
        // The format pattern receives these in the order s1, i, s.
        Object[] detailArgs = {s1, i, s};
        short detailKey = (short) (RandomSource2.nextRandomInt() ^ 22199);
        int[] detailPoints = new int["".length()];
        CodePointReader detailReader = new CodePointReader("");
        int detailLength = 0;
        while (detailReader.hasNext()) {
            int codePoint = detailReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point moves down by twice detailKey plus its index.
            detailPoints[detailLength] = mapper.encode(mapper.decode(codePoint) - (detailKey + detailKey + detailLength));
            detailLength++;
        }
        String details = String.format(new String(detailPoints, 0, detailLength), detailArgs);
        String label = StringDecryptor.decryptXor(
                ""
                ,
                (short) (KeyProvider3.key() ^ 31772)
        );
        // The same label string fills both label arguments.
        view.showDetails(details, label, label);

        short messageKey = (short) (KeyProvider3.key() ^ 24578);
        int[] messagePoints = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            messagePoints[messageLength] = mapper.encode(mapper.decode(codePoint) - (messageKey + messageLength));
            messageLength++;
        }
        // Formatted with no arguments, so any argument placeholder in the pattern would throw
        // MissingFormatArgumentException.
        String message = String.format(new String(messagePoints, 0, messageLength));

        short titleKey = (short) (RandomSource.nextInt() ^ -1629);
        int[] titlePoints = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            titlePoints[titleLength] = mapper.encode(titleKey + titleKey + titleLength + mapper.decode(codePoint));
            titleLength++;
        }
        view.openPage(new String(titlePoints, 0, titleLength),
                message,
                true);
    }

    @Override
    public void start() {
        // The views are initialised before loading is hidden.
        view.initViews();
        view.hideLoading();
        short key = (short) (RandomSource.nextInt() ^ -15917);
        short offset = (short) (RandomSource.nextInt() ^ -30928);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codePoints[length] = mapper.encode(mapper.decode(codePoint) - (key + length) - offset);
            length++;
        }
        // The same value is loaded in the view and kept for isValid, so user input is checked
        // against what was loaded.
        expectedCode = provider.getStringValue(new String(codePoints, 0, length));
        view.loadUrl(expectedCode);
    }
}
