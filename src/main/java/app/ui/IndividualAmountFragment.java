/*
 * Fragment where a group payment request is split per person: showSummary inflates one amount row
 * per Beneficiary and keeps it in perPersonFields under the beneficiary id, so showAccount,
 * showPayee and showBalance can restyle or fill that person's row. Row edits reach
 * presenter12.onProgress with the id, and the description editor wired in showEmpty sends its text
 * through showWarning and setSubtitle. onCreateView reads the list, request data and flag from the
 * host intent and passes them to a new GroupSplitPresenter. showTransferDetails carries the
 * finished request to ShareLinkActivity as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IndividualAmountFragment extends BaseFragment implements TransferView {
    private final int initialFlagA = 1;
    private final int initialFlagB = 0;
    /**
     * Assigned and started only in setPresenter; onResume, onStop and the listeners set in
     * showEmpty and showSummary call it directly, while setUserVisibleHint and the done action
     * check it for null first.
     */
    private SessionControls presenter12;
    private static final int SHOW_FORCED = 2;
    private RelativeLayout payAndMessageLayout;
    private AccessibleTextView totalAmountView;
    private PromotionData requestData;
    private ProgressButton createLinkButton;
    private AccessibleTextView requestInfoView;
    /**
     * Read from the host intent in onCreateView with false as the default when the key is absent,
     * and forwarded unchanged to ShareLinkActivity in showTransferDetails.
     */
    public boolean requestEnabled = false;
    /**
     * Set up in bindViews with US locale symbols and FLOOR rounding; the static getAmountFormat
     * exposes it outside the fragment.
     */
    private DecimalFormat amountFormat;
    /**
     * Filled by bindViews; messageLayout and descriptionEdit are swapped by showHint,
     * showSubtitle, showRetry and the last row's done action, one VISIBLE while the other is
     * INVISIBLE.
     */
    private LinearLayout individualAmountContainer,messageLayout;
    private LabeledInputLayout descriptionEdit;
    /**
     * Maps beneficiary id to that person's amount row; null until showSummary builds it, and
     * showAccount, showPayee and showBalance expect the id they get to be a key in it.
     */
    private LongSparseArray<AmountInputView> perPersonFields;
    /**
     * close keyboard
     */
    private void hideKeyboard2() {
        // Takes the window token from the host activity's current focus; when no service is
        // returned or no view has focus, nothing is hidden.
        InputMethodManager input = (InputMethodManager) super.host.getSystemService(StringDecryptor.decryptXorMix("",
                (short) (SeedGenerator.seedInt() ^ 0xffffa139)));
        if (input != null) {
            View focus = super.host.getCurrentFocus();
            if (focus != null) {
                input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Static accessors hand out private state of the fragment; each returns null while its field
     * is unset, as views before bindViews, perPersonFields before showSummary and presenter12
     * before setPresenter.
     */
    public static LabeledInputLayout getDescriptionEdit(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.descriptionEdit;
    }

    public static LongSparseArray getPerPersonFields(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.perPersonFields;
    }

    private void hideKeyboardFor(ClearEditText clearEditText) {
        // Gets the service from the given editor's context and hides the keyboard with that
        // editor's own window token rather than the activity's focused view.
        InputMethodManager input = (InputMethodManager) clearEditText.getContext()
                .getSystemService(StringDecryptor.decryptShiftSub("",
                        (short) (SeedGenerator2.nextInt() ^ 0x197a)));
        if (input != null) {
            input.hideSoftInputFromWindow(clearEditText.getWindowToken(), 0);
        }
    }

    public static LinearLayout getMessageLayout(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.messageLayout;
    }

    private void showKeyboard() {
        InputMethodManager input = (InputMethodManager) getActivity().getSystemService(StringDecryptor.decryptShift(
                "",
                (short) (SeedGenerator.seedInt() ^ 0xffff9861)));
        // toggleSoftInput flips the keyboard state, so it opens a hidden keyboard but can close
        // one that is already shown.
        input.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static SessionControls getPresenter(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.presenter12;
    }


    private void bindViews(View view) {
        individualAmountContainer = view.findViewById(R.id.llIndividualAmountInputViewContainer);
        messageLayout = view.findViewById(R.id.amountRequestForMessageLayout);
        totalAmountView = view.findViewById(R.id.tvTotalAmount);
        descriptionEdit = view.findViewById(R.id.edtGroupRequestAmountDesc);
        // Registers the accessible description of the description box from the whats_it_for
        // string, then gives it the neutral g3 background that showStep later replaces with c4 and
        // dismissProgress with c3.
        AccessibilityHelper.describeEditBox(host, descriptionEdit, getResources().getString(R.string.whats_it_for));
        descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.g3));
        requestInfoView = view.findViewById(R.id.requestInfo);
        createLinkButton = view.findViewById(R.id.btnCreateGroupRequestLink);
        payAndMessageLayout = view.findViewById(R.id.rlPayAndMessage);
        // DecimalFormat.getInstance is declared to return a NumberFormat, so the cast relies on
        // the US locale instance being a DecimalFormat.
        amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        // decode the format pattern
        short patternKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b60);
        int[] patternChars = new int["".length()];
        CharCursor patternCursor = new CharCursor("");
        int patternLength = 0;
        while (patternCursor.hasNext()) {
            int codePoint = patternCursor.nextChar();
            CharCodec codec = CharCodec.of(codePoint);
            patternChars[patternLength] = codec.encode(patternKey + patternLength + codec.decode(codePoint));
            patternLength++;
        }
        amountFormat.applyPattern(new String(patternChars, 0, patternLength));
        // FLOOR rounds toward negative infinity, so a formatted amount is never shown larger than
        // its value; with a pattern of two fraction digits, 10.999 formats as 10.99 rather than
        // 11.00.
        amountFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    public static DecimalFormat getAmountFormat(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.amountFormat;
    }

    public static BaseActivity getBaseActivity(IndividualAmountFragment individualAmountFragment) {
        return individualAmountFragment.host;
    }

    @Override
    public void showTransferDetails(PromotionData data, ArrayList<Beneficiary> summary, String uid, String payValue, String payType,  String amount, boolean isTopUp) {
        // Launches ShareLinkActivity with the values of the finished request attached as extras;
        // each key is built at run time here and the receiving activity has to read the same keys.
        Intent i = new Intent(host, ShareLinkActivity.class);
        // decode the first extra key
        short firstKeyA = (short) (RandomSource2.nextRandomInt() ^ 0x6998);
        short firstKeyB = (short) (RandomSource2.nextRandomInt() ^ 0x2cf3);
        int[] firstChars = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.nextChar();
            CharCodec codec = CharCodec.of(codePoint);
            firstChars[firstLength] = codec.encode(codec.decode(codePoint) - (firstKeyA + firstLength) - firstKeyB);
            firstLength++;
        }
        // This first extra pairs its key with a value produced at run time, not with any argument
        // of this method.
        i.putExtra(new String(firstChars, 0, firstLength),
                StringDecryptor.decryptOffset("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffbdab),
                        (short) (SeedGenerator.seedInt() ^ 0xffffb2b6)));
        i.putExtra(StringDecryptor.decryptMask("",
                (short) (RandomSource.nextInt() ^ 0xffffbfc7),
                (short) (RandomSource.nextInt() ^ 0xffffc8d3)), uid);
        i.putExtra(StringDecryptor.decryptOrAnd("",
                (short) (RandomSource.nextInt() ^ 0xffffef9e),
                (short) (RandomSource.nextInt() ^ 0xffffe150)), payValue);
        // decode the pay type extra key
        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x6de6);
        int[] typeChars = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.nextChar();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeKey + typeKey + typeLength));
            typeLength++;
        }
        i.putExtra(new String(typeChars, 0, typeLength), payType);
        i.putExtra(StringDecryptor.decryptXorMix("",
                (short) (SeedGenerator2.nextInt() ^ 0x22e5)), amount);
        i.putExtra(
                StringDecryptor.decryptShiftSub("",
                        (short) (SeedGenerator2.nextInt() ^ 0x3f81)), data);
        i.putExtra(StringDecryptor.decryptXor("",
                (short) (RandomSource2.nextRandomInt() ^ 0x2713)), requestEnabled);
        i.putExtra(StringDecryptor.decryptShift("",
                (short) (RandomSource.nextInt() ^ 0xffffb9a7)), isTopUp);
        // decode the list extra key
        short listKey = (short) (SeedGenerator2.nextInt() ^ 0x7936);
        int[] listChars = new int["".length()];
        CharCursor listCursor = new CharCursor("");
        int listLength = 0;
        while (listCursor.hasNext()) {
            int codePoint = listCursor.nextChar();
            CharCodec codec = CharCodec.of(codePoint);
            listChars[listLength] = codec.encode(listKey + listKey + listLength + codec.decode(codePoint));
            listLength++;
        }
        // The beneficiary list goes as a parcelable array list, so ShareLinkActivity gets its own
        // copy of the entries through the intent.
        i.putParcelableArrayListExtra(new String(listChars, 0, listLength), summary);
        // Started for a result with request code 300, so the outcome comes back to this fragment's
        // onActivityResult under that code.
        startActivityForResult(i, 300);
    }

    @Override
    public void showCodeMessage(int messageId, String payMessage) {
        // messageId names a format string resource whose argument is filled with payMessage.
        requestInfoView.setText(getString(messageId, payMessage));
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Delegates to the base class's presenter field, not to presenter12.
        super.presenter.setLoading(isLoading);
    }

    @Override
    public void showAccount(Long personId) {
        // Restyles the row for personId by focus: a focused input gets the two-dp underline in c3,
        // an unfocused one the one-dp underline in g3; the label becomes INVISIBLE, so it keeps
        // its space and the row does not shift.
        AmountInputView amountInputView = perPersonFields.get(personId);
        if (amountInputView.getInput().hasFocus()) {
            setAvatarSize(R.dimen.pc_two_dp,amountInputView);
            amountInputView.getUnderline().setBackgroundColor(getResources().getColor(R.color.c3));
        } else {
            setAvatarSize(R.dimen.pc_one_dp,amountInputView);
            amountInputView.getUnderline().setBackgroundColor(getResources().getColor(R.color.g3));
        }
        amountInputView.getLabelView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmpty() {
            // Wires the description editor: limited to two lines, with a text watcher and a
            // decimal key listener built around this fragment and the editor.
            final ClearEditText clearEditText = descriptionEdit.getEditor();
            clearEditText.setMaxLines(2);
            clearEditText.setFlagCorrection(true);
            clearEditText.addTextChangedListener(new SplitDescriptionWatcher(this, clearEditText));
            clearEditText.setBackPressListener((keyCode, event) -> {
                // Only the key-up of BACK is handled, sending the editor text to showWarning and
                // returning true; the key-down and every other key return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    presenter12.showWarning(descriptionEdit.getEditorText());
                    return true;
                }
                return false;
            });

            clearEditText.setOnEditorActionListener((v, actionId, event) -> {
                // The done action also sends the text to showWarning but returns false, so the
                // editor's default done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (presenter12 != null) {
                        presenter12.showWarning(descriptionEdit.getEditorText());
                    }
                }
                return false;
            });
            clearEditText.setKeyListener(new DecimalKeyListener(this, clearEditText));
            // Tapping the create link button passes the current description text to setSubtitle.
            createLinkButton.setOnClickListener(view -> {
                presenter12.setSubtitle(descriptionEdit.getEditorText());
            });
            messageLayout.setOnClickListener(new ActionClickListener8(this));

    }

    public void bindAvatar(String name, String accountId, IconLabelLayout avatarView) {
        // Picks the avatar in priority order: a resource id when getCount is not -1, else a
        // non-blank title as label with the icon drawable, else the drawable alone, else the
        // default avatar's resource; an item with count -1, a blank title and a drawable takes the
        // third branch with an empty label.
        ListRowItem avatar = AvatarFactory.imageAvatar(new ContactLoader(host), name, accountId, host);
        if (avatar.getCount() != -1) {
            avatarView.setLabelText("");
            avatarView.setIconResource(avatar.getCount());
        } else if (!AppUtils2.isBlank(avatar.getTitle())) {
            avatarView.setLabelText(avatar.getTitle());
            avatarView.setIconDrawable(avatar.getIcon());
        } else if (avatar.getIcon() != null) {
            avatarView.setLabelText("");
            avatarView.setIconDrawable(avatar.getIcon());
        } else {
            avatarView.setLabelText("");
            avatarView.setIconResource(AvatarFactory.defaultAvatar().getCount());
        }
    }

    @Override
    public void clearAmount() {
        // Puts the create link button into its loading state with empty text; hideKeyboard below
        // ends that state and restores the create_request_link label.
        createLinkButton.setLoading(true, "");
    }

    @Override
    public void setButtonEnabled(boolean required) {
        createLinkButton.setEnabled(required);
    }

    @Override
    public void showHint(String amount) {
        // Shows the message layout in place of the description editor but still stores the text in
        // the hidden editor, so it is already filled when showSubtitle or showRetry shows the
        // editor again.
        messageLayout.setVisibility(View.VISIBLE);
        descriptionEdit.setVisibility(View.INVISIBLE);
        descriptionEdit.setEditorText(amount);
    }

    @Override
    public void showStep(int emptyAmount) {
        // Gives the description box its error look: helper text from emptyAmount, the red error
        // drawable and the c4 background; dismissProgress resets all three.
        descriptionEdit.setHelperText(getString(emptyAmount));
        descriptionEdit.setEditorStyle(R.drawable.error_24_red);
        descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void showIcon(int resid) {
        descriptionEdit.updateCounter(resid);
    }

    @Override
    public void showPayee(Long id, int resId, String payee) {
        // Marks personId's row with a message built from resId and payee, colours its label and
        // underline c4 and sets the two-dp underline a focused row gets in showAccount.
        AmountInputView amountInputView = perPersonFields.get(id);
        amountInputView.setLabel(getString(resId, payee));
        amountInputView.getLabelView().setTextColor(getResources().getColor(R.color.c4));
        amountInputView.getUnderline().setBackgroundColor(getResources().getColor(R.color.c4));
        setAvatarSize(R.dimen.pc_two_dp,amountInputView);
    }

    @Override
    public String getAmountText() {
        return descriptionEdit.getEditorText();
    }

    @Override
    public void showConfirm() {
       AppUtils2.launchNdScreen(host);
    }

    @Override
    public void setPresenter(SessionControls presenter) {
        this.presenter12 = presenter;
        presenter12.start();
    }

    @Override
    public void showDialog(String title, String code) {
        AppUtils2.sharePaymentRequest(host, title, code);
    }

    @Override
    public void showTitle(String recipient) {
        descriptionEdit.setMaxLength(recipient);
    }

    @Override
    public void dismissProgress() {
        // Undoes showStep: empty helper text, style 0 and the c3 background.
        descriptionEdit.setHelperText("");
        descriptionEdit.setEditorStyle(0);
        descriptionEdit.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    public void dismissFocusOnTouch(MotionEvent event) {
        // Returns early while descriptionEdit is null, as before bindViews has run.
        LabeledInputLayout input = descriptionEdit;
        if (input == null) {
            return;
        }
        EditText et = input.getEditor();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view is captured before clearFocus, so the keyboard is later hidden with
            // the token of the view that held focus.
            View v = host.getCurrentFocus();
            if (et.isFocused()) {
                Rect outRect = new Rect();
                et.getGlobalVisibleRect(outRect);
                // Raw screen coordinates of the touch are tested against the editor's visible
                // rectangle; a touch inside the editor keeps its focus.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    et.clearFocus();
                    InputMethodManager imm = null;
                    // The service is looked up only when a focused view was captured, so imm stays
                    // null and nothing is hidden when no view had focus.
                    if (v != null) {
                        // decode the service name
                        short serviceKey = (short) (RandomSource.nextInt() ^ 0xfffffc54);
                        int[] serviceChars = new int["".length()];
                        CharCursor serviceCursor = new CharCursor("");
                        int serviceLength = 0;
                        while (serviceCursor.hasNext()) {
                            int codePoint = serviceCursor.nextChar();
                            CharCodec codec = CharCodec.of(codePoint);
                            serviceChars[serviceLength] = codec.encode(serviceKey + serviceKey + serviceLength + codec.decode(codePoint));
                            serviceLength++;
                        }
                        imm = (InputMethodManager) v.getContext().getSystemService(new String(serviceChars, 0, serviceLength));
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean isValid() {
        // Casts host, so this works only while the fragment is hosted by
        // GroupRequestAmountActivity; any other host throws ClassCastException here.
        return ((GroupRequestAmountActivity) host).isSessionValid();
    }

    @Override
    public void showSummary(List<Beneficiary> summary, BigDecimal amountSuggestion, BigDecimal balance, int minValue, int maxValue,
                            BigDecimal parseDecimal) {
        // Each call starts a fresh id-to-row map, then inflates one row per beneficiary in list
        // order and appends it to individualAmountContainer.
        perPersonFields = new LongSparseArray<>();
        for (Beneficiary m : summary) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            View itemView = mInflater.inflate(R.layout.group_per_person_avatar_amount_layout, null, false);
            AmountInputView amountInputView = itemView.findViewById(R.id.per_person_amount_edit_text);
            amountInputView.getUnderline().setBackgroundColor(getResources().getColor(R.color.g3));
            amountInputView.getTitleView().setText(m.getName());
            amountInputView.setInputTextSize(12290);
            amountInputView.getErrorView().setText(getResources().getString(R.string.Pound));
            // Each row gets amountSuggestion as its minimum, balance as its maximum, minValue and
            // maxValue through setDecimalFilter, the Pound string in its error view and the
            // beneficiary id as its tag.
            amountInputView.setMinValue(amountSuggestion);
            amountInputView.setMaxValue(balance);
            amountInputView.setTag(m.getId());
            amountInputView.setDecimalFilter(minValue,maxValue);
            final ClearEditText et = amountInputView.getInput();

            final TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
                // Only rows whose beneficiary equals the last list element react: they hide their
                // keyboard, swap the message layout for the description editor, focus it and show
                // the keyboard; with duplicate equal beneficiaries every matching row reacts, and
                // returning false keeps the default handling.
                if (m.equals(summary.get(summary.size() - 1))) {
                    hideKeyboardFor(et);
                    messageLayout.setVisibility(View.INVISIBLE);
                    descriptionEdit.setVisibility(View.VISIBLE);
                    descriptionEdit.getEditor().requestFocus();
                    showKeyboard();
                    // The cursor goes to the trimmed length, so trailing spaces stay after it; for
                    // the text "Dinner  " the selection is set to 6.
                    descriptionEdit.getEditor().setSelection(descriptionEdit.getEditor().getText().toString().trim().length());
                }
                return false;
            };
            et.setOnEditorActionListener(onEditorActionListener);
            amountInputView.setListener(value -> {
                // The tag is read back as a Long, so onProgress gets the beneficiary id stored by
                // setTag together with the row's new value.
                presenter12.onProgress((Long) amountInputView.getTag(), value);
            });
            amountInputView.getInput().setOnFocusChangeListener(new AmountFocusListener(this, amountInputView));
            // Touching the pay and message area commits the row input and hides the description
            // editor's keyboard; returning false lets the touch go on.
            payAndMessageLayout.setOnTouchListener((v, event) -> {
                amountInputView.commitInput();
                hideKeyboardFor(descriptionEdit.getEditor());
                return false;
            });
            IconLabelLayout targetAvatarView = itemView.findViewById(R.id.pcAvatar);
            bindAvatar(m.getName(), m.getAccountNumber(), targetAvatarView);
            // The row is keyed by the same id used as its tag, which is how showAccount, showPayee
            // and showBalance find it.
            perPersonFields.put(m.getId(), amountInputView);
            individualAmountContainer.addView(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_group_request_individual_amount, container, false);
        bindViews(view);
        ArrayList<Beneficiary> userList = null;
        // Extras come from the host activity's intent, not fragment arguments; without them
        // userList and requestData stay null and requestEnabled keeps false.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // decode the list extra key
            short listKeyA = (short) (SeedGenerator2.nextInt() ^ 0x74c7);
            short listKeyB = (short) (SeedGenerator2.nextInt() ^ 0x5ce1);
            int[] listChars = new int["".length()];
            CharCursor listCursor = new CharCursor("");
            int listLength = 0;
            while (listCursor.hasNext()) {
                int codePoint = listCursor.nextChar();
                CharCodec codec = CharCodec.of(codePoint);
                listChars[listLength] = codec.encode(codec.decode(codePoint) - (listKeyA + listLength) - listKeyB);
                listLength++;
            }
            userList = bundle.getParcelableArrayList(new String(listChars, 0, listLength));
            bundle.getString(StringDecryptor.decryptOffset("",
                    (short) (RandomSource.nextInt() ^ 0xffffaa9d),
                    (short) (RandomSource.nextInt() ^ 0xffffa7c5)));
            requestData = (PromotionData) bundle.getSerializable(StringDecryptor.decryptMask("",
                    (short) (SeedGenerator2.nextInt() ^ 0x3295),
                    (short) (SeedGenerator2.nextInt() ^ 0x1b05)));
            // decode the flag extra key
            short flagKeyA = (short) (SeedGenerator2.nextInt() ^ 0xde8);
            short flagKeyB = (short) (SeedGenerator2.nextInt() ^ 0x1db6);
            int[] flagChars = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int codePoint = flagCursor.nextChar();
                CharCodec codec = CharCodec.of(codePoint);
                flagChars[flagLength] = codec.encode(flagKeyA + flagLength + codec.decode(codePoint) - flagKeyB);
                flagLength++;
            }
            requestEnabled = bundle.getBoolean(new String(flagChars, 0, flagLength), false);
        }
        // The presenter is built with this fragment as its view but not stored here; presenter12
        // is set only when setPresenter is called.
        new GroupSplitPresenter(ApiClient3.getInstance(), this, userList, requestData);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls release on the presenter and every stop calls stop, so presenter12
        // has to be set before either lifecycle step.
        presenter12.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter12.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until setPresenter has run; when the fragment becomes hidden the keyboard is
        // closed first, then setMuted receives the visibility.
        if (presenter12 != null) {
            if (!isVisibleToUser) {
                hideKeyboard2();
            }
            presenter12.setMuted(isVisibleToUser);
        }
    }

    public void setAvatarSize(int dp, AmountInputView perPersonAmountEditText){
        View view = perPersonAmountEditText.getUnderline();
        // The cast requires the underline to sit in a RelativeLayout; the dimension resource is
        // converted to pixels and the params are set back so the new height takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = AccessibilityUtil.getDimenPixels(host, dp);
        perPersonAmountEditText.getUnderline().setLayoutParams(params);
    }
    @Override
    public void showSubtitle(String text) {
        // Reverse of showHint: hides the message layout, shows the description editor and puts the
        // given text in it.
        messageLayout.setVisibility(View.INVISIBLE);
        descriptionEdit.setVisibility(View.VISIBLE);
        descriptionEdit.setEditorText(text);
}

    @Override
    public void showBalance(Long peopleIds, BigDecimal amount) {
        // Hands the raw BigDecimal to the row for peopleIds, which must already be a key in
        // perPersonFields.
        perPersonFields.get(peopleIds).setFormattedValue(amount);
    }

    @Override
    public void showMessage(String total) {
        // The formatted string is parsed as HTML, so markup in total_amount_individual_group is
        // rendered.
        totalAmountView.setText(Html.fromHtml(getString(R.string.total_amount_individual_group,total)));
    }

    @Override
    public void showSuccess() {
        Toast.makeText(host, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideKeyboard() {createLinkButton.setLoading(false, getString(R.string.create_request_link));}

    @Override
    public void showRetry() {
        // The same swap as showSubtitle without changing the text, followed by focusing the editor
        // and toggling the keyboard.
        messageLayout.setVisibility(View.INVISIBLE);
        descriptionEdit.setVisibility(View.VISIBLE);
        descriptionEdit.getEditor().requestFocus();
        showKeyboard();
    }
}
