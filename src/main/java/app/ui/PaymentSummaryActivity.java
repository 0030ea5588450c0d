/*
 * Screen showing the details of a completed payment. onCreate sets the layout and creates a
 * SessionStarter2 from the app session and this activity. setPresenter stores the presenter and
 * starts it at once. setUp binds the views and the toolbar, and the show methods then write single
 * values into the card or into title and value rows through AccountViews.bindTitleValue.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PaymentSummaryActivity extends BaseActivity implements AccountListener {

    /**
     * Kept after setPresenter, which starts it immediately.
     */
    private Startable3 presenter;

    private StatusCardLayout historyPaymentDetailCard;
    private View paidFromView;
    private View paymentDateView;
    private View availableBalanceView;
    private View statementReferenceView;
    private View statusView;

    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.ob_history_payment_summary_toolbar);
        toolbar.setTitle(getString(R.string.status_approved));
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.close));
        // The close icon behaves like the system back button.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        this.enableToolbar(true);
    }

    /**
     * Every show method dereferences a field set here, so setUp must run before any of them.
     */
    private void bindViews() {
        historyPaymentDetailCard = (StatusCardLayout) findViewById(R.id.ob_history_payment_detail_card);
        paidFromView = this.findViewById( R.id.paid_from_info_view );
        availableBalanceView = this.findViewById(R.id.available_balance_info_view);
        statementReferenceView = this.findViewById(R.id.statement_reference_info_view);
        paymentDateView = this.findViewById(R.id.payment_date_info_view);
        statusView = this.findViewById( R.id.status_info_view );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.activity_obhistory_payment_summary_layout );
        new SessionStarter2( AppSession.getInstance(), this );
    }

    @Override
    public void setPresenter( Startable3 presenter ) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void setUp() {
        bindViews();
        setupToolbar();
    }

    @Override
    public void showCardAmount( String amount ) {
        // The card uses three slots: amount as subtitle, card number as badge and expiry as title.
        this.historyPaymentDetailCard.setSubtitle( amount );
    }

    @Override
    public void showAvailableBalance( String availableBalance ) {
        AccountViews.bindTitleValue( availableBalanceView, getString( R.string.ob_payment_summary_available_balance_title ),
                availableBalance);
    }

    @Override
    public void showPaidFrom( String paidFrom ) {
        AccountViews.bindTitleValue( paidFromView, getString( R.string.ob_payment_summary_paid_from_title ), paidFrom );
    }

    @Override
    public void showCardNumber( String cardNumber ) {
        this.historyPaymentDetailCard.setBadgeText( cardNumber );
    }

    @Override
    public void showPaymentReference( String paymentReference ) {
        AccountViews.bindTitleValue( statementReferenceView, getString( R.string.ob_payment_summary_payment_reference_title ),
                paymentReference );
    }

    @Override
    public void showTppStatus( String status ) {
        AccountViews.bindTitleValue( statusView, getString( R.string.ob_tpp_status ), status );
    }

    @Override
    public void showCardExpiry( String expiryDate ) {
        this.historyPaymentDetailCard.setTitle( expiryDate );
    }

    @Override
    public void showPaymentDate(String paymentDate) {
        AccountViews.bindTitleValue(paymentDateView, getString(R.string.ob_payment_summary_payment_date_title), paymentDate);
    }
}
