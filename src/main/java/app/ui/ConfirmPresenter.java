package app.ui;

import com.cyterex.apps.pingit.R;

public class ConfirmPresenter extends ActionHandler3 implements ProgressScreen {
    private final String tag;
    private RequestService model;
    private String message;
    private String code;
    private String phone;
    private boolean showButton;
    private RequestSink view;

    public ConfirmPresenter(RequestService model, RequestSink view, String message, String code, String phone, boolean showButton) {
        super(model, view);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4a61);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(key + key + i + shifter.toValue(point));
            i++;
        }
        this.tag = new String(codes, 0, i);
        this.view = view;
        this.model = model;
        this.message = message;
        this.code = code;
        this.phone = phone;
        this.showButton = showButton;
        view.attachPresenter(this);
    }

    private void showCode(String code) {
        this.view.setRequestHost(FormatUtils.formatCurrency(code));
    }

    private void showMessage(String message) {
        this.view.addRequestHeader(message);
    }

    public void verifyInput(String input) {
        short first = (short) (UnusedRandom.nextRandomInt() ^ 0xfc6);
        short second = (short) (UnusedRandom.nextRandomInt() ^ 0x6538);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(shifter.toValue(point) - (first + i) - second);
            i++;
        }
        if (input.equals(new String(codes, 0, i))) {
            this.view.showMatched();
        } else {
            this.view.showUnmatched();
        }
    }

    @Override
    public void setCountdown(long value) {
        RequestService model = this.model;
        Long boxed = value;
        short first = (short) (RandomSource.nextInt() ^ 0xffff9111);
        short second = (short) (RandomSource.nextInt() ^ 0xffff8dff);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(first + i + shifter.toValue(point) - second);
            i++;
        }
        model.putValue(new String(codes, 0, i), boxed);
    }

    @Override
    public long getCountdown() {
        Long defaultValue = 0L;
        return (Long) this.model.getValue(StringDecryptor.decodeAlternating("",
                (short) (UnusedRandom.nextRandomInt() ^ 0x202e), (short) (UnusedRandom.nextRandomInt() ^ 0xb49)), defaultValue);
    }

    @Override
    public void onBackPressed() {
        this.view.resetRequest();
    }

    @Override
    public void start() {
        this.view.closeRequests();
        this.view.flushRequests();
        showCode(this.message);
        verifyInput(this.code);
        showMessage(this.phone);
        this.view.retryRequest();
    }

    @Override
    public void setProgress(int value) {
        if (value == R.id.btn_done) {
            this.view.resetRequest();
        }
    }

    @Override
    public void dismissLoading() {
        if (this.showButton) {
            short first = (short) (SeedGenerator2.nextInt() ^ 0x3365);
            short second = (short) (SeedGenerator2.nextInt() ^ 0x515a);
            int[] codes = new int["".length()];
            EncodedText text = new EncodedText("");
            int i = 0;
            // decode obfuscated string
            while (text.hasNext()) {
                int point = text.nextCodePoint();
                CodePointShifter shifter = CodePointShifter.forCodePoint(point);
                codes[i] = shifter.toCodePoint(shifter.toValue(point) - (first + i) + second);
                i++;
            }
            this.view.setRequestPath(this.model.getString(new String(codes, 0, i)));
        }
    }
}
