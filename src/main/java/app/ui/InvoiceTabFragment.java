/*
 * Fragment that shows four invoice menu rows and hands every click to the presenter as the clicked
 * view's id. The presenter answers through the SettingsView methods, and each of them starts one
 * activity. The presenter is null until setPresenter runs, and onClick and onActivityResult depend
 * on it. A result for request code 100 makes the presenter pause or stop, depending on the flag
 * stored by setEnabled.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class InvoiceTabFragment
        extends BaseFragment
        implements SettingsView, View.OnClickListener {

    /**
     * Set by setEnabled and read when request 100 returns, where it chooses pause over stop.
     */
    private boolean openedForResult;
    private Context context;
    private LinearLayout createInvoices;
    private LinearLayout manageInvoices;
    private LinearLayout invoiceCustomization;
    private LinearLayout businessTools;
    private PlaybackControl5 listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invoice_tab, container,
                false);
        // The cast requires the host activity to be a HomeActivity; any other activity throws
        // ClassCastException.
        super.host = (HomeActivity) getActivity();
        if (super.host.getSupportActionBar() != null)
            super.host.getSupportActionBar().show();

        super.host.getSupportActionBar().show();
        // The presenter instance is not stored here; only the one passed to setPresenter is kept.
        new InvoiceMenuPresenter(ConfigManager.getInstance(), this);
        bindViews(v);
        setClickListeners();

        return v;
    }

    /**
     * Each id must exist in fragment_invoice_tab, or the field is null and setClickListeners
     * fails.
     */
    private void bindViews(View v) {
        createInvoices = (LinearLayout) v.findViewById(R.id.llCreateAndSendInvoices);
        manageInvoices = (LinearLayout) v.findViewById(R.id.llManageInvoices);
        invoiceCustomization = (LinearLayout) v.findViewById(R.id.llInvoiceCustomization);
        businessTools = (LinearLayout) v.findViewById(R.id.llBusinessTools);
    }

    @Override
    public void setPresenter(PlaybackControl5 presenter) {
        // The presenter is started as soon as it is set.
        listener = presenter;
        listener.start();
    }

    @Override
    public void onBackPressed() {
        super.host.gir();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The action bar is shown again only when the fragment becomes visible; hiding the
        // fragment leaves the bar as it is.
        if (!hidden) {
            if (super.host.getSupportActionBar() != null) {
                super.host.getSupportActionBar().show();
            }
        }

    }

    /**
     * The method names do not describe the screens these callbacks open; showLoading, for example,
     * starts WelcomeActivity.
     */
    @Override
    public void showLoading() {
        startActivity(new Intent(super.host, WelcomeActivity.class));
    }

    @Override
    public void showEmpty() {
        startActivity(new Intent(super.host, InvoiceActivity.class));
    }

    @Override
    public void setEnabled(boolean restricted) {
        // The flag must be stored before the activity starts, because onActivityResult reads it
        // when request 100 returns.
        openedForResult = restricted;
        startActivityForResult(new Intent(super.host, DeadlineAdvisoryActivity.class), 100);
    }

    @Override
    public void goBack() {
        startActivity(new Intent(super.host, CreateInvoiceActivity.class));
    }

    @Override
    public void clearForm() {
        startActivity(new Intent(super.host, InvoiceCustomisationActivity.class));
    }

    @Override
    public void showError() {
        // onActivityResult does not check request code 132, so this result only reaches the
        // superclass.
        startActivityForResult(new Intent(super.host, BusinessToolsActivity.class), 132);
    }

    @Override
    public void hideLoading() {
        startActivity(new Intent(super.host, HomeActivity2.class));
    }

    private void setClickListeners() {
        createInvoices.setOnClickListener(this);
        manageInvoices.setOnClickListener(this);
        invoiceCustomization.setOnClickListener(this);
        businessTools.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The presenter tells the four rows apart only by their R.id values.
        listener.seekTo(v.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK has an effect: after setEnabled(true) it calls pause,
        // and after setEnabled(false) it calls stop.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (openedForResult) {
                listener.pause();
            } else {
                listener.stop();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context contextObject) {
        super.onAttach(contextObject);
        context = contextObject;
    }
}
