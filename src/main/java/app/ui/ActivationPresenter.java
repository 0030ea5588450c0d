/*
 * Drives an activation screen. The constructor stores the context, view and code and registers
 * itself as the view's listener. start() fills the view with an optional server warning and the
 * spaced-out code. onProgress reacts to two button ids, and onResult moves the view to one of two
 * positions depending on a boolean outcome.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class ActivationPresenter extends ActionHandler3 implements StepListener3 {

    private String code;
    private ViewCallback view;
    private AppSingleton3 context;

    public ActivationPresenter(AppSingleton3 context, ViewCallback view, String code) {
        super(context, view);
        this.view = view;
        this.context = context;
        this.code = code;
        // The listener is set last, after every field is assigned, so callbacks from the view find
        // code, view and context already set.
        view.setListener(this);
    }

    /**
     * Because i % 1 is zero for every i, each character gets a space before it, so "482" becomes "
     * 4 8 2", with a leading space and twice the input length; a null code throws on toCharArray.
     */
    private String spaceOut(String code) {
        StringBuilder bld = new StringBuilder();
        char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i % 1 == 0) {
                bld.append(' ');
                bld.append(chars[i]);
            } else {
                bld.append(chars[i]);
            }
        }
        return bld.toString();
    }


    @Override
    public void onResult(Boolean result) {
        // result is a boxed Boolean, so a null result throws NullPointerException when unboxed.
        if (result) {
            view.setPosition(99, 95);
        } else {
            view.setPosition(69, 95);
        }
    }

    @Override
    public void onProgress(int step) {
        // Only the ATM and Activate button ids are handled; any other step id does nothing.
        if (step != R.id.ATMButton) {
            if (step == R.id.ActivateButton) {
                view.showEmpty();
            }
        } else {
            view.setLoading(true);
            String accToValidate = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x4bb0));
            // If the context reports the value as empty, a title label is looked up and shown;
            // otherwise the view is dismissed.
            if (context.isEmptyValue(accToValidate)) {
                short labelSeed = (short)(RandomSource2.nextRandomInt() ^ 0x48f6);
                int[] labelChars = new int["".length()];
                CodePointReader labelReader = new CodePointReader("");
                int labelLength = 0;
                while (labelReader.hasNext()) {
                    int codePoint = labelReader.next();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    labelChars[labelLength] = codec.fromIndex(labelSeed + labelSeed + labelLength + codec.toIndex(codePoint));
                    labelLength++;
                }
                // The label key is rebuilt from the first seed, and the context's string for that
                // key becomes the title.
                String getLabel = context.getStringValue(new String(labelChars, 0, labelLength));
                // When the context has no string for the key, a label built locally from a second
                // seed and offset is used instead, so showTitle gets a non-null string.
                if (getLabel == null) {
                    short fallbackSeed = (short)(SeedGenerator2.nextInt() ^ 0x47c3);
                    short fallbackOffset = (short)(SeedGenerator2.nextInt() ^ 0x1cdf);
                    int[] fallbackChars = new int["".length()];
                    CodePointReader fallbackReader = new CodePointReader("");
                    int fallbackLength = 0;
                    while (fallbackReader.hasNext()) {
                        int codePoint = fallbackReader.next();
                        CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                        fallbackChars[fallbackLength] = codec.fromIndex(codec.toIndex(codePoint) - (fallbackSeed + fallbackLength) - fallbackOffset);
                        fallbackLength++;
                    }
                    getLabel = new String(fallbackChars, 0, fallbackLength);
                }
                view.showTitle(getLabel);
            } else {
                view.dismiss();
            }
        }
    }

    @Override
    public void start() {
        view.hideProgress();
        String contactList = context.getServerInfo().getWarningMessage();
        // The warning is optional and skipped when the server info has none, while the spaced code
        // is always shown.
        if(contactList!= null) {
            view.showWarning(contactList);
        }
        view.showMessage(spaceOut(code));
    }
}
