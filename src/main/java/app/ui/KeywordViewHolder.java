/*
 * Caches the keyword text view and checkbox, looked up once from an item view, together with the
 * adapter that owns the holder and a position the adapter can set. The static accessors expose the
 * private views to other classes, and getKeywordText reads the current text on every call.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Holds a keyword's text view and its checkbox.
 */
public class KeywordViewHolder {

    private TextView keywordText;

    private CheckBox checkBox;

    /**
     * Public and never set here; getPosition returns whatever was last written, which is zero
     * until then.
     */
    public int position;

    public final  KeywordAdapter owner;

    public KeywordViewHolder(KeywordAdapter owner, View itemView) {
        this.owner=owner;
        this.keywordText = (TextView) itemView.findViewById(R.id.txtKeyword);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.chkKeyword);
    }

    public static CheckBox checkBoxOf(KeywordViewHolder keywordViewHolder){
        return keywordViewHolder.checkBox;
    }
    public static TextView keywordTextOf(KeywordViewHolder keywordViewHolder){
        return keywordViewHolder.keywordText;
    }
    public CheckBox getCheckBox() {

        return checkBox;
    }

    public int getPosition() {
        return position;
    }

    public String getKeywordText(){
        return keywordText.getText().toString();
    }

}
