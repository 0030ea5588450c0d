/*
 * Activity that shows an image file named by the launching intent, with download, remove and
 * report buttons. onCreate reads the file path and a Ticket, then bindViews wires views, slide
 * animations and listeners and decodes the bitmap, and showSavedToast creates the toast that
 * saveImage later refills. saveImage copies the file into the pictures directory under a
 * time-based name once storage permission is granted. fetchPreviewData sends the ticket's
 * reference and flags through ActionDispatcher2; onStatus, on a matching response code,
 * deactivates the ticket, deletes its cached thumbnail and finishes with result code 666. Static
 * accessors at the end expose private members of a given instance to other classes.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;

public class PreviewScreen extends BaseActivity {

    private ImageButton downloadButton;

    private ImageButton removeButton;

    private ImageButton reportButton;

    private ImageView giftImage;

    /**
     * Set from the intent in onCreate before bindViews decodes it; null if the extra is absent.
     */
    private String filePath = "";

    private Animation slideUpAnim, slideDownAnim;

    private TextView titleText;

    private TextView messageText;

    /**
     * Created in showSavedToast and reused by saveImage, which only changes its texts and shows it
     * again.
     */
    private Toast toast;

    /**
     * Ticket taken from the inherited params map in onCreate; fetchPreviewData and onStatus
     * dereference it.
     */
    private Ticket contentItem;

    /**
     * Hidden together when the intent marks the screen as a public view.
     */
    private LinearLayout llRemoveContainer, llReportContainer;

    /**
     * Builds the shared toast from a custom layout, centered and shifted 200 pixels down, and
     * shows it; saveImage relies on titleText, messageText and toast being set here.
     */
    private void showSavedToast() {
        int yOffset = 200;
        toast = Toast.makeText(super.context, "", Toast.LENGTH_LONG);
        View view = getLayoutInflater().inflate(R.layout.ugc_save_your_picture_toast, null);
        titleText = (TextView) view.findViewById(R.id.txt_ugc_toast_title);
        messageText = (TextView) view.findViewById(R.id.txt_ugc_toast_message);
        // The title starts hidden; saveImage makes it visible once it has a result to report.
        titleText.setVisibility(View.GONE);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }

    /**
     * Copies filePath into ConfigValues3.picturesDirectory under a time-formatted name plus a
     * suffix and reports the outcome in the shared toast; when storage is not in the required
     * state only a plain toast is shown.
     */
    private void saveImage() {
        // Strings are decoded from their obfuscated form code point by code point
        short titleKey = (short) (KeySeed.value() ^ 0x58e5);
        short titleShift = (short) (KeySeed.value() ^ 0xe03);
        // Each output code point is the input code point's codec value minus the key and its
        // position, plus the shift.
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            titleChars[titleLength] = codec.fromCode(codec.toCode(codePoint) - (titleKey + titleLength) + titleShift);
            titleLength++;
        }
        // Built before the try block so the catch branch can show the same title.
        String title = new String(titleChars, 0, titleLength);
        String requiredState = StringWrapper.decode("", (short) (MaskSeed.value() ^ 0xffffb9fd),
                (short) (MaskSeed.value() ^ 0xffffca94));
        try {
            // Calling equals on the computed value means a null storage state simply fails the
            // check.
            if (requiredState.equals(Environment.getExternalStorageState())) {
                short patternKey = (short) (KeySeed.value() ^ 0x35e);
                int[] patternChars = new int["".length()];
                CodePointReader patternReader = new CodePointReader("");
                int patternLength = 0;
                while (patternReader.hasNext()) {
                    int codePoint = patternReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    patternChars[patternLength] = codec.fromCode(codec.toCode(codePoint) - (patternKey + patternKey + patternKey + patternLength));
                    patternLength++;
                }
                String datePattern = new String(patternChars, 0, patternLength);
                // Formats the current time in milliseconds with the computed pattern; the result
                // becomes the file name stem.
                String dateValue = DateFormat.format(datePattern, System.currentTimeMillis()).toString();
                String fileName = ConfigValues3.picturesDirectory + File.separator + dateValue
                        + StringWrapper.decipher("", (short) (KeySeed.value() ^ 0x1a59));
                // copyFile's boolean result picks the success or failure texts.
                if (FileUtils.copyFile(filePath, fileName)) {
                    short successKey = (short) (MaskSeed.value() ^ 0xffffcc9e);
                    int[] successChars = new int["".length()];
                    CodePointReader successReader = new CodePointReader("");
                    int successLength = 0;
                    while (successReader.hasNext()) {
                        int codePoint = successReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        successChars[successLength] = codec.fromCode(codec.toCode(codePoint) - (successKey + successKey + successLength));
                        successLength++;
                    }
                    String successTitle = new String(successChars, 0, successLength);
                    titleText.setText(successTitle);
                    // The message ends with the target directory so the user sees where the copy
                    // went.
                    messageText.setText(StringWrapper.reveal("", (short) (MaskSeed.value() ^ 0xffffb50d)) + ConfigValues3.picturesDirectory);
                    titleText.setVisibility(View.VISIBLE);
                    // Only the constructor runs; the new instance is not stored.
                    new MediaScanNotifier(super.context, fileName);
                } else {
                    titleText.setText(title);
                    String failureMessage = StringWrapper.unscramble("", (short) (KeySeed.value() ^ 0x1723));
                    messageText.setText(failureMessage);
                    titleText.setVisibility(View.VISIBLE);
                }
                // Shows the toast created in showSavedToast with its updated texts.
                toast.show();
            } else {
                // This branch uses a fresh toast, leaving the shared one untouched.
                String unavailableMessage = StringWrapper.decodeStatic("", (short) (ShiftSeed.value() ^ 0xffffe3ef));
                Toast.makeText(super.context, unavailableMessage, Toast.LENGTH_LONG).show();
            }

        } catch (Exception exception) {
            // Any exception is logged and then reported through the shared toast with the failure
            // title.
            LogUtil.reportException(exception);
            titleText.setText(title);
            short errorKey = (short) (ShiftSeed.value() ^ 0xffffb1dd);
            short errorShift = (short) (ShiftSeed.value() ^ 0xffffd78b);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                errorChars[errorLength] = codec.fromCode(codec.toCode(codePoint) - (errorKey + errorLength) - errorShift);
                errorLength++;
            }
            String errorMessage = new String(errorChars, 0, errorLength);
            messageText.setText(errorMessage);
            titleText.setVisibility(View.VISIBLE);
            toast.show();
        }

    }

    /**
     * Looks up the views, loads both slide animations, hides remove and report for public views,
     * logs the path, shows the decoded bitmap and installs the three click listeners.
     */
    private void bindViews() {
        downloadButton = (ImageButton) findViewById(R.id.img_btn_ugc_download);
        removeButton = (ImageButton) findViewById(R.id.img_btn_ugc_remove);
        reportButton = (ImageButton) findViewById(R.id.img_btn_ugc_report);
        llRemoveContainer = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_remove);
        llReportContainer = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_report);

        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_up);
        // Each animation gets its own AnimationFinisher bound to this activity.
        slideUpAnim.setAnimationListener(new AnimationFinisher(this));

        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_down);
        slideDownAnim.setAnimationListener(new AnimationFinisher(this));

        giftImage = (ImageView) findViewById(R.id.img_gift_image);
        // Touches on the image go to SlideAnimator, constructed with this activity in both
        // arguments.
        giftImage.setOnTouchListener(new SlideAnimator(this, this));

        // Defaults to false, so both containers stay visible unless the extra is present and true.
        boolean isPublicView = getIntent().getBooleanExtra(
                StringWrapper.decodeStatic("", (short) (MaskSeed.value() ^ 0xffffbd28)), false);
        if (isPublicView) {
            llRemoveContainer.setVisibility(View.GONE);
            llReportContainer.setVisibility(View.GONE);
        }

        // The logged text ends with filePath, which may be null.
        String logMessage = StringWrapper.deobfuscate("", (short) (MaskSeed.value() ^ 0xffffe67b),
                (short) (MaskSeed.value() ^ 0xffffff82)) + filePath;
        short tagKey = (short) (MaskSeed.value() ^ 0xffffc7dc);
        short tagShift = (short) (MaskSeed.value() ^ 0xfffff525);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(codePoint) + tagShift);
            tagLength++;
        }
        LogUtil.info(new String(tagChars, 0, tagLength), logMessage);

        // decodeFile returns null for a missing or undecodable file, and the image view is then
        // left with no bitmap.
        WeakReference<Bitmap> bmp = new WeakReference<>(BitmapFactory.decodeFile(filePath));
        giftImage.setImageBitmap(bmp.get());

        // Each button gets its own listener class constructed with this activity.
        downloadButton.setOnClickListener(new PermissionClickListener2(this));
        removeButton.setOnClickListener(new DeleteImageClickListener(this));
        reportButton.setOnClickListener(new NavigateOnClickListener(this));
    }

    /**
     * Shows a progress dialog, then sends the ticket's reference, its public flag and a computed
     * type value as a parameter table through ActionDispatcher2, passing this activity along with
     * them.
     */
    private void fetchPreviewData() {
        showProgressDialog("", super.context.getResources().getString(R.string.MessageGetting), false);
        // Hashtable rejects null keys and values, so a null reference or null public flag throws
        // on put.
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        String ugcRandomReference = this.contentItem.getReference();
        params.put(StringWrapper.restore("", (short) (ShiftSeed.value() ^ 0xffff983f)), ugcRandomReference);
        Boolean isPublic = this.contentItem.isPublic();
        short flagKey = (short) (MaskSeed.value() ^ 0xffffe0ea);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            flagChars[flagLength] = codec.fromCode(flagKey + flagKey + flagKey + flagLength + codec.toCode(codePoint));
            flagLength++;
        }
        params.put(new String(flagChars, 0, flagLength), isPublic);
        short typeKey = (short) (KeySeed.value() ^ 0x1554);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.fromCode(codec.toCode(codePoint) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        params.put(new String(typeChars, 0, typeLength),
                StringWrapper.reveal("", (short) (MaskSeed.value() ^ 0xffffbb5a)));
        // The dispatcher is obtained for this activity before the action name is built.
        ActionDispatcher2 actionDispatcher2 = ActionDispatcher2.forActivity(this);
        short actionKey = (short) (ShiftSeed.value() ^ 0xffffdac6);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            actionChars[actionLength] = codec.fromCode(codec.toCode(codePoint) - (actionKey + actionLength));
            actionLength++;
        }
        String actionType = new String(actionChars, 0, actionLength);
        actionDispatcher2.dispatch(actionType, this, params);
    }

    @Override
    public void onStatus(String responseCode, ResultWrapper resultWrapper) {
        super.onStatus(responseCode, resultWrapper);
        short codeKey = (short) (KeySeed.value() ^ 0x5ef3);
        short codeShift = (short) (KeySeed.value() ^ 0x7e20);
        int[] codeChars = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeLength = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codeChars[codeLength] = codec.fromCode(codeKey + codeLength + codec.toCode(codePoint) - codeShift);
            codeLength++;
        }
        // equalsIgnoreCase returns false for a null responseCode, so a null code leaves the screen
        // open.
        if (new String(codeChars, 0, codeLength).equalsIgnoreCase(responseCode)) {
            String screenName = ((BaseActivity2) PreviewScreen.this).screenName;
            short logKey = (short) (OffsetSeed.value() ^ 0x7051);
            int[] logChars = new int["".length()];
            CodePointReader logReader = new CodePointReader("");
            int logLength = 0;
            while (logReader.hasNext()) {
                int codePoint = logReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                logChars[logLength] = codec.fromCode(codec.toCode(codePoint) - (logKey + logKey + logKey + logLength));
                logLength++;
            }
            LogUtil.warning(screenName, new String(logChars, 0, logLength));
            // On a match the superclass receives the same status a second time.
            super.onStatus(responseCode, resultWrapper);
            this.contentItem.setActive(false);
            // The cached file is found by the hex digest of the ticket reference, not the raw
            // reference.
            ThumbnailHelper.deleteCachedFile(AppUtils2.digestHex(this.contentItem.getReference()));
            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus the flag below.
            Intent returnIntent = getIntent();
            short extraKey = (short) (OffsetSeed.value() ^ 0x173c);
            int[] extraChars = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                extraChars[extraLength] = codec.fromCode(extraKey + extraKey + extraKey + extraLength + codec.toCode(codePoint));
                extraLength++;
            }
            returnIntent.putExtra(new String(extraChars, 0, extraLength), true);
            // setResult comes before finish so the caller receives code 666 with this intent.
            setResult(666, returnIntent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_screen);
        setToolbarVisible(true);
        Intent intent = getIntent();
        short intentKeyBase = (short) (OffsetSeed.value() ^ 0xad0);
        short intentKeyShift = (short) (OffsetSeed.value() ^ 0x512e);
        int[] intentKeyChars = new int["".length()];
        CodePointReader intentKeyReader = new CodePointReader("");
        int intentKeyLength = 0;
        while (intentKeyReader.hasNext()) {
            int codePoint = intentKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            intentKeyChars[intentKeyLength] = codec.fromCode(intentKeyBase + intentKeyLength + codec.toCode(codePoint) + intentKeyShift);
            intentKeyLength++;
        }
        String intentKey = new String(intentKeyChars, 0, intentKeyLength);
        // getStringExtra returns null when the key is absent, which leaves filePath null.
        filePath = intent.getStringExtra(intentKey);

        HashMap<Object, Object> hashMap = ((BaseActivity2) this).params;
        short paramsKeyBase = (short) (MaskSeed.value() ^ 0xffffe557);
        short paramsKeyShift = (short) (MaskSeed.value() ^ 0xffffa645);
        int[] paramsKeyChars = new int["".length()];
        CodePointReader paramsKeyReader = new CodePointReader("");
        int paramsKeyLength = 0;
        while (paramsKeyReader.hasNext()) {
            int codePoint = paramsKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            paramsKeyChars[paramsKeyLength] = codec.fromCode(codec.toCode(codePoint) - (paramsKeyBase + paramsKeyLength) + paramsKeyShift);
            paramsKeyLength++;
        }
        String paramsKey = new String(paramsKeyChars, 0, paramsKeyLength);
        // A missing entry leaves contentItem null, since casting null to Ticket succeeds.
        this.contentItem = (Ticket) hashMap.get(paramsKey);

        bindViews();

        showSavedToast();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResult);
        if (requestCode == ConfigValues3.storagePermissionRequestCode && grantedResult != null
                && grantedResult.length > 0 && grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    /**
     * Static accessors let other classes reach private fields and methods of a given instance.
     */
    public static Animation getSlideUpAnim(PreviewScreen previewScreen) {
        return previewScreen.slideUpAnim;
    }

    public static Animation getSlideDownAnim(PreviewScreen previewScreen) {
        return previewScreen.slideDownAnim;
    }

    /**
     * Runs saveImage directly, with no permission check of its own.
     */
    public static void saveImageAfterPermission(PreviewScreen previewScreen) {
        previewScreen.saveImage();
    }

    /**
     * Lets other classes start the fetch on a given screen.
     */
    public static void fetchPreviewDataStatic(PreviewScreen previewScreen) {
        previewScreen.fetchPreviewData();
    }

    public static ImageView getGiftImage(PreviewScreen previewScreen) {
        return previewScreen.giftImage;
    }
}
