package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

// The third invoice tab: invoices saved as drafts, each opened again in the invoice editor.
public class DraftInvoiceFragment extends BaseFragment implements Execution {
    public static final String KEY_DRAFT_INVOICES = "draft_invoices";
    private static final int REQUEST_CREATE_INVOICE = 200;

    private ListView invoiceList;
    private LinearLayout draftLayout;
    private LinearLayout noItemLayout;
    private ArrayList<TimestampedRecord> invoices;
    private InvoiceAdapter adapter;
    private Object selectedInvoice;
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_draft_invoice, container, false);
        host = (BaseActivity) getActivity();
        draftLayout = rootView.findViewById(R.id.draft_layout);
        noItemLayout = rootView.findViewById(R.id.llNoItem);
        invoiceList = rootView.findViewById(R.id.lvInvoiceList);
        invoiceList.setOnItemClickListener(new ItemPickListener(this));
        rootView.findViewById(R.id.btnCreateInvoice).setOnClickListener(new DelegatingClickListener3(this));
        noItemLayout.setOnClickListener(new ClickForwarder2(this));
        loadInvoices();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    private void loadInvoices() {
        invoices = (ArrayList<TimestampedRecord>) params.get(KEY_DRAFT_INVOICES);
        showInvoices();
    }

    private void showInvoices() {
        if (invoices == null || invoices.isEmpty()) {
            noItemLayout.setVisibility(View.VISIBLE);
            draftLayout.setVisibility(View.GONE);
        } else {
            draftLayout.setVisibility(View.VISIBLE);
            noItemLayout.setVisibility(View.GONE);
            adapter = new InvoiceAdapter(host, this, invoices);
            invoiceList.setAdapter(adapter);
        }
    }

    public void refresh() {
        loadInvoices();
        invoiceList.invalidate();
    }

    // The only overflow action on a draft is to discard it.
    public void onOverflowItemSelected(TimestampedRecord item, int position) {
        if (invoices != null && position >= 0 && position < invoices.size()) {
            invoices.remove(position);
            showInvoices();
        }
    }

    @Override
    public void execute() {
    }

    private void openInvoiceEditor() {
        startActivityForResult(new Intent(host, CreateInvoiceActivity.class), REQUEST_CREATE_INVOICE);
    }

    public static void handleCreateClick(DraftInvoiceFragment fragment) {
        fragment.openInvoiceEditor();
    }

    public static int setSelectedPosition(DraftInvoiceFragment fragment, int position) {
        return fragment.selectedPosition = position;
    }

    public static Object setSelectedInvoice(DraftInvoiceFragment fragment, Object invoice) {
        return fragment.selectedInvoice = invoice;
    }

    public static Object getSelectedInvoice(DraftInvoiceFragment fragment) {
        return fragment.selectedInvoice;
    }

    public static ArrayList getInvoices(DraftInvoiceFragment fragment) {
        return fragment.invoices;
    }

    public static HashMap getStore(DraftInvoiceFragment fragment) {
        return fragment.params;
    }

    public static BaseActivity getHostContext(DraftInvoiceFragment fragment) {
        return fragment.host;
    }

    public static BaseActivity getHostContextAlt(DraftInvoiceFragment fragment) {
        return fragment.host;
    }

    public static Activity getHostActivity(DraftInvoiceFragment fragment) {
        return fragment.host;
    }
}
