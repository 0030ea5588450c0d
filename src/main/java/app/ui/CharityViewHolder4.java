/*
 * RecyclerView row holder for one charity entry. The constructor looks up the name text, the
 * charity image, the default image, the selected-state image and the image container once. Static
 * getters that take the holder then hand these views to the list adapter, so binding a row needs
 * no further findViewById calls.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CharityViewHolder4 extends RecyclerView.ViewHolder {
    public final CharityListAdapter3 adapter;
    private FrameLayout imageContainer;
    private ImageView charityImage;
    private AccessibleTextView nameView;
    private ImageView defaultImage;
    private ImageView selectedImage;

    public CharityViewHolder4(CharityListAdapter3 adapter, View root) {
        super(root);
        this.adapter = adapter;
        // Each cast assumes the row layout gives this id to a view of this type. A wrong type
        // throws ClassCastException here, and an id that is absent from the layout leaves the
        // field null.
        this.nameView = (AccessibleTextView) root.findViewById(R.id.txt_charity_name);
        this.charityImage = (ImageView) root.findViewById(R.id.img_charity);
        this.defaultImage = (ImageView) root.findViewById(R.id.img_default);
        this.selectedImage = (ImageView) root.findViewById(R.id.img_charity_selected);
        this.imageContainer = (FrameLayout) root.findViewById(R.id.fl_charity_image);
    }

    /**
     * The accessors are static and take the holder as an argument, so callers pass the row holder
     * in explicitly.
     */
    public static FrameLayout getImageContainer(CharityViewHolder4 charityViewHolder) {
        return charityViewHolder.imageContainer;
    }

    public static ImageView getCharityImage(CharityViewHolder4 charityViewHolder) {
        return charityViewHolder.charityImage;
    }

    public static AccessibleTextView getNameView(CharityViewHolder4 charityViewHolder) {
        return charityViewHolder.nameView;
    }

    public static ImageView getDefaultImage(CharityViewHolder4 charityViewHolder) {
        return charityViewHolder.defaultImage;
    }

    public static ImageView getSelectedImage(CharityViewHolder4 charityViewHolder) {
        return charityViewHolder.selectedImage;
    }
}
