/*
 * Screen where the user sets an amount and a reason for a payment request and then shares a link.
 * onCreate binds views, reads the recipients, a group-request flag and a PromotionData from the
 * intent, and constructs a RequestMoneyPresenter with this activity as its view. The presenter
 * field is filled only by setPresenter, which also starts it. The presenter then drives the screen
 * through the view callbacks: limits, errors, loading state, and openConfirmation, which opens
 * ShareLinkActivity with the entered values. A result code of 99 from that screen finishes this
 * one with the same code.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RequestAmountActivity extends BaseActivity implements PaymentView11, ValueCallback2 {

    private LinearLayout amountForMessageLayout;
    private QuantityStepper amountView;

    private LabeledInputLayout descriptionEdit;
    private ProgressButton shareLinkButton;
    private IconLabelLayout avatarView;
    private RelativeLayout parentLayout;
    private AccessibleTextView infoView;
    private AccessibleTextView contactNumberView;
    private AccessibleTextView contactNameView;
    /**
     * Assigned only in setPresenter; onResume and onStop dereference it without a null check.
     */
    private MessageView2 presenter;
    /**
     * Read from the intent in bindViews, then passed to the presenter in onCreate and forwarded to
     * ShareLinkActivity in openConfirmation.
     */
    private PromotionData request;
    private ContactLoader helper;
    /**
     * Read from the intent in onCreate, defaulting to false when the extra is absent, and
     * forwarded unchanged in openConfirmation.
     */
    public boolean isGroupRequest = false;

    /**
     * The null check covers getSystemService returning no manager; flags 0 asks for a plain hide
     * from the editor's window.
     */
    private void hideKeyboard(ClearEditText editText) {
        InputMethodManager mgr = (InputMethodManager) editText.getContext().getSystemService(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ (-5001)), (short) (RandomSource.nextInt() ^ 0xffffbb12)));
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * These static accessors let listener classes built with this activity reach its private
     * stepper, description editor and presenter.
     */
    public static QuantityStepper getAmountView(RequestAmountActivity activity) {
        return activity.amountView;
    }

    public static LabeledInputLayout getDescriptionEdit(RequestAmountActivity activity) {
        return activity.descriptionEdit;
    }

    public static MessageView2 getPresenter(RequestAmountActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setAmount(BigDecimal bigDecimal) {
        this.amountView.setDefaultValue(bigDecimal);
    }

    @Override
    public void showInfo(int i, String string) {
        // i is a string resource id whose format argument is filled with string.
        this.infoView.setText(getString(i, string));
    }

    @Override
    public void setBusy(boolean z) {
        // viewState is inherited from BaseActivity; this only toggles its progress display.
        this.viewState.showProgress(z);
    }

    @Override
    public void showForm() {
        // Despite the local name, this is the description editor, not the amount stepper.
        final ClearEditText amountInput = this.descriptionEdit.getEditor();
        amountInput.setSingleLine();
        // OR-ing adds the Done action while keeping whatever IME options the editor already had.
        amountInput.setImeOptions(amountInput.getImeOptions() | EditorInfo.IME_ACTION_DONE);
        amountInput.addTextChangedListener(new TextWatcher2(this, amountInput));
        // A touch on the background leaves the amount stepper: both buttons animate, the cursor
        // hides, resetValue is called and the keyboard closes. Returning false lets the touch
        // continue to other handlers.
        this.parentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                amountView.animateMinusButton(true);
                amountView.animatePlusButton(true);
                amountView.setCursorVisible(false);
                amountView.resetValue();
                hideKeyboard(descriptionEdit.getEditor());
                return false;
            }
        });
        // Each listener is handed this activity, so it can reach views and the presenter through
        // the static accessors above.
        amountInput.setBackPressListener(new BackKeyListener(this));
        amountInput.setOnEditorActionListener(new EditorActionListener2(this));
        amountInput.setKeyListener(new PinKeyListener(this, amountInput));
        this.shareLinkButton.setOnClickListener(new ClickListener2(this));
        this.amountView.setChangeListener(new PyCallbackAdapter(this));
        this.amountForMessageLayout.setOnClickListener(new ButtonClickListener6(this));
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void setPresenter(MessageView2 presenter) {
        this.presenter = presenter;
        // start runs as soon as the presenter is attached, so the presenter's work begins only
        // after the field is set.
        presenter.start();
    }

    @Override
    public void showLoading() {
        // The label is blanked while loading; dismissNavigation restores the create-link text.
        this.shareLinkButton.setLoading(true, "");
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        this.shareLinkButton.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result of 99, such as from ShareLinkActivity
        // started with code 300, finishes this screen and passes 99 up with an empty intent.
        if (resultCode == 99) {
            setResult(99, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingittome_request_amount);
        this.helper = new ContactLoader(this);
        bindViews();
        // Stays an empty list without extras; if extras exist but lack the key,
        // getParcelableArrayList returns null and that null goes to the presenter.
        ArrayList recipients = new ArrayList<>();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            recipients = b.getParcelableArrayList(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9abf)));
        }
        Intent i = getIntent();
        if (i != null) {
            // Decodes the group request extra key
            short groupKey = (short) (RandomSource2.nextRandomInt() ^ 0x77e0);
            int[] groupCodes = new int["".length()];
            CodePointReader groupReader = new CodePointReader("");
            int groupCount = 0;
            while (groupReader.hasNext()) {
                int codePoint = groupReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                groupCodes[groupCount] = codec.encode(groupKey + groupKey + groupCount + codec.decode(codePoint));
                groupCount++;
            }
            this.isGroupRequest = i.getBooleanExtra(new String(groupCodes, 0, groupCount), false);
        }
        // The instance is not stored here. bindViews has already run, so this.request holds
        // whatever the intent carried.
        new RequestMoneyPresenter(ApiClient3.getInstance(), this, recipients, this.request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onResume() {
        // Requires setPresenter to have run since onCreate; a null presenter throws
        // NullPointerException here.
        this.presenter.reset();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.hide();
    }

    private void bindViews() {
        this.infoView = (AccessibleTextView) findViewById(R.id.requestInfo);
        this.amountView = (QuantityStepper) findViewById(R.id.requestAmountInputView);
        this.descriptionEdit = (LabeledInputLayout) findViewById(R.id.edtGroupRequestAmountDesc);
        // g3 is the starting background; showReasonError switches it to c4 and clearReasonError to
        // c3.
        this.descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.g3));
        AccessibilityHelper.describeEditBox(this, this.descriptionEdit, getResources().getString(R.string.whats_it_for));
        this.shareLinkButton = (ProgressButton) findViewById(R.id.btnShareGroupRequestLink);
        this.avatarView = (IconLabelLayout) findViewById(R.id.pcAvatar);
        this.contactNumberView = (AccessibleTextView) findViewById(R.id.tv_contact_number);
        this.contactNameView = (AccessibleTextView) findViewById(R.id.tv_contact_name);
        this.parentLayout = (RelativeLayout) findViewById(R.id.singleRequestViewParentLayout);
        this.amountView.setTitleVisible(false);
        this.amountForMessageLayout = (LinearLayout) findViewById(R.id.amountRequestForMessageLayout);
        Intent i = getIntent();
        if (i != null) {
            // Decodes the request extra key
            short requestKey = (short) (SeedGenerator.seedInt() ^ 0xfffff473);
            short requestOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd12f);
            int[] requestCodes = new int["".length()];
            CodePointReader requestReader = new CodePointReader("");
            int requestCount = 0;
            while (requestReader.hasNext()) {
                int codePoint = requestReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                requestCodes[requestCount] = codec.encode(requestKey + requestCount + codec.decode(codePoint) - requestOffset);
                requestCount++;
            }
            this.request = (PromotionData) i.getSerializableExtra(new String(requestCodes, 0, requestCount));
            // The info text is replaced only when a request with a non-blank account name was
            // passed; otherwise the layout's text stays.
            if (this.request != null && !AppUtils2.isBlank(this.request.getAccountName())) {
                this.infoView.setText(getString(R.string.request_will_be_paid_into, new Object[]{this.request.getAccountName()}));
            }
        }
    }

    @Override
    public void setRecipient(String serviceName, String number) {
        // If either the name or the number is blank, the name view shows the number and the number
        // view is hidden; otherwise each shows its own value. Nothing here makes the number view
        // visible again.
        if (AppUtils2.isBlank(serviceName) || AppUtils2.isBlank(number)) {
            this.contactNameView.setText(number);
            this.contactNumberView.setVisibility(View.INVISIBLE);
        } else {
            this.contactNameView.setText(serviceName);
            this.contactNumberView.setText(number);
        }
        // The name goes to updateAvatar as its photo argument and the number as its user id.
        updateAvatar(serviceName, number);
    }

    @Override
    public void closeView() {
        // Swaps the amount-for-message row for the description editor, then focuses the editor and
        // opens the keyboard.
        this.amountForMessageLayout.setVisibility(View.INVISIBLE);
        this.descriptionEdit.setVisibility(View.VISIBLE);
        this.descriptionEdit.getEditor().requestFocus();
        showKeyboard();
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard and
     * dispatchTouchEvent do.
     */
    private void showKeyboard() {
        ((InputMethodManager) getSystemService(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7fd)))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void clearAmountError() {
        this.amountView.setSubtitleText("");
    }

    @Override
    public void showReasonError(int i) {
        // Helper text, error icon and c4 background are set together; clearReasonError resets all
        // three.
        this.descriptionEdit.setHelperText(getString(i));
        this.descriptionEdit.setEditorStyle(R.drawable.error_24_red);
        this.descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void showAmountError(int i, String string) {
        this.amountView.setSubtitleText(getString(i, string));
        this.amountView.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void setHelperText(String desc) {
        // The given text goes to setMaxLength on the description field, not to its helper text.
        this.descriptionEdit.setMaxLength(desc);
    }

    @Override
    public void setDigitLimits(int lowerLimit, int upperLimit) {
        // Both limits go straight to the stepper's input filter.
        this.amountView.setInputFilter(lowerLimit, upperLimit);
    }

    @Override
    public void setAmountRange(BigDecimal baseAmount, BigDecimal maxAmount) {
        this.amountView.setBaseAmount(baseAmount);
        this.amountView.setMaximum(maxAmount);
    }

    @Override
    public void setCharCount(int descriptionHint) {
        this.descriptionEdit.updateCounter(descriptionHint);
    }

    @Override
    public void clearReasonError() {
        this.descriptionEdit.setHelperText("");
        this.descriptionEdit.setEditorStyle(0);
        this.descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    @Override
    public void dismissNavigation() {
        this.shareLinkButton.setLoading(false, getString(R.string.create_request_link));
    }

    @Override
    public void resetIdle() {
        AppUtils2.launchNdScreen(this);
    }

    @Override
    public void openConfirmation(String amount, String number, String description, String fileName, boolean confirmClass) {
        // Each value is put under its own extra key for ShareLinkActivity, with each key built
        // just before its putExtra.
        Intent i = new Intent(this, ShareLinkActivity.class);
        // Read from the name view, so this holds the number when setRecipient fell back to showing
        // it there.
        CharSequence contactName = this.contactNameView.getText();
        // Decodes the contact name extra key
        short nameKey = (short) (SeedGenerator.seedInt() ^ 0xffff8b19);
        short nameOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe424);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameCodes[nameCount] = codec.encode(codec.decode(codePoint) - (nameKey + nameCount) - nameOffset);
            nameCount++;
        }
        i.putExtra(new String(nameCodes, 0, nameCount), contactName);
        // Decodes the amount extra key
        short amountKey = (short) (SeedGenerator.seedInt() ^ 0xffff8a21);
        short amountOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffc91);
        int[] amountCodes = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountCount = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            amountCodes[amountCount] = codec.encode(amountKey + amountCount + codec.decode(codePoint) + amountOffset);
            amountCount++;
        }
        i.putExtra(new String(amountCodes, 0, amountCount), amount);
        i.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x679b), (short) (RandomSource2.nextRandomInt() ^ 0x6fae)), number);
        // Decodes the description extra key
        short descriptionKey = (short) (RandomSource2.nextRandomInt() ^ 0x50aa);
        short descriptionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7475);
        int[] descriptionCodes = new int["".length()];
        CodePointReader descriptionReader = new CodePointReader("");
        int descriptionCount = 0;
        while (descriptionReader.hasNext()) {
            int codePoint = descriptionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            descriptionCodes[descriptionCount] = codec.encode(descriptionKey + descriptionCount + codec.decode(codePoint) - descriptionOffset);
            descriptionCount++;
        }
        i.putExtra(new String(descriptionCodes, 0, descriptionCount), description);
        i.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x214a)), fileName);
        PromotionData promotion = this.request;
        // Decodes the request extra key
        short requestKey = (short) (SeedGenerator2.nextInt() ^ 0x2271);
        int[] requestCodes = new int["".length()];
        CodePointReader requestReader = new CodePointReader("");
        int requestCount = 0;
        while (requestReader.hasNext()) {
            int codePoint = requestReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            requestCodes[requestCount] = codec.encode(requestKey + requestKey + requestKey + requestCount + codec.decode(codePoint));
            requestCount++;
        }
        i.putExtra(new String(requestCodes, 0, requestCount), promotion);
        i.putExtra(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffab41)), confirmClass);
        boolean groupRequest = this.isGroupRequest;
        // Decodes the group request extra key
        short groupKey = (short) (RandomSource2.nextRandomInt() ^ 0x65b6);
        int[] groupCodes = new int["".length()];
        CodePointReader groupReader = new CodePointReader("");
        int groupCount = 0;
        while (groupReader.hasNext()) {
            int codePoint = groupReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            groupCodes[groupCount] = codec.encode(groupKey + groupCount + codec.decode(codePoint));
            groupCount++;
        }
        i.putExtra(new String(groupCodes, 0, groupCount), groupRequest);
        // Code 300 identifies this launch, but onActivityResult reacts only to result code 99.
        startActivityForResult(i, 300);
    }

    @Override
    public String buildRequest(String amount, String urlShort, String description, String urlFull) {
        // Builds a one-entry array holding amount, description, short URL and full URL, and
        // returns it as the array's string form.
        ConfigArray array = new ConfigArray();
        ConfigSource entry = new ConfigSource();
        // Decodes the amount key
        short amountKey = (short) (SeedGenerator2.nextInt() ^ 0x5bc);
        int[] amountCodes = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountCount = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            amountCodes[amountCount] = codec.encode(codec.decode(codePoint) - (amountKey + amountKey + amountCount));
            amountCount++;
        }
        entry.put(new String(amountCodes, 0, amountCount), amount);
        // Decodes the description key
        short descriptionKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b49);
        int[] descriptionCodes = new int["".length()];
        CodePointReader descriptionReader = new CodePointReader("");
        int descriptionCount = 0;
        while (descriptionReader.hasNext()) {
            int codePoint = descriptionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            descriptionCodes[descriptionCount] = codec.encode(descriptionKey + descriptionCount + codec.decode(codePoint));
            descriptionCount++;
        }
        entry.put(new String(descriptionCodes, 0, descriptionCount), description);
        entry.put(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x101e)), urlShort);
        entry.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4fde)), urlFull);
        array.add(entry);
        return array.toString();
    }

    @Override
    public void confirmTransfer(String stringExtra, String source) {
        // Sharing is delegated entirely to AppUtils2.
        AppUtils2.sharePaymentRequest(this, stringExtra, source);
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG).show();
    }

    public void updateAvatar(String photo, String userId) {
        ListRowItem data = AvatarFactory.imageAvatar(this.helper, photo, userId, this);
        // Avatar choice in order: a resource id from getCount when not -1, then title with icon,
        // then icon alone, else the default avatar's resource id.
        if (data.getCount() != -1) {
            this.avatarView.setIconResource(data.getCount());
        } else if (!AppUtils2.isBlank(data.getTitle())) {
            this.avatarView.setLabelText(data.getTitle());
            this.avatarView.setIconDrawable(data.getIcon());
        } else if (data.getIcon() != null) {
            this.avatarView.setIconDrawable(data.getIcon());
        } else {
            ListRowItem avatar = AvatarFactory.defaultAvatar();
            this.avatarView.setIconResource(avatar.getCount());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ClearEditText editText = this.descriptionEdit.getEditor();
        // On a press outside the focused description editor, focus is cleared and the keyboard
        // hidden; other presses pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (editText.isFocused()) {
                Rect outRect = new Rect();
                editText.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    editText.clearFocus();
                    InputMethodManager imm = null;
                    // With no focused view imm stays null, so the keyboard is left as is.
                    if (focusView != null) {
                        Context context = focusView.getContext();
                        // Decodes the input method service name
                        short serviceKey = (short) (SeedGenerator2.nextInt() ^ 0x3c6c);
                        int[] serviceCodes = new int["".length()];
                        CodePointReader serviceReader = new CodePointReader("");
                        int serviceCount = 0;
                        while (serviceReader.hasNext()) {
                            int codePoint = serviceReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            serviceCodes[serviceCount] = codec.encode(serviceKey + serviceKey + serviceKey + serviceCount + codec.decode(codePoint));
                            serviceCount++;
                        }
                        imm = (InputMethodManager) context.getSystemService(new String(serviceCodes, 0, serviceCount));
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                }
            }
        }
        // While the share button is loading this returns true without dispatching, so touches are
        // swallowed; the focus and keyboard handling above still runs first.
        return this.shareLinkButton.isLoading() || super.dispatchTouchEvent(event);
    }

    @Override
    public void showDetails() {
        // The toolbar is titled and installed as the action bar, with its left icon wired to the
        // back listener.
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.requestAmountToolbar);
        toolbar.setTitle(getString(R.string.request_to));
        setBackEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(new BackClickListener4(this));
    }
}
