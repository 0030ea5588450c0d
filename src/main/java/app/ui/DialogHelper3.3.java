package app.ui;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyterex.apps.pingit.R;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private ContactLoader imageLoader;
    private String currentUserId;
    private boolean hasPhoto;
    private Intent shareIntent;
    private List<ResolveInfo> resolveInfos;
    private TextView groupText;
    private LinearLayout bottomLayout;
    private LinearLayout.LayoutParams layoutParams;
    private Boolean iFlag;
    private RelativeLayout actionLayout5;
    private ImageView statusImage;
    private RelativeLayout iconMatrixLayout;
    private ImageButton shareButton;
    private LinearLayout rowLayout;
    private String amountText3;
    private ImageView backgroundImage;
    private int requestCode2;
    private Ticket transaction;
    private TextView labelText;
    private ImageView categoryAvatar;
    private String title;
    private String nameValue;
    private LinearLayout contactListContainer;
    private RecyclerView contactListView;
    private GroupRequestAdapter contactAdapter;
    private String avatarUrl;
    private TextView dateText;
    private RelativeLayout firstHeadingValueHolder;
    private String defaultAmountText;
    private RelativeLayout rootLayout2;
    private Calendar calendar;
    private String daysText;
    private TextView expiresInText;
    private FrameLayout avatarFrame;
    private LinearLayout amountLayout;
    private String formattedDate;
    private String rawNumber;
    private ImageView ugcImage;
    private String imagePath;
    private LinearLayout bodyLayout;
    private ImageView avatarImage;
    private String actionType;
    private boolean isComplete;
    private String currency;
    private ImageButton backButton2;
    private int statusCode;
    private int count;
    private final DateFormat inputDateFormat;
    private int requestCode;

    private void populateViews() {

        requestCode2 = 0x14D;


        rawNumber = transaction.getRawNumber();

        statusCode = transaction.getStatus();

        currentUserId = transaction.getUserId();


        title = transaction.getTitle();

        bottomLayout = (LinearLayout) findViewById(R.id.llPendingInfo);
        groupText = (TextView) findViewById(R.id.txtPendingInfo);

        actionLayout5 = (RelativeLayout) findViewById(R.id.requestExpireRl);
        actionLayout5.setVisibility(View.VISIBLE);
        expiresInText = (TextView) findViewById(R.id.tvFstRequestExpiresIn);
        dateText = (TextView) findViewById(R.id.tvFstHeadingDateValue);


        if (transaction.isRated()) {
            if (transaction.getRating() == 0) {
                isComplete = false;
            } else if (transaction.getRating() == 1) {
                isComplete = true;
            }
        }

        actionType = transaction.getNote();

        currency = "";
        daysText = "";

        String paymentRecipient = transaction.getRecipient();

        // decode the end and the start of the date pattern
        short endKey = (short) (KeyProvider.nextKey() ^ 0x49e9);
        int[] endCodes = new int["".length()];
        CodePointReader endReader = new CodePointReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int c = endReader.next();
            CharCodec codec = CharCodec.of(c);
            endCodes[endLength] = codec.fromCode(codec.toCode(c) - (endKey + endLength));
            endLength++;
        }
        String patternEnd = new String(endCodes, 0, endLength);

        short startKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcf8);
        int[] startCodes = new int["".length()];
        CodePointReader startReader = new CodePointReader("");
        int startLength = 0;
        while (startReader.hasNext()) {
            int c = startReader.next();
            CharCodec codec = CharCodec.of(c);
            startCodes[startLength] = codec.fromCode(startKey + startKey + startLength + codec.toCode(c));
            startLength++;
        }
        String patternStart = new String(startCodes, 0, startLength);


        if ((paymentRecipient != null) && (transaction.getRecipient().trim().length() > 0)) {

            if ((transaction.getOwner() != null)
                    && (transaction.getOwner().getItems().size() > 0)) {
                int requests_number = transaction.getOwner().getItems().size();
                String reference_id = StringDecryptor.decryptWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffff9a95),
                        (short) (SeedGenerator.seedInt() ^ 0xffff8f36));
                SimpleDateFormat outputDateFormat = new SimpleDateFormat(reference_id);
                if (requests_number == 1) {

                    transaction.getRecipient();
                    transaction.getOwner().getItems().get(0).getZoneText();
                    amountText3 = transaction.getAmountText();


                    if (transaction.getOwner().getItems().get(0).getRetryCount() != 3) {

                        try {
                            Date expireDate = inputDateFormat.parse(transaction.getOwner().getItems().get(0).getExtraText());
                            calendar = Calendar.getInstance();
                            calendar.setTime(expireDate);
                            String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                            String expire_date_format = patternStart + day + patternEnd;
                            formattedDate = new SimpleDateFormat(expire_date_format).format(expireDate);

                            Date reference_date = outputDateFormat.parse(transaction.getOwner().getItems().get(0).getReferenceId());
                            Date current_date = new Date();
                            long countdownFrom = daysBetween(reference_date, current_date);

                            setCountdown(countdownFrom);

                        } catch (Exception e) {
                            LogUtil.reportException(e);

                        }

                    }

                } else {
                    iFlag = true;

                    statusImage = (ImageView) findViewById(R.id.imgTransactionComplete);
                    iconMatrixLayout = (RelativeLayout) findViewById(R.id.rlIconMatrix);

                    if (transaction.getOwner().getSummary().getStatusCode() == 4) {
                        statusImage.setImageResource(R.drawable.icn_payment_complete);
                    } else if (transaction.getStatus() == 5) {
                        statusImage.setImageResource(R.drawable.icn_payment_error);
                    } else {
                        statusImage.setImageResource(R.drawable.icn_payment_pending);
                    }

                    if ((transaction.getOwner().getSummary().getStatusCode() == 4)
                            || (transaction.getOwner().getSummary().getStatusCode() == 3)
                            || (transaction.getStatus() == 5)) {
                        iconMatrixLayout.setVisibility(View.GONE);
                    } else {
                        iconMatrixLayout.setVisibility(View.VISIBLE);
                    }

                    List<ConfigBundle> groupRequestContactList = new ArrayList<>();

                    for (int i = 0; i < requests_number; i++) {
                        groupRequestContactList.add(transaction.getOwner().getItems().get(i));

                    }

                    contactListContainer = (LinearLayout) findViewById(R.id.llGroupReqContactList);
                    contactListContainer.setVisibility(View.VISIBLE);
                    contactListView = (RecyclerView) findViewById(R.id.groupReqContactList);

                    firstHeadingValueHolder = (RelativeLayout) findViewById(R.id.rlFstHeadingToValueHolder);

                    rootLayout2 = (RelativeLayout) findViewById(R.id.rlDate);
                    layoutParams = (LinearLayout.LayoutParams) rootLayout2.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    rootLayout2.setLayoutParams(layoutParams);

                    amountLayout = (LinearLayout) findViewById(R.id.llAmount);
                    amountLayout.setPadding(0, 0, 0, 0);

                    avatarFrame = (FrameLayout) findViewById(R.id.fl_avatar);
                    avatarFrame.setVisibility(View.GONE);

                    firstHeadingValueHolder.setVisibility(View.GONE);

                    if (transaction.getOwner().getSummary().getStatusCode() == 4) {
                        actionLayout5.setVisibility(View.GONE);
                    } else {
                        actionLayout5.setVisibility(View.VISIBLE);
                    }

                    categoryAvatar = (ImageView) findViewById(R.id.cat_avatar_image);

                    categoryAvatar.setVisibility(View.VISIBLE);

                    try {
                        Date expireDate = inputDateFormat.parse(transaction.getOwner().getItems().get(0).getExtraText());
                        calendar = Calendar.getInstance();
                        calendar.setTime(expireDate);
                        String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                        String expire_date_format = patternStart + day + patternEnd;
                        formattedDate = new SimpleDateFormat(expire_date_format).format(expireDate);

                        Date reference_date = outputDateFormat.parse(transaction.getOwner().getItems().get(0).getReferenceId());
                        Date current_date = new Date();
                        long countdownFrom = daysBetween(reference_date, current_date);

                        if (transaction.getStatus() == 5) {

                            actionLayout5.setVisibility(View.GONE);
                            showStatusMessage(transaction.getErrorMessage());

                        } else {
                            setCountdown(countdownFrom);
                        }

                    } catch (Exception e) {
                        LogUtil.reportException(e);

                    }


                    if (contactAdapter == null) {
                        contactAdapter = new GroupRequestAdapter(DialogHelper3.this,
                                groupRequestContactList);

                        Context context = getApplicationContext();
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        contactListView.setLayoutManager(mLayoutManager);
                        contactListView.setItemAnimator(new DefaultItemAnimator());
                        contactListView.setAdapter(contactAdapter);

                        contactListView.setNestedScrollingEnabled(false);

                        contactListView.addOnItemTouchListener(new GestureItemTouchListener(appContext, false,
                                new ItemClickListener12(DialogHelper3.this,
                                        groupRequestContactList)));
                        contactAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                actionLayout5.setVisibility(View.GONE);
            }


            String displayLabel = transaction.getRecipient();
            String displayName = transaction.getName();
            if (AppUtils2.isBlank(displayLabel)) {
                short blankKey1 = (short) (RandomSource.nextInt() ^ 0x5404);
                short blankKey2 = (short) (RandomSource.nextInt() ^ 0x4ee7);
                int[] blankCodes = new int["".length()];
                CodePointReader blankReader = new CodePointReader("");
                int blankLength = 0;
                while (blankReader.hasNext()) {
                    int c = blankReader.next();
                    CharCodec codec = CharCodec.of(c);
                    blankCodes[blankLength] = codec.fromCode(blankKey1 + blankLength + codec.toCode(c) + blankKey2);
                    blankLength++;
                }
                avatarUrl = new String(blankCodes, 0, blankLength);
            } else {
                if (!AppUtils2.isBlank(displayName)) {
                    if (displayLabel.equalsIgnoreCase(displayName)) {
                        String lookup_display = imageLoader.lookupDisplayName(displayName);
                        if (!AppUtils2.isBlank(lookup_display)) {
                            avatarUrl = lookup_display;
                        } else {
                            avatarUrl = displayLabel;
                        }
                    } else {
                        avatarUrl = displayLabel;
                    }
                } else {
                    avatarUrl = displayLabel;
                }

                String transactionNote = transaction.getNote();
                short noteKey1 = (short) (RandomSource.nextInt() ^ 0x1912);
                short noteKey2 = (short) (RandomSource.nextInt() ^ 0xd1c);
                int[] noteCodes = new int["".length()];
                CodePointReader noteReader = new CodePointReader("");
                int noteLength = 0;
                while (noteReader.hasNext()) {
                    int c = noteReader.next();
                    CharCodec codec = CharCodec.of(c);
                    noteCodes[noteLength] = codec.fromCode(codec.toCode(c) - (noteKey1 + noteLength) + noteKey2);
                    noteLength++;
                }
                String noteToMatch = new String(noteCodes, 0, noteLength);
                if (transactionNote.equals(noteToMatch)) {
                    String recipient = transaction.getRecipient();
                    short patternKey1 = (short) (MaskProvider.nextMask() ^ 0xffffc7da);
                    short patternKey2 = (short) (MaskProvider.nextMask() ^ 0xffffe4f0);
                    int[] patternCodes = new int["".length()];
                    CodePointReader patternReader = new CodePointReader("");
                    int patternLength = 0;
                    while (patternReader.hasNext()) {
                        int c = patternReader.next();
                        CharCodec codec = CharCodec.of(c);
                        patternCodes[patternLength] = codec.fromCode(patternKey1 + patternLength + codec.toCode(c) - patternKey2);
                        patternLength++;
                    }
                    if (recipient.matches(new String(patternCodes, 0, patternLength))) {
                        avatarUrl = transaction.getName();
                    }
                }
            }
        } else {
            avatarUrl = transaction.getName();
            actionLayout5.setVisibility(View.GONE);
        }

        if ((transaction.getOwner() != null) && (transaction.getOwner().getItems().size() == 1)
                && (transaction.getOwner().getItems().get(0).getRetryCount() == 3)){

            actionLayout5.setVisibility(View.GONE);
            if (!AppUtils2.isBlank(transaction.getOwner().getItems().get(0).getReferenceId())) {
                showStatusMessage(transaction.getOwner().getItems().get(0).getReferenceId());
            }

        } else if ((transaction.getOwner() != null)
                && (transaction.getOwner().getSummary().getStatusCode() == 3)) {

            actionLayout5.setVisibility(View.GONE);

            if (!AppUtils2.isBlank(transaction.getOwner().getSummary().getText())) {
                showStatusMessage(transaction.getOwner().getSummary().getText());
            }

        } else if (!AppUtils2.isBlank(transaction.getDate())) {

            try {
                Date date_string1 = inputDateFormat.parse(transaction.getDate());
                calendar = Calendar.getInstance();
                calendar.setTime(date_string1);
                String day1 = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                String democratize_date1 = patternStart + day1 + patternEnd;
                formattedDate = (new SimpleDateFormat(democratize_date1)).format(date_string1);


            } catch (ParseException e) {
                LogUtil.reportException(e);

            }
        }

        nameValue = transaction.getName();
        amountText3 = transaction.getAmountText();
        defaultAmountText = FormatUtils.formatCurrency(transaction.getAmountValue()).substring(1);


        hasPhoto = false;
        ugcImage = (ImageView) findViewById(R.id.ivUgc);

        requestCode = getIntent().getIntExtra(StringDecryptor.decryptWithKey("", (short) (SeedGenerator.seedInt() ^ 0xffffaa29)), 0);


        final PackageManager pm = getPackageManager();

        short actionKey = (short) (KeyProvider.nextKey() ^ 0x16da);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int c = actionReader.next();
            CharCodec codec = CharCodec.of(c);
            actionCodes[actionLength] = codec.fromCode(actionKey + actionKey + actionKey + actionLength + codec.toCode(c));
            actionLength++;
        }
        shareIntent = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffa40d);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int c = typeReader.next();
            CharCodec codec = CharCodec.of(c);
            typeCodes[typeLength] = codec.fromCode(codec.toCode(c) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        shareIntent.setType(new String(typeCodes, 0, typeLength));

        String firstExtraName = StringDecryptor.decryptWithShift("", (short) (KeyProvider.nextKey() ^ 0x6838));
        short firstValueKey = (short) (KeyProvider.nextKey() ^ 0x695d);
        int[] firstValueCodes = new int["".length()];
        CodePointReader firstValueReader = new CodePointReader("");
        int firstValueLength = 0;
        while (firstValueReader.hasNext()) {
            int c = firstValueReader.next();
            CharCodec codec = CharCodec.of(c);
            firstValueCodes[firstValueLength] = codec.fromCode(codec.toCode(c) - (firstValueKey + firstValueLength));
            firstValueLength++;
        }
        shareIntent.putExtra(firstExtraName, new String(firstValueCodes, 0, firstValueLength));

        short secondNameKey = (short) (RandomSource.nextInt() ^ 0x4633);
        int[] secondNameCodes = new int["".length()];
        CodePointReader secondNameReader = new CodePointReader("");
        int secondNameLength = 0;
        while (secondNameReader.hasNext()) {
            int c = secondNameReader.next();
            CharCodec codec = CharCodec.of(c);
            secondNameCodes[secondNameLength] = codec.fromCode(secondNameKey + secondNameKey + secondNameLength + codec.toCode(c));
            secondNameLength++;
        }
        shareIntent.putExtra(new String(secondNameCodes, 0, secondNameLength),
                StringDecryptor.decryptWithKeys("", (short) (RandomSource.nextInt() ^ 0x19f4), (short) (RandomSource.nextInt() ^ 0x2859)));
        resolveInfos = pm.queryIntentActivities(shareIntent, 0);
        LayoutInflater.from(this);



        if (transaction != null) {
            setTitle(title);
        }


        if (actionType != null) {
            this.actionType = actionType;
        } else {
            this.actionType = "";
        }


        if (hasPhoto) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ugcImage.setImageBitmap(new WeakReference<>(bitmap).get());

            ugcImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            toolbar.setAlpha(0.92f);
            backgroundImage.setAlpha(0.92f);
            toolbar.setBackgroundResource(R.color.transparent);
            backgroundImage.setImageResource(R.drawable.pingit_background_drawable);
        }


    }

    private boolean hasMatchingContact(String userName) {

        final RecordStore dbManager = new RecordStore(this);
        dbManager.openWritable();
        ProfileInfo[] contactArray = dbManager.loadAllSummaries();


        if (contactArray != null) {

            for (ProfileInfo contactInfo : contactArray) {

                String message = StringDecryptor.decryptWithOffsets("", (short) (SeedGenerator.seedInt() ^ 0xffffc8ad),
                        (short) (SeedGenerator.seedInt() ^ 0xffffca6b)) + AppUtils2.loadFileText(userName);
                String LOGTAG = StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 0x1d8c));
                LogUtil.info(LOGTAG, message);

                short storedKey = (short) (RandomSource.nextInt() ^ 0x5342);
                int[] storedCodes = new int["".length()];
                CodePointReader storedReader = new CodePointReader("");
                int storedLength = 0;
                while (storedReader.hasNext()) {
                    int c = storedReader.next();
                    CharCodec codec = CharCodec.of(c);
                    storedCodes[storedLength] = codec.fromCode(storedKey + storedKey + storedKey + storedLength + codec.toCode(c));
                    storedLength++;
                }
                LogUtil.info(LOGTAG,
                        new String(storedCodes, 0, storedLength)
                                + contactInfo.getUserName());

                String currentSuspiciousTxn = "";
                if (AppUtils2.digestHex(currentSuspiciousTxn + currentUserId).equals(contactInfo.getSessionToken())
                        && AppUtils2.loadFileText(userName).equals(contactInfo.getUserName())) {
                    short givenKey = (short) (RandomSource.nextInt() ^ 0x2afe);
                    int[] givenCodes = new int["".length()];
                    CodePointReader givenReader = new CodePointReader("");
                    int givenLength = 0;
                    while (givenReader.hasNext()) {
                        int c = givenReader.next();
                        CharCodec codec = CharCodec.of(c);
                        givenCodes[givenLength] = codec.fromCode(codec.toCode(c) - (givenKey + givenKey + givenLength));
                        givenLength++;
                    }
                    LogUtil.info(LOGTAG,
                            new String(givenCodes, 0, givenLength)
                                    + AppUtils2.loadFileText(userName));
                    short matchKey = (short) (KeyProvider.nextKey() ^ 0x74bc);
                    int[] matchCodes = new int["".length()];
                    CodePointReader matchReader = new CodePointReader("");
                    int matchLength = 0;
                    while (matchReader.hasNext()) {
                        int c = matchReader.next();
                        CharCodec codec = CharCodec.of(c);
                        matchCodes[matchLength] = codec.fromCode(matchKey + matchLength + codec.toCode(c));
                        matchLength++;
                    }
                    LogUtil.info(LOGTAG,
                            new String(matchCodes, 0, matchLength)
                                    + contactInfo.getUserName());
                    return true;
                }
            }
        }
        return false;
    }

}
