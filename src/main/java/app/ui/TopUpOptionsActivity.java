/*
 * Screen for choosing how to add money, with rows for a single, a low-balance and a scheduled
 * top-up. onCreate binds the views and click listeners, reads an account and an edit flag from the
 * launching intent, and builds an AtuPresenter with this activity as the view. The ProfileView
 * methods set the titles and status icons of the low-balance and scheduled rows by matching status
 * strings. They also start the pocket, create and setup screens for a result. onActivityResult
 * reports what those screens changed and passes their flag to the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class TopUpOptionsActivity extends BaseActivity implements ProfileView {
    /**
     * Null until setPresenter runs; onActivityResult dereferences it whenever a known extra comes
     * back.
     */
    private FlowCallbacks presenter;
    private RelativeLayout scheduledLayout,lowBalanceLayout,singleTopUpLayout;
    private LinkTextView anotherWayLink;
    private ImageView scheduledStatusIcon,lowBalanceStatusIcon;
    private AccessibleTextView lowBalanceTitle,scheduledTitle;
    private ScrollView scrollView;
    private View shadowView;
    private ShadowScrollListener scrollListener;
    /**
     * Request codes for startActivityForResult: updateItem uses editRequestCode, updateList uses
     * createRequestCode and openItem passes 3 directly. onActivityResult never branches on the
     * request code, only on the extras and on result code 99.
     */
    private int editRequestCode=1;
    private int createRequestCode=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_options);

        setUpToolbar(findViewById(R.id.topup_options_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);

        // Views must be bound first, because bindClickListeners reads the layout fields set here.
        bindViews();
        bindClickListeners();
        Intent intent = getIntent();
        AccountDetail accountDetail = null;
        boolean isEdit = false;
        // Without an intent the presenter is still built, with a null account and a false edit
        // flag.
        if (intent != null){
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff8bed);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            // Builds the extra name one code point at a time, taking each from its CharTable at
            // the index shifted back by key1 plus the position.
            while (reader1.hasNext()) {
                int cp = reader1.next();
                CharTable table = CharTable.of(cp);
                codes1[n1] = table.charAt(table.indexOf(cp) - (key1 + n1));
                n1++;
            }
            // A missing extra gives null; an extra of another Serializable type makes the cast
            // throw ClassCastException.
            accountDetail = (AccountDetail) intent.getSerializableExtra(new String(codes1, 0, n1));
            short key2 = (short) (KeyProvider3.nextInt() ^ 0x4f0);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int cp = reader2.next();
                CharTable table = CharTable.of(cp);
                // Same table lookup, but the index is shifted forward by twice key2 plus the
                // position.
                codes2[n2] = table.charAt(key2 + key2 + n2 + table.indexOf(cp));
                n2++;
            }
            // A missing flag reads as false.
            isEdit = intent.getBooleanExtra(new String(codes2, 0, n2), false);

        }
        // The new presenter is not kept here; the field is only filled when setPresenter is
        // called.
        new AtuPresenter( RequestCache.getInstance(),
                SessionManager.getInstance(),this,accountDetail, isEdit);

    }

    private void bindViews() {

        singleTopUpLayout = (RelativeLayout)findViewById(R.id.rlSingleTopup);
        scheduledLayout = (RelativeLayout)findViewById( R.id.rlSchduledTopup);
        lowBalanceLayout = (RelativeLayout)findViewById( R.id.rlLowBalanceTopup);

        anotherWayLink = (LinkTextView)findViewById( R.id.link_another_way_to_topup);
        // Shows the another-way text as HTML, coloured ink blue.
        anotherWayLink.setHtmlText(anotherWayLink, getResources().getString(R.string.top_up_another_way), R.color.ink_blue);
        lowBalanceStatusIcon = (ImageView) findViewById(R.id.ivLowBalancetopUpStatus);
        scheduledStatusIcon = (ImageView) findViewById(R.id.ivSchduledtopUpStatus);
        lowBalanceTitle =  (AccessibleTextView) findViewById(R.id.tvLowBalanceTopupTitleTwo);
        scheduledTitle =  (AccessibleTextView) findViewById(R.id.tvSchduledTopupTitleTwo);
        scrollView = (ScrollView)findViewById(R.id.sv_add_money);
        shadowView = findViewById(R.id.shadow);
        scrollListener = new ShadowScrollListener(this, null);
        // Registered on the tree observer, so the listener runs on every scroll change of the
        // content.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        AccessibilityHelper.describeTextView(findViewById(R.id.tv_title));

    }

    /**
     * Each handler receives this activity to act on; the views must already be bound, or
     * setOnClickListener throws NullPointerException.
     */
    private void bindClickListeners() {
        anotherWayLink.setOnClickListener(new ClickHandler(this));
        singleTopUpLayout.setOnClickListener(new ButtonClickListener3(this));
        lowBalanceLayout.setOnClickListener(new ClickHandler2(this));
        scheduledLayout.setOnClickListener(new RetryClickListener4(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so an empty menu is shown.
        return true;
    }

    @Override
    public void setPresenter(FlowCallbacks presenter) {
            // The field is stored before start, so any callback fired during start can already
            // reach the presenter.
            this.presenter = presenter;
            this.presenter.start();
    }

    @Override
    public void openItem(AccountDetail accountDetail) {
        Intent intent = new Intent(this,TopUpPocketActivity.class);
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffebc8)),accountDetail);
        // The result returns with request code 3, which onActivityResult does not examine.
        startActivityForResult(intent,3);
    }

    @Override
    public void showError(String message) {
        // Shows the given message with the fixed auto top-up disabled text; the cancel listener
        // gets this activity.
        showAlert(message, getString(R.string.atu_disabled_dialog_msg), true,new CancelClickListener3(this));
    }

    @Override
    public void hideProgress() {
        // Resets both auto top-up rows to their default descriptions and hides both status icons,
        // the state before any record is shown.
        lowBalanceTitle.setText(R.string.auto_top_up_when_your_balance_falls_below_a_certain_amount);
        scheduledTitle.setText(R.string.set_up_regular_weekly_or_monthly_contributions);
        lowBalanceStatusIcon.setVisibility(View.GONE);
        scheduledStatusIcon.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Checks the message, ignoring case, against two built status strings. A match on either
        // sets the stopped icon on the scheduled row; otherwise nothing changes. Visibility is
        // never touched here.
        short key1 = (short) (KeyProvider3.nextInt() ^ 0x597);
        short key2 = (short) (KeyProvider3.nextInt() ^ 0xfba);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int cp = reader1.next();
            CharTable table = CharTable.of(cp);
            codes1[n1] = table.charAt(table.indexOf(cp) - (key1 + n1) + key2);
            n1++;
        }
        // A match on this first string skips the second check and goes straight to the icon.
        if (!message.equalsIgnoreCase(new String(codes1, 0, n1))) {
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffc9aa);
            short key4 = (short) (RandomSource.nextInt() ^ 0xffffa8e6);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int cp = reader2.next();
                CharTable table = CharTable.of(cp);
                codes2[n2] = table.charAt(key3 + n2 + table.indexOf(cp) - key4);
                n2++;
            }
            if (!message.equalsIgnoreCase(new String(codes2, 0, n2))) {
                // Neither string matched, so the icon keeps its current image.
                return;
            }
        }
        scheduledStatusIcon.setImageResource(R.drawable.stopped_status_icon_20);
    }

    @Override
    public void showList(PaymentRecord2 paymentRecord2) {
        // Made visible first; the last branch hides the icon again when getExpiry matches none of
        // the known strings.
        scheduledStatusIcon.setVisibility(View.VISIBLE);
        short key1 = (short) (KeyProvider3.nextInt() ^ 0x77f0);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int cp = reader1.next();
            CharTable table = CharTable.of(cp);
            codes1[n1] = table.charAt(table.indexOf(cp) - (key1 + key1 + n1));
            n1++;
        }
        // getAmount picks the wording: the first built string gives the monthly text, the second
        // the weekly text.
        if (paymentRecord2.getAmount().equalsIgnoreCase(new String(codes1, 0, n1))) {
            // getMessage must hold a decimal integer, or Integer.valueOf throws
            // NumberFormatException. The parsed value fills two format arguments: with 15, the
            // text gets 15 and FormatUtils.getString(15).
            int period = Integer.valueOf(paymentRecord2.getMessage());
            scheduledTitle.setText(getResources().getString(R.string.add_money_monthly_txt, FormatUtils.formatCurrency(paymentRecord2.getStatus()), Integer.valueOf(period), FormatUtils.getString(period)));
        } else {
            short key2 = (short) (KeyProvider3.nextInt() ^ 0x5fce);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int cp = reader2.next();
                CharTable table = CharTable.of(cp);
                codes2[n2] = table.charAt(key2 + n2 + table.indexOf(cp));
                n2++;
            }
            // If getAmount matches neither string, the title keeps its previous text.
            if (paymentRecord2.getAmount().equalsIgnoreCase(new String(codes2, 0, n2))) {
                // In the weekly case getMessage is not parsed but passed through
                // AppUtils2.resolveKey; getStatus is shown as currency in both cases.
                scheduledTitle.setText(getResources().getString(R.string.add_money_weekly_txt, FormatUtils.formatCurrency(paymentRecord2.getStatus()), AppUtils2.resolveKey((paymentRecord2.getMessage()))));
            }
        }
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffacef);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            int cp = reader3.next();
            CharTable table = CharTable.of(cp);
            codes3[n3] = table.charAt(table.indexOf(cp) - (key3 + n3));
            n3++;
        }
        // getExpiry picks the icon: the first string gives the green tick and the second the
        // paused icon. Two more strings give the stopped icon, and anything else hides it.
        if (paymentRecord2.getExpiry().equalsIgnoreCase(new String(codes3, 0, n3))) {
            scheduledStatusIcon.setImageResource(R.drawable.tick_filled_24_green);

        }else if (paymentRecord2.getExpiry().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8196)))) {
            scheduledStatusIcon.setImageResource(R.drawable.paused_status_icon_20);

        }else {
            short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x4a39);
            short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x307f);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasNext()) {
                int cp = reader4.next();
                CharTable table = CharTable.of(cp);
                codes4[n4] = table.charAt(table.indexOf(cp) - (key4 + n4) - key5);
                n4++;
            }
            if (!paymentRecord2.getExpiry().equalsIgnoreCase(new String(codes4, 0, n4))) {
                short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x106e);
                short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x2847);
                int[] codes5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int n5 = 0;
                while (reader5.hasNext()) {
                    int cp = reader5.next();
                    CharTable table = CharTable.of(cp);
                    codes5[n5] = table.charAt(key6 + n5 + table.indexOf(cp) + key7);
                    n5++;
                }
                // Only when both of these strings fail is the icon hidden; the return skips the
                // stopped image.
                if (!paymentRecord2.getExpiry().equalsIgnoreCase(new String(codes5, 0, n5))) {
                    scheduledStatusIcon.setVisibility(View.GONE);
                    return;
                }
            }
            scheduledStatusIcon.setImageResource(R.drawable.stopped_status_icon_20);
        }
    }

    @Override
    public void updateItem(AccountDetail accountDetail, boolean isChild) {
        // Opens the create screen with the account and child flag; its result arrives under
        // editRequestCode.
        Intent intent = new Intent(this,CreateAutoTopupActivity.class);
        intent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe412), (short) (RandomSource.nextInt() ^ 0xffffaec0)),accountDetail);
        intent.putExtra(StringDecryptor.decryptLeftAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc55a), (short) (SeedGenerator.seedInt() ^ 0xffff9fee)),isChild);
        startActivityForResult(intent,editRequestCode);
    }

    @Override
    public void updateList(PaymentRecord2 paymentRecord2, boolean isChild) {
        // Opens the pocket setup screen with the record and child flag, under createRequestCode.
        Intent intent = new Intent(this,PocketSetupActivity.class);
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x681d), (short) (RandomSource2.nextRandomInt() ^ 0x1b39)),paymentRecord2);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x7a86);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x18de);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharTable table = CharTable.of(cp);
            // Extra name built by moving each code point's table index forward by key1, key2 and
            // its position.
            codes[n] = table.charAt(key1 + n + table.indexOf(cp) + key2);
            n++;
        }
        intent.putExtra(new String(codes, 0, n),isChild);
        startActivityForResult(intent,createRequestCode);
    }

    @Override
    public String getLabel(int x, String y) {
        // Formats string resource x with y as its only format argument.
        return getString(x,y);
    }

    @Override
    public void clearAll() {
        // Shows the unlock prompt with the unlock auto top-up text; the boolean flags and the 1
        // are handed to AppUtils2 as given.
        AppUtils2.showRequest(this, false, false, true, 1,getString(R.string.unlock_pingit_auto_topup), DialogAssets.UNLOCK_PROMPT);
    }

    @Override
    public void showToast(String message) {
        // Sets the stopped icon on the low-balance row when the message matches either decoded
        // string, ignoring case; otherwise does nothing and leaves visibility as it is.
        if (message.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff96af))) || message.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff96d1))))
            lowBalanceStatusIcon.setImageResource(R.drawable.stopped_status_icon_20);

    }

    @Override
    public void removeList(PaymentRecord2 paymentRecord2) {
        // Made visible first; the last branch hides the icon again when getExpiry matches none of
        // the known strings.
        lowBalanceStatusIcon.setVisibility(View.VISIBLE);
        // getStatus and getTime are both formatted as currency and fill the two slots of the
        // balance-based text.
        lowBalanceTitle.setText(getResources().getString(R.string.add_money_balance_based_txt, FormatUtils.formatCurrency(paymentRecord2.getStatus()), FormatUtils.formatCurrency(paymentRecord2.getTime())));
        // getExpiry picks the icon in the same four-way pattern as showList: tick, paused, two
        // stopped strings, and otherwise hidden.
        if (paymentRecord2.getExpiry().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffec53), (short) (SeedGenerator.seedInt() ^ 0xffff9b0c)))) {
            lowBalanceStatusIcon.setImageResource(R.drawable.tick_filled_24_green);

        }else if (paymentRecord2.getExpiry().equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7269), (short) (RandomSource2.nextRandomInt() ^ 0x49d3)))) {
            lowBalanceStatusIcon.setImageResource(R.drawable.paused_status_icon_20);

        }else {
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x3de8);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x294);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int cp = reader1.next();
                CharTable table = CharTable.of(cp);
                codes1[n1] = table.charAt(table.indexOf(cp) - (key1 + n1) + key2);
                n1++;
            }
            if (!paymentRecord2.getExpiry().equalsIgnoreCase(new String(codes1, 0, n1))) {
                short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffcd15);
                short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffe5f6);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasNext()) {
                    int cp = reader2.next();
                    CharTable table = CharTable.of(cp);
                    codes2[n2] = table.charAt(key3 + n2 + table.indexOf(cp) - key4);
                    n2++;
                }
                // Neither stopped string matched, so the icon is hidden and the stopped image is
                // skipped.
                if (!paymentRecord2.getExpiry().equalsIgnoreCase(new String(codes2, 0, n2))) {
                    lowBalanceStatusIcon.setVisibility(View.GONE);
                    return;
                }
            }
            lowBalanceStatusIcon.setImageResource(R.drawable.stopped_status_icon_20);
        }
    }

    /**
     * Shows a confirmation banner when a started screen reports an auto top-up change
     * and passes the reported flag to the presenter; finishes on result code 99.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three extras are checked in a fixed order and the first one present wins. Each
        // branch returns, so a result carrying one of them never reaches the result code 99 check.
        if (data != null) {
            short key1 = (short) (KeyProvider3.nextInt() ^ 0xa6d);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int cp = reader1.next();
                CharTable table = CharTable.of(cp);
                // Extra name: each code point's table index moved forward by three times key1 plus
                // its position.
                codes1[n1] = table.charAt(key1 + key1 + key1 + n1 + table.indexOf(cp));
                n1++;
            }
            String extraKey1 = new String(codes1, 0, n1);
            if (data.hasExtra(extraKey1)) {
                showResultDialog(this,
                        "",
                        getResources().getString(R.string.auto_topup_created),
                        false,
                        R.drawable.tick_filled_72_green,
                        true,
                        null);
                // An extra whose value is not a boolean reads as false, and that value is what the
                // presenter receives.
                presenter.setRunning(data.getBooleanExtra(extraKey1,false));
                return;
            }
            short key2 = (short) (KeyProvider3.nextInt() ^ 0x27b8);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int cp = reader2.next();
                CharTable table = CharTable.of(cp);
                // Extra name: each index moved back by twice key2 plus its position.
                codes2[n2] = table.charAt(table.indexOf(cp) - (key2 + key2 + n2));
                n2++;
            }
            String extraKey2 = new String(codes2, 0, n2);
            if (data.hasExtra(extraKey2)) {
                showResultDialog(this,
                        "",
                        getResources().getString(R.string.auto_topup_removed),
                        false,
                        R.drawable.tick_filled_72_green,
                        true,
                        null);
                presenter.setRunning(data.getBooleanExtra(extraKey2,false));
                return;
            }
            short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffcf8f);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasNext()) {
                int cp = reader3.next();
                CharTable table = CharTable.of(cp);
                // Extra name: each index moved forward by key3 plus its position.
                codes3[n3] = table.charAt(key3 + n3 + table.indexOf(cp));
                n3++;
            }
            String extraKey3 = new String(codes3, 0, n3);
            if (data.hasExtra(extraKey3)) {
                showResultDialog(this,
                        "",
                        getResources().getString(R.string.auto_topup_updated),
                        false,
                        R.drawable.tick_filled_72_green,
                        true,
                        null);
                presenter.setRunning(data.getBooleanExtra(extraKey3,false));
                return;
            }
        }
        // Reached only with no data or with none of the three extras; any other result code leaves
        // the screen open.
        if (resultCode == 99) {
            this.finish();
        }
    }

    @Override
    public void showDetails(AccountDetail accountDetail){
        String ok = getString(R.string.button_ok);
        String title = getString(R.string.top_up_another_way);
        // Primary accounts are described with the account string, all others with the jar string.
        String accType = getString(accountDetail.isPrimary() ? R.string.account : R.string.jar);
        String text1 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4cb));
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff96fc);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharTable table = CharTable.of(cp);
            codes[n] = table.charAt(key + key + key + n + table.indexOf(cp));
            n++;
        }
        // The body joins the type text, the sort-code label, text1, the spaced getName value, a
        // built joiner, the account-number label, text1 again and getNumber, in that order.
        String msg =  getString(R.string.anotherways_to_topup_msg_body, accType) + getString(R.string.otherways_to_topup_msg_body_sortcode) + text1 + AppUtils2.formatSpaced(accountDetail.getName()) + new String(codes, 0, n) + getString(R.string.otherways_to_topup_msg_body_acc_no) + text1 + accountDetail.getNumber();

        // The confirm listener receives this activity.
        showDialog(ok, title , msg, false, new DialogConfirmListener(this));
    }
    /**
     * Static accessors let helper classes reach private fields; this one returns null before
     * setPresenter has run.
     */
    public static FlowCallbacks getPresenter(TopUpOptionsActivity topUpOptionsActivity) {
        return topUpOptionsActivity.presenter;
    }

    public void showShadow() {
        // bringToFront comes before showing so the shadow is drawn above the views it overlaps.
        shadowView.bringToFront();
        shadowView.setVisibility(View.VISIBLE);
    }


    public void hideShadow() {
        shadowView.setVisibility(View.GONE);
    }

    /**
     * Returns the views set in bindViews; both are null if called before onCreate has bound them.
     */
    public static View getShadowView(TopUpOptionsActivity topUpOptionsActivity) {
        return topUpOptionsActivity.shadowView;
    }

    public static ScrollView getScrollView(TopUpOptionsActivity topUpOptionsActivity) {
        return topUpOptionsActivity.scrollView;
    }
}
