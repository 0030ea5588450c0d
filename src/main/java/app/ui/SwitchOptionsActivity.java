/*
 * Shows a list of EmploymentOption items passed in the intent, with an optional title and a
 * preselected id, and returns the tapped item to the caller. onCreate reads the extras, builds a
 * ListEntryAdapter and checks the row whose id matches. onItemClick puts the chosen item into a
 * result intent with RESULT_OK and finishes the activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class SwitchOptionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private List<EmploymentOption> items;
    private ListView listView;
    private ListEntryAdapter adapter;
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_options);
        listView = ((ListView) findViewById(R.id.lv_switch_options));

        // Decode the obfuscated extra keys character by character
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b81);
        short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x13df);
        int[] titleChars = new int["".length()];
        CodePointIterator titleReader = new CodePointIterator("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            titleChars[titleLength] = transformer.fromValue(transformer.toValue(codePoint) - (titleKey + titleLength) + titleOffset);
            titleLength++;
        }
        String title = getIntent().getStringExtra(new String(titleChars, 0, titleLength));
        items = getIntent().getParcelableArrayListExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffafe1), (short) (RandomSource.nextInt() ^ 0xffff90f6)));

        short indexKey = (short) (RandomSource2.nextRandomInt() ^ 0x74c);
        int[] indexChars = new int["".length()];
        CodePointIterator indexReader = new CodePointIterator("");
        int indexLength = 0;
        while (indexReader.hasNext()) {
            int codePoint = indexReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            indexChars[indexLength] = transformer.fromValue(transformer.toValue(codePoint) - (indexKey + indexKey + indexKey + indexLength));
            indexLength++;
        }
        // Defaults to -1 when the extra is missing. The value is an item id, not a list position,
        // and the adapter receives it in that form.
        selectedIndex = getIntent().getIntExtra(new String(indexChars, 0, indexLength), -1);
        // Without the extra, the activity keeps its default title.
        if (title != null) {
            setTitle(title);
        }
        if (items != null) {
            adapter = new ListEntryAdapter(this,items,selectedIndex);
            listView.setAdapter(adapter);
            // Only ids above zero trigger a lookup, so -1 or 0 leaves no row checked. The loop
            // turns the id into the position of the first item with that id: id 7 at position 2
            // makes selectedIndex 2. If no item matches, the raw id is used as the checked
            // position.
            if (selectedIndex > 0) {
                for (int i = 0 ; i < items.size(); i++) {
                    if (selectedIndex == items.get(i).id) {
                        selectedIndex = i;
                        break;
                    }
                }
                listView.setItemChecked(selectedIndex, true);
            }
        }

        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the same items list the adapter was built from, so the returned object
        // is the tapped entry itself.
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa28c)), items.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
