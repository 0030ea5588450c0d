/*
 * Handles the outcome of a save request for PersonalLinkPresenter, and both paths hide the loading
 * indicator first. Success forwards the request id and result to handleResult2. Failure copies the
 * error's items, a user-plus-token string, the token, the code and the enabled flag into the
 * presenter's model, then navigates with the presenter's navigator.
 */
package app.ui;

public class SaveDetailsListener implements ResultCallback41 {
    public final PersonalLinkPresenter presenter;

    public SaveDetailsListener(PersonalLinkPresenter personalLinkPresenter) {
        this.presenter = personalLinkPresenter;
    }

    @Override
    public void onSuccess(String requestId, ResultWrapper result) {
        PersonalLinkPresenter.getLinkView(this.presenter).hideLoading();
        this.presenter.handleResult2(requestId, result);
    }

    @Override
    public void onFailure(ResultData errorResult) {
        PersonalLinkPresenter.getLinkView(this.presenter).hideLoading();
        // Items are forwarded only when the list is non-null and non-empty.
        if (!(errorResult.getItems() == null || errorResult.getItems().isEmpty())) {
            PersonalLinkPresenter.getModel(this.presenter).sendList(errorResult.getItems());
        }
        short s = (short) (RandomSource.nextInt() ^ 0xffffb2c3);
        int[] is = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int next = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s + s + i));
            i++;
        }
        // Joins the user from the ServerResponse stored in the model with the error token. The
        // stored attribute must be a ServerResponse. A null token is appended as the text "null"
        // by string concatenation.
        String userToken = ((ServerResponse) PersonalLinkPresenter.getModel(this.presenter).getAttribute(new String(is, 0, i))).getUser() + errorResult.getToken();
        short s2 = (short) (KeyProvider3.nextInt() ^ 0x70b);
        int[] is1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int i1 = 0;
        while (charReader1.hasNext()) {
            int next = charReader1.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is1[i1] = codeUnitType.decodeChar(s2 + i1 + codeUnitType.cipherKey(next));
            i1++;
        }
        PersonalLinkPresenter.getModel(this.presenter).putStored(new String(is1, 0, i1), userToken);
        String token = errorResult.getToken();
        short s4 = (short) (SeedGenerator.seedInt() ^ 0xffff9261);
        int[] is2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int next = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is2[i2] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s4 + i2));
            i2++;
        }
        // Each value goes under its own computed key in the model, and all four writes finish
        // before navigate runs.
        PersonalLinkPresenter.getModel(this.presenter).putStored(new String(is2, 0, i2), token);
        String code = errorResult.getCode();
        PersonalLinkPresenter.getModel(this.presenter).putStored(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9873)), code);
        Boolean enabled = errorResult.isEnabled();
        PersonalLinkPresenter.getModel(this.presenter).putStored(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa229), (short) (SeedGenerator.seedInt() ^ 0xfffff3cf)), enabled);
        PersonalLinkPresenter.getLinkView(this.presenter).navigate(PersonalLinkPresenter.getNavigator(this.presenter), true);
    }
}
