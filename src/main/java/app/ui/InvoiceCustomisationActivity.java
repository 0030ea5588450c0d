/*
 * Drives an invoice customisation screen with three settings: an accent colour picked in another
 * activity, two payment-option switches, and a company logo that can be added from the camera or
 * the gallery, replaced or removed. A logo pick runs from the picker dialog through a permission
 * check to an external app started by startActivityWithGrants, and then into onActivityResult.
 * There, gallery images are pre-compressed and sent to a crop app, and the crop is re-encoded as a
 * JPEG under the upload limit and dispatched. Server replies come back through onStatus, which
 * starts the next request based on fieldName. The inherited params map and the flags
 * logoUploading, launchingExternal, returnToPreview and hasLogo carry state between these steps.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * params, context and screenName are inherited from BaseActivity, as are the dialog, progress and
 * dispatch helpers used here. onStatus and broadcastResult override hooks of that base, and
 * onBackPressed replaces the default back handling.
 */
public class InvoiceCustomisationActivity extends BaseActivity

{

    /**
     * Assigned once in the static initializer below. Being static final, they are shared by all
     * instances and cannot change after the class has loaded.
     */
    private static final String prefsKeyLogo;
    private static final String logTag;
    private static final String extraKey;

    // the strings are decoded one character at a time when the class loads
    static {

        // The key is KeySeed.value() XOR a constant, cast to short. Only the low 16 bits survive
        // and bit 15 becomes the sign, so a masked result of 0x8000 turns into -32768 before
        // decodeShifted receives it.
        prefsKeyLogo = StringCipher.decodeShifted("", (short) (KeySeed.value() ^ 0xffffd5a6));

        {
            short key = (short) (KeyMask.value() ^ 0x304d);
            // The output array is sized by the encoded string's length, and count records how many
            // entries the reader actually filled. Only those entries become the String, which
            // treats each int as a code point.
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                // A codec is chosen per character, so characters of different kinds can map onto
                // different value scales. toValue converts a character onto its codec's scale and
                // fromValue converts back after the shift.
                CharCodec codec = CharCodec.forChar(ch);
                // The subtracted offset grows with the position. With key 3, the character at
                // index 2 moves down by 3 + 3 + 2 = 8, so equal characters at different positions
                // end up different.
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            logTag = new String(chars, 0, count);
        }

        {
            short key = (short) (KeyTable.value() ^ 0x6b3f);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                // This block adds the offset instead of subtracting it, and uses the key once.
                // With key 3, the character at index 2 moves up by 3 + 2 = 5.
                chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                count++;
            }
            extraKey = new String(chars, 0, count);
        }

    }

    /**
     * Set once by bindViews from the layout inflated in onCreate. The methods below that touch
     * these views rely on bindViews having already run.
     */
    private TextView colourText, checkDetailsText, changeLogoText, removeLogoText;
    private ImageView colourImage;
    private RelativeLayout colourLayout, companyLogoLayout;
    /**
     * Recreated each time showRemoveLogoDialog runs, so the field holds only the builder of the
     * latest dialog.
     */
    private AlertDialog.Builder removeLogoDialogBuilder;
    private SharedPreferences prefs;

    private AccessibleSwitch cashPaymentsCheck, acceptChequesCheck;
    private ImageView addLogoImage = null;
    private ImageView logoBackground = null;
    private Button previewButton;
    private ActionBar actionBar;
    /**
     * currentLogoUrl is sent by requestLogoDetails and replaced by the upload-details and remove
     * responses. secondaryLogoPath keeps its initial value until compressCapturedImage writes a
     * file, and only then does the upload request carry original bytes. logoFilePath is set by
     * saveLogoToFile to the file the crop result was written to.
     */
    private String currentLogoUrl = "", secondaryLogoPath = "", logoFilePath = "";

    /**
     * Built, but not shown, by showPickerDialog. getPickerDialog hands it to code outside the
     * class.
     */
    private androidx.appcompat.app.AlertDialog pickerDialog;
    /**
     * Filled by bindViews with twelve entries each. Position i of fieldKeys and of fieldLabels
     * together form the i-th AccountInfo6 in fields.
     */
    private String fieldLabels[] = null;
    private String fieldKeys[] = null;
    private final int targetWidth = 640, targetHeight = 640, sizeLimit = 500;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The colour picker
     * uses its own code, 9, instead.
     */
    private final int requestCamera = 111, requestGallery = 222, requestCrop = 333;
    /**
     * Holds the camera's output Uri after openCamera, but handleImageResult overwrites it with a
     * file Uri on a gallery pick. compressCapturedImage and saveLogoToFile read whichever value
     * was set last.
     */
    private Uri cameraUri;
    /**
     * The FileProvider Uri given to the crop app as its output. saveLogoToFile decodes the crop
     * result from it.
     */
    private Uri cropOutputUri;
    /**
     * True between markExternalLaunch and clearExternalLaunch. While it is true, broadcastResult
     * drops session broadcasts unless isInterrupted reports true.
     */
    private boolean launchingExternal = false;
    /**
     * logoUploading is set just before the upload dispatch in onActivityResult; in onStatus it
     * decides whether a reference response leads to an upload or a fetch. returnToPreview is set
     * by the preview button and cleared when the save response opens the preview. hasLogo selects
     * the header text and remove link in showLogo.
     */
    private boolean logoUploading = false, dirty = false, skipDetails = false, returnToPreview = false, hasLogo = false;
    /**
     * Reassigned on each pass of the loop in bindViews, so afterwards it refers to the last field
     * created.
     */
    private AccountInfo6 selectedField = null;
    /**
     * Taken from params in onCreate and may be null. onBackPressed saves only when it is set, and
     * the colour result writes the picked value into it.
     */
    private ApiResponse invoice = null;
    private List<AccountInfo6> fields = new ArrayList<>();
    /**
     * logoDetails collects the account, token, session and reference from the details response,
     * for fetching the logo. uploadDetails carries the bytes and content type set in
     * onActivityResult, plus the ids copied from the upload-details response.
     */
    private ImageRecord logoDetails = new ImageRecord(), uploadDetails = new ImageRecord();
    /**
     * logoData is what params held for the logo when the screen opened. savedLogoBytes is the logo
     * last shown or uploaded, and it is the array handed to the preview screen.
     */
    private byte[] logoData = null, savedLogoBytes;


    /**
     * Builds the screen in a fixed order. The layout must be inflated before bindViews looks up
     * views, and bindViews must fill fields before the invoice's merchant code is matched against
     * them. The invoice then sets the colour and the switch states. The logo comes either from
     * params alone or, when AppUtils.isSupported() is true, through loadSavedLogo, which can start
     * a download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.cyterex.apps.pingit.R.layout.activity_invoice_customisation);
        actionBar = getSupportActionBar();

        // get the invoice object...
        invoice = (ApiResponse) params.get(StringCipher.decodeWithSalt("", (short) (KeyBase.value() ^ 0xffffde43), (short) (KeyBase.value() ^ 0xffff932b)));

        // Uses the key three times. With key 2, the character at index 1 moves down by 2 + 2 + 2 +
        // 1 = 7.
        String prefsName;
        {
            short key = (short) (KeyBase.value() ^ 0xffffbce4);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                count++;
            }
            prefsName = new String(chars, 0, count);
        }

        // MODE_PRIVATE creates or opens a preferences file that only this app can read.
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Listeners are attached only after their views have been found. The listener fields
        // themselves were already set by the field initialisers, which run before onCreate.
        bindViews();
        bindClickListeners();

        // Only builds and stores the picker dialog; nothing in onCreate shows it.
        showPickerDialog();

        if (invoice != null) {

            // show the name of the selected colour
            if (!AppUtils.isBlank(invoice.getMerchantCode())) {
                // All fields are checked without a break, so if more than one matches (ignoring
                // case) the last one's name is shown. If none matches, the text keeps its layout
                // value.
                for (AccountInfo6 ai : fields) {
                    if (ai.getEmail().equalsIgnoreCase(invoice.getMerchantCode()))
                        colourText.setText(ai.getName());
                }
                // Runs even when no field matched. Color.parseColor inside applyColour throws
                // IllegalArgumentException for a string it cannot parse, and onCreate does not
                // catch it.
                applyColour(invoice.getMerchantCode());
            }

            // Recipients decide which switches are visible, and transactions decide which are
            // checked. A null or empty list leaves the layout defaults in place.
            if (invoice.getRecipients() != null && invoice.getRecipients().size() > 0)
                setVisibilities(invoice.getRecipients());

            if (invoice.getTransactions() != null && invoice.getTransactions().size() > 0)
                setCheckboxStates(invoice.getTransactions());

        }

        // Only loadSavedLogo reads the URL from params and downloads when no bytes are stored. The
        // other branch shows stored bytes or nothing at all.
        if (AppUtils.isSupported()) {

            loadSavedLogo();

        } else {

            String logoParam;
            {
                short key = (short) (KeyBase.value() ^ 0xfffff00a);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                    count++;
                }
                logoParam = new String(chars, 0, count);
            }

            // show logo kept in the params...
            logoData = (byte[]) params.get(logoParam);

            // With no bytes stored, hasLogo stays false and the logo area keeps its layout state.
            if (logoData != null) {

                currentLogoUrl = (String) params.get(StringCipher.decodeMixed("", (short) (KeyBase.value() ^ 0xffffd358)));

                hasLogo = true;
                showLogo(logoData);
                // savedLogoBytes refers to the same array as logoData, not a copy, because array
                // assignment copies only the reference.
                savedLogoBytes = logoData;

            }

        }

    }

    /**
     * Receives each result by fieldName and advances the logo chains. Fetch: the details response
     * fills logoDetails and requests the reference; the reference response, with logoUploading
     * false, requests the logo bytes; the logo response shows them if they are a JPEG. Upload: the
     * upload-details response fills uploadDetails and requests the reference; the reference
     * response, with logoUploading true, sends the bytes; the upload response stores them. Save
     * and remove responses end their flows. Names matching none of these are ignored.
     */
    @Override
    public void onStatus(String fieldName, ResultWrapper result) {

        String detailsResponse;
        {
            short key = (short) (KeySeed.value() ^ 0xffffc8bb);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                count++;
            }
            detailsResponse = new String(chars, 0, count);
        }
        // Names are compared ignoring case, and each name is decoded again on every call rather
        // than cached.
        boolean isDetails = fieldName.equalsIgnoreCase(detailsResponse);

        String referenceRequest;
        {
            short key = (short) (KeySeed.value() ^ 0xffffb100);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                count++;
            }
            referenceRequest = new String(chars, 0, count);
        }

        // The payload cast throws ClassCastException if the result carries something other than an
        // ImageRecord, and nothing in this method catches it there.
        if (isDetails) {

            ImageRecord record = (ImageRecord) result.getPayload();
            logoDetails.setReference(record.getReference());
            logoDetails.setAccountId(record.getAccountId());
            logoDetails.setToken(record.getToken());
            logoDetails.setSessionId(record.getSessionId());

            // The reference just received is sent straight back as the next request. The early
            // return skips decoding the names that the other branches need.
            ActionDispatcher2.forActivity(this).dispatch(referenceRequest, this, logoDetails.getReference());
            return;

        }

        // referenceRequest is both the action name dispatched above and the fieldName matched
        // here, so replies carrying that name land in this branch.
        boolean isReference = fieldName.equalsIgnoreCase(referenceRequest);

        // uploadRequest and logoRequest are decoded before branching because each is needed in two
        // places. uploadRequest serves as a dispatch action and as a fieldName compared later;
        // logoRequest serves as a dispatch action and as the test of the following else-if.
        String uploadRequest;
        {
            short key = (short) (KeySeed.value() ^ 0xffffd307);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                count++;
            }
            uploadRequest = new String(chars, 0, count);
        }

        String logoRequest;
        {
            short key = (short) (KeyBase.value() ^ 0xffff9ce6);
            short salt = (short) (KeyBase.value() ^ 0xffffdfa0);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                count++;
            }
            logoRequest = new String(chars, 0, count);
        }

        if (isReference) {

            try {

                // build the content values
                Hashtable requestValues = new Hashtable<>();
                // The branch choice below reads this copy. logoUploading itself is cleared only
                // after the upload dispatch has returned.
                boolean uploading = logoUploading;

                // The session, token and account keys are shared by both requests built below, so
                // they are decoded before the branch.
                String sessionKey;
                {
                    short key = (short) (KeyTable.value() ^ 0x3a8e);
                    short salt = (short) (KeyTable.value() ^ 0x399c);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                        count++;
                    }
                    sessionKey = new String(chars, 0, count);
                }

                String tokenKey = StringCipher.decodeWithSeed("", (short) (KeyTable.value() ^ 0x3fed), (short) (KeyTable.value() ^ 0x1a87));

                String accountKey;
                {
                    short key = (short) (KeyBase.value() ^ 0xffff8ee3);
                    short salt = (short) (KeyBase.value() ^ 0xffff8f19);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                        count++;
                    }
                    accountKey = new String(chars, 0, count);
                }

                // Fetch path. Hashtable rejects null keys and values with NullPointerException, so
                // a missing account id, token or session id ends in the catch below and its error
                // dialog instead of a request.
                if (!uploading) {

                    requestValues.put(accountKey, logoDetails.getAccountId());
                    requestValues.put(tokenKey, logoDetails.getToken());
                    requestValues.put(sessionKey, logoDetails.getSessionId());
                    ActionDispatcher2.forActivity(this).dispatch(logoRequest, this, requestValues);
                    return;

                }

                // Upload path. The same null rule applies, so if uploadDetails holds no logo
                // bytes, the put throws and the catch shows the error dialog.
                requestValues.put(accountKey, uploadDetails.getAccountId());

                String logoBytesKey;
                {
                    short key = (short) (KeySeed.value() ^ 0xffff8079);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                        count++;
                    }
                    logoBytesKey = new String(chars, 0, count);
                }

                requestValues.put(logoBytesKey, uploadDetails.getLogoBytes());

                // Original bytes go out only after compressCapturedImage has set
                // secondaryLogoPath, which happens on the gallery path.
                if (!secondaryLogoPath.equals("")) {

                    String originalBytesKey;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffffcc58);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                            count++;
                        }
                        originalBytesKey = new String(chars, 0, count);
                    }

                    requestValues.put(originalBytesKey, uploadDetails.getOriginalBytes());

                }

                requestValues.put(tokenKey, uploadDetails.getToken());
                requestValues.put(sessionKey, uploadDetails.getSessionId());

                ActionDispatcher2.forActivity(this).dispatch(uploadRequest, this, requestValues);
                // Cleared only after the dispatch returns, so the next reference response goes to
                // the fetch path. If dispatch throws, the flag stays set and the catch handles the
                // error.
                logoUploading = false;

            } catch (OutOfMemoryError oome) {
                LogUtil.reportError(oome);
                showErrorDialog("", "", null);
            } catch (Exception ex) {
                LogUtil.reportException(ex);
                showErrorDialog("", "", null);
            }

        } else if (fieldName.equalsIgnoreCase(logoRequest)) {

            // check if we're getting a JPEG back
            byte[] logoBytes = (byte[]) result.getPayload();
            // The check runs on the returned bytes, with a null path argument. handleImageResult
            // does the reverse, passing a path and null bytes.
            final boolean isJPG = ImageUtils.isJpegFile(null, logoBytes);

            String TAG;
            {
                short key = (short) (KeyBase.value() ^ 0xffffa7a5);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                    count++;
                }
                TAG = new String(chars, 0, count);
            }

            // Only bytes that pass the JPEG check reach showLogo, which decodes them into the
            // displayed drawable. hasLogo is set first because showLogo reads it to pick the
            // header text.
            if (isJPG) {

                String message;
                {
                    short key = (short) (KeySeed.value() ^ 0xffffd76e);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                        count++;
                    }
                    message = new String(chars, 0, count);
                }

                LogUtil.info(TAG, message);

                hasLogo = true;
                showLogo(logoBytes);
                savedLogoBytes = logoBytes;

            } else {

                // Bytes that fail the check are logged and a toast is shown. hasLogo, the
                // displayed logo and savedLogoBytes keep their previous values.
                String message;
                {
                    short key = (short) (KeyTable.value() ^ 0x7bfc);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                        count++;
                    }
                    message = new String(chars, 0, count);
                }

                LogUtil.info(TAG, message);

                String toastText;
                {
                    short key = (short) (KeySeed.value() ^ 0xffffa260);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                        count++;
                    }
                    toastText = new String(chars, 0, count);
                }

                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();

            }

            // Both outcomes of the logo response are passed on to the base class.
            super.onStatus(fieldName, result);

        } else {

            // logoUrlParam is decoded before the branch because both the upload-details branch and
            // the remove branch write it into params.
            String uploadDetailsResponse;
            {
                short key = (short) (KeyTable.value() ^ 0x8ff);
                short salt = (short) (KeyTable.value() ^ 0x2a0b);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                    count++;
                }
                uploadDetailsResponse = new String(chars, 0, count);
            }
            boolean isUploadDetails = uploadDetailsResponse.equalsIgnoreCase(fieldName);

            String logoUrlParam;
            {
                short key = (short) (KeySeed.value() ^ 0xffffa539);
                short salt = (short) (KeySeed.value() ^ 0xffffd8fe);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                    count++;
                }
                logoUrlParam = new String(chars, 0, count);
            }

            // Upload-details response. The ids, token, session and URL are copied into
            // uploadDetails, while the bytes and content type set in onActivityResult stay as they
            // are. The new URL is stored in params and in currentLogoUrl, and the returned
            // reference is requested next; the reference branch turns that into the upload while
            // logoUploading is set.
            if (isUploadDetails) {

                ImageRecord record = (ImageRecord) result.getPayload();
                uploadDetails.setAccountId(record.getAccountId());
                uploadDetails.setReference(record.getReference());
                uploadDetails.setLogoUrl(record.getLogoUrl());
                uploadDetails.setSessionId(record.getSessionId());
                uploadDetails.setToken(record.getToken());

                params.put(logoUrlParam, record.getLogoUrl());
                currentLogoUrl = record.getLogoUrl();

                ActionDispatcher2.forActivity(this).dispatch(referenceRequest, this, record.getReference());

            } else {

                boolean isUploadDone = uploadRequest.equalsIgnoreCase(fieldName);
                String logoBytesParam = StringCipher.decodeWithSeed("", (short) (KeySeed.value() ^ 0xffffb634), (short) (KeySeed.value() ^ 0xffff9d32));

                // Upload response. The uploaded bytes are stored in params, so a later visit can
                // show them without downloading, and hideProgress is called.
                if (isUploadDone) {

                    params.put(logoBytesParam, uploadDetails.getLogoBytes());
                    hideProgress();

                } else {

                    String saveResponse;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffff8240);
                        short salt = (short) (KeySeed.value() ^ 0xffffe9f7);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                            count++;
                        }
                        saveResponse = new String(chars, 0, count);
                    }

                    // Save response. The progress is hidden and returnToPreview decides where the
                    // user goes next. The else branch calls super.onBackPressed rather than this
                    // class's override, which would dispatch another save.
                    if (saveResponse.equalsIgnoreCase(fieldName)) {

                        hideProgress();

                        if (returnToPreview) {

                            // Cleared before starting the preview, so a later back-press save ends
                            // the screen instead of reopening the preview. This activity is not
                            // finished here, so it stays beneath the preview.
                            returnToPreview = false;
                            Intent intent = new Intent(this, InvoicePreviewActivity.class);

                            String modeExtra;
                            {
                                short key = (short) (KeyBase.value() ^ 0xffff98c6);
                                int[] chars = new int["".length()];
                                CharReader reader = new CharReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int ch = reader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                                    count++;
                                }
                                modeExtra = new String(chars, 0, count);
                            }

                            String modeValue;
                            {
                                short key = (short) (KeyTable.value() ^ 0x5735);
                                int[] chars = new int["".length()];
                                CharReader reader = new CharReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int ch = reader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                                    count++;
                                }
                                modeValue = new String(chars, 0, count);
                            }

                            intent.putExtra(modeExtra, modeValue);

                            String logoExtra;
                            {
                                short key = (short) (KeySeed.value() ^ 0xffffd997);
                                int[] chars = new int["".length()];
                                CharReader reader = new CharReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int ch = reader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                                    count++;
                                }
                                logoExtra = new String(chars, 0, count);
                            }

                            // savedLogoBytes can be null when no logo was shown or uploaded, and
                            // the extra then carries null.
                            intent.putExtra(logoExtra, savedLogoBytes);
                            startActivity(intent);

                        } else
                            super.onBackPressed();

                    } else {

                        String removeResponse;
                        {
                            short key = (short) (KeySeed.value() ^ 0xffffd370);
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                                count++;
                            }
                            removeResponse = new String(chars, 0, count);
                        }

                        // Remove response. The base class sees it first, then hasLogo is cleared
                        // before showLogo(null), so the placeholder image, the header text and the
                        // hidden remove link all agree.
                        if (removeResponse.equalsIgnoreCase(fieldName)) {

                            LogUtil.warning(screenName, StringCipher.decodeMasked("", (short) (KeyBase.value() ^ 0xffffeef1)));
                            super.onStatus(fieldName, result);

                            // the logo has been removed
                            hasLogo = false;
                            showLogo(null);
                            // The URL is blanked and the bytes nulled in params, so a later
                            // loadSavedLogo finds neither bytes nor a URL and starts no download.
                            params.put(logoUrlParam, "");
                            params.put(logoBytesParam, null);
                            currentLogoUrl = "";

                        }

                    }

                }

            }

        }

    }

    /**
     * Forwards session broadcasts to the base class except while launchingExternal is true. Even
     * then, isInterrupted() reporting true lets them through. With launchingExternal false the
     * condition is true, so the call is forwarded.
     */
    @Override
    public void broadcastResult(TypedValue2 session) {

        // ignore session checks while an external app is open
        if (!launchingExternal || isInterrupted())
            super.broadcastResult(session);

    }

    /**
     * These static methods let code outside the class reach private members of a given instance.
     * They start the details request, return the picker dialog, or run the camera permission
     * check.
     */
    public static void startLogoDetailsRequest(InvoiceCustomisationActivity activity) {

        activity.requestLogoDetails();

    }

    public static androidx.appcompat.app.AlertDialog getPickerDialog(InvoiceCustomisationActivity activity) {

        return activity.pickerDialog;

    }

    public static void checkPermissionsFor(InvoiceCustomisationActivity activity) {

        activity.checkCameraPermissions();

    }

    // The save goes out with the next dispatch; the user waits on the processing dialog meanwhile.
    private void prepareSave() {
        // Its two callers, onBackPressed and the preview button, both call it immediately before
        // dispatching the save. The save-response branch of onStatus later calls hideProgress.
        showProcessingDialog("", getString(com.cyterex.apps.pingit.R.string.ProcessingMsg), false);
    }

    /**
     * Shows a progress message, then dispatches a table of three entries, the first carrying
     * currentLogoUrl. Hashtable rejects null values, so a null URL throws NullPointerException
     * here, before the dispatch, and this method does not catch it.
     */
    private void requestLogoDetails() {

        showProgress("", context.getResources().getString(com.cyterex.apps.pingit.R.string.MessageGetting), false);

        Hashtable response = new Hashtable<>();
        response.put(StringCipher.decodeShifted("", (short) (KeyMask.value() ^ 0xc1a)), currentLogoUrl);

        String statusKey;
        {
            short key = (short) (KeyMask.value() ^ 0x34da);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            statusKey = new String(chars, 0, count);
        }

        response.put(statusKey, StringCipher.decodeIndexed("", (short) (KeyMask.value() ^ 0x307c)));
        response.put(StringCipher.decodeMasked("", (short) (KeySeed.value() ^ 0xffffd1d6)), StringCipher.decodeRotated("", (short) (KeySeed.value() ^ 0xffffd621)));

        ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodeWithKeys("", (short) (KeyTable.value() ^ 0x5f1d), (short) (KeyTable.value() ^ 0x5697)), this, response);

    }

    /**
     * Handles four results: the colour picker (request code and result code both 9), and the
     * gallery, camera and crop requests with RESULT_OK. A cancelled external result matches none
     * of them. In that case clearExternalLaunch is not called, and the reload task and guard
     * started by markExternalLaunch keep running.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // a colour has been picked in AccentColorActivity
        if (requestCode == 9 && resultCode == 9 && data != null && data.getExtras() != null) {

            String colourExtra;
            {
                short key = (short) (KeyTable.value() ^ 0x5a2b);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                    count++;
                }
                colourExtra = new String(chars, 0, count);
            }

            // The colour string is applied to the swatch and shown by name. It is also written
            // into the invoice, so the next save sends it.
            final String intentColour = data.getStringExtra(colourExtra);
            applyColour(intentColour);
            colourText.setText(data.getStringExtra(StringCipher.decodeIndexed("", (short) (KeySeed.value() ^ 0xffffde52))));
            invoice.setMerchantCode(intentColour);

        }

        // Gallery picks go through handleImageResult, which checks and pre-compresses the image
        // before cropping. Camera shots go to the crop step directly.
        if (requestCode == requestGallery && resultCode == Activity.RESULT_OK) {

            // handle image from gallery...
            System.gc();
            clearExternalLaunch();
            handleImageResult(data);

        } else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {

            // handle image directly from camera...
            System.gc();

            // A null cameraUri skips the media-scan notice but is still passed to startCropImage.
            if (cameraUri != null) {

                LogUtil.info(screenName, StringCipher.decodeMasked("", (short) (KeyBase.value() ^ 0xffffc6c0)) + cameraUri.getPath());
                new MediaScanNotifier(getApplicationContext(), cameraUri.getPath());

            }

            clearExternalLaunch();
            // The external launch is cleared before the crop starts, and startActivityWithGrants
            // marks it again for the crop app.
            startCropImage(cameraUri);

        } else if (requestCode == requestCrop && resultCode == Activity.RESULT_OK) {

            // handle image coming back from crop...
            System.gc();
            clearExternalLaunch();
            // saveLogoToFile writes the crop result to logoFilePath, and the bytes read from that
            // path below are what gets uploaded.
            saveLogoToFile();

            // hasLogo is set to true right before the test below, so the change-logo text and the
            // remove link are shown.
            hasLogo = true;
            logoBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoBackground.setVisibility(View.VISIBLE);

            if (hasLogo) {

                changeLogoText.setText(getString(com.cyterex.apps.pingit.R.string.change_your_logo));
                removeLogoText.setVisibility(View.VISIBLE);

            } else {

                changeLogoText.setText(getString(com.cyterex.apps.pingit.R.string.customize_logo_header));
                removeLogoText.setVisibility(View.GONE);

            }

            // upload logo...
            try {

                // Read failures are only printed, and the upload still goes ahead with whatever
                // bytes uploadDetails already held.
                uploadDetails.setLogoBytes(AppUtils.readFileBytes(logoFilePath));

                if (!secondaryLogoPath.equals(""))
                    uploadDetails.setOriginalBytes(AppUtils.readFileBytes(secondaryLogoPath));

            } catch (OutOfMemoryError ome) {
                ome.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            showProgressDialog("", getString(com.cyterex.apps.pingit.R.string.upload_logo_msg), false);

            // Set before the dispatch, so the reference response that follows the upload-details
            // response is routed to the upload branch of onStatus.
            logoUploading = true;

            String contentType;
            {
                short key = (short) (KeyTable.value() ^ 0x4875);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                    count++;
                }
                contentType = new String(chars, 0, count);
            }

            uploadDetails.setContentType(contentType);
            // The uploaded bytes also become the ones passed to the preview screen.
            savedLogoBytes = uploadDetails.getLogoBytes();

            String uploadAction;
            {
                short key = (short) (KeySeed.value() ^ 0xfffff4b3);
                short salt = (short) (KeySeed.value() ^ 0xffffbc73);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                    count++;
                }
                uploadAction = new String(chars, 0, count);
            }

            ActionDispatcher2.forActivity(this).dispatch(uploadAction, this, uploadDetails);

        }

    }

    /**
     * Replaces the default back behaviour. With an invoice, it records the switches, stores the
     * invoice in params and dispatches a save. This method never closes the screen itself; the
     * super.onBackPressed call in the save-response branch of onStatus does that, when
     * returnToPreview is false. With a null invoice the press does nothing.
     */
    @Override
    public void onBackPressed() {

        if (invoice != null) {

            // get the selected options...
            invoice.setTransactions(getSelectedOptions());

            // add the invoice into the params
            params.put(StringCipher.decodeWithPair("", (short) (KeyBase.value() ^ 0xffffe61f), (short) (KeyBase.value() ^ 0xffffb773)), invoice);

            prepareSave();

            String saveAction;
            {
                short key = (short) (KeySeed.value() ^ 0xfffff706);
                short salt = (short) (KeySeed.value() ^ 0xffffe725);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                    count++;
                }
                saveAction = new String(chars, 0, count);
            }

            ActionDispatcher2.forActivity(this).dispatch(saveAction, this, invoice);

        }

    }

    /**
     * Sends imageUri to a crop app, with two extras set to 640, two set to 1, two boolean flags
     * and an output Uri for a new temp file. With one matching app, a failed start falls through
     * to the failure toast. With several, each is tried until one starts and the method then
     * returns, so no toast appears if all fail. Any exception shows an error toast and is
     * reported.
     */
    private void startCropImage(Uri imageUri) {

        AppUtils.doNothing(this);

        String cropAction;
        {
            short key = (short) (KeyTable.value() ^ 0x7a4a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            cropAction = new String(chars, 0, count);
        }

        Intent cropIntent = new Intent(cropAction);

        String imageType;
        {
            short key = (short) (KeyTable.value() ^ 0x355d);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                count++;
            }
            imageType = new String(chars, 0, count);
        }

        cropIntent.setType(imageType);

        // Only activities matching both the action and the type are returned. If none match, a
        // toast is shown and nothing is launched.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);
        final int size = list.size();

        if (size == 0)
            Toast.makeText(this, StringCipher.decodeMasked("", (short) (KeyTable.value() ^ 0x6917)), Toast.LENGTH_SHORT).show();

        else {

            try {

                // The data is set only after the query, so the query matched on action and type
                // alone.
                cropIntent.setData(imageUri);
                cropIntent.putExtra(StringCipher.decodeRotated("", (short) (KeyBase.value() ^ 0xffffe45a)), StringCipher.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffcad1), (short) (KeySeed.value() ^ 0xffff97ef)));
                cropIntent.putExtra(StringCipher.decodeWithPair("", (short) (KeyMask.value() ^ 0x25b6), (short) (KeyMask.value() ^ 0x70b4)), 640);

                String outputYKey;
                {
                    short key = (short) (KeyMask.value() ^ 0x5800);
                    short salt = (short) (KeyMask.value() ^ 0x4f19);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                        count++;
                    }
                    outputYKey = new String(chars, 0, count);
                }

                cropIntent.putExtra(outputYKey, 640);
                cropIntent.putExtra(StringCipher.decodeWithSalt("", (short) (KeySeed.value() ^ 0xffff9d80), (short) (KeySeed.value() ^ 0xffffa0f4)), 1);
                cropIntent.putExtra(StringCipher.decodeOffset("", (short) (KeyBase.value() ^ 0xffffe811)), 1);

                String falseFlagKey;
                {
                    short key = (short) (KeyTable.value() ^ 0x40);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                        count++;
                    }
                    falseFlagKey = new String(chars, 0, count);
                }

                cropIntent.putExtra(falseFlagKey, false);

                String trueFlagKey;
                {
                    short key = (short) (KeyTable.value() ^ 0x2e4a);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                        count++;
                    }
                    trueFlagKey = new String(chars, 0, count);
                }

                cropIntent.putExtra(trueFlagKey, true);

                String tempPath = AppUtils.createTempFilePath(this);

                if (tempPath == null) {

                    String noFileText;
                    {
                        short key = (short) (KeyMask.value() ^ 0x92a);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                            count++;
                        }
                        noFileText = new String(chars, 0, count);
                    }

                    Toast.makeText(this, noFileText, Toast.LENGTH_LONG).show();
                    return;

                }

                String authority = StringCipher.decodeMasked("", (short) (KeySeed.value() ^ 0xffff82b2));
                // The same Uri is kept in cropOutputUri, which saveLogoToFile decodes after the
                // crop returns.
                Uri uri = cropOutputUri = FileProvider.getUriForFile(this, authority, new File(tempPath));
                cropIntent.putExtra(StringCipher.decodeRotated("", (short) (KeySeed.value() ^ 0xffffd5af)), uri);

                // setFlags replaces any earlier flags with the read grant alone.
                cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (size == 1) {

                    // Each attempt starts from a fresh copy, so the component set on one attempt
                    // does not carry into the next.
                    Intent ci = new Intent(cropIntent);
                    ResolveInfo resoleInfo = list.get(0);
                    if (startActivityWithGrants(resoleInfo.activityInfo, ci, requestCrop)) return;

                } else {

                    for (ResolveInfo resolveInfo : list) {

                        Intent ci = new Intent(cropIntent);
                        if (startActivityWithGrants(resolveInfo.activityInfo, ci, requestCrop)) break;

                    }

                    return;

                }

                String startFailedText;
                {
                    short key = (short) (KeyBase.value() ^ 0xffffca08);
                    short salt = (short) (KeyBase.value() ^ 0xffffec12);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                        count++;
                    }
                    startFailedText = new String(chars, 0, count);
                }

                Toast.makeText(this, startFailedText, Toast.LENGTH_SHORT).show();
                return;

            } catch (Exception ex) {

                String errorText;
                {
                    short key = (short) (KeySeed.value() ^ 0xffffb93b);
                    short salt = (short) (KeySeed.value() ^ 0xffff85ec);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                        count++;
                    }
                    errorText = new String(chars, 0, count);
                }

                Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
                LogUtil.reportException(ex);

            }

        }


    }

    /**
     * Turns the crop result into the logo file. It decodes the image, scales it to 640 by 640 if
     * needed, and re-encodes it as JPEG at falling quality until it fits under MAX_UPLOAD_BYTES.
     * It then writes it to logoFilePath and shows it rounded. An image that fails isLargeEnough
     * gets an alert instead, and exceptions end in a toast.
     */
    private void saveLogoToFile() {

        String errorMsg = StringCipher.decodeShifted("", (short) (KeyMask.value() ^ 0x6f2d));

        String TAG;
        {
            short key = (short) (KeySeed.value() ^ 0xffffddd3);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            TAG = new String(chars, 0, count);
        }

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // options is logged right after this call, so its outWidth and outHeight come from the
            // decode done inside it.
            WeakReference<Bitmap> bmp = ImageUtils.decodeBitmapRef(this, options, cropOutputUri, cameraUri);

            String widthLabel;
            {
                short key = (short) (KeyBase.value() ^ 0xffffa07d);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                    count++;
                }
                widthLabel = new String(chars, 0, count);
            }

            LogUtil.info(TAG, widthLabel + options.outWidth + StringCipher.decodeMasked("", (short) (KeySeed.value() ^ 0xfffff4e8)) + options.outHeight);

            // When scaling is needed, the decoded bitmap is replaced by a new 640 by 640 one. The
            // filter flag false means no filtering is applied while scaling.
            if (ImageUtils.isLargeEnough(options)) {

                // scale to the logo size when the crop came back in another size
                if (!ImageUtils.isSizeMatch(options, 640, 640))
                    bmp = new WeakReference<>(Bitmap.createScaledBitmap(bmp.get(), 640, 640, false));

                // Quality starts at JPEG_QUALITY. compActual is 0 on the first pass, so
                // updateProgress leaves that quality unchanged until a real size has been
                // measured.
                int compression = ConfigValues3.JPEG_QUALITY;
                int compActual = 0;

                while (true) {

                    // A fresh buffer is used on each pass, so a too-large attempt does not add to
                    // the next measurement.
                    ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                    compression = updateProgress(compActual, compression);
                    LogUtil.info(TAG, StringCipher.decodeRotated("", (short) (KeyMask.value() ^ 0x2550)) + compression);

                    // A false return from compress is only logged. The loop still measures the
                    // buffer and may write it.
                    if (bmp.get().compress(Bitmap.CompressFormat.JPEG, compression, buffer)) {

                        String doneText;
                        {
                            short key = (short) (KeyMask.value() ^ 0x5a01);
                            short salt = (short) (KeyMask.value() ^ 0x3658);
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                                count++;
                            }
                            doneText = new String(chars, 0, count);
                        }

                        LogUtil.info(TAG, doneText);

                    } else
                        LogUtil.info(TAG, StringCipher.decodeWithPair("", (short) (KeyMask.value() ^ 0x3da3), (short) (KeyMask.value() ^ 0xb09)));

                    compActual = buffer.size();
                    LogUtil.info(TAG, StringCipher.decodeWithSeed("", (short) (KeyMask.value() ^ 0x180a), (short) (KeyMask.value() ^ 0xc9e)) + compActual);

                    // If the result is too large, the loop runs again with a quality lowered
                    // according to this size. Bitmap.compress rejects a quality below 0 with
                    // IllegalArgumentException, which ends in the catch and its toast.
                    if (compActual >= ConfigValues3.MAX_UPLOAD_BYTES)
                        continue;

                    String folderName;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffffc82c);
                        short salt = (short) (KeySeed.value() ^ 0xffffdfcd);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                            count++;
                        }
                        folderName = new String(chars, 0, count);
                    }

                    String fileName;
                    {
                        short key = (short) (KeyMask.value() ^ 0x7333);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                            count++;
                        }
                        fileName = new String(chars, 0, count);
                    }

                    // The file lives under getFilesDir, in app-private storage. An existing file
                    // is deleted first; otherwise the parent folders are created so that
                    // createNewFile can succeed.
                    logoFilePath = getFilesDir().getPath() + File.separator + folderName + File.separator + fileName;
                    File file = new File(logoFilePath);

                    if (file.exists())
                        file.delete();
                    else
                        file.getParentFile().mkdirs();

                    if (file.createNewFile()) {

                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] bytes = buffer.toByteArray();
                        fos.write(bytes);
                        // Integer division rounds down: 150000 bytes logs as 146.
                        int sizeKb = bytes.length / 1024;

                        String sizeLabel;
                        {
                            short key = (short) (KeySeed.value() ^ 0xffffadf9);
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                                count++;
                            }
                            sizeLabel = new String(chars, 0, count);
                        }

                        LogUtil.info(TAG, sizeLabel + sizeKb);
                        fos.close();
                        buffer.close();

                        // The written bytes are checked again as JPEG before AvatarCache builds a
                        // 100 by 100 rounded drawable from the file. Otherwise an alert is shown.
                        if (ImageUtils.isJpegFile(null, bytes)) {

                            addLogoImage.setImageDrawable(AvatarCache.createRoundedDrawable(getResources(), logoFilePath, 100, 100));

                        } else {

                            String alertTitle;
                            {
                                short key = (short) (KeyBase.value() ^ 0xffffd383);
                                int[] chars = new int["".length()];
                                CharReader reader = new CharReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int ch = reader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                                    count++;
                                }
                                alertTitle = new String(chars, 0, count);
                            }

                            showAlert(alertTitle, StringCipher.decodeIndexed("", (short) (KeyTable.value() ^ 0x4295)), true, null);

                        }

                    } else {

                        LogUtil.info(TAG, StringCipher.decodeMasked("", (short) (KeyMask.value() ^ 0x519a)));
                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();

                    }

                    // Reached after any write attempt, whether createNewFile succeeded or not, so
                    // the loop repeats only when the size is over the limit.
                    break;

                }

            } else {

                String alertMessage;
                {
                    short key = (short) (KeySeed.value() ^ 0xffffddc0);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                        count++;
                    }
                    alertMessage = new String(chars, 0, count);
                }

                showAlert("", alertMessage, false, null);

            }

        } catch (Exception ex) {

            LogUtil.reportException(ex);
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();

        } finally {

            // Runs on success, after the alerts and after exceptions, so the external cache is
            // cleared in each case.
            AppUtils.doNothing(this);
            AppUtils.clearExternalCache(this);

        }

    }

    /**
     * Requests at most one permission per call. Storage comes first, with code RSTP, then camera,
     * with REQUEST_PERMISSION_CODE, and the camera opens only when both are already granted. The
     * params flag is set to true before the checks, even when a request is made instead.
     */
    private void checkCameraPermissions() {

        final String cameraPermission;
        {
            short key = (short) (KeyTable.value() ^ 0x7e6a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            cameraPermission = new String(chars, 0, count);
        }

        final String storagePermission = StringCipher.decodeIndexed("", (short) (KeyBase.value() ^ 0xffffa3d9));

        String cameraFlag;
        {
            short key = (short) (KeySeed.value() ^ 0xfffffb9b);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                count++;
            }
            cameraFlag = new String(chars, 0, count);
        }

        try {

            System.gc();

            // remember that the image comes from the camera
            params.put(cameraFlag, true);
            int storagePermStatus = ContextCompat.checkSelfPermission(this, storagePermission);
            int cameraPermStatus = ContextCompat.checkSelfPermission(this, cameraPermission);

            if (storagePermStatus != PackageManager.PERMISSION_GRANTED)
                AppUtils.requestPermission(this, storagePermission, ConfigValues3.RSTP);

            else if (cameraPermStatus != PackageManager.PERMISSION_GRANTED)
                AppUtils.requestPermission(this, cameraPermission, ConfigValues3.REQUEST_PERMISSION_CODE);

            else
                openCamera();


        } catch (Exception ex) {
            // Any exception during the checks is reported and a generic toast is shown.
            showError(ex);
        }

    }

    /**
     * Sets a params flag to false (the camera check sets one to true) and needs only the storage
     * permission. If that permission is missing, a request is made and no picker opens.
     */
    private void checkGalleryPermissions() {

        final String storagePermission;
        {
            short key = (short) (KeySeed.value() ^ 0xffffba54);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                count++;
            }
            storagePermission = new String(chars, 0, count);
        }

        String cameraFlag = StringCipher.decodeWithKeys("", (short) (KeyTable.value() ^ 0x1a0e), (short) (KeyTable.value() ^ 0x1cdd));

        try {

            System.gc();

            // set boolean...
            params.put(cameraFlag, false);
            int permissionStatus = ContextCompat.checkSelfPermission(this, storagePermission);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED)
                AppUtils.requestPermission(this, storagePermission, ConfigValues3.REQUEST_PERMISSION_CODE);

            else
                pickFromGallery();

        } catch (Exception ex) {
            showError(ex);
        }


    }

    /**
     * Builds an implicit intent from a type and an action and starts it through
     * startActivityWithGrants with requestGallery. No match, or a single match that fails to
     * start, shows the toast. With several matches, each is tried until one starts, and if all
     * fail nothing is shown.
     */
    private void pickFromGallery() {

        Intent intent = new Intent();
        intent.setType(StringCipher.decodeIndexed("", (short) (KeyBase.value() ^ 0xfffff347)));

        String action;
        {
            short key = (short) (KeyMask.value() ^ 0x5913);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                count++;
            }
            action = new String(chars, 0, count);
        }

        intent.setAction(action);
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        final int size = list.size();

        final String ERROR_MSG = StringCipher.decodeRotated("", (short) (KeySeed.value() ^ 0xffffab93));

        if (size == 0)
            Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();

        else if (size == 1) {

            Intent i = new Intent(intent);
            ResolveInfo resoleInfo = list.get(0);
            if (!startActivityWithGrants(resoleInfo.activityInfo, i, requestGallery))
                Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();

        } else {

            for (ResolveInfo resolveInfo : list) {

                Intent i = new Intent(intent);
                if (startActivityWithGrants(resolveInfo.activityInfo, i, requestGallery)) break;

            }

        }

    }

    /**
     * The positive button gets ConfirmClickListener12 and the negative button gets
     * DialogDismissListener9, both given this activity. The builder is stored in
     * removeLogoDialogBuilder before show is called.
     */
    private void showRemoveLogoDialog() {

        removeLogoDialogBuilder = new AlertDialog.Builder(this);
        removeLogoDialogBuilder.setTitle(getString(com.cyterex.apps.pingit.R.string.remove_your_logo));
        removeLogoDialogBuilder.setMessage(getString(com.cyterex.apps.pingit.R.string.remove_logo_msg));

        String positiveText;
        {
            short key = (short) (KeyTable.value() ^ 0x17dc);
            short salt = (short) (KeyTable.value() ^ 0x37fa);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                count++;
            }
            positiveText = new String(chars, 0, count);
        }

        removeLogoDialogBuilder.setPositiveButton(positiveText, new ConfirmClickListener12(this));

        String negativeText;
        {
            short key = (short) (KeyTable.value() ^ 0x69e1);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                count++;
            }
            negativeText = new String(chars, 0, count);
        }

        removeLogoDialogBuilder.setNegativeButton(negativeText, new DialogDismissListener9(this));
        removeLogoDialogBuilder.show();

    }

    /**
     * Prepares a temp image file, wraps it in a FileProvider Uri kept in cameraUri, and passes
     * that Uri as an extra. It then launches the first handler that starts, with requestCamera.
     * The external cache is cleared before the temp path is created, and a null path shows a toast
     * and stops.
     */
    private void openCamera() {

        Intent intent = new Intent(StringCipher.decodeMasked("", (short) (KeyMask.value() ^ 0x61a5)));
        AppUtils.clearExternalCache(this);
        String imagePath = ImageUtils.createTempImagePath(this);
        if (imagePath == null) {

            String noFileText;
            {
                short key = (short) (KeyMask.value() ^ 0x1aab);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                    count++;
                }
                noFileText = new String(chars, 0, count);
            }

            Toast.makeText(this, noFileText, Toast.LENGTH_LONG).show();
            return;
        }

        File photo = new File(imagePath);

        String authority;
        {
            short key = (short) (KeyMask.value() ^ 0x7fa6);
            short salt = (short) (KeyMask.value() ^ 0x3ab);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                count++;
            }
            authority = new String(chars, 0, count);
        }

        cameraUri = FileProvider.getUriForFile(this, authority, photo);
        intent.putExtra(StringCipher.decodeWithPair("", (short) (KeyTable.value() ^ 0x5888), (short) (KeyTable.value() ^ 0x6943)), cameraUri);

        // On these older levels the Uri is also attached as ClipData with read and write grant
        // flags, so the receiving app gets access through the intent itself.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

            intent.setClipData(ClipData.newRawUri("", cameraUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }

        String flagKey = StringCipher.decodeWithSeed("", (short) (KeyBase.value() ^ 0xffffb8eb), (short) (KeyBase.value() ^ 0xffffbaca));

        // handle the intent...
        try {

            // This intent has no data Uri, so startActivityWithGrants skips its explicit
            // grantUriPermission calls. The receiving app relies on the flags and ClipData set
            // here.
            intent.putExtra(flagKey, true);
            List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(intent, 0);
            final int size = list.size();
            String NO_APPS_AVAIL_TEXT = StringCipher.decodeWithSalt("", (short) (KeyBase.value() ^ 0xffffe1fc), (short) (KeyBase.value() ^ 0xffffd696));

            if (size == 0) {

                // no handler found - show error msg...
                Toast.makeText(this, NO_APPS_AVAIL_TEXT, Toast.LENGTH_SHORT).show();

            } else if (size == 1) {

                Intent i = new Intent(intent);
                ResolveInfo resoleInfo = list.get(0);
                if (!startActivityWithGrants(resoleInfo.activityInfo, i, requestCamera))
                    Toast.makeText(this, NO_APPS_AVAIL_TEXT, Toast.LENGTH_SHORT).show();

            } else {

                for (ResolveInfo resolveInfo : list) {

                    Intent i = new Intent(intent);
                    if (startActivityWithGrants(resolveInfo.activityInfo, i, requestCamera))
                        break;

                }

            }

        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is caught here; startActivityWithGrants already
            // catches failures of its own start.
            LogUtil.reportException(ex);
        }

    }

    /**
     * Reports the exception, then shows a fixed toast. Both permission checks route their
     * exceptions here.
     */
    private void showError(Exception ex) {

        LogUtil.reportException(ex);
        Toast.makeText(this, StringCipher.decodeShifted("", (short) (KeyBase.value() ^ 0xffffea1f)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Resolves the picked gallery item to a file path and checks that it is an image of at least
     * 200 by 200. It pre-compresses it with compressCapturedImage and, if that succeeds, sends the
     * original content Uri to startCropImage. The path comes from a one-column query, or when that
     * is blank, from a copy into a cache file or from the Uri's own path, depending on scheme and
     * authority. Small images and non-images get alerts, and errors, including a null data intent,
     * end in a toast.
     */
    private void handleImageResult(final Intent data) {

        String ERROR_MSG = StringCipher.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffe6ae), (short) (KeySeed.value() ^ 0xffffcee7));
        String FILE_SIZE_TAG = StringCipher.decodeWithPair("", (short) (KeyBase.value() ^ 0xfffff209), (short) (KeyBase.value() ^ 0xffffebbb));
        LogUtil.warning(screenName, StringCipher.decodeWithSeed("", (short) (KeyMask.value() ^ 0x990), (short) (KeyMask.value() ^ 0x76ab)));

        try {

            Uri uri = data.getData();

            String filemanagerstring, selectedImagePath;
            String[] proj = {StringCipher.decodeWithSalt("", (short) (KeySeed.value() ^ 0xffff9600), (short) (KeySeed.value() ^ 0xffffe98a))};

            Cursor cursor;

            cursor = getContentResolver().query(uri, proj, null, null, null);

            // A null cursor returns without any message to the user.
            if (cursor == null)
                return;

            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            filemanagerstring = cursor.getString(column_index);

            // The fallbacks apply only when the query gave a blank value and the Uri has an
            // authority. Otherwise the queried value is used as it is.
            if (AppUtils.hasAuthority(uri) && AppUtils.isBlank(filemanagerstring)) {

                if (StringCipher.decodeOffset("", (short) (KeyBase.value() ^ 0xffffc484)).equalsIgnoreCase(uri.getScheme())) {

                    final String uriAuth = uri.getAuthority();

                    // copy the image to a local file first
                    if (uriAuth.contains(StringCipher.decodeShifted("", (short) (KeyMask.value() ^ 0x2637)))) {

                        try {

                            File cacheFile = AppUtils.getCacheFileForUri(this, null, uri);
                            FileInputStream filestream = AppUtils.openUriStream(this, uri);

                            // The path is replaced only when the copy succeeds. An IOException is
                            // printed and the path keeps its blank value.
                            if (AppUtils.copyStreamToFile(filestream, cacheFile))
                                filemanagerstring = cacheFile.getAbsolutePath();

                            filestream.close();

                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }

                    }

                } else if (StringCipher.decodeMixed("", (short) (KeyBase.value() ^ 0xffffa404)).equalsIgnoreCase(uri.getScheme()))
                    filemanagerstring = uri.getPath();

            }

            // close cursor...
            cursor.close();
            selectedImagePath = filemanagerstring;
            // If the cursor returned null and no fallback replaced it, new File throws
            // NullPointerException, which the outer catch turns into the error toast.
            File file = new File(selectedImagePath);
            long size = file.length();

            LogUtil.info(screenName, StringCipher.decodeIndexed("", (short) (KeyMask.value() ^ 0x565c)) + selectedImagePath);

            String sizeLabel;
            {
                short key = (short) (KeyBase.value() ^ 0xffffdc9d);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                    count++;
                }
                sizeLabel = new String(chars, 0, count);
            }

            LogUtil.info(FILE_SIZE_TAG, sizeLabel + size);

            // cameraUri now points at the picked file, which compressCapturedImage reads next.
            cameraUri = Uri.fromFile(file);

            String pathLabel;
            {
                short key = (short) (KeyTable.value() ^ 0x41d3);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                    count++;
                }
                pathLabel = new String(chars, 0, count);
            }

            LogUtil.info(FILE_SIZE_TAG, pathLabel + selectedImagePath);

            String lengthLabel;
            {
                short key = (short) (KeyMask.value() ^ 0x2a8f);
                short salt = (short) (KeyMask.value() ^ 0x179f);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                    count++;
                }
                lengthLabel = new String(chars, 0, count);
            }

            LogUtil.info(FILE_SIZE_TAG, lengthLabel + file.length());

            if (ImageUtils.isJpegFile(selectedImagePath, null) || ImageUtils.isValidImage(selectedImagePath)) {

                // read the image size only...
                BitmapFactory.Options checkSize = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
                // a large image can be measured cheaply before any full decode.
                checkSize.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, checkSize);

                String widthLabel;
                {
                    short key = (short) (KeyTable.value() ^ 0x4174);
                    short salt = (short) (KeyTable.value() ^ 0x231d);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                        count++;
                    }
                    widthLabel = new String(chars, 0, count);
                }

                String heightLabel;
                {
                    short key = (short) (KeyMask.value() ^ 0x2971);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                        count++;
                    }
                    heightLabel = new String(chars, 0, count);
                }

                LogUtil.info(FILE_SIZE_TAG, widthLabel + checkSize.outWidth + heightLabel + checkSize.outHeight);

                // compressCapturedImage looks for the same 200-pixel minimum after subsampling, so
                // an image passing here can meet it once the sample size reaches 1.
                if (checkSize.outWidth >= 200 && checkSize.outHeight >= 200) {

                    // The crop step receives the original uri, not the compressed copy. A false
                    // return skips cropping.
                    if (compressCapturedImage())
                        startCropImage(uri);

                } else {

                    String tooSmallText;
                    {
                        short key = (short) (KeySeed.value() ^ 0xffffa1f4);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                            count++;
                        }
                        tooSmallText = new String(chars, 0, count);
                    }

                    showAlert("", tooSmallText, false, null);

                }

            } else {

                String alertTitle;
                {
                    short key = (short) (KeyMask.value() ^ 0x31d1);
                    short salt = (short) (KeyMask.value() ^ 0xb36);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                        count++;
                    }
                    alertTitle = new String(chars, 0, count);
                }

                String alertMessage;
                {
                    short key = (short) (KeyMask.value() ^ 0x4a99);
                    short salt = (short) (KeyMask.value() ^ 0x2f67);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                        count++;
                    }
                    alertMessage = new String(chars, 0, count);
                }

                showAlert(alertTitle, alertMessage, true, null);

            }

        } catch (OutOfMemoryError ome) {
            LogUtil.reportError(ome);
            Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(ex);

        }

    }

    /**
     * Makes a smaller JPEG copy of the image at cameraUri in secondaryLogoPath, returning true
     * only when that file is written. Files over 512000 bytes are decoded subsampled. The outer
     * loop lowers the sample size until the decoded image is at least 200 by 200, and the inner
     * loop lowers quality until the encoding is under MAX_UPLOAD_BYTES. Errors show a toast and
     * return false.
     */
    private boolean compressCapturedImage() {

        String ERROR_MSG = StringCipher.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffad3c), (short) (KeySeed.value() ^ 0xfffff5a6));

        String startText;
        {
            short key = (short) (KeySeed.value() ^ 0xffff9407);
            short salt = (short) (KeySeed.value() ^ 0xfffff230);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                count++;
            }
            startText = new String(chars, 0, count);
        }

        LogUtil.warning(screenName, startText);
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {

            long fileSize = new File(cameraUri.getPath()).length();

            String TAG;
            {
                short key = (short) (KeyBase.value() ^ 0xffffbb85);
                short salt = (short) (KeyBase.value() ^ 0xffffb748);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                    count++;
                }
                TAG = new String(chars, 0, count);
            }

            if (fileSize > 512000) {

                // One step per whole 1048576 bytes, plus two. 3,500,000 bytes gives 3 + 2 = 5, and
                // 600,000 bytes gives 0 + 2 = 2.
                int sampleSize = ((int) (fileSize / 1048576)) + 2;

                if (sampleSize > 1) {

                    LogUtil.info(TAG, StringCipher.decodeWithSalt("", (short) (KeyTable.value() ^ 0x40c5), (short) (KeyTable.value() ^ 0x3138)) + sampleSize);
                    options.inSampleSize = sampleSize;

                }

            }

            while (true) {

                // Decoding with a sample size fills outWidth and outHeight with the subsampled
                // size, which the check below tests. A null decode result makes bmp.get() null,
                // and the compress call then throws into the catch.
                WeakReference<Bitmap> bmp = new WeakReference<>(BitmapFactory.decodeFile(cameraUri.getPath(), options));

                String heightLabel;
                {
                    short key = (short) (KeyMask.value() ^ 0x4b12);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                        count++;
                    }
                    heightLabel = new String(chars, 0, count);
                }

                String sampleLabel;
                {
                    short key = (short) (KeyMask.value() ^ 0x7273);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                        count++;
                    }
                    sampleLabel = new String(chars, 0, count);
                }

                LogUtil.info(TAG, StringCipher.decodeOffset("", (short) (KeyMask.value() ^ 0x7890)) + options.outWidth + heightLabel + options.outHeight + sampleLabel + options.inSampleSize);

                // Decremented before the size check, so a retry decodes with one less. Values of 1
                // or below decode at full size, which handleImageResult has already found to be at
                // least 200 by 200.
                options.inSampleSize--;

                if (options.outWidth < 200 || options.outHeight < 200)
                    continue;

                int compression = ConfigValues3.JPEG_QUALITY;
                int compActual = 0;

                while (true) {

                    ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                    compression = updateProgress(compActual, compression);

                    String qualityLabel;
                    {
                        short key = (short) (KeyTable.value() ^ 0x11e8);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                            count++;
                        }
                        qualityLabel = new String(chars, 0, count);
                    }

                    LogUtil.info(TAG, qualityLabel + compression);

                    // A failed encode leaves the inner loop, and the method logs and returns
                    // false.
                    if (!bmp.get().compress(Bitmap.CompressFormat.JPEG, compression, buffer))
                        break;

                    LogUtil.info(TAG, StringCipher.decodeMasked("", (short) (KeyMask.value() ^ 0x1ce5)));
                    compActual = buffer.size();

                    String sizeLabel;
                    {
                        short key = (short) (KeyBase.value() ^ 0xffffc232);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                            count++;
                        }
                        sizeLabel = new String(chars, 0, count);
                    }

                    LogUtil.info(TAG, sizeLabel + compActual);

                    // If the result is over the limit, a new pass encodes the same bitmap at the
                    // lower quality that updateProgress computes from this size.
                    if (compActual >= ConfigValues3.MAX_UPLOAD_BYTES)
                        continue;

                    LogUtil.info(TAG, StringCipher.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffe0fd), (short) (KeySeed.value() ^ 0xffffbb86)) + buffer.size());

                    secondaryLogoPath = getFilesDir().getPath() + File.separator
                            + StringCipher.decodeWithPair("", (short) (KeyTable.value() ^ 0x3e0b), (short) (KeyTable.value() ^ 0x1ab9))
                            + File.separator
                            + StringCipher.decodeWithSeed("", (short) (KeyTable.value() ^ 0x6bd1), (short) (KeyTable.value() ^ 0x6026));
                    File file = new File(secondaryLogoPath);

                    if (file.exists())
                        file.delete();
                    else
                        file.getParentFile().mkdirs();

                    // Only a created file counts as success. If createNewFile returns false, the
                    // method logs and returns false without writing.
                    if (file.createNewFile()) {

                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] bytes = buffer.toByteArray();
                        fos.write(bytes);
                        LogUtil.info(TAG, StringCipher.decodeWithSalt("", (short) (KeyBase.value() ^ 0xfffff2a2), (short) (KeyBase.value() ^ 0xffffb280)) + bytes.length / 1024);
                        fos.close();
                        buffer.close();

                        // clear() drops only the weak reference; the bitmap itself is left to the
                        // garbage collector.
                        bmp.clear();

                        System.gc();
                        return true;

                    }

                    LogUtil.info(TAG, StringCipher.decodeOffset("", (short) (KeyTable.value() ^ 0x5318)));
                    return false;

                }

                String failedText;
                {
                    short key = (short) (KeyMask.value() ^ 0xaf);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                        count++;
                    }
                    failedText = new String(chars, 0, count);
                }

                LogUtil.info(TAG, failedText);
                return false;

            }

        } catch (OutOfMemoryError oome) {

            LogUtil.reportError(oome);
            Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();
            return false;

        } catch (Exception ex) {

            LogUtil.reportException(ex);
            Toast.makeText(this, ERROR_MSG, Toast.LENGTH_SHORT).show();
            return false;

        }

    }

    /**
     * Returns the next JPEG quality based on the last encoded size. Below the target it returns
     * compression unchanged. At or above the target, dif is the target as a whole percentage of
     * the size plus one, and quality falls by two thirds of 100 minus dif, plus one. At twice the
     * target, dif = 50 + 1 = 51 and the drop is 49 * 2 / 3 + 1 = 32 + 1 = 33. At exactly the
     * target, dif = 101, (-1) * 2 / 3 truncates to 0, and the drop is 1.
     */
    private int updateProgress(long bytes, int compression) {

        final int targetSize = ConfigValues3.MAX_UPLOAD_BYTES;

        String bytesLabel;
        {
            short key = (short) (KeySeed.value() ^ 0xffff8095);
            short salt = (short) (KeySeed.value() ^ 0xfffff39a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                count++;
            }
            bytesLabel = new String(chars, 0, count);
        }

        String targetLabel;
        {
            short key = (short) (KeySeed.value() ^ 0xffffebe8);
            short salt = (short) (KeySeed.value() ^ 0xffffde39);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            targetLabel = new String(chars, 0, count);
        }

        String message = bytesLabel + bytes + targetLabel + targetSize;

        String TAG;
        {
            short key = (short) (KeyBase.value() ^ 0xffffed6c);
            short salt = (short) (KeyBase.value() ^ 0xffffbd5e);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                count++;
            }
            TAG = new String(chars, 0, count);
        }

        LogUtil.info(TAG, message);

        // determine ratio
        if (bytes >= targetSize) {

            // The float division keeps a ratio below 1 from truncating to 0 before it is scaled to
            // a percentage.
            int dif = ((int) ((targetSize / (float) bytes) * 100));
            dif += 1;

            LogUtil.info(TAG, StringCipher.decodeOffset("", (short) (KeyBase.value() ^ 0xffff97ef)) + dif);
            compression -= (((100 - dif) * 2 / 3) + 1); // lower the quality by two thirds of the excess percentage, plus one

        }

        return compression;

    }

    /**
     * Builds a two-item dialog, camera first and gallery second, and keeps it in pickerDialog
     * without showing it.
     */
    private void showPickerDialog() {

        LogUtil.warning(screenName, StringCipher.decodeWithPair("", (short) (KeySeed.value() ^ 0xffff8d15), (short) (KeySeed.value() ^ 0xffffbc06)));
        final String[] items = new String[]{getString(com.cyterex.apps.pingit.R.string.take_from_camera), getString(com.cyterex.apps.pingit.R.string.select_from_gallery)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        String title;
        {
            short key = (short) (KeyBase.value() ^ 0xffffdbe6);
            short salt = (short) (KeyBase.value() ^ 0xffffcb2d);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            title = new String(chars, 0, count);
        }

        builder.setTitle(title);
        builder.setAdapter(adapter, (dialog, which) -> {

            // Item 0 runs the camera check; item 1 and any other index run the gallery check.
            switch (which) {

                case 0:
                    checkCameraPermissions();
                    break;
                case 1:
                default:
                    checkGalleryPermissions();
                    break;

            }

        });

        pickerDialog = builder.create();

    }

    /**
     * Given bytes, shows them as a rounded logo over its background; given null, shows the
     * add-photo placeholder and hides the background. The header text and remove link then follow
     * hasLogo, so callers set hasLogo first.
     */
    private void showLogo(byte[] data) {

        if (data != null) {

            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(this.getResources(), bmp);
            // A radius of half the longer side turns a square image into a circle: a 640 by 640
            // logo gets radius 320.
            dr.setCornerRadius(Math.max(bmp.getWidth(), bmp.getHeight()) / 2.0f);
            addLogoImage.setImageDrawable(dr);

            logoBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoBackground.setVisibility(View.VISIBLE);

        } else {

            addLogoImage.setImageDrawable(this.getResources().getDrawable(com.cyterex.apps.pingit.R.drawable.img_add_photo));
            logoBackground.setVisibility(View.GONE);

        }

        if (hasLogo) {

            changeLogoText.setText(getString(com.cyterex.apps.pingit.R.string.change_your_logo));
            removeLogoText.setVisibility(View.VISIBLE);

        } else {

            changeLogoText.setText(getString(com.cyterex.apps.pingit.R.string.customize_logo_header));
            removeLogoText.setVisibility(View.GONE);

        }

    }

    /**
     * Runs only for a non-empty list. Each switch is checked exactly when the list contains its
     * option string, so an option missing from the list unchecks its switch.
     */
    private void setCheckboxStates(ArrayList<String> transactions) {

        if (transactions != null && transactions.size() > 0) {

            if (transactions.contains(StringCipher.decodeMixed("", (short) (KeyTable.value() ^ 0x18f7)))) cashPaymentsCheck.setChecked(true);
            else cashPaymentsCheck.setChecked(false);

            if (transactions.contains(StringCipher.decodeIndexed("", (short) (KeyMask.value() ^ 0x362e)))) acceptChequesCheck.setChecked(true);
            else acceptChequesCheck.setChecked(false);

        }

    }

    /**
     * Tints the swatch's background drawable with SRC_ATOP, so the colour covers only the
     * drawable's opaque pixels. Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and
     * throws IllegalArgumentException otherwise.
     */
    private void applyColour(String hexVal) {

        Drawable coloredMarker = colourImage.getBackground();
        coloredMarker.setColorFilter(Color.parseColor(hexVal), PorterDuff.Mode.SRC_ATOP);
        colourImage.setBackground(coloredMarker);
        colourImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }

    /**
     * Each switch is visible exactly when the list contains its option. A switch whose option is
     * missing is set to GONE, so it takes no space in the layout.
     */
    private void setVisibilities(ArrayList<String> transactions) {

        if (transactions.contains(StringCipher.decodeOffset("", (short) (KeyTable.value() ^ 0x9e2)))) cashPaymentsCheck.setVisibility(View.VISIBLE);
        else cashPaymentsCheck.setVisibility(View.GONE);

        String chequesOption;
        {
            short key = (short) (KeySeed.value() ^ 0xffffc117);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                count++;
            }
            chequesOption = new String(chars, 0, count);
        }

        if (transactions.contains(chequesOption)) acceptChequesCheck.setVisibility(View.VISIBLE);
        else acceptChequesCheck.setVisibility(View.GONE);

    }

    /**
     * Prefers logo bytes stored in params. Without them, it downloads from the stored URL when
     * that URL is not blank, showing a progress dialog; with neither bytes nor URL it shows
     * nothing.
     */
    private void loadSavedLogo() {

        String logoParam;
        {
            short key = (short) (KeyBase.value() ^ 0xffffc965);
            short salt = (short) (KeyBase.value() ^ 0xffffaa26);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            logoParam = new String(chars, 0, count);
        }

        // get the saved logo and the logo URL
        logoData = (byte[]) params.get(logoParam);
        currentLogoUrl = (String) params.get(StringCipher.decodeWithSalt("", (short) (KeySeed.value() ^ 0xffffb068), (short) (KeySeed.value() ^ 0xffff82a0)));

        // no logo saved yet, so download it
        if (logoData == null) {

            if (!AppUtils.isBlank(currentLogoUrl)) {

                showProgressDialog("", getString(com.cyterex.apps.pingit.R.string.download_logo_msg), false);

                String downloadAction;
                {
                    short key = (short) (KeyMask.value() ^ 0x5bf5);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                        count++;
                    }
                    downloadAction = new String(chars, 0, count);
                }

                ActionDispatcher2.forActivity(this).dispatch(downloadAction, this, currentLogoUrl);

            }

        } else {

            // else shows the saved logo
            hasLogo = true;
            showLogo(logoData);
            savedLogoBytes = logoData;

        }

    }

    /**
     * Starts intend explicitly at the given activity, for a result with REQUEST_CODE.
     * markExternalLaunch runs before the start, so launchingExternal is already set when this
     * activity loses focus. When the intent has a data Uri, read and write access to it and to a
     * Uri taken from an extra is granted to the target package. Any exception returns false, which
     * lets the callers' loops move on to the next candidate.
     */
    private boolean startActivityWithGrants(ActivityInfo info, Intent intend, int REQUEST_CODE) {

        Intent i = new Intent(intend);

        String nameLabel;
        {
            short key = (short) (KeyTable.value() ^ 0x597d);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                count++;
            }
            nameLabel = new String(chars, 0, count);
        }

        String flagsLabel;
        {
            short key = (short) (KeyBase.value() ^ 0xffffd603);
            short salt = (short) (KeyBase.value() ^ 0xffffd21e);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                count++;
            }
            flagsLabel = new String(chars, 0, count);
        }

        String message = REQUEST_CODE + nameLabel + info.name + StringCipher.decodeRotated("", (short) (KeyTable.value() ^ 0x1ac5)) + info.packageName + flagsLabel + info.flags;

        String TAG;
        {
            short key = (short) (KeyMask.value() ^ 0x5685);
            short salt = (short) (KeyMask.value() ^ 0x5fc3);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                count++;
            }
            TAG = new String(chars, 0, count);
        }

        LogUtil.info(TAG, message);

        try {

            // An explicit component skips resolution and sends the intent to this one activity.
            i.setComponent(new ComponentName(info.packageName, info.name));

            // set the global flag
            markExternalLaunch(info);

            if (intend.getData() != null) {
                grantUriPermission(info.packageName, intend.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                grantUriPermission(info.packageName, (Uri) intend.getParcelableExtra(StringCipher.decodeWithSeed("", (short) (KeyBase.value() ^ 0xffff94ca), (short) (KeyBase.value() ^ 0xffffb103))), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivityForResult(i, REQUEST_CODE);
            return true;

        } catch (Exception ex) {
            LogUtil.reportException(ex);
            return false;
        }

    }

    /**
     * Records that an external app is open. It sets launchingExternal and a params flag, and
     * starts a ReloadTask after a delay. It points ActivityGuard at the target package when info
     * is not null and starts the guard with 20000 ms. clearExternalLaunch resets the flag and
     * cancels the ReloadTask and the guard.
     */
    private void markExternalLaunch(ActivityInfo info) {

        launchingExternal = true;

        String launchFlag;
        {
            short key = (short) (KeyMask.value() ^ 0x2b73);
            short salt = (short) (KeyMask.value() ^ 0x2d0b);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) + salt);
                count++;
            }
            launchFlag = new String(chars, 0, count);
        }

        params.put(launchFlag, true);
        ReloadTask rt = ReloadTask.obtain(this);

        String delayKey;
        {
            short key = (short) (KeyBase.value() ^ 0xffffecbc);
            short salt = (short) (KeyBase.value() ^ 0xffffac4b);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            delayKey = new String(chars, 0, count);
        }

        // The configured value is multiplied by 1000, so a value of 160 gives a delay argument of
        // 160000.
        rt.startWithDelay(ConfigLookup.readAdjustedValue(delayKey, 160) * 1000);

        if (info != null)
            ActivityGuard.getInstance(this).setTargetPackage(info.packageName);
        ActivityGuard.getInstance(this).startWithDelay(20000L);

    }

    /**
     * Called at the start of each RESULT_OK branch for the gallery, camera and crop requests in
     * onActivityResult, before the result is processed.
     */
    private void clearExternalLaunch() {

        launchingExternal = false;
        params.put(StringCipher.decodeWithSalt("", (short) (KeyMask.value() ^ 0x2e59), (short) (KeyMask.value() ^ 0x4613)), false);
        ReloadTask.obtain(this).cancel();
        ActivityGuard.getInstance(this).cancel();
        System.gc();

    }

    /**
     * Builds the transactions list saved with the invoice. Two fixed options come first, then the
     * option for cashPaymentsCheck if it is on, then the option for acceptChequesCheck if it is
     * on. With both switches on the list has four entries; with neither, it has two.
     */
    private ArrayList<String> getSelectedOptions() {

        // gather the selected checkboxes...
        ArrayList<String> transactions = new ArrayList<>();

        String firstOption;
        {
            short key = (short) (KeySeed.value() ^ 0xffffaa3a);
            short salt = (short) (KeySeed.value() ^ 0xffffb5c8);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                count++;
            }
            firstOption = new String(chars, 0, count);
        }

        transactions.add(firstOption);

        String secondOption;
        {
            short key = (short) (KeyTable.value() ^ 0x1236);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                count++;
            }
            secondOption = new String(chars, 0, count);
        }

        transactions.add(secondOption);

        if (cashPaymentsCheck.isChecked()) transactions.add(StringCipher.decodeShifted("", (short) (KeyTable.value() ^ 0x6a39)));

        if (acceptChequesCheck.isChecked()) {

            String chequesOption;
            {
                short key = (short) (KeyMask.value() ^ 0x5cbf);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                    count++;
                }
                chequesOption = new String(chars, 0, count);
            }

            transactions.add(chequesOption);

        }

        return transactions;

    }

    /**
     * Looks up the views, then builds twelve AccountInfo6 entries from matching positions of
     * fieldKeys and fieldLabels and stores the list in params. Both arrays have twelve slots and
     * the loop runs over fieldLabels.length, so a change to one array's size must be matched in
     * the other.
     */
    private void bindViews() {

        colourText = (TextView) findViewById(com.cyterex.apps.pingit.R.id.tvColour);
        checkDetailsText = (TextView) findViewById(com.cyterex.apps.pingit.R.id.tvCheckDetails);
        changeLogoText = (TextView) findViewById(com.cyterex.apps.pingit.R.id.tvChangeLogo);
        removeLogoText = (TextView) findViewById(com.cyterex.apps.pingit.R.id.tvRemoveLogo);

        colourImage = (ImageView) findViewById(com.cyterex.apps.pingit.R.id.ivColour);
        colourLayout = (RelativeLayout) findViewById(com.cyterex.apps.pingit.R.id.colourlayout);

        cashPaymentsCheck = (AccessibleSwitch) findViewById(com.cyterex.apps.pingit.R.id.csCashPayments);
        acceptChequesCheck = (AccessibleSwitch) findViewById(com.cyterex.apps.pingit.R.id.csAcceptCheques);

        addLogoImage = (ImageView) findViewById(com.cyterex.apps.pingit.R.id.addLogo);
        logoBackground = (ImageView) findViewById(com.cyterex.apps.pingit.R.id.imageLogoBg);
        previewButton = (Button) findViewById(com.cyterex.apps.pingit.R.id.btnPreview);
        companyLogoLayout = (RelativeLayout) findViewById(com.cyterex.apps.pingit.R.id.companyLogoll);

        fieldLabels = new String[12];
        fieldLabels[0] = StringCipher.decodeMixed("", (short) (KeyBase.value() ^ 0xffffb052));
        fieldLabels[1] = StringCipher.decodeIndexed("", (short) (KeyMask.value() ^ 0x2002));
        fieldLabels[2] = StringCipher.decodeMasked("", (short) (KeyTable.value() ^ 0xb21));
        fieldLabels[3] = StringCipher.decodeRotated("", (short) (KeySeed.value() ^ 0xffff94b4));
        fieldLabels[4] = StringCipher.decodeWithKeys("", (short) (KeyBase.value() ^ 0xffffd8a7), (short) (KeyBase.value() ^ 0xffffe914));
        fieldLabels[5] = StringCipher.decodeWithPair("", (short) (KeySeed.value() ^ 0xffffffbe), (short) (KeySeed.value() ^ 0xffffe358));
        {
            short key = (short) (KeyTable.value() ^ 0x44f0);
            short salt = (short) (KeyTable.value() ^ 0x4686);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            fieldLabels[6] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeyTable.value() ^ 0x47bd);
            short salt = (short) (KeyTable.value() ^ 0x20a4);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                count++;
            }
            fieldLabels[7] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeySeed.value() ^ 0xffffe2b9);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                count++;
            }
            fieldLabels[8] = new String(chars, 0, count);
        }
        fieldLabels[9] = StringCipher.decodeShifted("", (short) (KeyMask.value() ^ 0x7cdf));
        fieldLabels[10] = StringCipher.decodeMixed("", (short) (KeySeed.value() ^ 0xffffb5ff));
        fieldLabels[11] = StringCipher.decodeIndexed("", (short) (KeyMask.value() ^ 0x2869));

        fieldKeys = new String[12];
        {
            short key = (short) (KeyBase.value() ^ 0xffffccaf);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count));
                count++;
            }
            fieldKeys[0] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeyMask.value() ^ 0x2a42);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                count++;
            }
            fieldKeys[1] = new String(chars, 0, count);
        }
        fieldKeys[2] = StringCipher.decodeWithKeys("", (short) (KeyTable.value() ^ 0x59e1), (short) (KeyTable.value() ^ 0x1d41));
        fieldKeys[3] = StringCipher.decodeWithPair("", (short) (KeySeed.value() ^ 0xffffaba0), (short) (KeySeed.value() ^ 0xffffc593));
        {
            short key = (short) (KeyMask.value() ^ 0x243b);
            short salt = (short) (KeyMask.value() ^ 0x6955);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) + salt);
                count++;
            }
            fieldKeys[4] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeySeed.value() ^ 0xffff94af);
            short salt = (short) (KeySeed.value() ^ 0xffffc6c7);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch) - salt);
                count++;
            }
            fieldKeys[5] = new String(chars, 0, count);
        }
        fieldKeys[6] = StringCipher.decodeOffset("", (short) (KeyMask.value() ^ 0x4b00));
        {
            short key = (short) (KeySeed.value() ^ 0xffff8332);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
                count++;
            }
            fieldKeys[7] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeySeed.value() ^ 0xffffd59c);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
                count++;
            }
            fieldKeys[8] = new String(chars, 0, count);
        }
        {
            short key = (short) (KeySeed.value() ^ 0xffff904e);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + count + codec.toValue(ch));
                count++;
            }
            fieldKeys[9] = new String(chars, 0, count);
        }
        fieldKeys[10] = StringCipher.decodeMasked("", (short) (KeyMask.value() ^ 0x43c3));
        {
            short key = (short) (KeyBase.value() ^ 0xffff8a35);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(key + key + count + codec.toValue(ch));
                count++;
            }
            fieldKeys[11] = new String(chars, 0, count);
        }

        // fieldKeys[i] goes first and fieldLabels[i] second into each entry, and the list order
        // follows the array order.
        for (int i = 0; i < fieldLabels.length; i++) {

            selectedField = new AccountInfo6(fieldKeys[i], fieldLabels[i]);
            fields.add(selectedField);

        }

        String fieldsParam;
        {
            short key = (short) (KeyBase.value() ^ 0xffff9ed4);
            short salt = (short) (KeyBase.value() ^ 0xffffdcab);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + count) - salt);
                count++;
            }
            fieldsParam = new String(chars, 0, count);
        }

        // The list object itself goes into params, so any later change to fields is visible there
        // too.
        params.put(fieldsParam, fields);

    }

    /**
     * The logo picker listeners are attached only when AppUtils.isFeatureEnabled() is true; the
     * remove link is wired either way.
     */
    private void bindClickListeners() {

        checkDetailsText.setOnClickListener(helpClickListener);

        colourLayout.setOnClickListener(colourClickListener);

        previewButton.setOnClickListener(saveClickListener);

        if (AppUtils.isFeatureEnabled()) {
            changeLogoText.setOnClickListener(pickLogoClickListener);
            addLogoImage.setOnClickListener(pickLogoClickListener);
        }

        removeLogoText.setOnClickListener(removeLogoClickListener);

    }

    /**
     * Uses request code 9, which onActivityResult matches together with result code 9.
     */
    private View.OnClickListener colourClickListener = v -> startActivityForResult(new Intent(this, AccentColorActivity.class), 9);

    private View.OnClickListener helpClickListener = v -> startActivity(new Intent(this, VatDetailsActivity.class));

    /**
     * The preview button's save. Unlike onBackPressed, it sets returnToPreview, so the save
     * response opens the preview instead of closing the screen.
     */
    private View.OnClickListener saveClickListener = v -> {

        // add the selected options to the list
        invoice.setTransactions(getSelectedOptions());

        String invoiceParam;
        {
            short key = (short) (KeyTable.value() ^ 0x7c27);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
                count++;
            }
            invoiceParam = new String(chars, 0, count);
        }

        // put the object in the params
        params.put(invoiceParam, invoice);
        // Set before the dispatch, so the flag is already in place when the save response arrives.
        returnToPreview = true;

        prepareSave();

        ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodeShifted("", (short) (KeyTable.value() ^ 0x2381)), this, invoice);

    };

    /**
     * Built at construction time, like the other listener fields, with this activity passed in.
     */
    private View.OnClickListener pickLogoClickListener = new ExportClickListener(this);

    /**
     * Builds and shows a new confirmation dialog on each click.
     */
    private View.OnClickListener removeLogoClickListener = v -> showRemoveLogoDialog();


}
