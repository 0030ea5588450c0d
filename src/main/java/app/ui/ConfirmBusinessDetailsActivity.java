/*
 * Activity that shows business details passed in its launch extras and hands user actions to a
 * presenter through the AccountView2 callbacks. onCreate inflates the layout and builds a
 * TransferPresenter2 with this activity as its view. The presenter field is set only when
 * setPresenter is called. The presenter drives the screen through these callbacks: showError looks
 * up the views, showDialog copies the extras into fields, finishView writes those fields into the
 * views, and onRetry wires the continue button. Those calls must come in that order, because
 * finishView dereferences both the views and the strings, and the getters return null until
 * showError has run.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ConfirmBusinessDetailsActivity extends BaseTransitionActivity implements AccountView2, View.OnClickListener {
    private ProgressButton continueButton;
    private AccessibleTextView addressView;
    private AccessibleTextView websiteHeaderView;
    private AccessibleTextView websiteTextView;
    private AccessibleTextView categoryView;
    private String addressText;
    private AccessibleTextView phoneTextView;
    private AccessibleTextView phoneHeaderView;
    private String phoneLabel;
    private String phoneNumber;
    private AccessibleTextView categoryTextView;
    private String categoryText;
    private String businessAddress;
    /**
     * Read as a boxed Boolean and unboxed by isBusy, so showDialog must have filled it before
     * isBusy is called.
     */
    private Boolean addressVerified;

    private String websiteUrl;
    private Scheduler presenter;
    /**
     * Also unboxed on return, from isEnabledState, so the same precondition applies: showDialog
     * has to run first.
     */
    private Boolean hasExtraFlag;
    /**
     * Written by setLoading and pushed to the presenter on every onResume; defaults to false until
     * the presenter sets it.
     */
    private Boolean resumeFlag = false;

    /**
     * Stays false unless the launch extras contain its key; reported to the presenter through
     * hasPendingChanges.
     */
    private Boolean booleanExtra = false;

    @Override
    public boolean isBusy() {
        return addressVerified;
    }

    @Override
    public void refreshView() {
        // Writes addressText rather than businessAddress, and needs showError to have bound
        // addressView first.
        addressView.setText(addressText);
    }

    @Override
    public void showError() {
        // Binds every view field used by the getters, finishView and refreshView, then installs
        // the toolbar with a blue back arrow and prepares the header for accessibility.
        continueButton = (ProgressButton)findViewById(R.id.btContinue);
        categoryTextView = (AccessibleTextView)findViewById(R.id.tvBusinessCategory);
        categoryView = (AccessibleTextView)findViewById(R.id.hCategory);
        addressView = (AccessibleTextView)findViewById(R.id.tvBusinessAddress);
        phoneTextView = (AccessibleTextView)findViewById(R.id.tvUkPhoneNumber);
        phoneHeaderView = (AccessibleTextView)findViewById(R.id.hUkPhoneNumber);
        websiteTextView = (AccessibleTextView)findViewById(R.id.tvWebsite);
        websiteHeaderView = (AccessibleTextView)findViewById(R.id.hWebsite);
        setupToolbar((CustomToolbar)findViewById(R.id.phoneToolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));
    }

    @Override
    public void showNextStep() {
        // Opens the success screen with a true flag under the cachedText key. CLEAR_TOP removes
        // activities stacked above an existing instance of that screen, and finish drops this one,
        // so Back does not return here.
        Intent intent = new Intent(this, LiteSuccessActivity.class);
        intent.putExtra(StringConstants3.cachedText,true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public ProgressButton getSummary() {
        return continueButton;
    }

    @Override
    public void setPresenter(Scheduler presenter) {
        // The field is assigned before start runs, so anything start triggers on this activity
        // already sees the presenter.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void onRetry() {
        // Clicks on the continue button reach the presenter only after this registration has run.
        continueButton.setOnClickListener(this);
    }

    @Override
    public void showStep(int i) {
        updateRegistrationProgress(i);
    }

    @Override
    public AccessibleTextView getPrimaryItem() {
        return phoneTextView;
    }

    @Override
    public boolean isEnabledState() {
        return hasExtraFlag;
    }

    @Override
    public AccessibleTextView getSecondaryItem() {
        return categoryView;
    }

    @Override
    public void setLoading(boolean b) {
        // Only records the value; it reaches the presenter at the next onResume.
        resumeFlag = b;
    }

    @Override
    public AccessibleTextView getHeader() {
        return categoryTextView;
    }

    @Override
    public AccessibleTextView getFooter() {
        return websiteTextView;
    }

    @Override
    public String getPhoneLabel() {
        return phoneLabel;
    }

    @Override
    public void attachView(View view) {
        // Hides the given view completely, so it takes no layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public AccessibleTextView getDetail() {
        return websiteHeaderView;
    }

    @Override
    public void clearSelection() {
        // Returns result code 99 to the caller, reusing the launch intent as the result data, and
        // closes the screen.
        setResult(99, getIntent());
        finish();
    }

    @Override
    public void showDialog() {
        // Copies every detail out of the launch extras into fields: phone number, website, the
        // enabled flag, phone label, category, business address, address text, the verification
        // flag and, optionally, the pending-changes flag. With no extras nothing is read and the
        // fields keep their defaults, null for most. Bundle.getBoolean returns false for an absent
        // key, so a missing flag reads as false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each bundle key is decoded from an obfuscated string before lookup
            short s = (short) (SeedGenerator.seedInt() ^ 0xffff8a76);
            int[] is = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                is[i] = codec.fromCode(codec.toCode(c) - (s + s + s + i));
                i++;
            }
            String short_key = new String(is, 0, i);
            phoneNumber = extras.getString(short_key);
            String string = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff948c));
            websiteUrl = extras.getString(string);
            String string2 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffce08));
            hasExtraFlag = extras.getBoolean(string2);
            short s1 = (short) (RandomSource2.nextRandomInt() ^ 0x3056);
            int[] is1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int i1 = 0;
            while (cursor1.hasNext()) {
                int c = cursor1.next();
                CharCodec codec = CharCodec.of(c);
                is1[i1] = codec.fromCode(s1 + i1 + codec.toCode(c));
                i1++;
            }
            String string3 = new String(is1, 0, i1);
            phoneLabel = extras.getString(string3);
            short s2 = (short) (SeedGenerator2.nextInt() ^ 0x7832);
            int[] is2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int i2 = 0;
            while (cursor2.hasNext()) {
                int c = cursor2.next();
                CharCodec codec = CharCodec.of(c);
                is2[i2] = codec.fromCode(codec.toCode(c) - (s2 + i2));
                i2++;
            }
            String string4 = new String(is2, 0, i2);
            categoryText = extras.getString(string4);
            String string5 = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa5ac));
            businessAddress = extras.getString(string5);
            String string6 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4c3b), (short) (RandomSource2.nextRandomInt() ^ 0x5332));
            addressText = extras.getString(string6);
            String string7 = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa23a), (short) (SeedGenerator.seedInt() ^ 0xffffa667));
            addressVerified = extras.getBoolean(string7);
            short s3 = (short) (RandomSource.nextInt() ^ 0xffffd953);
            short s4 = (short) (RandomSource.nextInt() ^ 0xffffcd92);
            int[] is3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int i3 = 0;
            while (cursor3.hasNext()) {
                int c = cursor3.next();
                CharCodec codec = CharCodec.of(c);
                is3[i3] = codec.fromCode(codec.toCode(c) - (s3 + i3) + s4);
                i3++;
            }
            String string8 = new String(is3, 0, i3);
            // Checking the key first leaves the false default untouched when the caller did not
            // send this flag.
            if (extras.containsKey(string8)) {
                booleanExtra = extras.getBoolean(string8);
            }
        }
    }

    @Override
    public void finishView() {
        // Each value is trimmed, so showDialog must have supplied all four strings and showError
        // must have bound the views; a null here throws. The address view receives businessAddress
        // here, while refreshView writes addressText.
        categoryTextView.setText(categoryText.trim());
        phoneTextView.setText(phoneNumber.trim());
        websiteTextView.setText(websiteUrl.trim());
        addressView.setText(businessAddress.trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancels the presenter only for result codes 99 or 316 that come back with a data Uri.
        // For those codes the returned intent must be non-null, because getData is called on it.
        if ((resultCode == 99 || resultCode == 316) && intent.getData() != null) {
            presenter.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // The presenter decides what to do from the id of the clicked view alone.
        presenter.setProgress(view.getId());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirm_business_details_layout);
        // The flag read below defaults to false when the intent lacks it. The TransferPresenter2
        // instance is not stored here; this activity gets its presenter only through setPresenter.
        Navigator2 navigator = Navigator2.getInstance();
        Intent intent = getIntent();
        short s = (short) (RandomSource.nextInt() ^ 0xffff8d76);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffe3ba);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            is[i] = codec.fromCode(s + i + codec.toCode(c) - s1);
            i++;
        }
        boolean booleanExtra = intent.getBooleanExtra(new String(is, 0, i), false);
        new TransferPresenter2(navigator, this, booleanExtra);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only Help is shown and enabled on this screen; About and Logout are hidden.
        MenuItem item = menu.findItem(R.id.menuHelp);
        item.setVisible(true);
        item.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resends the last setLoading value on every resume, so setPresenter must have run before
        // the activity resumes.
        presenter.setEnabled(resumeFlag);
    }

    @Override
    public AccessibleTextView getBalance() {
        return phoneHeaderView;
    }

    @Override
    public void updateRange(int start, int end) {
        // Passes the start and end positions straight to the shared registration-progress display.
        updateRegistrationPosition(start, end);
    }

    @Override
    public boolean hasPendingChanges() {
        return booleanExtra;
    }
}
