/*
 * Holds the views of one profile list row and offers setters for the icon, title, dividers and
 * logout visibility. The constructor finds the child views by id and passes each row click, with
 * its adapter position, to ViewItemListener. Setting the title also sets its content description.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ProfileRowHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;

    private AccessibleTextView titleView;

    private AccessibleTextView subtitleView;

    private View startDivider;

    private View endDivider;

    private View logoutView;

    /**
     * Built once in the constructor by the code-point loop.
     */
    private final String rowKey;

    /**
     * Takes a View visibility constant, such as View.GONE; the other visibility setters take the
     * same kind of value.
     */
    public void setEndDividerVisibility(int vEndDividerVisibility) {
        endDivider.setVisibility(vEndDividerVisibility);
    }

    public void setLogoutVisibility(int sLogoutVisibility) {
        logoutView.setVisibility(sLogoutVisibility);
    }

    public void setIconResource(int ivProfileRowIcon) {
        iconView.setImageResource(ivProfileRowIcon);
    }

    public void setTitle(String subCategoryName) {
        titleView.setText(subCategoryName);
        // The content description is the title plus a fixed suffix, so the spoken text differs
        // from the visible text by that suffix.
        setTitleDescription(subCategoryName + StringDecryptor.unshift("", (short) (KeyOffset.value() ^ 0xffff9c05)));
    }

    public void setStartDividerVisibility(int vStartDividerVisibility) {
        startDivider.setVisibility(vStartDividerVisibility);
    }

    private void setTitleDescription(String sContentDescription) {
        titleView.setContentDescription(sContentDescription);
    }

    public ProfileRowHolder(View itemView, final ViewItemListener itemListener) {
        super(itemView);
        short key = (short) (KeyMask.value() ^ 0x7fda);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each character has twice the key plus its index subtracted from its mapped code.
            codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + count));
            count++;
        }
        rowKey = new String(codes, 0, count);
        iconView = (ImageView) itemView.findViewById(R.id.ivProfileRow);
        titleView = (AccessibleTextView) itemView.findViewById(R.id.tvProfileRowItem);
        subtitleView = (AccessibleTextView) itemView.findViewById(R.id.tvProfileRowSubItem);
        startDivider = itemView.findViewById(R.id.vStartDivider);
        endDivider = itemView.findViewById(R.id.vEndDivider);
        logoutView = itemView.findViewById(R.id.sLogout);
        itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it follows moves in the list. It
                // can be RecyclerView.NO_POSITION while the holder is being removed.
                itemListener.onItemClicked(getAdapterPosition(), view);
            }
        });
    }
}
