/*
 * Inflates a title layout into this LinearLayout and exposes a single setter for the business name
 * text. The constructor stores the context and builds the views straight away, so setBusinessName
 * works as soon as the object exists.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class BusinessHeaderView extends LinearLayout {

    private TextView businessNameView;
    private Context context;

    public BusinessHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Builds the service name one character at a time from a CharReader, mapping each code unit
     * through CodeUnitType with two RandomSource-derived seeds and the index, then asks the
     * context for that service.
     */
    private void initViews() {
        short seedInt = (short) (RandomSource.nextInt() ^ 0xffffa49b);
        short seedInt2 = (short) (RandomSource.nextInt() ^ 0xffffbda8);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i) + seedInt2);
            ++i;
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(new String(array, 0, i));
        // Passing this as root puts the inflated children inside the header, which is why
        // findViewById on the next line can reach businessName.
        layoutInflater.inflate(R.layout.bmb_accounts_title, this);
        businessNameView = findViewById(R.id.businessName);
    }

    public void setBusinessName(String businessName) {
        businessNameView.setText(businessName);
    }
}
