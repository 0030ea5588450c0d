/*
 * Adapts TransferCallback2 events to ApiClient5 and ResultListener8. A completed transfer is first
 * forwarded to the client as a flagged call under a name built at run time, and then reported to
 * the listener as a failure carrying the config text. A transfer request is forwarded with its
 * token, and the client's return value goes to onResult with str2.
 */
package app.ui;

public class ErrorResponseHandler implements TransferCallback2 {
    public final ApiClient5 sink;
    public final ResultListener8 callback;

    public ErrorResponseHandler(ApiClient5 apiClient5, ResultListener8 resultListener8) {
        this.sink = apiClient5;
        this.callback = resultListener8;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        ApiClient5 apiClient5 = this.sink;
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 3667);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code unit's key is lowered by three times the generator value plus its
            // position.
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + nextInt + i));
            i++;
        }
        // The incoming str is not passed on; z and configSource are, together with a zero short.
        ApiClient5.forwardFlagged(apiClient5, new String(iArr, 0, i), z, (short) 0, configSource);
        // configSource.toString() is called after forwarding, so configSource must be non-null
        // here.
        this.callback.onFailure(configSource.toString());
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        this.callback.onResult(str2, ApiClient5.forwardWithToken(this.sink, str, str2, configSource, str3));
    }
}
