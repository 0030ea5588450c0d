/*
 * Presenter that, on start, shows the back capture and reads an AccountInfo4 profile from the
 * session under a key name built at runtime. It then compares the profile's settings code,
 * ignoring case, with two strings. The first match shows progress and the second shows the front
 * capture. When neither matches, only the back capture stays shown. onStopped shows an error.
 */
package app.ui;

public class StartupPresenter extends ActionHandler3 implements Startable9 {

    /**
     * Public and set by start, so it is null until start has run.
     */
    public AccountInfo4 profile;
    private Session dataSource;
    private CaptureView view;

    public StartupPresenter(Session dataSource, CaptureView view) {
        super(dataSource, view);
        this.dataSource = dataSource;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showBackCapture();
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3507);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset loses three times the seed plus the position: seed 2 at position 1 gives
            // offset minus 7.
            codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (seed + seed + seed + length));
            length++;
        }
        // The session must hold an AccountInfo4 under this key, otherwise the cast throws
        // ClassCastException.
        profile = (AccountInfo4) dataSource.getAttribute(new String(codes, 0, length));
        String code = profile.getSettings().getCode();
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x4928);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The shift adds three times the seed plus the position, the reverse direction of the
            // first key's loop.
            codes2[length2] = mapper.fromOffset(seed2 + seed2 + seed2 + length2 + mapper.toOffset(codePoint));
            length2++;
        }
        if (code.equalsIgnoreCase(new String(codes2, 0, length2)))
            view.showProgress();
        else {
            // The code is read again through the same getter before the second comparison.
            code = profile.getSettings().getCode();
            if (code.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xFFFFF9D2))))
                view.showFrontCapture();
        }
    }

    @Override
    public void onStopped() {
        view.showError();
    }
}
