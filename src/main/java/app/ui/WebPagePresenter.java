/*
 * Drives a NavigationView for a web page from URL loads and toolbar events. Two flags fixed at
 * construction choose which view methods are called. standalone sends URLs and errors to showError
 * and showMessage instead of showSubtitle and showDialog, and it skips title updates and the
 * loading state. embedded picks refreshList over scrollToTop and skips setting the title when the
 * page loads. pageLoaded starts false and becomes true only in setSubtitle. Before that,
 * confirmAction only shows the header; afterwards it matches the URL against marker strings in a
 * fixed order.
 */
package app.ui;

import android.os.Handler;

public class WebPagePresenter extends ActionHandler3 implements ToolbarView {

    protected boolean standalone;
    private NavigationView view;
    private SessionManager navigator;
    protected boolean pageLoaded;
    protected boolean embedded;
    /**
     * The key fields are computed per instance, either by StringDecryptor or by a codec loop, from
     * literals and seeded shorts.
     */
    protected final String primaryKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x52bb));
    protected final String secondaryKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4959));
    protected final String tokenKey;
    protected final String prefixKey;
    protected final String suffixKey;


    public WebPagePresenter(
            ConfigStore5 sessionrepository,
            SessionManager navigator,
            NavigationView view,
            boolean isEmbedded,
            boolean isStandalone
    ) {
        super(sessionrepository,view);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc615);
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff415);
        // decode the token key
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is shifted down by seed plus its index, and then by key.
            codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) - key);
            index++;
        }
        this.tokenKey = new String(codes, 0, index);
        this.prefixKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x9fb), (short) (SeedGenerator2.nextInt() ^ 0x8a));
        this.suffixKey = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd023), (short) (RandomSource.nextInt() ^ 0xfffff520));
        this.pageLoaded = false;
        this.navigator = navigator;
        this.view = view;
        this.embedded = isEmbedded;
        this.standalone = isStandalone;
        // Called last, so the view is handed a presenter whose fields are all set.
        view.onSuccess(this);
    }

    public static NavigationView getView(WebPagePresenter presenter) {
        return presenter.view;
    }

    /**
     * Handles a URL that matched no marker: standalone presenters send it to showError, the others
     * to showSubtitle.
     */
    protected void dispatchUrl(String url){
        if (standalone) {
            view.showError(url);
        } else {
            view.showSubtitle(url);
        }
    }

    @Override
    public boolean confirmAction(String url, String  component) {
        // Until setSubtitle marks the page loaded, every URL goes only to showHeader.
        if (!this.pageLoaded) {
            this.view.showHeader(url);
        } else {
            short finishSeed = (short) (SeedGenerator2.nextInt() ^ 0x4413);
            short finishKey = (short) (SeedGenerator2.nextInt() ^ 0x38f4);
            // decode the finish marker
            int[] finishCodes = new int["".length()];
            CodePointReader finishReader = new CodePointReader("");
            int finishIndex = 0;
            while (finishReader.hasNext()) {
                int codePoint = finishReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                finishCodes[finishIndex] = codec.encode(finishSeed + finishIndex + codec.decode(codePoint) - finishKey);
                finishIndex++;
            }
            // The markers are checked in order: finish, back, complete, close, error. A URL
            // containing several of them fires only the first match; for example, one holding both
            // the finish and the error marker calls only onFinishAction.
            if (url.contains(new String(finishCodes, 0, finishIndex))) {
                this.onFinishAction();
            } else {
                short backSeed = (short) (RandomSource.nextInt() ^ 0xffffe801);
                // decode the back marker
                int[] backCodes = new int["".length()];
                CodePointReader backReader = new CodePointReader("");
                int backIndex = 0;
                while (backReader.hasNext()) {
                    int codePoint = backReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    // The back marker subtracts three times backSeed plus the index from each code
                    // point.
                    backCodes[backIndex] = codec.encode(codec.decode(codePoint) - (backSeed + backSeed + backSeed + backIndex));
                    backIndex++;
                }
                if (url.contains(new String(backCodes, 0, backIndex))) {
                    this.onBackAction();
                } else {
                    short completeSeed = (short) (SeedGenerator2.nextInt() ^ 0x7cfb);
                    // decode the complete marker
                    int[] completeCodes = new int["".length()];
                    CodePointReader completeReader = new CodePointReader("");
                    int completeIndex = 0;
                    while (completeReader.hasNext()) {
                        int codePoint = completeReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        completeCodes[completeIndex] = codec.encode(completeSeed + completeSeed + completeSeed + completeIndex + codec.decode(codePoint));
                        completeIndex++;
                    }
                    if (url.contains(new String(completeCodes, 0, completeIndex))) {
                        this.onCompleteAction();
                    } else if (url.contains(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8dc1)))) {
                        this.onCloseAction();
                    } else if (url.contains(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffca92)))) {
                        this.onErrorAction();
                    } else if (!url.equals(component)) {
                        this.dispatchUrl(url);
                    }
                }
            }
        }
        // Returns true on every branch.
        return true;
    }
    /**
     * Both showDialog and showMessage funnel into this method, so either entry point leads to the
     * same view call for a given standalone flag.
     */
    protected void reportError(int code, String  title, String  message){
        if (standalone) {
            view.showMessage(code, title, message);
        } else {
            view.showDialog(code, title, message);
        }
    }

    protected void onErrorAction() {
        view.clearSelection();
        // Clears the selection first, then asks the navigator to resolve with a listener bound to
        // this presenter.
        navigator.resolveAndNotify(true, new PresenterReplyListener(this));
    }

    protected void onBackAction() {
        view.showProgress();
    }

    protected void onCloseAction() {
        view.showRetry();
    }

    protected void onCompleteAction() {
        view.showContent();
    }

    protected void onFinishAction() {
        view.hideProgress();
    }

    @Override
    public void onScrollChanged(int totalUserCount) {
        // A positive count selects tab 0; zero or a negative count selects 8. So 3 gives 0, and 0
        // gives 8.
        if (totalUserCount > 0) {
            view.selectTab(0);
        }else{
            view.selectTab(8);
        }
    }

    @Override
    public void showDialog(int code, String title, String message) {
        reportError(code, title, message);
    }
    @Override
    public void showMessage(int code, String title, String message) {
        reportError(code, title, message);
    }

    protected void showLoadingState(){
        // showEmpty always runs before the embedded-dependent refresh or scroll.
        view.showEmpty();
        if (embedded) {
            view.refreshList();
        } else {
            view.scrollToTop();
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        if (!standalone) {
            // The title is applied only when not standalone and not blank according to
            // AppUtils2.isBlank.
            if (!AppUtils2.isBlank(title)) {
                view.setTitle(title);
            }
        }

    }
    @Override
    public void start() {
        // The loading indicator is hidden first; standalone presenters stop there.
        view.hideLoading();
        if (!standalone) {
            showLoadingState();
        }
    }

    @Override
    public void setSubtitle(String title){
        // Set before anything else, so every later confirmAction call goes through marker
        // matching.
        pageLoaded=true;
        if(!embedded){
            setToolbarTitle(title);
        }

        // The no-argument Handler posts to the calling thread's Looper; each setSubtitle call
        // queues another hideKeyboard 1500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> view.hideKeyboard(), 1500);

    }

}
