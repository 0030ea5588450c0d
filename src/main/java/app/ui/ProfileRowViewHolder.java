/*
 * Holds one profile row's icon, title, subtitle and end divider, and exposes setters for their
 * text, colour, alpha, visibility and title description. A click anywhere on the row reports the
 * adapter position and the clicked view to the listener passed to the constructor.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ProfileRowViewHolder extends RecyclerView.ViewHolder {
    private final String profileKey;
    private View endDivider;
    private ImageView icon;
    private AccessibleTextView subtitleText;
    private AccessibleTextView titleText;

    public ProfileRowViewHolder(View itemView, final ViewItemListener itemListener) {
        super(itemView);
        // Decodes the obfuscated literal one code point at a time
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3d34);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x2be);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
            length++;
        }
        this.profileKey = new String(codes, 0, length);
        this.icon = (ImageView) itemView.findViewById(R.id.ivProfileRow);
        this.titleText = (AccessibleTextView) itemView.findViewById(R.id.tvProfileRowItem);
        this.subtitleText = (AccessibleTextView) itemView.findViewById(R.id.tvProfileRowSubItem);
        this.endDivider = itemView.findViewById(R.id.vEndDivider);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects the adapter's current state
                // and can be RecyclerView.NO_POSITION if the row is being removed.
                itemListener.onItemClicked(ProfileRowViewHolder.this.getAdapterPosition(), view);
            }
        });
    }

    public void setTitleAlpha(float alpha) {
        this.titleText.setAlpha(alpha);
    }

    public void setSubtitleAlpha(float alpha) {
        this.subtitleText.setAlpha(alpha);
    }

    public void setEndDividerVisibility(int visibility) {
        this.endDivider.setVisibility(visibility);
    }

    public void setSubtitleVisibility(int visibility) {
        this.subtitleText.setVisibility(visibility);
    }

    /**
     * Replaces what a screen reader says for the title, independent of its visible text.
     */
    public void setTitleDescription(String title) {
        this.titleText.setContentDescription(title);
    }

    public void setTitleColor(int color) {
        this.titleText.setTextColor(color);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
        // The description is the title plus a fixed suffix, overriding any earlier
        // setTitleDescription call.
        setTitleDescription(title + StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6339)));
    }

    public void setIconAlpha(float alpha) {
        this.icon.setAlpha(alpha);
    }

    public void setSubtitle(String subTitle) {
        this.subtitleText.setText(subTitle);
    }

    public void setIconResource(int resId) {
        this.icon.setImageResource(resId);
    }
}
