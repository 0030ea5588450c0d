/*
 * List adapter over StateSelectActivity's states. Row count and row text come from the activity's
 * list, and rows reuse a RowViewHolder stored in the view tag. The activity's mode decides whether
 * an entry is split before display and whether the row icon is managed.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterex.apps.pingit.R;

public class StateListAdapter extends BaseAdapter {
    public final StateSelectActivity host;
    private LayoutInflater inflater;

    public StateListAdapter(StateSelectActivity host, Context context) {
        this.host = host;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        if (StateSelectActivity.getStates(host) != null) {
            return StateSelectActivity.getStates(host).size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified by position only; callers get the index, not the state string.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String labelText;
        View rowView;
        RowViewHolder holder;

        // Inflates a row and caches its views in the tag only when no recycled row is supplied.
        if (convertView == null) {
            // With a null parent, the layout root's own layout params are not applied.
            rowView = inflater.inflate(R.layout.select_state_list_item, (ViewGroup) null);
            holder = new RowViewHolder(this);
            holder.label = rowView.findViewById(R.id.tvStateName);
            holder.icon = rowView.findViewById(R.id.imageView2);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (RowViewHolder) convertView.getTag();
        }

        // Compares the mode case-insensitively against a value computed at runtime.
        if (StateSelectActivity.getMode(host).equalsIgnoreCase(StringDecryptor.decryptReverseMulticycle("", (short) (RandomSource2.nextRandomInt() ^ 0x5054)))) {
            String s = (String) StateSelectActivity.getStates(host).get(position);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x46cb);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[index] = mapper.fromCode(shift + shift + index + mapper.toCode(ch));
                index++;
            }
            String separator = new String(codes, 0, index);
            // split treats the separator as a regular expression, and the second field is shown.
            // An entry without the separator yields one field and throws
            // ArrayIndexOutOfBoundsException.
            labelText = s.split(separator)[1];
        } else {
            labelText = (String) StateSelectActivity.getStates(host).get(position);
            // Hides the icon on the last row and shows it on every other row. Both cases are set,
            // so recycled rows never keep the previous row's state.
            if (position == StateSelectActivity.getStates(host).size() - 1) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
            }
        }
        holder.label.setText(labelText);
        return rowView;
    }
}
