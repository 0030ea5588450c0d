/*
 * Lists open invoices taken from the shared params map, switching between a list layout and an
 * empty-state layout. onCreateView inflates the layout, binds the three views, attaches the item
 * click listener and then loads the data. refresh reloads the same map entry. Static accessors
 * give other classes in the package the host, the invoice list, the params map and the selected
 * index.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OpenInvoicesFragment extends BaseFragment implements Execution {
    private ListView listView = null;

    private LinearLayout contentLayout = null;

    private LinearLayout emptyLayout = null;

    private ArrayList<TimestampedRecord> invoices = null;

    private View rootView;

    /**
     * -1 marks that no invoice is selected; the value is read and written only through the static
     * accessors.
     */
    private int selectedIndex = -1;

    private void setupListeners() {

        listView.setOnItemClickListener(new ResultItemClickListener(this));

    }

    private void loadInvoices() {
        // params and host are inherited fields; host is set in onCreateView, so this must not run
        // before then.
        HashMap<Object, Object> params = this.params;
        // The map key is built by adding both keys and the position to each cipher key.
        short _k0 = (short) (RandomSource.nextInt() ^ 0xffff875b);
        short _k1 = (short) (RandomSource.nextInt() ^ 0xffffbb64);
        final int[] _d0 = new int[""
                .length()];
        final CharReader _r0 = new CharReader("");
        int _i0 = 0;
        while (_r0.hasNext()) {
            final int _c0 = _r0.nextChar();
            final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
            _d0[_i0] = _u0.decodeChar(_k0 + _i0 + _u0.cipherKey(_c0) + _k1);
            ++_i0;
        }
        // The cast is unchecked; a stored value that is not an ArrayList fails here with
        // ClassCastException.
        invoices = (ArrayList<TimestampedRecord>) params.get(new String(_d0, 0, _i0));
        // A missing entry and an empty list both show the empty-state layout.
        if (invoices != null && !invoices.isEmpty()) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // A new adapter is built on each load, so refresh picks up a list object that has been
            // replaced in the map.
            InvoiceAdapter adapter = new InvoiceAdapter(host, invoices);
            listView.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        loadInvoices();
        // invalidate only redraws the list; the new content comes from the adapter set in
        // loadInvoices.
        listView.invalidate();
    }

    private void bindViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.llOpenItems);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llNoItem);
        listView = (ListView) view.findViewById(R.id.lvInvoiceList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_open_invoice, container, false);
        host = (InvoiceActivity) getActivity();
        // Views are bound before listeners are attached and data is loaded, because both steps use
        // listView.
        bindViews(rootView);
        setupListeners();
        loadInvoices();
        return rootView;
    }

    /**
     * The Execution hook does no work for this fragment.
     */
    @Override
    public void execute() {

    }

    static public BaseActivity getHostView(OpenInvoicesFragment o) {
        return o.host;
    }

    /**
     * Returns the same host as getHostView.
     */
    static public BaseActivity getHostViewAlt(OpenInvoicesFragment o) {
        return o.host;
    }

    static public ArrayList getInvoices(OpenInvoicesFragment o) {
        return o.invoices;
    }

    static public int getSelectedIndex(OpenInvoicesFragment o) {
        return o.selectedIndex;
    }

    static public int setSelectedIndex(OpenInvoicesFragment o, int param) {
        return o.selectedIndex = param;
    }

    static public HashMap getInvoiceMap(OpenInvoicesFragment o) {
        return o.params;
    }
}
