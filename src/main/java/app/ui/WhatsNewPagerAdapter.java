/*
 * Pager adapter that inflates one page for each KeywordDetails item. For each image and text view,
 * a non-zero resource id is used first; otherwise a non-blank file path or string is used, and if
 * neither is given the inflated default stays. The page layout is also the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.ArrayList;

public class WhatsNewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<KeywordDetails> items;

    public WhatsNewPagerAdapter(Context context2, ArrayList<KeywordDetails> arrayList) {
        this.context = context2;
        this.items = arrayList;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The object here is the layout returned by instantiateItem, which is why the cast to
        // LinearLayout holds.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public LinearLayout instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false; the page is added to the container explicitly further
        // down.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.dynamic_whats_new_pager_item, viewGroup, false);
        KeywordDetails whatsNewPagingItem = this.items.get(i);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.whats_new_image_view);
        ImageView imageView2 = (ImageView) linearLayout.findViewById(R.id.whats_new_background_image_view);
        TextView textView = (TextView) linearLayout.findViewById(R.id.whats_new_title_text_view);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.whats_new_message_text_view);
        // A non-zero getStart is used as a drawable resource. Otherwise the subtitle is treated as
        // a file path and decoded only if it is non-blank and the file exists. For example, if
        // getStart is 0 and the subtitle names an existing file, that file's bitmap is shown.
        if (whatsNewPagingItem.getStart() != 0) {
            imageView.setImageResource(whatsNewPagingItem.getStart());
        } else if (!AppUtils2.isBlank(whatsNewPagingItem.getSubtitle()) && new File(whatsNewPagingItem.getSubtitle()).exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(whatsNewPagingItem.getSubtitle()));
        }
        if (whatsNewPagingItem.getEnd() != 0) {
            imageView2.setImageResource(whatsNewPagingItem.getEnd());
        } else if (!AppUtils2.isBlank(whatsNewPagingItem.getTitle()) && new File(whatsNewPagingItem.getTitle()).exists()) {
            imageView2.setImageBitmap(BitmapFactory.decodeFile(whatsNewPagingItem.getTitle()));
        }
        // setText with an int loads a string resource, so a non-zero getColor and getFlags act as
        // text resource ids. The description and link are the plain-text fallbacks.
        if (whatsNewPagingItem.getColor() != 0) {
            textView.setText(whatsNewPagingItem.getColor());
        } else if (!AppUtils2.isBlank(whatsNewPagingItem.getDescription())) {
            textView.setText(whatsNewPagingItem.getDescription());
        }
        if (whatsNewPagingItem.getFlags() != 0) {
            textView2.setText(whatsNewPagingItem.getFlags());
        } else if (!AppUtils2.isBlank(whatsNewPagingItem.getLink())) {
            textView2.setText(whatsNewPagingItem.getLink());
        }
        viewGroup.addView(linearLayout);
        // Accessibility descriptions are applied to the whole page tree after it has been added to
        // the container.
        AccessibilityHelper.setDescriptionsRecursively(linearLayout);
        return linearLayout;
    }

    @Override
    public int getCount() {
        // The list reference from the constructor is kept rather than copied, so the page count
        // follows its current size.
        return this.items.size();
    }
}
