/*
 * Activity that plays one greeting effect chosen by an integer intent extra: 1 note, 2 gift tag, 3
 * scratch card, 4 Christmas, 5 New Year; any other value finishes it at once. onCreate builds the
 * AnimatedNoteView, adds its view to the layout, attaches close handlers and then reads string
 * extras and a boolean flag into the view. The effect itself starts only on the first window
 * focus. Each view is given this activity as its BitmapProvider2, whose getBitmap decodes the
 * intent's image path downsampled toward 305 by 305 and keeps it behind a WeakReference.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

import java.lang.ref.WeakReference;

public class EffectActivity extends BaseActivity  implements BitmapProvider2
{
    /**
     * Assigned in onCreate by the effect-index branch; readIntentExtras and onWindowFocusChanged
     * both dereference it.
     */
    private AnimatedNoteView animationView;
    /**
     * Ensures playEffect runs only once, even though the window can gain focus repeatedly, for
     * example after a dialog closes.
     */
    private boolean focusHandled = false;
    /**
     * Weak so the decoded bitmap can be collected under memory pressure; getBitmap decodes it
     * again once it has been cleared.
     */
    private WeakReference<Bitmap> bitmapRef = null;
    /**
     * Boolean read from the intent extras and exposed through the static getExtraFlag accessor.
     */
    private boolean extraFlag = false;
    /**
     * Image file to decode; set in onCreate before the effect view is constructed.
     */
    private String imagePath = "";

    /**
     * Picks the largest power-of-two sample size at which the halved source still meets both
     * desired dimensions. Example: a 1220x1220 image with a 305x305 target halves to 610; 610/1
     * and 610/2 both reach 305, so the size doubles to 4, and 610/4 = 152 stops the loop, giving 4
     * and a 305x305 decode. An image no larger than the target returns 1.
     */
    private static int computeInSampleSize(BitmapFactory.Options options, 
                                           int desiredWidth, int desiredHeight)
    {
        final int srcHeight = options.outHeight;
        final int srcWidth = options.outWidth;
        int sampleSize = 1;

        if (srcHeight > desiredHeight || srcWidth > desiredWidth) {

            final int halfHeight = srcHeight / 2;
            final int halfWidth = srcWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / sampleSize) >= desiredHeight
                    && (halfWidth / sampleSize) >= desiredWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Decodes in two passes: a bounds-only pass fills outWidth and outHeight without allocating
     * pixels, then the real pass uses the computed inSampleSize, so a large file is never loaded
     * at full size.
     */
    private static Bitmap decodeSampledBitmap(String path,                                             
                                              int desiredWidth, 
                                              int desiredHeight)
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = computeInSampleSize(options, desiredWidth, desiredHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds has to be false again here, or this call would also return no bitmap.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Reads four string extras and one boolean from the launch intent, each under a key assembled
     * at run time, and hands the strings to the effect view.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();
        // With no intent nothing is read, and extraFlag keeps its false default.
        if(intent != null) {
            short key = (short) (MaskSource.nextMask() ^ 0xffffbc25);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + index));
                index++;
            }
            String firstExtra = intent.getStringExtra(new String(codes, 0, index));
            String secondExtra = intent.getStringExtra(StringDecoder.decode("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffbc96)));
            String thirdExtra = intent.getStringExtra(StringDecoder.decodeWithKeys("",
                    (short) (MaskSource.nextMask() ^ 0xffffb7f8), (short) (MaskSource.nextMask() ^ 0xfffff356)));
            short firstKey = (short) (KeyProvider3.nextInt() ^ 0x7c2c);
            short secondKey = (short) (KeyProvider3.nextInt() ^ 0x45d0);
            int[] codes1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes1[index1] = unit.decodeChar(firstKey + index1 + unit.cipherKey(codePoint) + secondKey);
                index1++;
            }
            String fourthExtra = intent.getStringExtra(new String(codes1, 0, index1));
            Bundle bundle = intent.getExtras();
            short thirdKey = (short) (RandomSource2.nextRandomInt() ^ 0x77d0);
            short fourthKey = (short) (RandomSource2.nextRandomInt() ^ 0x342a);
            int[] codes2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes2[index2] = unit.decodeChar(unit.cipherKey(codePoint) - (thirdKey + index2) + fourthKey);
                index2++;
            }
            // Bundle.getBoolean gives false when the key is absent.
            extraFlag = bundle.getBoolean(new String(codes2, 0, index2));
            
            animationView.setExtras(firstExtra, secondExtra, thirdExtra, fourthExtra);
        }
    }

    /**
     * Static accessor that lets other classes read the private flag of a given activity.
     */
    public static boolean getExtraFlag(EffectActivity activity)
    {
        return activity.extraFlag;
    }
    
    @Override
    public Bitmap getBitmap()
    {
        // Decodes lazily on first use and again whenever the weak referent has been collected;
        // 305x305 is the target passed to the sampler, not an exact output size.
        if (this.bitmapRef == null || this.bitmapRef.get() == null)
            this.bitmapRef = new WeakReference<Bitmap>(
                decodeSampledBitmap(imagePath, 305, 305));
        return this.bitmapRef.get();
    }

    @Override
    protected void onCreate(Bundle onSavedState)
    {
        super.onCreate(onSavedState);
        // Suggests a garbage collection before the layout and bitmap work start; the VM may ignore
        // the request.
        System.gc();
        setContentView(R.layout.receiver);
        initToolbar(true);

        View container = null;

        Intent intent = getIntent();
        short indexKey = (short) (KeyProvider3.nextInt() ^ 0x31ca);
        short indexOffset = (short) (KeyProvider3.nextInt() ^ 0x1fd5);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[index] = unit.decodeChar(indexKey + index + unit.cipherKey(codePoint) - indexOffset);
            index++;
        }
        // Defaults to -1 when the extra is missing, which falls into the finishing branch below.
        int effectIndex = intent.getIntExtra(new String(codes, 0, index), -1);
        intent = getIntent();
        short pathKey = (short) (MaskSource.nextMask() ^ 0xffffe531);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes1[index1] = unit.decodeChar(unit.cipherKey(codePoint) - (pathKey + pathKey + pathKey + index1));
            index1++;
        }
        imagePath = intent
                .getStringExtra(new String(codes1, 0, index1));
        String message = StringDecoder.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffffa226)) + imagePath;
        short tagKey = (short) (MaskSource.nextMask() ^ 0xffffaff2);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes2[index2] = unit.decodeChar(unit.cipherKey(codePoint) - (tagKey + tagKey + index2));
            index2++;
        }
        LogUtil.info(new String(codes2, 0, index2), message);
        // Each known index picks one effect view and a matching title; 4 and 5 share the seasonal
        // title.
        if(effectIndex == 5) {
            this.animationView = new NewYearAnimationView(this, true, this);
            setTitle(getString(R.string.ugc_seasonal_effect));
        } else if(effectIndex == 4) {
            this.animationView = new ChristmasAnimationView(this, true, this);
            setTitle(getString(R.string.ugc_seasonal_effect));
        } else if(effectIndex == 1) {
            this.animationView = new NoteView(this, true, this);
            setTitle(getString(R.string.ugc_note_effect));
        } else if(effectIndex == 2) {
            this.animationView = new GiftTagView(this, true, this);
            setTitle(getString(R.string.ugc_tag_effect));
        } else if(effectIndex == 3) {
            // The scratch card is the only view constructed with false as its second argument.
            this.animationView = new ScratchCardView(this, false, this);
            setTitle(getString(R.string.ugc_rub_effect));
        } else {
            LogUtil.verbose(StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x6cfb)),
                    StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x659a)));
            // Returning right after finish skips all view setup for an unknown index.
            finish();
            return;
        }

        container = this.animationView.createView();
        // Only the scratch card needs an explicit start, and it gets it before the close listener
        // and extras are attached.
        if(effectIndex == 3)
            ((ScratchCardView)this.animationView).startScratching();

        // Closing from inside the effect goes through a CloseWithResultListener2 bound to this
        // activity.
        this.animationView.setOnCloseListener(new CloseWithResultListener2(this));

        // Must follow the animationView assignment, because readIntentExtras ends by calling
        // setExtras on it.
        readIntentExtras();

        final LinearLayout layout = (LinearLayout)findViewById(R.id.layout_animation);
        // The effect view fills the animation container in both dimensions.
        layout.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final ImageButton closeButton = (ImageButton)findViewById(R.id.imgbtn_ugc_cross);
        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Plays the effect the first time the window gains focus, when the views are attached and
        // visible, and never again for this activity instance.
        if( (hasFocus == true) && (this.focusHandled == false) ) {
            this.animationView.playEffect();
            this.focusHandled = true;
        }
    }
}
