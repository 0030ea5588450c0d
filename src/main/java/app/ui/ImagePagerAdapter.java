/*
 * PagerAdapter that shows one ImageView per drawable resource id. instantiateItem creates the
 * view, adds it to the container and returns it as the page key; isViewFromObject matches pages by
 * identity and destroyItem removes that same view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<Integer> imageIds = null;

    public ImagePagerAdapter(List<Integer> imageIds) {
        super();
        this.imageIds = imageIds;
    }

    public List<Integer> getImageIds() {
        return imageIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageResource(imageIds.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so a reference comparison is
        // enough.
        return view == ((View) object);
    }

    /**
     * Replacing the list does not notify the pager; the caller must call notifyDataSetChanged.
     */
    public void setImageIds(List<Integer> inImageIds) {
        imageIds = inImageIds;
    }
}
