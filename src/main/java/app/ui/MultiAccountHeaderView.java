/*
 * LinearLayout that inflates a fixed header layout into itself and fills the layout's two
 * TextViews with strings given at construction. The text is set once and never changed afterward.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class MultiAccountHeaderView extends LinearLayout {
    private TextView bodyView;
    private Context context;
    private TextView headerView;

    /**
     * Layout inflation and text setting happen inside the constructor, so the view is complete
     * before anyone adds it to a hierarchy.
     */
    public MultiAccountHeaderView(Context context2, String str, String str2) {
        super(context2);
        this.context = context2;
        populate(str, str2);
    }

    /**
     * str goes to the header TextView and str2 to the body TextView.
     */
    private void populate(String str, String str2) {
        Context context2 = this.context;
        // Decode the system service name
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3011);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x2cf2);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + count) + key2);
            count++;
        }
        ((LayoutInflater) context2.getSystemService(new String(codePoints, 0, count))).inflate(R.layout.linked_reg_multiple_acc_header, this);
        // findViewById finds these children only because the layout was inflated with this view as
        // its root, which attaches the inflated views to it.
        this.headerView = (TextView) findViewById(R.id.header);
        this.bodyView = (TextView) findViewById(R.id.body);
        this.headerView.setText(str);
        this.bodyView.setText(str2);
    }
}
