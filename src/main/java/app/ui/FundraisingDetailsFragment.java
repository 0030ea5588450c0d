/*
 * Shows and edits a fundraising page: name, description, target amount, a notification switch,
 * charity details and image, and create, save-draft and delete buttons. newInstance stores either
 * a page-info entry or a campaign in the arguments; onAttach reads them, and when no page info is
 * present it switches to AltDetailsPresenter and sets up an amount presenter whose registered flag
 * comes from the campaign cover's type. onCreateView inflates the layout and runs the init steps,
 * each of which looks up views and hands them to detailsPresenter for binding. Name and
 * description edits are fanned out to listeners registered through showItems, and the static
 * accessors at the end let helper classes reach the fragment's private views and state.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundraisingDetailsFragment extends Fragment implements FormView2, TextWatcher {

    /**
     * Bundle keys for the campaign and page-info arguments; newInstance and onAttach must use
     * these same values.
     */
    private static String campaignKey;
    private static String pageInfoKey;

    /*
    Max name length for a campaign is 30 characters.
     */
    private int maxNameLength = 30;
    /*
    Max description length for a campaign is 1000 characters.
     */
    private int maxDescriptionLength = 1000;
    private Button createPageButton;
    private Button deleteButton;
    private Button saveDraftButton;
    private ImageView charityImage;
    private CursorEditText amountEditText;
    private TextInputEditText nameEditText;
    private TextInputEditText descriptionEditText;
    private TextView charityNameView;
    private TextView charityNumberView;
    private TextView minAmountView;
    private TextView poundSignView;
    private AccessibleSwitch notificationSwitch;
    private Toolbar toolbar;
    private MenuEntry pageInfo;

    /**
     * Raw map reached only through getPageValues and setPageValues below; a fresh empty map
     * replaces it each time the view is created.
     */
    private HashMap pageValues;
    /**
     * Receivers of (name, description, target amount); added through showItems and called on each
     * name or description edit.
     */
    private List<OptionListener> textListeners;
    /**
     * Created lazily in onAttach or onCreateView, whichever finds it null first, with the minimum
     * campaign amount from resources.
     */
    private ConfigStore2 amountPresenter;
    private ScreenView16 host;
    private ActionBar actionBar;
    private Album campaign;
    /**
     * Starts as PageViewBinder and is replaced by AltDetailsPresenter in onAttach when the
     * arguments carry no page info; the init steps bind views to whichever one is current at that
     * point.
     */
    private DetailsPresenter detailsPresenter = new PageViewBinder(this);
    private LinearLayout descriptionErrorLayout;
    private LinearLayout nameErrorLayout;
    private TextInputLayout nameLayout;
    private TextInputLayout descriptionLayout;
    private TextView charityPrefHeaderView;
    private TextView optOutView;
    private LinearLayout checkboxLayout;
    private AppCompatCheckBox charityPrefCheckBox;
    private ScrollView scrollView;

    static {
        // Both keys are produced at class load, so they are set before newInstance or onAttach can
        // use them.
        campaignKey = "";
        pageInfoKey = "";
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff91cb);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromCode(seed + length + codec.toCode(code));
            length++;
        }
        campaignKey = new String(codes, 0, length);
        pageInfoKey = StringDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x74b7));
    }

    public FundraisingDetailsFragment() {
        // The listener list is created with the fragment rather than its view, so onCreateView
        // does not reset it.
        textListeners = new ArrayList<>();
    }

    public static FundraisingDetailsFragment newInstance(MenuEntry pageInfo,
                                                         Album campaign) {
        FundraisingDetailsFragment fragment = new FundraisingDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(pageInfoKey, pageInfo);
        arguments.putSerializable(campaignKey, campaign);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void notifyTextListeners() {
        // Reads the current text of all three fields and passes it to every registered listener;
        // called from onTextChanged, so it runs on each keystroke in the name or description field
        // and needs the edit texts already set.
        String name = nameEditText.getText().toString();
        String description = descriptionEditText.getText().toString();
        String targetAmount = amountEditText.getText().toString();
        for (OptionListener listener : textListeners) {
            listener.onOptionSelected(name, description, targetAmount);
        }
    }

    /**
     * Requires initErrorLayouts to have run first: the name focus listener and both
     * InputCharFilter instances use nameErrorLayout and descriptionErrorLayout, which would
     * otherwise still be null.
     */
    private void initFormViews(View container) {
        amountEditText = container.findViewById(R.id.et_target_amount);
        nameEditText = container.findViewById(R.id.et_page_name);
        descriptionEditText = container.findViewById(R.id.et_page_description);
        amountEditText
                .setFilters(new InputFilter[]{new DecimalInputFilter4(8, 2)});
        nameLayout = container.findViewById(R.id.txt_layout_page_name);
        descriptionLayout = container
                .findViewById(R.id.text_layout_page_description);
        // Long press and text selection are turned off on the amount field, and a custom callback
        // handles any selection action mode.
        amountEditText.setCustomSelectionActionModeCallback(
                new ActionModeCallback(this));
        amountEditText.setLongClickable(false);
        amountEditText.setTextIsSelectable(false);
        amountEditText
                .setOnFocusChangeListener(new FocusChangeListener4(this));
        // A touch re-enables focus in touch mode and forwards a click; returning false lets the
        // field also handle the touch normally.
        amountEditText.setOnTouchListener((view, e) -> {
            amountEditText.setFocusableInTouchMode(true);
            view.performClick();
            return false;
        });
        nameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // The hint asks for a name only when the field loses focus while empty; the character
            // counter shows only while focused, and leaving the field also hides the name error
            // row.
            if (!hasFocus && nameEditText.getText().toString().equals("")) {
                nameLayout.setHint(getString(R.string.give_your_page_a_name));
            } else {
                nameLayout.setHint(getString(R.string.page_name));
            }
            if (hasFocus) {
                nameLayout.setCounterEnabled(true);
            } else {
                nameLayout.setCounterEnabled(false);
                nameErrorLayout.setVisibility(View.GONE);
            }
        });
        nameEditText.addTextChangedListener(new FundraisingNameWatcher(this));
        InputCharFilter filterName;
        filterName = new InputCharFilter(
                this,
                nameErrorLayout,
                nameLayout,
                nameEditText,
                getString(R.string.giving_input_filter));
        // InputFilter arrays run in order, so the character filter sees input before the length
        // cap of maxNameLength is applied.
        nameEditText.setFilters(
                new InputFilter[]{
                        filterName,
                        new InputFilter.LengthFilter(maxNameLength)});
        detailsPresenter.bindInputs(
                amountEditText,
                descriptionEditText,
                nameEditText);
        /*
        Listener for the amount edit text.
         */
        amountEditText
                .addTextChangedListener(new InputTypeWatcher(this));
        /*
        Set an on focus listener for the description edit text.
         */
        descriptionEditText.setOnFocusChangeListener(
                new CounterFocusListener(this));
        /*
        Add a text changed listener for the description edit text.
         */
        descriptionEditText
                .addTextChangedListener(new FundraisingDescriptionWatcher(this));
        InputCharFilter filterDescription;
        filterDescription = new InputCharFilter(
                this,
                descriptionErrorLayout,
                descriptionLayout,
                descriptionEditText,
                getString(R.string.giving_desc_input_filter));
        /*
        Filters for the description edit text.
         */
        descriptionEditText.setFilters(
                new InputFilter[]{
                        filterDescription,
                        new InputFilter.LengthFilter(maxDescriptionLength)});
        // setRawInputType sets the keyboard type with sentence capitalisation without touching how
        // the field lays out its text, while IME_ACTION_DONE gives the keyboard a Done key.
        descriptionEditText
                .setImeOptions(EditorInfo.IME_ACTION_DONE);
        descriptionEditText
                .setRawInputType
                        (InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The fragment also watches these two fields itself so onTextChanged can notify listeners;
        // the amount field is not added here, so its edits alone do not reach onTextChanged on
        // this fragment.
        nameEditText.addTextChangedListener(this);
        descriptionEditText.addTextChangedListener(this);
    }

    private void initButtons(View container) {
        // Needs host and amountPresenter already set, since both are passed to the binder;
        // onAttach and the start of onCreateView set them.
        createPageButton = container.findViewById(R.id.btn_create_page);
        deleteButton = container.findViewById(R.id.btn_delete_my_page);
        saveDraftButton = container.findViewById(R.id.btn_save_as_draft);
        detailsPresenter.bindButtons(
                createPageButton,
                saveDraftButton,
                host,
                amountPresenter);
    }

    private void initToolbar(View container) {
        toolbar = container.findViewById(R.id.toolbar);
        detailsPresenter.bindToolbar(toolbar);
        // The host installs the toolbar and returns its action bar, which is then set to show a
        // title and an up arrow but no logo.
        actionBar = host.setupToolbar(toolbar);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    private void initCharityImage(View container) {
        charityImage = container.findViewById(R.id.img_charity);
        detailsPresenter.loadCharityImage();
    }

    private void updateAmountTextSize(String target) {
        // Strings of 8 or more characters shrink the amount from 52sp to 35sp: "12345.67" (8
        // characters) uses 35sp, while "1234.56" (7) stays at 52sp.
        if (target.length() >= 8) {
            amountEditText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 35);
        } else {
            amountEditText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 52);
        }
    }

    private void scrollToDescriptionEnd() {
        // Estimates the description's end as 250 pixels plus 70 per line and scrolls down to it
        // only. With 3 lines the target is 460: from scrollY 100 it scrolls by 360, and from
        // scrollY 500 it does nothing since it never scrolls up.
        int scrollY = this.scrollView.getScrollY();
        int descriptionStart = 250;
        int endScroll =
                descriptionStart
                        + (this.descriptionEditText.getLineCount() * 70);
        if (scrollY < endScroll) {
            this.scrollView.scrollBy(0, endScroll - scrollY);
        }
    }

    private void initErrorLayouts(View container) {
        nameErrorLayout = container.findViewById(R.id.name_error_message);
        descriptionErrorLayout =
                container.findViewById(R.id.description_error_message);
    }

    private void initScrollView(View container) {
        scrollView =
                container.findViewById(R.id.fundraising_details_scrollview);
    }

    private void initCharityPreference(View container) {
        checkboxLayout = container.findViewById(R.id.checkbox_layout);
        charityPrefHeaderView = container.findViewById(R.id.charity_pref_header);
        optOutView = container.findViewById(R.id.opt_out_textview);
        charityPrefCheckBox = container.findViewById(R.id.cb_charity_pref);
        detailsPresenter.bindCharityPreference(
                charityPrefHeaderView,
                optOutView,
                checkboxLayout);

    }

    private void initCharityViews(View container) {
        charityNameView = container.findViewById(R.id.txt_charity_name);
        charityNumberView = container.findViewById(R.id.txt_charity_number);
        // These two are kept for the amount colour changes in showLoader and showSuccess and are
        // not passed to the binder.
        minAmountView = container.findViewById(R.id.txt_min_amount);
        poundSignView = container.findViewById(R.id.txt_pound_sign);
        detailsPresenter.bindCharityDetails(
                charityNameView,
                charityNumberView);
    }

    private void initNotificationSwitch(View container) {
        notificationSwitch = container.findViewById(R.id.switch_notifications);
        detailsPresenter.bindNotificationSwitch(notificationSwitch);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ScreenView16, otherwise this cast throws
        // ClassCastException.
        this.host = (ScreenView16) context;
        if (getArguments() != null) {
            // A non-null page-info argument selects page-info mode and keeps the default
            // presenter; otherwise the campaign argument is read and the alternate presenter
            // replaces it.
            if (getArguments().getSerializable(pageInfoKey) != null) {
                this.pageInfo = (MenuEntry) getArguments()
                        .getSerializable(pageInfoKey);
            } else {
                this.campaign = (Album) getArguments().getSerializable(campaignKey);
                detailsPresenter = new AltDetailsPresenter(this);
                // Created only if absent, so the same lazy check in onCreateView later finds it
                // already set.
                if (amountPresenter == null) {
                    CentValue minimum = CentValue.fromHundredths(getResources()
                            .getInteger(R.integer
                                    .giving_minimum_campaign_amount_pence));
                    amountPresenter = new RegistrationPresenter(
                            this,
                            new EmptyChannel(AppSession2.getInstance()),
                            minimum);
                }
                // campaign must be non-null here since its cover and type are dereferenced; the
                // registered flag is set from whether the cover type equals a string built at call
                // time by StringDecoder.
                amountPresenter.setRegistered(campaign.getCover().getType().equals(
                        StringDecoder.decodeWithKeys("",
                                (short) (SeedGenerator2.nextInt() ^ 0x3d43),
                                (short) (SeedGenerator2.nextInt() ^ 0xd9b))));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflator,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflator.inflate(
                R.layout.fragment_fundraising_details,
                container,
                false);
        // A new empty map on every view creation, discarding values kept from an earlier view.
        pageValues = new HashMap();
        CentValue minimum =
                CentValue.fromHundredths(
                        getResources().getInteger(R.integer
                                .giving_minimum_campaign_amount_pence));
        // Same lazy creation as in onAttach, covering page-info mode where onAttach does not
        // create it.
        if (amountPresenter == null) {
            amountPresenter = new RegistrationPresenter
                    (this,
                            new EmptyChannel(AppSession2.getInstance()),
                            minimum);
        }
        host.setScreenTitle(
                getResources().getString(R.string.raising_money_for));
        host.setBackEnabled(true);
        // Order matters: the toolbar step uses host, the error layouts must exist before
        // initFormViews builds its filters, and initButtons passes host and amountPresenter set
        // above.
        initToolbar(view);
        initScrollView(view);
        initErrorLayouts(view);
        initFormViews(view);
        initCharityViews(view);
        initNotificationSwitch(view);
        initCharityImage(view);
        initButtons(view);
        initCharityPreference(view);
        return view;
    }

    @Override
    public void setPresenter(ConfigStore2 presenter) {
        if (amountPresenter == null) {
            throw new RuntimeException();
        }
        amountPresenter = presenter;
    }

    @Override
    public void setLoading(boolean loading) {
        createPageButton.setEnabled(loading);
        saveDraftButton.setEnabled(loading);
    }

    @Override
    public void showToast(String e) {
        // Wraps the error text in a ConfigSource and shows, as a host failure message, the value
        // it holds under a key built by the loop below.
        ConfigSource failureMessage = new ConfigSource(e);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2d55);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6ef);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromCode(key + length + codec.toCode(code) + offset);
            length++;
        }
        host.showFailure(failureMessage
                .getValue(new String(codes, 0, length)));
    }

    @Override
    public void showLoader() {
        // Hides the minimum-amount hint and gives the pound sign, underline and text the
        // completed-step colour; showSuccess reverses this with the error red.
        minAmountView.setVisibility(View.GONE);
        poundSignView.setTextColor(
                getResources().getColor(R.color.colorProgressCompletedStep));
        amountEditText.getBackground().setColorFilter(getResources()
                        .getColor(R.color.colorProgressCompletedStep),
                PorterDuff.Mode.SRC_IN);
        amountEditText.setTextColor
                (getResources().getColor(R.color.colorProgressCompletedStep));
    }

    @Override
    public void showRetry() {
        // Hides the save-draft button and relabels the main button, leaving the delete button
        // unchanged.
        saveDraftButton.setVisibility(View.GONE);
        createPageButton.setText(R.string.save_my_page);
    }

    @Override
    public void hideKeyboard() {
        // Relabels the delete button for a draft, enables save-draft and hides the name counter.
        deleteButton.setText(R.string.delete_draft);
        saveDraftButton.setEnabled(true);
        nameLayout.setCounterEnabled(false);
    }

    @Override
    public void showSuccess() {
        minAmountView.setVisibility(View.VISIBLE);
        poundSignView.setTextColor(
                getResources().getColor(R.color.red_error));
        amountEditText.getBackground().setColorFilter(getResources().getColor
                        (R.color.red_error),
                PorterDuff.Mode.SRC_IN);
        amountEditText.setTextColor(getResources().getColor(R.color.red_error));
    }

    @Override
    public void bindSecondRow(LinearLayout descriptionErrorLayout,
                              TextInputLayout descriptionLayout,
                              TextInputEditText descriptionEditText) {
        // Applies the valid state to the given description row: error hidden, counter shown,
        // underline tinted green; bindInputRow applies the matching error state.
        descriptionErrorLayout.setVisibility(View.GONE);
        descriptionLayout.setCounterEnabled(true);
        descriptionEditText.getBackground().setColorFilter(
                getResources().getColor(R.color.green_btn_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showItems(OptionListener listener) {
        // Listeners accumulate; each one is called on every name or description edit.
        textListeners.add(listener);
    }

    @Override
    public void showDetails(Album campaign) {
        host.updateCampaign(campaign);
    }

    @Override
    public void hideDetails() {
        //stub
    }

    @Override
    public void enableSubmit() {
        amountPresenter.onPrimaryAction();
    }

    @Override
    public void showNextStep() {
        // Hides all three charity-preference views together.
        charityPrefHeaderView.setVisibility(View.GONE);
        optOutView.setVisibility(View.GONE);
        checkboxLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        host.showError();
    }

    @Override
    public void showEmptyState() {
        // Copies the form into the campaign's cover, then passes the campaign to the host;
        // campaign must be set, and the amount text must parse as a BigDecimal, so an empty field
        // throws NumberFormatException.
        PaymentItem detail = campaign.getCover();
        detail.setLabel(nameEditText.getText().toString());
        detail.setActive(notificationSwitch.isChecked());
        detail.setCategory(descriptionEditText.getText().toString());
        detail.setAmount(new BigDecimal(amountEditText.getText().toString()));
        // The raw cast requires campaign.getItems() to return an ArrayList at run time.
        detail.setItems((ArrayList) campaign.getItems());
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd6da);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromCode(seed + seed + length + codec.toCode(code));
            length++;
        }
        // The cover's type is overwritten with the string produced by the loop above.
        detail.setType(new String(codes, 0, length));
        host.updateCampaign(campaign);
    }

    @Override
    public void clearInputs() {
        host.closeDetails();
    }

    @Override
    public void bindInputRow(LinearLayout descriptionErrorLayout,
                             TextInputLayout descriptionLayout,
                             TextInputEditText descriptionEditText) {
        // Applies the error state: error row shown, underline red, counter hidden, then scrolls so
        // the end of the description is in view.
        descriptionErrorLayout.setVisibility(View.VISIBLE);
        descriptionEditText.getBackground().setColorFilter(
                getResources().getColor(R.color.red_error),
                PorterDuff.Mode.SRC_ATOP);
        descriptionLayout.setCounterEnabled(false);
        scrollToDescriptionEnd();
    }

    @Override
    public void showTitle(String output) {
        // charityImage must hold a BitmapDrawable or this cast fails; its bitmap goes with the
        // output text into a new Album shown by the host.
        BitmapDrawable drawable = (BitmapDrawable) this.charityImage.getDrawable();
        host.showCampaign(new Album(new ConfigSource(output), drawable.getBitmap()
                ));
    }

    @Override
    public void showHelp() {
        host.closeDetails();
    }

    @Override
    public void showMessage(String message) {
        host.showMessage(message);
    }

    @Override
    public void navigateBack() {
        // Only syncs the charity-preference checkbox with the cover's verified flag; campaign must
        // be set.
        charityPrefCheckBox
                .setChecked(campaign.getCover().isVerified());
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Fires for both name and description edits, because initFormViews registers the fragment
        // as a watcher on each.
        notifyTextListeners();
    }

    @Override
    public void afterTextChanged(Editable s) {
        //stub
    }

    @Override
    public Bitmap getQrBitmap() {
        // Same BitmapDrawable requirement as showTitle.
        return ((BitmapDrawable) charityImage.getDrawable()).getBitmap();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        //stub
    }

    // The form's helpers (binders, watchers, filters) reach it through these.

    public static Button getDeleteButton(FundraisingDetailsFragment fragment) {
        return fragment.deleteButton;
    }

    public static Album getCampaign(FundraisingDetailsFragment fragment) {
        return fragment.campaign;
    }

    public static MenuEntry getPageInfo(FundraisingDetailsFragment fragment) {
        return fragment.pageInfo;
    }

    public static HashMap getPageValues(FundraisingDetailsFragment fragment) {
        return fragment.pageValues;
    }

    /**
     * Replaces the map and returns the same map to the caller.
     */
    public static HashMap setPageValues(FundraisingDetailsFragment fragment, HashMap values) {
        fragment.pageValues = values;
        return values;
    }

    public static ConfigStore2 getAmountPresenter(FundraisingDetailsFragment fragment) {
        return fragment.amountPresenter;
    }

    public static CursorEditText getAmountEditText(FundraisingDetailsFragment fragment) {
        return fragment.amountEditText;
    }

    public static TextInputEditText getNameEditText(FundraisingDetailsFragment fragment) {
        return fragment.nameEditText;
    }

    public static TextInputEditText getDescriptionEditText(FundraisingDetailsFragment fragment) {
        return fragment.descriptionEditText;
    }

    public static TextInputLayout getDescriptionLayout(FundraisingDetailsFragment fragment) {
        return fragment.descriptionLayout;
    }

    public static LinearLayout getDescriptionErrorLayout(FundraisingDetailsFragment fragment) {
        return fragment.descriptionErrorLayout;
    }

    public static LinearLayout getNameErrorLayout(FundraisingDetailsFragment fragment) {
        return fragment.nameErrorLayout;
    }

    public static AccessibleSwitch getNotificationSwitch(FundraisingDetailsFragment fragment) {
        return fragment.notificationSwitch;
    }

    public static AppCompatCheckBox getCharityPrefCheckBox(FundraisingDetailsFragment fragment) {
        return fragment.charityPrefCheckBox;
    }

    public static ImageView getCharityImage(FundraisingDetailsFragment fragment) {
        return fragment.charityImage;
    }

    public static void resizeAmount(FundraisingDetailsFragment fragment, String target) {
        // Lets code outside the fragment apply the 8-character text-size rule to the amount field.
        fragment.updateAmountTextSize(target);
    }

    public static void notifyListeners(FundraisingDetailsFragment fragment) {
        fragment.notifyTextListeners();
    }
}
