/*
 * Shows a short code and number, and shares or saves a QR code built from an address. onCreate
 * only sets the layout and constructs ShareQrPresenter with the navigator, this view and a boolean
 * launch extra. The presenter arrives through setPresenter, which stores it and calls start().
 * From then on the presenter drives the screen through the view callbacks, while taps, resumes and
 * intent extras are forwarded to it. The shared flag is set by setSearchEnabled, by sharing and by
 * any options item, and is passed to the presenter on every resume.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class GetShortCodeActivity extends BaseTransitionActivity implements AddressLookupView, View.OnClickListener {

    /**
     * Reported to the presenter in onResume; a boxed Boolean that starts false.
     */
    private Boolean shared = false;

    private AccessibleTextView shortCodeView;
    private AccessibleTextView numberView;

    private ProgressCallback2 presenter;

    private ProgressButton textShortCodeButton;
    private ProgressButton nextButton;
    private ProgressButton downloadButton;

    /**
     * Built by showAddress; clearAddress does nothing while it is null.
     */
    private Bitmap qrCode = null;
    /**
     * Computed once in the constructor.
     */
    private final String key;

    /**
     * Binds the toolbar, views and click listeners. showError and showSuggestion dereference these
     * views, so this must run before them.
     */
    @Override
    public void hideProgress() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.phoneToolbar);
        setupToolbar(toolbar);
        // actionBar comes from the toolbar set up just above; the up arrow is turned off.
        super.actionBar.setDisplayHomeAsUpEnabled(false);

        numberView = (AccessibleTextView) findViewById(R.id.tvNumber);
        shortCodeView = (AccessibleTextView) findViewById(R.id.tvShortCode);

        textShortCodeButton = (ProgressButton) findViewById(R.id.btTextShortCode);
        downloadButton = (ProgressButton) findViewById(R.id.btDownloadQrCode);
        nextButton = (ProgressButton) findViewById(R.id.btNext);

        textShortCodeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Pass the launch flag to the presenter only if this activity was launched with intent extras
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // scratchText defaults to false when the extras lack it.
            presenter.onToggle(getIntent().getExtras().getBoolean(StringConstants3.scratchText, false));
        }

        // set heading label description
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));

    }

    @Override
    public void showError(String errorMessage) {
        shortCodeView.setText(errorMessage);
    }

    @Override
    public void showMessageId(int resourceId) {
        updateRegistrationProgress(resourceId);
    }

    @Override
    public void showAddress(String address) {
        // create QR code image
        if (address != null && !address.equals("")) {
            // The address is wrapped in a computed prefix and suffix before being encoded into the
            // QR bitmap.
            address = StringDecoder.decryptShift("", (short) (RandomSeed.nextRandomInt() ^ 0x255f)) + address + StringDecoder.decryptAndOr("", (short) (RandomSeed.nextRandomInt() ^ 0x5135));
            qrCode = ImageUtils.createQrCode(address);
        }
    }

    @Override
    public void showSearchResults() {
        showIconDialog(this, "", getString(R.string.short_code_sent), false, R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    public void setSearchEnabled(final boolean enable) {
        this.shared = enable;
    }

    @Override
    public void clearAddress() {

        // Nothing is shared until showAddress has produced a bitmap.
        if (qrCode != null) {
            // decode the intent action
            short actionKey = (short) (SeedProvider.nextInt() ^ 0xffff8fd3);
            short actionShift = (short) (SeedProvider.nextInt() ^ 0xffffdd25);
            int[] actionCodes = new int["".length()];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int ch = actionReader.next();
                CharMapping mapping = CharMapping.of(ch);
                actionCodes[actionLength] = mapping.fromCode(mapping.toCode(ch) - (actionKey + actionLength) - actionShift);
                actionLength++;
            }
            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
            short typeKey = (short) (SeedProvider.nextInt() ^ 0xffffb5eb);
            short typeShift = (short) (SeedProvider.nextInt() ^ 0xffff9d32);
            int[] typeCodes = new int["".length()];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int ch = typeReader.next();
                CharMapping mapping = CharMapping.of(ch);
                // MIME type: each code plus key, position and shift.
                typeCodes[typeLength] = mapping.fromCode(typeKey + typeLength + mapping.toCode(ch) + typeShift);
                typeLength++;
            }
            intent.setType(new String(typeCodes, 0, typeLength));
            // The grant flags let the receiving app read and write the content URI put in the
            // extra below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // save QR code image
            ImageUtils.saveToGallery(qrCode, StringDecoder.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffedc8), (short) (SeedGenerator.seedInt() ^ 0xffffdb02)), this);

            // The URI is parsed from a computed string; it does not come from the save call above.
            Uri uri = Uri.parse(StringDecoder.decryptOrAnd("", (short) (SeedProvider.nextInt() ^ 0xffffe8a0), (short) (SeedProvider.nextInt() ^ 0xffff9608)));
            intent.putExtra(StringDecoder.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb4a9)), uri);

            // Chooser title: the key counted three times plus the position is added to each code.
            short titleKey = (short) (SeedGenerator.seedInt() ^ 0xffffa7c6);
            int[] titleCodes = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int ch = titleReader.next();
                CharMapping mapping = CharMapping.of(ch);
                titleCodes[titleLength] = mapping.fromCode(titleKey + titleKey + titleKey + titleLength + mapping.toCode(ch));
                titleLength++;
            }
            String title = new String(titleCodes, 0, titleLength);

            startActivity(Intent.createChooser(intent, title));
            // Set as soon as the chooser starts, whether or not a target is picked, and reported
            // on the next onResume.
            shared = true;

        }
    }

    @Override
    public void setLoading(Boolean enable) {

        // Forwards the flag to BusinessDetailsActivity under a computed extra name.
        Intent i = new Intent(this, BusinessDetailsActivity.class);
        short extraKey = (short) (RandomSeed.nextRandomInt() ^ 0x27c);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int ch = extraReader.next();
            CharMapping mapping = CharMapping.of(ch);
            extraCodes[extraLength] = mapping.fromCode(mapping.toCode(ch) - (extraKey + extraKey + extraKey + extraLength));
            extraLength++;
        }
        i.putExtra(new String(extraCodes, 0, extraLength), enable);
        startActivity(i);
    }

    @Override
    public void showSuggestion(String number) {
        numberView.setText(number);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(final View view) {
        // Every click, whichever button it is, goes to the presenter by view id.
        presenter.onCount(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_short_code_layout);
        Navigator2 navigator = Navigator2.getInstance();
        // The presenter's launch flag is read from an extra whose name is computed here; an absent
        // extra means false.
        short extraKey = (short) (RandomSeed.nextRandomInt() ^ 0x7a27);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int ch = extraReader.next();
            CharMapping mapping = CharMapping.of(ch);
            extraCodes[extraLength] = mapping.fromCode(extraKey + extraLength + mapping.toCode(ch));
            extraLength++;
        }
        // the presenter registers itself with this view
        new ShareQrPresenter(navigator, this, getIntent().getBooleanExtra(new String(extraCodes, 0, extraLength), false));
    }


    /**
     * Computes key before any lifecycle call. Per character it adds base plus position and
     * subtracts the offset, so with base 6 and offset 2 the code at position 1 rises by 5.
     */
    public GetShortCodeActivity() {
        // decode the stored key
        short keyBase = (short) (SeedSupplier.nextInt() ^ 0x26da);
        short keyOffset = (short) (SeedSupplier.nextInt() ^ 0x41db);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int ch = keyReader.next();
            CharMapping mapping = CharMapping.of(ch);
            keyCodes[keyLength] = mapping.fromCode(keyBase + keyLength + mapping.toCode(ch) - keyOffset);
            keyLength++;
        }
        this.key = new String(keyCodes, 0, keyLength);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item counts as shared before normal handling.
        shared = true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        // Only help is shown and enabled; about and logout are hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.menuHelp);
        menuItem.setVisible(true);
        menuItem.setEnabled(true);

        menuItem = menu.findItem(R.id.menuAbout);
        menuItem.setVisible(false);
        menuItem = menu.findItem(R.id.menuLogout);
        menuItem.setVisible(false);
        // Pass through to super to setup touch mode.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Relies on setPresenter having run since onCreate; a null presenter here throws
        // NullPointerException.
        presenter.onPair(reverseTransition, shared);
    }

    @Override
    public void setPresenter(ProgressCallback2 presenter) {

        this.presenter = presenter;

        // start() runs as soon as the presenter is attached, so it may call view methods before
        // onResume.
        presenter.start();
    }

    @Override
    public void showFieldError(int current, int max) {
        updateRegistrationPosition(current, max);
    }

    @Override
    public void showNoResults() {
        // Home is opened with a computed string extra, and this activity is not finished.
        final Intent invoiceIntent = new Intent(this, HomeActivity.class);
        short extraKey = (short) (SeedGenerator.seedInt() ^ 0xfffff069);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int ch = extraReader.next();
            CharMapping mapping = CharMapping.of(ch);
            extraCodes[extraLength] = mapping.fromCode(extraKey + extraKey + extraKey + extraLength + mapping.toCode(ch));
            extraLength++;
        }
        invoiceIntent.putExtra(new String(extraCodes, 0, extraLength), StringDecoder.decryptShiftSub("", (short) (RandomSeed.nextRandomInt() ^ 0x7bef)));
        startActivity(invoiceIntent);
    }

    @Override
    public BaseActivity getHostActivity() {
        // Lets the presenter reach this screen as a BaseActivity.
        return this;
    }
}
