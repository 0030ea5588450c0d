/*
 * Presenter for a payment screen whose behavior depends on whether the transfer is to oneself.
 * Built on ActionHandler3, it attaches itself to the view when constructed. start fills the title
 * from the recipient's card number or the server's account details, and the toast from the account
 * name. SessionApi serves as a key-value store and a request gateway, with several keys built at
 * runtime. seekTo submits the form when the send button is pressed, and onResult stores the send
 * time and shows the payment_reference_sent_one_penny message with part of the recipient's account
 * name.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class PennyVerifier extends ActionHandler3 implements PlayerControls2,
        ResponseCallback4 {

    private PaymentView10 view;
    private SessionApi host9;
    private ProfileSettings3 recipient;
    /**
     * Fixed at construction; it decides the back-press path, the button states, the loading text
     * and what isPlaying reports.
     */
    private boolean selfTransfer;

    public PennyVerifier(SessionApi host,
            PaymentView10 view, boolean self) {
        super(host, view);
        this.host9 = host;
        this.selfTransfer = self;
        this.view = view;
        // The presenter attaches itself last, after its fields are set.
        view.attachPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // For a self transfer, a boolean is stored under a key built at runtime and the dialog is
        // shown; otherwise the screen finishes when the host's level is above 0, and only progress
        // is hidden when it is 0 or below.
        if (selfTransfer) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffff8b55);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(codePoint));
                index++;
            }
            host9
                    .putBoolean(new String(codes, 0, index), true);
            view.showDialog();
        } else {
            if (host9.getLevel() > 0) {
                view.finishScreen();
            } else {
                view.hideProgress();
            }
        }
    }

    @Override
    public void onResultFor(String val,
            ResultWrapper result) {
        // The base class handler runs first, then the input is cleared.
        handleResult2(val, result);
        view.clearInput();
    }

    @Override
    public boolean isPlaying() {
        return selfTransfer;
    }

    @Override
    public void onResult(ResultWrapper result) {
        // The current time is stored under a key from StringDecryptor.decrypt before the message
        // is built.
        long timePenny = System.currentTimeMillis();
        host9.putLong(StringDecryptor.decrypt("", (short) (SeedGenerator2.seedInt() ^ 0x14c6)), timePenny);
        // Drops the first four characters of the account name, e.g. "ABCDEFG" gives "EFG"; a name
        // shorter than four throws. recipient is set only by start, so before start nothing is
        // appended.
        String pn = recipient == null? "" : recipient.getAccountName()
                .substring(4);
        String textToShow = view.getStringAt(R.string.payment_reference_sent_one_penny)
                + StringDecryptor.decryptWithKeys("", (short) (SeedGenerator2.seedInt() ^ 0x1705), (short) (SeedGenerator2.seedInt() ^ 0x63f1)) + pn;
        view.showMessage(textToShow);
        view.clearInput();
    }

    @Override
    public void pause() {
        // Only the last two flags differ between the self-transfer case and the other case.
        if (selfTransfer) {
            view.setButtonStates(true, false, true);
        } else {
            view.setButtonStates(true, true, false);
        }
    }

    @Override
    public void release() {
        // As in the self-transfer back press, a boolean is stored under a key built at runtime and
        // the dialog is shown.
        short key = (short) (SeedGenerator2.seedInt() ^ 0x1658);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + index));
            index++;
        }
        host9
                .putBoolean(new String(codes, 0, index), true);
        view.showDialog();
    }

    @Override
    public void resume() {
        view.showError();
    }

    @Override
    public void seekTo(int id) {
        // Only the send button id does anything: the dialog is hidden and the form is submitted
        // with this presenter as callback and false.
        if (id == R.id.btSendMe1P) {
            view.hideDialog();
            host9.submitForm(this,
                    false);
        }
    }

    @Override
    public void start() {
        this.view.showLoading();
        // May be null, which the branches below handle; a non-null value shorter than six
        // characters makes the substring calls below throw.
        String monoValue = host9.getServerInfo().getAccountDetails();
        if (selfTransfer) {
            this.view.showEmpty();
        } else {
            this.view.showRetry();
        }
        // The recipient comes from the host's object store and is kept for onResult; it may be
        // null.
        ProfileSettings3 profileDto = (ProfileSettings3) host9
                .getObject(StringDecryptor.decryptWithOffsets("", (short) (SeedGenerator2.seedInt() ^ 0x2191), (short) (SeedGenerator2.seedInt() ^ 0x3c2c)));
        this.recipient = profileDto;
        short key = (short) (SeedGenerator2.seedInt() ^ 0x651a);
        short shift = (short) (SeedGenerator2.seedInt() ^ 0x4105);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + index) + shift);
            index++;
        }
        // Used for both the title and the toast when neither the recipient nor the server details
        // give a value.
        String fallback = new String(codes, 0, index);
        // Title order: first the card number split into its first two characters, the next two and
        // the rest, with the separator between them (so it needs at least four characters); next,
        // the first six characters of the account details passed through formatSpaced; last, the
        // fallback.
        if (profileDto != null
                && !AppUtils2.isBlank(recipient.getCardNumber())) {
            String cardNoFinal = recipient.getCardNumber();
            short sepKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffb1d5);
            short sepShift = (short) (RandomSource2.nextRandomInt() ^ 0xffffd8ce);
            int[] sepCodes = new int["".length()];
            StringCursor sepCursor = new StringCursor("");
            int sepIndex = 0;
            while (sepCursor.hasNext()) {
                int codePoint = sepCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                sepCodes[sepIndex] = codec.fromIndex(sepKey + sepIndex + codec.toIndex(codePoint) - sepShift);
                sepIndex++;
            }
            String separator = new String(sepCodes, 0, sepIndex);
            this.view
                    .setTitle(cardNoFinal.substring(0, 2) + separator
                            + cardNoFinal.substring(2, 4) + separator
                            + cardNoFinal.substring(4));
        } else if (monoValue != null) {
            this.view.setTitle(AppUtils2.formatSpaced(monoValue
                    .substring(0, 6)));
        } else {
            this.view
                    .setTitle(fallback);
        }
        // The toast follows the same order: account name first, then the account details from
        // index 6 on, then the fallback.
        if (recipient != null
                && !AppUtils2.isBlank(recipient.getAccountName())) {
            this.view.showToast(recipient.getAccountName());
        } else if (monoValue != null) {
            this.view.showToast(monoValue.substring(6));
        } else {
            this.view
                    .showToast(fallback);
        }
    }
}
