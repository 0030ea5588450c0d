/*
 * Defect-report screen. onCreate creates the SettingsStore2 and inflates the layout, then runs
 * findViews before setupViews, because setupViews dereferences the fields that findViews assigns.
 * setupViews attaches the shared click, key and text listeners, fills the server spinner from the
 * store, selects the index saved in private preferences, and prefills the version field.
 * submitReport joins the form into a title, a description and an ID, locks the form, and
 * dispatches an action through ActionDispatcher2. When a status for that action arrives, onStatus
 * shows an alert containing the result message.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cyterex.apps.pingit.R;

/*
 * Screen that lets the user report a defect by submitting its details.
 */

public class ReportDefectActivity extends BaseActivity {
    /**
     * Assigned once, in the static initializer below, using the same code-point shifting as the
     * rest of this class.
     */
    private static final String label;

    private EditText titleField = null;

    private EditText descriptionField = null;

    private EditText versionField = null;

    private AppCompatSpinner serverSpinner;

    private SettingsStore2 serverProvider;

    private EditText jiraIdField;

    private Button submitButton = null;

    private InputMethodManager inputMethodManager;

    /**
     * One FormKeyListener instance is shared by the title, description and version fields.
     */
    private NumberKeyListener digitsKeyListener =new FormKeyListener(this);



    /**
     * Registered on the three text fields and also on the submit button.
     */
    private final View.OnClickListener clickListener = new FormClickListener(this);

    /**
     * Added to the title, description and version fields.
     */
    private final TextWatcher textWatcher = new FormTextWatcher(this);

    // Decodes the class label when the class is loaded.
    static {
        // Each code point's decoded value is reduced by three times the key plus its position,
        // then re-encoded by the CharCodec chosen for that code point.
        short labelKey = (short) (KeySeed.value() ^ 0xffff8cbf);
        int[] labelCodes = new int["".length()];
        StringCursor labelCursor = new StringCursor("");
        int labelIndex = 0;
        while (labelCursor.hasNext()) {
            int code = labelCursor.next();
            CharCodec codec = CharCodec.of(code);
            labelCodes[labelIndex] = codec.encode(codec.decode(code) - (labelKey + labelKey + labelKey + labelIndex));
            labelIndex++;
        }
        label = new String(labelCodes, 0, labelIndex);
    }

    /**
     * Relies on findViews having run and on serverProvider being set in onCreate; otherwise the
     * first call here throws NullPointerException.
     */
    private void setupViews() {
        titleField.setOnClickListener(clickListener);
        titleField.setKeyListener(digitsKeyListener);
        titleField.addTextChangedListener(textWatcher);

        descriptionField.setOnClickListener(clickListener);
        descriptionField.setKeyListener(digitsKeyListener);
        descriptionField.addTextChangedListener(textWatcher);

        versionField.setOnClickListener(clickListener);
        versionField.setKeyListener(digitsKeyListener);
        versionField.addTextChangedListener(textWatcher);

        submitButton.setOnClickListener(clickListener);

        String sharedPreferences = StringDecoder.decodeShifted("", (short) (KeySeed.value() ^ 0xffffa5c0));
        SharedPreferences preferences = getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
        short indexKey = (short) (MaskSeed.value() ^ 0xffff84ef);
        int[] indexCodes = new int["".length()];
        StringCursor indexCursor = new StringCursor("");
        int indexPosition = 0;
        while (indexCursor.hasNext()) {
            int code = indexCursor.next();
            CharCodec codec = CharCodec.of(code);
            indexCodes[indexPosition] = codec.encode(codec.decode(code) - (indexKey + indexKey + indexPosition));
            indexPosition++;
        }
        // A missing preference entry yields 0, which selects the spinner's first entry.
        int environmentCode = preferences.getInt(new String(indexCodes, 0, indexPosition), 0);
        short promptKey = (short) (MaskSeed.value() ^ 0xffffce49);
        int[] promptCodes = new int["".length()];
        StringCursor promptCursor = new StringCursor("");
        int promptIndex = 0;
        while (promptCursor.hasNext()) {
            int code = promptCursor.next();
            CharCodec codec = CharCodec.of(code);
            promptCodes[promptIndex] = codec.encode(promptKey + promptIndex + codec.decode(code));
            promptIndex++;
        }
        serverSpinner.setPrompt(new String(promptCodes, 0, promptIndex));
        // Spinner entries come from SettingsStore2.readAll in the order returned, so the saved
        // index refers to a position in that list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serverProvider.readAll());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serverSpinner.setAdapter(arrayAdapter);
        serverSpinner.setSelection(environmentCode);

        // The version field is filled from the app_name string resource, and submitReport later
        // appends its text to the description.
        versionField.setText(getResources().getString(R.string.app_name));
    }
    /**
     * Looks up the input-method service on every call and stores it in inputMethodManager. It then
     * hides the keyboard for the title field and for the description field, each only if that
     * field is the active input target.
     */
    protected void hideKeyboard() {
        short serviceKey = (short) (ShiftSeed.value() ^ 0x364f);
        short serviceOffset = (short) (ShiftSeed.value() ^ 0x36b5);
        int[] serviceCodes = new int["".length()];
        StringCursor serviceCursor = new StringCursor("");
        int serviceIndex = 0;
        while (serviceCursor.hasNext()) {
            int code = serviceCursor.next();
            CharCodec codec = CharCodec.of(code);
            serviceCodes[serviceIndex] = codec.encode(serviceKey + serviceIndex + codec.decode(code) + serviceOffset);
            serviceIndex++;
        }
        inputMethodManager = (InputMethodManager) getSystemService(new String(serviceCodes, 0, serviceIndex));

        if (inputMethodManager.isActive(titleField)) {
            inputMethodManager.hideSoftInputFromWindow(titleField.getWindowToken(), 0);
        }
        if (inputMethodManager.isActive(descriptionField)) {
            inputMethodManager.hideSoftInputFromWindow(descriptionField.getWindowToken(), 0);
        }
    }




    /**
     * Looks up the form's views by id. The submit button starts disabled, and nothing in this
     * class enables it again.
     */
    private void findViews() {
        titleField = (EditText) findViewById(R.id.etTitleContent);
        descriptionField = (EditText) findViewById(R.id.etDescriptionContent);
        versionField = (EditText) findViewById(R.id.etAppVersion);
        jiraIdField = (EditText) findViewById(R.id.etJiraId);
        serverSpinner = (AppCompatSpinner) findViewById(R.id.spinnerServer);

        submitButton = (Button) findViewById(R.id.bSubmit);
        submitButton.setEnabled(false);
    }



    // While the report is on its way the form can be neither changed nor sent again.
    private void disableAndDimView() {
        titleField.setEnabled(false);
        descriptionField.setEnabled(false);
        versionField.setEnabled(false);
        jiraIdField.setEnabled(false);
        serverSpinner.setEnabled(false);
        submitButton.setEnabled(false);
    }

    /**
     * Builds the report from the form. The title and the ID are trimmed. The description is the
     * trimmed body, followed by a built label and the raw version text, then a second built label
     * and the selected server name.
     */
    private void submitReport() {
        String title = "";
        title += titleField.getText().toString().trim();
        String description = "";
        description += descriptionField.getText().toString().trim();
        short versionKey = (short) (SaltSeed.value() ^ 0x3b07);
        int[] versionCodes = new int["".length()];
        StringCursor versionCursor = new StringCursor("");
        int versionIndex = 0;
        while (versionCursor.hasNext()) {
            int code = versionCursor.next();
            CharCodec codec = CharCodec.of(code);
            versionCodes[versionIndex] = codec.encode(codec.decode(code) - (versionKey + versionIndex));
            versionIndex++;
        }
        description += new String(versionCodes, 0, versionIndex);
        description += versionField.getText().toString();
        short serverKey = (short) (SaltSeed.value() ^ 0x19a5);
        int[] serverCodes = new int["".length()];
        StringCursor serverCursor = new StringCursor("");
        int serverIndex = 0;
        while (serverCursor.hasNext()) {
            int code = serverCursor.next();
            CharCodec codec = CharCodec.of(code);
            serverCodes[serverIndex] = codec.encode(serverKey + serverKey + serverIndex + codec.decode(code));
            serverIndex++;
        }
        description += new String(serverCodes, 0, serverIndex);
        // With an empty server list getSelectedItem returns null, and this line throws
        // NullPointerException.
        description += serverSpinner.getSelectedItem().toString();
        String jiraId = jiraIdField.getText().toString().trim();
        // The form is locked before dispatch, so it cannot be changed or resent while the action
        // is in progress.
        disableAndDimView();
        ActionDispatcher2 actionDispatcher2 = ActionDispatcher2.forActivity(this);
        String jiraAction = StringDecoder.decodePair("", (short) (KeySeed.value() ^ 0xffffd82d), (short) (KeySeed.value() ^ 0xfffffbfc));
        // The arguments are passed as title, description and ID, in that order.
        actionDispatcher2.dispatch(jiraAction, this, new String[]{title, description, jiraId});


    }


    @Override
    public void onStatus(String action, ResultWrapper result) {
        // The base class handles every status first; the alert below is added only for the report
        // action.
        super.onStatus(action, result);
        short actionKey = (short) (SaltSeed.value() ^ 0x13bb);
        short actionOffset = (short) (SaltSeed.value() ^ 0x253c);
        int[] actionCodes = new int["".length()];
        StringCursor actionCursor = new StringCursor("");
        int actionIndex = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionIndex] = codec.encode(codec.decode(code) - (actionKey + actionIndex) + actionOffset);
            actionIndex++;
        }
        String jiraAction = new String(actionCodes, 0, actionIndex);
        // Matching ignores case. Statuses for any other action are left to the superclass alone.
        if (jiraAction.equalsIgnoreCase(action)) {
            String message = result.getMessage();
            // The alert body is a built prefix followed by the result's message text.
            String fullMessage = StringDecoder.decodeDual("", (short) (SaltSeed.value() ^ 0x1be2), (short) (SaltSeed.value() ^ 0x3e76)) + message;
            FinishOnClickListener4 finishListener = new FinishOnClickListener4(this);
            short titleKey = (short) (MaskSeed.value() ^ 0xffffd45e);
            int[] titleCodes = new int["".length()];
            StringCursor titleCursor = new StringCursor("");
            int titleIndex = 0;
            while (titleCursor.hasNext()) {
                int code = titleCursor.next();
                CharCodec codec = CharCodec.of(code);
                titleCodes[titleIndex] = codec.encode(codec.decode(code) - (titleKey + titleKey + titleKey + titleIndex));
                titleIndex++;
            }
            // Clicking the alert's button is handled by a FinishOnClickListener4 bound to this
            // activity.
            showAlert(new String(titleCodes, 0, titleIndex),
                    fullMessage,
                    false, finishListener);
        }
    }

    /**
     * Order matters: the store must exist before setupViews reads it, and the layout must be set
     * before findViews looks up ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverProvider = new SettingsStore2(this);
        setContentView(R.layout.activity_report_defect);
        findViews();
        setupViews();
    }

    /**
     * These static accessors let the separate listener classes reach this activity's private
     * fields and call submitReport.
     */
    public static EditText getVersionField(ReportDefectActivity activity) {
        return activity.versionField;
    }

    public static InputMethodManager getInputMethodManager(ReportDefectActivity activity) {
        return activity.inputMethodManager;
    }

    public static void submit(ReportDefectActivity activity) {
        activity.submitReport();
    }

    /**
     * Returns the manager it stores, so a caller can assign it and use it in one expression.
     */
    public static InputMethodManager setInputMethodManager(ReportDefectActivity activity, InputMethodManager manager) {
        activity.inputMethodManager = manager;
        return manager;
    }

    public static EditText getDescriptionField(ReportDefectActivity activity) {
        return activity.descriptionField;
    }

    public static Button getSubmitButton(ReportDefectActivity activity) {
        return activity.submitButton;
    }

    public static EditText getTitleField(ReportDefectActivity activity) {
        return activity.titleField;
    }
}
