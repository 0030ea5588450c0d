/*
 * Drives the stages of a flip animation on a NoteView. When the first animation starts, it logs an
 * info entry, shows the owner's listener bitmap in the picture view, starts a rotation around that
 * view's centre and hides the inner layout. When the first animation ends, it starts a flip-out on
 * the lower outer layout, sized from the start drawable's intrinsic dimensions, and an
 * ArrowAnimationListener wrapping this listener handles the next stage.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ImageAnimationListener implements Animation.AnimationListener {
    public final Drawable startDrawable;
    public final NoteView owner;
    public final Drawable endDrawable;
    public final View rootView;

    public ImageAnimationListener(NoteView owner, Drawable startDrawable, Drawable endDrawable, View rootView) {
        this.owner = owner;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa9e1);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffbc03);
        int[] chars1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int idx1 = 0;
        while (reader1.hasNext()) {
            int ch1 = reader1.nextChar();
            CodeUnitType type1 = CodeUnitType.forCodePoint(ch1);
            chars1[idx1] = type1.decodeChar(type1.cipherKey(ch1) - (key1 + idx1) + key2);
            idx1++;
        }
        // The info entry's two strings are the one assembled just above and one returned by the
        // decryptor helper.
        LogUtil.info(new String(chars1, 0, idx1), StringDecryptor.decryptOrAnd("", (short) (PlayerState4.generateRandomValue() ^ 0x7eca), (short) (PlayerState4.generateRandomValue() ^ 0x4ee3)));


        ImageView note_imageview_picture = (ImageView) rootView.findViewById(R.id.note_imageview_picture);
        note_imageview_picture.setImageBitmap(NoteView.getListener(owner).getBitmap());
        // The pivot is half the measured size, so a 200x100 picture rotates about (100, 50); an
        // unmeasured view gives a pivot of (0, 0).
        Animation rotate = NoteView.createRotationOf(owner, note_imageview_picture.getMeasuredWidth() / 2, note_imageview_picture.getMeasuredHeight() / 2);
        note_imageview_picture.startAnimation(rotate);
        NoteView.getInnerLayout(owner).setVisibility(View.GONE);

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation scaleAnim = NoteView.flipOutOf(owner, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
        // The next listener receives this object, so it can reach the same owner and drawables.
        scaleAnim.setAnimationListener(new ArrowAnimationListener(this));
        NoteView.getLowerOuterLayout(owner).startAnimation(scaleAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
