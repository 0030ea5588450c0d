/*
 * Screen where the user chooses an image, previews it and submits it. A Controller drives the
 * screen and calls back into this view's methods. presenter is set only in setPresenter, which
 * also starts it. onActivityResult, onBackPressed, onResume and onClick all dereference presenter,
 * so setPresenter must have run before any of them. clearInput must bind the views before
 * hideRetry, showMessage or showPreviewState use them. Each registered click passes the view id to
 * presenter.setProgress, which decides what happens next.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class SecureImageActivity extends BaseTransitionActivity implements PresenterView6, View.OnClickListener {


    /**
     * Upper bounds passed with request code 100 when the picker is launched in showEmptyState.
     */
    private static final int MAX_WIDTH = 640;
    private static final int MAX_HEIGHT = 640;
    private ImageView imageSelectView;
    private ImageView editImageView;
    private Button chooseImageButton;
    private Button submitButton;
    private AccessibleTextView memorableWordLink;

    private Controller presenter;
    /**
     * Set only by showMessage. Until then hideEmptyState would cache new File("").
     */
    private String imagePath = "";

    private boolean requiresAuth = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_image);
        // The created listener is not stored here.
        new ScreenPresenterListener(SharedHelper.getInstance(), this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // error keeps its empty value when data is null or lacks the extra.
        String error = "";
        if (data!=null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9ab5);
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                decoded[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + index));
                index++;
            }
            String errorKey = new String(decoded, 0, index);
            if (data.hasExtra(errorKey)) {
                error = data.getStringExtra(errorKey);
            }
        }
        // RESULT_OK is passed alongside resultCode, so the comparison is left to the presenter.
        presenter.showMessage(requestCode, resultCode, RESULT_OK, error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // reset runs after the base back handling, not before it.
        presenter.reset();
    }

    @Override
    public void showProgressAt(int index, int max) {
        // Forwards the step position to the base class's registration progress display.
        this.updateRegistrationPosition(index, max);

    }

    @Override
    public void setPresenter(Controller presenter) {
        // start is called only after the field is set, so callbacks made during start can already
        // use presenter.
        this.presenter=presenter; presenter.start();
    }

    @Override
    public void showEmptyState() {
        // Request code 100 comes back as requestCode in onActivityResult and is forwarded to the
        // presenter.
        AppUtils2.launchForResult(this, MAX_WIDTH, MAX_HEIGHT, 100, getString(R.string.choose_a_picture));
    }

    @Override
    public void hideEmptyState() {
        // Marks the screen busy before caching the image and moving on to SortAndAccountActivity.
        setBusy(true);
        AvatarCache.saveImageCache(this, new File(this.imagePath));
        startActivity(new Intent(this, SortAndAccountActivity.class));

    }

    @Override
    public void showRetry() {
        setBusy(true);
        // Opens MemorableWordActivity with one string extra. This is also the path taken when the
        // chosen image cannot be shown.
        Intent intent = new Intent(this, MemorableWordActivity.class);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6961);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + index));
            index++;
        }
        intent.putExtra(new String(decoded, 0, index)
                ,
                StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffbf0b))
                );
        startActivity(intent);
    }

    @Override
    public void hideRetry() {
        // All five views route clicks to onClick, so clearInput must already have bound them or
        // this throws NullPointerException.
        imageSelectView.setOnClickListener(this);
        chooseImageButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        memorableWordLink.setOnClickListener(this);

    }

    @Override
    public void showMessage(String path) {
        // Switches to the preview layout before loading, so the submit button is shown even if
        // loading fails.
        showPreviewState();
        imageSelectView.setBackground(null);
        imageSelectView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            imagePath = path;
            imageSelectView.setImageDrawable(AvatarCache.createRoundedDrawable(getResources(), this.imagePath, 100, 100));
        }catch (Exception ex){
            LogUtil.reportException(ex);
            short key = (short) (SeedGenerator2.nextInt() ^ 0x74c0);
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                decoded[index] = unit.decodeChar(key + index + unit.cipherKey(codePoint));
                index++;
            }
            Toast.makeText(SecureImageActivity.this, new String(decoded, 0, index),
                    Toast.LENGTH_SHORT).show();
            showRetry();
        }
        imageSelectView.setContentDescription(getString(R.string.photo_already_selected));
    }

    @Override
    public void clearInput() {
        // Binds every view field the other callbacks rely on, and sets up the toolbar and
        // accessibility text.
        setupToolbar(findViewById(R.id.set_passcode_screen_toolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);

        editImageView = (ImageView) findViewById(R.id.ivEdit);
        chooseImageButton = (Button) findViewById(R.id.btnChooseImage);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        imageSelectView = (ImageView) findViewById(R.id.bUgcSelect);
        memorableWordLink = findViewById(R.id.tv_memorable_word_link);
        memorableWordLink.setText(getText(R.string.memorable_word_link_text));
        AccessibilityHelper.describeLinkText(SecureImageActivity.this, memorableWordLink);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvSecureImageHeader));
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.secure_image_root));
    }

    @Override
    public void setBusy(boolean isBusy) {
        // The stored value is read back in onResume and passed to presenter.setEnabled.
        super.reverseTransition = isBusy;
    }

    @Override
    public void broadcastResult(TypedValue2 duration) {
        // Skips the base broadcast only when requiresAuth and isInterrupted() are both true.
        if(requiresAuth && isInterrupted()) {
            return;
        }
        super.broadcastResult(duration);
    }

    @Override
    public void showContent(){
        // Closes this screen when the presenter asks for content.
        finish();
    }
    
    private void showPreviewState() {
        // Preview state hides the choose button and shows and enables submit and the edit icon.
        chooseImageButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        editImageView.setVisibility(View.VISIBLE);
        imageSelectView.setEnabled(true);
        editImageView.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart only by id, so the presenter must know the ids bound in clearInput.
        presenter.setProgress(v.getId());
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu.findItem returns null for an absent id, so each of these items must be present in
        // the inflated menu.
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(true);
        help.setEnabled(true);
        MenuItem about = menu.findItem(R.id.menuAbout);
        about.setVisible(false);
        MenuItem logout = menu.findItem(R.id.menuLogout);
        logout.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume(){
        super.onResume();
        presenter.setEnabled(super.reverseTransition);
    }
}
