/*
 * Handles the outcome of a verification request for a PaymentController by comparing the response
 * footer, ignoring case, with decoded strings. On a result, a matching footer marks the controller
 * in progress, hides loading and notifies it with the footer and message; any other footer shows a
 * retry view. On failure, the in-progress flag is set when the footer matches any of three decoded
 * strings, and then the controller handles the result.
 */
package app.ui;

public class LoginCallback implements VerificationCallback {
    public final PaymentController presenter;

    public LoginCallback(PaymentController presenter1) {
        this.presenter = presenter1;
    }

    @Override
    public void onVerificationResult(ResultWrapper vo) {
        String footer = vo.getFooter();
        short s = (short) (RandomSource2.nextRandomInt() ^ 28414);
        int[] iArr = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnit.decodeChar(s + i + codeUnit.cipherKey(nextChar));
            i++;
        }
        if (footer.equalsIgnoreCase(new String(iArr, 0, i))) {
            PaymentController.setInProgress(presenter, true);
            PaymentController.getView(presenter).hideLoading();
            // The footer was already compared above, so it is non-null here and is what gets
            // passed. The message falls back to an empty string when it is null.
            PaymentController.runNotify(presenter, true, vo.getFooter() != null ? vo.getFooter() : vo.getHeadline(), vo.getMessage() != null ? vo.getMessage() : "");
            return;
        }
        PaymentController.getView(presenter).showRetry();
    }

    @Override
    public void onFailure(String text, ResultWrapper vo) {
        boolean flag;
        // Calls onLoading and then hideLoading, in that order, before the flag is worked out.
        PaymentController.getView(presenter).onLoading();
        PaymentController.getView(presenter).hideLoading();
        PaymentController controller = presenter;
        // A missing footer leaves the flag false without any string being built or compared.
        if (vo.getFooter() != null) {
            String footer = vo.getFooter();
            short s = (short) (RandomSource2.nextRandomInt() ^ 7449);
            int[] iArr = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int nextChar = reader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (s + i));
                i++;
            }
            // The three checks run in turn. The first match sets the flag to true, and the later
            // strings are then never built.
            if (!footer.equalsIgnoreCase(new String(iArr, 0, i))) {
                String footer2 = vo.getFooter();
                short s2 = (short) (SeedGenerator2.nextInt() ^ 14387);
                int[] iArr2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int nextChar2 = reader2.nextChar();
                    CodeUnitType codeUnit2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = codeUnit2.decodeChar(s2 + s2 + i2 + codeUnit2.cipherKey(nextChar2));
                    i2++;
                }
                if (!footer2.equalsIgnoreCase(new String(iArr2, 0, i2))) {
                    String footer3 = vo.getFooter();
                    short s3 = (short) (SeedGenerator.seedInt() ^ -12490);
                    short s4 = (short) (SeedGenerator.seedInt() ^ -13613);
                    int[] iArr3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int i3 = 0;
                    while (reader3.hasNext()) {
                        int nextChar3 = reader3.nextChar();
                        CodeUnitType codeUnit3 = CodeUnitType.forCodePoint(nextChar3);
                        iArr3[i3] = codeUnit3.decodeChar(codeUnit3.cipherKey(nextChar3) - (s3 + i3) - s4);
                        i3++;
                    }
                    if (!footer3.equalsIgnoreCase(new String(iArr3, 0, i3))) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                } else {
                    flag = true;
                }
            } else {
                flag = true;
            }
        } else {
            flag = false;
        }
        // The flag is stored before handleResult2 runs, so that handler already sees the updated
        // in-progress state.
        PaymentController.setInProgress(controller, flag);
        presenter.handleResult2(text, vo);
    }
}
