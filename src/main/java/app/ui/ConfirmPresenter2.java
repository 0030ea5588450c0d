/*
 * Presenter for a MakePaymentView that turns player-style callbacks into view state changes and
 * into reads and writes on a SharedInstance. The constructor hands itself to the view. start loads
 * a ProfileSettings2 from the shared attributes, branches on its default value, then sets two
 * boolean attributes. isSummaryMatch and setLooping read this.profile without a null check, so
 * they need start to have stored a non-null profile first. seekTo and getPosition store and read a
 * long position under derived keys, and getPosition falls back to 0 when nothing is stored.
 */
package app.ui;

public class ConfirmPresenter2 extends ActionHandler3 implements Player4 {
    private ProfileSettings2 profile;
    private SharedInstance sharedInstance;
    private MakePaymentView view;

    public ConfirmPresenter2(SharedInstance instance, MakePaymentView paymentView) {
        super(instance, paymentView);
        this.sharedInstance = instance;
        this.view = paymentView;
        // The view gets its presenter during construction, so it can call back before the caller
        // holds a reference.
        paymentView.setPresenter(this);
    }

    /**
     * Compares the settings' default value, ignoring case, with two derived keys. The first match
     * navigates back and the second shows success. If neither matches, the view is left unchanged.
     */
    private void applyProfile(ProfileSettings2 settings) {
        String value = settings.getDefaultValue();
        // The key text depends on this seed: the SeedGenerator value XORed with a constant and
        // truncated to short.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb238);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(c));
            n++;
        }
        // A null default value would throw here, because the method is called on the value itself.
        if (value.equalsIgnoreCase(new String(codes, 0, n))) {
            this.view.navigateBack();
        } else if (settings.getDefaultValue().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9a11), (short) (SeedGenerator.seedInt() ^ 0xffff86f9)))) {
            this.view.showSuccess();
        }
    }

    /**
     * True only when the profile's default value matches the derived key, ignoring case, and z is
     * false.
     */
    private boolean isSummaryMatch(boolean z) {
        String value = this.profile.getDefaultValue();
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x2453);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n));
            n++;
        }
        return value.equalsIgnoreCase(new String(codes, 0, n)) && !z;
    }

    @Override
    public void setMuted(boolean z) {
        if (!z) {
            this.view.showEmptyState();
        } else {
            this.view.refreshList();
        }
    }

    @Override
    public void pause() {
        this.view.hideProgress();
    }

    @Override
    public void stop() {
        this.view.hideProgress();
    }

    @Override
    public void release() {
        // The attribute is removed before the list refreshes, so the refresh sees it gone.
        this.sharedInstance.removeAttribute(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 15144), (short) (SeedGenerator2.nextInt() ^ 17840)));
        this.view.refreshList();
    }

    @Override
    public void seekTo(long j) {
        // The position is boxed as a Long, which is the type getPosition casts back to.
        this.sharedInstance.putStored(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 24854)), Long.valueOf(j));
    }

    @Override
    public long getPosition() {
        SharedInstance instance = this.sharedInstance;
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd0ca);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8ce1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(seed + n + codec.toCode(c) + offset);
            n++;
        }
        // Reads the stored value as a Long. If nothing is stored, the default 0 is returned. A
        // stored value of another type would throw ClassCastException.
        return ((Long) instance.getStoredOrDefault(new String(codes, 0, n), Long.valueOf(0))).longValue();
    }

    @Override
    public void setLooping(boolean z) {
        // The error text comes from the shared instance's string value for a derived key.
        if (isSummaryMatch(z)) {
            this.view.showError(this.sharedInstance.getStringValue(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x59d3), (short) (SeedGenerator2.nextInt() ^ 20303))));
        }
    }

    @Override
    public void start() {
        this.view.showProgress();
        short seed = (short) (RandomSource.nextInt() ^ 0xffffbd02);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
            n++;
        }
        // A missing attribute leaves profile null, so applyProfile is skipped. It also leaves
        // isSummaryMatch unsafe to call.
        this.profile = (ProfileSettings2) this.sharedInstance.getAttribute(new String(codes, 0, n));
        ProfileSettings2 settings = this.profile;
        if (settings != null) {
            applyProfile(settings);
        }
        this.view.showRetry();
        short flagSeed = (short) (RandomSource.nextInt() ^ 0xffff857b);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int m = 0;
        while (flagReader.hasNext()) {
            int c = flagReader.next();
            CharCodec codec = CharCodec.forChar(c);
            flagCodes[m] = codec.fromCode(flagSeed + flagSeed + flagSeed + m + codec.toCode(c));
            m++;
        }
        this.sharedInstance.setAttribute(new String(flagCodes, 0, m), true);
        this.sharedInstance.setAttribute(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 23975)), true);
    }
}
