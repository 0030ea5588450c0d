package app.ui;

import android.view.View;
import android.widget.CheckBox;

// The checkbox carries its keyword as tag; ticking it selects that keyword.
public class CheckBoxClickListener2 implements View.OnClickListener {
    public final KeywordAdapter adapter;

    public CheckBoxClickListener2(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        NamedItem item = (NamedItem) checkBox.getTag();
        item.setSelected(checkBox.isChecked());
        adapter.notifyDataSetChanged();
    }
}
