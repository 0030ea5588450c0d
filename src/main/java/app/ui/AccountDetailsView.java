/*
 * A ConstraintLayout that inflates a fixed account layout into itself when built and keeps handles
 * to its name, sort code and account number text views for the three setters to fill. The
 * constructor runs initViews before any setter can be called, and the setters depend on the fields
 * it assigns.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

/**
 * View with account details
 */

public class AccountDetailsView extends ConstraintLayout {

    private Context context;

    private AccessibleTextView accountNameText;
    private AccessibleTextView sortCodeText;
    private AccessibleTextView accountNumberText;
    /**
     * Length a sort code must have to get spaced formatting; any other length is shown as given.
     */
    private final int sortCodeLength = 6;

    public AccountDetailsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Decode the system service name
        short serviceKey = (short) (RandomSource2.nextRandomInt() ^ 0x3e4c);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int code = serviceCursor.next();
            CharMapper mapper = CharMapper.of(code);
            serviceCodes[serviceLength] = mapper.fromCode(mapper.toCode(code) - (serviceKey + serviceKey + serviceKey + serviceLength));
            serviceLength++;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(new String(serviceCodes, 0, serviceLength));
        // If no inflater comes back, nothing is inflated and the lookups below find no views.
        if (inflater != null) {
            inflater.inflate(R.layout.re_auth_account, this);
        }

        accountNameText = findViewById(R.id.tv_account_name);
        sortCodeText = findViewById(R.id.tv_sort_code);
        accountNumberText = findViewById(R.id.tv_acc_number);
    }

    /**
     * The text must be non-null, since its length is read first; a six-character value goes
     * through AppUtils2.formatSpaced and anything else is set unchanged.
     */
    public void setSortCode(String text) {
        if (text.length() == sortCodeLength)
            sortCodeText.setText(AppUtils2.formatSpaced(text));
        else sortCodeText.setText(text);
    }

    public void setAccountName(String text) {
        accountNameText.setText(text);
    }

    public void setAccountNumber(String text) {
        accountNumberText.setText(text);
    }
}
