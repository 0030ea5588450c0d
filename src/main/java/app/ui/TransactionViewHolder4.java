/*
 * Row holder for a transaction list. The constructor looks up all views once, and the setters fill
 * them for each item. The avatar area has two exclusive modes, a single IconLabelLayout or a group
 * that AvatarGroupLayout builds inside avatarLayout; each avatar setter shows one and hides the
 * other. The name, time and amount setters also set accessibility content descriptions from format
 * strings built at runtime, and the amount description reads the amount text already set.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class TransactionViewHolder4 extends RecyclerView.ViewHolder {

    private AccessibleTextView sectionHeader;

    private AccessibleTextView nameText;

    private AccessibleTextView statusText;

    private AccessibleTextView amountText;

    private AccessibleTextView timeText;

    private RelativeLayout rowLayout;

    private IconLabelLayout avatar;

    private LinearLayout avatarLayout;

    /**
     * Fixed arguments for AvatarGroupLayout: 2 and 10 are passed through unchanged.
     */
    private final int maxAvatars;

    private final int avatarSpacing;

    public TransactionViewHolder4(View view) {
        super(view);
        this.maxAvatars = 2;
        this.avatarSpacing = 10;
        this.avatarLayout = (LinearLayout) view.findViewById(R.id.pcAvatarLayout);
        this.sectionHeader = (AccessibleTextView) view.findViewById(R.id.txtSectionHeader);
        this.rowLayout = (RelativeLayout) view.findViewById(R.id.rlTransactionRow);
        this.avatar = (IconLabelLayout) view.findViewById(R.id.pcAvatar);
        this.nameText = (AccessibleTextView) view.findViewById(R.id.txt_name);
        this.statusText = (AccessibleTextView) view.findViewById(R.id.txt_status);
        this.amountText = (AccessibleTextView) view.findViewById(R.id.txt_amount);
        this.timeText = (AccessibleTextView) view.findViewById(R.id.txt_time);
    }

    private void setViewVisible(View view, boolean z) {
        // GONE also frees the view's layout space.
        view.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public void strikeAmount(Context context) {
        this.amountText.setTextColor(ContextCompat.getColor(context, R.color.grey_757575));
        // The strike flag is OR'd into the existing paint flags. Nothing in this class clears it,
        // so it stays on the view across later binds and colour changes.
        this.amountText.setPaintFlags(this.amountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void colorAmountOut(Context context) {
        this.amountText.setTextColor(ContextCompat.getColor(context, R.color.amount_out_color));
    }

    public void showAvatarGroup(Context context, List<ListRowItem> list) {
        // Hides the single avatar and shows the group container.
        this.avatar.setVisibility(View.GONE);
        this.avatarLayout.setVisibility(View.VISIBLE);
        // Clears earlier avatars so that a recycled row does not keep the previous item's group.
        this.avatarLayout.removeAllViewsInLayout();
        new AvatarGroupLayout(this.avatarLayout, this.maxAvatars, this.avatarSpacing, false).populate(context, list);
    }

    public void setAvatarDrawable(Drawable drawable) {
        // Shows the single avatar and hides the group, the reverse of showAvatarGroup.
        this.avatar.setVisibility(View.VISIBLE);
        this.avatarLayout.setVisibility(View.GONE);
        this.avatar.setIconDrawable(drawable);
    }

    public void showDrawableAvatar(Drawable drawable, String str) {
        this.avatar.setVisibility(View.VISIBLE);
        this.avatarLayout.setVisibility(View.GONE);
        // The label is set before delegating; setAvatarDrawable then repeats the visibility switch
        // and sets the icon.
        this.avatar.setLabelText(str);
        setAvatarDrawable(drawable);
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        this.itemView.setOnClickListener(onClickListener);
    }

    public void setAvatarResource(int i) {
        this.avatar.setVisibility(View.VISIBLE);
        this.avatarLayout.setVisibility(View.GONE);
        this.avatar.setIconResource(i);
    }

    public void setAvatarIcon(int i, String str) {
        // The label is set first, then setAvatarResource switches mode and sets the icon.
        this.avatar.setLabelText(str);
        setAvatarResource(i);
    }

    public void setAmountText(String str) {
        this.amountText.setText(str);
    }

    public void setAmountStrikethrough(boolean z) {
        // Only shows or hides the amount view; it changes no paint flags.
        setViewVisible(this.amountText, z);
    }

    public void colorAmountIn(Context context) {
        this.amountText.setTextColor(ContextCompat.getColor(context, R.color.amount_in_color));
    }

    public void setRowVisible(boolean z) {
        setViewVisible(this.rowLayout, z);
    }

    public void setSectionHeaderVisible(boolean z) {
        setViewVisible(this.sectionHeader, z);
    }

    public void setSectionHeader(String str) {
        this.sectionHeader.setText(str);
        // Applied after the text is set, so the header accessibility setup sees the new text.
        AccessibilityHelper.applyHeaderAccessibility(this.sectionHeader);
    }

    public void setAvatarName(String str) {
        this.avatar.setLabelText(str);
    }

    public void setTimeDescription(String str) {
        this.timeText.setText(str);
        // The text is always set. A content description is added only when the text is non-blank
        // and contains a marker string built at runtime. Otherwise the view keeps whatever
        // description it had before.
        if (!StringUtils2.isNullOrBlank(str) && str.contains(StringDecryptor.decryptMixed("", (short) (RandomSource.nextInt() ^ 0xffff87b7), (short) (RandomSource.nextInt() ^ 0xffff8131)))) {
            Object[] args = {str};
            // decode obfuscated format string
            short key = (short) (RandomSource.nextInt() ^ 0xffff8f7f);
            short offset = (short) (RandomSource.nextInt() ^ 0xffff9cc6);
            int[] codes = new int["".length()];
            EncodedTextReader reader = new EncodedTextReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted by the key plus its index and the offset.
                codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
                length++;
            }
            // The whole time text is the single format argument.
            String description = String.format(new String(codes, 0, length), args);
            this.timeText.setContentDescription(description);
        }
    }

    public void setStatusText(String str) {
        this.statusText.setText(str);
    }

    public void setNameText(String str) {
        this.nameText.setText(str);
        // The prefix test reads the text back from the view rather than using the str argument.
        String charSequence = this.nameText.getText().toString();
        // decode obfuscated prefix
        short prefixKey = (short) (RandomSource.nextInt() ^ 0xffff8747);
        int[] prefixCodes = new int["".length()];
        EncodedTextReader prefixReader = new EncodedTextReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted by the key plus its index.
            prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixLength + codec.toValue(codePoint));
            prefixLength++;
        }
        if (charSequence.startsWith(new String(prefixCodes, 0, prefixLength))) {
            AccessibleTextView accessibleTextView = this.nameText;
            // Format arguments: a runtime-built string and the accessible form of the name.
            Object[] args = {StringDecryptor.decryptShifted("", (short) (SeedGenerator.seedInt() ^ 0xffffe999)), AccessibilityHelper.toAccessibleText(charSequence)};
            // decode obfuscated format string
            short formatKey = (short) (SeedGenerator.seedInt() ^ 0xffffb3f3);
            int[] formatCodes = new int["".length()];
            EncodedTextReader formatReader = new EncodedTextReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int codePoint = formatReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted by twice the key plus its index.
                formatCodes[formatLength] = codec.fromValue(formatKey + formatKey + formatLength + codec.toValue(codePoint));
                formatLength++;
            }
            accessibleTextView.setContentDescription(String.format(new String(formatCodes, 0, formatLength), args));
        }
    }

    public void setAmountDescription(String str) {
        // Uses the amount view's current text, so setAmountText must run first for the new amount
        // to appear in the description.
        Object[] args = {str, this.amountText.getText()};
        // decode obfuscated format string
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb589);
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted back by twice the key plus its index.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }
        String description = String.format(new String(codes, 0, length), args);
        this.amountText.setContentDescription(description);
    }
}
