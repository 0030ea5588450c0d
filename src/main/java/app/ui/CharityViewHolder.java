/*
 * Caches the name text view and two image views of one charity row, so binding does not repeat the
 * view lookups. The default image is a separate view whose visibility and background are set apart
 * from the charity bitmap.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CharityViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView charityName;
    private ImageView charityImage;
    private ImageView defaultImage;

    public CharityViewHolder(View view) {
        super(view);
        charityName = (AccessibleTextView) view.findViewById(R.id.txt_charity_name);
        charityImage = (ImageView) view.findViewById(R.id.img_charity);
        defaultImage = (ImageView) view.findViewById(R.id.img_default);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setDefaultVisibility(int visible) {
        defaultImage.setVisibility(visible);
    }

    public void setDefaultBackground(Drawable draw) {
        defaultImage.setBackground(draw);
    }

    public void setCharityName(String name) {
        charityName.setText(name);
    }

    public void setCharityImage(Bitmap bmp) {
        charityImage.setImageBitmap(bmp);
    }
}
