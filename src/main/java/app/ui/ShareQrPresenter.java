/*
 * Presenter for a screen that shows a share address and QR actions taken from the host's server
 * info. start stores a value on the host, hides progress and calls initView. initView picks the
 * secure URL if present, else the default, rewrites it through navigateTo and assembleUrl, and
 * shows the share info value. onCount handles three button ids: next stores a value and shows
 * loading or no results depending on the onToggle flag, short code asks the host to send status,
 * and download checks a permission first.
 */
package app.ui;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import ut.PermissionRequestCodes;

public class ShareQrPresenter extends ActionHandler3 implements ProgressCallback2, PaymentCallback3 {
    private Navigator2 host16;
    private AddressLookupView view;
    private Boolean permissionGranted;
    private Boolean useAlternate = false;
    private Boolean isSecondary;

    public ShareQrPresenter(final Navigator2 host16, final AddressLookupView addrView, Boolean isSecondary) {
        super(host16, addrView);
        this.host16 = host16;
        this.view = addrView;
        this.isSecondary = isSecondary;
        addrView.onSuccess(this);
    }

    /**
     * Needs a url of at least 10 characters, or substring throws. The pieces [0,4), [4,7) and
     * [7,10) are joined with decoyParts between them, and characters from index 10 on are dropped.
     * Example: "ABCDEFGHIJKL" becomes "ABCD" + decoyParts + "EFG" + decoyParts + "HIJ".
     */
    private String assembleUrl(String url) {
        String subStr1 = url.substring(0, 4);
        String subStr3 = url.substring(4, 7);
        String subStr5 = url.substring(7, 10);

        StringBuilder urlBuilder = new StringBuilder();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xfffffa25);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            decoded[count] = codec.encode(seed + seed + count + codec.decode(code));
            count++;
        }
        String decoyParts = new String(decoded, 0, count);
        urlBuilder.append(subStr1)
                .append(decoyParts)
                .append(subStr3)
                .append(decoyParts)
                .append(subStr5);
        return urlBuilder.toString();
    }

    protected void initView(){
        // The secure URL takes precedence, and the default is used only when it is null.
        if(host16.getServerInfo().getSecureUrl() == null ) {
            navigateTo(host16.getServerInfo().getDefaultUrl());
        } else {
            navigateTo(host16.getServerInfo().getSecureUrl());
        }

        // The same share value goes to both showError and showAddress.
        view.showError( host16.getServerInfo().getShareInfo().getValue());
        view.showAddress( host16.getServerInfo().getShareInfo().getValue());
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Turns a checkSelfPermission result into a boolean. Any status other than
        // PERMISSION_GRANTED counts as denied.
        this.permissionGranted = progress == PackageManager.PERMISSION_GRANTED;
    }

    protected void navigateTo(String url) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xfffffa6e);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            decoded[count] = codec.encode(codec.decode(code) - (seed + seed + seed + count));
            count++;
        }
        // A matching prefix drops one leading character, otherwise three are dropped. assembleUrl
        // then needs the url to be at least 11 or 13 characters long respectively.
        boolean useHttpPrefix = url.startsWith(new String(decoded, 0, count));
        String suffix = StringDecryptor.decrypt("", (short) (RandomSource.nextInt() ^ 0xffff9152));

        String navUrl =
                useHttpPrefix
                        ? suffix + assembleUrl(url.substring(1))
                        : suffix +  assembleUrl(url.substring(3));

        view.showSuggestion(navUrl);
    }

    @Override
    public void onToggle(boolean playbackReady) {
        this.useAlternate = playbackReady;
    }

    @Override
    public void onCount(int resultCode) {
        switch (resultCode) {
            case R.id.btNext:
                host16.putStored( StringDecryptor.decryptWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffff95d0), (short) (SeedGenerator.seedInt() ^ 0xfffffd9e)),
                        StringDecryptor.decodeWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffffab9a), (short) (SeedGenerator.seedInt() ^ 0xffffc67d)));
                // useAlternate comes from the latest onToggle call and is false until one arrives.
                if(!this.useAlternate) {
                    view.setLoading(isSecondary);
                } else {
                    view.showNoResults();
                }
                break;

            case R.id.btTextShortCode:
                host16.sendStatus(this, true);
                break;

            case R.id.btDownloadQrCode:
                BaseActivity activity = view.getHostActivity();
                String permissionKey = StringDecryptor.decipherWithKeys("", (short) (RandomSource.nextInt() ^ 0xffffb3ef), (short) (RandomSource.nextInt() ^ 0xfffff323));

                int permissionStatus = ContextCompat.checkSelfPermission(activity, permissionKey);
                // The permission is checked fresh on every press and stored through
                // onProgressUpdate, so permissionGranted is never null at the test below.
                this.onProgressUpdate(permissionStatus);
                if (!permissionGranted) {
                    // The QR_DOWNLOAD request code lets the activity's permission result be
                    // matched back to this button.
                    AppUtils2.requestPermissionWithRationale(view.getHostActivity(), permissionKey, PermissionRequestCodes.QR_DOWNLOAD);
                } else {
                    view.onLoading();
                    view.clearAddress();
                }
                break;
        }
    }

    @Override
    public void onResult(ServerSettings settings) {
        view.showSearchResults();
        host16.setAttribute(StringDecryptor.unscrambleWithKeys("", (short) (SeedGenerator.seedInt() ^  0xffffaa63), (short) (SeedGenerator.seedInt() ^ 0xffff8e91)), true);
    }

    @Override
    public void start() {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xae6);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            decoded[count] = codec.encode(codec.decode(code) - (seed + seed + count));
            count++;
        }
        host16.putStored(new String(decoded, 0, count) , StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffd7a7)));
        view.hideProgress();
        initView();
    }

    @Override
    public void onFailure(String ref, ResultWrapper failure) {
        // Failures are handled entirely by handleResult2 inherited from ActionHandler3.
        this.handleResult2(ref, failure);
    }

    @Override
    public void onPair(Boolean flag1, Boolean flag2) {
        // isSecondary is unboxed here, so it must not be null. It selects which trio of message
        // ids is passed on.
        if(isSecondary)
            applyDisplayMode(flag1, flag2, 82, 86, 90);
        else
            applyDisplayMode(flag1, flag2, 42, 57, 71);
    }

    /**
     * b takes priority: it shows iconLabelAPi and disables search. Otherwise a picks iconLabelLE
     * as the field error, and neither picks busTypeA. Example: secondary with a true and b false
     * calls showFieldError(90, 86).
     */
    private void applyDisplayMode(Boolean a, Boolean b, int busTypeA, int iconLabelAPi, int iconLabelLE) {
        if(b) {
            this.view.showMessageId(iconLabelAPi);
            this.view.setSearchEnabled(false);
        }
        else if(a) {
            this.view.showFieldError(iconLabelLE, iconLabelAPi);
        }
        else {
            this.view.showFieldError(busTypeA, iconLabelAPi);
        }
    }
}
