/*
 * Summary screen for a domestic payment. onCreate sets the layout and then builds a ReportBuilder
 * from the API session, this activity and the intent value held by the base class. setupContent
 * finds the toolbar, the details card, the pay button and four title-value rows. The callback
 * methods copy values into those views: pot icon and colour, title, badge text and subtitle go to
 * presenter2, and some of them to subscriptions too, while the reference, paid-from, balance and
 * date strings fill their rows.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PaymentSummaryActivity2 extends BasePresenterActivity<NavigationHost> implements PdfViewCallback<NavigationHost>
{
    private View paymentDateRow;
    private View referenceRow;
    private View paidFromRow;
    private View availableBalanceRow;
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_ob_domestic_payment_summary);
        // The ReportBuilder is not stored here. This activity is handed to it along with the
        // session and the intent value.
        new ReportBuilder(ApiSession.getInstance(), this, super.fromIntentExtra);
    }
    
    @Override
    protected void setupContent() {
        this.setupToolbar((CustomToolbar)this.findViewById(R.id.ob_pisp_domestic_payment_confirmation_toolbar), this.getString(R.string.ob_payment_summary_title));
        this.setDetailsCard((DetailsCardView)this.findViewById(R.id.ob_pisp_payment_details_card));
        this.bindButton((ProgressButton)this.findViewById(R.id.ob_pisp_confirm_payment_button), this.getString(R.string.ob_payment_confirmation_pay));
        this.paidFromRow = this.findViewById(R.id.paid_from_info_view);
        this.availableBalanceRow = this.findViewById(R.id.available_balance_info_view);
        this.referenceRow = this.findViewById(R.id.statement_reference_info_view);
        this.paymentDateRow = this.findViewById(R.id.payment_date_info_view);
    }
    
    /**
     * Despite its name, this sets the pot icon and accent colour, both derived from the account
     * detail, on presenter2.
     */
    @Override
    public void showFailure(final AccountDetail accountDetail) {
        super.presenter2.setIconResource(PotStyleUtils.getPotIcon(accountDetail));
        super.presenter2.setAccentColor(PotStyleUtils.getPotColor(this, accountDetail));
    }
    
    /**
     * Title, badge text and subtitle are each written to both presenter2 and subscriptions, with
     * subscriptions taking the badge text as a note.
     */
    @Override
    public void showPage(final String title) {
        super.presenter2.setTitle(title);
        super.subscriptions.setTitle(title);
    }
    
    @Override
    public void showLoading(final String badgeText) {
        super.presenter2.setBadgeText(badgeText);
        super.subscriptions.setNote(badgeText);
    }
    
    /**
     * Only the reference row is made visible here. The paid-from, balance and date rows keep the
     * visibility the layout gives them.
     */
    @Override
    public void showZoomLevel(final String s) {
        AccountViews.bindTitleValue(this.referenceRow, this.getString(R.string.ob_payment_summary_payment_reference_title), s);
        this.referenceRow.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void showSearchHint(final String subtitle) {
        super.presenter2.setSubtitle(subtitle);
        super.subscriptions.setSubtitle(subtitle);
    }
    
    /**
     * Each string method fills one row with its title resource and the given value, but the method
     * names do not match the rows. showPageCount fills paid-from, showPassword the available
     * balance and showFileName the payment date.
     */
    @Override
    public void showPageCount(final String s) {
        AccountViews.bindTitleValue(this.paidFromRow, this.getString(R.string.ob_payment_summary_paid_from_title), s);
    }
    
    @Override
    public void showPassword(final String s) {
        AccountViews.bindTitleValue(this.availableBalanceRow, this.getString(R.string.ob_payment_summary_available_balance_title), s);
    }
    
    @Override
    public void showFileName(final String s) {
        AccountViews.bindTitleValue(this.paymentDateRow, this.getString(R.string.ob_payment_summary_payment_date_title), s);
    }
}
