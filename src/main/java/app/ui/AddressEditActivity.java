/*
 * The activity shows the user's address for checking and hands user actions to a presenter, which
 * calls back into the view methods to change text, open dialogs or move to other screens. onCreate
 * sets the layout, reads a boolean extra from the starting intent and builds a
 * KycDocumentsPresenter with this view. setPresenter stores the presenter it is given and starts
 * it. The view fields stay null until showDialog has run, so the methods that set text rely on it
 * being called first. Several navigation methods build an extra name one character at a time, then
 * start another activity and close this task.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class AddressEditActivity extends BaseActivity implements ViewContract {
    private ProgressButton nextButton;
    private MediaControls presenter;
    private AccessibleTextView headingView, addressView, addressInfoView;
    /**
     * Character offsets into the two string resources: the address link covers characters 64 to 79
     * and the confirm link covers 43 to 58, 15 characters each. setSpan throws
     * IndexOutOfBoundsException if the resource text is shorter than the end offset.
     */
    private static final int addressSpanStart = 64;
    private static final int addressSpanEnd = 79;
    private static final int confirmSpanStart = 43;
    private static final int confirmSpanEnd = 58;

    /**
     * Builds the info text with a ClickableLinkSpan over the address range. The span only reacts
     * to taps because showDialog gives the view a LinkMovementMethod.
     */
    private SpannableString createAddressInfoSpan() {
        SpannableString string = new SpannableString(getString(R.string.lets_check_your_address_info_text));
        ClickableSpan clickableSpan = new ClickableLinkSpan(this);

        // INCLUSIVE_INCLUSIVE would stretch the span over text inserted at either edge, but the
        // string is not edited after this.
        string.setSpan(clickableSpan, addressSpanStart, addressSpanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    /**
     * Static accessor that gives other classes access to the private presenter; it returns null
     * before setPresenter has run.
     */
    public static MediaControls getPresenter(AddressEditActivity addressEditActivity) {
        return addressEditActivity.presenter;
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(this, AccountFrozenActivity.class);
        // the extra's key is decoded at runtime
        short key = (short) (KeySeed.nextKey() ^ 0x625d);
        short offset = (short) (KeySeed.nextKey() ^ 0x5e48);
        // The array holds one output code per source character, and length counts the codes
        // written, so the String below uses exactly that many.
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Each position gets its own shift: at index 2 the code is lowered by key + 2 +
            // offset, so equal characters come out different at different positions.
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
            length++;
        }
        // The extra is a true flag for AccountFrozenActivity.
        intent.putExtra(new String(codes, 0, length), true);
        // With NEW_TASK, plus finishAffinity and then finish, this activity and those below it in
        // the same affinity are closed, so Back does not come here again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void showError(String error) {
        addressView.setText(error);
    }

    @Override
    public void hideKeyboard() {
        Intent intent = new Intent(this, LogoutActivity.class);
        // the extra's key is decoded at runtime
        short key = (short) (KeySeed.nextKey() ^ 0x38c5);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The same scheme as showProgress, but the shift is three times the key plus the
            // index, it is added rather than subtracted, and there is no offset.
            codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void goBack() {
        // The lambda, the last argument, calls presenter.stop when showResultDialog runs it.
        showResultDialog(this, "", getResources().getString(R.string.equifax_success_dialog), false, R.drawable.tick_filled_72_green, true, () -> presenter.stop());
    }

    @Override
    public void clearInput() {
        // Starts IxsafenPresenter as an activity with no extras and clears the task in the same
        // way as the other exits.
        Intent intent = new Intent(this, IxsafenPresenter.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void showSpinner() {
        Intent intent = new Intent(this, AccountFrozenActivity.class);
        // The same exit as showProgress, except that the extra name comes from
        // StringCipher.unmask.
        intent.putExtra(StringCipher.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffebe4)), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void finishFlow() {
        // Uses nextButton, so showDialog must already have bound it.
        nextButton.setText(R.string.confirm_my_address);
    }

    @Override
    public void setPresenter(MediaControls presenter) {
        this.presenter = presenter;
        // start is called only after the field is stored, so any callback that start triggers
        // finds presenter set.
        presenter.start();
    }

    @Override
    public void refreshList() {
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showDialog() {
        // Binds every view that the later callbacks use. Until this runs, headingView,
        // addressView, addressInfoView and nextButton are null.
        setupToolbar(findViewById(R.id.edit_address_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        headingView = (AccessibleTextView) findViewById(R.id.tv_edit_address_heading);
        addressView = (AccessibleTextView) findViewById(R.id.tv_user_address);
        addressInfoView = (AccessibleTextView) findViewById(R.id.tv_address_info);
        addressInfoView.setText(createAddressInfoSpan());
        addressInfoView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView editView = (ImageView) findViewById(R.id.iv_edit_address);
        // Taps on the edit icon and the next button go to the presenter's mute and resume; the
        // activity does no work of its own on them.
        editView.setOnClickListener(view -> presenter.mute());

        nextButton = (ProgressButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(view -> presenter.resume());
    }

    @Override
    public void enableButton() {
        // Opens manual address entry with request code 77; the result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(activityContext, ManualAddressActivity.class), 77);
    }

    @Override
    public void showMessage() {
        Intent intent = new Intent(this, AddressLookupActivity2.class);
        // Two true flags go to the lookup screen. The first name comes from
        // StringCipher.unscramble, the second from the loop below, whose shift is twice the key
        // plus the index. There is no NEW_TASK and no finish, so this activity stays on the back
        // stack.
        intent.putExtra(StringCipher.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x4f14)), true);
        // the second extra's key is decoded at runtime
        short key = (short) (KeySeed.nextKey() ^ 0x4112);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), true);
        startActivity(intent);
    }

    @Override
    public void hideSpinner() {
        showConfirmDialog(getString(R.string.continue_with_current_details), getString(R.string.cancel_this_registration),
                getString(R.string.amendment_alert_title), getString(R.string.amendment_alert_message), true,
                (dialogInterface, i) -> {
                    // The first listener only closes the dialog; the second ends the flow through
                    // presenter.destroy.
                    hideDialog();
                }, (dialogInterface, i) -> {
                    presenter.destroy();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pause runs only when the returned result code is 77, whatever the request code was.
        if (resultCode == 77) {
            presenter.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkycedit_address);
        Intent intent = getIntent();
        // the extra's key is decoded at runtime
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffaa02);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc2e3);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Here the shift is key + index + offset, added to each code.
            codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
            length++;
        }
        // Defaults to false when the starting intent has no such extra.
        boolean showDialogBool = intent.getBooleanExtra(new String(codes, 0, length), false);
        // The presenter is not kept here; the activity gets its reference only through
        // setPresenter.
        new KycDocumentsPresenter(Session.getInstance(), SessionManager.getInstance(),
                this, showDialogBool);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items of its own.
        return true;
    }

    @Override
    public void navigateBack() {
        showProgressDialog("", getString(R.string.equifax_progress_dialog), false);
    }

    @Override
    public void navigateNext() {
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
    }

    @Override
    public void dismissDialog() {
        LayoutInflater factory = LayoutInflater.from(activityContext);
        // The layout is inflated with no parent, since the dialog holds it. The three subheadings
        // are hidden and the three body texts filled from string resources before it is shown.
        final View view = factory.inflate(R.layout.activity_barclays_registration_information, null, false);
        ((TextView) (view.findViewById(R.id.tvHeading))).setText(getString(R.string.identityCheckTitle));
        ((TextView) (view.findViewById(R.id.tvSubHeading1))).setVisibility(View.GONE);
        ((TextView) (view.findViewById(R.id.tvSubHeadingText1)))
                .setText(getString(R.string.security_check_dialog_msg1));
        ((TextView) (view.findViewById(R.id.tvSubHeading2))).setVisibility(View.GONE);
        ((TextView) (view.findViewById(R.id.tvSubHeadingText2)))
                .setText(getString(R.string.security_check_dialog_msg2));
        ((TextView) (view.findViewById(R.id.tvSubHeading3))).setVisibility(View.GONE);
        ((TextView) (view.findViewById(R.id.tvSubHeadingText3)))
                .setText(getString(R.string.security_check_dialog_msg3));
        showInfoDialog(getString(R.string.close_capital), view, true, null);
    }

    @Override
    public void setTitleRes(int titleRes) {
        headingView.setText(titleRes);
    }

    @Override
    public String getLabel(int labelRes) {
        return getString(labelRes);
    }

    @Override
    public void resetForm() {
        // Switches the info text to the confirm wording, with a LinkSpan4 over characters 43 to
        // 58. The movement method set in showDialog still applies, so the new span can be tapped.
        SpannableString string = new SpannableString(getString(R.string.lets_confirm_your_address_info_text));
        ClickableSpan clickableSpan = new LinkSpan4(this);
        string.setSpan(clickableSpan, confirmSpanStart, confirmSpanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        addressInfoView.setText(string);
    }

    @Override
    public void showDetails(AccountList account) {
        // Opens the detail screen with the account attached under a name built by the loop below.
        Intent intent = new Intent(this, DetailActivity.class);
        // the extra's key is decoded at runtime
        short key = (short) (MaskSeed.nextMask() ^ 0xffffa0d5);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The shift is the key plus the index, added to each code.
            codes[length] = codec.fromCode(key + length + codec.toCode(ch));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), account);
        startActivity(intent);
    }
}
