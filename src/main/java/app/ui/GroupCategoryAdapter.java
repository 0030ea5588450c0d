/*
 * Supplies grid cells that each show an icon and a label taken at the same index from two parallel
 * arrays. Inflated cells are reused through a view holder stored in each view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class GroupCategoryAdapter extends BaseAdapter {

    private Context context;
    private Integer[] icons;
    private String[] labels;

    public GroupCategoryAdapter(Context context, String[] str, Integer[] icons){
        this.context = context;
        this.icons = icons;
        this.labels = str;
    }

    @Override
    public int getCount(){
        // The count comes from the icons array alone, so labels needs at least as many entries, or
        // getView throws at the missing index.
        return icons.length;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when no recycled one is offered, and the holder caches both
        // child lookups so recycled views skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.group_category_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.cat_grid_image);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.cat_grid_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setImageResource(icons[position]);
        // The description ends with the one-based position, so position 0 ends in 1 and position 4
        // ends in 5.
        viewHolder.imageView.setContentDescription(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff769)) + (position+1));
        viewHolder.textView.setText(labels[position]);
        return convertView;
    }

}
