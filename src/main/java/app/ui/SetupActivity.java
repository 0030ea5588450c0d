package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the entries of the current setup and lets the user drag them into the order wanted
 * (ReorderTouchCallback); each move is saved at once, so leaving the screen reports RESULT_OK.
 * A caller may hand over entries in EXTRA_ITEMS; those not held yet are added at the end.
 */
public class SetupActivity extends BaseActivity {

    public static final String EXTRA_ITEMS = "setup_items";

    private SetupRepository repository;
    private Setup currentSetup;
    private SetupAdapter adapter;
    private RecyclerView list;

    public static SetupAdapter getAdapter(SetupActivity activity) {
        return activity.adapter;
    }

    public static SetupRepository getRepository(SetupActivity activity) {
        return activity.repository;
    }

    public static Setup getCurrentSetup(SetupActivity activity) {
        return activity.currentSetup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new SetupRepository(this);
        currentSetup = repository.getCurrentSetup();
        ArrayList<String> offered = getIntent().getStringArrayListExtra(EXTRA_ITEMS);
        ArrayList<String> items = repository.mergeItems(currentSetup.getId(), offered);

        // The screen has no layout of its own: the list fills it.
        list = new RecyclerView(this);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SetupAdapter(this, items);
        list.setAdapter(adapter);
        new ItemTouchHelper(new ReorderTouchCallback(this)).attachToRecyclerView(list);
        setContentView(list);
        setResult(Activity.RESULT_OK);
    }
}
