/*
 * Handles the result of a request made for a group split presenter. When the result has a
 * non-blank url and title, it marks the presenter resumable and writes the url, the trimmed title,
 * the per-person amount and one fixed decoded value into the presenter's storage under keys
 * decoded at run time. It then enables the button, flags a pending submit and shows the transfer
 * details. Otherwise it shows the view's fallback and hides the keyboard. Events go to the
 * presenter's handleResult2 after the keyboard is hidden.
 */
package app.ui;

public class GroupLinkCallback implements ResultCallback32 {
    /**
     * Presenter whose static accessors supply the storage, view, request, participants and amounts
     * used here.
     */
    public final GroupSplitPresenter presenter;
    /**
     * Label passed unchanged to showTransferDetails.
     */
    public final String label;

    public GroupLinkCallback(GroupSplitPresenter presenter, String label) {
        this.presenter = presenter;
        this.label = label;
    }

    @Override
    public void onResult(ResultData result) {
        String url = result.getUrl();
        String title = result.getTitle();
        // Both url and title must be non-blank; if either check fails, nothing is stored and only
        // the fallback at the end runs.
        if (!AppUtils2.isBlank(url) && !AppUtils2.isBlank(title)) {
            GroupSplitPresenter.setResumable(this.presenter, true);
            ApiClient3 au = GroupSplitPresenter.getStorage(this.presenter);
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x55a3);
            short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x1ceb);
            int[] iArr = new int["".length()];
            CharReader sb = new CharReader("");
            int i = 0;
            while (sb.hasNext()) {
                int c = sb.nextChar();
                CodeUnitType cct = CodeUnitType.forCodePoint(c);
                iArr[i] = cct.decodeChar(cct.cipherKey(c) - (seed + i) - seed2);
                i++;
            }
            // Each storage write uses a key decoded by the loop just before it, and each write
            // fetches the storage again through getStorage.
            au.putString(new String(iArr, 0, i), url);
            ApiClient3 au2 = GroupSplitPresenter.getStorage(this.presenter);
            String trimmedTitle = title.trim();
            short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffffbd3e);
            short seed4 = (short) (SeedGenerator.seedInt() ^ 0xffffd375);
            int[] iArr2 = new int["".length()];
            CharReader sb2 = new CharReader("");
            int i4 = 0;
            while (sb2.hasNext()) {
                int c2 = sb2.nextChar();
                CodeUnitType cct2 = CodeUnitType.forCodePoint(c2);
                iArr2[i4] = cct2.decodeChar(seed3 + i4 + cct2.cipherKey(c2) + seed4);
                i4++;
            }
            // The title is stored trimmed, while showTransferDetails below receives the untrimmed
            // title.
            au2.putString(new String(iArr2, 0, i4), trimmedTitle);
            ApiClient3 au3 = GroupSplitPresenter.getStorage(this.presenter);
            // Stores the text form of the presenter's per-person amount; toString is called
            // directly, so this line requires that amount to be non-null.
            String amount = GroupSplitPresenter.getAmountByPerson(this.presenter).toString();
            au3.putString(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x48f7), (short) (RandomSource2.nextRandomInt() ^ 0x38fd)),
                    amount);
            ApiClient3 au4 = GroupSplitPresenter.getStorage(this.presenter);
            short seed5 = (short) (RandomSource.nextInt() ^ 0xffff9466);
            short seed6 = (short) (RandomSource.nextInt() ^ 0xfffff273);
            int[] iArr3 = new int["".length()];
            CharReader sb3 = new CharReader("");
            int i7 = 0;
            while (sb3.hasNext()) {
                int c3 = sb3.nextChar();
                CodeUnitType cct3 = CodeUnitType.forCodePoint(c3);
                iArr3[i7] = cct3.decodeChar(seed5 + i7 + cct3.cipherKey(c3) - seed6);
                i7++;
            }
            String storageKey = new String(iArr3, 0, i7);
            short seed7 = (short) (RandomSource.nextInt() ^ 0xffffedea);
            int[] iArr4 = new int["".length()];
            CharReader sb4 = new CharReader("");
            int i9 = 0;
            while (sb4.hasNext()) {
                int c4 = sb4.nextChar();
                CodeUnitType cct4 = CodeUnitType.forCodePoint(c4);
                iArr4[i9] = cct4.decodeChar(cct4.cipherKey(c4) - (seed7 + seed7 + seed7 + i9));
                i9++;
            }
            // Both the key and the value of this fourth write are decoded strings, so it stores a
            // fixed value rather than data from the result.
            au4.putString(storageKey, new String(iArr4, 0, i9));
            GroupSplitPresenter.getView(this.presenter).setButtonEnabled(true);
            GroupSplitPresenter.setPendingSubmit(this.presenter, true);
            // Passes the request, participants, the total as text, this callback's label and the
            // original url and title, with false as the last flag.
            GroupSplitPresenter.getView(this.presenter).showTransferDetails(GroupSplitPresenter.getRequest(this.presenter), GroupSplitPresenter.getParticipants(this.presenter), GroupSplitPresenter.getTotal(this.presenter).toString(), this.label, url, title, false);
            return;
        }
        // the view's showSuccess shows the general error toast; hideKeyboard stops the button's spinner
        GroupSplitPresenter.getView(this.presenter).showSuccess();
        GroupSplitPresenter.getView(this.presenter).hideKeyboard();
    }

    @Override
    public void onEvent(String message, ResultWrapper result) {
        // The keyboard is hidden before the message and result are handed to the presenter.
        GroupSplitPresenter.getView(this.presenter).hideKeyboard();
        this.presenter.handleResult2(message, result);
    }
}
