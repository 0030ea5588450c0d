/*
 * Radio group that tracks a selected position. setButtons inflates one radio button per supplied
 * view and uses its index as the button id. Every click, page and position callback routes to
 * selectButton, which checks the matching button and records its id as selected.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyterex.apps.pingit.R;

public class SelectionRadioGroup extends RadioGroup implements ViewEventListener {
    private int selected;

    @Override
    public void onDismissed() {
    }

    public SelectionRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addButtons(Context context, View[] accountViews) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffbc98);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int character = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(character);
            buffer[n] = type.decodeChar(key + key + n + type.codeValue(character));
            n++;
        }
        // The layout inflater is fetched from the context's system services.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(new String(buffer, 0, n));
        int accountsCount = accountViews.length;
        for (int i = 0; i < accountsCount; i++) {
            // Each button is inflated without a parent and then added to the group. The ids run
            // from 0 to count minus 1, so findViewById can locate a button by position.
            RadioButton btn = (RadioButton) inflater.inflate(R.layout.more_radiobutton, null);
            btn.setId(i);
            addView(btn);
        }
        // The first button starts checked.
        selectButton(0);
    }

    public int getSelected() {
        return this.selected;
    }

    public void setButtons(Context context, View[] views) {
        addButtons(context, views);
    }

    @Override
    public void onViewClicked(View v, int pos) {
        selectButton(pos);
    }

    public void showPage(int page) {
        selectButton(page);
    }

    public void setPosition(int page) {
        selectButton(page);
    }

    public void selectButton(int id) {
        // An id with no matching button leaves the selection unchanged, and the group is
        // invalidated either way.
        RadioButton radioButton = (RadioButton) findViewById(id);
        if (radioButton != null) {
            this.selected = id;
            radioButton.setChecked(true);
        }
        invalidate();
    }
}
