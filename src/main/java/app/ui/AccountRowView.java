/*
 * A LinearLayout row that inflates an account layout into itself and writes account name,
 * sortAndAcc text, type and balance into its child TextViews through setters. The checked flag and
 * row tag are plain values held for callers and do not change what is displayed. Views are looked
 * up once during construction, so every setter relies on initViews having run first.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class AccountRowView extends LinearLayout {
    private Boolean checked;
    private Context context;
    private TextView accountNameView;
    private TextView balanceView;
    private TextView sortAndAccView;
    private String tag;
    private TextView accountTypeView;

    public AccountRowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The LayoutInflater is fetched by a service name built in the loop below; inflating with this
     * row as root attaches the layout's views directly to the row.
     */
    private void initViews() {
        String str = "";
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x3822);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x2b29);
        int[] codes = new int[str.length()];
        CharReader charReader = new CharReader(str);
        int i = 0;
        while (charReader.hasNext()) {
            int codePointAt = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
            int cipherKey = forCodePoint.cipherKey(codePointAt);
            codes[i] = forCodePoint.decodeChar((cipherKey - (nextInt + i)) - nextInt2);
            i++;
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(new String(codes, 0, i));
        layoutInflater.inflate(R.layout.bmb_accounts_row, this);
        this.accountNameView = (TextView) findViewById(R.id.tvAccountName);
        this.balanceView = (TextView) findViewById(R.id.tvBalance);
        this.sortAndAccView = (TextView) findViewById(R.id.tvSortAndAcc);
        this.accountTypeView = (TextView) findViewById(R.id.tvAccountType);
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setSortAndAcc(String sortAndAcc) {
        this.sortAndAccView.setText(sortAndAcc);
    }

    public String getRowTag() {
        return this.tag;
    }

    public void setAccountName(String accountNameView) {
        this.accountNameView.setText(accountNameView);
    }

    public void setRowTag(String tag) {
        this.tag = tag;
    }

    public Boolean getChecked() {
        return this.checked;
    }

    public void setAccountType(String accountTypeView) {
        // Blank types hide the label with INVISIBLE, which keeps its space in the layout so
        // neighbouring views do not shift.
        if (AppUtils2.isBlank(accountTypeView)) {
            this.accountTypeView.setVisibility(View.INVISIBLE);
        }
        this.accountTypeView.setText(accountTypeView);
    }

    /**
     * A balance equal to a decoded marker string leaves the field empty; any other value goes
     * through FormatUtils.formatCurrency before display.
     */
    public void setBalance(String balanceView) {
        String str = "";
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x5fb3);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x4ce3);
        int[] codes = new int[str.length()];
        CharReader charReader = new CharReader(str);
        int i = 0;
        while (charReader.hasNext()) {
            int codePointAt = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
            codes[i] = forCodePoint.decodeChar(((nextInt + i) + forCodePoint.cipherKey(codePointAt)) + nextInt2);
            i++;
        }
        if (balanceView.equals(new String(codes, 0, i))) {
            this.balanceView.setText("");
            return;
        }
        this.balanceView.setText(FormatUtils.formatCurrency(balanceView));
    }
}
