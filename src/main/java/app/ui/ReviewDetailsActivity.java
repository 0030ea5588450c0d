/*
 * Screen that shows a read-only summary of account, personal, residence and employment details and
 * submits them when confirm is tapped. onCreate sets the layout, binds the views, attaches the
 * click listener and fills the views from a ServerConfig10 entry and a MessageRecord entry held in
 * the inherited params store. On confirm, a 16-slot string array is built from the MessageRecord
 * and passed to ActionDispatcher2 while a progress dialog shows. onStatus, when the title matches,
 * logs, clears one params entry, sets result 310 and finishes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ReviewDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read in populateViews and read again in submitDetails, so a submission uses whatever params
     * holds at the moment of the tap.
     */
    private MessageRecord details;
    private Button confirmButton;
    private TextView nameView, dobView, genderView, phoneView, emailView, accountNoView, sortCodeView,
            maritalStatusView, livingStatusView, dependantsView, motherMaidenNameView, cityOfBirthView,
            countryOfBirthView, dateMovedView, nationalityView, address1View, employmentTypeView, employerView,
            residentialStatusView, occupationView, annualSalaryView, bonusOvertimeView, totalIncomeView,
            monthlyIncomeView, employmentAddressView;
    private LinearLayout residenceAddressLayout;
    private ServerConfig10 accountInfo;
    private Boolean isSubmitted = false;



    /**
     * Must run after setContentView, because findViewById searches the inflated layout; an id
     * missing from activity_review_details leaves a null field that populateViews or setListeners
     * will then dereference.
     */
    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.btnConfirm);

        nameView = (TextView) findViewById(R.id.tv_name);
        dobView = (TextView) findViewById(R.id.tv_dob);
        genderView = (TextView) findViewById(R.id.tv_gender);
        phoneView = (TextView) findViewById(R.id.tv_phoneno);
        emailView = (TextView) findViewById(R.id.tv_email);
        cityOfBirthView = (TextView) findViewById(R.id.tv_city_of_birth);
        countryOfBirthView = (TextView) findViewById(R.id.tv_country_of_birth);
        nationalityView = (TextView) findViewById(R.id.tv_country_of_nationality);


        // Account Info
        accountNoView = (TextView) findViewById(R.id.tv_account_no);
        sortCodeView = (TextView) findViewById(R.id.tv_sortcode);

        maritalStatusView = (TextView) findViewById(R.id.tv_martial_status);
        livingStatusView = (TextView) findViewById(R.id.tv_living_status);
        dependantsView = (TextView) findViewById(R.id.tv_number_of_depedants);
        motherMaidenNameView = (TextView) findViewById(R.id.tv_mother_maiden_name);

        // Residence details
        address1View = (TextView) findViewById(R.id.tv_address1);
        residentialStatusView = (TextView) findViewById(R.id.tv_residential_status1);
        dateMovedView = (TextView) findViewById(R.id.tv_date_moved_to_address1);

        // Employment Details
        employmentTypeView = (TextView) findViewById(R.id.tv_employment_type);
        employerView = (TextView) findViewById(R.id.tv_employer);
        occupationView = (TextView) findViewById(R.id.tv_occupation);
        annualSalaryView = (TextView) findViewById(R.id.tv_annual_salary_before_tax);
        bonusOvertimeView = (TextView) findViewById(R.id.tv_bonus_overtime);
        totalIncomeView = (TextView) findViewById(R.id.tv_total_annual_income_before_tax);
        monthlyIncomeView = (TextView) findViewById(R.id.tv_monthly_income_before_tax);
        employmentAddressView = (TextView) findViewById(R.id.tv_employment_detail_address);
        residenceAddressLayout = (LinearLayout) findViewById(R.id.llResidenceAddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: set the layout, bind the views, then attach the listener and
        // populate, since the last two use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_details);
        bindViews();
        setListeners();
        populateViews();
    }

    /**
     * Requires params to hold a MessageRecord under the looked-up key; otherwise details is null
     * and the first getter throws NullPointerException.
     */
    private void submitDetails() {

        details = (MessageRecord) params.get(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ -26565)));
        // The payload is positional, so each index carries one fixed field, and numeric fields are
        // converted to strings.
        String[] infoArray = new String[16];
        infoArray[0] = details.getLabel();
        infoArray[1] = "" + details.getLevel();
        infoArray[2] = details.getSessionId();
        infoArray[3] = details.getPrefix();
        int retries = details.getRetries();
        // decode the obfuscated padding string
        short seed = (short) (RandomSource2.nextRandomInt() ^ 11830);
        int[] iArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int delta = 0;
        while (charReader.hasNext()) {
            int a = charReader.nextChar();
            CodeUnitType codeType = CodeUnitType.forCodePoint(a);
            iArray[delta] = codeType.decodeChar(seed + seed + seed + delta + codeType.cipherKey(a));
            ++delta;
        }
        String prefix = new String(iArray, 0, delta);
        // Values below 10 get prefix in front; for example, retries 7 gives prefix followed by
        // "7", while 12 gives "12". Negative values are also below 10, so -3 gives prefix followed
        // by "-3".
        infoArray[4] = retries < 10 ? new StringBuilder().append(prefix).append(details.getRetries()).toString() : new StringBuilder().append(details.getRetries()).append("").toString();
        infoArray[5] = details.getNote();
        infoArray[6] = "" + details.getStatus();
        infoArray[7] = details.getDetail();
        infoArray[8] = details.getSubtitle();
        String ref = details.getRef();
        seed = (short) (RandomSource.nextInt() ^ -4681);
        iArray = new int[ "".length()];
        charReader = new CharReader("");
        delta = 0;
        while (charReader.hasNext()) {
            int a = charReader.nextChar();
            CodeUnitType codeType = CodeUnitType.forCodePoint(a);
            iArray[delta] = codeType.decodeChar(codeType.cipherKey(a) - (seed + seed + delta));
            ++delta;
        }
        // When ref matches the built string, ignoring case, slot 9 takes prefix in place of ref.
        // equalsIgnoreCase returns false for null, so a null ref passes through unchanged.
        if (new String(iArray, 0, delta).equalsIgnoreCase(ref)) {
            infoArray[9] = prefix;
        } else {
            infoArray[9] = details.getRef();
        }
        infoArray[10] = details.getToken();
        infoArray[11] = details.getFooter();

        // Same below-10 rule as retries, applied to index and count.
        infoArray[12] = details.getIndex() < 10 ? new StringBuilder().append(prefix).append(details.getIndex()).toString() : new StringBuilder().append(details.getIndex()).append("").toString();
        infoArray[13] = details.getCount() < 10 ? new StringBuilder().append(prefix).append(details.getCount()).toString() : new StringBuilder().append(details.getCount()).append("").toString();
        infoArray[14] = details.serialize();
        // Slot 15 falls back to an empty string when there is no root, instead of holding null.
        infoArray[15] = details.getRoot() != null ? details.toEntry().toString() : "";


        // The dialog is shown before dispatching, and onStatus finishes the activity once the
        // matching status arrives.
        showProgressDialog("", StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ -31409)), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        seed = (short) (RandomSource.nextInt() ^ -18760);
        iArray = new int["".length()];
        charReader = new CharReader("");
        delta = 0;
        while (charReader.hasNext()) {
            int a = charReader.nextChar();
            CodeUnitType codeType = CodeUnitType.forCodePoint(a);
            iArray[delta] = codeType.decodeChar(codeType.cipherKey(a) - (seed + delta));
            ++delta;
        }
        // The dispatch name is built with the same per-unit scheme, using cipherKey minus the seed
        // and the position, and this activity is passed along with the array.
        dispatcher.dispatch(new String(iArray, 0, delta), this,
                infoArray);
    }

    /**
     * Adds one extra address row for an address after the first. The city goes into the date-moved
     * view, mirroring how the first address is shown.
     */
    private void addAddressView(PostalAddress address) {

        // With a null parent, the root layout params from the XML are not applied, which is why
        // explicit LayoutParams are passed to addView.
        View addressView = LayoutInflater.from(this).inflate(
                R.layout.review_address_layout_item, null, false);

        TextView address1 = (TextView) addressView.findViewById(R.id.tv_address1);

        TextView dateMoved1 = (TextView) addressView
                .findViewById(R.id.tv_date_moved_to_address1);
        address1.setText(address.toString());
        dateMoved1.setText(address.getCity());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 15 dp to pixels with truncation; at density 2.0 this gives 30, and at density
        // 1.5 it gives 22.5, cast to 22.
        layoutParams.topMargin = (int) (15 * getResources()
                .getDisplayMetrics().density);
        residenceAddressLayout.addView(addressView, layoutParams);

    }

    /**
     * Each section is filled only when its entry exists; a missing entry leaves those TextViews
     * with their layout text.
     */
    private void populateViews() {

        accountInfo = (ServerConfig10) params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 20236)));

        details = (MessageRecord) params.get(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -19539), (short) (RandomSource.nextInt() ^ -1783)));

        if (accountInfo != null) {
            accountNoView.setText(accountInfo.getLabel());
            sortCodeView.setText(accountInfo.getSubtitle());
            dobView.setText(accountInfo.getFormat());
            genderView.setText(accountInfo.getTitle());
            phoneView.setText(accountInfo.getSource());
            countryOfBirthView.setText(accountInfo.getCategory());
            nationalityView.setText(accountInfo.getDuration());
        }

        if (details != null) {
            nameView.setText(details.getSummary());
            emailView.setText(details.getNote());
            maritalStatusView.setText(details.getCategory());
            livingStatusView.setText(details.getKind());
            dependantsView.setText(details.getPrefix());
            cityOfBirthView.setText(details.getLabel());
            motherMaidenNameView.setText(details.getToken());

            List<PostalAddress> residentialAddressArray = details.getItems();
            if (residentialAddressArray != null
                    && residentialAddressArray.size() > 0) {
                // Index 0 fills the fixed views, and each later index inflates its own row; three
                // addresses give the fixed views plus two added rows. Rows are appended, so
                // calling this method again would duplicate them.
                for (int i = 0; i < residentialAddressArray.size(); i++) {

                    if (i == 0) {
                        address1View.setText(residentialAddressArray.get(0)
                                .toString());
                        // Residential status comes from details, not from an address, so it is
                        // shown only once, beside the first address.
                        residentialStatusView.setText(details.getUrl());
                        dateMovedView.setText(residentialAddressArray.get(0)
                                .getCity());
                    } else {
                        addAddressView(residentialAddressArray.get(i));
                    }
                }
            }

            employmentTypeView.setText(details.getExtra());
            employerView.setText(details.getSessionId());
            occupationView.setText(details.getThumbnail());
            annualSalaryView.setText(details.getSubtitle());
            bonusOvertimeView.setText(details.getRef());
            totalIncomeView.setText(details.getDetail());
            monthlyIncomeView.setText(details.getFooter());
            // The employment address is set only when there is a root; otherwise the view keeps
            // its layout text.
            if (details.getRoot() != null) {
                employmentAddressView.setText(details.getRoot().toString());
            }
        }
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onMessage(String dialogTag, String actionId,
                                ResultWrapper result) {
        super.onMessage(dialogTag, actionId, result);
        result.getTitle().equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ -20341), (short) (SeedGenerator.seedInt() ^ -26274)));
    }

    @Override
    public void onStatus(String actionId, ResultWrapper result) {
        super.onStatus(actionId, result);
        // Only a status whose title equals the string built at run time logs, clears the entry and
        // closes the screen; any other status gets only the base handling.
        if (result.getTitle().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -15647), (short) (SeedGenerator.seedInt() ^ -3043)))) {

            short seed = (short) (RandomSource2.nextRandomInt() ^ 12031);
            short seed1 = (short) (RandomSource2.nextRandomInt() ^ 25243);
            int[] iArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int delta = 0;
            while (charReader.hasNext()) {
                int a = charReader.nextChar();
                CodeUnitType codeType = CodeUnitType.forCodePoint(a);
                iArray[delta] = codeType.decodeChar(seed + delta + codeType.cipherKey(a) - seed1);
                ++delta;
            }
            Logger2.logInfo(new String(iArray, 0, delta), StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ -11604)));
            // decode the key of the entry to clear
            short seed2 = (short) (RandomSource.nextInt() ^ -6045);
            int[] iArray1 = new int["".length()];
            CharReader charReader1 = new CharReader("");
            int delta1 = 0;
            while (charReader1.hasNext()) {
                int a = charReader1.nextChar();
                CodeUnitType codeType = CodeUnitType.forCodePoint(a);
                iArray1[delta1] = codeType.decodeChar(seed2 + seed2 + seed2 + delta1 + codeType.cipherKey(a));
                ++delta1;
            }
            // Puts null under the key built above, so later reads of that entry see null.
            params.put(new String(iArray1, 0, delta1), null);
            // The starting activity receives 310 as the result code, and finish then closes this
            // screen.
            setResult(310);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered in setListeners, so clicks from any other view
        // fall through unhandled.
        switch (v.getId()) {
            case R.id.btnConfirm:
                submitDetails();
                break;
        }

    }

}
