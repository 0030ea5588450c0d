/*
 * Shows the payee name, sort code and account number for a top-up, read from a ProfileData in the
 * base activity's params, and a continue button that opens the next screen. onCreate binds the
 * views, fills them with placeholder text and then overwrites them with the real values. It then
 * rebuilds the accessibility descriptions so screen readers read the numbers character by
 * character.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class TopupActivity extends BaseActivity {
    private Button continueButton;
    private TextView nameView;
    private TextView sortCodeView;
    private TextView accountView;

    /**
     * Placeholder values, replaced moments later by populateFromTopup in onCreate.
     */
    private void showNotApplicable()
    {
        nameView.setText(R.string.NotApplicable);
        sortCodeView.setText(R.string.NotApplicable);
        accountView.setText(R.string.NotApplicable);
    }

    /**
     * Static accessor for helpers such as OpenActivityClickListener to reach the inherited
     * context.
     */
    public static Context getHostContext(TopupActivity topupActivity) {
        return topupActivity.context;
    }

    private void setupButtonListener() {
        continueButton.setOnClickListener(new OpenActivityClickListener(this));
    }

    // Content descriptions put a separator between each character of the sort code and account number.
    private void updateContentDescriptions() {
        // The label prefix, the separator and the account prefix are each computed at run time
        // from code-point loops with their own shifts.
        StringBuilder sortCodeLabel = new StringBuilder();
        short key = (short) (RandomSource.nextInt() ^ -6868);
        short key2 = (short) (RandomSource.nextInt() ^ -18815);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(key + index + codec.decode(codePoint) - key2);
            index++;
        }
        sortCodeLabel.append(new String(codePoints, 0, index));
        String sortCodeValue = sortCodeView.getText().toString();
        short key3 = (short) (SeedGenerator2.nextInt() ^ 14506);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints2[index2] = codec.encode(codec.decode(codePoint) - (key3 + key3 + key3 + index2));
            index2++;
        }
        // One separator is shared by the sort-code and account descriptions.
        String separator = new String(codePoints2, 0, index2);
        // String.replace with an empty target inserts the separator before, between and after
        // every character, so "12" with separator s becomes "s1s2s".
        String sortCodeDescription = sortCodeLabel.append(sortCodeValue.replace("", separator)).toString();
        StringBuilder accountLabel = new StringBuilder();
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 32765);
        int[] codePoints3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints3[index3] = codec.encode(key4 + key4 + key4 + index3 + codec.decode(codePoint));
            index3++;
        }
        String accountDescription = accountLabel.append(new String(codePoints3, 0, index3)).append(accountView.getText().toString().replace("", separator)).toString();
        // Both the caption view and the value view get the same description, so a screen reader
        // announces the same text whichever one is focused.
        findViewById(R.id.txtSortCode).setContentDescription(sortCodeDescription);
        sortCodeView.setContentDescription(sortCodeDescription);
        findViewById(R.id.txtAccountNumber).setContentDescription(accountDescription);
        accountView.setContentDescription(accountDescription);
    }

    private void bindViews() {
        continueButton = (Button) findViewById(R.id.ContinueButton);
        nameView = (TextView) findViewById(R.id.topupName);
        sortCodeView = (TextView) findViewById(R.id.topupSortCode);
        accountView = (TextView) findViewById(R.id.topupAccount);
    }

    private void populateFromTopup() {
        new ProfileData();
        // The params map must hold a ProfileData under this key; a missing entry makes the next
        // line throw NullPointerException.
        ProfileData topup = (ProfileData) super.params.get(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 12593), (short) (RandomSource2.nextRandomInt() ^ 27306)));
        String name = topup.getHandler().getName();
        nameView.setText(name);
        sortCodeView.setText(topup.getHandler().getSortCode());
        accountView.setText(topup.getHandler().getAccountNumber());
        // Descriptions are rebuilt only after the texts are set, because they read the views'
        // current text.
        updateContentDescriptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before the listener and texts use them, and the
        // placeholders are set before the real values replace them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        bindViews();
        setupButtonListener();
        showNotApplicable();
        populateFromTopup();
    }
}
