package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.lang.ref.WeakReference;

public class UgcPaymentPreviewActivity extends BaseActivity implements AccountView {
    private ImageButton saveButton;
    private ImageButton deleteButton;
    private ImageButton reportButton;
    private ImageView paymentImage;
    private Toast toast;
    private TimerControl presenter;
    private LinearLayout deleteButtonLayout;
    private LinearLayout reportButtonLayout;
    private TextView toastTitle;
    private TextView toastMessage;
    private Animation showAnimation;
    private Animation hideAnimation;

    private void initViews() {
        paymentImage = (ImageView) findViewById(R.id.img_ugc_payment_image);
        saveButton = (ImageButton) findViewById(R.id.img_btn_ugc_save);
        deleteButton = (ImageButton) findViewById(R.id.img_btn_ugc_delete);
        reportButton = (ImageButton) findViewById(R.id.img_btn_ugc_report);
        deleteButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_delete);
        reportButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_report);
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.ugc_save_your_picture_toast, null);
        toastTitle = (TextView) layout.findViewById(R.id.txt_ugc_toast_title);
        toastMessage = (TextView) layout.findViewById(R.id.txt_ugc_toast_message);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.show();
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_up);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new AnimationEndListener(this));
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_down);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new AnimationEndListener(this));
    }

    private void bindListeners() {
        saveButton.setOnClickListener(view -> presenter.onCancel());

        deleteButton.setOnClickListener(view -> presenter.onPause());

        reportButton.setOnClickListener(view -> presenter.onReset());

        paymentImage.setOnTouchListener(new FadeAnimator(this, this));
    }

    @Override
    public void showProgress() {
        Bitmap b = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.drawable.sample)).get();
        paymentImage.setImageBitmap(b);
    }

    @Override
    public void hideLoading() {
        int requestCode = ConfigValues3.PERMISSION_REQUEST;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9cef);
        // Decode the obfuscated permission string
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        AppUtils2.requestPermissionWithRationale(this, new String(decoded, 0, count), requestCode);
    }

    @Override
    public void showMessage(String title, String message) {
        toastTitle.setText(title);
        toastMessage.setText(message);
        toastTitle.setVisibility(View.VISIBLE);
        toast.show();
    }

    @Override
    public void showRetry() {
        Intent intent = new Intent(this, ReportImageActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCancelled() {
        Intent intent = getIntent();
        intent.putExtra(StringDecryptor.decryptKey("", (short) (SeedGenerator.seedInt() ^ 0xffffefe3)), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getStringResource(int id) {
        return getString(id);
    }

    @Override
    public void showEmpty() {
        Toast.makeText(context, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x1f9f)), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSuccess() {
        deleteButtonLayout.setVisibility(View.GONE);
        reportButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        new MediaScanNotifier(this, title);
    }

    @Override
    public void showError(String imagePath) {
        Bitmap b = new WeakReference<>(BitmapFactory.decodeFile(imagePath)).get();
        paymentImage.setImageBitmap(b);
    }

    @Override
    public void clearForm() {
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1532)));
        presenter.onDelay(writeExternalStoragePermission);
    }

    @Override
    public void setPresenter(TimerControl presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    public static ImageView getPaymentImage(UgcPaymentPreviewActivity l) {
        return l.paymentImage;
    }

    public static Animation getShowAnimation(UgcPaymentPreviewActivity l) {
        return l.showAnimation;
    }

    public static Animation getHideAnimation(UgcPaymentPreviewActivity l) {
        return l.hideAnimation;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ugcpayment_preview);
        setupToolbar(findViewById(R.id.ugc_payment_preview_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.close_icn);
        initViews();
        bindListeners();
        Intent i = getIntent();
        String imageUrl = "";
        String sourceText = "";
        boolean fromGallery = false;
        if (i != null) {
            imageUrl = i.getStringExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x449d), (short) (RandomSource2.nextRandomInt() ^ 0x4210)));
            sourceText = i.getStringExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x38d3), (short) (RandomSource2.nextRandomInt() ^ 0x39ad)));
            short keyA = (short) (RandomSource2.nextRandomInt() ^ 0x533a);
            short keyB = (short) (RandomSource2.nextRandomInt() ^ 0xfaa);
            // Decode the obfuscated extra key
            int[] decoded = new int["".length()];
            CharReader charReader = new CharReader("");
            int count = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                decoded[count] = type.decodeChar(keyA + count + type.cipherKey(codePoint) - keyB);
                count++;
            }
            fromGallery = getIntent().getBooleanExtra(new String(decoded, 0, count), false);
        }
        new ImageSaver(RequestBuilder.getInstance(), this, imageUrl, sourceText, fromGallery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onTick(grantResults[0]);
    }

    @Override
    public void navigateBack() {
        showConfirmDialog(getString(R.string.Continue), getString(R.string.Cancel), getString(R.string.ugcAdDeleteImageTitle), getString(R.string.ugcAdDeleteImageMsg), true, (dialog, which) -> presenter.onResume(), null);
    }
}
