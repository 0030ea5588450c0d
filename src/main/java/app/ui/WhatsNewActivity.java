/*
 * Shows a pager of "what's new" slides with page dots and skip, next and done buttons. `onCreate`
 * sets the layout and a flag, then binds views, attaches listeners, builds the slides and sets up
 * the pager, in that order. When accessibility is enabled it announces the slide count. Skip and
 * done both end the activity with `RESULT_OK`. Static getters expose the private views and data to
 * other classes that hold the activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class WhatsNewActivity extends BaseActivity implements View.OnTouchListener {

    public static final int MAX_SLIDES = 13;
    private ViewPager pager;

    private Button doneButton;
    private Button skipButton;
    private ImageButton nextButton;
    private LinearLayout dotsLayout;
    private ImageView[] dots;
    private ArrayList<KeywordDetails> slides;

    /**
     * Must run before `setupListeners` and `setupPager`, which use these fields.
     */
    private void bindViews() {
        this.pager = findViewById(R.id.whats_new_pager);
        this.skipButton = findViewById(R.id.skip_button);
        this.doneButton = findViewById(R.id.done_button);
        this.nextButton = findViewById(R.id.next_image_button);
        this.dotsLayout = findViewById(R.id.dots_layout);
    }

    private void setupListeners() {
        // Skip and done finish with the same `RESULT_OK` and no data, so a caller cannot tell them
        // apart.
        skipButton.setOnClickListener((v) -> {
            setResult(RESULT_OK, null);
            finish();
        });

        doneButton.setOnClickListener((v) -> {
            setResult(RESULT_OK, null);
            finish();
        });

        // Moves forward one page. `ViewPager` clamps an index past the last page.
        nextButton.setOnClickListener((v) -> {
            this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
        });

    }

    /**
     * Two slides are built, so `setupPager` takes the multi-slide branch, showing skip and next
     * and hiding done.
     */
    private void initSlides() {
        slides = new ArrayList<>();

        slides.add(new KeywordDetails(
                null,
                R.drawable.qr_main_1,
                R.drawable.qr_bg_1,
                R.string.qr_title_1,
                R.string.qr_msg_1
        ));

        slides.add(new KeywordDetails(
                null,
                R.drawable.qr_main_2,
                R.drawable.qr_bg_2,
                R.string.qr_title_2,
                R.string.qr_msg_2
        ));

    }

    /**
     * Makes one 8dp dot per slide with a 4dp right margin. Only the first dot is white, matching
     * the pager's start page. The dots are kept in `dots` so they can be changed later.
     */
    private void addDots() {
        dots = new ImageView[slides.size()];

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = params.height = AppUtils2.dpToPx(this, 8);
        params.rightMargin = AppUtils2.dpToPx(this, 4);

        for (int i = 0; i < slides.size(); i++) {
            ImageView dot = new ImageView(this);
            if(i == 0) {
                dot.setImageResource(R.drawable.circle_white);
            } else {
                dot.setImageResource(R.drawable.circle_dark);
            }
            dotsLayout.addView(dot, params);

            dots[i] = dot;
        }
    }

    private void setupPager() {
        // With no slides, the dots, adapter and page listener are never set up.
        if(slides != null && slides.size() > 0) {

            // With a single slide there is nothing to move to, so only done is shown.
            if(slides.size() > 1) {
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
            }

            addDots();

            // The transformer is given the background image view id, so it works on that view
            // within each page.
            ParallaxPageTransformer mBackgroundTransformer = new ParallaxPageTransformer(R.id.whats_new_background_image_view);
            WhatsNewPagerAdapter mAdapter = new WhatsNewPagerAdapter(WhatsNewActivity.this, slides);

            pager.setPageTransformer(false, mBackgroundTransformer);
            pager.setAdapter(mAdapter);

            // The listener is given the activity itself, which exposes its buttons and dots
            // through the static getters below.
            pager.addOnPageChangeListener(new PageIndicatorListener(WhatsNewActivity.this));
        }
    }

    /**
     * These getters give other classes access to private fields through an activity reference.
     */
    public static Button getSkipButton(WhatsNewActivity activity) {
        return activity.skipButton;
    }

    public static Button getDoneButton(WhatsNewActivity activity) {
        return activity.doneButton;
    }

    /**
     * Returns the inherited `viewState`, the same object `onCreate` asks about accessibility.
     */
    public static MainApplication2 getConfig(WhatsNewActivity activity) {
        return activity.viewState;
    }

    public static ImageButton getNextButton(WhatsNewActivity activity) {
        return activity.nextButton;
    }

    public static ImageView[] getDots(WhatsNewActivity activity) {
        return activity.dots;
    }

    public static ArrayList getSlides(WhatsNewActivity activity) {
        return activity.slides;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_whats_new);

        short key = (short) (ShiftSource.value() ^ 0xfffff056);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
            length++;
        }
        // Stores a `true` entry in the inherited `params` under a key built just above, before any
        // views are bound.
        params.put(
                new String(codes, 0, length),
                true
        );

        // The order matters: `setupListeners` needs bound views, and `setupPager` needs both views
        // and slides.
        bindViews();
        setupListeners();
        initSlides();
        setupPager();

        if(this.viewState.isAccessibilityEnabled()) {
            // Runs after `initSlides`, so the count is known. With two slides the spoken text is
            // the prefix, then "2", then the suffix.
            if(slides != null && slides.size() > 0) {
                short prefixKey = (short) (SaltSource.value() ^ 0xffff9227);
                int[] prefixCodes = new int["".length()];
                StringCursor prefixCursor = new StringCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixLength + codec.toCode(ch));
                    prefixLength++;
                }
                short suffixKey = (short) (OffsetSource.value() ^ 0x5ca7);
                short suffixShift = (short) (OffsetSource.value() ^ 0x7456);
                int[] suffixCodes = new int["".length()];
                StringCursor suffixCursor = new StringCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasNext()) {
                    int ch = suffixCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixKey + suffixLength) - suffixShift);
                    suffixLength++;
                }
                AccessibilityHelper.announce(this,
                        new String(prefixCodes, 0, prefixLength)
                        + slides.size()
                        + new String(suffixCodes, 0, suffixLength)
                );

            }
        }

    }

    /**
     * Returning false leaves every touch unconsumed, so normal handling still gets it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
