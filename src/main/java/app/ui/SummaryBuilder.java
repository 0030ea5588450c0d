/*
 * Fluent builder whose buildText joins title, subtitle and note, each preceded by its localized
 * label, with one decoded separator. Any null part is left out entirely, label included.
 */
package app.ui;

import android.content.Context;

public class SummaryBuilder {

	private String title;

	private String note;

	private String subtitle;

	public SummaryBuilder setNote(String note) {
		this.note = note;
		return this;
	}

	public String buildText(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		String separator = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffd117), (short) (RandomSource.nextInt() ^ 0xffffdb9d));
		// Title and subtitle are each followed by a separator, but the note is not. Example: with
		// only a title set, the output is label, separator, title, separator.
		if (title != null) {
			stringBuilder.append(context.getString(StringRes.voucher_data_title));
			stringBuilder.append(separator);
			stringBuilder.append(title);
			stringBuilder.append(separator);
		}

		if (subtitle != null) {
			stringBuilder.append(context.getString(StringRes.voucher_data_subtitle));
			stringBuilder.append(separator);
			stringBuilder.append(subtitle);
			stringBuilder.append(separator);
		}

		if (note != null) {
			stringBuilder.append(context.getString(StringRes.voucher_data_notes));
			stringBuilder.append(separator);
			stringBuilder.append(note);
		}
		return stringBuilder.toString();
	}

	public SummaryBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public SummaryBuilder setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}
}
