/*
 * Shows a preview of an effect or a picture, choosing one of three layouts from an int mode extra
 * read in onCreate. Mode 0 shows only the image at imagePath. Modes 1110 and 2220 build a
 * swipeable StackLayout with one AnimatedNoteView per effect type listed in the server response,
 * plus a SelectionRadioGroup that follows the pages. Any other mode builds a single view for that
 * effect type. loadEffectTypes must run before the view builders because they read effectTypes and
 * hasEffect. Effect views fetch the picture back through getBitmap, and static accessors let
 * objects holding the activity reach its private state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements BitmapProvider2 and passes itself to every effect view's constructor, so those views
 * can ask for the picture on demand through getBitmap.
 */
public class EffectPreviewActivity extends BaseActivity implements BitmapProvider2 {
    private static final int DEFAULT_MODE = 0;

    private AnimatedNoteView noteEffectView;
    private AnimatedNoteView tagEffectView;
    private Button removePictureButton;
    private int currentPosition = 0;
    private Button removeEffectButton;
    private AnimatedNoteView currentView;
    private AnimatedNoteView rubEffectView;
    /**
     * Set by loadEffectTypes when the marker token appears in the server list; decides whether one
     * of the action buttons stays visible.
     */
    private boolean hasEffect;
    /**
     * Makes onWindowFocusChanged start the first view only on the first focus gain, not on every
     * later one.
     */
    private boolean focusHandled = false;
    private ImageView rightButton;
    private AnimatedNoteView specialEffectView;
    private Button changeEffectButton;
    private AnimatedNoteView seasonalEffectView;
    private String[] titles;
    /**
     * Views in slider order. Index 0 is shown first and is the one started when the window first
     * gains focus.
     */
    private AnimatedNoteView[] effectViews;
    private ImageView leftButton;
    /**
     * Cache for getBitmap. It is a weak reference, so the decoded picture can be reclaimed and
     * then decoded again on the next request.
     */
    private WeakReference<Bitmap> bitmapRef = null;
    private String imagePath = "";
    private int[] effectTypes;
    /**
     * Highest valid slider index, set to effectTypes.length - 1 in createEffectViews.
     */
    private int lastIndex = 0;
    /**
     * Slider position of each effect type's view, or -1 when that type was not built.
     * resolveEffectType compares page indices against these values.
     */
    private int seasonalIndex = -1;
    private int specialIndex = -1;
    private int noteIndex = -1;
    private int tagIndex = -1;
    private int rubIndex = -1;
    private StackLayout slider;
    private SelectionRadioGroup moreView;

    /**
     * Fills effectTypes from the server response stored in params. The trimmed value is split on a
     * decoded separator, the marker token is removed from the list and sets hasEffect, and each
     * remaining token is parsed as an int. Example: tokens "1", marker, "3" give effectTypes {1,
     * 3} and hasEffect true. A non-numeric token makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void loadEffectTypes() {
        ArrayList<String> loaded = new ArrayList<String>(Arrays.asList(((ServerResponse) params.get(StringDecoder.decodeKey("", (short) (KeySeed.value() ^ 0xfffff6d9)))).getValue().trim().split(StringDecoder.decodePattern("", (short) (MaskSeed.value() ^ 0x7d01), (short) (MaskSeed.value() ^ 0x41a7)))));
        short seed = (short) (MaskSeed.value() ^ 0x4d0f);
        short shift = (short) (MaskSeed.value() ^ 0x527);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint) + shift);
            count++;
        }
        String effectMarker = new String(chars, 0, count);
        if (loaded.contains(effectMarker)) {
            hasEffect = true;
            // List.remove(Object) drops only the first occurrence of the marker.
            loaded.remove(effectMarker);
        }

        loaded.trimToSize();
        // Sized after the marker is removed, so every slot is filled by the loop below.
        effectTypes = new int[loaded.size()];
        int index = -1;
        for (String s : loaded) {
            effectTypes[++index] = Integer.parseInt(s);
        }
    }

    /**
     * Builds the sender layout with exactly one effect view, chosen by mode using the same codes
     * as effectTypes: 1 note, 2 tag, 3 rub, and 4 and 5 for the two seasonal views. Hides the page
     * selector, makes the slider non-clickable because there is only one child, and binds four
     * intent extras to the view. effectViews becomes a one-element array, so onWindowFocusChanged
     * starts this view.
     */
    private View createSingleEffectView(int mode) {

        View result = getLayoutInflater().inflate(R.layout.sender, null);
        effectViews = new AnimatedNoteView[1];

        slider = (StackLayout) result.findViewById(R.id.as_sender_slider);
        moreView = (SelectionRadioGroup) result.findViewById(R.id.more);
        moreView.setVisibility(View.GONE);

        View[] childViews = new View[1];
        switch (mode) {
            case 1: //Note effect
                noteEffectView = new NoteView(this, false, this);
                childViews[0] = noteEffectView.createView();
                childViews[0].setTag(noteEffectView);
                effectViews[0] = noteEffectView;
                break;

            case 2: //Tag effect
                tagEffectView = new GiftTagView(this, false, this);
                childViews[0] = tagEffectView.createView();
                childViews[0].setTag(tagEffectView);
                effectViews[0] = tagEffectView;
                break;

            case 3: //Rub effect
                // Only the rub view gets true as its second constructor argument, both here and in
                // createEffectViews.
                rubEffectView = new ScratchCardView(this, true, this);
                childViews[0] = rubEffectView.createView();
                childViews[0].setTag(rubEffectView);
                effectViews[0] = rubEffectView;
                break;

            case 4: //Seasonal effect
                specialEffectView = new ChristmasAnimationView(this, false, this);
                childViews[0] = specialEffectView.createView();
                childViews[0].setTag(specialEffectView);
                effectViews[0] = specialEffectView;
                break;

            case 5: //Seasonal effect
                seasonalEffectView = new NewYearAnimationView(this, false, this);
                childViews[0] = seasonalEffectView.createView();
                childViews[0].setTag(seasonalEffectView);
                effectViews[0] = seasonalEffectView;
                break;
        }

        slider.setChildViews(childViews);
        slider.layoutChildViews();
        slider.setVisibility(View.VISIBLE);
        slider.setCurrentChild(0);
        slider.setClickable(false);

        // The four extras are read under keys built at runtime and passed to bindData by position,
        // so their order must match bindData's parameters.
        Intent intent = getIntent();
        if (intent != null) {
            short firstSeed = (short) (ShiftSeed.value() ^ 0xffffe1a7);
            short firstShift = (short) (ShiftSeed.value() ^ 0xffffbaf4);
            int[] firstChars = new int["".length()];
            CodePointIterator firstReader = new CodePointIterator("");
            int firstCount = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                firstChars[firstCount] = codec.fromValue(codec.toValue(codePoint) - (firstSeed + firstCount) + firstShift);
                firstCount++;
            }
            String firstExtra = intent.getStringExtra(new String(firstChars, 0, firstCount));
            String secondExtra = intent.getStringExtra(StringDecoder.decodeText("", (short) (KeySeed.value() ^ 0xffff8103), (short) (KeySeed.value() ^ 0xffffdcca)));
            short thirdSeed = (short) (ShiftSeed.value() ^ 0xffff9550);
            int[] thirdChars = new int["".length()];
            CodePointIterator thirdReader = new CodePointIterator("");
            int thirdCount = 0;
            while (thirdReader.hasNext()) {
                int codePoint = thirdReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                thirdChars[thirdCount] = codec.fromValue(codec.toValue(codePoint) - (thirdSeed + thirdSeed + thirdSeed + thirdCount));
                thirdCount++;
            }
            String thirdExtra = intent.getStringExtra(new String(thirdChars, 0, thirdCount));
            String fourthExtra = intent.getStringExtra(StringDecoder.decodeLabel("", (short) (MaskSeed.value() ^ 0x18e6)));

            effectViews[0].bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
        }

        return result;
    }

    /**
     * Inflates the same sender layout without populating it; only the image-only mode 0 uses it.
     */
    private View createSenderView() {
        return getLayoutInflater().inflate(R.layout.sender, null);
    }

    /**
     * Sets up the single-effect screen. It hides both arrows and the animation selector and titles
     * the screen as a preview. When a boolean extra is true it shows the preview button row and
     * wires its three buttons. Remove-effect is set INVISIBLE, so it still takes space, when
     * hasEffect is false. It must run after setContentView because it looks views up on the
     * activity.
     */
    private void setupPreviewButtons() {
        leftButton = (ImageView) findViewById(R.id.btnLeft);
        rightButton = (ImageView) findViewById(R.id.btnRight);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        findViewById(R.id.llt_select_animation).setVisibility(View.GONE);
        setTitle(R.string.preview);

        Bundle extras = getIntent().getExtras();
        boolean btn = extras.getBoolean(StringDecoder.decodeLabel("", (short) (KeySeed.value() ^ 0xffff9857)));
        if (btn) {
            findViewById(R.id.llt_preview_animation).setVisibility(View.VISIBLE);
            changeEffectButton = (Button) findViewById(R.id.btn_change_effect);
            removeEffectButton = (Button) findViewById(R.id.btn_remove_effect);
            removePictureButton = (Button) findViewById(R.id.btn_remove_picture);

            if (!hasEffect) {
                removeEffectButton.setVisibility(View.INVISIBLE);
            }

            changeEffectButton.setOnClickListener(new FinishWithResultClickListener(this));
            removeEffectButton.setOnClickListener(new CloseWithResultListener(this));
            removePictureButton.setOnClickListener(new RemoveImageClickListener2(this));
        }
    }

    /**
     * Builds one page per effect type in a fixed order, whatever the order of effectTypes:
     * seasonal (5), special (4), note (1), tag (2), rub (3). Each of the five loops scans
     * effectTypes for its own code and creates at most one view, recording its slider index and
     * title. Example: effectTypes {3, 1, 5} gives seasonalIndex 0, noteIndex 1 and rubIndex 2,
     * while specialIndex and tagIndex stay -1.
     */
    private View createEffectViews() {
        effectViews = new AnimatedNoteView[effectTypes.length];
        lastIndex = effectTypes.length - 1;
        View result = getLayoutInflater().inflate(R.layout.sender, null);

        slider = (StackLayout) result.findViewById(R.id.as_sender_slider);
        moreView = (SelectionRadioGroup) result.findViewById(R.id.more);
        titles = new String[effectTypes.length];

        View[] childViews = new View[lastIndex + 1];
        // Shared across all five loops, so each view that is built takes the next free position,
        // starting at 0.
        int index = -1;

        for (int effectType : effectTypes) {
            switch (effectType) {
            case 5: //Seasonal effect
                seasonalEffectView = new NewYearAnimationView(this, false, this);
                seasonalIndex = ++index;
                effectViews[index] = seasonalEffectView;
                childViews[index] = seasonalEffectView.createView();
                childViews[seasonalIndex].setTag(seasonalEffectView);
                titles[seasonalIndex] = getString(R.string.ugc_seasonal_effect);
                break;
            }

            // Stops at the first match, so a code listed twice still yields only one view.
            if (effectType == 5) {
                break;
            }
        }

        for (int effectType : effectTypes) {
            switch (effectType) {
            case 4: //Special effect
                specialEffectView = new ChristmasAnimationView(this, false, this);
                specialIndex = ++index;
                effectViews[index] = specialEffectView;
                childViews[index] = specialEffectView.createView();
                childViews[specialIndex].setTag(specialEffectView);
                // Types 4 and 5 use the same title string.
                titles[specialIndex] = getString(R.string.ugc_seasonal_effect);
                break;
            }

            if (effectType == 4) {
                break;
            }
        }

        for (int effectType : effectTypes) {
            switch (effectType) {
            case 1: //Note effect
                noteEffectView = new NoteView(this, false, this);
                noteIndex = ++index;
                effectViews[index] = noteEffectView;
                childViews[index] = noteEffectView.createView();
                childViews[noteIndex].setTag(noteEffectView);
                titles[noteIndex] = getString(R.string.ugc_note_effect);
                break;
            }

            if (effectType == 1) {
                break;
            }
        }

        for (int effectType : effectTypes) {
            switch (effectType) {
            case 2: //Tag effect
                tagEffectView = new GiftTagView(this, false, this);
                tagIndex = ++index;
                effectViews[index] = tagEffectView;
                childViews[index] = tagEffectView.createView();
                childViews[tagIndex].setTag(tagEffectView);
                titles[tagIndex] = getString(R.string.ugc_tag_effect);
                break;
            }

            if (effectType == 2) {
                break;
            }
        }

        for (int effectType : effectTypes) {
            switch (effectType) {
            case 3: //Rub effect
                rubEffectView = new ScratchCardView(this, true, this);
                rubIndex = ++index;
                effectViews[index] = rubEffectView;
                childViews[index] = rubEffectView.createView();
                childViews[rubIndex].setTag(rubEffectView);
                titles[rubIndex] = getString(R.string.ugc_rub_effect);
                break;
            }

            if (effectType == 3) {
                break;
            }
        }

        // The radio group gets the same child array as the slider and is registered as a page
        // listener, so it is told about page changes.
        moreView.setButtons(this, childViews);
        slider.setChildViews(childViews);
        slider.layoutChildViews();
        slider.setVisibility(View.VISIBLE);
        slider.setCurrentChild(0);
        slider.addPageListener(moreView);

        Intent intent = getIntent();
        if (intent != null) {
            String firstExtra = intent.getStringExtra(StringDecoder.decodeExtra("", (short) (ShiftSeed.value() ^ 0xffffe7fb)));
            short seed = (short) (OffsetSeed.value() ^ 0x1a2c);
            int[] chars = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
                count++;
            }
            String secondExtra = intent.getStringExtra(new String(chars, 0, count));
            String thirdExtra = intent.getStringExtra(StringDecoder.decodeField("", (short) (MaskSeed.value() ^ 0x3c0f)));
            String fourthExtra = intent.getStringExtra(StringDecoder.decodeKey("", (short) (OffsetSeed.value() ^ 0x4801)));

            // Only codes 1 to 5 have cases. Each matching view gets the same four extras, once for
            // each time its code appears in effectTypes.
            for (int type : effectTypes) {
                switch (type) {
                case 2: //Tag effect
                    tagEffectView.bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
                    break;

                case 1: //Note effect
                    noteEffectView.bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
                    break;

                case 3: //Rub effect
                    rubEffectView.bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
                    break;

                case 4: //Seasonal effect
                    specialEffectView.bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
                    break;

                case 5: //Seasonal effect
                    seasonalEffectView.bindData(firstExtra, secondExtra, thirdExtra, fourthExtra);
                    break;
                }
            }
        }

        // A second page listener is registered after the radio group. currentView starts at page 0
        // and can be replaced through setCurrentView.
        slider.addPageListener(new ItemClickListener7(this));
        currentView = effectViews[0];
        return result;
    }

    /**
     * Wires the buttons and arrows for the multi-effect screen. It needs titles from
     * createEffectViews and must run after setContentView. The left arrow starts hidden because
     * page 0 is shown first. The right arrow's content description names the next page's title
     * only when there are at least two pages. mode is handed to the first button's listener, and
     * that button is hidden when hasEffect is false.
     */
    private void setupEffectButtons(final int mode) {
        changeEffectButton = (Button) findViewById(R.id.btn_skip);
        removeEffectButton = (Button) findViewById(R.id.btn_use);
        removePictureButton = (Button) findViewById(R.id.button3);
        leftButton = (ImageView) findViewById(R.id.btnLeft);
        rightButton = (ImageView) findViewById(R.id.btnRight);
        if (titles != null && titles.length >= 2) {
            rightButton.setContentDescription(getString(R.string.next) + titles[1]);
        }
        leftButton.setVisibility(View.GONE);
        setTitle(titles[0]);

        if (!hasEffect) {
            changeEffectButton.setVisibility(View.INVISIBLE);
        }

        changeEffectButton.setOnClickListener(new ResultClickListener3(this, mode));
        removeEffectButton.setOnClickListener(new FinishOnClickListener2(this));
        removePictureButton.setOnClickListener(new RemoveImageClickListener(this));
        leftButton.setOnClickListener(new LeftClickListener(this));
        rightButton.setOnClickListener(new StepClickListener(this));
    }

    /**
     * Maps a slider index back to its effect type code by checking the recorded positions in the
     * fixed build order. Returns 0 when nothing matches. Example: with seasonalIndex 0 and
     * noteIndex 1, index 1 gives 1 and index 4 gives 0.
     */
    private int resolveEffectType(int index) {
        int result = 0;

        if (index == seasonalIndex) {
            result = 5;
        } else if (index == specialIndex) {
            result = 4;
        } else if (index == noteIndex) {
            result = 1;
        } else if (index == tagIndex) {
            result = 2;
        } else if (index == rubIndex) {
            result = 3;
        }

        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Guards against the image-only mode, where effectViews is never created, and against an
        // empty view array.
        if (effectViews != null && effectViews.length > 0) {
            if (effectViews[0] != null && hasFocus && !focusHandled) {
                effectViews[0].showViews();
                focusHandled = true;
            }
        }
    }

    /**
     * Handles mode 0. It decodes imagePath directly into the preview ImageView, hides the effect
     * area and shows the no-effect preview. If a boolean extra is true, two buttons get listeners,
     * and a second boolean extra (default false) hides Button03 and removePictureButton. Otherwise
     * the whole preview button row is hidden. BitmapFactory.decodeFile returns null for an
     * unreadable file, which leaves the ImageView empty.
     */
    private void setupPreviewImage() {
        ((ImageView) findViewById(R.id.img_preview_image)).setImageBitmap(new WeakReference<Bitmap>(BitmapFactory.decodeFile(imagePath)).get());
        findViewById(R.id.llt_effect_layout).setVisibility(View.GONE);
        findViewById(R.id.llt_no_effect_preview).setVisibility(View.VISIBLE);
        setTitle(R.string.preview);

        Bundle extras = getIntent().getExtras();
        short showSeed = (short) (KeySeed.value() ^ 0xffffa752);
        int[] showChars = new int["".length()];
        CodePointIterator showReader = new CodePointIterator("");
        int showCount = 0;
        while (showReader.hasNext()) {
            int codePoint = showReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            showChars[showCount] = codec.fromValue(codec.toValue(codePoint) - (showSeed + showSeed + showCount));
            showCount++;
        }
        boolean showButtons = extras.getBoolean(new String(showChars, 0, showCount));
        if (showButtons) {
            changeEffectButton = (Button) findViewById(R.id.btn_preview_remove_image);
            removePictureButton = (Button) findViewById(R.id.btn_preview_effect);

            short hideSeed = (short) (KeySeed.value() ^ 0xffff8e37);
            int[] hideChars = new int["".length()];
            CodePointIterator hideReader = new CodePointIterator("");
            int hideCount = 0;
            while (hideReader.hasNext()) {
                int codePoint = hideReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                hideChars[hideCount] = codec.fromValue(hideSeed + hideCount + codec.toValue(codePoint));
                hideCount++;
            }
            boolean showHideEffectButton = getIntent().getExtras().getBoolean(new String(hideChars, 0, hideCount), false);
            if (showHideEffectButton) {
                Button removeEffectButton = (Button) findViewById(R.id.Button03);
                removeEffectButton.setVisibility(View.GONE);
                removePictureButton.setVisibility(View.GONE);
            }

            changeEffectButton.setOnClickListener(new CancelClickListener2(this));
            removePictureButton.setOnClickListener(new CancelClickListener5(this));
        } else {
            findViewById(R.id.llt_no_effect_preview_buttons).setVisibility(View.GONE);
        }
    }

    /**
     * Closes the activity with RESULT_CANCELED and one int extra set to -1. Code outside the class
     * reaches it through callFinishWithResult.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        short seed = (short) (OffsetSeed.value() ^ 0x7d3b);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count));
            count++;
        }
        intent.putExtra(new String(chars, 0, count), -1);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Decodes imagePath the first time it is called, or again after the weak reference has been
     * cleared, and otherwise returns the cached bitmap.
     */
    @Override
    public Bitmap getBitmap() {
        try {
            if (bitmapRef == null || bitmapRef.get() == null) {
                bitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeFile(imagePath));
            }
        } catch (OutOfMemoryError error) {
            LogUtil.reportError(error);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        // Null when no decode has succeeded, when decodeFile returned null, or when the last
        // bitmap was reclaimed and the new decode failed.
        return bitmapRef != null ? bitmapRef.get() : null;
    }

    /**
     * Reads imagePath. When an action bar exists, enables home-as-up and colors the bar from a
     * color string parsed with Color.parseColor. Then it loads the effect types and picks the
     * layout from the mode extra. Each branch calls setContentView before its setup method,
     * because those methods find their views on the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        Intent intent = this.getIntent();
        short pathSeed = (short) (KeySeed.value() ^ 0xffffc6a5);
        short pathShift = (short) (KeySeed.value() ^ 0xffffbcd9);
        int[] pathChars = new int["".length()];
        CodePointIterator pathReader = new CodePointIterator("");
        int pathCount = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            pathChars[pathCount] = codec.fromValue(codec.toValue(codePoint) - (pathSeed + pathCount) - pathShift);
            pathCount++;
        }
        imagePath = intent.getStringExtra(new String(pathChars, 0, pathCount));
        ActionBar good = this.getSupportActionBar();
        if (good != null) {
            good.setHomeButtonEnabled(true);
            good.setDisplayHomeAsUpEnabled(true);
            short colorSeed = (short) (KeySeed.value() ^ 0xffffd72d);
            short colorShift = (short) (KeySeed.value() ^ 0xfffffe3b);
            int[] colorChars = new int["".length()];
            CodePointIterator colorReader = new CodePointIterator("");
            int colorCount = 0;
            while (colorReader.hasNext()) {
                int codePoint = colorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                colorChars[colorCount] = codec.fromValue(colorSeed + colorCount + codec.toValue(codePoint) + colorShift);
                colorCount++;
            }
            String color = new String(colorChars, 0, colorCount);
            int p = Color.parseColor(color);
            good.setBackgroundDrawable(new ColorDrawable(p));
        }

        Bundle extras = this.getIntent().getExtras();
        // Must come before the layout branch, since createEffectViews sizes its arrays from
        // effectTypes and the button setups read hasEffect.
        this.loadEffectTypes();
        short modeSeed = (short) (ShiftSeed.value() ^ 0xffffdd7f);
        short modeShift = (short) (ShiftSeed.value() ^ 0xfffff7bf);
        int[] modeChars = new int["".length()];
        CodePointIterator modeReader = new CodePointIterator("");
        int modeCount = 0;
        while (modeReader.hasNext()) {
            int codePoint = modeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            modeChars[modeCount] = codec.fromValue(codec.toValue(codePoint) - (modeSeed + modeCount) + modeShift);
            modeCount++;
        }
        // Bundle.getInt returns 0 when the key is absent, which selects the image-only preview.
        int mode = extras.getInt(new String(modeChars, 0, modeCount));
        View effectView;
        // 1110 and 2220 both select the paged multi-effect layout, and the raw mode is then passed
        // on to setupEffectButtons.
        if (mode != 1110 && mode != 2220) {
            if (mode == 0) {
                effectView = this.createSenderView();
                this.setContentView(effectView);
                this.setupPreviewImage();
            } else {
                // Logs the mode before building the single-effect view for it.
                String message = StringDecoder.decodeText("", (short) (KeySeed.value() ^ 0xffff8878), (short) (KeySeed.value() ^ 0xffffa215)) + mode;
                LogUtil.info(StringDecoder.decodeTag("", (short) (ShiftSeed.value() ^ 0xfffff5e5)), message);
                effectView = this.createSingleEffectView(mode);
                this.setContentView(effectView);
                this.setupPreviewButtons();
            }
        } else {
            effectView = this.createEffectViews();
            this.setContentView(effectView);
            this.setupEffectButtons(mode);
        }

        // Applied to the root of whichever layout was inflated, so all three modes get the black
        // background.
        effectView.setBackgroundResource(R.color.black);
    }

    /**
     * This and the following static methods read or set private members of the instance passed in.
     * getLabel returns the screenName field inherited by the activity.
     */
    public static String getLabel(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.screenName;
    }

    public static SelectionRadioGroup getMoreView(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.moreView;
    }

    public static AnimatedNoteView[] getEffectViews(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.effectViews;
    }

    public static void callFinishWithResult(EffectPreviewActivity effectPreviewActivity) {
        effectPreviewActivity.finishWithResult();
    }

    public static int getLastIndex(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.lastIndex;
    }

    public static AnimatedNoteView getCurrentView(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.currentView;
    }

    public static ImageView getRightButton(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.rightButton;
    }

    /**
     * Delegates to resolveEffectType, so a page index can be turned into an effect code from
     * outside the instance.
     */
    public static int resolveEffectTypeStatic(EffectPreviewActivity effectPreviewActivity, int index) {
        return effectPreviewActivity.resolveEffectType(index);
    }

    public static ImageView getLeftButton(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.leftButton;
    }

    public static StackLayout getSlider(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.slider;
    }

    public static String[] getTitles(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.titles;
    }

    public static int getCurrentPosition(EffectPreviewActivity effectPreviewActivity) {
        return effectPreviewActivity.currentPosition;
    }

    /**
     * Returns the view it just stored, as the assignment expression evaluates to that value.
     */
    public static AnimatedNoteView setCurrentView(EffectPreviewActivity effectPreviewActivity, AnimatedNoteView animatedNoteView) {
        return effectPreviewActivity.currentView = animatedNoteView;
    }
}
