/*
 * Presenter for a switch screen that registers itself with its view on construction and pushes a
 * numeric range to the view once settings are known. pause asks the API client to load settings
 * with this presenter as the callback, and onResult picks one of two range triples depending on
 * whether those settings are enabled. Transfer callbacks clear the checked state. A requested
 * transfer also keeps its response text, which resume later compares with a string it builds in
 * order to decide whether to show the off state.
 */
package app.ui;

public class ChargePresenter extends ActionHandler3 implements PlaybackController, ErrorCallback2 {
    private ApiClient4 apiClient;
    private SwitchView view;
    private String errorMessage;

    public ChargePresenter(ApiClient4 apiClient, final SwitchView view) {
        super(apiClient, view);
        this.view = view;
        this.apiClient = apiClient;
        view.setPresenter(this);
    }

    /**
     * The range end is shared by both cases and only the start depends on the switch. For example,
     * with settings enabled and the switch on, onResult passes 70, 74, 78 and this calls
     * setRange(78, 74).
     */
    private void applyRange(Boolean isSwitch, int offStartR, int endOfRange, int onStartR) {

        // isSwitch is a boxed Boolean, so a null value throws NullPointerException when it is
        // unboxed here.
        if (isSwitch) {
            view.setRange(onStartR, endOfRange);
        } else {
            view.setRange(offStartR, endOfRange);
        }

    }

    @Override
    public void onResult(Boolean isSwitch) {

        if (apiClient.getSettings().isEnabled()) {

            applyRange(isSwitch, 70, 74, 78);

        } else {

            applyRange(isSwitch, 75, 81, 87);

        }

    }

    @Override
    public void pause() {
        // The view is marked checked straight after the load request is made, whatever the result
        // turns out to be.
        apiClient.loadSettings(this);
        view.setChecked(true);
    }

    @Override
    public void start() {
        view.showOn();
    }

    @Override
    public void onTransferCompleted(String message) {
        // A null message would throw here. An empty message keeps the current title, and the
        // checked state is cleared in either case.
        if (!message.isEmpty()) {
            view.showTitle(message);
        }
        view.setChecked(false);
    }

    @Override
    public void resume() {

        // errorMessage is only set by onTransferRequested. If no transfer was requested it is
        // null, equalsIgnoreCase returns false, and the view is left unchanged.
        String str = errorMessage;
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb574);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffbf25);
        // Each character of the literal is shifted down by seed plus its index and by offset, and
        // the result is compared case-insensitively with the stored response.
        int[] codes = new int["6789=".length()];
        CharCursor cursor = new CharCursor("6789=");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (seed + index) - offset);
            index++;
        }
        String string = new String(codes, 0, index);
        if (string.equalsIgnoreCase(str)) {
            view.showOff();
        }
    }

    @Override
    public void onTransferRequested(String response, ResultWrapper cause) {
        super.handleResult2(response, cause);
        view.setChecked(false);
        // The response is stored after the base class has handled it, so a later resume compares
        // against the latest response.
        errorMessage = response;
    }
}
