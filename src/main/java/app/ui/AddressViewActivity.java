/*
 * Shows one stored entry as multi-line text when the screen opens. onCreate looks the entry up in
 * the inherited params map under a derived key. If the entry is there, an intent extra decides
 * which of two record types it is. The non-blank fields of that type are then joined into
 * addressText, each followed by a derived separator, and the result is put in the TextView and
 * logged. When the map holds nothing under the key, the view keeps its layout text and nothing is
 * logged.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class AddressViewActivity extends BaseActivity {

	private TextView addressView;

	private ContactDetails selectedEntry;
	
	private AccountDetails9 selectedEntryAlt;

	/**
	 * Starts empty so the += appends below still work when a record's first field is blank; for
	 * example, a blank first line with only the town set yields just the town plus one separator.
	 */
	private String addressText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_view);		
		
		addressView = (TextView) findViewById(R.id.txtAddressSelected);
		// The same key is used for the null check and for both casts below, so the entry read
		// later is the one tested here.
		final String ADDRESS_KEY = StringDecryptor.decodeString("", (short) (RuntimeSeed.value() ^ 0xffffcc77));
		
		if (super.params.get(ADDRESS_KEY) != null) {
			Intent intent = getIntent();
			// The extra's name is built one code point at a time: each is shifted down by the
			// first seed plus its position and by the second seed, so later characters get a
			// larger shift.
			short extraFirst = (short) (RuntimeMask.value() ^ 0xffffb3f6);
			short extraSecond = (short) (RuntimeMask.value() ^ 0xffffa5cc);
			int[] extraCodes = new int["".length()];
			CodePointReader extraReader = new CodePointReader("");
			int extraLength = 0;
			while (extraReader.hasNext()) {
				int c = extraReader.next();
				CharCodec codec = CharCodec.of(c);
				extraCodes[extraLength] = codec.charOf(codec.codeOf(c) - (extraFirst + extraLength) - extraSecond);
				extraLength++;
			}
			String key = intent.getStringExtra(new String(extraCodes, 0, extraLength));
			// A case-insensitive match of the extra against a derived value selects the
			// ContactDetails branch; any other value, including a missing extra (null), selects
			// AccountDetails9.
			boolean isPaymentAddressEntry = StringDecryptor.decodeWithKeys("", (short) (RuntimeSeed.value() ^ 0xffffa3ef), (short) (RuntimeSeed.value() ^ 0xffffc80d)).equalsIgnoreCase(key);

			short separatorFirst = (short) (RuntimeMask.value() ^ 0xffff860a);
			short separatorSecond = (short) (RuntimeMask.value() ^ 0xffff81d5);
			int[] separatorCodes = new int["".length()];
			CodePointReader separatorReader = new CodePointReader("");
			int separatorLength = 0;
			while (separatorReader.hasNext()) {
				int c = separatorReader.next();
				CharCodec codec = CharCodec.of(c);
				separatorCodes[separatorLength] = codec.charOf(codec.codeOf(c) - (separatorFirst + separatorLength) + separatorSecond);
				separatorLength++;
			}
			// One separator is appended after every included field, so the text ends with a
			// separator whenever any field is non-blank.
			final String lineSeparator = new String(separatorCodes, 0, separatorLength);

			if (isPaymentAddressEntry) {
				
				// The cast throws if the stored object is not a ContactDetails, so the extra and
				// the stored type must agree.
				selectedEntry = (ContactDetails) super.params.get(ADDRESS_KEY);

				if (!AppUtils2.isBlank(selectedEntry.getLine1()))
					addressText = selectedEntry.getLine1() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getLine2()))
					addressText += selectedEntry.getLine2() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getLine3()))
					addressText += selectedEntry.getLine3() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getTown()))
					addressText += selectedEntry.getTown() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getCounty()))
					addressText += selectedEntry.getCounty() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getPostcode()))
					addressText += selectedEntry.getPostcode() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntry.getCountry()))
					addressText += selectedEntry.getCountry() + lineSeparator;							

			} else {

			// Seven getters are read in this fixed order, and that order becomes the line order on
			// screen.
			selectedEntryAlt = (AccountDetails9) super.params.get(ADDRESS_KEY);											

				if (!AppUtils2.isBlank(selectedEntryAlt.getSubtitle()))
					addressText = selectedEntryAlt.getSubtitle() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getBody()))
					addressText += selectedEntryAlt.getBody() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getButtonLabel()))
					addressText += selectedEntryAlt.getButtonLabel() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getFooter()))
					addressText += selectedEntryAlt.getFooter() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getHeader()))
					addressText += selectedEntryAlt.getHeader() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getHint()))
					addressText += selectedEntryAlt.getHint() + lineSeparator;
				if (!AppUtils2.isBlank(selectedEntryAlt.getUrl()))
					addressText += selectedEntryAlt.getUrl() + lineSeparator;
			}
			// If setting the text fails, the exception is reported and onCreate returns before the
			// text is logged.
			try {								
				addressView.setText(addressText);
			} catch (Exception e) {
				LogUtil.reportException(e);
				return;
			}
			// The log tag is derived like the keys, but here the position-dependent amount is
			// added rather than subtracted.
			short tagFirst = (short) (RuntimeMask.value() ^ 0xffffc08e);
			short tagSecond = (short) (RuntimeMask.value() ^ 0xffffb09c);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int c = tagReader.next();
				CharCodec codec = CharCodec.of(c);
				tagCodes[tagLength] = codec.charOf(tagFirst + tagLength + codec.codeOf(c) - tagSecond);
				tagLength++;
			}
			String tag = new String(tagCodes, 0, tagLength);
			try {
				// Logging runs after display and its failures are only reported, so a logging
				// error does not undo the shown text.
				LogUtil.verbose(tag, addressText);
			} catch (Exception e) {
				LogUtil.reportException(e);
			}
		}
	}
}
