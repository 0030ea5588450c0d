/*
 * Runs a soft keyboard that lets the user send money without leaving another app. The user picks a
 * recent recipient or a contact, types an amount on an amount keypad and enters a passcode.
 * Summary text is written into the host editor through the InputConnection as this goes on.
 * onCreateInputView builds the view tree, binds every panel, reads the application's feature flags
 * and chooses a payment setup, a locked-device notice or a disabled notice. Every screen change
 * only toggles the visibility of panels (amount, passcode, review, error, top-up, progress,
 * success), and onStartInputView returns to the main screen each time an editor starts input.
 * Keypad input arrives through onError (append) and onCancel (remove), onContinuePressed moves on
 * to the passcode, and appendTo hands the passcode to TipController.
 */
package app.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

public class AmountKeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener, View.OnClickListener, BufferWriter, ContinueCallback {
    /**
     * Static, so a single panel reference is shared by every instance of the service; it is
     * reassigned each time onCreateInputView inflates the layout.
     */
    private static RelativeLayout recentsPanel;
    private ImageButton closeButton;
    private IBinder windowToken;
    private RecyclerView contactsList;
    private ImageView passcodePhoto;
    private ImageView payEntryAvatar;
    private Button switchKeyboardButton;
    private String recipientName;
    private RelativeLayout timeoutWarning;
    /**
     * Created at the end of onCreateInputView on the thread that inflates the view; postOnHandler
     * uses it, so it is null until the first inflation.
     */
    private Handler handler;
    private TextView payEntryInitials;
    private RelativeLayout amountField;
    private TextView payEntryPhone;
    private ImageView progressPhoto;
    /**
     * Supplies the handler fee used by the top-up button; set from the feature flags in
     * onCreateInputView or through setKeyboardModel, and must be non-null before top-up is
     * pressed.
     */
    private ProfileData keyboardModel;
    private ImageButton backButton;
    private TextView recipientLabel;
    private TextView amountError;
    /**
     * Copy of the passcode buffer passed to appendTo; it keeps those characters until the next
     * appendTo call replaces the array.
     */
    private char[] typedChars;
    private RelativeLayout errorPanel;
    /**
     * Created or refreshed by populateTransferRequest; showSuccessScreen reads its name and shared
     * flag, so it must be filled before the success screen is shown.
     */
    private ProfileSettings2 transferRequest;
    private RelativeLayout passcodeField;
    private Button errorButton;
    private KeyguardManager keyguardManager;
    private TextView reviewMessage;
    private TextView amountValue;
    private ImageView reviewPhoto;
    private RelativeLayout topUpPanel;
    private LinearLayout recentsContainer;
    private TouchLogLayout parentLayout;
    private RelativeLayout splashPanel;
    private StickyScrollView scrollView;
    private InputConnection inputConnection;
    private ImageButton reviewBackButton;
    private TextView reviewPhone;
    private TextView amountValidation;
    private TextView keyboardDisabledText;
    private TextView progressText;
    private ImageView payPhoto;
    /**
     * Timer for the session timeout warning; startTimeoutTimer creates a new one on each call and
     * the warning's click handler cancels it.
     */
    private Timer timeoutTimer;
    private RelativeLayout mainScreen;
    private PasscodeKeypadView passcodeKeypad;
    private TextView payEntryName;
    private RelativeLayout disabledPanel;
    private Beneficiary selectedContact;
    private TextView errorMessage;
    private RelativeLayout reviewPanel;
    /**
     * Created in onCreateInputView except on a locked device; updateContactAdapter opens it for
     * reading and resolveKeyboardType reads values from it.
     */
    private RecordStore contactLoader;
    private Button spareButton;
    private ProgressBar progressBar;
    private AmountKeypad amountKeypad;
    private RelativeLayout successPanel;
    private TextView reviewName;
    private ImageButton topUpBackButton;
    private TextView reviewAmount;
    private Button topUpButton;
    /**
     * Seed string whose trailing digits choose the colour of the initial avatar in
     * showReviewScreenFor; it must be set before that screen opens without a photo.
     */
    private String avatarSeed;
    private TextView personalGreeting;
    private RelativeLayout switchKeyboardPanel;
    private TextView initialsThumbnail;
    private RelativeLayout progressPanel;
    /**
     * Created in onCreateInputView and paused and cleared at the start of the next inflation; the
     * payment dispatch and the passcode submission are both tied to it.
     */
    private KeyboardReceiveActivity keyboardReceiver;
    private LinearLayout sendMessageInfo;
    /**
     * Loads contact photos for the recents row; it stays null if its constructor throws
     * SecurityException or the device is locked during inflation.
     */
    private ContactReader avatarLoader;
    private Button confirmButton;
    /**
     * Application context kept across inflations; onCreateInputView assigns it only when it is
     * still null.
     */
    private Context appContext;
    private TextView switchKeyboardText;
    private ImageView avatarImage;
    private Button payButton;
    private String payeeName;
    private TextView errorCode;
    private SharedPreferences prefs;
    private TextView contactsLabel;
    /**
     * Set from getApplication() in onCreateInputView; refreshSession, startSessionLoad and
     * startTimeoutTimer use it, so they need an inflated view first.
     */
    private MainApplication2 application = null;
    private SessionConfig3 sessionConfig = null;
    /**
     * Map taken from the application in onCreateInputView; keyed lookups decide the
     * switch-keyboard panel, supply the keyboard model and give the value sent with the passcode.
     * Boolean entries are unboxed by cast, so a missing or non-Boolean value behind a present key
     * throws.
     */
    private HashMap<Object, Object> featureFlags = null;
    /**
     * Backing list handed to the contact adapter; updateContactAdapter clears and refills it in
     * place, so the same list object stays bound to the adapter.
     */
    private ArrayList<ReadyCheck> contactItems = new ArrayList<>();
    private ContactListAdapter4 contactAdapter = null;
    /**
     * Beneficiaries that the stored recent-recipient hashes are matched against; while it is null,
     * refreshRecentRecipients shows no recents.
     */
    private ArrayList<Beneficiary> contacts = null;
    /**
     * Empty until a recipient is chosen; it is hashed into the recents list and sent as the phone
     * in the payment request.
     */
    private String recipientPhone = "";
    /**
     * Default note from StringDecryptor; setPaymentNote replaces it, and the current value goes
     * into every payment request.
     */
    private String paymentNote = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xFFFFA8BC), (short) (RandomSource.nextInt() ^ 0xFFFFF88B));
    private String currencyCode;
    private Bitmap recipientAvatar;
    /**
     * Amount built one key at a time; resetToMain and clearAmount set it back to empty, and
     * onContinuePressed replaces it with its formatted form.
     */
    private String typedAmount;
    /**
     * Regular expression that updateAmountText tests against typedAmount with Pattern.matches,
     * which requires a match of the whole string.
     */
    private String amountPattern;
    /**
     * Read and written only through the static accessors in this class.
     */
    private ServerResponse pendingRequest;
    private String sendPrefix;
    /**
     * Set to true when the enabling preference is missing or false; nothing in this class sets it
     * back to false after construction.
     */
    private boolean keyboardDisabled;
    /**
     * Set by showError for one error code and consumed by handleErrorAction, which clears it
     * before reloading the keyboard state.
     */
    private boolean reloadPending;
    /**
     * Gate for onConfigurationChanged; resetToMain, handleErrorAction and the close button set it
     * to true, and setReady can write it.
     */
    private boolean isReady;
    /**
     * Set by showError for another error code; handleErrorAction clears it and launches another
     * app's main activity.
     */
    private boolean openAppPending;
    /**
     * Package of the editor currently using the keyboard; it is compared with this app's package
     * to decide whether the switch-keyboard panel is shown.
     */
    private String inputPackageName;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Passed to HeartbeatTimer when the user taps the timeout warning, so session timer events
     * call back into this service.
     */
    private Action sessionListener;

    /**
     * Derives currencyCode, amountPattern and sendPrefix by mapping each code point of a source
     * string through CharMapper, shifted by a key and by the character's index. It then sets
     * default flags, with isReady true so configuration changes can be handled as soon as the
     * input view is shown.
     */
    public AmountKeyboardService() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFBC99);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + key + count));
            count++;
        }
        this.currencyCode = new String(codes, 0, count);
        this.recipientAvatar = null;
        this.typedAmount = "";
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA3EC);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes2[count2] = mapper.fromIndex(key2 + key2 + key2 + count2 + mapper.toIndex(point));
            count2++;
        }
        this.amountPattern = new String(codes2, 0, count2);
        this.pendingRequest = null;
        short key3 = (short) (RandomSource.nextInt() ^ 0xFFFFCB90);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes3[count3] = mapper.fromIndex(mapper.toIndex(point) - (key3 + key3 + count3));
            count3++;
        }
        this.sendPrefix = new String(codes3, 0, count3);
        this.keyboardDisabled = false;
        this.reloadPending = false;
        this.isReady = true;
        this.openAppPending = false;
        this.inputPackageName = "";
        this.itemClickListener = new SearchItemClickListener(this);
        this.sessionListener = new SubmitAction(this);
    }

    /**
     * From here on, the static accessors let objects that hold a service reference read or write
     * its private fields and call its private methods; each setter returns the value it stored.
     */
    public static String getRecipientName(AmountKeyboardService service) {
        return service.recipientName;
    }

    public static void startTimeoutTimerFor(AmountKeyboardService service) {
        service.startTimeoutTimer();
    }

    public static String setPaymentNote(AmountKeyboardService service, String paymentNote) {
        service.paymentNote = paymentNote;
        return paymentNote;
    }

    public static void saveRecentRecipient(AmountKeyboardService service) {
        service.saveRecentRecipientNow();
    }

    public static String getPayeeName(AmountKeyboardService service) {
        return service.payeeName;
    }

    public static void showReviewScreen(AmountKeyboardService service) {
        service.showReviewScreen();
    }

    public static TextView getReviewMessage(AmountKeyboardService service) {
        return service.reviewMessage;
    }

    public static ContactListAdapter4 getContactAdapter(AmountKeyboardService service) {
        return service.contactAdapter;
    }

    public static char[] getTypedChars(AmountKeyboardService service) {
        return service.typedChars;
    }

    public static ArrayList<Beneficiary> getContacts(AmountKeyboardService service) {
        return service.contacts;
    }

    public static void callUpdateContactAdapter(AmountKeyboardService service, List list) {
        service.updateContactAdapter(list);
    }

    public static String setRecipientName(AmountKeyboardService service, String name) {
        service.recipientName = name;
        return name;
    }

    public static void resetToMainScreen(AmountKeyboardService service) {
        service.resetToMain();
    }

    public static String getCurrencyCode(AmountKeyboardService service) {
        return service.currencyCode;
    }

    /**
     * Delegates to showReviewScreenFor, which fills the amount-entry header for the chosen
     * recipient.
     */
    public static void showAmountScreenFor(AmountKeyboardService service) {
        service.showReviewScreenFor();
    }

    public static Beneficiary setSelectedContact(AmountKeyboardService service, Beneficiary contact) {
        service.selectedContact = contact;
        return contact;
    }

    public static ArrayList setContacts(AmountKeyboardService service, ArrayList list) {
        service.contacts = list;
        return list;
    }

    public static void populateTransfer(AmountKeyboardService service, SessionConfig2 config, String str) {
        service.populateTransferRequest(config, str);
    }

    public static Action getSessionListener(AmountKeyboardService service) {
        return service.sessionListener;
    }

    public static void callSetPasscodeVisible(AmountKeyboardService service, boolean z) {
        service.setPasscodeVisible(z);
    }

    public static TextView getReviewName(AmountKeyboardService service) {
        return service.reviewName;
    }

    /**
     * Returns resolveKeyboardType's result, which needs contactLoader to exist.
     */
    public static int resolveKeyboardTypeFor(AmountKeyboardService service, String str, String str2) {
        return service.resolveKeyboardType(str, str2);
    }

    public static KeyboardReceiveActivity getActivity(AmountKeyboardService service) {
        return service.keyboardReceiver;
    }

    public static String setCurrencyCode(AmountKeyboardService service, String code) {
        service.currencyCode = code;
        return code;
    }

    public static void showSuccessScreenFor(AmountKeyboardService service) {
        service.showSuccessScreen();
    }

    public static ProfileSettings2 getTransferRequest(AmountKeyboardService service) {
        return service.transferRequest;
    }

    public static String setAvatarSeed(AmountKeyboardService service, String avatarSeed) {
        service.avatarSeed = avatarSeed;
        return avatarSeed;
    }

    public static void refreshRecents(AmountKeyboardService service) {
        service.refreshRecentRecipients();
    }

    public static ProfileData setKeyboardModel(AmountKeyboardService service, ProfileData model) {
        service.keyboardModel = model;
        return model;
    }

    public static ImageView getAvatarImage(AmountKeyboardService service) {
        return service.avatarImage;
    }

    public static String getSendPrefix(AmountKeyboardService service) {
        return service.sendPrefix;
    }

    public static void resetSessionStateFor(AmountKeyboardService service) {
        service.resetSessionState();
    }

    public static String getRecipientPhone(AmountKeyboardService service) {
        return service.recipientPhone;
    }

    public static void showTopUpPanelFor(AmountKeyboardService service) {
        service.showTopUpPanel();
    }

    public static ProfileData getKeyboardModel(AmountKeyboardService service) {
        return service.keyboardModel;
    }

    public static Timer getTimeoutTimer(AmountKeyboardService service) {
        return service.timeoutTimer;
    }

    public static void showProgressFor(AmountKeyboardService service, boolean z) {
        service.showProgress(z);
    }

    public static ServerResponse setPendingRequest(AmountKeyboardService service, ServerResponse response) {
        service.pendingRequest = response;
        return response;
    }

    public static String getPaymentNoteFor(AmountKeyboardService service) {
        return service.paymentNote;
    }

    public static String setRecipientPhone(AmountKeyboardService service, String recipientPhone) {
        service.recipientPhone = recipientPhone;
        return recipientPhone;
    }

    public static void showErrorFor(AmountKeyboardService service, String str, String str2) {
        service.showError(str, str2);
    }

    public static TouchLogLayout getParentLayout(AmountKeyboardService service) {
        return service.parentLayout;
    }

    public static boolean isKeyboardDisabled(AmountKeyboardService service) {
        return service.keyboardDisabled;
    }

    public static String getTypedAmount(AmountKeyboardService service) {
        return service.typedAmount;
    }

    public static void refreshSessionFor(AmountKeyboardService service) {
        service.refreshSession();
    }

    public static Beneficiary getSelectedContact(AmountKeyboardService service) {
        return service.selectedContact;
    }

    public static TextView getInitialsThumbnail(AmountKeyboardService service) {
        return service.initialsThumbnail;
    }

    public static ContactReader getAvatarLoader(AmountKeyboardService service) {
        return service.avatarLoader;
    }

    public static boolean setReady(AmountKeyboardService service, boolean isReady) {
        service.isReady = isReady;
        return isReady;
    }

    public static Bitmap setRecipientAvatar(AmountKeyboardService service, Bitmap avatar) {
        service.recipientAvatar = avatar;
        return avatar;
    }

    public static ServerResponse getPendingRequest(AmountKeyboardService service) {
        return service.pendingRequest;
    }

    public static String setPayeeNameFor(AmountKeyboardService service, String payeeName) {
        service.payeeName = payeeName;
        return payeeName;
    }

    public static void postOnHandlerFor(AmountKeyboardService service, Runnable runnable) {
        service.postOnHandler(runnable);
    }

    public static LinearLayout getSendMessageInfo(AmountKeyboardService service) {
        return service.sendMessageInfo;
    }

    public static SharedPreferences getPrefs(AmountKeyboardService service) {
        return service.prefs;
    }

    public static String getAvatarSeed(AmountKeyboardService service) {
        return service.avatarSeed;
    }

    public static void hideProgressFor(AmountKeyboardService service) {
        service.hideProgress();
    }

    public static TextView getReviewPhone(AmountKeyboardService service) {
        return service.reviewPhone;
    }

    public static Bitmap getAvatarBitmap(AmountKeyboardService service) {
        return service.recipientAvatar;
    }

    /**
     * Posts to the handler created at the end of onCreateInputView; before the first inflation the
     * handler is null and this call throws NullPointerException.
     */
    private void postOnHandler(Runnable now) {
        this.handler.post(now);
    }

    // Picks one of six avatar colours from the sum of the last ten digits of the seed.
    private static GradientDrawable buildAvatarDrawable(Context context, String str) {
        int sum = 0;
        // Reads up to ten characters from the end, counting non-digits toward the ten but not
        // toward the sum. For example, "07700900123" takes "7700900123", which sums to 29, and 29
        // % 6 is 5, the purple entry.
        for (int i = 1; i <= str.length() && i <= 10; i++) {
            char charAt = str.charAt(str.length() - i);
            if (Character.isDigit(charAt)) {
                sum += charAt - '0';
            }
        }
        // The sum is never negative, so the index is always 0 to 5; a seed with no digits gives 0,
        // the red entry, and a null seed throws on str.length().
        int i2 = sum % 6;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // Resources.getColor(int) resolves the colour from the current theme-less resources; the
        // array order fixes which remainder maps to which colour.
        gradientDrawable.setColor(context.getResources().getColor(new int[]{R.color.avatar_red, R.color.avatar_grey, R.color.avatar_yellow, R.color.avatar_orange, R.color.avatar_green, R.color.avatar_purple}[i2]));
        return gradientDrawable;
    }

    /**
     * Swaps the amount field for the passcode field and clears any digits already in the passcode
     * keypad, so each visit starts with an empty passcode.
     */
    private void showPasscodeScreen() {
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.VISIBLE);
        this.passcodeKeypad.reset();
        errorPanel.setVisibility(View.GONE);
        // Both branches set the image, the null case included, so the previous recipient's photo
        // never stays on the passcode screen.
        if (this.recipientAvatar != null) {
            passcodePhoto.setImageBitmap(this.recipientAvatar);
        } else {
            passcodePhoto.setImageBitmap((Bitmap) null);
        }
    }

    /**
     * Shows the amount field and hides the passcode and error panels, clearing the passcode keypad
     * so digits typed earlier don't carry over.
     */
    private void showAmountInput() {
        amountField.setVisibility(View.VISIBLE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        this.passcodeKeypad.reset();
    }

    /**
     * Makes the review panel visible with the typed amount and the recipient photo, then calls
     * showAmountInput. That call shows the amount field again and does not change the review
     * panel's visibility.
     */
    private void showReviewScreen() {
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.VISIBLE);
        reviewAmount.setText("" + this.typedAmount);
        if (this.recipientAvatar != null) {
            reviewPhoto.setImageBitmap(this.recipientAvatar);
        } else {
            reviewPhoto.setImageBitmap((Bitmap) null);
        }
        showAmountInput();
    }

    /**
     * Fetches the SessionConfig3 instance first, starts a session load when the application has no
     * session or AppSession2 reports it inactive, and then resets SessionConfig3 if an instance
     * existed.
     */
    private void refreshSession() {
        this.sessionConfig = SessionConfig3.getInstance();
        if (this.application.getSession() == null || !AppSession2.isActive()) {
            startSessionLoad();
        }
        if (this.sessionConfig != null) {
            SessionConfig3.reset();
        }
    }

    /**
     * Pushes the AppSession2 status into SessionConfig3 as its timeout. A status of 0 logs a
     * warning, writes false to a boolean preference with a synchronous commit and returns to the
     * main screen.
     */
    private void resetSessionState() {
        ApplicationContextHolder.warmUp(getApplicationContext());
        int status = AppSession2.getInstance().getStatus();
        SessionConfig3.getInstance().setTimeout(status);
        if (status == 0) {
            String tag = StringDecryptor.unpack("", (short) (RandomSource2.nextRandomInt() ^ 0x3975));
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1203);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + count));
                count++;
            }
            LogUtil.warning(tag, new String(codes, 0, count));
            // commit() writes to disk before returning, unlike apply(), so the value is stored
            // before resetToMain runs.
            prefs.edit().putBoolean(StringDecryptor.restore("", (short) (SeedGenerator2.nextInt() ^ 0x5B15)), false).commit();
            resetToMain();
        }
    }

    /**
     * Returns the RecordStore value for str, unless str2 is given and its integer in the store is
     * 6, in which case it returns 2 without using the first lookup.
     */
    private int resolveKeyboardType(String str, String str2) {
        int keyboardType = contactLoader.getValueByKey(str);
        if (str2 != null && contactLoader.getIntByName(str2) == 6) {
            return 2;
        }
        return keyboardType;
    }

    /**
     * Runs the same three-way check as resetToMain, with a flag key derived here by CharMapper: a
     * flag plus the app's own package, a locked device, or a missing enabling preference. Unlike
     * resetToMain, it ends with the passcode field visible and Continue enabled, and it leaves
     * typedAmount and the avatar as they were.
     */
    private void refreshKeyboardState() {
        this.inputPackageName = getCurrentInputEditorInfo().packageName;
        HashMap<Object, Object> flags = this.featureFlags;
        short key = (short) (RandomSource.nextInt() ^ 0xFFFFE7C4);
        short key2 = (short) (RandomSource.nextInt() ^ 0xFFFF8C63);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count) + key2);
            count++;
        }
        String flagKey = new String(codes, 0, count);
        // This branch applies only when the flag exists, is true, and the current editor belongs
        // to this app's own package; the cast unboxes the value, so a null stored under the key
        // throws.
        if (flags.containsKey(flagKey) && (Boolean) this.featureFlags.get(flagKey) && this.appContext.getPackageName().equalsIgnoreCase(this.inputPackageName)) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
        } else if (this.keyguardManager.inKeyguardRestrictedInputMode()) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
            this.switchKeyboardText.setText(R.string.keyboard_disabled_device_is_locked);
        } else if (!this.prefs.getBoolean(StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCF3D), (short) (SeedGenerator.seedInt() ^ 0xFFFFBFF5)), false)) {
            this.keyboardDisabled = true;
            this.keyboardDisabledText.setText(R.string.keyboard_disabled);
            this.disabledPanel.setVisibility(View.VISIBLE);
        } else {
            this.disabledPanel.setVisibility(View.GONE);
            this.switchKeyboardPanel.setVisibility(View.GONE);
            this.switchKeyboardText.setText(R.string.keyboard_disabled_pingit_is_running);
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
            // colour string must be a valid colour.
            this.disabledPanel.setBackgroundColor(Color.parseColor(StringDecryptor.reveal("", (short) (RandomSource.nextInt() ^ 0xFFFFA545))));
        }
        this.mainScreen.setVisibility(View.GONE);
        this.successPanel.setVisibility(View.GONE);
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.VISIBLE);
        errorPanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.GONE);
        sendMessageInfo.setVisibility(View.GONE);
        this.passcodeKeypad.reset();
        amountKeypad.setContinueEnabled(true);
        this.amountError.setVisibility(View.GONE);
        this.passcodeKeypad.setListener(this);
    }

    /**
     * Asks the InputMethodManager to switch back to the input method used before this one, using
     * the token of this keyboard's window.
     */
    private void switchToLastInputMethod2() {
        ((InputMethodManager) getApplicationContext().getSystemService(StringDecryptor.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x7BCD), (short) (RandomSource2.nextRandomInt() ^ 0x398)))).switchToLastInputMethod(getWindow().getWindow().getAttributes().token);
    }

    /**
     * Rebuilds the amount display, the keypad state and the text committed to the host editor
     * after typedAmount changes. With z true a character was removed: one character before the
     * cursor is deleted in the editor and the last character of typedAmount is dropped. With z
     * false a character was appended: amounts longer than eight characters lose the newest
     * character. Both paths check the range 1 to 2000, enable the dot key only while no mark is
     * present, and enable Continue only for a valid amount in range.
     */
    private void updateAmountText(boolean z) {
        this.inputConnection = getCurrentInputConnection();
        // d starts at 0.0 and is only reassigned to parsed values, so an amount that is never
        // parsed keeps an earlier value or 0.0 in the range checks below.
        Double d = 0.0;
        boolean valid = AppUtils2.isValidEntry(FormatUtils.formatCurrency(this.typedAmount));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2AAA);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5761);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(key + count + mapper.toIndex(point) - key2);
            count++;
        }
        String formatSymbol2 = new String(codes, 0, count);
        String formatSymbol = StringDecryptor.reveal("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB2E1));
        String html = "";
        if (valid) {
            // The formatted amount has two strings stripped before parsing so that Double.valueOf
            // sees a plain number; anything else left in it throws NumberFormatException.
            d = Double.valueOf(FormatUtils.formatCurrency(this.typedAmount).replace(formatSymbol, "").replace(formatSymbol2, ""));
        }
        String overLimitMessage = StringDecryptor.unpack("", (short) (SeedGenerator.seedInt() ^ 0xFFFFDCB9));
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA53B);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes2[count2] = mapper.fromIndex(mapper.toIndex(point) - (key3 + key3 + count2));
            count2++;
        }
        String validSeparator = new String(codes2, 0, count2);
        short key4 = (short) (RandomSource.nextInt() ^ 0xFFFF8297);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes3[count3] = mapper.fromIndex(key4 + count3 + mapper.toIndex(point));
            count3++;
        }
        String underLimitMessage = new String(codes3, 0, count3);
        short key5 = (short) (SeedGenerator.seedInt() ^ 0xFFFFE12C);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int point = reader4.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes4[count4] = mapper.fromIndex(mapper.toIndex(point) - (key5 + count4));
            count4++;
        }
        String invalidSeparator = new String(codes4, 0, count4);
        String invalidSuffix = StringDecryptor.recover("", (short) (RandomSource.nextInt() ^ 0xFFFF951F));
        String messagePrefix = StringDecryptor.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x10E9), (short) (SeedGenerator2.nextInt() ^ 0x518B));
        String markText = StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF709), (short) (SeedGenerator.seedInt() ^ 0xFFFFEAE2));
        if (z) {
            // Deletes one character before the cursor in the host editor. When typedAmount is
            // already empty, that deletion is the only change.
            this.inputConnection.deleteSurroundingText(1, 0);
            if (this.typedAmount.length() != 0) {
                String amount = this.typedAmount;
                // The assignment inside the condition trims typedAmount before the mark test, and
                // the dot key stays disabled while the trimmed amount still contains the mark.
                if (!AppUtils2.isBlank(this.typedAmount = amount.substring(0, amount.length() - 1)) && this.typedAmount.contains(markText)) {
                    amountKeypad.setDotEnabled(false);
                } else {
                    amountKeypad.setDotEnabled(true);
                }
                // An amount that starts with the mark is not parsed here, so d keeps the value
                // parsed before the deletion, or 0.0.
                if (this.typedAmount.length() != 0 && !this.typedAmount.startsWith(markText)) {
                    d = Double.valueOf(this.typedAmount);
                }
                this.amountValue.setText(this.typedAmount);
                // Valid case: d within 1 to 2000, no leading mark, and a valid formatted entry.
                // For example, "25" passes, "2500" takes the over-limit branch and "0" takes the
                // under-limit branch.
                if (d != null && d <= 2000.0 && d >= 1.0 && !this.typedAmount.startsWith(markText) && AppUtils2.isValidEntry(FormatUtils.formatCurrency(this.typedAmount))) {
                    html = messagePrefix + this.payeeName + validSeparator + this.typedAmount;
                    this.amountError.setVisibility(View.GONE);
                    this.amountValidation.setTextColor(getResources().getColor(R.color.white));
                    amountKeypad.setContinueEnabled(true);
                } else if (d != null) {
                    if (d > 2000.0) {
                        this.amountError.setText(overLimitMessage);
                        this.amountError.setVisibility(View.VISIBLE);
                        this.amountValidation.setTextColor(getResources().getColor(R.color.white_with_opacity));
                    } else if (d < 1.0 || this.typedAmount.startsWith(markText)) {
                        this.amountError.setText(underLimitMessage);
                        this.amountError.setVisibility(View.VISIBLE);
                        this.amountValidation.setTextColor(getResources().getColor(R.color.white_with_opacity));
                    }
                    // A blank amount uses a different separator string between the payee name and
                    // the amount than a non-blank invalid one.
                    html = AppUtils2.isBlank(this.typedAmount)
                            ? messagePrefix + this.payeeName + StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xFFFFBFD7), (short) (RandomSource.nextInt() ^ 0xFFFFADD6)) + this.typedAmount + invalidSuffix
                            : messagePrefix + this.payeeName + invalidSeparator + this.typedAmount + invalidSuffix;
                    amountKeypad.setContinueEnabled(false);
                }
                // Selecting all before the commit makes the new summary replace the whole field
                // instead of being inserted at the cursor.
                this.inputConnection.performContextMenuAction(android.R.id.selectAll);
                this.inputConnection.commitText(Html.fromHtml(html), 1);
            }
        } else {
            // Append path: select all first so that each commit below replaces the host field's
            // content.
            this.inputConnection.performContextMenuAction(android.R.id.selectAll);
            // Caps typedAmount at eight characters by dropping the newest; typing a ninth digit
            // after "12345678" leaves "12345678".
            if (!AppUtils2.isBlank(this.typedAmount) && this.typedAmount.length() > 8) {
                String amount = this.typedAmount;
                this.typedAmount = amount.substring(0, amount.length() - 1);
            }
            if (this.typedAmount.length() != 0 && !this.typedAmount.startsWith(markText)) {
                d = Double.valueOf(FormatUtils.formatCurrency(this.typedAmount).replace(formatSymbol, "").replace(formatSymbol2, ""));
            }
            if (!AppUtils2.isBlank(this.typedAmount) && this.typedAmount.contains(markText)) {
                amountKeypad.setDotEnabled(false);
            } else {
                amountKeypad.setDotEnabled(true);
            }
            // Nothing is committed to the host editor while payeeName is blank, though the dot key
            // state is still updated.
            if (!AppUtils2.isBlank(this.payeeName)) {
                // Valid entry: Continue starts enabled, and the range checks below disable it
                // again when the amount is over 2000 or under 1.
                if (AppUtils2.isValidEntry(FormatUtils.formatCurrency(this.typedAmount))) {
                    amountKeypad.setContinueEnabled(true);
                    this.amountValue.setText(this.typedAmount);
                    String text = messagePrefix + this.payeeName + validSeparator + this.typedAmount;
                    if (d != null) {
                        if (d > 2000.0) {
                            text = messagePrefix + this.payeeName + invalidSeparator + this.typedAmount + invalidSuffix;
                            this.amountError.setText(overLimitMessage);
                            this.amountError.setVisibility(View.VISIBLE);
                            this.amountValidation.setTextColor(getResources().getColor(R.color.white_with_opacity));
                            amountKeypad.setContinueEnabled(false);
                        } else if (d < 1.0) {
                            text = messagePrefix + this.payeeName + invalidSeparator + this.typedAmount + invalidSuffix;
                            this.amountError.setText(underLimitMessage);
                            this.amountError.setVisibility(View.VISIBLE);
                            this.amountValidation.setTextColor(getResources().getColor(R.color.white_with_opacity));
                            amountKeypad.setContinueEnabled(false);
                        } else {
                            this.amountError.setVisibility(View.GONE);
                            this.amountValidation.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    this.inputConnection.commitText(Html.fromHtml(text), 1);
                } else if (!AppUtils2.isValidEntry(FormatUtils.formatCurrency(this.typedAmount)) || !Pattern.matches(this.amountPattern, this.typedAmount)) {
                    amountKeypad.setContinueEnabled(false);
                    this.amountValue.setText(this.typedAmount);
                    String text = messagePrefix + this.payeeName + invalidSeparator + this.typedAmount + invalidSuffix;
                    if (this.typedAmount.startsWith(markText)) {
                        this.amountError.setText(underLimitMessage);
                        this.amountError.setVisibility(View.VISIBLE);
                        this.amountValidation.setTextColor(getResources().getColor(R.color.white_with_opacity));
                        amountKeypad.setContinueEnabled(false);
                    }
                    this.inputConnection.commitText(Html.fromHtml(text), 1);
                }
            }
        }
    }

    /**
     * Starts a session load on the application and, half a second later, runs ReloadRunnable on a
     * Handler bound to the calling thread's Looper.
     */
    private void startSessionLoad() {
        application.loadSession(getApplicationContext());
        new Handler().postDelayed(new ReloadRunnable(this), 500L);
    }

    /**
     * Shows the success panel with the transfer recipient's name after a prefix, schedules
     * ShowViewRunnable at one second and DispatchTask2 at three seconds, and commits one of two
     * strings to the host editor depending on the request's shared flag. transferRequest must be
     * non-null, because its name is read first.
     */
    private void showSuccessScreen() {
        successPanel.setVisibility(View.VISIBLE);
        if (this.transferRequest.getName() != null) {
            if (!AppUtils2.isBlank(this.transferRequest.getName())) {
                TextView label = this.recipientLabel;
                StringBuilder builder = new StringBuilder();
                short key = (short) (RandomSource.nextInt() ^ 0xFFFFA86D);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int point = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(point));
                    count++;
                }
                label.setText(builder.append(new String(codes, 0, count)).append(this.transferRequest.getName()).toString());
            }
        }
        new Handler().postDelayed(new ShowViewRunnable(this), 1000L);
        new Handler().postDelayed(new DispatchTask2(this), 3000L);
        // Fetches the current connection again so that the commit goes to the editor that is bound
        // at this moment.
        this.inputConnection = getCurrentInputConnection();
        if (this.transferRequest.isShared()) {
            this.inputConnection.commitText(StringDecryptor.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x44C9), (short) (RandomSource2.nextRandomInt() ^ 0x198C)), 1);
        } else {
            this.inputConnection = getCurrentInputConnection();
            this.inputConnection.commitText(StringDecryptor.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x7F75), (short) (RandomSource2.nextRandomInt() ^ 0x6F9C)), 1);
        }
    }

    /**
     * Sets a ListView's height to the sum of its measured rows plus one divider per row; for
     * example, three rows of 100 pixels with 2-pixel dividers give 306. Rows are measured one at a
     * time by reusing a single row view. Any exception is reported and falls back to a fixed 250
     * pixels.
     */
    public static void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left unchanged.
        if (adapter == null) {
            return;
        }
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View item = null;
        int i = 0;
        int totalHeight = 0;
        try {
            for (; i < adapter.getCount(); i++) {
                item = adapter.getView(i, item, listView);
                if (item != null) {
                    if (i == 0) {
                        item.setLayoutParams(new ViewGroup.LayoutParams(makeMeasureSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // A height spec of 0 equals MeasureSpec.UNSPECIFIED with size 0, so each row
                    // takes its natural height.
                    item.measure(makeMeasureSpec, 0);
                    totalHeight += item.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalHeight + (listView.getDividerHeight() * adapter.getCount());
            listView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogUtil.reportException(e);
            ViewGroup.LayoutParams layoutParams2 = listView.getLayoutParams();
            layoutParams2.height = 250;
            listView.setLayoutParams(layoutParams2);
        }
    }

    // Shows up to four distinct recent recipients, newest first.
    private void refreshRecentRecipients() {
        this.recentsContainer.removeAllViews();
        // The stored value is a list of hashed phone numbers joined by a separator;
        // saveRecentRecipientNow appends to its end, so the end holds the newest entries.
        String string = this.prefs.getString(StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCF5A), (short) (SeedGenerator.seedInt() ^ 0xFFFFEEDD)), "");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (!AppUtils2.isBlank(string)) {
            String[] split = string.split(StringDecryptor.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x7F7B), (short) (RandomSource2.nextRandomInt() ^ 0x78C9)));
            int length = split.length - 1;
            int i = 0;
            // Walks from the newest end. For example, stored A,B,A,C,D,E yields E,D,C,A and stops
            // once four distinct hashes are collected.
            for (; length >= 0; length--) {
                if (arrayList.size() == 0) {
                    i++;
                    arrayList.add(split[length]);
                } else if (!arrayList.contains(split[length])) {
                    i++;
                    arrayList.add(split[length]);
                }
                if (i == 4) {
                    break;
                }
            }
        }
        // Nothing is shown without a contact list, and a stored hash with no matching contact
        // produces no row.
        if (arrayList.size() != 0 && this.contacts != null) {
            StringBuilder countBuilder = new StringBuilder();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2F6C);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0xBAF);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(key + count + mapper.toIndex(point) - key2);
                count++;
            }
            String countMessage = countBuilder.append(new String(codes, 0, count)).append(arrayList.size()).toString();
            short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x166);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes2[count2] = mapper.fromIndex(mapper.toIndex(point) - (key3 + key3 + key3 + count2));
                count2++;
            }
            String tag = new String(codes2, 0, count2);
            LogUtil.warning(tag, countMessage);
            // Compares each recent hash with the hash of every contact's account number, ignoring
            // case; arrayList2 stops a second row being added for the same hash.
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                for (int i3 = 0; i3 < this.contacts.size(); i3++) {
                    StringBuilder builder = new StringBuilder();
                    short key4 = (short) (SeedGenerator.seedInt() ^ 0xFFFFDA16);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int count3 = 0;
                    while (reader3.hasNext()) {
                        int point = reader3.next();
                        CharMapper mapper = CharMapper.forCodePoint(point);
                        codes3[count3] = mapper.fromIndex(key4 + key4 + key4 + count3 + mapper.toIndex(point));
                        count3++;
                    }
                    StringBuilder append = builder.append(new String(codes3, 0, count3)).append((String) arrayList.get(i2));
                    short key5 = (short) (SeedGenerator2.nextInt() ^ 0x37C0);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int point = reader4.next();
                        CharMapper mapper = CharMapper.forCodePoint(point);
                        codes4[count4] = mapper.fromIndex(mapper.toIndex(point) - (key5 + key5 + count4));
                        count4++;
                    }
                    // Logs each comparison under the same tag, including the contact's hashed
                    // account number.
                    LogUtil.warning(tag, append.append(new String(codes4, 0, count4)).append(AppUtils2.digestHex(this.contacts.get(i3).getAccountNumber())).toString());
                    LogUtil.warning(tag, StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA3FB)) + AppUtils2.digestHex(this.contacts.get(i3).getAccountNumber()));
                    if (((String) arrayList.get(i2)).equalsIgnoreCase(AppUtils2.digestHex(this.contacts.get(i3).getAccountNumber())) && !arrayList2.contains(arrayList.get(i2))) {
                        arrayList2.add(arrayList.get(i2));
                        View inflate = getLayoutInflater().inflate(R.layout.keyboard_recent_item, (ViewGroup) null);
                        TextView textView = (TextView) inflate.findViewById(R.id.txt_recent_name);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_recent_thumbnail);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_initials_thumbnail);
                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llRecentItem);
                        // The row's tag holds the contact's index in contacts, which is how a
                        // click on the row identifies the contact.
                        linearLayout.setTag(Integer.valueOf(i3));
                        textView.setText("" + this.contacts.get(i3).getName());
                        // The photo is looked up by the contact's type value. Without a photo, the
                        // first letter of the name is shown over a coloured circle seeded by the
                        // account number, and an empty name throws here.
                        Bitmap loadPhoto = this.avatarLoader.loadPhoto(this.contacts.get(i3).getType());
                        if (loadPhoto != null) {
                            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(getResources(), loadPhoto);
                            // A corner radius of half the larger side turns the bitmap into a
                            // circle, or into a rounded shape when it isn't square.
                            create.setCornerRadius(Math.max(loadPhoto.getWidth(), loadPhoto.getHeight()) / 2.0f);
                            imageView.setImageDrawable(create);
                            textView2.setText("");
                        } else {
                            textView2.setText(String.valueOf(this.contacts.get(i3).getName().charAt(0)));
                            imageView.setImageDrawable(buildAvatarDrawable(this, this.contacts.get(i3).getAccountNumber()));
                        }
                        linearLayout.setOnClickListener(new TransferClickListener(this));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixel values; every item except the last gets a right
                        // margin, and weight 1 shares the row width evenly.
                        layoutParams.leftMargin = 16;
                        if (i2 != arrayList.size() - 1) {
                            layoutParams.rightMargin = 16;
                        }
                        layoutParams.weight = 1.0f;
                        this.recentsContainer.addView(inflate, layoutParams);
                        // The panel is made visible only once at least one matched row has been
                        // added, so it stays hidden when no recent hash matches.
                        recentsPanel.setVisibility(View.VISIBLE);
                        recentsPanel.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Public entry point to buildAvatarDrawable for callers outside this class.
     */
    public static GradientDrawable createAvatarDrawable(Context context, String str) {
        return buildAvatarDrawable(context, str);
    }

    /**
     * Returns the keyboard to its main screen. It scrolls to the top, repeats the access checks
     * used during inflation, hides every other panel, clears the typed amount and avatar, and
     * stops the HeartbeatTimer. onStartInputView calls it, so every editor starts on the main
     * screen with no amount carried over.
     */
    private void resetToMain() {
        this.inputPackageName = getCurrentInputEditorInfo().packageName;
        this.scrollView.fullScroll(View.FOCUS_UP);
        this.isReady = true;
        HashMap<Object, Object> flags = this.featureFlags;
        // The flag key here comes from StringDecryptor, while onCreateInputView and
        // refreshKeyboardState derive theirs with CharMapper loops.
        String flagKey = StringDecryptor.unseal("", (short) (RandomSource.nextInt() ^ 0xFFFF9EC1));
        if (flags.containsKey(flagKey) && (Boolean) this.featureFlags.get(flagKey) && this.appContext.getPackageName().equalsIgnoreCase(this.inputPackageName)) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
        } else if (this.keyguardManager.inKeyguardRestrictedInputMode()) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
            this.switchKeyboardText.setText(R.string.keyboard_disabled_device_is_locked);
        } else {
            SharedPreferences preferences = this.prefs;
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5AC);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(point));
                count++;
            }
            // A missing preference defaults to false, which marks the keyboard disabled and shows
            // the disabled panel.
            if (!preferences.getBoolean(new String(codes, 0, count), false)) {
                this.keyboardDisabled = true;
                this.keyboardDisabledText.setText(R.string.keyboard_disabled);
                this.disabledPanel.setVisibility(View.VISIBLE);
            } else {
                this.disabledPanel.setVisibility(View.GONE);
                this.switchKeyboardText.setText(R.string.keyboard_disabled_pingit_is_running);
                this.switchKeyboardPanel.setVisibility(View.GONE);
                RelativeLayout panel = this.disabledPanel;
                short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA8BB);
                short key3 = (short) (SeedGenerator.seedInt() ^ 0xFFFFADD0);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int point = reader2.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes2[count2] = mapper.fromIndex(mapper.toIndex(point) - (key2 + count2) - key3);
                    count2++;
                }
                panel.setBackgroundColor(Color.parseColor(new String(codes2, 0, count2)));
            }
        }
        this.mainScreen.setVisibility(View.VISIBLE);
        this.successPanel.setVisibility(View.GONE);
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.GONE);
        sendMessageInfo.setVisibility(View.GONE);
        // Restores the error button label, because showError may have changed it for the open-app
        // case.
        this.errorButton.setText(getString(R.string.fst_ok));
        this.passcodeKeypad.reset();
        // Continue starts disabled until updateAmountText sees a valid amount.
        amountKeypad.setContinueEnabled(false);
        this.amountError.setVisibility(View.GONE);
        this.typedAmount = "";
        TextView amountView = this.amountValue;
        short key4 = (short) (RandomSource.nextInt() ^ 0xFFFFD287);
        short key5 = (short) (RandomSource.nextInt() ^ 0xFFFFC459);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes3[count3] = mapper.fromIndex(key4 + count3 + mapper.toIndex(point) + key5);
            count3++;
        }
        amountView.setText(new String(codes3, 0, count3));
        this.passcodeKeypad.setListener(this);
        this.recipientAvatar = null;
        // The listener is cleared before the timer is cancelled, so a pending session event has
        // nothing to call on the reset screen.
        HeartbeatTimer.setListener(null);
        HeartbeatTimer.cancelTimer();
    }

    /**
     * true shows the splash panel and hides the progress bar and text; false hides the splash and
     * shows both progress views.
     */
    private void setPasscodeVisible(boolean z) {
        if (z) {
            this.splashPanel.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.progressText.setVisibility(View.GONE);
        } else {
            this.splashPanel.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress panel and restores its bar and text for the next time it is shown.
     */
    private void hideProgress() {
        this.progressPanel.setVisibility(View.GONE);
        setPasscodeVisible(false);
    }

    /**
     * Acts on the error button according to the flags showError set. The reload flag reruns
     * refreshKeyboardState, the open-app flag launches another package's main activity, and
     * otherwise the error is dismissed and the main screen shown. Each flag is cleared before it
     * is acted on, so one press uses it up.
     */
    private void handleErrorAction() {
        if (this.reloadPending) {
            this.reloadPending = false;
            refreshKeyboardState();
        } else if (this.openAppPending) {
            this.openAppPending = false;
            PackageManager packageManager = getPackageManager();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x293B);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(point));
                count++;
            }
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(new String(codes, 0, count));
            // getLaunchIntentForPackage returns null when the package isn't installed or has no
            // launcher activity; in that case nothing happens and the error panel stays.
            if (launchIntentForPackage != null) {
                startActivity(launchIntentForPackage);
            }
        } else {
            this.isReady = true;
            errorPanel.setVisibility(View.GONE);
            resetToMain();
        }
    }

    /**
     * true shows the sending text, used for the payment request; false shows the please-wait text,
     * used while the passcode is submitted.
     */
    private void showProgress(boolean z) {
        if (z) {
            this.progressText.setText(getString(R.string.sending_));
        } else {
            this.progressText.setText(getString(R.string.please_wait));
        }
        this.progressPanel.setVisibility(View.VISIBLE);
        if (this.recipientAvatar != null) {
            this.progressPhoto.setImageBitmap(this.recipientAvatar);
        } else {
            this.progressPhoto.setImageBitmap((Bitmap) null);
        }
    }

    /**
     * Sorts the given list in place by Beneficiary's natural order and copies it into
     * contactItems. The first call creates the adapter, opens the RecordStore for reading and sets
     * it as the lookup; later calls only notify the adapter.
     */
    private void updateContactAdapter(List<Beneficiary> list) {
        this.contactItems.clear();
        // A null or empty list leaves contactItems empty, and the adapter is still created or
        // notified so the list on screen empties too.
        if (list != null && list.size() != 0) {
            Collections.sort(list);
            char c = ' ';
            for (int i = 0; i < list.size(); i++) {
                Beneficiary beneficiary = list.get(i);
                // Each beneficiary's name must be non-empty, because its first character is read
                // here.
                char upperCase = Character.toUpperCase((beneficiary.getName().charAt(0)));
                Character.toUpperCase(c);
                this.contactItems.add(beneficiary);
                c = upperCase;
            }
        }
        // onConfigurationChanged sets the adapter to null so that this branch builds a fresh one
        // and attaches it again.
        if (this.contactAdapter == null) {
            this.contactLoader.openReadable();
            this.contactAdapter = new ContactListAdapter4(this, this.contactItems, false, false);
            this.contactAdapter.setSelectionEnabled(false);
            this.contactAdapter.setLookup(this.contactLoader);
            this.contactsList.setAdapter(this.contactAdapter);
        } else {
            this.contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back from the review panel to the amount field: it resets the review amount text, refreshes
     * the session and stops the HeartbeatTimer.
     */
    private void showReviewPanel() {
        amountField.setVisibility(View.VISIBLE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.GONE);
        reviewAmount.setText(StringDecryptor.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x44AF), (short) (RandomSource2.nextRandomInt() ^ 0x20E5)));
        refreshSession();
        HeartbeatTimer.setListener(null);
        HeartbeatTimer.cancelTimer();
    }

    /**
     * Shows the error panel with message str2 and sets the error button's behaviour from code str:
     * one code sets reloadPending, another sets openAppPending and relabels the button. A blank
     * code goes straight back to the main screen, one code hides the code line, and any other code
     * is shown as HTML.
     */
    private void showError(String str, String str2) {
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.VISIBLE);
        HeartbeatTimer.setListener(null);
        HeartbeatTimer.cancelTimer();
        short key = (short) (SeedGenerator2.nextInt() ^ 0xA28);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + key + count));
            count++;
        }
        // str must be non-null, since equalsIgnoreCase is called on it before the blank check.
        if (str.equalsIgnoreCase(new String(codes, 0, count))) {
            this.reloadPending = true;
        } else if (str.equalsIgnoreCase(StringDecryptor.unpack("", (short) (RandomSource.nextInt() ^ 0xFFFFD394)))) {
            this.openAppPending = true;
        }
        this.timeoutWarning.setVisibility(View.GONE);
        this.errorMessage.setText("" + str2);
        // resetToMain hides the error panel made visible above, so a blank code shows no error at
        // all.
        if (AppUtils2.isBlank(str)) {
            resetToMain();
        } else if (str.equalsIgnoreCase(StringDecryptor.unwrap("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB02D)))) {
            this.errorCode.setVisibility(View.GONE);
        } else {
            this.errorCode.setVisibility(View.VISIBLE);
            this.errorCode.setText(Html.fromHtml(getString(R.string.error_code) + StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE979)) + str + StringDecryptor.unseal("", (short) (SeedGenerator2.nextInt() ^ 0x185F))));
            if (this.openAppPending) {
                this.errorButton.setText(getString(R.string.open_pingit));
            }
        }
    }

    /**
     * Back from the top-up panel to the amount field.
     */
    private void hideTopUpPanel() {
        amountField.setVisibility(View.VISIBLE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        this.topUpPanel.setVisibility(View.GONE);
    }

    /**
     * Shows the session timeout warning and schedules PurgeTimerTask 20 seconds later on a new
     * Timer, whose task runs on the Timer's background thread. When accessibility is enabled, the
     * warning is also announced.
     */
    private void startTimeoutTimer() {
        if (application.isAccessibilityEnabled()) {
            AccessibilityHelper.announce(appContext, getResources().getString(R.string.session_timeout_announcement));
        }
        timeoutWarning.setVisibility(View.VISIBLE);
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new PurgeTimerTask(this), 20000L);
        // Tapping the warning cancels the timer, restarts HeartbeatTimer with a configured value
        // (default 160), registers sessionListener again and shows the review screen.
        timeoutWarning.setOnClickListener(view -> {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutWarning.setVisibility(View.GONE);
            HeartbeatTimer.restartTimer(ConfigLookup.getInt(StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x323E), (short) (RandomSource2.nextRandomInt() ^ 0x4E)), 160));
            HeartbeatTimer.setListener(sessionListener);
            showReviewScreen();
        });
    }

    /**
     * Copies fields from the session config into transferRequest, creating it on first use, and
     * stores str as the fallback. Optional values (hint, display name, source, note and listener)
     * are copied only when present, so a reused request keeps its earlier values for them.
     */
    private void populateTransferRequest(SessionConfig2 config, String str) {
        if (transferRequest == null) {
            transferRequest = new ProfileSettings2();
        }
        transferRequest.setName(AppUtils2.toTitleCaseName(config.getAccessKey()));
        if (!AppUtils2.isBlank(config.getCookie())) {
            transferRequest.setHint(config.getCookie());
        }
        transferRequest.setFallback(str);
        transferRequest.setDefaultValue(config.getUpdatedAt());
        try {
            // A limit that is null or not an integer throws NumberFormatException in parseInt and
            // falls back to 30.
            transferRequest.setLimit(Integer.parseInt(config.getLimitValue()));
        } catch (NumberFormatException e) {
            transferRequest.setLimit(30);
        }
        if (config.getCallback() != null) {
            ProfileSettings2 transferData = transferRequest;
            String callback = config.getCallback();
            // enabled is false exactly when the callback equals one string, ignoring case; without
            // a callback the flag is left as it was.
            transferData.setEnabled(!StringDecryptor.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x1C3B)).equalsIgnoreCase(callback));
        }
        transferRequest.setExtra(config.getMode());
        transferRequest.setOffset(config.getMaxAge());
        transferRequest.setRawSource(config.getDomain());
        transferRequest.setDescription(config.getAuthor());
        transferRequest.setLevel(config.getPageCount());
        transferRequest.setFlagged(config.isCompressed());
        transferRequest.setShared(config.isLoaded());
        transferRequest.setSubtitle(config.getBaseUrl());
        transferRequest.setSettingsRef(config.getFileInfo());
        transferRequest.setHeader(config.getHeader());
        transferRequest.setCategory(config.getCategory());
        transferRequest.setTag(config.getTag());
        transferRequest.setOriginLabel(config.getOrigin());
        // The same origin value is stored as both the label and the hint.
        transferRequest.setOriginHint(config.getOrigin());
        transferRequest.setScopeName(config.getScope());
        if (AppUtils2.isValidEntry(config.getDisplayName())) {
            transferRequest.setDisplayName(config.getDisplayName());
        }
        if (!AppUtils2.isBlank(config.getPath())) {
            transferRequest.setSource(config.getPath());
        }
        if (!AppUtils2.isBlank(config.getRegion())) {
            transferRequest.setNote(config.getRegion());
        }
        if (config.getCache() != null) {
            transferRequest.setListener(config.getCache());
        }
    }

    /**
     * Shows the top-up panel in place of the entry panels and stops the HeartbeatTimer.
     */
    private void showTopUpPanel() {
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.GONE);
        topUpPanel.setVisibility(View.VISIBLE);
        HeartbeatTimer.setListener(null);
        HeartbeatTimer.cancelTimer();
    }

    // Appends the hashed recipient phone to the stored list of recent recipients.
    private void saveRecentRecipientNow() {
        SharedPreferences preferences = this.prefs;
        String recentsKey = StringDecryptor.unseal("", (short) (RandomSource2.nextRandomInt() ^ 0x4679));
        String string = preferences.getString(recentsKey, "");
        // Builds a log message from the stored list before the new hash is added.
        String message = StringDecryptor.recover("", (short) (RandomSource.nextInt() ^ 0xFFFFE97D)) + string;
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFB7CB);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD233);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count) - key2);
            count++;
        }
        LogUtil.warning(new String(codes, 0, count), message);
        SharedPreferences.Editor edit = this.prefs.edit();
        if (!AppUtils2.isBlank(string)) {
            String separator = StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFD12), (short) (SeedGenerator.seedInt() ^ 0xFFFFE7EF));
            // String.split drops trailing empty strings, so a stored value made only of separators
            // gives length 0 and is overwritten instead of extended.
            if (string.split(separator).length != 0) {
                // Appends at the end, which refreshRecentRecipients reads as the newest;
                // duplicates are kept here and removed only when the list is read.
                edit.putString(recentsKey, string + separator + AppUtils2.digestHex("" + this.recipientPhone));
                edit.commit();
                return;
            }
        }
        // "" + recipientPhone turns a null phone into the text "null" before it is hashed.
        edit.putString(recentsKey, AppUtils2.digestHex("" + this.recipientPhone));
        edit.commit();
    }

    /**
     * Handles the close button: it clears the host editor, resets the amount display and
     * typedAmount, hides the entry panels and shows the main screen.
     */
    private void clearAmount() {
        // Uses the stored connection before refreshing it, so a connection must already have been
        // stored by an earlier call.
        this.inputConnection.performContextMenuAction(android.R.id.selectAll);
        this.inputConnection = getCurrentInputConnection();
        this.inputConnection.commitText("", 1);
        TextView amountView = this.amountValue;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xB7C);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count));
            count++;
        }
        amountView.setText(new String(codes, 0, count));
        recentsPanel.requestFocus();
        amountKeypad.setContinueEnabled(false);
        this.amountError.setVisibility(View.GONE);
        amountField.setVisibility(View.GONE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        this.mainScreen.setVisibility(View.VISIBLE);
        this.typedAmount = "";
        this.recipientAvatar = null;
    }

    /**
     * Opens amount entry for the chosen recipient. It shows their photo as a round drawable, or
     * their initial on a seeded colour, fills in the name and display-formatted phone, and
     * replaces the host editor text with a prompt around payeeName. Without an avatar,
     * recipientName must be non-empty and avatarSeed non-null.
     */
    private void showReviewScreenFor() {
        amountField.setVisibility(View.VISIBLE);
        passcodeField.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        if (this.recipientAvatar != null) {
            this.payPhoto.setImageBitmap(this.recipientAvatar);
            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(getResources(), this.recipientAvatar);
            create.setCornerRadius(Math.max(this.recipientAvatar.getWidth(), this.recipientAvatar.getHeight()) / 2.0f);
            this.payEntryAvatar.setImageDrawable(create);
            this.payEntryInitials.setText("");
        } else {
            this.payPhoto.setImageBitmap((Bitmap) null);
            this.payEntryInitials.setText(String.valueOf(this.recipientName.charAt(0)));
            this.payEntryAvatar.setImageDrawable(buildAvatarDrawable(this, this.avatarSeed));
        }
        this.payEntryName.setText(this.recipientName);
        String formatForDisplay = PhoneNumbers.formatForDisplay(this.recipientPhone);
        this.payEntryPhone.setText(formatForDisplay);
        this.inputConnection = getCurrentInputConnection();
        // Select-all first so that the prompt committed below replaces the host field's content.
        this.inputConnection.performContextMenuAction(android.R.id.selectAll);
        InputConnection connection = this.inputConnection;
        StringBuilder builder = new StringBuilder().append(StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xFFFFA984), (short) (RandomSource.nextInt() ^ 0xFFFFDD11))).append(this.payeeName);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6DE4);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x1FB9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(key + count + mapper.toIndex(point) - key2);
            count++;
        }
        connection.commitText(builder.append(new String(codes, 0, count)).toString(), 1);
    }

    /**
     * Removes the last amount character; updateAmountText(true) edits both typedAmount and the
     * host editor.
     */
    @Override
    public void onCancel() {
        updateAmountText(true);
    }

    @Override
    public void onError(String str) {
        // The new text is appended before the check, so a rejected key press is removed again
        // below.
        String amount = this.typedAmount = this.typedAmount + str;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1F6F);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + key + count));
            count++;
        }
        String mark = new String(codes, 0, count);
        // At most two characters may follow the mark; a longer tail drops the last key press.
        if (amount.contains(mark)) {
            // For example, "12", then the mark, then "50" leaves a three-character tail from the
            // mark and is kept; one more digit makes the tail four characters and is dropped.
            if (this.typedAmount.substring(this.typedAmount.indexOf(mark), this.typedAmount.length()).length() > 3) {
                // This branch doesn't call updateAmountText, so the display and the host editor
                // keep showing the previous amount.
                this.typedAmount = this.typedAmount.substring(0, this.typedAmount.length() - 1);
            } else {
                updateAmountText(false);
            }
        } else {
            updateAmountText(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes button presses by view id; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.btnConfirmPayment: {
                // Confirm: builds FormData with the phone and amount each stripped of a pattern,
                // an empty reference, the note and currency, shows the sending progress and
                // dispatches the request.
                FormData postSendRequest = new FormData();
                // replaceAll treats its first argument as a regular expression, so the pattern
                // removes every match from the formatted phone.
                postSendRequest.setPhone(PhoneNumbers.formatForDisplay(recipientPhone).replaceAll(StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFA01)), ""));
                String amount = typedAmount;
                short key = (short) (SeedGenerator2.nextInt() ^ 0x4B2A);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int point = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count));
                    count++;
                }
                postSendRequest.setAmount(amount.replaceAll(new String(codes, 0, count), ""));
                postSendRequest.setReference("");
                postSendRequest.setNote(paymentNote);
                postSendRequest.setCurrency(currencyCode);
                showProgress(true);
                // The dispatcher is obtained for the same receiver that is passed as the target,
                // so both refer to the current keyboard receiver.
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(keyboardReceiver);
                KeyboardReceiveActivity receiver = keyboardReceiver;
                short key2 = (short) (RandomSource.nextInt() ^ 0xFFFF8F45);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int point = reader2.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes2[count2] = mapper.fromIndex(key2 + key2 + count2 + mapper.toIndex(point));
                    count2++;
                }
                dispatcher.dispatch(new String(codes2, 0, count2), receiver, postSendRequest);
                return;
            }
            case R.id.btnError:
                handleErrorAction();
                return;
            case R.id.btnSwitchKeyboard:
                ((InputMethodManager) getSystemService(StringDecryptor.unwrap("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA47F)))).showInputMethodPicker();
                return;
            case R.id.btnTopUp: {
                // Top-up: parses the typed amount, using 0.0 when it is invalid, then launches
                // another app's main activity with the recipient phone, the currency, the amount,
                // and the amount minus the keyboard model's handler fee. When that app isn't
                // installed, it returns without doing anything.
                Double valueOf = Double.valueOf(0.0d);
                if (AppUtils2.isValidEntry(FormatUtils.formatCurrency(typedAmount))) {
                    String formatted = FormatUtils.formatCurrency(typedAmount).replace(StringDecryptor.unpack("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC7BF)), "");
                    short key = (short) (RandomSource.nextInt() ^ 0xFFFFC4FE);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int point = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(point);
                        codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + count));
                        count++;
                    }
                    valueOf = Double.valueOf(formatted.replace(new String(codes, 0, count), ""));
                }
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF7CC)));
                if (launchIntentForPackage == null) {
                    return;
                }
                launchIntentForPackage.putExtra(StringDecryptor.unseal("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCE2A)), StringDecryptor.recover("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCEA6)));
                launchIntentForPackage.putExtra(StringDecryptor.unmask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCE69), (short) (SeedGenerator.seedInt() ^ 0xFFFFFD2E)), this.recipientPhone);
                launchIntentForPackage.putExtra(StringDecryptor.unscramble("", (short) (RandomSource.nextInt() ^ 0xFFFFEE03), (short) (RandomSource.nextInt() ^ 0xFFFFA1D0)), StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xFFFF9420), (short) (RandomSource.nextInt() ^ 0xFFFFB273)));
                String currency = currencyCode;
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4F29);
                short key3 = (short) (SeedGenerator2.nextInt() ^ 0x6A52);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int point = reader2.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes2[count2] = mapper.fromIndex(key2 + count2 + mapper.toIndex(point) - key3);
                    count2++;
                }
                launchIntentForPackage.putExtra(new String(codes2, 0, count2), currency);
                // For example, an amount of 50.0 and a fee of "0.5" give the extra "49.5";
                // keyboardModel must be non-null here.
                String shortfall = "" + (valueOf - Double.valueOf(keyboardModel.getHandler().getFee()));
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x4738);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int point = reader3.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes3[count3] = mapper.fromIndex(mapper.toIndex(point) - (key4 + key4 + key4 + count3));
                    count3++;
                }
                launchIntentForPackage.putExtra(new String(codes3, 0, count3), shortfall);
                String amountText = "" + valueOf;
                launchIntentForPackage.putExtra(StringDecryptor.unpack("", (short) (RandomSource2.nextRandomInt() ^ 0x6B8D)), amountText);
                if (launchIntentForPackage != null) {
                    startActivity(launchIntentForPackage);
                }
                return;
            }
            // Back from the passcode screen to the amount field, with the dot key disabled.
            case R.id.ibBack:
                showAmountInput();
                amountKeypad.setDotEnabled(false);
                return;
            case R.id.ibBackReview:
                showReviewPanel();
                return;
            case R.id.ibBackTopUp:
                hideTopUpPanel();
                return;
            case R.id.ibClose:
                // Close clears the amount and the screen, and isReady is then set so that
                // configuration changes are handled again.
                clearAmount();
                isReady = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The whole change is ignored, including the superclass call, unless isReady is true and
        // the input view is showing.
        if (isReady && isInputViewShown()) {
            super.onConfigurationChanged(configuration);
            short key = (short) (SeedGenerator.seedInt() ^ 0xFFFF8E58);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA633);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count) - key2);
                count++;
            }
            String tag = new String(codes, 0, count);
            short key3 = (short) (SeedGenerator.seedInt() ^ 0xFFFF8BC0);
            short key4 = (short) (SeedGenerator.seedInt() ^ 0xFFFFDACB);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes2[count2] = mapper.fromIndex(key3 + count2 + mapper.toIndex(point) + key4);
                count2++;
            }
            LogUtil.warning(tag, new String(codes2, 0, count2));
            // Clearing the adapter makes updateContactAdapter build and attach a new one from
            // contacts.
            contactAdapter = null;
            updateContactAdapter(contacts);
        }
    }

    /**
     * Finalises the amount and moves on to the passcode screen. For a valid entry, typedAmount
     * becomes its formatted form with one string and any mark removed, and the host text becomes a
     * summary with payeeName and the amount. A personal greeting is then shown from the greeting
     * configuration. When that configuration is blank the method returns before the passcode
     * screen.
     */
    @Override
    public void onContinuePressed() {
        String tag = StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xFFFFA746), (short) (RandomSource.nextInt() ^ 0xFFFFB099));
        // Uses the stored connection without refreshing it, so an earlier call must already have
        // stored one.
        this.inputConnection.performContextMenuAction(android.R.id.selectAll);
        if (AppUtils2.isValidEntry(FormatUtils.formatCurrency(this.typedAmount))) {
            amountKeypad.setContinueEnabled(true);
            // The assignment keeps typedAmount and amount equal, and later steps rely on that.
            String amount = this.typedAmount = FormatUtils.formatCurrency(this.typedAmount).replace(StringDecryptor.decode("", (short) (SeedGenerator2.nextInt() ^ 0x14EB), (short) (SeedGenerator2.nextInt() ^ 0x349B)), "");
            short key = (short) (SeedGenerator2.nextInt() ^ 0x628C);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int point = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + key + count));
                count++;
            }
            String mark = new String(codes, 0, count);
            // Removes every occurrence of the mark from the formatted amount; an amount without
            // one is left as it is.
            if (amount.contains(mark)) {
                this.typedAmount = this.typedAmount.replace(mark, "");
            }
            InputConnection connection = this.inputConnection;
            StringBuilder builder = new StringBuilder();
            short key2 = (short) (RandomSource.nextInt() ^ 0xFFFFF13E);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes2[count2] = mapper.fromIndex(key2 + key2 + key2 + count2 + mapper.toIndex(point));
                count2++;
            }
            StringBuilder withPayee = builder.append(new String(codes2, 0, count2)).append(this.payeeName);
            short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x10DC);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes3[count3] = mapper.fromIndex(mapper.toIndex(point) - (key3 + key3 + count3));
                count3++;
            }
            connection.commitText(withPayee.append(new String(codes3, 0, count3)).append(this.typedAmount).append("").toString(), 1);
            this.amountValue.setText(this.typedAmount);
        }
        String greetingConfig = AppSession2.getInstance().hashString(ConfigValues3.GREETING);
        // Returning here skips showPasscodeScreen, so a blank greeting configuration leaves the
        // amount screen on view.
        if (AppUtils2.isBlank(greetingConfig)) {
            return;
        }
        try {
            ConfigSource source = new ConfigSource(greetingConfig);
            short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x30DE);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int count4 = 0;
            while (reader4.hasNext()) {
                int point = reader4.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes4[count4] = mapper.fromIndex(key4 + count4 + mapper.toIndex(point));
                count4++;
            }
            String greeting = source.lookup(new String(codes4, 0, count4));
            short key5 = (short) (RandomSource.nextInt() ^ 0xFFFFD7CE);
            int[] codes5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int count5 = 0;
            while (reader5.hasNext()) {
                int point = reader5.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes5[count5] = mapper.fromIndex(mapper.toIndex(point) - (key5 + count5));
                count5++;
            }
            String greetingDetail = source.lookup(new String(codes5, 0, count5));
            StringBuilder builder = new StringBuilder();
            short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x501E);
            int[] codes6 = new int["".length()];
            CodePointReader reader6 = new CodePointReader("");
            int count6 = 0;
            while (reader6.hasNext()) {
                int point = reader6.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes6[count6] = mapper.fromIndex(key6 + key6 + count6 + mapper.toIndex(point));
                count6++;
            }
            LogUtil.info(tag, builder.append(new String(codes6, 0, count6)).append(greeting).toString());
            StringBuilder builder2 = new StringBuilder();
            short key7 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD44C);
            short key8 = (short) (SeedGenerator.seedInt() ^ 0xFFFF9F45);
            int[] codes7 = new int["".length()];
            CodePointReader reader7 = new CodePointReader("");
            int count7 = 0;
            while (reader7.hasNext()) {
                int point = reader7.next();
                CharMapper mapper = CharMapper.forCodePoint(point);
                codes7[count7] = mapper.fromIndex(mapper.toIndex(point) - (key7 + count7) - key8);
                count7++;
            }
            LogUtil.info(tag, builder2.append(new String(codes7, 0, count7)).append(greetingDetail).toString());
            // If either looked-up value is blank, the greeting is hidden.
            if (AppUtils2.isBlank(greeting) || AppUtils2.isBlank(greetingDetail)) {
                this.personalGreeting.setVisibility(View.GONE);
            } else {
                short key9 = (short) (SeedGenerator.seedInt() ^ 0xFFFFB4C3);
                short key10 = (short) (SeedGenerator.seedInt() ^ 0xFFFFB57D);
                int[] codes8 = new int["".length()];
                CodePointReader reader8 = new CodePointReader("");
                int count8 = 0;
                while (reader8.hasNext()) {
                    int point = reader8.next();
                    CharMapper mapper = CharMapper.forCodePoint(point);
                    codes8[count8] = mapper.fromIndex(key9 + count8 + mapper.toIndex(point) + key10);
                    count8++;
                }
                if (!greeting.contains(new String(codes8, 0, count8))) {
                    // Only the text is set in this branch, so the greeting's visibility stays
                    // whatever it was before.
                    this.personalGreeting.setText("" + greeting);
                } else {
                    this.personalGreeting.setVisibility(View.GONE);
                }
            }
        } catch (WrappedException e) {
            e.printStackTrace();
        }
        showPasscodeScreen();
    }

    /**
     * Builds the keyboard view and its state. It pauses and drops any previous
     * KeyboardReceiveActivity, binds every view and click listener, then creates a new receiver
     * and loads the feature flags and shared preferences. It then picks one of three setups:
     * own-app editor with the flag on, locked device, or normal with a session refresh, loaders
     * and an UnlockTask. It ends with resetToMain and creates the Handler that postOnHandler uses.
     */
    @Override
    public View onCreateInputView() {
        LogUtil.warning(StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xFFFFCEEF), (short) (RandomSource.nextInt() ^ 0xFFFFB5BF)),
                StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x7082), (short) (RandomSource2.nextRandomInt() ^ 0x5FB1)));
        KeyboardReceiveActivity receiver = this.keyboardReceiver;
        if (receiver != null) {
            receiver.setPaused(true);
            this.keyboardReceiver = null;
        }
        View inflate = getLayoutInflater().inflate(R.layout.pingit_any_where_keyboard, (ViewGroup) null);
        this.payButton = (Button) inflate.findViewById(R.id.btnPay);
        this.mainScreen = (RelativeLayout) inflate.findViewById(R.id.rlScreen1);
        this.parentLayout = (TouchLogLayout) inflate.findViewById(R.id.rlParent);
        this.progressPanel = (RelativeLayout) inflate.findViewById(R.id.rlProgress);
        this.amountField = (RelativeLayout) inflate.findViewById(R.id.rlAmountField);
        this.passcodeField = (RelativeLayout) inflate.findViewById(R.id.rlPasscodeField);
        this.errorPanel = (RelativeLayout) inflate.findViewById(R.id.rlError);
        this.personalGreeting = (TextView) inflate.findViewById(R.id.tvPersonalGreeting);
        recentsPanel = (RelativeLayout) inflate.findViewById(R.id.rlRecents);
        this.recentsContainer = (LinearLayout) inflate.findViewById(R.id.llRecents);
        this.contactsList = (RecyclerView) inflate.findViewById(R.id.lvContacts);
        // With nested scrolling off, the RecyclerView doesn't consume scroll gestures of its own,
        // so the surrounding scroll view moves the list with the rest of the screen.
        this.contactsList.setNestedScrollingEnabled(false);
        this.contactsList.setHasFixedSize(true);
        this.contactsList.setLayoutManager(new LinearLayoutManager(this));
        this.contactsLabel = (TextView) inflate.findViewById(R.id.tvYourContacts);
        TextView label = this.contactsLabel;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x12C9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + key + key + count));
            count++;
        }
        label.setTag(new String(codes, 0, count));
        // Taps on contact rows reach ListItemClickHandler through the gesture listener, not
        // through a click listener on the adapter.
        this.contactsList.addOnItemTouchListener(new GestureItemTouchListener(this, false, new ListItemClickHandler(this)));
        this.closeButton = (ImageButton) inflate.findViewById(R.id.ibClose);
        this.amountKeypad = (AmountKeypad) inflate.findViewById(R.id.pingitKeyboardAmountKeypad);
        this.amountKeypad.setKeyListener(this);
        this.closeButton.setOnClickListener(this);
        this.payPhoto = (ImageView) inflate.findViewById(R.id.ivAmountPhoto);
        this.payEntryName = (TextView) inflate.findViewById(R.id.tvNamePayEntry);
        this.payEntryPhone = (TextView) inflate.findViewById(R.id.tvPhoneNumberPayEntry);
        this.payEntryAvatar = (ImageView) inflate.findViewById(R.id.avatar_image_pay_entry);
        this.payEntryInitials = (TextView) inflate.findViewById(R.id.txt_initial_thumbnail_pay_entry);
        this.amountValue = (TextView) inflate.findViewById(R.id.tvAmountPayEntry);
        this.backButton = (ImageButton) inflate.findViewById(R.id.ibBack);
        this.backButton.setOnClickListener(this);
        this.passcodeKeypad = (PasscodeKeypadView) inflate.findViewById(R.id.pingitKeyboardPasscodeKeypad);
        this.passcodeKeypad.setListener(this);
        this.passcodePhoto = (ImageView) inflate.findViewById(R.id.ivPasscodePhoto);
        this.timeoutWarning = (RelativeLayout) inflate.findViewById(R.id.rlTimeOutWarningMessage);
        this.errorMessage = (TextView) inflate.findViewById(R.id.tvErrorMsg);
        this.errorCode = (TextView) inflate.findViewById(R.id.tvErrorCode);
        this.errorButton = (Button) inflate.findViewById(R.id.btnError);
        this.topUpPanel = (RelativeLayout) inflate.findViewById(R.id.rlTopUp);
        this.topUpBackButton = (ImageButton) inflate.findViewById(R.id.ibBackTopUp);
        this.topUpBackButton.setOnClickListener(this);
        this.topUpButton = (Button) inflate.findViewById(R.id.btnTopUp);
        this.topUpButton.setOnClickListener(this);
        this.reviewPanel = (RelativeLayout) inflate.findViewById(R.id.rlPaymentReview);
        this.reviewAmount = (TextView) inflate.findViewById(R.id.tv_amount);
        this.confirmButton = (Button) inflate.findViewById(R.id.btnConfirmPayment);
        this.confirmButton.setOnClickListener(this);
        this.reviewBackButton = (ImageButton) inflate.findViewById(R.id.ibBackReview);
        this.reviewBackButton.setOnClickListener(this);
        this.reviewPhoto = (ImageView) inflate.findViewById(R.id.ivPaymentReviewPhoto);
        this.reviewName = (TextView) inflate.findViewById(R.id.tvNameReview);
        this.reviewPhone = (TextView) inflate.findViewById(R.id.tvPhoneNumberReview);
        this.reviewMessage = (TextView) inflate.findViewById(R.id.tvReviewMessage);
        this.avatarImage = (ImageView) inflate.findViewById(R.id.avatar_image);
        this.initialsThumbnail = (TextView) inflate.findViewById(R.id.txt_initial_thumbnail);
        this.successPanel = (RelativeLayout) inflate.findViewById(R.id.rlSuccess);
        this.recipientLabel = (TextView) inflate.findViewById(R.id.tvRecipient);
        this.amountError = (TextView) inflate.findViewById(R.id.tvAmountError);
        this.amountValidation = (TextView) inflate.findViewById(R.id.tvAmountValidation);
        this.sendMessageInfo = (LinearLayout) inflate.findViewById(R.id.llSendMessageInfo);
        this.progressPhoto = (ImageView) inflate.findViewById(R.id.ivProgressPhoto);
        this.progressText = (TextView) inflate.findViewById(R.id.tvProgressText);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.splashPanel = (RelativeLayout) inflate.findViewById(R.id.rlSplash);
        this.scrollView = (StickyScrollView) inflate.findViewById(R.id.svScreen1);
        this.disabledPanel = (RelativeLayout) inflate.findViewById(R.id.rlKeyboardDisabled);
        this.keyboardDisabledText = (TextView) inflate.findViewById(R.id.tvKeyboardDisableText);
        this.keyboardDisabledText.setOnClickListener(new LaunchAppClickListener(this));
        this.switchKeyboardPanel = (RelativeLayout) inflate.findViewById(R.id.rlSwitchKeyboard);
        this.switchKeyboardButton = (Button) inflate.findViewById(R.id.btnSwitchKeyboard);
        this.switchKeyboardText = (TextView) inflate.findViewById(R.id.tvSwitchKeyboardText);
        this.switchKeyboardButton.setOnClickListener(this);
        this.keyboardReceiver = new KeyboardReceiveActivity(this);
        // featureFlags is only assigned further down, so this lookup sees the map from an earlier
        // inflation, or null on the first one, and the model is then left unset.
        HashMap<Object, Object> flags = this.featureFlags;
        if (flags != null) {
            String modelKey = StringDecryptor.unpack("", (short) (RandomSource.nextInt() ^ 0xFFFFE381));
            if (flags.get(modelKey) != null) {
                this.keyboardModel = (ProfileData) this.featureFlags.get(modelKey);
            }
        }
        this.payButton.setOnClickListener(this);
        this.errorButton.setOnClickListener(this);
        this.application = (MainApplication2) getApplication();
        this.featureFlags = this.application.getFeatureFlags();
        if (this.appContext == null) {
            LogUtil.verbose(StringDecryptor.unwrap("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA892)), StringDecryptor.restore("", (short) (SeedGenerator2.nextInt() ^ 0x29AF)));
            this.appContext = getApplicationContext();
        }
        // Opens a private SharedPreferences file named by StringDecryptor; resetToMain and the
        // recents code read it, so it must be assigned before they run.
        this.prefs = this.appContext.getSharedPreferences(StringDecryptor.unseal("", (short) (SeedGenerator.seedInt() ^ 0xFFFFDBF8)), Context.MODE_PRIVATE);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2141);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes2[count2] = mapper.fromIndex(key2 + key2 + count2 + mapper.toIndex(point));
            count2++;
        }
        this.keyguardManager = (KeyguardManager) getSystemService(new String(codes2, 0, count2));
        this.inputPackageName = getCurrentInputEditorInfo().packageName;
        HashMap<Object, Object> flags2 = this.featureFlags;
        short key3 = (short) (RandomSource.nextInt() ^ 0xFFFFF842);
        short key4 = (short) (RandomSource.nextInt() ^ 0xFFFFB459);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes3[count3] = mapper.fromIndex(mapper.toIndex(point) - (key3 + count3) - key4);
            count3++;
        }
        String flagKey = new String(codes3, 0, count3);
        boolean containsKey = flags2.containsKey(flagKey);
        String permissionMessage = StringDecryptor.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x3464), (short) (SeedGenerator2.nextInt() ^ 0x163F));
        // Own-app editor with the flag on: the loaders are created but the session isn't refreshed
        // and no UnlockTask starts.
        if (containsKey && (Boolean) this.featureFlags.get(flagKey) && this.appContext.getPackageName().equalsIgnoreCase(this.inputPackageName)) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
            this.contactLoader = new RecordStore(this);
            try {
                this.avatarLoader = new ContactReader(this);
            } catch (SecurityException e) {
                Toast.makeText(this, permissionMessage, Toast.LENGTH_LONG).show();
                LogUtil.reportException(e);
            }
        } else if (this.keyguardManager.inKeyguardRestrictedInputMode()) {
            this.switchKeyboardPanel.setVisibility(View.VISIBLE);
            this.switchKeyboardText.setText(R.string.keyboard_disabled_device_is_locked);
        } else {
            refreshSession();
            this.contactLoader = new RecordStore(this);
            try {
                this.avatarLoader = new ContactReader(this);
                // UnlockTask starts with (false, false) only after both loaders exist; if
                // ContactReader throws, it doesn't start.
                new UnlockTask(this, null).execute(false, false);
            } catch (SecurityException e) {
                Toast.makeText(this, permissionMessage, Toast.LENGTH_LONG).show();
                LogUtil.reportException(e);
            }
        }
        // resetToMain uses the views and preferences bound above, so it has to stay after them.
        resetToMain();
        this.handler = new Handler();
        return inflate;
    }

    /**
     * Keyboard callbacks that this keypad doesn't use do nothing.
     */
    @Override
    public void onKey(int i, int[] iArr) {
    }

    @Override
    public void onPress(int i) {
    }

    @Override
    public void onRelease(int i) {
    }

    /**
     * Runs each time an editor starts using the keyboard; after the superclass call, it logs and
     * resets to the main screen so state from a previous editor isn't shown.
     */
    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean z) {
        super.onStartInputView(editorInfo, z);
        LogUtil.warning(StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x3379), (short) (RandomSource2.nextRandomInt() ^ 0x39AF)), StringDecryptor.reveal("", (short) (RandomSource2.nextRandomInt() ^ 0x1F6C)));
        resetToMain();
    }

    @Override
    public void onText(CharSequence charSequence) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Receives the entered passcode. It copies the buffer into typedChars, shows the please-wait
     * progress, and submits the characters with a feature-flag value through a new TipController
     * bound to the current receiver. featureFlags must be loaded, and the flag value is cast to
     * String, so a non-String value throws ClassCastException.
     */
    @Override
    public void appendTo(StringBuffer paramStringBuffer) {
        this.typedChars = new char[paramStringBuffer.length()];
        paramStringBuffer.getChars(0, paramStringBuffer.length(), this.typedChars, 0);
        showProgress(false);
        TipController pinSubmitter2 = new TipController(this.keyboardReceiver);
        char[] chars = this.typedChars;
        HashMap<Object, Object> flags = this.featureFlags;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1A2F);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x782A);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int point = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(point);
            codes[count] = mapper.fromIndex(mapper.toIndex(point) - (key + count) + key2);
            count++;
        }
        pinSubmitter2.submitWithPin(chars, (String) flags.get(new String(codes, 0, count)));
    }
}
