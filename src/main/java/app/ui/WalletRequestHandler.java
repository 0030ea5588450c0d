/*
 * Bridges transfer callbacks to ApiSession and a ListDetailCallback view. requestTransfer runs
 * ApiSession.process with the wallet id, token, config and salt, then hands the result to
 * onDetailLoaded. completeTransfer reads an array from config and delivers it as a list to
 * onItemsLoaded.
 */
package app.ui;

public class WalletRequestHandler implements TransferCallback2 {

    public final ApiSession walletManager;
    public final ListDetailCallback view;

    @Override
    public void requestTransfer(String walletId, ConfigSource config, String accessToken,String salt) {
        ResultWrapper walletResponse = ApiSession.process(walletManager, walletId,accessToken,config,salt);
        // The footer is passed alongside the full wrapper it came from.
        view.onDetailLoaded(walletResponse.getFooter(), walletResponse);
    }

    @Override
    public void completeTransfer(String trayName, boolean payloadPresent, ConfigSource config) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x744e);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + count));
            count++;
        }
        // The config array read under the computed key is converted by ApiSession.toList before
        // delivery.
        view.onItemsLoaded(ApiSession.toList(walletManager, config.getArray(new String(codes, 0, count))));
    }

    public WalletRequestHandler(ApiSession walletManager, ListDetailCallback listener) {
        this.walletManager = walletManager;
        this.view = listener;
    }
}
