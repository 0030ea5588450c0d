/*
 * Cursor adapter for dropdown suggestions that shows a bold title and a grey description per row.
 * newView builds each row as a vertical LinearLayout holding the title TextView and a horizontal
 * container with the description TextView, and fills both from the cursor's current row. bindView
 * refills a recycled row and depends on that exact child order: child 0, then child 1 and its
 * child 0. Both methods look up the title column with getColumnIndexOrThrow and the description
 * column with getColumnIndex, using decoded names. The content description is the description text
 * plus a decoded suffix.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * CursorAdapter untuk daftar saran yang menampilkan judul dan deskripsi.
 */
public class SuggestionCursorAdapter extends BaseCursorAdapter implements Filterable {

    /**
     * Hold the views made by the most recent newView call; bindView reads the row's children
     * instead.
     */
    private TextView titleView;
    private TextView subtitleView;


    public SuggestionCursorAdapter(BaseActivity context, Cursor c) {
        super(context, c);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Decodes the title column name: each code point's ordinal is shifted up by twice the key
        // plus the code point's index.
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x20a0);
        int[] titleChars = new int["".length()];
        EncodedStringReader titleReader = new EncodedStringReader("");
        int titleLength = 0;
        while (titleReader.hasMore()) {
            int codePoint = titleReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            titleChars[titleLength] = table.fromOrdinal(titleKey + titleKey + titleLength
                    + table.toOrdinal(codePoint));
            titleLength++;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException when the title column is missing.
        int title = cursor.getColumnIndexOrThrow(new String(titleChars, 0, titleLength));
        short descKey = (short) (SeedGenerator.seedInt() ^ 0xffffe268);
        short descOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8cf2);
        int[] descChars = new int["".length()];
        EncodedStringReader descReader = new EncodedStringReader("");
        int descLength = 0;
        while (descReader.hasMore()) {
            int codePoint = descReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            descChars[descLength] = table.fromOrdinal(table.toOrdinal(codePoint)
                    - (descKey + descLength) - descOffset);
            descLength++;
        }
        // getColumnIndex returns -1 for a missing column instead of throwing, unlike the title
        // lookup.
        int desc = cursor.getColumnIndex(new String(descChars, 0, descLength));
        String strTitle = cursor.getString(title);
        String strDesc = cursor.getString(desc);
        // The casts assume a row built by newView; any other view type would throw
        // ClassCastException here.
        LinearLayout layoutContainer = (LinearLayout) view;

        TextView tvSuggestionText = (TextView) layoutContainer.getChildAt(0);
        tvSuggestionText.setText(strTitle);

        // suggestion description
        LinearLayout suggestionDescriptionContainer = (LinearLayout) layoutContainer
                .getChildAt(1);
        TextView tvSuggestionDescriptionText = (TextView) suggestionDescriptionContainer
                .getChildAt(0);
        // The displayed text goes through formatText, while the content description uses the raw
        // description.
        tvSuggestionDescriptionText.setText(formatText(strDesc));
        tvSuggestionDescriptionText.setContentDescription(strDesc + StringDecoder.decodeWithKeys("",
                (short) (SeedGenerator2.nextInt() ^ 0x3316),
                (short) (SeedGenerator2.nextInt() ^ 0x35ba)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Both TextViews use the platform single-line dropdown item layout, inflated without
        // attaching to parent so the containers below can own them.
        titleView = (TextView) inflater.inflate(android.R.layout.simple_dropdown_item_1line,
                parent, false);

        subtitleView = (TextView) inflater.inflate(android.R.layout.simple_dropdown_item_1line,
                parent, false);

        int title = cursor.getColumnIndexOrThrow(StringDecoder.decodeWithMask("",
                (short) (SeedGenerator2.nextInt() ^ 0x5fa1),
                (short) (SeedGenerator2.nextInt() ^ 0x6287)));
        short descKey = (short) (SeedGenerator.seedInt() ^ 0xffff82bd);
        short descOffset = (short) (SeedGenerator.seedInt() ^ 0xffffbf49);
        int[] descChars = new int["".length()];
        EncodedStringReader descReader = new EncodedStringReader("");
        int descLength = 0;
        while (descReader.hasMore()) {
            int codePoint = descReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            // The ordinal is shifted by descKey plus the index minus descOffset; bindView decodes
            // its description name with a different formula.
            descChars[descLength] = table.fromOrdinal(descKey + descLength
                    + table.toOrdinal(codePoint) - descOffset);
            descLength++;
        }
        int desc = cursor.getColumnIndex(new String(descChars, 0, descLength));
        String strTitle = cursor.getString(title);
        String strDesc = cursor.getString(desc);

        titleView.setText(strTitle);
        // Title 16 and bold, description 14 and grey, in setTextSize's default sp unit.
        titleView.setTextSize(16);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

        subtitleView.setTextColor(Color.GRAY);
        subtitleView.setText(formatText(strDesc));
        subtitleView.setTextSize(14);
        short suffixKey = (short) (SeedGenerator2.nextInt() ^ 0x6db6);
        int[] suffixChars = new int["".length()];
        EncodedStringReader suffixReader = new EncodedStringReader("");
        int suffixLength = 0;
        while (suffixReader.hasMore()) {
            int codePoint = suffixReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            suffixChars[suffixLength] = table.fromOrdinal(table.toOrdinal(codePoint)
                    - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        subtitleView
                .setContentDescription(strDesc + new String(suffixChars, 0, suffixLength));


        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        // 10 pixels of padding on every side.
        layoutContainer.setPadding(10, 10, 10, 10);

        LinearLayout suggestionDescriptionContainer = new LinearLayout(context);
        suggestionDescriptionContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The description gets its own horizontal container, which is why bindView reads it at
        // child 1, then child 0.
        suggestionDescriptionContainer.addView(subtitleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        layoutContainer.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutContainer.addView(suggestionDescriptionContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return layoutContainer;
    }
}
