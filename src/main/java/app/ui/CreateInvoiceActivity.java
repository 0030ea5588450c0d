/*
 * Drives the screen for entering an invoice's number, invoice date, payment due date, customer and
 * optional photo, then sends the result through ActionDispatcher2 requests. Two sets of fields
 * hold the dates: counter, retryCount and mode for the invoice date, and height, dueMonth and
 * sizeIndex for the due date. dueDateMode decides which set the shared picker and
 * updateDateDisplay work on. A camera photo goes from openCamera through onActivityResult to
 * launchImageIntent and saveCapturedPhoto; a gallery photo goes from openGallery through
 * loadImageFromIntent and saveResizedPhoto to the same editing launch. launchWithGrant starts each
 * outside activity, and scheduleTimeout and clearSavedState bracket the time it is in front.
 * Responses arrive in onStatus, which chains follow-up requests by name and ends in submitPayment,
 * which copies the screen into detailsModel.
 */
package app.ui;

import app.AppDatabase;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import java.util.Calendar;
import java.util.List;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.widget.ArrayAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.cyterex.apps.pingit.R;
import android.content.ActivityNotFoundException;
import android.database.Cursor;
import android.view.inputmethod.InputMethodManager;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import android.text.Html;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import android.content.res.Resources;
import android.os.Environment;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.io.FileInputStream;
import java.io.IOException;
import android.content.ComponentName;
import android.media.ThumbnailUtils;
import android.content.Context;
import java.util.Hashtable;
import android.os.Bundle;

/**
 * The activity is its own click and focus listener, so bindListeners registers this one instance
 * on every view and onClick and onFocusChange tell the views apart by id. onPositionChanged
 * receives a picked year, month and day. onStatus and broadcastResult override the base class's
 * request and event handling. Much of the screen state lives in plain fields that the static
 * accessors below expose to helper classes that receive this activity.
 */
public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, PositionListener2, DatePickerCallback {
    private final static String blankValue;
    /**
     * Used as a prefix for the customer's phone text in loadInvoice and as the empty title of
     * progress dialogs.
     */
    private final static String EMPTY_STRING;
    private final static String blankHint;
    /**
     * primaryLabels, secondaryLabels, pathPatterns and extraLabels are not copies. The static
     * block assigns them the same array objects as monthNames, MONTH_NAMES, WEEKDAY_NAMES and
     * EXTRA_NAMES, so a write through one name shows through the other.
     */
    private static final String[] primaryLabels;
    private static final String[] secondaryLabels;
    /**
     * Public and not read-only: it is the same array as WEEKDAY_NAMES. showDatePicker indexes that
     * array for spoken dates, so any outside write to an entry changes those announcements.
     */
    public final static String[] pathPatterns;
    private static final String[] extraLabels;
    /**
     * Holds the btnSaveAndContinue view, not a camera control. updateSubmitState enables and
     * disables it, and restoreDefaultView makes it clickable and visible again.
     */
    private Button cameraButton;
    /**
     * Day of month of the due date. It pairs with height (the year) and dueMonth (the 0-based
     * month). setDateToToday, onPositionChanged and setDueDay write it only for the due date set.
     */
    private int sizeIndex;
    private ImageView avatarImage;
    private EditText inputField;
    /**
     * Source photo location. openCamera sets it to a FileProvider URI and loadImageFromIntent to a
     * file URI; saveResizedPhoto reads its path and saveCapturedPhoto decodes from it.
     */
    private Uri photoUri;
    /**
     * Customer chooser (import from contacts or create new) built by showContactOptions.
     */
    private AlertDialog confirmDialog;
    /**
     * 0-based month of the invoice date, with counter as the year and mode as the day.
     * populateDates, setDateToToday and onPositionChanged write the three fields together.
     */
    private int retryCount;
    /**
     * The view with id coachmark_3. It is hidden in setUpCoachmarks and restoreDefaultView and
     * exposed through getRootLayout.
     */
    private RelativeLayout headerLayout;
    private LinearLayout addInvoiceImageLayout;
    private View coachmark1View;
    /**
     * Day of month that showDatePicker copies from mode. Together with dayDue (the year) and
     * maxItems (the month) it is the snapshot handed to the date picker fragment.
     */
    private int count;
    private String photoPath;
    private TextView initialsView;
    /**
     * Year of the due date; see sizeIndex.
     */
    private int height;
    private ImageView avatarImage2;
    private RecyclerView recyclerView;
    private LinearLayout detailsLayout;
    /**
     * Month that showDatePicker copies from retryCount. It is used as an index into MONTH_NAMES,
     * so it must stay within 0..11.
     */
    private int maxItems;
    private View coachmark2View;
    private ImageView headerBackground;
    private TextView customerNameView;
    private TextView bankDetailsText;
    private TextView captionText;
    private RelativeLayout addCustomerLayout;
    private TextView editDetailsText;
    /**
     * Adapter over the customers list, created once in setupRecyclerView and exposed by
     * getPresenter.
     */
    private CustomerListAdapter presenter;
    private View bottomOverlay;
    /**
     * FileProvider URI that launchImageIntent passes to the editing activity as its output.
     * saveCapturedPhoto later decodes from it together with photoUri.
     */
    private Uri cropUri;
    /**
     * Camera-or-gallery chooser built by showAttachDialog and shown by checkStorageAvailable.
     */
    private AlertDialog alertDialog;
    /**
     * Year of the invoice date.
     */
    private int counter;
    private TextView dateLabel;
    private LinearLayout detailsLayout2;
    /**
     * Day of month of the invoice date.
     */
    private int mode;
    private int mode2;
    private Button cancelButton;
    private SharedPreferences preferences;
    /**
     * Reassigned by updateDateDisplay (to the invoice date) and by showDatePicker (to the current
     * moment). showDatePicker's second announcement reads the weekday from it.
     */
    private Calendar calendar;
    /**
     * Year that showDatePicker copies from counter.
     */
    private int dayDue;
    private TextView changeCustomerView = null;
    private TextView selectedDateView = null;
    private TextInputLayout invoiceNumberLayout = null;
    private String photoPath2Value = "";
    private String defaultText = "";
    /**
     * Built once per instance from a literal and a key drawn from RandomSource2 while the instance
     * is created.
     */
    private final String shiftedLabel = StringDecryptor.decryptShift("\u001a:l@436;CH", (short) (RandomSource2.nextRandomInt() ^ 0x3e2));
    private String resultKey;
    private String dataKey;
    private String nameKey;
    private String typeKey;
    /**
     * Chooses the update request over the create request in submitPayment. It also makes
     * restoreDefaultView show the customer details rather than the add-customer prompt.
     */
    private boolean loading;
    /**
     * Set when onStatus opens the line-item details screen for its result.
     */
    private boolean awaitingResult;
    /**
     * Set true once a downloaded image passes the JPEG check in onStatus, and cleared by
     * resetImage.
     */
    private boolean dateFieldsReady;
    /**
     * Mirrors the invoice record's enabled flag and is also set by the due-date chooser. While it
     * is true, submitPayment does not parse the due date caption into the record's region.
     */
    private boolean attached;
    /**
     * True from scheduleTimeout until clearSavedState. While it is set, broadcastResult holds back
     * events unless isInterrupted() reports true.
     */
    private boolean dueDateFocused;
    private boolean checked;
    /**
     * Set by the terms dialog's continue action. onStatus sends the local invoice image while it
     * is true and clears it after that request goes out.
     */
    private boolean firstRun;
    /**
     * Set after every call to onPositionChanged and through setBusy.
     */
    private boolean busy;
    private boolean checkedFlag;
    private Intent launchIntent;
    /** The permission and request codes the constructor assigns keep one value for the life of the instance. */
    private final int permissionStorage;
    private final int permissionRead;
    private final int deleteRequestCode;
    private final int galleryRequestCode;
    private final int dateRequestCode;
    private final int cameraRequestCode;
    private int cropRequestCode;
    private int contactRequestCode;
    private int fileRequestCode;
    private int settingsRequestCode;
    private int shareRequestCode;
    private int previewRequestCode;
    private int editRequestCode;
    private int signatureRequestCode;
    private ContactsManager contactsManager;
    /**
     * Image record that gathers the invoice image and the fields copied from responses in
     * onStatus. It is created in the constructor, so setters can be called on it before any
     * response arrives.
     */
    private ImageRecord invoiceData;
    /**
     * Invoice record read from params by loadInvoice. populateDates reads its two dates, and
     * submitPayment overwrites its fields from the screen before dispatching it.
     */
    private TimestampedRecord detailsModel;
    /**
     * List handed to the adapter in setupRecyclerView; loadCustomers appends to it.
     */
    private List<TransferRequest> customers;
    private final DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * A single listener instance used for all coachmark overlays and the add-customer row,
     * attached in bindListeners.
     */
    private View.OnTouchListener touchListener;
    /**
     * Twelve labels indexed by a 0-based Calendar month; updateDateDisplay uses them to build the
     * date label and the caption.
     */
    private static final String[] monthNames;
    /**
     * Twelve labels indexed by a 0-based Calendar month, used in spoken dates and in the due-date
     * chooser options.
     */
    private static final String[] MONTH_NAMES;
    /**
     * Thirty-two entries. This class reads it only at DAY_OF_WEEK - 1, that is indexes 0 to 6.
     */
    public static final String[] WEEKDAY_NAMES;
    /**
     * Eight entries, the same array object as extraLabels.
     */
    private static final String[] EXTRA_NAMES;

    // Decodes the obfuscated string constants in a fixed order.
    static {
        // Each constant comes from a StringDecryptor call or an inline loop. Each is fed short
        // keys formed by XOR-ing a seed source's result with a fixed constant; the cast to short
        // keeps only the low 16 bits.
        EMPTY_STRING = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff8f8),(short) (SeedGenerator.seedInt() ^ 0xffffb9fe));
        blankHint = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2e79), (short) (SeedGenerator2.nextInt() ^ 0xec));
        {
            // Every inline loop has the same shape. It reads the literal one code point at a time,
            // turns each into a number through CharCodec, adds or subtracts the key, the optional
            // shift and the position, and turns the result back into a code point.
            short key = (short) (RandomSource.nextInt() ^ 0xffff9e2d);
            short shift = (short) (RandomSource.nextInt() ^ 0xfffff3c8);
            // The int array is sized by the literal's char count, which is an upper bound on its
            // number of code points.
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Because the position term count grows by one per code point, equal code points
                // at different positions give different results.
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            // Only the first count entries become the string, because a surrogate pair takes two
            // chars of the literal but fills one slot.
            blankValue = new String(codes, 0, count);
        }

        // Exactly twelve slots, one for each 0-based Calendar.MONTH value; updateDateDisplay
        // indexes this array directly with retryCount or dueMonth.
        String[] months = new String[12];
        months[0] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3e7d));
        months[1] = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7294));
        months[2] = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x49b0));
        months[3] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5abf));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff10e);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            months[4] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff871f);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            months[5] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x2e61);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7b38);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) - shift);
                count++;
            }
            months[6] = new String(codes, 0, count);
        }
        months[7] = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9a1f), (short) (RandomSource.nextInt() ^ 0xffffbab4));
        months[8] = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc73d), (short) (SeedGenerator.seedInt() ^ 0xffffbc24));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x936);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x690a);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            months[9] = new String(codes, 0, count);
        }
        months[10] = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff994a));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x5271);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            months[11] = new String(codes, 0, count);
        }
        // monthNames, primaryLabels and LABEL_TABLE all end up referring to this one array.
        monthNames = months;

        // A second twelve-slot table, which becomes MONTH_NAMES and secondaryLabels.
        String[] monthKeys = new String[12];
        monthKeys[0] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3c9d));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8128);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[1] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6f2e);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            monthKeys[2] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1929);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[3] = new String(codes, 0, count);
        }
        monthKeys[4] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffffc2d), (short) (SeedGenerator.seedInt() ^ 0xffffbde7));
        monthKeys[5] = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3d2b), (short) (SeedGenerator2.nextInt() ^ 0x22a1));
        monthKeys[6] = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x5809),(short) (SeedGenerator2.nextInt() ^ 0x5e77));
        monthKeys[7] = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffcd5b),(short) (RandomSource.nextInt() ^ 0xffff81f6));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff854c);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            monthKeys[8] = new String(codes, 0, count);
        }
        monthKeys[9] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdbd0));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff69a);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            monthKeys[10] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffe155);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[11] = new String(codes, 0, count);
        }
        MONTH_NAMES = monthKeys;

        // Thirty-two slots, although only the first seven are reachable through the DAY_OF_WEEK
        // lookups in showDatePicker.
        String[] weekdays = new String[32];
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2101);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[0] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffffbab);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[1] = new String(codes, 0, count);
        }
        weekdays[2] = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffaee2),(short) (RandomSource.nextInt() ^ 0xffffbf7c));
        weekdays[3] = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x57d4), (short) (RandomSource2.nextRandomInt() ^ 0x70d1));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeec5);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc9a5);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            weekdays[4] = new String(codes, 0, count);
        }
        weekdays[5] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff905c), (short) (SeedGenerator.seedInt() ^ 0xffffc68c));
        weekdays[6] = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffa31f));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc92d);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[7] = new String(codes, 0, count);
        }
        weekdays[8] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5457));
        weekdays[9] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3a22));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffb9c6);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[10] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff4e3);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[11] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9e7d);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffff93f5);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) - shift);
                count++;
            }
            weekdays[12] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff6b6);
            short shift = (short) (RandomSource.nextInt() ^ 0xffffa378);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) + shift);
                count++;
            }
            weekdays[13] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff83db);
            short shift = (short) (RandomSource.nextInt() ^ 0xffffed75);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            weekdays[14] = new String(codes, 0, count);
        }
        weekdays[15] = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3eb),(short) (RandomSource2.nextRandomInt() ^ 0x2e6d));
        weekdays[16] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5208));
        weekdays[17] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2bf5));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff7c0);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            weekdays[18] = new String(codes, 0, count);
        }
        weekdays[19] = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffdfc6));
        weekdays[20] = StringDecryptor.decryptEnc("", (short) (SeedGenerator.seedInt() ^ 0xffffa2d1));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5d05);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[21] = new String(codes, 0, count);
        }
        weekdays[22] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x67d2),(short) (RandomSource2.nextRandomInt() ^ 0x1177));
        weekdays[23] = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7603),(short) (SeedGenerator2.nextInt() ^ 0x15e9));
        weekdays[24] = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x98b),(short) (SeedGenerator2.nextInt() ^ 0x303e));
        weekdays[25] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5704),(short) (SeedGenerator2.nextInt() ^ 0x76a7));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x42f2);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            weekdays[26] = new String(codes, 0, count);
        }
        weekdays[27] = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff4af));
        weekdays[28] = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff93f0));
        weekdays[29] = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x41da));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff9437);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[30] = new String(codes, 0, count);
        }
        weekdays[31] = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa964));
        WEEKDAY_NAMES = weekdays;

        // Eight slots, shared by EXTRA_NAMES and extraLabels.
        String[] extras = new String[8];
        extras[0] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc5ad), (short) (SeedGenerator.seedInt() ^ 0xffffdfcf));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc72c);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffdfbd);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) + shift);
                count++;
            }
            extras[1] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeb10);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe7e8);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            extras[2] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x3412);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7309);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            extras[3] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1fdb);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            extras[4] = new String(codes, 0, count);
        }
        extras[5] = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xb4d));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffc9ca);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            extras[6] = new String(codes, 0, count);
        }
        extras[7] = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff8b34));
        EXTRA_NAMES = extras;
        // These assignments make aliases, not copies, so each pair of names refers to one array.
        primaryLabels = months;
        secondaryLabels = monthKeys;
        pathPatterns = weekdays;
        extraLabels = extras;
        // LABEL_TABLE is declared further down the class. A static block may assign a final field
        // declared later; it only may not read it before that declaration.
        LABEL_TABLE = months;
    }
    private int selectedPosition;

    /**
     * Path of the last photo written by {@link #saveResizedPhoto()}.
     */
    private String savedPhotoPath = "";

    private final String folderName;
    private final String mimeTypeName;
    private final String fileNameSuffix;
    private final String dateFormat;
    /**
     * Selects which date the shared picker edits: false means the invoice date fields, true the
     * due date fields. showDatePicker2 sets it before opening the picker, and updateDateDisplay
     * clears it once an accepted due date is shown.
     */
    private boolean dueDateMode;
    /**
     * Initialised to false in the constructor.
     */
    private boolean pendingRefresh;
    private final int dialogWidth;
    private final int documentRequestCode;
    private final int dialogHeight;
    private final int jpegQuality;
    private final int modeSingle;
    private final int avatarSize;
    private final int avatarPadding;
    private final int modeQuad;
    /**
     * The ContactsManager that bindViews creates for this activity.
     */
    private ContactsManager callbackListener;
    /**
     * Second image record. It receives the fields of a downloaded record in onStatus and supplies
     * the code, value and label for the photo request.
     */
    private ImageRecord downloadClient;

    /**
     * Builds four per-instance strings with the same code-point loop as the static block, then
     * sets each flag to false and fixes the numeric constants and helper objects.
     */
    public CreateInvoiceActivity() {
        short folderKey = (short) (SeedGenerator.seedInt() ^ 0x3431);
        int[] folderCodes = new int["".length()];
        CodePointReader folderReader = new CodePointReader("");
        int folderLength = 0;
        while (folderReader.hasNext()) {
            int c = folderReader.next();
            CharCodec codec = CharCodec.of(c);
            folderCodes[folderLength] = codec.fromValue(folderKey + folderKey + folderLength + codec.getValue(c));
            folderLength++;
        }
        folderName = new String(folderCodes, 0, folderLength);
        short mimeKey = (short) (SeedGenerator2.nextInt() ^ 0x7436);
        short mimeShift = (short) (SeedGenerator2.nextInt() ^ 0x6767);
        int[] mimeCodes = new int["".length()];
        CodePointReader mimeReader = new CodePointReader("");
        int mimeLength = 0;
        while (mimeReader.hasNext()) {
            int c = mimeReader.next();
            CharCodec codec = CharCodec.of(c);
            mimeCodes[mimeLength] = codec.fromValue(codec.getValue(c) - (mimeKey + mimeLength) - mimeShift);
            mimeLength++;
        }
        mimeTypeName = new String(mimeCodes, 0, mimeLength);
        short suffixKey = (short) (RandomSource.nextInt() ^ 0xffffce71);
        short suffixShift = (short) (RandomSource.nextInt() ^ 0xffff9124);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.getValue(c) + suffixShift);
            suffixLength++;
        }
        fileNameSuffix = new String(suffixCodes, 0, suffixLength);
        short formatKey = (short) (RandomSource2.nextRandomInt() ^ 0xffff9121);
        short formatShift = (short) (RandomSource2.nextRandomInt() ^ 0xffffcd61);
        int[] formatCodes = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int c = formatReader.next();
            CharCodec codec = CharCodec.of(c);
            formatCodes[formatLength] = codec.fromValue(codec.getValue(c) - (formatKey + formatLength) + formatShift);
            formatLength++;
        }
        dateFormat = new String(formatCodes, 0, formatLength);
        // Every flag starts false, so a new screen edits the invoice date, has no pending outside
        // activity and no terms dialog pending.
        dueDateFocused = false;
        dueDateMode = false;
        firstRun = false;
        dateFieldsReady = false;
        attached = false;
        loading = false;
        awaitingResult = false;
        checked = false;
        pendingRefresh = false;
        launchIntent = null;
        // Several of these numbers equal request codes written as literals elsewhere: 1111 for the
        // camera launch, 2222 for the gallery, 3333 for the editing launch, 11111 for the first
        // onActivityResult branch, and 111, 112 and 113 for the customer screens.
        dialogWidth = 1111;
        documentRequestCode = 2222;
        cameraRequestCode = 3333;
        galleryRequestCode = 11111;
        dateRequestCode = 640;
        dialogHeight = 360;
        jpegQuality = 0;
        modeSingle = 1;
        avatarSize = 2;
        avatarPadding = 3;
        modeQuad = 4;
        deleteRequestCode = 111;
        permissionStorage = 112;
        permissionRead = 113;
        callbackListener = null;
        // Both image records start empty rather than null, so onStatus can call setters on them
        // before any response has filled them.
        invoiceData = new ImageRecord();
        downloadClient = new ImageRecord();
        customers = new ArrayList<>();
        // Both listeners are given this activity when they are created.
        dateSetListener = new DatePickerListener4(this);
        this.touchListener = new TouchDismissListener(this);
    }

    /**
     * Returns the btnSaveAndContinue button, which bindViews stores in cameraButton.
     */
    public static Button getSaveButton(CreateInvoiceActivity activity) {
        return activity.cameraButton;
    }

    /**
     * Decodes the chosen photo with a sample size that depends on the file size, then
     * compresses it as JPEG until it is small enough and stores it in the app's files folder.
     */
    private boolean saveResizedPhoto() {
        // The error text is built before the try, so that both catch blocks can show it in their
        // toast.
        short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x319);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int c = errorReader.next();
            CharCodec codec = CharCodec.of(c);
            errorCodes[errorLength] = codec.fromValue(codec.getValue(c) - (errorKey + errorKey + errorKey + errorLength));
            errorLength++;
        }
        String msgError = new String(errorCodes, 0, errorLength);
        LogUtil.warning(screenName, StringDecoder.decode("",
                (short) (RandomSource.nextInt() ^ 0xffff83a3)));
        // A fresh Options object starts with inSampleSize 0, which BitmapFactory treats like 1
        // (full size). Only files over 512000 bytes get a larger starting value.
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            // photoUri must hold a file path here. loadImageFromIntent sets it with Uri.fromFile
            // just before it calls this method.
            long fileLength = new File(photoUri.getPath()).length();
            String tag = StringDecoder.decodeKey("", (short) (RandomSource.nextInt() ^ 0xffff9b1e));
            if (fileLength > 512000L) {
                // The sample size grows with whole megabytes. A 3,000,000-byte file gives 3000000
                // / 1048576 = 2, plus 2, so 4, and the first decode is a quarter of the width and
                // height. The value is always at least 2, so the check below always passes.
                int sampleSize = (int) (fileLength / 1048576L) + 2;
                if (sampleSize > 1) {
                    short sampleKey = (short) (SeedGenerator2.nextInt() ^ 0x727f);
                    int[] sampleCodes = new int["".length()];
                    CodePointReader sampleReader = new CodePointReader("");
                    int sampleLength = 0;
                    while (sampleReader.hasNext()) {
                        int c = sampleReader.next();
                        CharCodec codec = CharCodec.of(c);
                        sampleCodes[sampleLength] = codec.fromValue(sampleKey + sampleLength + codec.getValue(c));
                        sampleLength++;
                    }
                    LogUtil.info(tag, new String(sampleCodes, 0, sampleLength) + sampleSize);
                    options.inSampleSize = sampleSize;
                }
            }

            // Each pass decodes the whole file again with the current inSampleSize and wraps the
            // bitmap in a WeakReference. The sample size drops by one after every decode, so a
            // result that is too small is retried at a higher resolution; the decoder rounds 3
            // down to 2.
            while (true) {
                WeakReference<Bitmap> reference = new WeakReference<>(
                        BitmapFactory.decodeFile(photoUri.getPath(), options));
                short widthKey = (short) (RandomSource.nextInt() ^ 0xffffcb60);
                int[] widthCodes = new int["".length()];
                CodePointReader widthReader = new CodePointReader("");
                int widthLength = 0;
                while (widthReader.hasNext()) {
                    int c = widthReader.next();
                    CharCodec codec = CharCodec.of(c);
                    widthCodes[widthLength] = codec.fromValue(codec.getValue(c) - (widthKey + widthLength));
                    widthLength++;
                }
                String widthLabel = new String(widthCodes, 0, widthLength);
                String heightLabel = StringDecoder.decodeLabel("", (short) (SeedGenerator.seedInt() ^ 0x3334));
                short inSampleKey = (short) (SeedGenerator2.nextInt() ^ 0x5709);
                short inSampleShift = (short) (SeedGenerator2.nextInt() ^ 0x43c3);
                int[] inSampleCodes = new int["".length()];
                CodePointReader inSampleReader = new CodePointReader("");
                int inSampleLength = 0;
                while (inSampleReader.hasNext()) {
                    int c = inSampleReader.next();
                    CharCodec codec = CharCodec.of(c);
                    inSampleCodes[inSampleLength] = codec.fromValue(codec.getValue(c) - (inSampleKey + inSampleLength) - inSampleShift);
                    inSampleLength++;
                }
                String inSampleLabel = new String(inSampleCodes, 0, inSampleLength);
                LogUtil.info(tag, widthLabel + options.outWidth + heightLabel + options.outHeight
                        + inSampleLabel + options.inSampleSize);
                // The decrement comes after the log line, so the logged value is the one just used
                // for decoding.
                --options.inSampleSize;
                // Too small: decode again with a smaller sample size
                if (options.outWidth < 200 || options.outHeight < 200) {
                    continue;
                }
                // Quality starts at ConfigValues3.initialQuality and can only go down, through
                // reportProgress.
                int quality = ConfigValues3.initialQuality;
                int offset = 0;
                while (true) {
                    ChunkedByteBuffer sr = new ChunkedByteBuffer();
                    // On the first pass offset is 0, so reportProgress leaves quality unchanged.
                    // On later passes it lowers quality in proportion to how far the previous
                    // output went over the limit.
                    quality = reportProgress(offset, quality);
                    LogUtil.info(tag, StringDecoder.decodePair("", (short) (RandomSource.nextInt() ^ 0xffffe128),
                            (short) (RandomSource.nextInt() ^ 0xffffb346)) + quality);
                    // A false return from compress leaves the inner loop and reaches the final log
                    // and a false result. An exception, including the IllegalArgumentException
                    // Bitmap.compress throws for a quality outside 0..100, lands in the catch
                    // below.
                    if (!reference.get().compress(Bitmap.CompressFormat.JPEG, quality, sr)) {
                        break;
                    }
                    LogUtil.info(tag, StringDecoder.decodeRange("", (short) (RandomSource2.nextRandomInt() ^ 0xffffa685),
                            (short) (RandomSource2.nextRandomInt() ^ 0xffffe89c)));
                    // The size is measured from this pass's fresh buffer; sizes are not added up
                    // across passes.
                    offset = sr.size();
                    short offsetKey = (short) (SeedGenerator.seedInt() ^ 0x313e);
                    short offsetShift = (short) (SeedGenerator.seedInt() ^ 0x150e);
                    int[] offsetCodes = new int["".length()];
                    CodePointReader offsetReader = new CodePointReader("");
                    int offsetLength = 0;
                    while (offsetReader.hasNext()) {
                        int c = offsetReader.next();
                        CharCodec codec = CharCodec.of(c);
                        offsetCodes[offsetLength] = codec.fromValue(offsetKey + offsetLength + codec.getValue(c) - offsetShift);
                        offsetLength++;
                    }
                    LogUtil.info(tag, new String(offsetCodes, 0, offsetLength) + offset);
                    // Still too large: compress again
                    if (offset >= ConfigValues3.maxCompressedSize) {
                        continue;
                    }
                    int size = sr.size();
                    LogUtil.info(tag, StringDecoder.decodeSingle("", (short) (SeedGenerator.seedInt() ^ 0x1af3)) + size);
                    String folder = StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xfffff25e));
                    short fileKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffa6ae);
                    int[] fileCodes = new int["".length()];
                    CodePointReader fileReader = new CodePointReader("");
                    int fileNameLength = 0;
                    while (fileReader.hasNext()) {
                        int c = fileReader.next();
                        CharCodec codec = CharCodec.of(c);
                        fileCodes[fileNameLength] = codec.fromValue(codec.getValue(c) - (fileKey + fileKey + fileNameLength));
                        fileNameLength++;
                    }
                    String fileName = new String(fileCodes, 0, fileNameLength);
                    // The target path is the same on every call: the files directory, a folder
                    // name and a file name. Each successful save therefore replaces the previous
                    // file, and savedPhotoPath records where it went.
                    savedPhotoPath = getFilesDir().getPath() + File.separator + folder + File.separator + fileName;
                    File file1 = new File(savedPhotoPath);
                    // An existing file is deleted first so that createNewFile can succeed;
                    // otherwise the parent folders are created. Only the createNewFile result
                    // decides whether the save goes ahead.
                    if (file1.exists()) {
                        file1.delete();
                    } else {
                        file1.getParentFile().mkdirs();
                    }

                    if (file1.createNewFile()) {
                        FileOutputStream outStream = new FileOutputStream(file1);
                        // The whole compressed image is written in one call. The log reports its
                        // size in whole kilobytes, so 150,000 bytes logs as 146.
                        byte[] imageData = sr.toByteArray();
                        outStream.write(imageData);
                        short savedKey = (short) (SeedGenerator.seedInt() ^ 0x3115);
                        int[] savedCodes = new int["".length()];
                        CodePointReader savedReader = new CodePointReader("");
                        int savedLength = 0;
                        while (savedReader.hasNext()) {
                            int c = savedReader.next();
                            CharCodec codec = CharCodec.of(c);
                            savedCodes[savedLength] = codec.fromValue(savedKey + savedLength + codec.getValue(c));
                            savedLength++;
                        }
                        LogUtil.info(tag, new String(savedCodes, 0, savedLength) + (imageData.length / 1024));
                        outStream.close();
                        sr.close();
                        // The reference is cleared and garbage collection requested so the decoded
                        // bitmap can be reclaimed before the caller launches the editing activity.
                        reference.clear();
                        System.gc();
                        return true;
                    }
                    short createKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffbacc);
                    int[] createCodes = new int["".length()];
                    CodePointReader createReader = new CodePointReader("");
                    int createLength = 0;
                    while (createReader.hasNext()) {
                        int c = createReader.next();
                        CharCodec codec = CharCodec.of(c);
                        createCodes[createLength] = codec.fromValue(codec.getValue(c) - (createKey + createLength));
                        createLength++;
                    }
                    LogUtil.info(tag, new String(createCodes, 0, createLength));
                    // Reaching here means createNewFile returned false, so nothing was written.
                    return false;
                }
                short compressKey = (short) (SeedGenerator2.nextInt() ^ 0xc54);
                int[] compressCodes = new int["".length()];
                CodePointReader compressReader = new CodePointReader("");
                int compressLength = 0;
                while (compressReader.hasNext()) {
                    int c = compressReader.next();
                    CharCodec codec = CharCodec.of(c);
                    compressCodes[compressLength] = codec.fromValue(compressKey + compressKey + compressLength + codec.getValue(c));
                    compressLength++;
                }
                LogUtil.info(tag, new String(compressCodes, 0, compressLength));
                return false;
            }
        } catch (OutOfMemoryError ex) {
            LogUtil.reportError(ex);
            Toast.makeText(this, msgError, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception ex) {
            LogUtil.reportException(ex);
            Toast.makeText(this, msgError, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // The issue date's year, as the date picker's listener compares it (setYear writes it).
    public static int getMode(CreateInvoiceActivity activity) {
        return activity.counter;
    }

    /**
     * Returns count, the day of month that showDatePicker snapshots from mode, not a compression
     * quality.
     */
    public static int getQuality(CreateInvoiceActivity activity) {
        return activity.count;
    }
    /**
     * Request code for the editing launch. The 3333 branch of onActivityResult handles its result
     * by calling saveCapturedPhoto.
     */
    private static final int REQUEST_CODE_IMAGE = 3333;
    /**
     * Request code for the contacts import screen. onActivityResult treats it like 112 and 113 as
     * a customer result.
     */
    private static final int REQUEST_CODE_CONTACTS = 111;
    /**
     * Request code for the new-contact form.
     */
    private static final int REQUEST_CODE_ADD_CUSTOMER = 112;

    /**
     * Delay in milliseconds before CoachmarkSetup runs on the first launch of the screen.
     */
    private static final int OPERATION_DELAY_MS = 100;
    private Uri imageUri;
    private AlertDialog optionsDialog;
    private int selectionIndex;
    private LinearLayout addCustomerContainer;
    private int itemCount;

    private int presetCode;
    private int presetFlags;
    private int presetOffset;
    private int presetSize;
    private int presetMode;

    /**
     * Returns the coachmark_3 layout held in headerLayout.
     */
    public static RelativeLayout getRootLayout(CreateInvoiceActivity layout) {
        return layout.headerLayout;
    }

    /**
     * Returns the add-customer container that loadInvoice hides once an invoice record is loaded.
     */
    public static LinearLayout getContainer(CreateInvoiceActivity layout) {
        return layout.addCustomerContainer;
    }

    /**
     * Reports dueDateMode, that is whether the picker is currently editing the due date.
     */
    public static boolean isPending(CreateInvoiceActivity layout) {
        return layout.dueDateMode;
    }

    /**
     * Returns the first coachmark overlay view.
     */
    public static View getDivider(CreateInvoiceActivity layout) {
        return layout.coachmark1View;
    }

    /**
     * Returns the bUgcSelect image view that shows the attached photo thumbnail.
     */
    public static ImageView getThumbnail(CreateInvoiceActivity layout) {
        return layout.avatarImage2;
    }

    /**
     * Despite its name, parses message as configuration and appends its customers through
     * loadCustomers; nothing is displayed.
     */
    public static void showMessage(CreateInvoiceActivity layout, String message) {
        layout.loadCustomers(message);
    }

    /**
     * Returns the 0-based month of the invoice date.
     */
    public static int getRetryCount(CreateInvoiceActivity layout) {
        return layout.retryCount;
    }

    /**
     * Writes the invoice month and returns the value, so a caller can use the call as an
     * expression.
     */
    public static int setRetryCount(CreateInvoiceActivity layout, int value) {
        layout.retryCount = value;
        return value;
    }

    /**
     * Writes the busy flag and returns the value written.
     */
    public static boolean setBusy(CreateInvoiceActivity layout, boolean value) {
        layout.busy = value;
        return value;
    }

    /**
     * Hands off to restoreDefaultView, which dismisses the coachmarks.
     */
    public static void refreshPicker(CreateInvoiceActivity layout) {
        layout.restoreDefaultView();
    }

    /**
     * new Handler() binds to the calling thread's Looper. Called from onCreate that is the main
     * thread, so CoachmarkSetup runs there after 100 ms.
     */
    private void scheduleUiUpdate() {
        Handler handler = new Handler();
        handler.postDelayed(new CoachmarkSetup(this), OPERATION_DELAY_MS);
    }

    /**
     * Called by launchWithGrant just before an outside activity starts; clearSavedState undoes
     * every step when the result comes back.
     */
    private void scheduleTimeout(ActivityInfo info) {
        // Marks that an outside activity is about to be in front. broadcastResult holds back
        // events while this is true.
        dueDateFocused = true;
        params.put(StringDecryptor.decryptSub("", (short) (SeedGenerator.seedInt() ^ 0x4651)), true);
        // The delay is in milliseconds: whatever ConfigLookup returns for the key, with 160 passed
        // as its second argument, is multiplied by 1000, so 160 gives 160000 ms.
        ReloadTask.obtain(this).startWithDelay(ConfigLookup.readAdjustedValue(StringDecryptor.decryptNotSub("", (short) (SeedGenerator.seedInt() ^ 0x7e24)), 160) * 1000);

        // launchWithGrant reads info's fields before calling, so from there info is non-null; the
        // check covers any other caller.
        if (info != null) {
            ActivityGuard.getInstance(this).setTargetPackage(info.packageName);
        }
        // The guard gets a fixed 20000 ms delay, independent of the configured reload delay.
        ActivityGuard.getInstance(this).startWithDelay(20000L);
    }

    /**
     * Starts the photo editing activity on fileUri with an output file under a FileProvider
     * authority. Its result comes back with request code 3333, and saveCapturedPhoto then reads
     * cropUri.
     */
    private void launchImageIntent(Uri fileUri) {
        AppUtils.doNothing(this);

        Intent galleryIntent = new Intent(StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator.seedInt() ^ 0x34f2), (short) (SeedGenerator.seedInt() ^ 0x2b3d)));
        // Obfuscated strings are decoded one code point at a time
        short typeKey = (short) (RandomSource.nextInt() ^ 0xffffe729);
        short typeKey2 = (short) (RandomSource.nextInt() ^ 0xffff8fda);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasMore()) {
            int cp = typeReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            typeCodes[typeLength] = codec.encode(typeKey + typeLength + codec.decode(cp) + typeKey2);
            typeLength++;
        }
        galleryIntent.setType(new String(typeCodes, 0, typeLength));
        // Activities are resolved from the action and type alone, before any extras are added.
        // When there are none, a toast is shown and nothing is launched.
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(galleryIntent, 0);
        int appCount = apps.size();

        if (appCount == 0) {
            short noAppKey = (short) (SeedGenerator.seedInt() ^ 0x63b0);
            short noAppKey2 = (short) (SeedGenerator.seedInt() ^ 0x2087);
            int[] noAppCodes = new int["".length()];
            CodePointReader noAppReader = new CodePointReader("");
            int noAppLength = 0;
            while (noAppReader.hasMore()) {
                int cp = noAppReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                noAppCodes[noAppLength] = codec.encode(codec.decode(cp) - (noAppKey + noAppLength) + noAppKey2);
                noAppLength++;
            }
            Toast.makeText(this, new String(noAppCodes, 0, noAppLength), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The input is whatever the caller passes: the camera output from onActivityResult, or
            // the content URI picked in the gallery.
            galleryIntent.setData(fileUri);
            galleryIntent.putExtra(StringDecryptor.decryptXorSubAdd("", (short) (MaskSource.nextMask() ^ 0xffffc9cb), (short) (MaskSource.nextMask() ^ 0xffff856b)), StringDecryptor.decryptSub("", (short) (SeedGenerator.seedInt() ^ 0x2304)));

            short firstKey = (short) (RandomSource.nextInt() ^ 0xffffe4ef);
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasMore()) {
                int cp = firstReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                firstCodes[firstLength] = codec.encode(firstKey + firstKey + firstKey + firstLength + codec.decode(cp));
                firstLength++;
            }
            // Fixed int and boolean extras are attached under keys decoded from literals.
            galleryIntent.putExtra(new String(firstCodes, 0, firstLength), 640);
            galleryIntent.putExtra(StringDecryptor.decryptXorOr("", (short) (MaskSource.nextMask() ^ 0xffff8979)), 360);
            galleryIntent.putExtra(StringDecryptor.decryptMaskSub("", (short) (RandomSource.nextInt() ^ 0xffffb587)), 16);

            short secondKey = (short) (MaskSource.nextMask() ^ 0xffffbde0);
            int[] secondCodes = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasMore()) {
                int cp = secondReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                secondCodes[secondLength] = codec.encode(codec.decode(cp) - (secondKey + secondLength));
                secondLength++;
            }
            galleryIntent.putExtra(new String(secondCodes, 0, secondLength), 9);
            galleryIntent.putExtra(StringDecryptor.decryptMaskSubAddShift("", (short) (RandomSource.nextInt() ^ 0xffffc927)), false);
            galleryIntent.putExtra(StringDecryptor.decryptShiftAdd("", (short) (NoiseSource.nextNoise() ^ 0x6703), (short) (NoiseSource.nextNoise() ^ 0x37a9)), true);

            // The output needs a temporary file path. Without one, a long toast is shown and the
            // launch is abandoned before cropUri changes.
            String path = AppUtils.createTempFilePath(this);
            if (path == null) {
                short noPathKey = (short) (RandomSource.nextInt() ^ 0xffffdbc6);
                short noPathKey2 = (short) (RandomSource.nextInt() ^ 0xffffe4f6);
                int[] noPathCodes = new int["".length()];
                CodePointReader noPathReader = new CodePointReader("");
                int noPathLength = 0;
                while (noPathReader.hasMore()) {
                    int cp = noPathReader.nextCode();
                    GlyphCodec codec = GlyphCodec.of(cp);
                    noPathCodes[noPathLength] = codec.encode(noPathKey + noPathLength + codec.decode(cp) + noPathKey2);
                    noPathLength++;
                }
                Toast.makeText(this, new String(noPathCodes, 0, noPathLength), Toast.LENGTH_LONG).show();
                return;
            }

            short authorityKey = (short) (RandomSource.nextInt() ^ 0xffffe4a6);
            short authorityKey2 = (short) (RandomSource.nextInt() ^ 0xffff8116);
            int[] authorityCodes = new int["".length()];
            CodePointReader authorityReader = new CodePointReader("");
            int authorityLength = 0;
            while (authorityReader.hasMore()) {
                int cp = authorityReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                authorityCodes[authorityLength] = codec.encode(codec.decode(cp) - (authorityKey + authorityLength) + authorityKey2);
                authorityLength++;
            }
            // cropUri is kept on the activity because saveCapturedPhoto reads it when the result
            // arrives with request code 3333.
            cropUri = FileProvider.getUriForFile(this,
                    new String(authorityCodes, 0, authorityLength),
                    new File(path));

            short outputKey = (short) (MaskSource.nextMask() ^ 0xffffe9ab);
            short outputKey2 = (short) (MaskSource.nextMask() ^ 0xffffbe82);
            int[] outputCodes = new int["".length()];
            CodePointReader outputReader = new CodePointReader("");
            int outputLength = 0;
            while (outputReader.hasMore()) {
                int cp = outputReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                outputCodes[outputLength] = codec.encode(outputKey + outputLength + codec.decode(cp) - outputKey2);
                outputLength++;
            }
            galleryIntent.putExtra(new String(outputCodes, 0, outputLength), cropUri);
            // setFlags replaces any earlier flags on the intent. launchWithGrant adds explicit
            // read and write grants for the chosen package on top of this.
            galleryIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // With one match, it is launched and the toast below appears only if that fails. With
            // several, they are tried in order until one starts, and the method returns without a
            // toast even if none did.
            if (appCount == 1) {
                ResolveInfo resolveInfo = apps.get(0);
                if (launchWithGrant(resolveInfo.activityInfo, galleryIntent, REQUEST_CODE_IMAGE)) {
                    return;
                }
            } else {
                for (ResolveInfo info : apps) {
                    if (launchWithGrant(info.activityInfo, galleryIntent, REQUEST_CODE_IMAGE)) {
                        return;
                    }
                }
                return;
            }

            Toast.makeText(this, StringDecryptor.decryptSub("", (short) (NoiseSource.nextNoise() ^ 0x470b)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            short errorKey = (short) (MaskSource.nextMask() ^ 0xffffd0fc);
            int[] errorCodes = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasMore()) {
                int cp = errorReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                errorCodes[errorLength] = codec.encode(errorKey + errorKey + errorKey + errorLength + codec.decode(cp));
                errorLength++;
            }
            Toast.makeText(this, new String(errorCodes, 0, errorLength), Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e);
        }
    }

    /**
     * Builds, but does not show, the customer chooser. Both of its rows need the same runtime
     * permission before their screen can open.
     */
    private void showContactOptions() {
        String[] options = {
                getString(R.string.import_from_contacts),
                getString(R.string.create_a_new_contact)
        };

        // Two fixed rows: which is 0 for importing from contacts and 1 for creating a new contact.
        ArrayAdapter contactAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, options);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.change_customer));
        builder.setAdapter(contactAdapter, (dialog, which) -> {
            // The permission name is decoded again on every tap.
            short permissionKey = (short) (RandomSource.nextInt() ^ 0xffff9d84);
            short permissionKey2 = (short) (RandomSource.nextInt() ^ 0xfffff001);
            int[] permissionCodes = new int["".length()];
            CodePointReader permissionReader = new CodePointReader("");
            int permissionLength = 0;
            while (permissionReader.hasMore()) {
                int cp = permissionReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                permissionCodes[permissionLength] = codec.encode(codec.decode(cp) - (permissionKey + permissionLength) - permissionKey2);
                permissionLength++;
            }
            String permission = new String(permissionCodes, 0, permissionLength);
            if (which == 0) {
                // Without the permission, the request code tells onRequestPermissionsResult which
                // screen to open once it is granted. CONTACTS_PERMISSION_REQUEST leads to the
                // import screen (111), and ADD_CUSTOMER_PERMISSION_REQUEST to the form (112).
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestPermissionWithRationale(this, permission, ConfigValues3.CONTACTS_PERMISSION_REQUEST);
                } else {
                    Intent contactIntent = new Intent(this, ImportContactsActivity.class);
                    startActivityForResult(contactIntent, REQUEST_CODE_CONTACTS);
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestPermissionWithRationale(this, permission, ConfigValues3.ADD_CUSTOMER_PERMISSION_REQUEST);
                } else {
                    // The form screen gets one string extra. Its result comes back with request
                    // code 112 and is handled like 111 and 113 in onActivityResult.
                    Intent formIntent = new Intent(this, FormView3.class);
                    String extraKey = StringDecryptor.decryptMaskSubSub("", (short) (MaskSource.nextMask() ^ 0xffffbbf3), (short) (MaskSource.nextMask() ^ 0xffffec58));
                    short valueKey = (short) (SeedGenerator.seedInt() ^ 0xd75);
                    short valueKey2 = (short) (SeedGenerator.seedInt() ^ 0x7bfa);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueLength = 0;
                    while (valueReader.hasMore()) {
                        int cp = valueReader.nextCode();
                        GlyphCodec codec = GlyphCodec.of(cp);
                        valueCodes[valueLength] = codec.encode(codec.decode(cp) - (valueKey + valueLength) + valueKey2);
                        valueLength++;
                    }
                    formIntent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                    startActivityForResult(formIntent, REQUEST_CODE_ADD_CUSTOMER);
                }
            }
        });

        // The dialog is only stored here; confirmDialog keeps it for later use.
        confirmDialog = builder.create();
    }

    /**
     * Returns the ordinal suffix for a day of month, used in spoken dates.
     */
    private String getDaySuffix(int day) {
        // Days outside 1..31 get an empty suffix.
        if (day >= 1 && day <= 31) {
            String suffix = StringDecryptor.decryptMaskSubSub("", (short) (NoiseSource.nextNoise() ^ 0x61e3), (short) (NoiseSource.nextNoise() ^ 0x65b6));
            // 11, 12 and 13 take the general suffix even though they end in 1, 2 and 3. This check
            // must stay before the last-digit test.
            if (day >= 11 && day <= 13) {
                return suffix;
            }
            // Otherwise the last digit chooses: 1, 21 and 31 share one suffix, 2 and 22 another, 3
            // and 23 a third, and every other day gets the general one.
            int lastDigit = day % 10;
            if (lastDigit != 1) {
                if (lastDigit != 2) {
                    if (lastDigit != 3) {
                        return suffix;
                    }
                    return StringDecryptor.decryptAddXor("", (short) (NoiseSource.nextNoise() ^ 0x3ea1), (short) (NoiseSource.nextNoise() ^ 0xc8a));
                }
                return StringDecryptor.decryptXorSubAdd("", (short) (MaskSource.nextMask() ^ 0xffffab43), (short) (MaskSource.nextMask() ^ 0xffffe2c6));
            }
            short firstKey = (short) (RandomSource.nextInt() ^ 0xffffd390);
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasMore()) {
                int cp = firstReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                firstCodes[firstLength] = codec.encode(codec.decode(cp) - (firstKey + firstKey + firstKey + firstLength));
                firstLength++;
            }
            return new String(firstCodes, 0, firstLength);
        }
        return "";
    }

    /**
     * Returns the JPEG quality for the next compression pass: unchanged while totalSize is under
     * ConfigValues3.maxCompressedSize, lowered otherwise. Callers use only the return value; the
     * rest is logging.
     */
    private int reportProgress(long totalSize, int counter) {
        int totalExpected = ConfigValues3.maxCompressedSize;
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (NoiseSource.nextNoise() ^ 0x4dc6);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasMore()) {
            int cp = prefixReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            prefixCodes[prefixLength] = codec.encode(codec.decode(cp) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        StringBuilder sizeBuilder = builder.append(new String(prefixCodes, 0, prefixLength)).append(totalSize);
        short separatorKey = (short) (MaskSource.nextMask() ^ 0xffff88d2);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasMore()) {
            int cp = separatorReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            separatorCodes[separatorLength] = codec.encode(separatorKey + separatorLength + codec.decode(cp));
            separatorLength++;
        }
        String message = sizeBuilder.append(new String(separatorCodes, 0, separatorLength)).append(totalExpected).toString();
        String tag = StringDecryptor.decryptShiftNotXor("", (short) (NoiseSource.nextNoise() ^ 0x5452));
        LogUtil.info(tag, message);

        // Example with a limit of 100000 and a 200000-byte result: percent = (int)(100000 / 200000
        // * 100) + 1 = 51. Quality then drops by (100 - 51) * 2 / 3 + 1 = 32 + 1 = 33, for
        // instance from 90 to 57.
        if (totalSize >= totalExpected) {
            // Float division keeps the ratio from truncating to 0. At exactly the limit, percent
            // is 101, and (-1 * 2) / 3 truncates to 0, so quality still drops by 1.
            int percent = (int) ((float) totalExpected / totalSize * 100.0F) + 1;
            StringBuilder percentBuilder = new StringBuilder();
            short percentKey = (short) (NoiseSource.nextNoise() ^ 0x6481);
            int[] percentCodes = new int["".length()];
            CodePointReader percentReader = new CodePointReader("");
            int percentLength = 0;
            while (percentReader.hasMore()) {
                int cp = percentReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                percentCodes[percentLength] = codec.encode(percentKey + percentKey + percentLength + codec.decode(cp));
                percentLength++;
            }
            LogUtil.info(tag, percentBuilder.append(new String(percentCodes, 0, percentLength)).append(percent).toString());
            counter -= (100 - percent) * 2 / 3 + 1;
        }
        return counter;
    }

    private TextView attachLabel = null;
    private int dueMonth;

    /**
     * Starts the camera with a FileProvider URI for a fresh temporary file. The result comes back
     * with request code 1111, and onActivityResult then passes mOutPutFileUri on to
     * launchImageIntent.
     */
    private void openCamera() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffde41);
        int[] codes = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
            index++;
        }
        String action = new String(codes, 0, index);
        Intent intent = new Intent(action);
        // The external cache is cleared before a new temporary path is made.
        AppUtils2.clearExternalCache(this);
        String path = ImageUtils.createTempImagePath(this);
        // Without a temporary path, a long toast is shown and the camera is not opened.
        if (path == null) {
            short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x402e);
            int[] errorCodes = new int[""
                    .length()];
            CharReader errorReader = new CharReader("");
            int errorIndex = 0;
            while (errorReader.hasNext()) {
                int ch = errorReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                errorCodes[errorIndex] = codec.fromCode(errorKey + errorKey + errorIndex + codec.toCode(ch));
                errorIndex++;
            }
            Toast.makeText(this, new String(errorCodes, 0, errorIndex), Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(path);
        // photoUri keeps the capture URI, and the same URI is also put on the intent as an extra
        // under a decoded key.
        Uri uri = photoUri = FileProvider.getUriForFile(this,
                StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe427),
                (short) (RandomSource.nextInt() ^ 0xffff9e05)), file);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff94ed), (short) (RandomSource.nextInt() ^ 0xffffa409)), uri);
        String d = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1d4f), (short) (RandomSource2.nextRandomInt() ^ 0x2406));
        List<ResolveInfo> e;
        int f;
        // Only the extras and the activity lookup are inside this try. An
        // ActivityNotFoundException here is reported and the method ends.
        try {
            intent.putExtra(d, true);
            e = getPackageManager().queryIntentActivities(intent, 0);
            f = e.size();
        } catch (ActivityNotFoundException ex) {
            LogUtil.reportException(ex);
            return;
        }

        short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0x38f4);
        short messageOffset = (short) (RandomSource2.nextRandomInt() ^ 0x493f);
        int[] messageCodes = new int[""
                .length()];
        CharReader messageReader = new CharReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageIndex] = codec.fromCode(messageKey + messageIndex + codec.toCode(ch) - messageOffset);
            messageIndex++;
        }
        String g = new String(messageCodes, 0, messageIndex);

        try {
            // No match shows the message. One match is launched with request code 1111, and the
            // message appears if that fails. With several, each is tried until one starts, with no
            // message if all fail.
            if (f == 0) {
                Toast.makeText(this, g, Toast.LENGTH_SHORT).show();
            } else if (f == 1) {
                boolean granted = launchWithGrant(e.get(0).activityInfo, intent, 1111);
                if (!granted) {
                    Toast.makeText(this, g, Toast.LENGTH_SHORT).show();
                }
            } else {
                for (ResolveInfo resolveInfo : e) {
                    boolean granted = launchWithGrant(resolveInfo.activityInfo, intent, 1111);
                    if (granted) {
                        break;
                    }
                }
            }
        } catch (ActivityNotFoundException exception) {
            LogUtil.reportException(exception);
        }
    }

    /**
     * Builds, but does not show, the attach chooser that checkStorageAvailable later opens.
     */
    private void showAttachDialog() {
        LogUtil.warning(screenName,
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc534),
                (short) (SeedGenerator.seedInt() ^ 0xfffffa3d)));
        String[] arr = {getString(R.string.take_from_camera),
                getString(R.string.select_from_gallery)};

        int layoutId = android.R.layout.select_dialog_item;
        ArrayAdapter adapter = new ArrayAdapter<>(this, layoutId, arr);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.attach_photo));
        // Row 0 goes through checkPermissions to the camera, and row 1 through
        // openGalleryWithPermission to the gallery.
        builder.setAdapter(adapter, (dialog, which) -> {
            if (which == 0) {
                checkPermissions();
            } else {
                openGalleryWithPermission();
            }
        });
        alertDialog = builder.create();
    }

    /**
     * Turns epoch milliseconds into a Date. populateDates uses it when a stored date parses as a
     * long.
     */
    private Date toDate(long l) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(l);
        return calendar.getTime();
    }

    /**
     * Picks an image through whichever activity handles the decoded action and type. The result
     * comes back with request code 2222, which onActivityResult passes to loadImageFromIntent.
     */
    private void openGallery() {
        Intent b8 = new Intent();
        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffc0d5);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int ch = typeReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeCodes[typeIndex] = codec.fromCode(typeKey + typeKey + typeIndex + codec.toCode(ch));
            typeIndex++;
        }
        b8.setType(new String(typeCodes, 0, typeIndex));
        String actionIntent = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1ef0),
                (short) (SeedGenerator2.nextInt() ^ 0x4d3e));
        b8.setAction(actionIntent);
        List<ResolveInfo> b10 = getPackageManager().queryIntentActivities(b8, 0);
        int b11 = b10.size();
        short messageKey = (short) (RandomSource.nextInt() ^ 0xffff9db3);
        short messageOffset = (short) (RandomSource.nextInt() ^ 0xfffff2a9);
        int[] messageCodes = new int[""
                .length()];
        CharReader messageReader = new CharReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageIndex] = codec.fromCode(messageKey + messageIndex + codec.toCode(ch) + messageOffset);
            messageIndex++;
        }
        String b12 = new String(messageCodes, 0, messageIndex);
        // Same launch rules as openCamera: a message when nothing matches or the single match
        // fails, and a silent first-success loop when there are several.
        if (b11 == 0) {
            Toast.makeText(this, b12, Toast.LENGTH_SHORT).show();
            return;
        } else if (b11 == 1) {
            boolean b15 = launchWithGrant(b10.get(0).activityInfo, b8, 2222);
            if (!b15) {
                Toast.makeText(this, b12, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Iterator<ResolveInfo> var3 = b10.iterator();
        while (var3.hasNext()) {
            ResolveInfo resolveInfo = var3.next();
            boolean var5 = launchWithGrant(resolveInfo.activityInfo, b8, 2222);
            if (var5) {
                break;
            }
        }
    }

    /**
     * Writes the due date's day (sizeIndex) and returns it, so the call can serve as an
     * expression.
     */
    public static int setDueDay(CreateInvoiceActivity activity, int d) {
        activity.sizeIndex = d;
        return d;
    }

    /**
     * initData is parsed as configuration. Each element of the list stored under one key becomes a
     * TransferRequest with an empty first argument.
     */
    private void loadCustomers(String initData) {
        ConfigSource d = new ConfigSource(initData);
        String s = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb965), (short) (RandomSource.nextInt() ^ 0xffffe967));
        ConfigArray jsonArray = d.getList(s);

        // Entries are appended and never cleared, so calling this twice with the same data lists
        // each customer twice.
        for (int i = 0; i < jsonArray.size(); i++) {
            customers.add(new TransferRequest("", jsonArray.get(i)));
        }
    }

    /**
     * Returns the year of the due date, which is kept in height.
     */
    public static int getDueYear(CreateInvoiceActivity activity) {
        return activity.height;
    }

    /**
     * Checks the picked date against the invoice date and rewrites the label of whichever date was
     * just edited.
     */
    private void updateDateDisplay() {
        // today holds the date being edited: the due date in due-date mode, otherwise the invoice
        // date. Despite its name, it is not the current day.
        Calendar today = Calendar.getInstance();
        if (dueDateMode) {
            // Calendar.set(year, month, day) leaves the current time of day in place, so both
            // calendars carry the time at which they were created.
            today.set(height, dueMonth, sizeIndex);
        } else {
            today.set(counter, retryCount, mode);
        }
        // getTimeInMillis makes the calendar recompute after set; the returned value itself is
        // discarded.
        today.getTimeInMillis();
        (calendar = Calendar.getInstance()).set(counter, retryCount, mode);
        calendar.getTimeInMillis();
        String sb = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2a7)) + calendar.getTimeInMillis();
        short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x3977);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagIndex] = codec.fromCode(tagKey + tagKey + tagKey + tagIndex + codec.toCode(ch));
            tagIndex++;
        }
        String tag3 = new String(tagCodes, 0, tagIndex);
        LogUtil.warning(tag3, sb);
        LogUtil.warning(tag3, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x812)) + today.getTimeInMillis());
        // i > 0 means the invoice date falls after the date held in today.
        int i = calendar.compareTo(today);
        short compareKey = (short) (RandomSource2.nextRandomInt() ^ 0x4667);
        int[] compareCodes = new int["".length()];
        CharReader compareReader = new CharReader("");
        int compareIndex = 0;
        while (compareReader.hasNext()) {
            int ch = compareReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            compareCodes[compareIndex] = codec.fromCode(compareKey + compareIndex + codec.toCode(ch));
            compareIndex++;
        }
        String str4 = new String(compareCodes, 0, compareIndex);
        // In due-date mode, a due date before the invoice date is rejected with a toast. The early
        // return keeps dueDateMode set and the previous caption.
        if (i > 0 && dueDateMode) {
            LogUtil.warning(tag3, str4 + calendar.compareTo(today));
            String message = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6cc1));
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        LogUtil.warning(tag3, str4 + calendar.compareTo(today));
        boolean z2 = dueDateMode;
        short suffixKey = (short) (RandomSource.nextInt() ^ 0xffff9d01);
        int[] suffixCodes = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int ch = suffixReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            suffixCodes[suffixIndex] = codec.fromCode(suffixKey + suffixKey + suffixIndex + codec.toCode(ch));
            suffixIndex++;
        }
        String dueMsg = new String(suffixCodes, 0, suffixIndex);
        short emptyKey = (short) (SeedGenerator2.nextInt() ^ 0x4b8e);
        short emptyOffset = (short) (SeedGenerator2.nextInt() ^ 0x57e9);
        int[] emptyCodes = new int["".length()];
        CharReader emptyReader = new CharReader("");
        int emptyIndex = 0;
        while (emptyReader.hasNext()) {
            int ch = emptyReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            emptyCodes[emptyIndex] = codec.fromCode(codec.toCode(ch) - (emptyKey + emptyIndex) - emptyOffset);
            emptyIndex++;
        }
        String emptyDescription = new String(emptyCodes, 0, emptyIndex);
        String separator = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8f91), (short) (SeedGenerator.seedInt() ^ 0xffffe01a));
        // Only the label of the date just edited changes. In due-date mode the caption shows the
        // due day, month name and year, and the mode is switched off. Otherwise dateLabel is
        // rewritten and the caption goes back to the set-payment-date prompt, so changing the
        // invoice date clears any due date shown.
        if (z2) {
            dueDateMode = false;
            // For example, sizeIndex 5 and dueMonth 2 give 5, the separator, monthNames[2], the
            // separator, the year and a trailing separator.
            captionText.setText(new StringBuilder().append(sizeIndex).append(separator).append(monthNames[dueMonth]).append(separator).append(height).append(separator));
            captionText.setTextColor(getResources().getColor(R.color.grey_454545));
        } else {
            dateLabel.setText(new StringBuilder().append(mode).append(separator).append(monthNames[retryCount]).append(separator).append(counter).append(separator));
            captionText.setEnabled(true);
            captionText.setText(getString(R.string.set_payment_date));
            captionText.setTextColor(getResources().getColor(R.color.grey_9b9b9b));
        }
        // The content description repeats the visible date plus a decoded ending, or falls back to
        // a decoded description while the label is blank.
        if (!AppUtils2.isBlank(dateLabel.getText().toString())) {
            dateLabel.setContentDescription(dateLabel.getText().toString() + dueMsg);
        } else {
            dateLabel.setContentDescription(emptyDescription);
        }
    }

    /**
     * Opens the saved items list when the database returns any row. A null or empty result opens
     * the line-item creation screen instead.
     */
    private void navigateNext() {
        Intent intent = new Intent();
        Cursor queryAll = AppDatabase.getInstance(this).openReadable().queryAll();
        boolean hasRows = queryAll != null && queryAll.getCount() > 0;
        if (hasRows) {
            intent.setClass(this, SavedItemsActivity.class);
        } else {
            intent.setClass(this, CreateLineItemActivity.class);
        }
        startActivity(intent);
    }

    public static LinearLayout getAddInvoiceImageLayout(CreateInvoiceActivity activity) {
        return activity.addInvoiceImageLayout;
    }

    /**
     * Looks up every view, then builds the dialogs, the customer list and the coachmark state that
     * later code relies on.
     */
    private void bindViews() {
        // Field names do not all match their view ids: cameraButton is btnSaveAndContinue,
        // captionText is tvDueDate, dateLabel is tvInvoiceDate, avatarImage2 is bUgcSelect and
        // headerLayout is coachmark_3.
        dateLabel = (TextView) findViewById(R.id.tvInvoiceDate);
        captionText = (TextView) findViewById(R.id.tvDueDate);
        changeCustomerView = (TextView) findViewById(R.id.txtChangeCustomer);
        avatarImage2 = (ImageView) findViewById(R.id.bUgcSelect);
        attachLabel = (TextView) findViewById(R.id.tvAttachPhoto);
        inputField = (EditText) findViewById(R.id.etInvoiceNumber);
        invoiceNumberLayout = (TextInputLayout) findViewById(R.id.tilInvoiceNumber);
        headerBackground = (ImageView) findViewById(R.id.header_background);
        addCustomerContainer = (LinearLayout) findViewById(R.id.llAddCustomer);
        detailsLayout = (LinearLayout) findViewById(R.id.llCustomerInfo);
        customerNameView = (TextView) findViewById(R.id.tvCustomerName);
        bankDetailsText = (TextView) findViewById(R.id.tvCustomerPhone);
        editDetailsText = (TextView) findViewById(R.id.tvEditDetails);
        recyclerView = (RecyclerView) findViewById(R.id.recent_customer_list);
        cancelButton = (Button) findViewById(R.id.btnGotIt);
        coachmark1View = findViewById(R.id.coachmark1);
        coachmark2View = findViewById(R.id.coachmark2);
        headerLayout = (RelativeLayout) findViewById(R.id.coachmark_3);
        bottomOverlay = findViewById(R.id.coachmark4);
        addCustomerLayout = (RelativeLayout) findViewById(R.id.rlAddCustomer);
        addInvoiceImageLayout = (LinearLayout) findViewById(R.id.addInvoiceImagell);
        initialsView = (TextView) findViewById(R.id.txtInitialsThumbnail);
        avatarImage = (ImageView) findViewById(R.id.imgAvatarThumbnail);
        cameraButton = (Button) findViewById(R.id.btnSaveAndContinue);
        // Must come after the lookups above, because the dialogs, the list and the coachmark setup
        // below use those views.
        callbackListener = new ContactsManager(this);
        showContactOptions();
        showAttachDialog();
        setupRecyclerView();
        setUpCoachmarks();
        // dueDateMode is still false here, so today's date goes into the invoice date fields;
        // onCreate then shows it through updateDateDisplay.
        setDateToToday();
        // Moving focus to the header image keeps it off the date fields. Those fields open a
        // picker when they gain focus, once bindListeners has attached their handler.
        headerBackground.requestFocus();
    }

    public static TextView getAttachLabel(CreateInvoiceActivity activity) {
        return activity.attachLabel;
    }

    /**
     * Gallery counterpart of checkPermissions: it records which action is pending and opens the
     * gallery at once when the permission is already granted.
     */
    private void openGalleryWithPermission() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1327);
        int[] codes = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
            index++;
        }
        String permission = new String(codes, 0, index);
        HashMap<Object, Object> map;
        try {
            System.gc();
            map = params;
        } catch (Exception e) {
            LogUtil.reportException(e);
            return;
        }
        String flagKey = StringDecryptor.decryptStep("", (short) (RandomSource2.nextRandomInt() ^ 0x7232));
        try {
            // Stores false under a params flag, where checkPermissions stores true. After a
            // storage grant, onRequestPermissionsResult reads a Boolean from params to choose
            // between openCamera and openGallery.
            map.put(flagKey, false);
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The gallery opens later, from onRequestPermissionsResult, if the user grants the
                // permission.
                AppUtils.requestPermission(this, permission, ConfigValues3.STORAGE_PERMISSION_REQUEST);
                return;
            }
            openGallery();
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Writes the due date's year and returns it.
     */
    public static int setDueYear(CreateInvoiceActivity activity, int year) {
        activity.height = year;
        return year;
    }

    /**
     * Looks up the input method service by a decoded name and hides the soft keyboard for the
     * window that holds text.
     */
    private void hideKeyboard(EditText text) {
        short key = (short) (RandomSource.nextInt() ^ 0xfffff355);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffee77);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) + offset);
            index++;
        }
        ((InputMethodManager) getSystemService(new String(codes, 0, index))).hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    public static View getCoachmark2View(CreateInvoiceActivity activity) {
        return activity.coachmark2View;
    }

    /**
     * Forwards to showProgress: a message with show true opens an error dialog, and anything else
     * closes the progress.
     */
    public static void forwardDateUpdate(CreateInvoiceActivity activity, boolean show, String message) {
        activity.showProgress(show, message);
    }

    // A failed upload hands its message here; without one to show, the screen just waits no longer.
    private void showProgress(boolean show, String message) {
        if (show && !AppUtils2.isBlank(message)) {
            showErrorDialog("", message, null);
        } else {
            dismissProgress();
        }
    }

    public static void refreshSubmitState(CreateInvoiceActivity activity) {
        activity.updateSubmitState();
    }

    // The coachmarks stay hidden until the first run shows them (CoachmarkSetup).
    private void setUpCoachmarks() {
        coachmark1View.setVisibility(View.GONE);
        coachmark2View.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        bottomOverlay.setVisibility(View.GONE);
    }

    /**
     * Returns the wrapped exception instead of throwing it, so callers write throw
     * rethrowUnchecked(t) and the compiler sees that path end.
     */
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        return ExceptionHelper.wrapException(thrown);
    }
    /**
     * Path of the last photo file saved by saveCapturedPhoto.
     */
    private String photoPath2 = EMPTY_STRING;
    private boolean visible;
    private boolean ready;

    /**
     * Announces the relevant date for accessibility and opens the date picker fragment.
     */
    private void showDatePicker() {
        // calendar becomes the current moment. dayDue, maxItems and count snapshot the invoice
        // year, month and day, so the picker always opens on the invoice date, even after
        // showDatePicker2 has set dueDateMode.
        calendar = Calendar.getInstance();
        dayDue = counter;
        maxItems = retryCount;
        count = mode;
        // This local busy is a copy of visible, not the busy field.
        boolean busy = visible;
        short tailKey = (short) (RandomSource.nextInt() ^ 0xffffdc94);
        short tailOffset = (short) (RandomSource.nextInt() ^ 0xffffa1bd);
        int[] tailChars = new int["".length()];
        CodePointReader tailReader = new CodePointReader("");
        int tailLength = 0;
        while (tailReader.hasNext()) {
            int codePoint = tailReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tailChars[tailLength] = mapper.fromValue(tailKey + tailLength + mapper.toValue(codePoint) + tailOffset);
            tailLength++;
        }
        String tail = new String(tailChars, 0, tailLength);
        String prefix = StringDecoder.decodeWithOffsets("", (short) (SeedGenerator2.nextInt() ^ 0x3224),(short)(SeedGenerator2.nextInt() ^ 0x4c97));
        String separator = StringDecoder.decodeWithSeeds("",(short)(SeedGenerator2.nextInt() ^ 0x63fe),(short)(SeedGenerator2.nextInt() ^ 0x344a));
        // With visible set, the announcement spells out the date being edited (due or invoice, by
        // dueDateMode). Otherwise it combines today's weekday with the invoice day, month and
        // year. Nothing is announced while viewState is inactive.
        if (busy && viewState.isActive()) {
            Calendar calendar = Calendar.getInstance();
            if (dueDateMode) {
                calendar.set(height, dueMonth, sizeIndex);
            } else {
                calendar.set(counter, retryCount, mode);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // MONTH_NAMES is indexed by a 0-based month and WEEKDAY_NAMES by DAY_OF_WEEK - 1, so
            // Sunday (1) reads entry 0.
            AccessibilityHelper.announce(this, prefix + WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + separator + MONTH_NAMES[month] + separator + day + getDaySuffix(day) + separator + year + tail);
        } else if (!busy && viewState.isActive()) {
            AccessibilityHelper.announce(this, prefix + WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + separator + MONTH_NAMES[maxItems] + separator + count + getDaySuffix(count) + separator + dayDue + tail);
        }
        // The fragment receives year, month and day; the tag decoded below names it in the
        // fragment manager.
        DialogFragment picker = DatePickerFragment3.newInstance(dayDue, maxItems, count, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        short tagKey = (short) (RandomSource.nextInt() ^ 0xfffff766);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromValue(mapper.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        picker.show(fragmentManager, new String(tagChars, 0, tagLength));
    }

    /**
     * Undoes scheduleTimeout. onActivityResult calls it first in each photo branch, and
     * saveCapturedPhoto calls it again in its finally block.
     */
    private void clearSavedState() {
        // Clears the flag broadcastResult checks, stores false in params, and cancels both the
        // reload task and the activity guard.
        dueDateFocused = false;
        params.put(StringDecoder.decodeWithKey("",(short) (RandomSource.nextInt() ^ 0xffffc755)), false);
        ReloadTask.obtain(this).cancel();
        ActivityGuard.getInstance(this).cancel();
        System.gc();
    }

    /**
     * Shows the two dates of a loaded invoice record and copies the one shown in dateLabel into
     * the invoice date fields.
     */
    private void populateDates() throws ParseException {
        short displayKey = (short) (RandomSource.nextInt() ^ 0xffffcd87);
        int[] displayChars = new int["".length()];
        CodePointReader displayReader = new CodePointReader("");
        int displayLength = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            displayChars[displayLength] = mapper.fromValue(mapper.toValue(codePoint) - (displayKey + displayKey + displayKey + displayLength));
            displayLength++;
        }
        // formatter renders dates for the screen in Locale.UK with an explicitly set time zone.
        // sdfLocal parses stored strings in the default time zone.
        final SimpleDateFormat formatter = new SimpleDateFormat(new String(displayChars, 0, displayLength), Locale.UK);
        short zoneKey = (short) (SeedGenerator.seedInt() ^ 0xffffc677);
        int[] zoneChars = new int["".length()];
        CodePointReader zoneReader = new CodePointReader("");
        int zoneLength = 0;
        while (zoneReader.hasNext()) {
            int codePoint = zoneReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            zoneChars[zoneLength] = mapper.fromValue(zoneKey + zoneKey + zoneKey + zoneLength + mapper.toValue(codePoint));
            zoneLength++;
        }
        formatter.setTimeZone(TimeZone.getTimeZone(new String(zoneChars, 0, zoneLength)));
        short localKey = (short) (RandomSource.nextInt() ^ 0xffffa5de);
        int[] localChars = new int["".length()];
        CodePointReader localReader = new CodePointReader("");
        int localLength = 0;
        while (localReader.hasNext()) {
            int codePoint = localReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            localChars[localLength] = mapper.fromValue(mapper.toValue(codePoint) - (localKey + localKey + localLength));
            localLength++;
        }
        final SimpleDateFormat sdfLocal = new SimpleDateFormat(new String(localChars, 0, localLength), Locale.UK);
        Date shareTime, dueTime;
        // Each stored date is tried as epoch milliseconds first. If Long.parseLong fails, the text
        // is parsed with sdfLocal, and a ParseException from that goes to loadInvoice, which logs
        // it.
        try {
            shareTime = toDate(Long.parseLong(detailsModel.getRegion()));
        } catch (Exception e) {
            shareTime = sdfLocal.parse(detailsModel.getRegion());
        }
        // The record's region value fills the due date caption, and the caption is enabled and
        // darkened.
        captionText.setText(formatter.format(shareTime));
        captionText.setEnabled(true);
        captionText.setTextColor(getResources().getColor(R.color.grey_454545));

        try {
            dueTime = toDate(Long.parseLong(detailsModel.getTag()));
        } catch (Exception e) {
            dueTime = sdfLocal.parse(detailsModel.getTag());
        }

        // The record's tag value becomes the invoice date: its day, 0-based month and year, read
        // in the default time zone, go into mode, retryCount and counter, and dateLabel shows it.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dueTime);
        mode = cal.get(Calendar.DAY_OF_MONTH);
        retryCount = cal.get(Calendar.MONTH);
        counter = cal.get(Calendar.YEAR);
        dateLabel.setText(formatter.format(dueTime));
    }

    /**
     * Shows the image terms dialog that onClick opens the first time a photo invoice is submitted.
     */
    private void showTncDialog() {
        short logKey = (short) (RandomSource2.nextRandomInt() ^ 0xafa);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            logChars[logLength] = mapper.fromValue(mapper.toValue(codePoint) - (logKey + logKey + logLength));
            logLength++;
        }
        LogUtil.warning(screenName, new String(logChars, 0, logLength));
        String tncKey = StringDecoder.decodeWithMask("", (short) (SeedGenerator2.nextInt() ^ 0x541a));
        // A SettingsRecord stored in params can supply the message. photoPath keeps its label, and
        // a blank label falls back to the ugcAdTncMsg resource.
        if (params.get(tncKey) != null)
            photoPath = ((SettingsRecord) params.get(tncKey)).getLabel();
        String message = !AppUtils2.isBlank(photoPath) ? photoPath : getString(R.string.ugcAdTncMsg);
        // The first listener continues: it shows the upload progress, sets firstRun so that
        // onStatus later sends the local invoice image, and dispatches a request carrying
        // invoiceData. The second button has no listener.
        showThreeButtonDialog(getString(R.string.ugcAdTncContinue).toUpperCase(),
                getString(R.string.ugcAdTncCancel).toUpperCase(),
                getString(R.string.ugcAdTncView).toUpperCase(),
                getString(R.string.ugcAdTncWarning), message, false, (dialog, whichButton) -> {
                    dialog.dismiss();

                    showProgressDialog(EMPTY_STRING, getString(R.string.upload_image_msg), false);
                    firstRun = true;
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                    short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffff9018);
                    short actionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcfcc);
                    int[] actionChars = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        actionChars[actionLength] = mapper.fromValue(actionKey + actionLength + mapper.toValue(codePoint) - actionOffset);
                        actionLength++;
                    }
                    dispatcher.dispatch(new String(actionChars, 0, actionLength), this, invoiceData);
                }, null, (dialog, whichButton) -> {
                    dialog.dismiss();
                    // The view action opens the terms screen with two boolean extras and request
                    // code 88. If that screen returns RESULT_CLOSE_ALL with the right flag,
                    // onActivityResult calls submitPayment.
                    Intent intent = new Intent(this, TermsActivity.class);
                    intent.putExtra(StringDecoder.decodeWithShift("", (short) (SeedGenerator2.nextInt() ^ 0x1c24)), true);
                    intent.putExtra(StringDecoder.decodeWithXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe7fc)), true);
                    startActivityForResult(intent, 88);
                });
    }

    /**
     * Returns the block that shows the chosen customer's details.
     */
    public static LinearLayout getDetailsContainer(CreateInvoiceActivity instance) {
        return instance.detailsLayout;
    }

    /**
     * Returns loading, which chooses the update path in submitPayment.
     */
    public static boolean isPermissionPending(CreateInvoiceActivity instance) {
        return instance.loading;
    }

    /**
     * Camera path of the attach chooser: it marks the camera as the pending action, then either
     * requests the missing permission or opens the camera.
     */
    private void checkPermissions() {
        short twoKey = (short) (SeedGenerator2.nextInt() ^ 0x11e7);
        short twoOffset = (short) (SeedGenerator2.nextInt() ^ 0x2cf0);
        int[] twoChars = new int["".length()];
        CodePointReader twoReader = new CodePointReader("");
        int twoLength = 0;
        while (twoReader.hasNext()) {
            int codePoint = twoReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            twoChars[twoLength] = mapper.fromValue(twoKey + twoLength + mapper.toValue(codePoint) + twoOffset);
            twoLength++;
        }
        String permissionTwo = new String(twoChars, 0, twoLength);
        short oneKey = (short) (SeedGenerator2.nextInt() ^ 0x7d3e);
        short oneOffset = (short) (SeedGenerator2.nextInt() ^ 0x2e2f);
        int[] oneChars = new int["".length()];
        CodePointReader oneReader = new CodePointReader("");
        int oneLength = 0;
        while (oneReader.hasNext()) {
            int codePoint = oneReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            oneChars[oneLength] = mapper.fromValue(mapper.toValue(codePoint) - (oneKey + oneLength) + oneOffset);
            oneLength++;
        }
        String permissionOne = new String(oneChars, 0, oneLength);
        short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x7a48);
        short flagOffset = (short) (SeedGenerator2.nextInt() ^ 0x6388);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            flagChars[flagLength] = mapper.fromValue(flagKey + flagLength + mapper.toValue(codePoint) - flagOffset);
            flagLength++;
        }
        String flagName = new String(flagChars, 0, flagLength);
        try {
            System.gc();
            // Stores true under a params flag to mark the camera as the pending action, the
            // opposite of openGalleryWithPermission.
            params.put(flagName, true);

            int permissionOneResult = ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, permissionOne);
            int permissionTwoResult = ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, permissionTwo);

            // Permissions are asked one at a time. A missing first permission is requested with
            // PERMISSION_ONE_REQUEST, then a missing second with PERMISSION_TWO_REQUEST, and the
            // camera opens only when both are granted.
            if (permissionOneResult != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, permissionOne, ConfigValues3.PERMISSION_ONE_REQUEST);
            } else if (permissionTwoResult != PackageManager.PERMISSION_GRANTED){
                AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, permissionTwo, ConfigValues3.PERMISSION_TWO_REQUEST);
            } else {
                openCamera();
            }
        } catch (Exception e) {
            // Any exception, including one from params or System.gc, is reported and shown as a
            // toast through showError.
            showError(e);
        }
    }

    /**
     * Fills the screen from an invoice record stored in params. Without one the screen keeps its
     * new-invoice state, and onCreate skips updateDateDisplay on this path.
     */
    private void loadInvoice() {
        detailsModel = (TimestampedRecord) params.get(StringDecoder.decodeWithMask("", (short) (RandomSource.nextInt() ^ 0xffffccac)));
        if (detailsModel != null) {

            inputField.setText(detailsModel.getSignature());
            // An existing invoice keeps its number: the field is filled and then disabled.
            inputField.setEnabled(false);

            invoiceNumberLayout.setHint(getString(R.string.invoice_number));

            // attached follows the record, so submitPayment leaves the due date unparsed when the
            // record says so.
            attached = detailsModel.isEnabled();

            addCustomerContainer.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);

            // getBranch supplies the customer name and getReference the phone number.
            String name = detailsModel.getConfig().getBranch();
            String mobileNumber = detailsModel.getConfig().getReference();

            customerNameView.setText(name);
            if (!AppUtils2.isBlank(mobileNumber)) {
                bankDetailsText.setText(EMPTY_STRING + mobileNumber);
                bankDetailsText.setVisibility(View.VISIBLE);
            } else {
                bankDetailsText.setVisibility(View.GONE);
            }

            editDetailsText.setText(Html.fromHtml(getString(R.string.edit_details)));

            // The name must be non-null and non-empty: charAt(0) throws for an empty string and
            // the call fails on null.
            initialsView.setText(String.valueOf(name.charAt(0)));

            try {
                // The dates come after the customer block. A ParseException is logged, and the
                // avatar, submit state and download steps below still run.
                populateDates();
            } catch (ParseException e) {
                LogUtil.reportException(e);
            }
            loadAvatar(name, mobileNumber);
            updateSubmitState();
            // When an author value exists and the feature is supported, a progress dialog is shown
            // and a request is dispatched with that value; its response arrives in onStatus.
            if (!AppUtils2.isBlank(detailsModel.getAuthor()) && AppUtils2.isSupported()) {
                showProgressDialog(EMPTY_STRING, getString(R.string.download_logo_msg), false);
                ActionDispatcher2.forActivity(CreateInvoiceActivity.this)
                        .dispatch(StringDecoder.decodeWithStep("",(short)(RandomSource2.nextRandomInt() ^ 0xba4)), this, detailsModel.getAuthor());
            }
        }
    }

    /**
     * Returns the customer list adapter created in setupRecyclerView.
     */
    public static CustomerListAdapter getPresenter(CreateInvoiceActivity instance) {
        return instance.presenter;
    }

    /**
     * Writes today into whichever date set dueDateMode selects; the other set keeps its values.
     */
    private void setDateToToday() {
        final Calendar calendar = Calendar.getInstance();
        if (!dueDateMode) {
            counter = calendar.get(Calendar.YEAR);
            retryCount = calendar.get(Calendar.MONTH);
            mode = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            height = calendar.get(Calendar.YEAR);
            dueMonth = calendar.get(Calendar.MONTH);
            sizeIndex = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Turns the edited photo into a JPEG under the size limit in the files folder, then clears the
     * outside-activity state.
     */
    private void saveCapturedPhoto() {
        // There are two try blocks. The inner one reports ordinary failures with a toast and
        // always runs clearSavedState. The outer one turns anything that escapes, errors included,
        // into whatever rethrowUnchecked returns and throws it.
        try {
            short errorKey = (short) (SessionSeed.current() ^ 0x3449);
            int[] errorCodes = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                errorCodes[errorLength] = codec.fromValue(codec.toValue(codePoint) - (errorKey + errorKey + errorLength));
                errorLength++;
            }
            String noCameraAppText = new String(errorCodes, 0, errorLength);
            String bitmapReadyTag = StringDecoder.decodeBasic("", (short) (BuildSeed.current() ^ 0xffffd257));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ImageUtils decodes from cropUri and photoUri and fills options with the decoded
                // size.
                WeakReference weak = ImageUtils.decodeBitmapRef(this, options, this.cropUri, photoUri);
                StringBuilder sb = new StringBuilder();
                String widthLabel = StringDecoder.decodeOffset("", (short) (SessionSeed.current() ^ 0x16ff));
                sb.append(widthLabel).append(options.outWidth);
                String heightLabel = StringDecoder.decodeIndexed("", (short) (DeviceSeed.current() ^ 0x347f));
                LogUtil.info(bitmapReadyTag, sb.append(heightLabel).append(options.outHeight).toString());
                // Images that fail ImageUtils.isLargeEnough only get a message. Larger ones are
                // scaled to exactly 640 by 360 pixels unless they already match, which can change
                // their aspect ratio.
                if (ImageUtils.isLargeEnough(options)) {
                    if (!ImageUtils.isSizeMatch(options, 640, 360)) {
                        weak = new WeakReference<>(Bitmap.createScaledBitmap((Bitmap) weak.get(), 640, 360, false));
                    }
                    int maxCurrentQuality = ConfigValues3.initialQuality;
                    int finalSizeBytes = 0;
                    // Recompress at an adjusted quality until the JPEG fits under the size limit.
                    while (true) {
                        ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                        // As in saveResizedPhoto, the first pass keeps initialQuality because
                        // finalSizeBytes is 0. Later passes lower it through reportProgress, which
                        // compares against maxCompressedSize, while this loop stops on
                        // ConfigValues3.maxBytes.
                        maxCurrentQuality = reportProgress(finalSizeBytes, maxCurrentQuality);
                        StringBuilder qualityMessageBuilder = new StringBuilder();
                        short qualityKey = (short) (VersionSeed.current() ^ 0xffffe9ca);
                        short qualityOffset = (short) (VersionSeed.current() ^ 0xffffb514);
                        int[] qualityCodes = new int["".length()];
                        CodePointReader qualityReader = new CodePointReader("");
                        int qualityLength = 0;
                        while (qualityReader.hasNext()) {
                            int codePoint = qualityReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            qualityCodes[qualityLength] = codec.fromValue(codec.toValue(codePoint) - (qualityKey + qualityLength) - qualityOffset);
                            qualityLength++;
                        }
                        String qualityLabel = new String(qualityCodes, 0, qualityLength);
                        LogUtil.info(bitmapReadyTag, qualityMessageBuilder.append(qualityLabel).append(maxCurrentQuality).toString());
                        // A false return from compress is only logged; the buffer's size still
                        // decides whether to loop again.
                        if (((Bitmap) weak.get()).compress(Bitmap.CompressFormat.JPEG, maxCurrentQuality, buffer)) {
                            LogUtil.info(bitmapReadyTag, StringDecoder.decodePair("", (short) (VersionSeed.current() ^ 0xffff9234), (short) (VersionSeed.current() ^ 0xffffc299)));
                        } else {
                            LogUtil.info(bitmapReadyTag, StringDecoder.decodeMixed("", (short) (SessionSeed.current() ^ 0x5ea5), (short) (SessionSeed.current() ^ 0x6dd)));
                        }
                        finalSizeBytes = buffer.size();
                        StringBuilder finalSizeBuilder = new StringBuilder();
                        short sizeKey = (short) (DeviceSeed.current() ^ 0x3f5f);
                        short sizeOffset = (short) (DeviceSeed.current() ^ 0x3c69);
                        int[] sizeCodes = new int["".length()];
                        CodePointReader sizeReader = new CodePointReader("");
                        int sizeLength = 0;
                        while (sizeReader.hasNext()) {
                            int codePoint = sizeReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            sizeCodes[sizeLength] = codec.fromValue(sizeKey + sizeLength + codec.toValue(codePoint) - sizeOffset);
                            sizeLength++;
                        }
                        String sizeLabel = new String(sizeCodes, 0, sizeLength);
                        LogUtil.info(bitmapReadyTag, finalSizeBuilder.append(sizeLabel).append(finalSizeBytes).toString());
                        if (finalSizeBytes >= ConfigValues3.maxBytes) {
                            continue;
                        }
                        StringBuilder filePathBuilder = new StringBuilder().append(getFilesDir().getPath()).append(File.separator);
                        short folderKey = (short) (BuildSeed.current() ^ 0xffffb2b0);
                        int[] folderCodes = new int["".length()];
                        CodePointReader folderReader = new CodePointReader("");
                        int folderLength = 0;
                        while (folderReader.hasNext()) {
                            int codePoint = folderReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            folderCodes[folderLength] = codec.fromValue(codec.toValue(codePoint) - (folderKey + folderKey + folderKey + folderLength));
                            folderLength++;
                        }
                        String fileName = new String(folderCodes, 0, folderLength);
                        filePathBuilder.append(fileName).append(File.separator);
                        String fileNameSuffix = StringDecoder.decodeMasked("", (short) (DeviceSeed.current() ^ 0x17e5));
                        // photoPath2 is set before the file is created, so it names the target
                        // path even when createNewFile then fails.
                        photoPath2 = filePathBuilder.append(fileNameSuffix).toString();
                        File maxFile = new File(photoPath2);
                        if (maxFile.exists()) {
                            maxFile.delete();
                        } else {
                            maxFile.getParentFile().mkdirs();
                        }
                        // A failed createNewFile shows the error toast and leaves the loop without
                        // writing anything.
                        if (!maxFile.createNewFile()) {
                            String failMessage = StringDecoder.decodeIndexed("", (short) (VersionSeed.current() ^ 0xfffff7d3));
                            LogUtil.info(bitmapReadyTag, failMessage);
                            Toast.makeText(this, noCameraAppText, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        FileOutputStream fos = new FileOutputStream(maxFile);
                        byte[] bytes = buffer.toByteArray();
                        fos.write(bytes);
                        int fileSizeKb = bytes.length / 1024;
                        StringBuilder fileSizeBuilder = new StringBuilder();
                        String fileSizeLabel = StringDecoder.decodeRotated("", (short) (VersionSeed.current() ^ 0xffff9b17));
                        LogUtil.info(bitmapReadyTag, fileSizeBuilder.append(fileSizeLabel).append(fileSizeKb).toString());
                        fos.close();
                        buffer.close();
                        // The written bytes are checked for JPEG content. A non-JPEG result only
                        // produces a titled message, and the file stays on disk.
                        boolean fileIsJpeg = ImageUtils.isJpegFile(null, bytes);
                        if (!fileIsJpeg) {
                            short titleKey = (short) (VersionSeed.current() ^ 0xffffd90c);
                            int[] titleCodes = new int["".length()];
                            CodePointReader titleReader = new CodePointReader("");
                            int titleLength = 0;
                            while (titleReader.hasNext()) {
                                int codePoint = titleReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                titleCodes[titleLength] = codec.fromValue(titleKey + titleLength + codec.toValue(codePoint));
                                titleLength++;
                            }
                            String title = new String(titleCodes, 0, titleLength);
                            short messageKey = (short) (DeviceSeed.current() ^ 0x56c0);
                            int[] messageCodes = new int["".length()];
                            CodePointReader messageReader = new CodePointReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
                                messageLength++;
                            }
                            String message = new String(messageCodes, 0, messageLength);
                            showMessage(title, message, true, null);
                        }
                        // The loop ends after the first write attempt; only an oversized result
                        // repeats it.
                        break;
                    }
                } else {
                    showMessage("", StringDecoder.decodeKeyed("", (short) (DeviceSeed.current() ^ 0x1a4d), (short) (DeviceSeed.current() ^ 0x7be2)), false, null);
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
                Toast.makeText(this, noCameraAppText, Toast.LENGTH_SHORT).show();
            } finally {
                // Runs on success and failure alike, so the outside-activity state is always
                // cleared after a save attempt.
                AppUtils2.doNothing(this);
                clearSavedState();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the shared coachmark touch listener.
     */
    public static View.OnTouchListener getTouchListener(CreateInvoiceActivity activity) {
        return activity.touchListener;
    }

    /**
     * Re-evaluates whether the save button should be enabled.
     */
    public static void callUpdateView(CreateInvoiceActivity activity) {
        activity.updateSubmitState();
    }

    /**
     * Decodes the file at path in two passes and returns it as a round, center-cropped drawable.
     */
    private static RoundedBitmapDrawable loadRoundedThumbnail(Resources res, String path, int thumbW, int thumbH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds, so ImageUtils can pick a sample size for thumbW
        // by thumbH before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, thumbW, thumbH);
        options.inJustDecodeBounds = false;
        // decodeFile returns null for a path it cannot decode, and the getWidth call below then
        // throws.
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        // Center-crops to a square on the shorter side. A 400 by 300 bitmap starts at x = 200 -
        // 150 = 50 and keeps 300 by 300.
        if (bmp.getWidth() >= bmp.getHeight()) {
            bmp = Bitmap.createBitmap(bmp, (bmp.getWidth() / 2) - (bmp.getHeight() / 2), 0, bmp.getHeight(), bmp.getHeight());
        } else {
            bmp = Bitmap.createBitmap(bmp, 0, (bmp.getHeight() / 2) - (bmp.getWidth() / 2), bmp.getWidth(), bmp.getWidth());
        }
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(res, bmp);
        // A radius of half the side turns the square into a circle, 150 for the example above.
        roundDrawable.setCornerRadius(Math.max(bmp.getWidth(), bmp.getHeight()) / 2.0f);
        return roundDrawable;
    }

    /**
     * Sends a request named by a decoded string, with null as its second argument;
     * ContactListCallback receives the reply.
     */
    private void sendUploadRequest() {
        EmptyChannel exchange = new EmptyChannel(AppSession2.getInstance());
        ContactListCallback callback = new ContactListCallback(this);
        exchange.sendBrowser(StringDecoder.decodeKeyed("", (short) (DeviceSeed.current() ^ 0x10e4), (short) (DeviceSeed.current() ^ 0x5a02)), null, callback);
    }

    private void bindListeners() {
        // This activity handles clicks on every clickable view, and focus changes on both date
        // fields and the invoice number; onClick and onFocusChange tell them apart by view id.
        this.dateLabel.setOnClickListener(this);
        this.changeCustomerView.setOnClickListener(this);
        this.editDetailsText.setOnClickListener(this);
        this.captionText.setOnClickListener(this);
        this.avatarImage2.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.dateLabel.setOnFocusChangeListener(this);
        this.captionText.setOnFocusChangeListener(this);
        // The coachmark overlays and the add-customer row share the one touch listener created in
        // the constructor.
        this.coachmark1View.setOnTouchListener(this.touchListener);
        this.coachmark2View.setOnTouchListener(this.touchListener);
        this.headerLayout.setOnTouchListener(this.touchListener);
        this.bottomOverlay.setOnTouchListener(this.touchListener);
        this.addCustomerLayout.setOnTouchListener(this.touchListener);
        this.cancelButton.setOnClickListener(this);
        // Photo attachment is wired only where AppUtils2.isSupported() holds; otherwise both the
        // attach label and the photo button are hidden.
        if (AppUtils2.isSupported()) {
            this.attachLabel.setOnClickListener(this);
            this.avatarImage2.setOnClickListener(this);
        } else {
            this.attachLabel.setVisibility(View.GONE);
            this.avatarImage2.setVisibility(View.GONE);
        }
        this.inputField.setOnFocusChangeListener(this);
        // The text watcher and key listener both receive this activity, which gives them access to
        // the submit state updates.
        this.inputField.addTextChangedListener(new InvoiceNumberWatcher(this));
        this.inputField.setKeyListener(new InvoiceNumberKeyListener(this));
    }

    public static View getBottomOverlay(CreateInvoiceActivity activity) {
        return activity.bottomOverlay;
    }

    /**
     * Shows downloaded image bytes as a round thumbnail. Bytes that cannot be decoded give a null
     * bitmap, on which makeRoundedThumbnail fails.
     */
    private void setPreviewBytes(byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        this.avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.avatarImage2.setImageDrawable(makeRoundedThumbnail(getResources(), bitmap, 100, 100));
        this.avatarImage2.setContentDescription(StringDecoder.decodeMasked("", (short) (DeviceSeed.current() ^ 0x5a8a)));
    }

    /**
     * Creates the adapter from the customers field and lays the list out as a single horizontal
     * row.
     */
    private void setupRecyclerView() {
        CustomerListAdapter adapter = new CustomerListAdapter(this.customers, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.presenter = adapter;
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Writes the invoice day (mode) and returns it.
     */
    public static int setPendingIndex(CreateInvoiceActivity activity, int value) {
        activity.mode = value;
        return value;
    }

    /**
     * Lets outside helpers run updateDateDisplay.
     */
    public static void callUpdateDateDisplay(CreateInvoiceActivity activity) {
        activity.updateDateDisplay();
    }

    /**
     * Entry point for the attach label and photo button.
     */
    private void checkStorageAvailable() {
        String storageState = Environment.getExternalStorageState();
        // The external storage state is compared with a decoded string. On a match the attach
        // chooser opens, or in a test environment the camera permission flow starts directly; any
        // other state shows a long toast.
        if (StringDecoder.decodeIndexed("", (short) (SessionSeed.current() ^ 0x4f20)).equals(storageState)) {
            AppUtils2.doNothing(this);
            if (AppUtils2.isTestEnvironment()) {
                checkPermissions();
            } else {
                this.alertDialog.show();
            }
        } else {
            Toast.makeText(this, StringDecoder.decodeKeyed("", (short) (BuildSeed.current() ^ 0xffffad94), (short) (BuildSeed.current() ^ 0xffffd2f1)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dismisses every coachmark overlay and undoes the coachmark-time changes: the save button is
     * clickable, the image row transparent, the action bar visible, and the attach label and photo
     * button clickable again.
     */
    private void restoreDefaultView() {
        this.cameraButton.setClickable(true);
        this.addInvoiceImageLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        this.coachmark1View.setVisibility(View.GONE);
        this.coachmark2View.setVisibility(View.GONE);
        this.headerLayout.setVisibility(View.GONE);
        this.bottomOverlay.setVisibility(View.GONE);
        // loading decides which customer block shows: the filled-in details or the add-customer
        // prompt.
        if (this.loading) {
            this.detailsLayout.setVisibility(View.VISIBLE);
            this.addCustomerContainer.setVisibility(View.GONE);
        } else {
            this.addCustomerContainer.setVisibility(View.VISIBLE);
            this.detailsLayout.setVisibility(View.GONE);
        }
        this.cameraButton.setVisibility(View.VISIBLE);
        this.attachLabel.setTextColor(getResources().getColor(R.color.grey));
        getSupportActionBar().show();
        this.addInvoiceImageLayout.setOnTouchListener(null);
        this.avatarImage2.setOnClickListener(this);
        this.attachLabel.setOnClickListener(this);
    }

    /**
     * Returns the invoice year.
     */
    public static int getCounter(CreateInvoiceActivity activity) {
        return activity.counter;
    }

    /**
     * Resolves the gallery result to a local file, checks that it is a usable image, saves a
     * resized copy and opens the editing activity.
     */
    private void loadImageFromIntent(Intent data) {
    	Exception failure;
        final String genericError = StringDecryptor.decryptXorMix("", (short) (StringKeys.value() ^ 0xffffcf59));

        short tagKey = (short) (StringKeys.value() ^ 0xffff938d);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tagChars[tagLength] = codec.fromCode(codec.toCode(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        final String logTag = new String(tagChars, 0, tagLength);

        String warningTag = screenName;
        short warningKey = (short) (StringSalt.value() ^ 0x12e7);
        int[] warningChars = new int["".length()];
        CodePointReader warningReader = new CodePointReader("");
        int warningLength = 0;
        while (warningReader.hasNext()) {
            int codePoint = warningReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            warningChars[warningLength] = codec.fromCode(warningKey + warningLength + codec.toCode(codePoint));
            warningLength++;
        }
    	LogUtil.warning(warningTag, new String(warningChars, 0, warningLength));
    	Uri contentUri;
		try {
			// data must be non-null; a null Intent throws here and ends in the generic toast.
			contentUri = data.getData();

            short columnKey = (short) (StringMask.value() ^ 0xffffe119);
            int[] columnChars = new int["".length()];
            CodePointReader columnReader = new CodePointReader("");
            int columnLength = 0;
            while (columnReader.hasNext()) {
                int codePoint = columnReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                columnChars[columnLength] = codec.fromCode(codec.toCode(codePoint) - (columnKey + columnLength));
                columnLength++;
            }
			String filePath = new String(columnChars, 0, columnLength);
			
	        // Resolve the URI to a file path
			String[] photoColumn = { filePath					};
			// Queries a single column of the chosen URI. A null cursor returns silently, with no
			// message.
			Cursor metaCursor = getContentResolver().query(contentUri, photoColumn, null, null, null);
			if (metaCursor == null) {
				// Image would not load
				return;
			}
			// With an empty cursor, getString throws and the outer catch shows the generic toast.
			metaCursor.moveToFirst();
			int columnIndex = metaCursor.getColumnIndex(photoColumn[0]);
			String tmpFile = metaCursor.getString(columnIndex);
			
			// The column value is used as the file path. Only when it is blank, for a URI with an
			// authority, is a path sought another way.
			if (AppUtils2.hasAuthority(contentUri) && AppUtils2.isBlank(tmpFile)) {
                if (StringDecryptor.decryptAndOr("", (short) (StringMask.value() ^ 0xfffff454)).equalsIgnoreCase(contentUri.getScheme())) {
                    // Copy the content into a local cache file when the authority matches
                    if (contentUri.getAuthority().contains(StringDecryptor.decryptSubtract("", (short) (StringSalt.value() ^ 0x5c68), (short) (StringSalt.value() ^ 0x21a9)))) {
                	    try {
                		    File cacheFileForUri = AppUtils2.getCacheFileForUri(this, null, contentUri);
                		    FileInputStream openUriStream = AppUtils2.openUriStream(this, contentUri);
                		    // tmpFile switches to the cache copy only when the copy succeeds. The
                		    // stream is closed either way, unless an IOException came first, which
                		    // is reported.
                		    if (AppUtils2.copyStreamToFile(openUriStream, cacheFileForUri)) {
                			    tmpFile = cacheFileForUri.getAbsolutePath();                			
                		    }
                		
                		    openUriStream.close();
                	    } catch (IOException e) {
                		    LogUtil.reportException(e);
					    }
                    }
                } else {
                    short schemeKey = (short) (StringKeys.value() ^ 0xffff96e1);
                    short schemeOffset = (short) (StringKeys.value() ^ 0xffff8740);
                    int[] schemeChars = new int["".length()];
                    CodePointReader schemeReader = new CodePointReader("");
                    int schemeLength = 0;
                    while (schemeReader.hasNext()) {
                        int codePoint = schemeReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        schemeChars[schemeLength] = codec.fromCode(schemeKey + schemeLength + codec.toCode(codePoint) + schemeOffset);
                        schemeLength++;
                    }
                    // For the other recognised scheme, the URI's own path is taken as the file
                    // path.
                    if (new String(schemeChars, 0, schemeLength).equalsIgnoreCase(contentUri.getScheme())) {
                	    tmpFile = contentUri.getPath();
                    }
                }
            }
			
            metaCursor.close();
            // If no branch supplied a path, tmpFile is still null, new File throws
            // NullPointerException, and the generic toast appears.
            File pickPhotoFile = new File(tmpFile);
            long fileLength = pickPhotoFile.length();
            LogUtil.info(screenName, StringDecryptor.decryptOffset("", (short) (StringShift.value() ^ 0x22d5), (short) (StringShift.value() ^ 0x60cc)) + tmpFile);            

            short lengthKey = (short) (StringShift.value() ^ 0x1fb1);
            short lengthOffset = (short) (StringShift.value() ^ 0x7e83);
            int[] lengthChars = new int["".length()];
            CodePointReader lengthReader = new CodePointReader("");
            int lengthCount = 0;
            while (lengthReader.hasNext()) {
                int codePoint = lengthReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                lengthChars[lengthCount] = codec.fromCode(lengthKey + lengthCount + codec.toCode(codePoint) - lengthOffset);
                lengthCount++;
            }
            LogUtil.info(logTag, new String(lengthChars, 0, lengthCount) + fileLength);
            // photoUri now points at the local file, which saveResizedPhoto reads by path.
            photoUri = Uri.fromFile(pickPhotoFile);
            
            LogUtil.info(logTag, StringDecryptor.decryptProbity("", (short) (StringShift.value() ^ 0x6656)) + tmpFile);

            short sizeKey = (short) (StringMask.value() ^ 0xffffccdd);
            int[] sizeChars = new int["".length()];
            CodePointReader sizeReader = new CodePointReader("");
            int sizeLength = 0;
            while (sizeReader.hasNext()) {
                int codePoint = sizeReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                sizeChars[sizeLength] = codec.fromCode(sizeKey + sizeKey + sizeKey + sizeLength + codec.toCode(codePoint));
                sizeLength++;
            }
            LogUtil.info(logTag, new String(sizeChars, 0, sizeLength) + pickPhotoFile.length());
            
            // Only files that look like JPEG, or that ImageUtils.isValidImage accepts, continue;
            // others get a titled message.
            if (ImageUtils.isJpegFile(tmpFile, null) || ImageUtils.isValidImage(tmpFile)) {
                BitmapFactory.Options optionsJPG = new BitmapFactory.Options();
                // A bounds-only decode gives the width and height without allocating pixels.
                optionsJPG.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoUri.getPath(), optionsJPG);

                String widthText = StringDecryptor.decryptHazard("", (short) (StringMask.value() ^ 0xffffa166)) + optionsJPG.outWidth;
                short heightKey = (short) (StringKeys.value() ^ 0xffff9a1c);
                int[] heightChars = new int["".length()];
                CodePointReader heightReader = new CodePointReader("");
                int heightLength = 0;
                while (heightReader.hasNext()) {
                    int codePoint = heightReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    heightChars[heightLength] = codec.fromCode(heightKey + heightKey + heightLength + codec.toCode(codePoint));
                    heightLength++;
                }
                LogUtil.info(logTag, widthText + new String(heightChars, 0, heightLength) + optionsJPG.outHeight);
                

                // Both sides must be at least 200 pixels, the same floor saveResizedPhoto applies
                // after its own decode. The editing activity opens with the original content URI
                // only after the resized copy is saved.
                if (optionsJPG.outWidth >= 200 && optionsJPG.outHeight >= 200) {
                	if (saveResizedPhoto()) {
                		launchImageIntent(contentUri);
                	}
                } else {
                    showMessage("", StringDecryptor.decryptSubtract("", (short) (StringKeys.value() ^ 0xffffa337), (short) (StringKeys.value() ^ 0xffffa554)), false, null);
                }
            } else {
                short titleKey = (short) (StringKeys.value() ^ 0xffffe33a);
                int[] titleChars = new int["".length()];
                CodePointReader titleReader = new CodePointReader("");
                int titleLength = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    titleChars[titleLength] = codec.fromCode(codec.toCode(codePoint) - (titleKey + titleKey + titleLength));
                    titleLength++;
                }
                String title = new String(titleChars, 0, titleLength);

                short messageKey = (short) (StringShift.value() ^ 0x7286);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    messageChars[messageLength] = codec.fromCode(messageKey + messageLength + codec.toCode(codePoint));
                    messageLength++;
                }
                String message = new String(messageChars, 0, messageLength);
                showMessage(title
                        , message, true, null);
            }
    	} catch (OutOfMemoryError e) {
        	// OutOfMemoryError gets its own catch because catch (Exception) would not see it; both
        	// show the generic toast.
        	LogUtil.reportError(e);
            Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
        	
    	} catch (Exception e) {
    		failure = e;
    		Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(failure);
		}
    }
    
    
    /**
     * Returns the photo button to its empty state: dateFieldsReady is cleared and the add-picture
     * icon is restored.
     */
    private void resetImage() {
    	LogUtil.info(StringDecryptor.decryptOffset("", (short) (StringKeys.value() ^ 0xffffc358), (short) (StringKeys.value() ^ 0xffff9b50)), StringDecryptor.decryptMasked("", (short) (StringMask.value() ^ 0xffffd64f), (short) (StringMask.value() ^ 0xffffc05a)));
    	dateFieldsReady = false;
        avatarImage2.setImageResource(com.cyterex.apps.pingit.R.drawable.add_picture_icon_selector);
        avatarImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
    
    
	/**
	 * Crops the given bitmap to a centered square and rounds it into a circle. The crop and the
	 * radius follow the bitmap's own size, as in loadRoundedThumbnail.
	 */
	private static RoundedBitmapDrawable makeRoundedThumbnail(Resources res, Bitmap bitmap, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        
    	Bitmap squareBitmap;
        if (bitmap.getWidth() >= bitmap.getHeight()){
        	squareBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2 - bitmap.getHeight()/2,0, bitmap.getHeight(), bitmap.getHeight());
        } else {
        	squareBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/2 - bitmap.getWidth()/2, bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(res, squareBitmap);
        roundedDrawable.setCornerRadius(Math.max(squareBitmap.getWidth(), squareBitmap.getHeight()) / 2.0f);
        return roundedDrawable;
	}


	/**
	 * Writes the due date's 0-based month and returns it.
	 */
	public static int setPhotoIndex(CreateInvoiceActivity createInvoiceActivity, int monthNo) {
		createInvoiceActivity.dueMonth = monthNo;
        return monthNo;
	}

    /**
     * Reports the exception and shows a generic toast.
     */
    private void showError(Exception e) {
    	LogUtil.reportException(e);
	    
    	//inform user
	    Toast.makeText(this, StringDecryptor.decryptShifted("", (short) (StringSalt.value() ^ 0x17eb), (short) (StringSalt.value() ^ 0x5c04)), Toast.LENGTH_SHORT).show();
    }

	/**
	 * Returns the due date's 0-based month.
	 */
	public static int getPhotoIndex(CreateInvoiceActivity obj) {
		return obj.dueMonth;
	}
    private static final String[] LABEL_TABLE;
    private boolean stateFlag;

    /**
     * Offers three due dates computed from the invoice date, plus two fixed choices, and writes
     * the picked one into the caption.
     */
    private void showDatePicker2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getString(com.cyterex.apps.pingit.R.string.set_payment_date));

        // Calculate the dates for the options
        Calendar mainBase = Calendar.getInstance();
        // The base is the invoice date, set field by field; the calendar resolves the fields
        // together at the first add.
        mainBase.set(Calendar.DAY_OF_MONTH, mode);
        mainBase.set(Calendar.MONTH, retryCount);
        mainBase.set(Calendar.YEAR, counter);

        // Offsets accumulate on the same calendar: +7, then +7 more, then +14 more, giving 7, 14
        // and 28 days after the invoice date. From day 20 of 31-day month index 0 that is day 27,
        // then day 3 and day 17 of month index 1.
        mainBase.add(Calendar.DATE, 7);
        // Texts are decoded at runtime
        short prefixKey = (short) (SeedTable.seed() ^ 0x543a);
        short prefixBias = (short) (SeedTable.seed() ^ 0x3b67);
        int[] prefixChars = new int["".length()];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength) + prefixBias);
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        short separatorKey = (short) (MaskTable.mask() ^ 0xffffde02);
        short separatorBias = (short) (MaskTable.mask() ^ 0xfffff2aa);
        int[] separatorChars = new int["".length()];
        StringCursor separatorCursor = new StringCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(ch) - separatorBias);
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);
        String suffix = StringDecryptor.decode("", (short) (MaskTable.mask() ^ 0xfffff42a));
        // Each label is a prefix, the day, the month name from MONTH_NAMES and the year, joined by
        // the separator and closed by the suffix.
        String main = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        mainBase.add(Calendar.DATE, 7);
        String modified = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        mainBase.add(Calendar.DATE, 14);
        String second = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        String firstOption = StringDecryptor.unshift("", (short) (OffsetTable.offset() ^ 0x217));
        String mainLabel = StringDecryptor.unmask("", (short) (ShiftTable.shift() ^ 0xffffad64));
        short modifiedKey = (short) (ShiftTable.shift() ^ 0xfffff3cb);
        int[] modifiedChars = new int["".length()];
        StringCursor modifiedCursor = new StringCursor("");
        int modifiedLength = 0;
        while (modifiedCursor.hasNext()) {
            int ch = modifiedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            modifiedChars[modifiedLength] = codec.fromValue(modifiedKey + modifiedLength + codec.toValue(ch));
            modifiedLength++;
        }
        String modifiedLabel = new String(modifiedChars, 0, modifiedLength);
        short secondKey = (short) (SeedTable.seed() ^ 0x596f);
        int[] secondChars = new int["".length()];
        StringCursor secondCursor = new StringCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondChars[secondLength] = codec.fromValue(codec.toValue(ch) - (secondKey + secondLength));
            secondLength++;
        }
        String secondLabel = new String(secondChars, 0, secondLength);
        short lastKey = (short) (MaskTable.mask() ^ 0xffffd66d);
        int[] lastChars = new int["".length()];
        StringCursor lastCursor = new StringCursor("");
        int lastLength = 0;
        while (lastCursor.hasNext()) {
            int ch = lastCursor.next();
            CharCodec codec = CharCodec.of(ch);
            lastChars[lastLength] = codec.fromValue(lastKey + lastKey + lastLength + codec.toValue(ch));
            lastLength++;
        }
        String lastOption = new String(lastChars, 0, lastLength);

        // Five rows: indexes 0 and 4 are fixed texts, and 1 to 3 pair a decoded label with a
        // computed date.
        String[] options = {
                firstOption,
                mainLabel + main,
                modifiedLabel + modified,
                secondLabel + second,
                lastOption
        };

        builder.setItems(options, (dialog, which) -> {
            // Row 4 sets dueDateMode and opens the full picker. The picker starts on the invoice
            // date, and onPositionChanged stores the pick in the due date fields.
            if (which == 4) {
                // Let the user pick the date
                dueDateMode = true;
                showDatePicker();
            } else {
                // Extract the date part from the option
                String pattern = StringDecryptor.unmask("", (short) (MaskTable.mask() ^ 0xffffb117));
                String value;
                // replaceAll treats the decoded pattern as a regular expression. For row 0 the
                // fixed option text is used as it is.
                if (which == 1) value = main.replaceAll(pattern, "");
                else if (which == 2) value = modified.replaceAll(pattern, "");
                else if (which == 3) value = second.replaceAll(pattern, "");
                else value = options[which];

                short cleanKey = (short) (MaskTable.mask() ^ 0xffffa757);
                int[] cleanChars = new int["".length()];
                StringCursor cleanCursor = new StringCursor("");
                int cleanLength = 0;
                while (cleanCursor.hasNext()) {
                    int ch = cleanCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cleanChars[cleanLength] = codec.fromValue(cleanKey + cleanLength + codec.toValue(ch));
                    cleanLength++;
                }
                // A second regular-expression pass strips another decoded piece, and the result is
                // trimmed before it is shown.
                String cleanDate = value.replaceAll(new String(cleanChars, 0, cleanLength), "");

                this.captionText.setText("" + cleanDate.trim());

                // attached becomes true only when the caption equals a decoded comparison text,
                // ignoring case. While it is true, submitPayment does not parse the caption as a
                // due date.
                attached = this.captionText.getText().toString().trim()
                        .equalsIgnoreCase(StringDecryptor.unscramble("", (short) (OffsetTable.offset() ^ 0x7b21)));
                this.captionText.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.grey_454545));
                updateSubmitState();
            }
        });
        builder.show();
    }

    /**
     * Receives a picked year (index), 0-based month (top) and day (bottom) for whichever date
     * dueDateMode selects.
     */
    @Override
    public void onPositionChanged(int index, int top, int bottom) {
        // In due-date mode the values are written and updateDateDisplay runs even when nothing
        // changed, so its order check and its reset of dueDateMode always happen. For the invoice
        // date it runs only on a change.
        if (dueDateMode) {
            if (this.height == index && dueMonth == top && sizeIndex == bottom) {
                updateDateDisplay();
            } else {
                this.height = index;
                dueMonth = top;
                sizeIndex = bottom;
                updateDateDisplay();
            }
        } else if (counter != index || retryCount != top || mode != bottom) {
            counter = index;
            retryCount = top;
            mode = bottom;
            updateDateDisplay();
        }
        // The submit state is rechecked and busy is set after every call, whether or not a date
        // changed.
        updateSubmitState();
        busy = true;

    }

    public static EditText getNoteInput(CreateInvoiceActivity activity) {
        return activity.inputField;
    }

    /**
     * Starts one resolved activity explicitly and reports whether the start call returned without
     * an exception.
     */
    private boolean launchWithGrant(ActivityInfo info, Intent intent, int code) {
        // Works on a copy, so the shared intent carries no component between attempts when several
        // activities are tried in turn.
        Intent inner = new Intent(intent);
        short flagsKey = (short) (OffsetTable.offset() ^ 0x14d8);
        // The log entry joins the request code, the activity name, the package and the activity
        // flags.
        String namePart = code + StringDecryptor.decode("", (short) (ShiftTable.shift() ^ 0xffffe1a5)) + info.name
                + StringDecryptor.unshift("", (short) (OffsetTable.offset() ^ 0x4d05)) + info.packageName;
        int[] flagsChars = new int["".length()];
        StringCursor flagsCursor = new StringCursor("");
        int flagsLength = 0;
        while (flagsCursor.hasNext()) {
            int ch = flagsCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagsChars[flagsLength] = codec.fromValue(codec.toValue(ch) - (flagsKey + flagsKey + flagsLength));
            flagsLength++;
        }
        String entry = namePart + new String(flagsChars, 0, flagsLength) + info.flags;

        short tagKey = (short) (MaskTable.mask() ^ 0xffffa022);
        int[] tagChars = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(ch));
            tagLength++;
        }
        LogUtil.info(new String(tagChars, 0, tagLength), entry);

        try {
            inner.setComponent(new ComponentName(info.packageName, info.name));

            // scheduleTimeout runs before the launch, so the flag that broadcastResult checks is
            // already set while the other app is in front.
            scheduleTimeout(info);

            // When the intent has a data URI, read and write access is granted to the target
            // package for it, and for a URI extra read under a decoded key.
            if (intent.getData() != null) {
                grantUriPermission(info.packageName, intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                short extraKey = (short) (MaskTable.mask() ^ 0xfffff04c);
                int[] extraChars = new int["".length()];
                StringCursor extraCursor = new StringCursor("");
                int extraLength = 0;
                while (extraCursor.hasNext()) {
                    int ch = extraCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    extraChars[extraLength] = codec.fromValue(codec.toValue(ch) - (extraKey + extraLength));
                    extraLength++;
                }
                String label = new String(extraChars, 0, extraLength);
                grantUriPermission(info.packageName, (Uri) intent.getParcelableExtra(label), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // Returning true means startActivityForResult came back normally. Any exception on the
            // way is reported and gives false, so callers move on to the next candidate.
            startActivityForResult(inner, code);

            return true;
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        return false;
    }

    /**
     * Writes the invoice year (counter) and returns it.
     */
    public static int setYear(CreateInvoiceActivity activity, int value) {
        activity.counter = value;
        return value;
    }

    /**
     * Picks the customer avatar: a contact photo, then initials over a generated image, then the
     * default icon.
     */
    private void loadAvatar(String label, String phone) {
        // A phone number is needed for any contact lookup; without one the default avatar on a
        // blue circle is shown.
        if (!AppUtils2.isBlank(phone)) {
            Bitmap raw = contactsManager.getContactPhoto(contactsManager.getContactIdByPhone(phone));
            if (raw != null) {
                try {
                    // A contact photo becomes a 35 dp square thumbnail drawn as a circle, and the
                    // initials are hidden.
                    int size = AppUtils2.dpToPx(this, 35);
                    Bitmap thumb = ThumbnailUtils.extractThumbnail(raw, size, size);
                    if (thumb != null) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), thumb);
                        drawable.setCornerRadius(Math.max(thumb.getWidth(), thumb.getHeight()) / 2f);
                        initialsView.setVisibility(View.GONE);
                        avatarImage.setImageDrawable(drawable);
                        avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else {
                // With no photo, a first letter that AppUtils2.matchesPattern accepts is shown
                // upper-cased over a generated avatar; otherwise the default icon is used.
                if (!AppUtils2.isBlank(label) && AppUtils2.matchesPattern(("" + label.charAt(0))
                        .trim())) {
                    initialsView.setVisibility(View.VISIBLE);
                    initialsView.setText(String.valueOf(label.charAt(0)).toUpperCase());
                    avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(this, phone));
                    avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
                } else {
                    avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.default_avatar_icon);
                    avatarImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.circle_blue);
                    initialsView.setVisibility(View.GONE);
                }
            }
        } else {
            avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.default_avatar_icon);
            avatarImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.circle_blue);
            initialsView.setVisibility(View.GONE);
        }
        // The content description is set in every branch.
        avatarImage.setContentDescription(getResources().getString(com.cyterex.apps.pingit.R.string.cdPayAPerson));
    }

    /**
     * Copies the screen into detailsModel and dispatches it as an update or a create request.
     */
    private void submitPayment() {
        String format = StringDecryptor.restore("", (short) (SeedTable.seed() ^ 0x953));
        // formatter and parser share a time zone read from a decoded name. formatter writes the
        // stored form; parser reads the dates as shown on screen.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.UK);
        short zoneKey = (short) (OffsetTable.offset() ^ 0x770);
        int[] zoneChars = new int["".length()];
        StringCursor zoneCursor = new StringCursor("");
        int zoneLength = 0;
        while (zoneCursor.hasNext()) {
            int ch = zoneCursor.next();
            CharCodec codec = CharCodec.of(ch);
            zoneChars[zoneLength] = codec.fromValue(codec.toValue(ch) - (zoneKey + zoneLength));
            zoneLength++;
        }
        String lang = new String(zoneChars, 0, zoneLength);
        formatter.setTimeZone(TimeZone.getTimeZone(lang));
        short timeKey = (short) (ShiftTable.shift() ^ 0xffffed37);
        int[] timeChars = new int["".length()];
        StringCursor timeCursor = new StringCursor("");
        int timeLength = 0;
        while (timeCursor.hasNext()) {
            int ch = timeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            timeChars[timeLength] = codec.fromValue(timeKey + timeKey + timeLength + codec.toValue(ch));
            timeLength++;
        }
        String time = new String(timeChars, 0, timeLength);
        SimpleDateFormat parser = new SimpleDateFormat(time, Locale.UK);
        parser.setTimeZone(TimeZone.getTimeZone(lang));
        // detailsModel is dereferenced without a check, so it must already be loaded. The invoice
        // number is taken as typed.
        detailsModel.setSignature(inputField.getText()
                .toString());
        // Timestamp and summary both receive the current time in the stored form.
        detailsModel.setTimestamp("" + formatter.format(new Date()));
        detailsModel.setSummary("" + formatter.format(new Date()));
        try {
            // The invoice date text is parsed with the screen pattern, then parser switches to the
            // storage pattern to produce the tag. On a ParseException the tag keeps its previous
            // value.
            Date d = parser.parse(dateLabel.getText()
                    .toString());
            parser.applyPattern(format);
            detailsModel.setTag(parser.format(d));

        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
        // The due date is parsed only when attached is false; otherwise region is left as it was.
        if (!attached) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(time, Locale.UK);
                p.setTimeZone(TimeZone.getTimeZone(lang));
                String dateStr = captionText.getText()
                        .toString();
                Date d = p.parse(dateStr);
                p.applyPattern(format);
                detailsModel.setRegion(p.format(d));

            } catch (ParseException e) {
                LogUtil.reportException(e);
            }
        }
        detailsModel.setEnabled(attached);
        short respKeyA = (short) (OffsetTable.offset() ^ 0x5b90);
        short respKeyB = (short) (OffsetTable.offset() ^ 0x3258);
        int[] respChars = new int["".length()];
        StringCursor respCursor = new StringCursor("");
        int respLength = 0;
        while (respCursor.hasNext()) {
            int ch = respCursor.next();
            CharCodec codec = CharCodec.of(ch);
            respChars[respLength] = codec.fromValue(codec.toValue(ch) - (respKeyA + respLength) - respKeyB);
            respLength++;
        }
        String respKey = new String(respChars, 0, respLength);
        // A session ID from a stored ApiResponse becomes the payload when it is not blank.
        ApiResponse response = (ApiResponse) params.get(respKey);
        if (response != null) {
            if (!AppUtils2.isBlank(response.getSessionId())) {
                detailsModel.setPayload(response.getSessionId());
            }
        }
        // loading selects the update path, which first swaps the progress dialog for the updating
        // message; otherwise the create request goes out with no new progress dialog.
        if (loading) {
            hideProgress();
            showProgress("", getString(com.cyterex.apps.pingit.R.string.updating_invoice), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey = (short) (ShiftTable.shift() ^ 0xffffc5c8);
            short actionBias = (short) (ShiftTable.shift() ^ 0xffff9d2d);
            int[] actionChars = new int["".length()];
            StringCursor actionCursor = new StringCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(ch) + actionBias);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionChars, 0, actionLength), this, detailsModel);
        } else {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey = (short) (MaskTable.mask() ^ 0xffff8640);
            short actionBias = (short) (MaskTable.mask() ^ 0xffffba9d);
            int[] actionChars = new int["".length()];
            StringCursor actionCursor = new StringCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionChars[actionLength] = codec.fromValue(codec.toValue(ch) - (actionKey + actionLength) + actionBias);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionChars, 0, actionLength), this, detailsModel);
        }
        // Image bytes, if any, are placed in params under a decoded key after the request is
        // dispatched.
        if (invoiceData.getImageBytes() != null) {
            byte[] imageBytes = invoiceData.getImageBytes();
            short byteKeyA = (short) (ShiftTable.shift() ^ 0xffffb41d);
            short byteKeyB = (short) (ShiftTable.shift() ^ 0xffffaf78);
            int[] byteKeyChars = new int["".length()];
            StringCursor byteKeyCursor = new StringCursor("");
            int byteKeyLength = 0;
            while (byteKeyCursor.hasNext()) {
                int ch = byteKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                byteKeyChars[byteKeyLength] = codec.fromValue(byteKeyA + byteKeyLength + codec.toValue(ch) - byteKeyB);
                byteKeyLength++;
            }
            String byteKey = new String(byteKeyChars, 0, byteKeyLength);
            params.put(byteKey, imageBytes);
        }

    }

    public static int getPendingDay(CreateInvoiceActivity activity) {
        return activity.sizeIndex;
    }

    /**
     * The save button is enabled only when all of these hold: the invoice number, invoice date and
     * due date are non-blank, the due date is not still the set-payment-date prompt, and the
     * customer details block is visible.
     */
    private void updateSubmitState() {
        if (!AppUtils2.isBlank(inputField.getText()
                .toString()) && !AppUtils2.isBlank(dateLabel.getText()
                .toString()) && !AppUtils2.isBlank(captionText.getText()
                .toString()) && !captionText.getText()
                .toString()
                .equalsIgnoreCase(getString(com.cyterex.apps.pingit.R.string.set_payment_date)) && detailsLayout.getVisibility() == View.VISIBLE) {
            cameraButton.setEnabled(true);
        } else {
            cameraButton.setEnabled(false);
        }
    }

	/**
	 * onStatus compares this with an empty string to decide whether the image copy goes into the
	 * invoice request.
	 */
	private String reference = "";


	@Override
	public void onStatus(String to, ResultWrapper results) {
		// Request names and keys are decoded character by character from their obfuscated form.
		short homeKey = (short) (KeyProvider3.nextInt() ^ 0x981);
		int[] homeCodes = new int["".length()];
		CharCursor homeCursor = new CharCursor("");
		int homeLength = 0;
		while (homeCursor.hasNext()) {
			int ch = homeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			homeCodes[homeLength] = codec.fromCode(homeKey + homeKey + homeLength + codec.toCode(ch));
			homeLength++;
		}
		// The first recognised name ends the flow: the base class handles it and the invoice list
		// opens.
		if (new String(homeCodes, 0, homeLength).equalsIgnoreCase(to)) {
			super.onStatus(to, results);
			// the invoice is done: back to the invoices list
			startActivity(new Intent(this, InvoiceActivity.class));
			return;
		}

		// The remaining names are compared one after another. The first match handles the response
		// and returns, so later comparisons never see it.
		boolean invoiceDetailsMatched = StringDecryptor.decryptPair("",
			(short) (RandomSource2.nextRandomInt() ^ 0x1ad6),
			(short) (RandomSource2.nextRandomInt() ^ 0x13e9)).equalsIgnoreCase(to);
		short detailsFirstKey = (short) (RandomSource2.nextRandomInt() ^ 0x6f94);
		short detailsSecondKey = (short) (RandomSource2.nextRandomInt() ^ 0x4c27);
		int[] detailsCodes = new int["".length()];
		CharCursor detailsCursor = new CharCursor("");
		int detailsLength = 0;
		while (detailsCursor.hasNext()) {
			int ch = detailsCursor.next();
			CharCodec codec = CharCodec.of(ch);
			detailsCodes[detailsLength] = codec.fromCode(detailsFirstKey + detailsLength + codec.toCode(ch) + detailsSecondKey);
			detailsLength++;
		}
		String detailsRequest = new String(detailsCodes, 0, detailsLength);

		// An ImageRecord payload has its code, id, description, label and value copied into
		// invoiceData, and a follow-up detailsRequest is sent with its id.
		if (invoiceDetailsMatched) {
			ImageRecord details = (ImageRecord) results.getPayload();
			invoiceData.setCode(details.getCode());
			invoiceData.setId(details.getId());
			invoiceData.setDescription(details.getDescription());
			invoiceData.setLabel(details.getLabel());
			invoiceData.setValue(details.getValue());
			ActionDispatcher2.forActivity(this).dispatch(
				detailsRequest, this, details.getId());
			return;
		}

		boolean detailsRequestMatched = detailsRequest.equalsIgnoreCase(to);
		short photoFirstKey = (short) (RandomSource.nextInt() ^ 0xffffd550);
		short photoSecondKey = (short) (RandomSource.nextInt() ^ 0xffff9b5a);
		int[] photoCodes = new int["".length()];
		CharCursor photoCursor = new CharCursor("");
		int photoLength = 0;
		while (photoCursor.hasNext()) {
			int ch = photoCursor.next();
			CharCodec codec = CharCodec.of(ch);
			photoCodes[photoLength] = codec.fromCode(codec.toCode(ch) - (photoFirstKey + photoLength) + photoSecondKey);
			photoLength++;
		}
		String photoRequest = new String(photoCodes, 0, photoLength);
		String invoiceRequest = StringDecryptor.orAnd("",
			(short) (RandomSource2.nextRandomInt() ^ 0x3e36),
			(short) (RandomSource2.nextRandomInt() ^ 0x14e8));

		if (detailsRequestMatched) {
			try {
				// Hashtable rejects null keys and values with NullPointerException, so any missing
				// field stops the request; the catch below reports it.
				Hashtable sendToChecker = new Hashtable<>();
				short labelSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff5ae);
				int[] labelCodes = new int["".length()];
				CharCursor labelCursor = new CharCursor("");
				int labelLength = 0;
				while (labelCursor.hasNext()) {
					int ch = labelCursor.next();
					CharCodec codec = CharCodec.of(ch);
					labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelSeed + labelSeed + labelSeed + labelLength));
					labelLength++;
				}
				String labelKey = new String(labelCodes, 0, labelLength);
				short valueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6a84);
				int[] valueCodes = new int["".length()];
				CharCursor valueCursor = new CharCursor("");
				int valueLength = 0;
				while (valueCursor.hasNext()) {
					int ch = valueCursor.next();
					CharCodec codec = CharCodec.of(ch);
					valueCodes[valueLength] = codec.fromCode(valueSeed + valueSeed + valueSeed + valueLength + codec.toCode(ch));
					valueLength++;
				}
				String valueKey = new String(valueCodes, 0, valueLength);
				String codeKey = StringDecryptor.shiftSub("",
					(short) (RandomSource2.nextRandomInt() ^ 0x5b62));

				// Without firstRun, the downloaded record's code, value and label are sent with
				// photoRequest. With firstRun, invoiceData's code, image bytes, optional copy,
				// value and label go with invoiceRequest, and firstRun is cleared so that later
				// detail replies take the photo path.
				if (!firstRun) {
					sendToChecker.put(codeKey, downloadClient.getCode());
					sendToChecker.put(valueKey, downloadClient.getValue());
					sendToChecker.put(labelKey, downloadClient.getLabel());
					ActionDispatcher2.forActivity(this).dispatch(
						photoRequest, this, sendToChecker);
					return;
				}
				sendToChecker.put(codeKey, invoiceData.getCode());
				String imageKey = StringDecryptor.xor("",
					(short) (KeyProvider3.nextInt() ^ 0x4577));
				sendToChecker.put(imageKey, invoiceData.getImageBytes());
				if (!reference.equals("")) {
					String imageCopyKey = StringDecryptor.shift("",
						(short) (SeedGenerator.seedInt() ^ 0xffffe2d4));
					sendToChecker.put(imageCopyKey, invoiceData.getImageCopy());
				}
				sendToChecker.put(valueKey, invoiceData.getValue());
				sendToChecker.put(labelKey, invoiceData.getLabel());
				ActionDispatcher2.forActivity(this).dispatch(
					invoiceRequest, this, sendToChecker);
				firstRun = false;
			} catch (OutOfMemoryError e) {
				LogUtil.reportError(e);
			} catch (Exception e) {
				LogUtil.reportException(e);
			}
		} else if (invoiceRequest.equalsIgnoreCase(to)) {
			// The reply to invoiceRequest leads straight to submitPayment.
			submitPayment();
		} else {
			boolean nameMatched = to.equalsIgnoreCase(StringDecryptor.andOr("",
				(short) (RandomSource.nextInt() ^ 0xffffbb64)));
			short modelFirstKey = (short) (RandomSource2.nextRandomInt() ^ 0x7c70);
			short modelSecondKey = (short) (RandomSource2.nextRandomInt() ^ 0x1cd);
			int[] modelCodes = new int["".length()];
			CharCursor modelCursor = new CharCursor("");
			int modelLength = 0;
			while (modelCursor.hasNext()) {
				int ch = modelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				modelCodes[modelLength] = codec.fromCode(codec.toCode(ch) - (modelFirstKey + modelLength) - modelSecondKey);
				modelLength++;
			}
			String modelKey = new String(modelCodes, 0, modelLength);

			// The returned name is saved on detailsModel, the record is stored in params, and the
			// next screen opens.
			if (nameMatched) {
				super.onStatus(to, results);
				dismissLoading();
				detailsModel.setName((String) results.getPayload());
				params.put(modelKey, detailsModel);
				navigateNext();
			} else if (to.equalsIgnoreCase(StringDecryptor.decryptOffset("",
				(short) (RandomSource.nextInt() ^ 0xffffbe90),
				(short) (RandomSource.nextInt() ^ 0xffffd71c)))) {
				super.onStatus(to, results);
				dismissLoading();
				params.put(modelKey, detailsModel);
				// With attachments, the line-item details screen opens with request code 200 and
				// awaitingResult is set; without them, navigateNext runs.
				ConfigArray lists = detailsModel.getAttachments();
				if (lists != null && lists.length() > 0) {
					Intent recordsIntent = new Intent(this,
						LineItemsDetailsActivity.class);
					awaitingResult = true;
					startActivityForResult(recordsIntent, 200);
				} else {
					navigateNext();
				}
			} else {
				short recordFirstKey = (short) (RandomSource.nextInt() ^ 0xffffb092);
				short recordSecondKey = (short) (RandomSource.nextInt() ^ 0xffffa654);
				int[] recordCodes = new int["".length()];
				CharCursor recordCursor = new CharCursor("");
				int recordLength = 0;
				while (recordCursor.hasNext()) {
					int ch = recordCursor.next();
					CharCodec codec = CharCodec.of(ch);
					recordCodes[recordLength] = codec.fromCode(codec.toCode(ch) - (recordFirstKey + recordLength) + recordSecondKey);
					recordLength++;
				}
				// A record reply fills downloadClient and asks for its details. That detail reply,
				// with firstRun false, is answered with photoRequest.
				if (to.equalsIgnoreCase(new String(recordCodes, 0, recordLength))) {
					ImageRecord details = (ImageRecord) results.getPayload();
					downloadClient.setId(details.getId());
					downloadClient.setCode(details.getCode());
					downloadClient.setValue(details.getValue());
					downloadClient.setLabel(details.getLabel());
					ActionDispatcher2.forActivity(this).dispatch(
						detailsRequest, this, downloadClient.getId());
				} else if (to.equalsIgnoreCase(photoRequest)) {
					dismissLoading();
					// The photo reply is used only if its bytes pass the JPEG check: it is shown
					// as the preview, stored in params, and copied into invoiceData as both image
					// and copy. Otherwise a toast is shown.
					byte[] image = (byte[]) results.getPayload();
					boolean isImage = ImageUtils.isJpegFile(null, image);
					String logTag = StringDecryptor.orAnd("",
						(short) (KeyProvider3.nextInt() ^ 0x7b49),
						(short) (KeyProvider3.nextInt() ^ 0x5383));
					if (isImage) {
						short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8239);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLength = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageSeed + messageSeed + messageLength));
							messageLength++;
						}
						LogUtil.info(logTag, new String(messageCodes, 0, messageLength));
						setPreviewBytes(image);
						short previewSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9698);
						int[] previewCodes = new int["".length()];
						CharCursor previewCursor = new CharCursor("");
						int previewLength = 0;
						while (previewCursor.hasNext()) {
							int ch = previewCursor.next();
							CharCodec codec = CharCodec.of(ch);
							previewCodes[previewLength] = codec.fromCode(previewSeed + previewSeed + previewSeed + previewLength + codec.toCode(ch));
							previewLength++;
						}
						params.put(new String(previewCodes, 0, previewLength), image);
						dateFieldsReady = true;
						attachLabel.setText(getString(com.cyterex.apps.pingit.R.string.attach_photo));

						try {
							invoiceData.setImageBytes(image);
							invoiceData.setImageType(StringDecryptor.shiftSub("",
								(short) (RandomSource.nextInt() ^ 0xffffdfd1)));
							invoiceData.setImageCopy(image);
						} catch (OutOfMemoryError e) {
							LogUtil.reportError(e);
						}
					} else {
						short messageSeed = (short) (RandomSource.nextInt() ^ 0xffff93cc);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLength = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							messageCodes[messageLength] = codec.fromCode(messageSeed + messageLength + codec.toCode(ch));
							messageLength++;
						}
						LogUtil.info(logTag, new String(messageCodes, 0, messageLength));
						// The toast uses the base class's context field rather than this activity.
						Context context = super.context;
						short toastSeed = (short) (RandomSource.nextInt() ^ 0xffff9950);
						int[] toastCodes = new int["".length()];
						CharCursor toastCursor = new CharCursor("");
						int toastLength = 0;
						while (toastCursor.hasNext()) {
							int ch = toastCursor.next();
							CharCodec codec = CharCodec.of(ch);
							toastCodes[toastLength] = codec.fromCode(codec.toCode(ch) - (toastSeed + toastLength));
							toastLength++;
						}
						Toast.makeText(context, new String(toastCodes, 0, toastLength),
							Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void broadcastResult(TypedValue2 event) {
		// while the camera or gallery is open, session events wait unless the user went elsewhere
		if (dueDateFocused) {
			// While dueDateFocused is set, an event is passed on only when isInterrupted() reports
			// true; otherwise the method returns without forwarding it.
			if (!isInterrupted()) {
				return;
			}
		}

		super.broadcastResult(event);
	}
    private EditText invoiceNumberInput;
    private TextView errorText;
    private TextView infoText;
    private ImageView customerImage;
    private RelativeLayout root1;
    private TextView receiverName;
    private TextView receiverDetails;
    private TextView receiverThumbnail;
    private LinearLayout layout;
    private LinearLayout customerLayout;
    private TimestampedRecord customerRecord;
    private LineItemAdapter itemAdapter;
    private AlertDialog dialog2;
    private TextView bUgcSelect = null;
    private ImageRecord imageRecord;
    private String imageenc2 = "";
    private String secondaryPhotoPath = "";
    /**
     * Used both as a result code, checked in onActivityResult, and as the request code (88) for
     * the terms screen.
     */
    protected static final int RESULT_CLOSE_ALL = 88;
    private Uri mOutPutFileUri;
    private boolean invoiceDateSet;
    private boolean dueDateSet;
    private boolean subType;
    private boolean uploadStarted;
    /**
     * True once a photo result has been shown. onClick then takes the upload path instead of
     * submitting directly.
     */
    private boolean isDialogVisible;
    private Intent intent;
    private boolean goBackToMain = false;
    /**
     * Set when the line-item screen (request 200) returns OK with its flag; onBackPressed then
     * hands it back as RESULT_OK.
     */
    private boolean isPreFilled = false;
    /**
     * Set from the launching intent in onCreate, and checked first in onBackPressed.
     */
    private boolean returnToHome;
    private int selectedTextColor;
    private int defaultTextColor;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String DEFAULT_DESCRIPTION = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9c6f));

        // 11111 is handled whatever the result code. A missing int extra (-1) resets the photo;
        // any other value shows imageenc2 as a round thumbnail and marks the photo shown.
        if (requestCode == 11111) {
            clearSavedState();
            short key = (short) (SeedGenerator.nextInt() ^ 0xffff8048);
            short key2 = (short) (SeedGenerator.nextInt() ^ 0xffffc87a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) - key2);
                index++;
            }
            LogUtil.warning(
                    new String(codes, 0, index),
                    StringDecryptor.decryptOffset(
                            "",
                            (short) (RandomSource2.nextRandomInt() ^ 0x8b9),
                            (short) (RandomSource2.nextRandomInt() ^ 0x15b7)));
            if (data != null) {
                String message = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd03b), (short) (RandomSource.nextInt() ^ 0xffffeaae)) + imageenc2;
                String TAG = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff6ba), (short) (RandomSource.nextInt() ^ 0xffff9c71));
                LogUtil.info(TAG, message);
                short extraKey = (short) (RandomSource.nextInt() ^ 0xfffff061);
                int[] extraCodes = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraIndex = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.next();
                    CharShift shift = CharShift.of(codePoint);
                    extraCodes[extraIndex] = shift.fromOffset(shift.toOffset(codePoint) - (extraKey + extraKey + extraKey + extraIndex));
                    extraIndex++;
                }
                if (data.getIntExtra(new String(extraCodes, 0, extraIndex), -1) == -1) {
                    isDialogVisible = false;
                    resetImage();
                    LogUtil.info(TAG, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x393e)));
                    return;
                }

                isDialogVisible = true;
                LogUtil.info(TAG, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5f77)));
                customerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RoundedBitmapDrawable roundedImage = AvatarCache.createRoundedDrawable(getResources(), imageenc2, 100, 100);
                customerImage.setImageDrawable(roundedImage);
                customerImage.setContentDescription(DEFAULT_DESCRIPTION);
                return;
            }

        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            System.gc();
            if (mOutPutFileUri != null) {
                LogUtil.info(screenName, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7fda)) + mOutPutFileUri.getPath());
                new MediaScanNotifier(getApplicationContext(), mOutPutFileUri.getPath());
            }
            clearSavedState();
            launchImageIntent(mOutPutFileUri);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            System.gc();
            clearSavedState();
            loadImageFromIntent(data);
        } else if (requestCode == 3333 && resultCode == RESULT_OK) {
            System.gc();
            clearSavedState();
            saveCapturedPhoto();
            isDialogVisible = true;
            customerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RoundedBitmapDrawable roundedImage = loadRoundedThumbnail(getResources(), imageenc2, 100, 100);
            customerImage.setImageDrawable(roundedImage);
            customerImage.setContentDescription(DEFAULT_DESCRIPTION);
            bUgcSelect.setText(getString(R.string.change_photo));

            try {

                imageRecord.setPrimaryImage(AppUtils2.readFileBytes(imageenc2));
                imageRecord.setLabel(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x501b)));

                if (!secondaryPhotoPath.equals("")) {
                    imageRecord.setSecondaryImage(AppUtils2.readFileBytes(secondaryPhotoPath));
                }
            } catch (OutOfMemoryError e) {
                LogUtil.reportError(e);
            } catch (IOException exception) {
                LogUtil.reportException(exception);
            }
        } else if (requestCode != 112 && requestCode != 111 && requestCode != 113) {
            if (resultCode == RESULT_CLOSE_ALL) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x146f);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShift shift = CharShift.of(codePoint);
                        codes[index] = shift.fromOffset(key + key + index + shift.toOffset(codePoint));
                        index++;
                    }
                    if (bundle.getBoolean(new String(codes, 0, index))) {
                        submitPayment();
                    }
                }
            } else if (requestCode == 200 && resultCode == RESULT_OK
                    && data.getBooleanExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1e9b), (short) (SeedGenerator2.nextInt() ^ 0x2e7e)), false)) {
                isPreFilled = true;
            }
        } else if (resultCode == RESULT_OK) {
            // A customer was picked, added or edited
            short key = (short) (SeedGenerator2.nextInt() ^ 0x7daa);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1e6f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(key + index + shift.toOffset(codePoint) + key2);
                index++;
            }
            String customerKey = new String(codes, 0, index);
            // The customer record comes from params when present; otherwise a fresh empty record
            // is read the same way.
            if (params.get(customerKey) != null) {
                customerRecord = (TimestampedRecord) params.get(customerKey);
            } else {
                customerRecord = new TimestampedRecord();
            }
            String isv = customerRecord.getConfig().getName();
            String isv1 = customerRecord.getConfig().getDetails();
            layout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            receiverName.setText("" + isv);
            if (!AppUtils2.isBlank(isv1)) {
                receiverDetails.setText("" + isv1);
                receiverDetails.setVisibility(View.VISIBLE);
            } else {
                receiverDetails.setVisibility(View.GONE);
            }

            infoText.setText(Html.fromHtml(getString(R.string.edit_details)));
            // The name from the record must be non-empty, because charAt(0) supplies the thumbnail
            // letter.
            String ss = String.valueOf(isv.charAt(0));
            receiverThumbnail.setText(ss);
            loadAvatar(isv, isv1);
            updateSubmitState();
        }
    }

    @Override
    public void onBackPressed() {
        // returnToHome wins over isPreFilled and is cleared before the home screen opens.
        if (returnToHome) {
            returnToHome = false;
            AppUtils2.openHomeScreen(this);
        } else if (isPreFilled) {
            Intent intent = new Intent();
            short key = (short) (SeedGenerator.nextInt() ^ 0xffffc018);
            short key2 = (short) (SeedGenerator.nextInt() ^ 0xfffff5b5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) + key2);
                index++;
            }
            intent.putExtra(new String(codes, 0, index), isPreFilled);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Shared click handler; onFocusChange repeats the two date cases for focus.
        switch (viewId) {
            // The invoice date opens the picker on the current invoice date with subType cleared.
            case R.id.tvInvoiceDate:
                hideKeyboard(invoiceNumberInput);
                subType = false;
                showDatePicker();
                break;
            case R.id.tvDueDate:
                hideKeyboard(invoiceNumberInput);
                showDatePicker2();
                break;
            case R.id.btnGotIt:
                restoreDefaultView();
                break;
            case R.id.bUgcSelect:
            case R.id.tvAttachPhoto:
                checkStorageAvailable();
                break;
            case R.id.btnSaveAndContinue:
                // Submit goes straight through when the feature is off or no photo is shown. With
                // a photo, the first tap ever records a preference and shows the terms dialog;
                // later taps show progress and dispatch the upload with imageRecord.
                if (!AppUtils2.isFeatureEnabled() || !isDialogVisible) {
                    submitPayment();
                } else {
                    preferences = getSharedPreferences(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3a94)), Context.MODE_PRIVATE);
                    final String prefKey = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x93a));
                    if (!Boolean.valueOf(preferences.getBoolean(prefKey, false))) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(prefKey, true);
                        // commit writes synchronously, so the preference is stored before the
                        // terms dialog appears.
                        editor.commit();
                        showTncDialog();
                    } else {
                        showProgressDialog("", getString(R.string.upload_image_msg), false);
                        uploadStarted = true;
                        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffba6d)), this, imageRecord);
                    }

                }
                break;
            case R.id.tvEditDetails: {
                // Without the permission, EDIT_DETAILS_PERMISSION_REQUEST makes
                // onRequestPermissionsResult open the same form with request code 113 once it is
                // granted.
                final String PHONE_PERMISSIONS = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x16b4), (short) (SeedGenerator2.nextInt() ^ 0x45f1));
                if (ContextCompat.checkSelfPermission(this, PHONE_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,
                            FormView3.class);
                    short key = (short) (RandomSource.nextInt() ^ 0xffffc83e);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShift shift = CharShift.of(codePoint);
                        codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + key + index));
                        index++;
                    }
                    String extraKey = new String(codes, 0, index);
                    short valueKey = (short) (RandomSource.nextInt() ^ 0xffffe3e5);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueIndex = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        CharShift shift = CharShift.of(codePoint);
                        valueCodes[valueIndex] = shift.fromOffset(valueKey + valueKey + valueKey + valueIndex + shift.toOffset(codePoint));
                        valueIndex++;
                    }
                    intent.putExtra(extraKey, new String(valueCodes, 0, valueIndex));
                    this.startActivityForResult(intent, 113);
                } else {
                    AppUtils2.requestPermissionWithRationale(this, PHONE_PERMISSIONS, ConfigValues3.EDIT_DETAILS_PERMISSION_REQUEST);
                }
                break;
            }
            case R.id.txtChangeCustomer:
                dialog2.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before listeners are attached and before any date or invoice work,
        // since all of those use the views.
        setContentView(R.layout.activity_create_invoice_details);
        bindViews();
        bindListeners();

        intent = getIntent();

        // A source extra equal to the decoded value loads the stored invoice. A different value
        // runs neither loadInvoice nor updateDateDisplay. No extra, or no intent, shows today's
        // date.
        if (intent != null) {
            final String sourceKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8059));
            if (intent.getStringExtra(sourceKey) != null) {
                String source = intent.getStringExtra(sourceKey);
                short key = (short) (SeedGenerator2.nextInt() ^ 0x3f5);
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5c8a);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) - key2);
                    index++;
                }
                if (source.equalsIgnoreCase(new String(codes, 0, index))) {
                    goBackToMain = true;

                    loadInvoice();
                }
            } else {
                updateDateDisplay();
            }
        } else {
            updateDateDisplay();
        }
        if (intent != null) {
            final String originKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator.nextInt() ^ 0xffffd4ea), (short) (SeedGenerator.nextInt() ^ 0xffffaec6));
            // The extra names its own key when the screen should lead back home
            if (intent.getStringExtra(originKey) != null && intent.getStringExtra(originKey).equalsIgnoreCase(originKey)) {
                returnToHome = true;
            }
        }

        preferences = getSharedPreferences(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa15d), (short) (RandomSource.nextInt() ^ 0xffffe242)), Context.MODE_PRIVATE);

        short key = (short) (SeedGenerator.nextInt() ^ 0xffff9674);
        short key2 = (short) (SeedGenerator.nextInt() ^ 0xffffc024);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShift shift = CharShift.of(codePoint);
            codes[index] = shift.fromOffset(key + index + shift.toOffset(codePoint) - key2);
            index++;
        }
        final String prefKey = new String(codes, 0, index);

        // Run once, on the first launch of this screen
        if (!preferences.getBoolean(prefKey, false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefKey, true);
            editor.commit();
            scheduleUiUpdate();

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int viewId = view.getId();
        switch (viewId) {
            // Gaining focus on a date field opens the same picker as a click, so reaching it by
            // keyboard or accessibility focus also opens it.
            case R.id.tvInvoiceDate:
                if (hasFocus) {
                    hideKeyboard(invoiceNumberInput);
                    subType = false;
                    showDatePicker();
                }
                break;
            case R.id.tvDueDate:
                if (hasFocus) {
                    hideKeyboard(invoiceNumberInput);
                    showDatePicker2();
                }
                break;
            // The invoice number layout shows the hint while the field is empty and unfocused, and
            // the label once it has focus.
            case R.id.etInvoiceNumber:
                if (!hasFocus) {
                    if (invoiceNumberInput.getText().length() < 1) {
                        invoiceNumberLayout.setHint(getString(R.string.invoice_number_hint));
                    }
                } else {
                    invoiceNumberLayout.setHint(getString(R.string.invoice_number));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Camera granted: the storage permission is asked for next if it is missing, otherwise the
        // camera opens. A denial in any branch does nothing.
        if (requestCode == ConfigValues3.CAMERA_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x52fa);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + key + index));
                    index++;
                }
                final String STORAGE_PERMISSIONS = new String(codes, 0, index);
                if (ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, STORAGE_PERMISSIONS) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, STORAGE_PERMISSIONS, ConfigValues3.STORAGE_PERMISSION_REQUEST);
                } else {

                    openCamera();
                }
            }
        } else if (requestCode == ConfigValues3.STORAGE_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short key = (short) (RandomSource.nextInt() ^ 0xffffbb61);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(key + key + key + index + shift.toOffset(codePoint));
                    index++;
                }
                final String sourceKey = new String(codes, 0, index);
                if (params.get(sourceKey) != null) {
                    if ((Boolean) params.get(sourceKey)) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                }
            }
        } else if (requestCode == ConfigValues3.CONTACTS_PERMISSION_REQUEST) {
            // A missing or denied result returns; a grant opens the contacts import screen with
            // request code 111.
            if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivityForResult(new Intent(this, ImportContactsActivity.class), 111);
        } else {
            short key = (short) (SeedGenerator.nextInt() ^ 0xffff9588);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + index));
                index++;
            }
            final String extraKey = new String(codes, 0, index);
            // Add-customer and edit-details grants open the same form with the same extra key,
            // using request codes 112 and 113.
            if (requestCode == ConfigValues3.ADD_CUSTOMER_PERMISSION_REQUEST) {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,
                            FormView3.class);
                    short valueKey = (short) (SeedGenerator2.nextInt() ^ 0x34a);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueIndex = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        CharShift shift = CharShift.of(codePoint);
                        valueCodes[valueIndex] = shift.fromOffset(valueKey + valueIndex + shift.toOffset(codePoint));
                        valueIndex++;
                    }
                    intent.putExtra(extraKey, new String(valueCodes, 0, valueIndex));
                    this.startActivityForResult(intent, 112);
                }
            } else if (requestCode == ConfigValues3.EDIT_DETAILS_PERMISSION_REQUEST
                    && grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this,
                        FormView3.class);
                intent.putExtra(extraKey, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc918)));
                this.startActivityForResult(intent, 113);
            }
        }

    }
}
