/*
 * Screen that lets the user pick a reason from a list, or shows a custom reason text taken from
 * the intent. onCreate reads the launch extras and logs two of them. It then binds the list to
 * merchant entries from the shared params map and attaches the click listener. finishWithResult
 * writes a reason into the launching intent and returns it with RESULT_FIRST_USER.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ReasonSelectActivity extends BaseActivity {

    /**
     * Created during field initialization with this activity, but only attached to the list in
     * attachItemListener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener9(this);
    private ListView reasonList;

    private LinearLayout customReasonLayout;
    private TextView customReasonText;
    /**
     * When true, onCreate switches to showing the custom reason instead of the list.
     */
    private boolean showSwipeHint;
    /**
     * Defaults to -1 when the launching intent lacks the extra. With useCustomList set, it is
     * replaced by a second extra, which also defaults to -1.
     */
    private int reasonId;
    /**
     * Selects active merchants (true) or pending merchants (false) as the list content.
     */
    private boolean useCustomList;

    /**
     * Static entry points that give other classes access to the private finishWithResult and the
     * reasonId field.
     */
    public static void finishWithReason(ReasonSelectActivity activity, int reason) {
        activity.finishWithResult(reason);
    }

    public static int getReasonId(ReasonSelectActivity activity) {
        return activity.reasonId;
    }

    private void attachItemListener() {
        reasonList.setOnItemClickListener(itemClickListener);

    }

    private void finishWithResult(int reason) {
        Intent intent = getIntent();
        // The extra's key is rebuilt per code point: each table index moves back by three times
        // seed plus its position, so at index 1 it falls by 3*seed + 1.
        short seed = (short)(RandomSource.nextInt()^0xfffff3b4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextCodePoint();
            CharTable table = CharTable.of(code);
            codes[index] = table.charAt(table.indexOf(code) - (seed + seed + seed + index));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), reason);
        // getIntent returns the same launching intent the extra was just added to, so the reason
        // travels with the result.
        this.setResult(RESULT_FIRST_USER, getIntent());
        finish();
    }

    private void bindViews() {
        customReasonLayout = this.findViewById(R.id.llGivenCustomReason);
        customReasonText = this.findViewById(R.id.tvGivenCustomReason);
        reasonList = (ListView) this.findViewById(R.id.lvReasonList);
        ReasonListAdapter adapter;
        // Expects a MerchantConfig in params. A missing entry leaves config null, and the
        // following merchant call throws.
        MerchantConfig config = (MerchantConfig)this.params.get(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()^0xffff8f75), (short)(RandomSource.nextInt()^0xffff94b8)));
        ArrayList<LabelPair> items;

        if (useCustomList) {
            items = config.getActiveMerchants();
        } else {
            items = config.getPendingMerchants();
        }
        adapter = new ReasonListAdapter(this, this, R.layout.crs_reason_list_item, items);
        reasonList.setAdapter(adapter);
    }

    private void showGivenCustomReason() {
        // The list and the custom-reason layout are swapped, so only one of them is visible.
        reasonList.setVisibility(View.GONE);
        customReasonLayout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        short seed = (short)(RandomSource.nextInt()^0xffffd9a2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextCodePoint();
            CharTable table = CharTable.of(code);
            // Unlike the other key loops, this one shifts forward, by three times seed plus the
            // position.
            codes[index] = table.charAt(seed + seed + seed + index + table.indexOf(code));
            index++;
        }
        String name = intent.getStringExtra(new String(codes, 0, index));
        // Capitalizes only the first letter, so hELLO becomes Hello. The extra must be non-empty,
        // or substring(0, 1) throws.
        name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        setTitle(name);

        customReasonText.setText(getIntent().getStringExtra(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt()^0x2607))));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reason);

        showSwipeHint = getIntent().getBooleanExtra(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt()^0xffffdb67)), false);
        Intent intent = getIntent();
        short seed = (short)(RandomSource.nextInt()^0xffffc0f9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextCodePoint();
            CharTable table = CharTable.of(code);
            codes[index] = table.charAt(table.indexOf(code) - (seed + index));
            index++;
        }
        reasonId = intent.getIntExtra(new String(codes, 0, index), -1);
        useCustomList = getIntent().getBooleanExtra(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt()^0xffffec52)), false);
        if (useCustomList) {
            reasonId = getIntent().getIntExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt()^0xffff88ea), (short)(SeedGenerator.seedInt()^0xffffa232)), -1);
        }

        StringBuilder builder = new StringBuilder();
        short messageBase = (short)(SeedGenerator2.nextInt()^0x48ac);
        short messageOffset = (short)(SeedGenerator2.nextInt()^0x1b73);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int code = messageReader.nextCodePoint();
            CharTable table = CharTable.of(code);
            messageCodes[messageIndex] = table.charAt(messageBase + messageIndex + table.indexOf(code) + messageOffset);
            messageIndex++;
        }
        String message = builder.append(new String(messageCodes, 0, messageIndex)).append(useCustomList).toString();
        short tagBase = (short)(SeedGenerator.seedInt()^0xffffd091);
        short tagOffset = (short)(SeedGenerator.seedInt()^0xffff9769);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int code = tagReader.nextCodePoint();
            CharTable table = CharTable.of(code);
            tagCodes[tagIndex] = table.charAt(table.indexOf(code) - (tagBase + tagIndex) + tagOffset);
            tagIndex++;
        }
        String tag = new String(tagCodes, 0, tagIndex);
        LogUtil.verbose(tag, message);
        LogUtil.verbose(tag, StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()^0xffffb104), (short)(RandomSource.nextInt()^0xffffb628)) + showSwipeHint);
        // bindViews must run before attachItemListener and showGivenCustomReason, because both use
        // the views it looks up.
        bindViews();
        attachItemListener();
        if (showSwipeHint) showGivenCustomReason();

        reasonList.setContentDescription(getString(R.string.swipe_from_left_or_right));
    }
}
