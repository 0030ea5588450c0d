/*
 * A success is forwarded to the startup presenter. A failure result is written into the
 * presenter's verifier client: any items, a combined user-and-token value, the token, the code and
 * the enabled flag. After that the view's button is enabled.
 */
package app.ui;

public class ResponseHandler10 implements ResultCallback41 {
    public final StartupPresenter2 owner;

    public ResponseHandler10(StartupPresenter2 updatePresenter) {
        this.owner = updatePresenter;
    }

    @Override
    public void onSuccess(String str, ResultWrapper resultWrapper) {
        this.owner.handleResult2(str, resultWrapper);
    }

    @Override
    public void onFailure(ResultData result) {
        // The items are sent only when the list exists and has at least one element.
        if (!(result.getItems() == null || result.getItems().isEmpty())) {
            StartupPresenter2.getVerifier(this.owner).sendList(result.getItems());
        }
        ApiClient3 permissions = StartupPresenter2.getVerifier(this.owner);
        StringBuilder builder = new StringBuilder();
        ApiClient3 attributes = StartupPresenter2.getVerifier(this.owner);
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffaafc);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            decoded[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The user of the ServerResponse stored under the built key is joined directly to the
        // token with no separator. User "ann" and token "x9" give "annx9". If that attribute is
        // absent, calling getUser on null throws.
        String combined = builder.append(((ServerResponse) attributes.getAttribute(new String(decoded, 0, i))).getUser()).append(result.getToken()).toString();
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffffc4a0);
        int[] decoded2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            // Unlike the other loops, this one subtracts the seed plus the position from the
            // character's offset instead of adding it.
            decoded2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt + i2));
            i2++;
        }
        permissions.putStored(new String(decoded2, 0, i2), combined);
        ApiClient3 permissions2 = StartupPresenter2.getVerifier(this.owner);
        String token = result.getToken();
        permissions2.putStored(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffdd38)), token);
        String code = result.getCode();
        StartupPresenter2.getVerifier(this.owner).putStored(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x63ef), (short) (SeedGenerator2.nextInt() ^ 0x83e)), code);
        ApiClient3 permissions3 = StartupPresenter2.getVerifier(this.owner);
        Boolean enabled = result.isEnabled();
        short nextInt3 = (short) (RandomSource.nextInt() ^ 0xffffeb59);
        short nextInt4 = (short) (RandomSource.nextInt() ^ 0xffffe5c0);
        int[] decoded3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            decoded3[i3] = forCodePoint3.decodeChar(nextInt3 + i3 + forCodePoint3.cipherKey(nextChar3) + nextInt4);
            i3++;
        }
        permissions3.putStored(new String(decoded3, 0, i3), enabled);
        // The button is enabled only after every value above has been stored.
        StartupPresenter2.getView(this.owner).enableButton();
    }
}
