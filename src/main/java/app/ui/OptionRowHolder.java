/*
 * Holds one option row's radio button and row layout, looked up once from the row view for
 * ProductOptionAdapter, plus the index assigned to the row.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class OptionRowHolder {
    private int selectedIndex;
    public final ProductOptionAdapter adapter;
    private RadioButton radioButton;
    private RelativeLayout rowHolder;

    public OptionRowHolder(ProductOptionAdapter adapter, View view) {
        this.adapter = adapter;
        this.radioButton = (RadioButton) view.findViewById(R.id.radioSelect);
        this.rowHolder = (RelativeLayout) view.findViewById(R.id.optionRowHolder);
    }

    /**
     * Reads the label live from the radio button, so it reflects any text set after construction.
     */
    public String getLabel() {
        return this.radioButton.getText().toString();
    }

    public int getIndex() {
        return this.selectedIndex;
    }

    /**
     * Static setter that returns the index it stored, so a caller can assign and use the value in
     * one expression. The index stays 0 until this is called.
     */
    public static int setIndex(OptionRowHolder holder, int index) {
        holder.selectedIndex = index;
        return index;
    }

    public static RadioButton getRadioButton(OptionRowHolder holder) {
        return holder.radioButton;
    }

    public static RelativeLayout getRowHolder(OptionRowHolder holder) {
        return holder.rowHolder;
    }
}
