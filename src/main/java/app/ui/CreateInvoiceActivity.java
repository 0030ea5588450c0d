package app.ui;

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

/**
 * Activity that handles its own click, focus-change and PositionListener2 callbacks, so those
 * events come back to this instance.
 */
public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, PositionListener2 {
    private final static String blankValue = "";
    private final static String EMPTY_STRING = "";
    private final static String blankHint = "";
    /**
     * These static finals have no initializer, so a static initializer block must assign each one
     * exactly once before the class is first used.
     */
    private static final String[] primaryLabels;
    private static final String[] secondaryLabels;
    public final static String[] pathPatterns;
    private static final String[] extraLabels;
    private Button cameraButton;
    private int sizeIndex;
    private ImageView avatarImage;
    private EditText inputField;
    private Uri photoUri;
    private AlertDialog confirmDialog;
    private int retryCount;
    private RelativeLayout headerLayout;
    private LinearLayout addInvoiceImageLayout;
    private View coachmark1View;
    private int count;
    private String photoPath;
    private TextView initialsView;
    private int height;
    private ImageView avatarImage2;
    private RecyclerView recyclerView;
    private LinearLayout detailsLayout;
    private int maxItems;
    private View coachmark2View;
    private ImageView headerBackground;
    private TextView customerNameView;
    private TextView bankDetailsText;
    private TextView captionText;
    private RelativeLayout addCustomerLayout;
    private TextView editDetailsText;
    private CustomerListAdapter presenter;
    private View bottomOverlay;
    private Uri cropUri;
    private AttachmentHelper attachmentHelper;
    private AlertDialog alertDialog;
    private int counter;
    private TextView dateLabel;
    private LinearLayout detailsLayout2;
    private int mode;
    private int mode2;
    private Button cancelButton;
    private SharedPreferences preferences;
    private Calendar calendar;
    private int dayDue;
    private TextView changeCustomerView = null;
    private TextView selectedDateView = null;
    private TextInputLayout invoiceNumberLayout = null;
    private String photoPath2Value = "";
    private String defaultText = "";
    /**
     * Set when the object is constructed, before any lifecycle callback. The shift key is
     * RandomSource2.nextRandomInt() XOR 0x3e2, taken at that moment.
     */
    private final String shiftedLabel = StringDecryptor.decryptShift("\u001a:l@436;CH", (short) (RandomSource2.nextRandomInt() ^ 0x3e2));
    /**
     * Blank finals must be assigned exactly once in every constructor, so these keys cannot change
     * for the life of the instance.
     */
    private final String resultKey;
    private final String dataKey;
    private final String nameKey;
    private final String typeKey;
    private boolean loading;
    private boolean awaitingResult;
    private boolean dateFieldsReady;
    private boolean attached;
    private boolean dueDateFocused;
    private boolean checked;
    private boolean firstRun;
    private boolean busy;
    private boolean checkedFlag;
    private Intent launchIntent;
    /**
     * The permission and request codes are blank finals too, so each keeps one
     * constructor-assigned value for the life of the instance.
     */
    private final int permissionStorage;
    private final int permissionRead;
    private final int deleteRequestCode;
    private final int galleryRequestCode;
    private final int dateRequestCode;
    private final int cameraRequestCode;
    private final int cropRequestCode;
    private final int contactRequestCode;
    private final int fileRequestCode;
    private final int settingsRequestCode;
    private final int shareRequestCode;
    private final int previewRequestCode;
    private final int editRequestCode;
    private final int signatureRequestCode;
    private ContactsManager contactsManager;
    private ImageRecord invoiceData;
    private ImageRecord detailsModel;
    private List<TransferRequest> customers;
    /**
     * Final listener, assigned in the constructor, so the same date callback object is used for
     * the whole instance.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener;
    private View.OnTouchListener touchListener;
}
