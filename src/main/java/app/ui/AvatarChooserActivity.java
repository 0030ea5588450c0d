/*
 * A screen that shows avatars in a three-column grid and hands the chosen one back to its caller
 * as an activity result. onCreate reads a description, a starting position and a finish-on-select
 * flag from the launching intent, and passes them with an ApiClient3 instance to a new
 * AvatarPicker bound to this activity. The presenter reaches the activity only through
 * setPresenter. After that, the ScreenView callbacks drive the view: clearInput builds the grid,
 * scrollTo moves the highlight, and showError packs the position into a result and finishes.
 * onResume and onActivityResult forward to the presenter, so setPresenter must have run before
 * either of them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;
import java.util.List;

public class AvatarChooserActivity extends BaseActivity implements ScreenView {

    /**
     * Assigned only in setPresenter; onResume and onActivityResult use it without a null check.
     */
    private StepListener2 presenter;

    /**
     * Looked up in clearInput, so refresh and showProgress only work after clearInput has run.
     */
    private View shadowView;
    /**
     * Read from the launching intent in onCreate and copied into the result intent by showError,
     * so the caller gets the flag back.
     */
    public boolean finishOnSelect = false;
    /**
     * Data from the most recent onActivityResult; dismiss returns it with RESULT_OK, or null if no
     * result has come in yet.
     */
    private Intent resultIntent;
    private RecyclerView avatarRecycler;
    /**
     * Static access to the private presenter for code that holds only the activity.
     */
    public static StepListener2 getPresenter(final AvatarChooserActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onBackPressed() {
        // Both hardware back and the toolbar icon wired in setTitleRes end here, with
        // RESULT_CANCELED and no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingit2me_choose_avatar);
        final Intent intent = getIntent();
        String avatar_content_description;
        int avatar_position = 0;
        // A missing int extra gives 0 and a missing boolean gives false, but a missing string
        // extra gives null; only the no-intent branch sets the description to "".
        if (intent != null) {
            avatar_content_description = intent
                    .getStringExtra(StringDecoder.decodeKeyed("", (short) (RandomSource.nextInt() ^ 0xffff82cf),
                            (short) (RandomSource.nextInt() ^ 0xffff91cc)));
            avatar_position = intent.getIntExtra(StringDecoder.unmaskKeyed("",
                    (short) (RandomSource2.nextRandomInt() ^ 0xffffeafb), (short) (RandomSource2.nextRandomInt() ^ 0xffffbf22)), 0);
            this.finishOnSelect = intent
                    .getBooleanExtra(StringDecoder.revealKeyed("",
                            (short) (RandomSource2.nextRandomInt() ^ 0xffff9a5a), (short) (RandomSource2.nextRandomInt() ^ 0xfffff3ef)), false);
        } else {
            avatar_content_description = "";
        }
        // The picker is built only for what its constructor does; no reference to it is kept here.
        new AvatarPicker(
                this, ApiClient3.getInstance(),
                avatar_content_description, avatar_position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, including the first time right after
        // onCreate.
        this.presenter.onStart();
    }

    @Override
    public void setPresenter(final StepListener2 presenter) {
        this.presenter = presenter;
        // start() runs as soon as the presenter is assigned, so a second call starts the new
        // presenter as well.
        this.presenter.start();
    }

    @Override
    public void setTitleRes(final int resTitle) {
        // The toolbar is set up only when a title is supplied; its left icon is routed to
        // onBackPressed.
        final CustomToolbar toolbar = findViewById(R.id.pingit2me_choose_avatar_screen_toolbar);
        toolbar.setTitle(getString(resTitle));
        toolbar.setLeftIconResource(R.drawable.back_icn);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setBackNavigationEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener((v -> onBackPressed()));
    }

    @Override
    public void refresh() {
        // Raises the shadow and gives it the four-dp height, which shows it; showProgress sets the
        // height to zero. The cast requires the shadow's parent to be a RelativeLayout, otherwise
        // it throws ClassCastException.
        shadowView.bringToFront();

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();

        params.height = AccessibilityUtil.getDimenPixels(this, R.dimen.pc_four_dp);

        shadowView.setLayoutParams(params);
    }

    @Override
    public void clearInput() {

        // Sets shadowView and avatarRecycler, which refresh, showProgress and scrollTo rely on.
        shadowView = findViewById(R.id.shadow);

        addScrollDivider(findViewById(R.id.scrollView));
        avatarRecycler = (RecyclerView) findViewById(R.id.avatarRecyclerView);

        AvatarAdapter adapter = new AvatarAdapter(AvatarChooserActivity.this);
        // Three columns, with the first avatar highlighted before the presenter picks another.
        avatarRecycler.setLayoutManager(new GridLayoutManager(AvatarChooserActivity.this, 3));
        avatarRecycler.setAdapter(adapter);
        ((AvatarAdapter) avatarRecycler.getAdapter()).setSelectedPosition(0);

        // Item taps reach a ScrollForwarder bound to this activity through the gesture touch
        // listener.
        avatarRecycler
                .addOnItemTouchListener(
                        new GestureItemTouchListener(
                                AvatarChooserActivity.this,
                                false, new ScrollForwarder(AvatarChooserActivity.this)));
    }

    /**
     * Inflates a divider and hides it. In a ConstraintLayout parent, it appends the divider as the
     * last child and pins both the divider's and the scroll view's tops to the parent's top, so
     * the divider overlays the top edge of the scrolled content. With any other parent, the
     * divider is never attached, although the listener still toggles its visibility.
     */
    public void addScrollDivider(final NestedScrollView scrollView) {
        final LayoutInflater layoutInflater = LayoutInflater.from(super.context);
        final View scrollDivider = layoutInflater.inflate(R.layout.scroll_divider, null);
        scrollDivider.setId(R.id.scrollDivider);
        final ViewGroup parent = (ViewGroup) scrollView.getParent();
        scrollDivider.setVisibility(View.GONE);
        if (parent instanceof ConstraintLayout) {

            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            parent.addView(scrollDivider, parent.getChildCount());

            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);

            set.connect(scrollDivider.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);
            set.connect(scrollView.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);
            set.constrainHeight(parent.getId(), ConstraintSet.WRAP_CONTENT);
            set.applyTo(constraintLayout);
            parent.invalidate();
        }
        // Show the divider only once the content has been scrolled
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The listener sits on the view-tree observer, but it reads this scroll view's offset:
            // 0 hides the divider, 1 or more shows it.
            if (scrollView.getScrollY() < 1) {
                scrollDivider.setVisibility(View.GONE);
            } else {
                scrollDivider.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int findPosition(final String imageName) {
        // Exact equals match against AvatarAdapter.avatarTitles; returns -1 when the name is
        // absent.
        final List<String> imageNames = Arrays.asList(AvatarAdapter.avatarTitles);
        return imageNames.indexOf(imageName);
    }

    @Override
    public void showProgress() {
        shadowView.bringToFront();

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        // Zero height hides the shadow, the opposite of refresh.
        params.height = AccessibilityUtil.getDimenPixels(this, R.dimen.pc_zero_dp);
        shadowView.setLayoutParams(params);

    }

    @Override
    public void hideProgress() {
        super.showProgressDialog("", getResources().getString(R.string.pingit2me_loading_your_page), false);
    }

    @Override
    public void showEmpty() {
        setTitle(getString(R.string.title_activity_pingit2me_choose_avatar));
    }

    @Override
    public void showError(int position) {
        // position indexes avatarNames directly, so anything outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException before any result is built.
        ViewUtils.announce(this,
                AvatarAdapter.avatarNames[position] + getString(R.string.dda_selected));
        final Intent myRequestLink = new Intent(this,
                MyRequestLinkActivity.class);
        // The extra's key is computed at run time from a seed and a literal through CodeUnitType;
        // the buffer is sized by the literal's length.
        short firstSeed = (short) (SeedGenerator2.nextInt() ^ 0x3d76);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            firstCodes[firstLength] = type.decodeChar(firstSeed + firstSeed + firstLength + type.cipherKey(codePoint));
            firstLength++;
        }
        myRequestLink.putExtra(new String(firstCodes, 0, firstLength), position);

        final boolean finishFlag = this.finishOnSelect;
        // The second key is computed the same way, but subtracts its seed and offset.
        short secondSeed = (short) (SeedGenerator.seedInt() ^ 0x644b);
        short secondOffset = (short) (SeedGenerator.seedInt() ^ 0x503c);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int codePoint = secondCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            secondCodes[secondLength] = type.decodeChar(type.cipherKey(codePoint) - (secondSeed + secondLength) - secondOffset);
            secondLength++;
        }
        myRequestLink.putExtra(new String(secondCodes, 0, secondLength), finishFlag);

        // The result code is 200, not RESULT_OK, so the caller has to test for 200 to read the
        // position and flag.
        setResult(200, myRequestLink);
        finish();
    }

    @Override
    public void scrollTo(final int position) {
        // Uses the same index rule as showError; only the adapter's selection changes here.
        ViewUtils.announce(this,
                AvatarAdapter.avatarNames[position] + getString(R.string.dda_selected));
        ((AvatarAdapter) avatarRecycler.getAdapter()).setSelectedPosition(position);
    }

    @Override
    public void dismiss() {
        // Passes back whatever data onActivityResult last stored.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data is stored before the presenter is notified, so a dismiss triggered by the
        // presenter can return it; -1 is passed as the third argument.
        this.resultIntent = data;
        this.presenter.onProgress(requestCode, resultCode, -1);
    }

}
