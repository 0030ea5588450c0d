package app.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import app.AppDatabase;
import app.AppDatabaseHelper;

/**
 * The line items the user saved for later invoices (CreateLineItemActivity saves them to AppDatabase).
 * Picking one opens the line item screen filled in from it; the footer starts a new one instead.
 */
public class SavedItemsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView savedItemsList;
    private SavedLineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is only the list, so it is built here rather than from a layout.
        savedItemsList = new ListView(this);
        TextView newItemFooter = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        newItemFooter.setPadding(padding, padding, padding, padding);
        newItemFooter.setText(R.string.add_a_line_item);
        newItemFooter.setOnClickListener(view -> openNewLineItem());
        savedItemsList.addFooterView(newItemFooter);
        setContentView(savedItemsList);
        setTitle(R.string.add_a_line_item);

        Cursor savedItems = AppDatabase.getInstance(this).openReadable().queryAll();
        adapter = new SavedLineAdapter(this, savedItems);
        savedItemsList.setAdapter(adapter);
        savedItemsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= adapter.getCount()) {
            return;
        }
        Cursor row = (Cursor) adapter.getItem(position);
        String lineItem = row.getString(row.getColumnIndexOrThrow(AppDatabaseHelper.COLUMN_VALUE));
        startActivity(CreateLineItemActivity.forSavedLineItem(this, lineItem));
        finish();
    }

    private void openNewLineItem() {
        startActivity(new android.content.Intent(this, CreateLineItemActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }
}
