package app.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// The home and pay tabs open help under this name; the help screen is HelpCentreActivity.
public class HelpActivity extends HelpCentreActivity {
    // The help topics that the search box (SearchQueryListener) filters as the query changes.
    private ArrayAdapter<String> adapter;

    public static ArrayAdapter<String> getAdapter(HelpActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
    }
}
