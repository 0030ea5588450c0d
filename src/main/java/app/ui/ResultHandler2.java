/*
 * Forwards download outcomes to a VerificationPresenter2. Results go straight to handleResult2. A
 * failure first dismisses the view's dialog. If the response is valid and its summary matches a
 * fixed value, ignoring case, the view handles it as a known failure. Every other failure mutes
 * the presenter.
 */
package app.ui;

public class ResultHandler2 implements DownloadListener2 {
    public final VerificationPresenter2 owner;

    public ResultHandler2(VerificationPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(String resultCode, ResultWrapper updateResponse) {
        this.owner.handleResult2(resultCode, updateResponse);
    }

    @Override
    public void onFailure(ParsedResponse parsedResponse) {
        VerificationPresenter2.getView(this.owner).dismissDialog();
        if (parsedResponse.isValid()) {
            String summary = parsedResponse.getSummary();
            short base = (short) (RandomSource2.nextRandomInt() ^ 0x5733);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x40a);
            // decode the summary value that gets special handling
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted up by the base, the offset and its position.
                codes[count] = codec.fromValue(base + count + codec.toValue(codePoint) + offset);
                count++;
            }
            if (summary.equalsIgnoreCase(new String(codes, 0, count))) {
                VerificationPresenter2.getView(this.owner).handleKnownFailure();
                // Returning here keeps mute from running for the known failure.
                return;
            }
        }
        this.owner.mute();
    }
}
