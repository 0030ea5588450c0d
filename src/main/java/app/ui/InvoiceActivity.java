package app.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

// The business invoices: open, closed and draft invoices on three tabs.
public class InvoiceActivity extends BaseActivity {
    private ViewPager pager;
    private TabStrip tabLayout;
    private OpenInvoicesFragment openFragment;
    private ClosedInvoiceFragment closedFragment;
    private DraftInvoiceFragment draftFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        pager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        setupPager();
    }

    @SuppressWarnings("unchecked")
    private void setupPager() {
        InvoicePagerAdapter pagerAdapter = new InvoicePagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        for (ViewPager.OnPageChangeListener listener
                : (ArrayList<ViewPager.OnPageChangeListener>) InvoicePagerAdapter.listenersOf(pagerAdapter)) {
            pager.addOnPageChangeListener(listener);
        }
        tabLayout.setFillWidth(true);
        tabLayout.setIndicatorWidths(getResources().getColor(R.color.tab_indicator_color));
        tabLayout.setViewPager(pager);
    }

    public static OpenInvoicesFragment getOpenFragment(InvoiceActivity activity) {
        return activity.openFragment;
    }

    public static OpenInvoicesFragment setOpenFragment(InvoiceActivity activity, OpenInvoicesFragment fragment) {
        return activity.openFragment = fragment;
    }

    public static ClosedInvoiceFragment getClosedFragment(InvoiceActivity activity) {
        return activity.closedFragment;
    }

    public static ClosedInvoiceFragment setClosedFragment(InvoiceActivity activity, ClosedInvoiceFragment fragment) {
        return activity.closedFragment = fragment;
    }

    public static DraftInvoiceFragment getDraftFragment(InvoiceActivity activity) {
        return activity.draftFragment;
    }

    public static DraftInvoiceFragment setDraftFragment(InvoiceActivity activity, DraftInvoiceFragment fragment) {
        return activity.draftFragment = fragment;
    }
}
