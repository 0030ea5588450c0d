/*
 * Shows the tax residency declaration screen. onCreate reads a ConfigState from params, adds one
 * row for each of its options that is not verbose, and dispatches a request for the declaration
 * text. onStatus stores the returned model and shows its title; a second response tag opens
 * VerificationCodeActivity. Submitting copies the checkbox state into the model and dispatches the
 * saved model. The country rows and the submit button share one click listener, and the checkbox
 * has its own listener built from this activity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class TaxResidencyActivity2 extends BaseActivity {

    private LinearLayout addedCountriesLayout;
    private CheckBox residencyCheckBox;
    private TextView residencyDeclarationText;
    private Button submitButton;
    /**
     * Replaced in onCreate by the item list of countryModel. A clickable row's index tag points
     * into this list.
     */
    private ArrayList<Options> countries = new ArrayList<>();
    /**
     * Loaded from params in onCreate. Later, submitDetails updates its checked flag and onStatus
     * sets its title.
     */
    private ConfigState countryModel;
    /**
     * Reused for each navigation, both the reason picker and the verification screen, and
     * overwritten every time.
     */
    private Intent pendingIntent;

    // Inflated country row views
    private View countryRowView;
    /**
     * These row fields always point at the most recently inflated row, because inflateCountryRow
     * reassigns all of them for every option added.
     */
    private LinearLayout countryInfoLayout;
    private ImageView editDetailsIcon;
    private ImageView countryArrowIcon;
    private TextView countryNameText;
    private TextView countryDetailText;
    private View separatorView;
    /**
     * Scratch value for the current row's detail text; populateCountries reassigns it for each
     * row.
     */
    private String selectedCountryName;

    /**
     * Shared by the submit button and by each clickable country row, and told apart by view id.
     * For a row, the tag holds the index set in populateCountries, and it is parsed back here to
     * choose the country.
     */
    private View.OnClickListener countryClickListener = view -> {
        switch (view.getId()) {
            case R.id.llCountryInfo:
                // Only rows given an integer tag in populateCountries receive this listener, so
                // the tag's string form parses as an int index into countries.
                openCountryDetail(Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.btnSubmitDetails:
                submitDetails();
                break;
        }
    };

    private CompoundButton.OnCheckedChangeListener residencyCheckedListener = new CheckedEnabler(this);

    /**
     * Opens ReasonSelectActivity for the country at index. It passes three extras, each under a
     * key string computed from seed values: a true boolean flag, the option's token, and the
     * option's key.
     */
    private void openCountryDetail(int index) {
        pendingIntent = new Intent(this, ReasonSelectActivity.class);
        // For the flag key, each code value is shifted down by seed plus its index, and then down
        // again by offset.
        short flagSeed = (short) (SeedSource.next() ^ 0xffffdcf7);
        short flagOffset = (short) (SeedSource.next() ^ 0xffff8b4e);
        int[] flagChars = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int current = flagCursor.next();
            CharCodec codec = CharCodec.of(current);
            flagChars[flagLength] = codec.fromValue(codec.toValue(current) - (flagSeed + flagLength) - flagOffset);
            flagLength++;
        }
        pendingIntent.putExtra(new String(flagChars, 0, flagLength), true);
        String token = countries.get(index).getToken();
        pendingIntent.putExtra(StringDecryptor.decryptPair("", (short) (KeySource.next() ^ 0xffffdf0e),
                (short) (KeySource.next() ^ 0xffffd5a5)), token);
        String key = countries.get(index).getKey();
        // For the key extra's name, each code value is shifted down by seed plus its index, and
        // then up by offset.
        short keySeed = (short) (MaskSource.next() ^ 0x2ca4);
        short keyOffset = (short) (MaskSource.next() ^ 0x55bd);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int current = keyCursor.next();
            CharCodec codec = CharCodec.of(current);
            keyChars[keyLength] = codec.fromValue(codec.toValue(current) - (keySeed + keyLength) + keyOffset);
            keyLength++;
        }
        pendingIntent.putExtra(new String(keyChars, 0, keyLength), key);
        startActivity(pendingIntent);
    }

    /**
     * Copies the checkbox state into countryModel, reads a saved ConfigState from params under a
     * computed key, shows a progress dialog with a computed title and message, and dispatches a
     * computed action that carries the saved model.
     */
    private void submitDetails() {
        countryModel.setChecked(residencyCheckBox.isChecked());
        short keySeed = (short) (SeedSource.next() ^ 0xffffc9b0);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int current = keyCursor.next();
            CharCodec codec = CharCodec.of(current);
            keyChars[keyLength] = codec.fromValue(codec.toValue(current) - (keySeed + keySeed + keyLength));
            keyLength++;
        }
        // Each code value is shifted down by twice the seed plus its index to form the params key.
        ConfigState saved = (ConfigState) params.get(new String(keyChars, 0, keyLength));
        short titleSeed = (short) (MaskSource.next() ^ 0x40ba);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int current = titleCursor.next();
            CharCodec codec = CharCodec.of(current);
            titleChars[titleLength] = codec.fromValue(titleSeed + titleLength + codec.toValue(current));
            titleLength++;
        }
        showProgress(new String(titleChars, 0, titleLength),
                StringDecryptor.decryptSingle("", (short) (KeySource.next() ^ 0xffffe2f2)),
                false);
        // The dispatcher is bound to this activity, and this activity is also passed as the
        // receiver of the dispatched action.
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short actionSeed = (short) (KeySource.next() ^ 0xffff8db5);
        int[] actionChars = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int current = actionCursor.next();
            CharCodec codec = CharCodec.of(current);
            actionChars[actionLength] = codec.fromValue(actionSeed + actionSeed + actionLength + codec.toValue(current));
            actionLength++;
        }
        dispatcher.dispatch(new String(actionChars, 0, actionLength), this, saved);
    }

    /**
     * A static accessor that lets classes outside this activity reach the private submit button.
     */
    public static Button getSubmitButton(TaxResidencyActivity2 a) {
        return a.submitButton;
    }

    /**
     * Must run after bindViews, because both views are looked up there; onCreate calls the two in
     * that order.
     */
    private void bindListeners() {
        submitButton.setOnClickListener(countryClickListener);
        residencyCheckBox.setOnCheckedChangeListener(residencyCheckedListener);
    }

    /**
     * Adds one row for each option whose isVerbose is false. The detail text uses the host if it
     * is not blank. Otherwise it uses the key when both user and key are non-blank, and only that
     * case shows an arrow and makes the row clickable with index i. Otherwise it uses the user.
     * For example, with a blank host, user set and key set, the row shows its key, and tapping it
     * calls openCountryDetail(i).
     */
    private void populateCountries(ArrayList<Options> countryList) {
        for (int i = 0; i < countryList.size(); i++) {
            if (!countryList.get(i).isVerbose()) {
                inflateCountryRow();
                countryNameText.setText(countryList.get(i).getToken());

                if (!AppUtils2.isBlank(countryList.get(i).getHost())) {
                    selectedCountryName = countryList.get(i).getHost();
                } else if (!AppUtils2.isBlank(countryList.get(i).getUser())
                        && !AppUtils2.isBlank(countryList.get(i).getKey())) {
                    selectedCountryName = countryList.get(i).getKey();
                    countryArrowIcon.setVisibility(View.VISIBLE);
                    countryInfoLayout.setTag(i);
                    countryInfoLayout.setOnClickListener(countryClickListener);
                } else {
                    selectedCountryName = countryList.get(i).getUser();
                }

                countryDetailText.setText(selectedCountryName);
                addedCountriesLayout.addView(countryRowView);
            }
        }
        // separatorView refers to the row inflated last, so only that row's separator is hidden.
        separatorView.setVisibility(View.GONE);
    }

    /**
     * Looks up the declaration views and then starts the request for the declaration text. The
     * request therefore begins inside onCreate, before listeners are attached and before the
     * country rows are added.
     */
    private void bindViews() {
        addedCountriesLayout = (LinearLayout) findViewById(R.id.llAddedTaxCountries);
        residencyCheckBox = (CheckBox) findViewById(R.id.cbTaxResidencyDeclaration);
        residencyDeclarationText = (TextView) findViewById(R.id.tvTaxResidencyDeclarationTxt);
        submitButton = (Button) findViewById(R.id.btnSubmitDetails);
        requestCountryData();
    }

    /**
     * Shows a progress dialog with an empty title and a computed message, then dispatches an
     * action named through StringDecryptor.decryptKeyed, with a body built from a seed, using this
     * activity as the receiver.
     */
    private void requestCountryData() {
        short messageSeed = (short) (SeedSource.next() ^ 0xfffff734);
        short messageOffset = (short) (SeedSource.next() ^ 0xffff9fbf);
        int[] messageChars = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int current = messageCursor.next();
            CharCodec codec = CharCodec.of(current);
            messageChars[messageLength] = codec.fromValue(messageSeed + messageLength + codec.toValue(current) - messageOffset);
            messageLength++;
        }
        showProgress("", new String(messageChars, 0, messageLength), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        String action = StringDecryptor.decryptKeyed("", (short) (KeySource.next() ^ 0xffffa516));
        short bodySeed = (short) (SeedSource.next() ^ 0xffffe65d);
        int[] bodyChars = new int["".length()];
        CharCursor bodyCursor = new CharCursor("");
        int bodyLength = 0;
        while (bodyCursor.hasNext()) {
            int current = bodyCursor.next();
            CharCodec codec = CharCodec.of(current);
            // Each body code value is shifted up by three times the seed plus its index.
            bodyChars[bodyLength] = codec.fromValue(bodySeed + bodySeed + bodySeed + bodyLength + codec.toValue(current));
            bodyLength++;
        }
        dispatcher.dispatch(action, this, new String(bodyChars, 0, bodyLength));
    }

    /**
     * Inflates a fresh row and points the row fields at its views. The edit icon is hidden, and
     * the country name is shown in bold black.
     */
    private void inflateCountryRow() {
        // With a null root, the row is not attached here; it joins the list only when
        // populateCountries calls addView.
        countryRowView = getLayoutInflater().inflate(R.layout.add_tax_country, null);
        countryInfoLayout = (LinearLayout) countryRowView.findViewById(R.id.llCountryInfo);
        countryNameText = (TextView) countryRowView.findViewById(R.id.tvCountryName);
        countryDetailText = (TextView) countryRowView.findViewById(R.id.tvCountryDetail);
        editDetailsIcon = (ImageView) countryRowView.findViewById(R.id.ivEditCountryDetails);
        countryArrowIcon = (ImageView) countryRowView.findViewById(R.id.ivRightArrow);
        separatorView = countryRowView.findViewById(R.id.separator);
        editDetailsIcon.setVisibility(View.GONE);
        countryNameText.setTextColor(getResources().getColor(R.color.black));
        countryNameText.setTypeface(countryNameText.getTypeface(), Typeface.BOLD);
    }

    /**
     * Compares the response tag against two strings computed at runtime. The first match is
     * case-insensitive and stores the returned ConfigLoader2 in params, shows its title as HTML,
     * and copies its name into countryModel. The second match is exact and opens the verification
     * screen. Any other tag does nothing here beyond the BaseActivity handling.
     */
    @Override
    public void onStatus(String requestTag, ResultWrapper result) {
        super.onStatus(requestTag, result);
        String string = requestTag;
        short configSeed = (short) (SeedSource.next() ^ 0xffff8be9);
        int[] configChars = new int["".length()];
        CharCursor configCursor = new CharCursor("");
        int configLength = 0;
        while (configCursor.hasNext()) {
            int current = configCursor.next();
            CharCodec codec = CharCodec.of(current);
            // Each code value is shifted down by three times the seed plus its index to form the
            // first tag.
            configChars[configLength] = codec.fromValue(codec.toValue(current) - (configSeed + configSeed + configSeed + configLength));
            configLength++;
        }
        if (new String(configChars, 0, configLength).equalsIgnoreCase(string)) {
            ConfigLoader2 model = (ConfigLoader2) result.getPayload();
            short keySeed = (short) (MaskSource.next() ^ 0x5a39);
            int[] keyChars = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int current = keyCursor.next();
                CharCodec codec = CharCodec.of(current);
                // Each code value is shifted up by three times the seed plus its index to form the
                // params key under which the loaded model is stored.
                keyChars[keyLength] = codec.fromValue(keySeed + keySeed + keySeed + keyLength + codec.toValue(current));
                keyLength++;
            }
            params.put(new String(keyChars, 0, keyLength), model);
            // Concatenating with an empty string means a null title becomes the text "null"
            // instead of being passed to fromHtml as null.
            residencyDeclarationText.setText(Html.fromHtml("" + model.getTitle()));
            countryModel.setTitle(model.getName());
        } else {
            short submitSeed = (short) (SeedSource.next() ^ 0xffffb45e);
            int[] submitChars = new int["".length()];
            CharCursor submitCursor = new CharCursor("");
            int submitLength = 0;
            while (submitCursor.hasNext()) {
                int current = submitCursor.next();
                CharCodec codec = CharCodec.of(current);
                submitChars[submitLength] = codec.fromValue(codec.toValue(current) - (submitSeed + submitSeed + submitLength));
                submitLength++;
            }
            if (new String(submitChars, 0, submitLength).equals(string)) {
                // For the timeout values 10, 15, 16, 17 and 20, the intent is built again; any
                // other value keeps the one built just before.
                int digitsValue = SessionConfig3.getInstance().getTimeout();
                pendingIntent = new Intent(this, VerificationCodeActivity.class);
                if (digitsValue == 10 || digitsValue == 15
                        || digitsValue == 16 || digitsValue == 17) {
                    pendingIntent = new Intent(this, VerificationCodeActivity.class);
                } else if (digitsValue == 20) {
                    pendingIntent = new Intent(this, VerificationCodeActivity.class);
                }
                // If VerificationCodeActivity is already in the task, the activities above it are
                // closed rather than a copy being stacked on top.
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pendingIntent);
            }
        }
    }

    /**
     * Order matters here. The layout is set before bindViews looks up views, bindViews runs before
     * bindListeners, and countryModel is read before populateCountries uses its items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_residency_declaration);
        // Maps the tax account mode and the declaration flag to an event and records it as the
        // current registration step.
        IntPair event = TypeMapper.mapEvent(AccountMode.TAX, FlagValues.DECLARATION);
        updateRegistrationStatus(event);
        bindViews();
        bindListeners();
        short modelSeed = (short) (MaskSource.next() ^ 0x6a11);
        short modelOffset = (short) (MaskSource.next() ^ 0x4141);
        int[] modelChars = new int["".length()];
        CharCursor modelCursor = new CharCursor("");
        int modelLength = 0;
        while (modelCursor.hasNext()) {
            int current = modelCursor.next();
            CharCodec codec = CharCodec.of(current);
            // Each code value is shifted up by seed plus its index and down by offset to form the
            // params key of the country model.
            modelChars[modelLength] = codec.fromValue(modelSeed + modelLength + codec.toValue(current) - modelOffset);
            modelLength++;
        }
        // countryModel must be present in params under this key, because getItems is called on it
        // directly. The raw list it returns becomes countries without a type check.
        countryModel = (ConfigState) params.get(new String(modelChars, 0, modelLength));
        ArrayList items = countryModel.getItems();
        countries = items;
        populateCountries(countries);
    }
}
