package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EnterFundraisingDetailsActivity extends BaseActivity implements PlayerView2 {
    public static final String EXTRA_KEY_PAGE;
    public static final String EXTRA_KEY_RESULT;
    private static final String KEY_DESCRIPTION;
    private AppCompatCheckBox charityCheckBox;
    private AccessibleTextView charityOptInDescription;
    private AccessibleTextView charityOptInTitle;
    private LabeledInputLayout descriptionInput;
    private ClearEditText descriptionField;
    private AnalyticsTracker presenter;
    private QuantityStepper amountInputView;
    private LinkTextView deletePageView;
    private SwitchCompat donationSwitch;
    private CustomToolbar toolbar;
    private LabeledInputLayout nameInput;
    private ClearEditText nameField;
    private ProgressButton saveDraftButton;
    private ProgressButton createPageButton;
    private RelativeLayout rootLayout;
    private final BigDecimal hundred = BigDecimal.valueOf(100L);
    private final BigDecimal ten = BigDecimal.valueOf(10L);
    private final String extraKey;
    private final String sourceKey;

    public static QuantityStepper getAmountInputView(EnterFundraisingDetailsActivity enterFundraisingDetailsActivity) {
        return enterFundraisingDetailsActivity.amountInputView;
    }

    public static AnalyticsTracker getPresenter(EnterFundraisingDetailsActivity enterFundraisingDetailsActivity) {
        return enterFundraisingDetailsActivity.presenter;
    }

    static {
        EXTRA_KEY_PAGE = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff8f6b));
        // Decode the obfuscated text.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x592a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + key + length));
            length++;
        }
        KEY_DESCRIPTION = new String(codes, 0, length);
        EXTRA_KEY_RESULT = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x66fd));
    }

    public EnterFundraisingDetailsActivity() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7744);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + length));
            length++;
        }
        this.extraKey = new String(codes, 0, length);
        this.sourceKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc96e));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enter_fundraising_details);
        MenuEntry menuEntry = (MenuEntry) getIntent().getSerializableExtra(StringDecryptor.decryptSingle("", (short) (SeedGenerator2.nextInt() ^ 0x60c2)));
        Intent intent = getIntent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa118);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(key + key + key + length + glyph.toValue(codePoint));
            length++;
        }
        Album album = (Album) intent.getSerializableExtra(new String(codes, 0, length));
        boolean booleanExtra = getIntent().getBooleanExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd929)), false);
        new PageEditorPresenter(ApiClient5.getInstance(), this, menuEntry, album, booleanExtra);
    }

    private void setupAmountView() {
        this.amountInputView.applyDecimalPattern();
        this.amountInputView.setDigitsOnly();
        this.amountInputView.setBaseAmount(BigDecimal.valueOf(1L));
        this.amountInputView.setMaximum(BigDecimal.valueOf(1000000L));
        this.amountInputView.setDefaultValue(this.hundred);
        this.amountInputView.setInputFilter(7, 0);
        this.amountInputView.setStep(this.ten);
        this.amountInputView.setChangeListener(new AddressSearchCallback(this));
    }

    private void setupInputFilters() {
        this.nameInput.clearFocus();
        this.descriptionInput.clearFocus();
        this.nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new AllowedCharsFilter2(this, this.nameInput, getString(R.string.giving_input_filter), getString(R.string.you_can_t_use_special_characters))});
        this.descriptionInput.setEditorFilters(new InputFilter[]{new InputFilter.LengthFilter(1000), new AllowedCharsFilter2(this, this.descriptionInput, getString(R.string.giving_desc_input_filter), getString(R.string.you_can_t_use_special_characters))});
        this.descriptionField.setFlagCorrection(true);
    }

    @Override
    public void setPresenter(AnalyticsTracker analyticsTracker) {
        this.presenter = analyticsTracker;
        analyticsTracker.start();
    }

    @Override
    public void showLoading() {
        this.toolbar = (CustomToolbar) findViewById(R.id.enter_fundraising_details_toolbar);
        this.toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setupToolbar(this.toolbar);
        super.actionBar.setDisplayHomeAsUpEnabled(false);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlEnterFundDetailsContainer);
        this.amountInputView = (QuantityStepper) findViewById(R.id.fundraisingAmountInputView);
        this.nameInput = (LabeledInputLayout) findViewById(R.id.etPageName);
        this.descriptionInput = (LabeledInputLayout) findViewById(R.id.etPageDescription);
        this.nameField = this.nameInput.getEditor();
        this.descriptionField = this.descriptionInput.getEditor();
        this.donationSwitch = (SwitchCompat) findViewById(R.id.csDonationNotifications);
        this.charityCheckBox = (AppCompatCheckBox) findViewById(R.id.cbCharityOptIn);
        this.charityOptInTitle = (AccessibleTextView) findViewById(R.id.pcTvCharityOptIn);
        this.charityOptInDescription = (AccessibleTextView) findViewById(R.id.pcTvCharityOptInDescription);
        this.saveDraftButton = (ProgressButton) findViewById(R.id.bSaveAsDraft);
        this.createPageButton = (ProgressButton) findViewById(R.id.bCreateMyPage);
        this.deletePageView = (LinkTextView) findViewById(R.id.pcLtvDeletePage);
        this.deletePageView.setHtmlText(this.deletePageView, getString(R.string.deleteDraftPage), R.color.c4);
        AccessibilityHelper.describeLinkText(this, this.deletePageView);
        setupAmountView();
        setupInputFilters();
    }

    @Override
    public void finish3() {
        this.toolbar.getLeftIcon().setOnClickListener(view -> this.presenter.startSession());
        this.nameField.addTextChangedListener(new NameTextWatcher(this));
        this.descriptionField.addTextChangedListener(new DescriptionTextWatcher(this));
        this.nameField.setFocusChangeListener(hasFocus -> this.presenter.setAnalyticsOptIn(hasFocus, this.nameField.getText().toString()));
        this.descriptionField.setFocusChangeListener(hasFocus -> this.presenter.setMarketingConsent(hasFocus, this.descriptionField.getText().toString()));
        this.saveDraftButton.setOnClickListener(view -> {
            AnalyticsTracker tracker = this.presenter;
            String name = this.nameField.getText().toString();
            String description = this.descriptionField.getText().toString();
            String notifications = Boolean.toString(this.donationSwitch.isChecked());
            String charityOptIn = Boolean.toString(this.charityCheckBox.isChecked());
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4ee);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x1650);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Glyph glyph = Glyph.of(codePoint);
                codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + length) - offset);
                length++;
            }
            tracker.trackEvent(name, description, notifications, charityOptIn, new String(codes, 0, length));
        });
        this.createPageButton.setOnClickListener(view -> {
            AnalyticsTracker tracker = this.presenter;
            String name = this.nameField.getText().toString();
            String description = this.descriptionField.getText().toString();
            String notifications = Boolean.toString(this.donationSwitch.isChecked());
            String charityOptIn = Boolean.toString(this.charityCheckBox.isChecked());
            String buttonText = this.createPageButton.getText().toString();
            String saveLabel = getString(R.string.save_my_page);
            tracker.trackLogin(name, description, notifications, charityOptIn,
                    StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x6c8f), (short) (RandomSource2.nextRandomInt() ^ 0x2813)), buttonText, saveLabel);
        });
        this.deletePageView.setOnClickListener(view -> this.presenter.reset());
        this.amountInputView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((EditText) view).setCursorVisible(true);
            }
        });
        this.nameField.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((EditText) view).setCursorVisible(true);
            }
        });
        this.descriptionField.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((EditText) view).setCursorVisible(true);
            }
        });
        // Touching outside the inputs resets the amount view and hides the keyboard.
        this.rootLayout.setOnTouchListener((view, event) -> {
            this.amountInputView.setStepUpEnabled(true);
            this.amountInputView.setStepDownEnabled(true);
            this.amountInputView.setEditing(false);
            this.amountInputView.commitValue();
            this.rootLayout.requestFocus();
            ((InputMethodManager) getSystemService(StringDecryptor.decryptBlend("", (short) (SeedGenerator.seedInt() ^ 0xffffa439),
                    (short) (SeedGenerator.seedInt() ^ 0xffffc5a4)))).hideSoftInputFromWindow(view.getWindowToken(), 0);
            return false;
        });
    }

    @Override
    public void setTitle(String text) {
        QuantityStepper quantityStepper = this.amountInputView;
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.for_text));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x53cd);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(key + length + glyph.toValue(codePoint));
            length++;
        }
        sb.append(new String(codes, 0, length));
        sb.append(text);
        quantityStepper.setSubtitleText(sb.toString());
        this.amountInputView.getSubtitleView().setTextColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void setDescription(String amount) {
        this.amountInputView.setSubtitleText(getResources().getString(R.string.maximumTarget, amount));
        this.amountInputView.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void setSize(int titleRes, int messageRes) {
        showConfirmDialog(getString(R.string.OKText), getString(R.string.Cancel), getString(titleRes), getString(messageRes), true,
                (dialog, which) -> this.presenter.endSession(), (dialog, which) -> dismissDialog());
    }

    @Override
    public void setCount(int count) {
        this.nameInput.updateCounter(count);
    }

    @Override
    public void setDuration(int count) {
        this.descriptionInput.updateCounter(count);
    }

    @Override
    public void setThumbnail(String amount) {
        this.amountInputView.setSubtitleText(getResources().getString(R.string.enterGreaterAmount, amount));
        this.amountInputView.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void showPlaylist(Album album, List<ServiceInfo> list, String text, boolean firstOption, boolean secondOption) {
        hideProgressDialog();
        Intent intent = new Intent();
        short key = (short) (RandomSource.nextInt() ^ 0xffffed28);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(key + key + key + length + glyph.toValue(codePoint));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), album);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x36eb);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            Glyph glyph = Glyph.of(codePoint);
            codes2[length2] = glyph.fromValue(glyph.toValue(codePoint) - (key2 + key2 + length2));
            length2++;
        }
        intent.putExtra(new String(codes2, 0, length2), text);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc379)), firstOption);
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffff95f9);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            Glyph glyph = Glyph.of(codePoint);
            codes3[length3] = glyph.fromValue(glyph.toValue(codePoint) - (key3 + length3));
            length3++;
        }
        String optionKey = new String(codes3, 0, length3);
        intent.putExtra(optionKey, secondOption);
        intent.putExtra(optionKey, secondOption);
        Serializable serializable = (Serializable) list;
        short key4 = (short) (RandomSource.nextInt() ^ 0xffff8ae9);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            Glyph glyph = Glyph.of(codePoint);
            codes4[length4] = glyph.fromValue(key4 + key4 + length4 + glyph.toValue(codePoint));
            length4++;
        }
        intent.putExtra(new String(codes4, 0, length4), serializable);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setMuted(boolean visible) {
        this.descriptionInput.setCounterVisible(visible);
    }

    @Override
    public void setLoading(boolean enabled) {
        this.saveDraftButton.setEnabled(enabled);
        this.createPageButton.setEnabled(enabled);
    }

    @Override
    public void setRepeat(boolean checked) {
        this.charityCheckBox.setChecked(checked);
    }

    @Override
    public void hideControls() {
        this.charityCheckBox.setVisibility(View.GONE);
        this.charityOptInTitle.setText(R.string.optedToShare);
        this.charityOptInDescription.setText(R.string.likeToChangeContactPreferences);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.charityOptInTitle.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.charityOptInDescription.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams2.topMargin, marginLayoutParams2.rightMargin, marginLayoutParams2.bottomMargin);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.cbLayoutCharityOptIn);
        this.charityOptInDescription.setLayoutParams(layoutParams);
    }

    @Override
    public String getDescriptionText() {
        return this.descriptionField.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return this.nameField.getText().toString();
    }

    @Override
    public void showDeleteDraftConfirmation(int titleRes) {
        showConfirmDialog(getString(R.string.OKText), getString(R.string.Cancel), getString(titleRes), getString(R.string.deleteMyDraftPageConfirmationText), true,
                (dialog, which) -> this.presenter.sendPending(), (dialog, which) -> dismissDialog());
    }

    @Override
    public void showItem(Album album, PaymentItem paymentItem) {
        this.nameInput.getInputLayout().setHintAnimationEnabled(false);
        this.descriptionInput.getInputLayout().setHintAnimationEnabled(false);
        this.deletePageView.setVisibility(View.VISIBLE);
        this.amountInputView.setDefaultValue(paymentItem.getAmount());
        this.nameInput.setInputHint(getString(R.string.page_name));
        this.nameInput.setCounterVisible(true);
        this.descriptionInput.setCounterVisible(true);
        this.nameField.setText(paymentItem.getLabel());
        this.descriptionField.setText(paymentItem.getCategory());
        this.donationSwitch.setChecked(paymentItem.isActive());
        this.charityCheckBox.setChecked(paymentItem.isVerified());
        this.nameInput.getInputLayout().setHintAnimationEnabled(true);
        this.descriptionInput.getInputLayout().setHintAnimationEnabled(true);
        pause();
    }

    @Override
    public void resetState() {
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showError() {
        this.saveDraftButton.setVisibility(View.GONE);
        this.createPageButton.setText(R.string.save_my_page);
        LinkTextView linkTextView = this.deletePageView;
        linkTextView.setHtmlText(linkTextView, getString(R.string.deleteMyPage), R.color.c4);
    }

    @Override
    public void onBackPressed() {
        this.presenter.startSession();
    }

    @Override
    public void showDetails() {
        hideProgressDialog();
        Intent intent = new Intent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc7c0);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffcafc);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        intent.putExtra(new String(codes, 0, length), true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void dismiss() {
        hideProgressDialog();
        super.onBackPressed();
    }

    @Override
    public void setPageNameHint(int hintRes) {
        this.nameInput.setInputHint(getString(hintRes));
    }

    @Override
    public void pause() {
        this.presenter.trackScreen(this.nameField.getText().toString(), this.descriptionField.getText().toString());
    }

    @Override
    public void play() {
        showConfirmDialog(getString(R.string.OKText), getString(R.string.Cancel), getString(R.string.charityContactPreference), getString(R.string.charityContactPreferenceDescription), true, (dialog, which) -> {
            AnalyticsTracker tracker = this.presenter;
            String name = this.nameField.getText().toString();
            String description = this.descriptionField.getText().toString();
            String notifications = Boolean.toString(this.donationSwitch.isChecked());
            String charityOptIn = Boolean.toString(this.charityCheckBox.isChecked());
            String buttonText = this.createPageButton.getText().toString();
            String saveLabel = getString(R.string.save_my_page);
            tracker.trackPurchase(name, description, notifications, charityOptIn,
                    StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe986), (short) (RandomSource.nextInt() ^ 0xffff9ee1)), buttonText, saveLabel);
        }, (dialog, which) -> {
            dismissDialog();
            this.presenter.flushEvents();
        });
    }

    @Override
    public void setNameCounterVisible(boolean visible) {
        this.nameInput.setCounterVisible(visible);
    }

    @Override
    public void finishWithResult() {
        hideProgressDialog();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showPageCreated(Album album, String text, boolean firstOption, boolean secondOption) {
        hideProgressDialog();
        Intent intent = new Intent();
        intent.putExtra(StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x1c06),
                (short) (RandomSource2.nextRandomInt() ^ 0x68a4)), album);
        intent.putExtra(StringDecryptor.decryptBlend("", (short) (RandomSource.nextInt() ^ 0xffff81bb),
                (short) (RandomSource.nextInt() ^ 0xfffff360)), text);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffc5ab), (short) (RandomSource.nextInt() ^ 0xffff8466)),
                firstOption);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3674);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), secondOption);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
