/*
 * Screen for picking where an international payment goes. onCreate binds the views, wires the
 * click and touch listeners, then loads the beneficiary list. The list comes first from the shared
 * params map. If it is missing or empty, a server action is dispatched and its reply arrives later
 * in onStatus. For a matching action and footer, onStatus turns ConfigLoader2's campaign records
 * into sorted LookupItems, caches them back into params and sets loaded. loaded records whether
 * beneficiaries holds usable data.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeneficiaryCountryActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

    private Button timesButton = null;

    private Button internationalButton = null;

    /**
     * Null until filled from params or by onStatus.
     */
    private ArrayList<LookupItem> beneficiaries;
    private TextView indiaText;
    /**
     * True only once beneficiaries has been populated from either source.
     */
    private boolean loaded = false;
    private LinearLayout beneficiaryCountryLayout;
    private final int maxItems = 20;
    private LinearLayout feeFreeLayout;
    private TextView feeFreeText;


    private void bindClickListeners(){
        this.timesButton.setOnClickListener(this);
        this.beneficiaryCountryLayout.setOnClickListener(this);
        this.internationalButton.setOnClickListener(this);
        this.timesButton.setOnTouchListener(this);
        this.beneficiaryCountryLayout.setOnTouchListener(this);
        this.internationalButton.setOnTouchListener(this);
    }

    private void loadBeneficiaries() {
        // Decodes the obfuscated map key one code point at a time
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x77ad);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2c22);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
            length++;
        }
        this.beneficiaries = (ArrayList<LookupItem>) this.params.get(new String(codes, 0, length));
        // A null or empty cached list triggers a fetch instead of using it.
        if (this.beneficiaries == null || this.beneficiaries.size()<= 0) {
            try {
                // A missing response entry makes getSummary throw, and the catch below reports it.
                ServerResponse serverResponse = (ServerResponse) this.params.get(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xfffffe8c)));
                String path = serverResponse.getSummary();
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                short actionKey = (short) (SeedGenerator2.nextInt() ^ 0x298d);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    actionCodes[actionLength] = codec.encode(actionKey + actionKey + actionKey + actionLength + codec.decode(ch));
                    actionLength++;
                }
                // Dispatches the action with the summary as its path; the reply comes back
                // asynchronously through onStatus.
                dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, path);
                // Stays false until onStatus stores a list.
                this.loaded = false;
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        } else {
            this.loaded = true;
        }
    }

    private void bindViews(){
        this.timesButton = (Button) findViewById(R.id.bTimes);
        this.internationalButton = (Button) findViewById(R.id.bPaySomeoneInternational);
        this.indiaText = (TextView) findViewById(R.id.txtIndia);
        this.beneficiaryCountryLayout = (LinearLayout) findViewById(R.id.llBeneficiaryCountry);
        this.feeFreeLayout = (LinearLayout) findViewById(R.id.llFeeFree);
        this.feeFreeText = (TextView) findViewById(R.id.tvFeeFreeText);
        // The fee-free footer text comes from the stored response's region and is shown only when
        // non-empty.
        String footer = ((ServerResponse) this.params.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9084)))).getRegion();
        if (footer != null && !footer.isEmpty()) {
            feeFreeLayout.setVisibility(View.VISIBLE);
            feeFreeText.setText(footer);
        } else {
            feeFreeLayout.setVisibility(View.GONE);
        }
        // The India label is hidden regardless of the data.
        indiaText.setVisibility(View.GONE);
    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        // super.onStatus runs first, so base-class handling happens before this screen's check.
        super.onStatus(action, result);
        short actionKey = (short) (RandomSource2.nextRandomInt() ^ 0x438d);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.encode(actionKey + actionKey + actionLength + codec.decode(ch));
            actionLength++;
        }
        // Accepts either of two action names, compared case-insensitively, and also needs the
        // result footer to match an expected value.
        if (
                (new String(actionCodes, 0, actionLength).equalsIgnoreCase(action)
                        || StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffd78b), (short) (RandomSource.nextInt() ^ 0xffffe1f2)).equalsIgnoreCase(action))
                        && StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffadde), (short) (RandomSource.nextInt() ^ 0xffffd79f)).equalsIgnoreCase(result.getFooter())) {
            try {
                // A fresh list is built each time, so a repeated reply replaces the cached list
                // rather than appending to it.
                ArrayList<LookupItem> beneficiaries2 = new ArrayList<LookupItem>();
                List<CampaignRecord> responseList = ConfigLoader2.getItems();
                if (responseList != null && responseList.size() > 0) {
                    for (CampaignRecord response: responseList) {
                        LookupItem item = new LookupItem();
                        // Field mapping: subtitle becomes sortKey, summary becomes title, goal
                        // becomes note, title becomes value and referenceId becomes code.
                        item.setSortKey(response.getSubtitle());
                        item.setTitle(response.getSummary());
                        item.setNote(response.getGoal());
                        item.setValue(response.getTitle());
                        item.setCode(response.getReferenceId());
                        beneficiaries2.add(item);
                    }
                }
                // Sorted by LookupItem's natural ordering; a null or empty record list still
                // yields an empty cached list with loaded true.
                Collections.sort(beneficiaries2);
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffa222);
                short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc861);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.encode(codec.decode(ch) - (key + length) + shift);
                    length++;
                }
                // Cached in params so a later loadBeneficiaries can pick it up without another
                // request.
                this.params.put(new String(codes, 0, length), beneficiaries2);
                this.beneficiaries = beneficiaries2;
                this.loaded = true;
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
    }

    /**
     * The country row opens CountrySelectActivity2 and the international button opens the search
     * screen with an extra; timesButton has no case, so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.llBeneficiaryCountry:
                intent = new Intent(this, CountrySelectActivity2.class);
                startActivity(intent);
                break;
            case R.id.bPaySomeoneInternational:
                intent = new Intent(this, UbiquitousSearchActivity.class);
                intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xf50)), StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc3f2)));
                startActivity(intent);
                break;


        }
    }

    /**
     * bindViews must run before bindClickListeners, which dereferences the bound fields;
     * loadBeneficiaries comes last so the views exist when a reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment_intl_select);
        bindViews();
        bindClickListeners();
        loadBeneficiaries();

    }

    /**
     * Returning false lets every touch fall through to normal click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        }
        return false;
    }


}
