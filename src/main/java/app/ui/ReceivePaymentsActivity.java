/*
 * Shows the business name and mobile number used for receiving payments. onCreate sets the layout,
 * reads the name from a ProfileData in the inherited params map, and takes the number from
 * SessionConfig3's handler. It then binds and fills the two TextViews.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class ReceivePaymentsActivity extends BaseActivity {

    private String businessName;
    private String mobileNumber;
    private TextView mobileNumberView, businessView;

    private void bindViews() {
        mobileNumberView = (TextView) findViewById(R.id.tvMobileNumber);
        businessView = (TextView) findViewById(R.id.tvSCBusiness);

    }

    private void populateViews() {
        businessView.setText(businessName);
        mobileNumberView.setText(mobileNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_payments_layout);

        short k = (short) (SeedGenerator.seedInt() ^ 0xFFFF8A2D);
        int[] d = new int["".length()];
        CharReader r = new CharReader("");
        int i = 0;
        while (r.hasNext()) {
            int cp = r.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(cp);
            d[i] = unit.decodeChar(k + i + unit.cipherKey(cp));
            i++;
        }
        // The params key is built at runtime. The value must be a ProfileData, and a missing entry
        // makes the getHandler call throw NullPointerException.
        businessName = ((ProfileData) super.params.get(new String(d, 0, i))).getHandler().getName();
        mobileNumber = SessionConfig3.getInstance().getHandler().getPrimaryId();
        // When the primary id is null, the fallback id is used, and that may be null as well.
        if (null == mobileNumber) {mobileNumber = SessionConfig3.getInstance().getHandler().getFallbackId();}

        // Runs after setContentView, since findViewById needs the inflated layout, and after both
        // values are read, because populateViews displays them.
        bindViews();
        populateViews();

    }
}
