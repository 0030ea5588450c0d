/*
 * Static helpers that read the current item of a SnapRecyclerView. The current position is the
 * first completely visible item reported by a LinearLayoutManager, or NO_POSITION for a null view
 * or another layout manager. The view holder, label and spoken description are all derived from
 * that one position. A description combines one-based position text, a run-time decoded string and
 * the label.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {
    private static final String pickedString = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9e99));
    private static final String emptyText = "";

    /**
     * RecyclerView.NO_POSITION is -1, so it fails this check.
     */
    private static boolean isPositionValid(int position) {
        return position >= 0;
    }

    public static int getFirstVisiblePosition(SnapRecyclerView pickerView) {
        if (pickerView != null) {
            RecyclerView.LayoutManager layoutManager = pickerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // When no item is completely visible, this also returns NO_POSITION.
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public static String describeCurrentPosition(SnapRecyclerView pickerView) {
        if (pickerView != null) {
            int currentPosition = getFirstVisiblePosition(pickerView);
            // The adapter must be set; a null adapter would throw here.
            int totalLogos = pickerView.getAdapter().getItemCount();
            // The upper bound rejects a position the adapter no longer holds. For example,
            // position 3 fails with 3 items.
            if (isPositionValid(currentPosition) && currentPosition < totalLogos) {
                // The position is one-based in the text: position 0 of 5 items formats with the
                // arguments 1 and 5.
                String positionText = pickerView.getContext().getString(ResourceIds10.positionOfTotal, new Object[]{Integer.valueOf(currentPosition + 1), Integer.valueOf(totalLogos)});
                String logoDesc = getLabelAt(pickerView, currentPosition);
                Object[] objArr = new Object[3];
                objArr[0] = positionText;
                // decode the obfuscated middle argument code point by code point
                short key = (short) (SeedGenerator2.nextSeed() ^ 0x6521);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codePoints[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + index));
                    index++;
                }
                objArr[1] = new String(codePoints, 0, index);
                // A missing label becomes empty so the third format argument is never null.
                if (logoDesc == null) {
                    logoDesc = "";
                }
                objArr[2] = logoDesc;
                // The three arguments are formatted in order with a pattern decoded at run time.
                return String.format(StringDecryptor.decode("", (short) (SeedGenerator2.nextSeed() ^ 9261)), objArr);
            }
        }
        return null;
    }

    public static LabelViewHolder getCurrentViewHolder(SnapRecyclerView pickerView) {
        LabelViewHolder viewHolder;
        int currentPosition = getFirstVisiblePosition(pickerView);
        if (pickerView == null || !isPositionValid(currentPosition)) {
            return null;
        }
        // A layout position is used to match the position the LayoutManager reported.
        RecyclerView.ViewHolder viewHolder2 = pickerView.findViewHolderForLayoutPosition(currentPosition);
        // Holders of any other type give null, so callers see no label.
        if (viewHolder2 == null || !(viewHolder2 instanceof LabelViewHolder)) {
            viewHolder = null;
        } else {
            viewHolder = (LabelViewHolder) viewHolder2;
        }
        return viewHolder;
    }

    public static String getCurrentLabel(SnapRecyclerView pickerView) {
        if (pickerView != null) {
            int currentPosition = getFirstVisiblePosition(pickerView);
            int totalLogos = pickerView.getAdapter().getItemCount();
            if (isPositionValid(currentPosition) && currentPosition < totalLogos) {
                return getLabelAt(pickerView, currentPosition);
            }
        }
        return null;
    }

    private static String getLabelAt(SnapRecyclerView pickerView, int position) {
        if (pickerView == null || !isPositionValid(position)) {
            return null;
        }
        // The label comes from the holder at the current first visible position, not from the
        // position argument, which is only range-checked. Both callers pass that same current
        // position.
        LabelViewHolder labelViewHolder = getCurrentViewHolder(pickerView);
        if (labelViewHolder != null) {
            return labelViewHolder.getLabel();
        }
        return null;
    }
}
