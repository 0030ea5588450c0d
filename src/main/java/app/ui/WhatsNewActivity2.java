/*
 * Shows a paged "what's new" walkthrough. The pages come from a list in the inherited params map
 * and appear in a ViewPager with a parallax transformer and indicator dots. Each page shown is
 * flagged as seen in a preferences-backed ConfigSource, which is written back on pause. onCreate
 * sets the order of steps: record a params entry, read an intent boolean that selects the launch
 * mode, find views, bind clicks, set the title, load and filter pages, then build the pager. In
 * intent mode, pages already flagged as seen are dropped. Static accessors expose the private
 * views and state to other classes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Iterator;

public class WhatsNewActivity2 extends BaseActivity {
    private Button doneButton;
    /**
     * True only when the intent carries the boolean extra read in onCreate; it picks the params
     * key for the page list and turns on seen-page filtering.
     */
    private boolean fromIntent;
    /**
     * One indicator per page, index-aligned with pages; the first starts white and the rest start
     * dark.
     */
    private ImageView[] dotViews;
    /**
     * Created in loadPages and saved in onPause; it holds one flag per page label.
     */
    private ConfigSource preferences;
    private ViewPager pager;
    /**
     * Pages actually shown; loadPages fills it and it stays null until then.
     */
    private ArrayList<KeywordDetails> pages;
    private Button skipButton;
    private ImageButton nextButton;
    /**
     * The constructor sets a default, which loadTitle replaces with a non-blank intent extra.
     */
    private String title;
    private LinearLayout dotsLayout;

    public WhatsNewActivity2() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb66a);
        // decode the default title
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted down by the key plus its position.
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
            count++;
        }
        title = new String(codes, 0, count);
    }

    /**
     * findViews must run first, otherwise these fields are null and setOnClickListener throws;
     * each listener keeps a reference to this activity.
     */
    private void bindClicks() {
        skipButton.setOnClickListener(new FinishClickListener2(this));
        doneButton.setOnClickListener(new FinishOnClickListener(this));
        nextButton.setOnClickListener(new PagerNextClickListener(this));
    }

    private void loadTitle() {
        // A missing intent or a blank extra keeps the constructor's default title; setTitle runs
        // in both cases.
        if (getIntent() != null) {
            Intent intent = getIntent();
            String str = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffd540), (short) (SeedGenerator.seedInt() ^ 0xffffaaa8));
            if (!AppUtils2.isBlank(intent.getStringExtra(str))) {
                title = getIntent().getStringExtra(str);
            }
        }
        setTitle(title);
    }

    public static MainApplication2 getAccessibility(WhatsNewActivity2 activity) {
        // The cast throws ClassCastException unless this activity is a BaseLoginActivity at
        // runtime.
        return ((BaseLoginActivity) activity).viewState;
    }

    public static Button getSkipButton(WhatsNewActivity2 activity) {
        return activity.skipButton;
    }

    private void setupPager() {
        // A null or empty page list leaves the pager without an adapter and keeps the buttons in
        // their layout state.
        if (pages != null && pages.size() > 0) {
            // Several pages show skip and next; one page shows only done, so a size of 1 hides
            // skip and next.
            if (pages.size() > 1) {
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
            }
            // Creating the dots here gives dotViews the same length as pages before the adapter
            // and page listener are attached.
            createDots();
            ParallaxPageTransformer parallaxPageTransformer = new ParallaxPageTransformer(R.id.whats_new_background_image_view);
            WhatsNewPagerAdapter whatsNewPagerAdapter = new WhatsNewPagerAdapter(this, pages);
            pager.setPageTransformer(false, parallaxPageTransformer);
            pager.setAdapter(whatsNewPagerAdapter);
            int size = pages.size();
            // Each page shown is flagged true under its label, so a later intent-mode launch skips
            // it; the flags persist only once onPause saves them.
            for (int i = 0; i < size; i++) {
                preferences.setFlag(pages.get(i).getLabel(), true);
            }
            pager.addOnPageChangeListener(new PagerDotListener(this));
        }
    }

    public static Button getDoneButton(WhatsNewActivity2 activity) {
        return activity.doneButton;
    }

    private void findViews() {
        pager = (ViewPager) findViewById(R.id.whats_new_pager);
        skipButton = (Button) findViewById(R.id.skip_button);
        doneButton = (Button) findViewById(R.id.done_button);
        nextButton = (ImageButton) findViewById(R.id.next_image_button);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
    }

    public static ImageView[] getDotViews(WhatsNewActivity2 activity) {
        return activity.dotViews;
    }

    public static ArrayList getPages(WhatsNewActivity2 activity) {
        return activity.pages;
    }

    /**
     * Adds one dot per page to dotsLayout, so calling this twice would append a second set while
     * dotViews points only at the new one.
     */
    private void createDots() {
        dotViews = new ImageView[pages.size()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dot is 8 dp square with a 4 dp right margin; all dots share one LayoutParams
        // instance.
        layoutParams.width = layoutParams.height = AppUtils2.dpToPx(this, 8);
        layoutParams.rightMargin = AppUtils2.dpToPx(this, 4);
        for (int i = 0; i < pages.size(); i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageResource(R.drawable.circle_white);
            } else {
                imageView.setImageResource(R.drawable.circle_dark);
            }
            dotsLayout.addView(imageView, layoutParams);
            dotViews[i] = imageView;
        }
    }

    public static ImageButton getNextButton(WhatsNewActivity2 activity) {
        return activity.nextButton;
    }

    private void loadPages() {
        pages = new ArrayList<>();
        // Wraps a private SharedPreferences file in the ConfigSource that onPause later saves.
        preferences = AppUtils2.savePreferences(getSharedPreferences(StringDecryptor.initials("", (short) (SeedGenerator2.nextInt() ^ 0x42ae)), Context.MODE_PRIVATE));
        // The params key depends on the launch mode; a missing or empty list leaves pages empty
        // rather than null.
        ArrayList arrayList = fromIntent ? (ArrayList) ((BaseActivity2) this).params.get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6ef5), (short) (SeedGenerator2.nextInt() ^ 0x2f56)))
                : (ArrayList) ((BaseActivity2) this).params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffffb2c), (short) (SeedGenerator.seedInt() ^ 0xffff9da9)));
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            // The loop ends only through the return, once the iterator is exhausted.
            while (true) {
                if (it.hasNext()) {
                    KeywordDetails keywordDetails = (KeywordDetails) it.next();
                    // A label with no flag, or one flagged false, counts as unseen; outside intent
                    // mode every page is kept, duplicates included.
                    if (fromIntent) {
                        // only pages not already flagged as shown
                        if (!preferences.hasFlag(keywordDetails.getLabel()) || !preferences.getFlag(keywordDetails.getLabel())) {
                            pages.add(keywordDetails);
                        }
                    } else {
                        pages.add(keywordDetails);
                    }
                } else {
                    return;
                }
            }
        }
    }

    public static ViewPager getPager(WhatsNewActivity2 activity) {
        return activity.pager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Starts true and is cleared when there is no intent or the intent lacks the boolean
        // extra, which defaults to false.
        boolean fromExtra = true;
        super.onCreate(bundle);
        setContentView(R.layout.activity_dynamic_whats_new);
        ((BaseActivity2) this).params.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x59ed), (short) (SeedGenerator2.nextInt() ^ 0x19dd)), Boolean.valueOf(true));
        if (getIntent() != null) {
            Intent intent = getIntent();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x371d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The extra's name comes from shifting each code point down by three times the key
                // plus its position.
                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
                count++;
            }
            if (!intent.getBooleanExtra(new String(codes, 0, count), false)) {
                fromExtra = false;
            }
        } else {
            fromExtra = false;
        }
        fromIntent = fromExtra;
        // Order matters: views must exist before clicks bind and the pager is built, and loadPages
        // must fill pages and preferences before setupPager reads them.
        findViews();
        bindClicks();
        loadTitle();
        loadPages();
        setupPager();
        // Announces only when accessibility is on and at least one page exists. The first
        // announcement is a prefix, the page count and a suffix, so three pages read as prefix,
        // "3", suffix; a separate hint follows.
        if (((BaseLoginActivity) this).viewState.isAccessibilityEnabled() && pages != null && pages.size() > 0) {
            StringBuilder builder = new StringBuilder();
            short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x34d4);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Prefix code points are shifted up by three times the key plus their position;
                // the suffix and hint loops below use their own keys and shifts.
                prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + codec.toValue(codePoint));
                prefixLength++;
            }
            StringBuilder announcement = builder.append(new String(prefixCodes, 0, prefixLength)).append(pages.size());
            short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x456);
            int[] suffixCodes = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                suffixCodes[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixKey + suffixLength));
                suffixLength++;
            }
            AccessibilityHelper.announce(this, announcement.append(new String(suffixCodes, 0, suffixLength)).toString());
            short hintKey = (short) (SeedGenerator.seedInt() ^ 0xffffed17);
            int[] hintCodes = new int["".length()];
            CodePointReader hintReader = new CodePointReader("");
            int hintLength = 0;
            while (hintReader.hasNext()) {
                int codePoint = hintReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                hintCodes[hintLength] = codec.fromValue(hintKey + hintLength + codec.toValue(codePoint));
                hintLength++;
            }
            AccessibilityHelper.announce(this, new String(hintCodes, 0, hintLength));
        }
    }

    @Override
    protected void onPause() {
        // Persists the seen-page flags set in setupPager before the superclass pause runs.
        AppUtils2.savePreference(getSharedPreferences(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd4ab)), Context.MODE_PRIVATE), preferences);
        super.onPause();
    }
}
