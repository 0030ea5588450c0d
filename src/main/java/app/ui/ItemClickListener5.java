/*
 * Handles a tap on a grid item. It marks the tapped entry as enabled and rebuilds the adapter. It
 * then records the entry's email as the selected name, returns that name and the entry's name to
 * the caller in a result intent, and closes the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener5 implements AdapterView.OnItemClickListener {
    public final AccentColorActivity2 activity;

    public ItemClickListener5(AccentColorActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AccountInfo6) AccentColorActivity2.getColours(this.activity).get(position)).setEnabled(true);
        // A new adapter is built over the same colour list and attached again, so the grid redraws
        // with the changed entry.
        AccentColorActivity2.setAdapterOf(this.activity, new AccentColorAdapter(this.activity, AccentColorActivity2.getColours(this.activity), true, true));
        AccentColorActivity2.getGridView(this.activity).setAdapter(AccentColorActivity2.getAdapter(this.activity));
        // The selected name stored on the activity is the tapped entry's email, not its name.
        AccentColorActivity2.setSelectedName(this.activity, ((AccountInfo6) AccentColorActivity2.getColours(this.activity).get(position)).getEmail());
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecoder.decodeExtra("", (short) (SeedGenerator.seedInt() ^ 0xffffa41f)), AccentColorActivity2.getSelectedName(this.activity));
        returnIntent.putExtra(StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x5bbb)), ((AccountInfo6) AccentColorActivity2.getColours(this.activity).get(position)).getName());
        // setResult has to run before finish() for the caller to receive the intent.
        this.activity.setResult(9, returnIntent);
        this.activity.finish();
    }
}
