/*
 * Shows the coachmark overlay on the line-items details screen. It builds a title string character
 * by character, renders it as HTML in the title view, makes the five coachmark views visible,
 * tints the action-button bar, and scrolls the line-items list toward its bottom. It touches views
 * directly, so it must run on the UI thread.
 */
package app.ui;

import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CoachmarkRunnable implements Runnable {
	// Fields
	public final LineItemsDetailsActivity coachmarkActivity;

	// Ctors
	/** Creates a new instance. */
	public CoachmarkRunnable(LineItemsDetailsActivity coachmarkActivity) {
		this.coachmarkActivity = coachmarkActivity;
	}

	// Actions
	@Override
	public void run() {
		TextView coachmarkTitleView = (TextView) coachmarkActivity.findViewById(R.id.txtCoachmarkTitle);

		// Both keys are RandomSource values XORed with constants and cut to 16 bits. Because the
		// index i is added to key1, the same input code point maps differently at each position.
		short key1 = (short) (RandomSource.nextInt() ^ 0xffffcdb5);
		short key2 = (short) (RandomSource.nextInt() ^ 0xffff8c52);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
			// CodeUnitType classifies each code point and gives its key value. That value is
			// offset by key1 plus the index, then by key2, and mapped back to a character.
			codes[i] = unitType.decodeChar(((unitType.cipherKey(codePoint) - (key1 + i)) + key2));
			i++;
		}
		String firstSpanText = new String(codes, 0, i);
		SpannableString firstSpan = new SpannableString(firstSpanText);
		firstSpan.setSpan(new UnderlineSpan(), 0, firstSpan.length(), 0);

		String secondSpanText = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2332), (short) (SeedGenerator2.nextInt() ^ 0x18cc));
		SpannableString secondSpan = new SpannableString(secondSpanText);
		secondSpan.setSpan(new UnderlineSpan(), 0, secondSpan.length(), 0);

		short key3 = (short) (RandomSource.nextInt() ^ 0xffff901d);
		int[] titleCodes = new int["".length()];
		CharReader titleReader = new CharReader("");
		int i1 = 0;
		while (titleReader.hasNext()) {
			int titleCodePoint = titleReader.nextChar();
			CodeUnitType titleUnitType = CodeUnitType.forCodePoint(titleCodePoint);
			// The title loop uses the same scheme with one key, taken three times and added to the
			// index.
			titleCodes[i1] = titleUnitType.decodeChar(((titleUnitType.cipherKey(titleCodePoint) - ((key3 + key3 + key3) + i1))));
			i1++;
		}
		String COACHMARK_TITLE_TEXT = new String(titleCodes, 0, i1);
		// Html.fromHtml turns any tags in the title into styling rather than literal text.
		coachmarkTitleView.setText(Html.fromHtml(COACHMARK_TITLE_TEXT));

		LineItemsDetailsActivity.getCoachmark1View(coachmarkActivity).setVisibility(View.VISIBLE);
		LineItemsDetailsActivity.getCoachmark2View(coachmarkActivity).setVisibility(View.VISIBLE);
		LineItemsDetailsActivity.getCoachmark3Layout(coachmarkActivity).setVisibility(View.VISIBLE);
		LineItemsDetailsActivity.getCoachmark4View(coachmarkActivity).setVisibility(View.VISIBLE);

		LineItemsDetailsActivity.getCoachmark5View(coachmarkActivity).setVisibility(View.VISIBLE);

		LineItemsDetailsActivity.getActionButtonsLayout(coachmarkActivity).setBackgroundColor(coachmarkActivity.getResources().getColor(R.color.coachmark_background));

		// The list gets two scroll requests: a ScrollToBottomTask is queued on the view to run
		// later, and smoothScrollTo starts at once toward the view's getBottom() offset.
		LineItemsDetailsActivity.getLineItemsScroll(coachmarkActivity).post(new ScrollToBottomTask(this));
		LineItemsDetailsActivity.getLineItemsScroll(coachmarkActivity).smoothScrollTo(0, LineItemsDetailsActivity.getLineItemsScroll(coachmarkActivity).getBottom());
	}
}
