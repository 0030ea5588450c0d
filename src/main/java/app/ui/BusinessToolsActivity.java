/*
 * Shows a business tools screen with three rows, each opening its own screen when tapped. Rows are
 * shown or hidden by configuration flags that are checked once in onCreate. Views must be bound
 * before listeners are attached, and the flag checks run after both. Each check builds a key at
 * runtime and passes it to ConfigLookup.matchesConfigFlag.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class BusinessToolsActivity extends BaseActivity {

    /**
     * Row containers toggled by the flags; seperator and otherTools are shown or hidden together
     * with them.
     */
    private LinearLayout exportInvoiceLayout, eodReportsLayout, refundsLayout;
    private View seperator;
    private TextView otherTools;


    /**
     * Must run after bindViews, otherwise these fields are still null and setOnClickListener
     * throws. Each listener is given the activity so it can act from it.
     */
    private void setClickListeners() {
        exportInvoiceLayout.setOnClickListener(new OpenActivityClickListener8(this));
        eodReportsLayout.setOnClickListener(new OpenActivityClickListener3(this));
        refundsLayout.setOnClickListener(new ResultClickListener(this));

    }

    private void bindViews() {
        exportInvoiceLayout = findViewById(R.id.exportInvoiceDatall);
        eodReportsLayout = findViewById(R.id.eodReportsll);
        refundsLayout = findViewById(R.id.refundsll);
        seperator = findViewById(R.id.seperator);
        otherTools = findViewById(R.id.tvOtherTools);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_tools2);
        bindViews();
        setClickListeners();

        // Both values are cut to 16 bits and feed the formula below: seed plus position plus the
        // unit's key minus offset. For example, seed 10, index 1, key 50 and offset 4 give 57
        // before decodeChar.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5163);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7d62);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            codes[index] = type.decodeChar(seed + index + type.cipherKey(unit) - offset);
            index++;
        }
        // Only the filled slots of codes, up to index, form the key.
        if (ConfigLookup.matchesConfigFlag(new String(codes, 0, index)))  {
            exportInvoiceLayout.setVisibility(View.VISIBLE);
            seperator.setVisibility(View.VISIBLE);
        } else {
            exportInvoiceLayout.setVisibility(View.GONE);
            seperator.setVisibility(View.GONE);
        }
        // This runs after the invoice check and sets seperator again, so the separator's final
        // visibility follows this flag alone.
        if (ConfigLookup.matchesConfigFlag(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2e9b)))) {
            eodReportsLayout.setVisibility(View.VISIBLE);
            seperator.setVisibility(View.VISIBLE);
        } else {
            eodReportsLayout.setVisibility(View.GONE);
            seperator.setVisibility(View.GONE);
        }
        // The refunds row and the otherTools heading share this one flag.
        if (ConfigLookup.matchesConfigFlag(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe7e6)))) {
            refundsLayout.setVisibility(View.VISIBLE);

            otherTools.setVisibility(View.VISIBLE);
        } else {
            refundsLayout.setVisibility(View.GONE);
            otherTools.setVisibility(View.GONE);

        }

    }
}
