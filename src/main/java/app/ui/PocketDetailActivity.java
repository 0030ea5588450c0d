/*
 * Screen that shows one pocket's details by hosting a PocketDetailFragment. onCreate reads a
 * nested bundle from the launching intent's extras. It copies four values from it (an
 * AccountDetail, two strings and a read-only flag) into fields and into a new arguments bundle
 * under the same keys, then hands that bundle to the fragment. The fragment is added only on first
 * creation; after recreation the fragment manager restores it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

public class PocketDetailActivity extends BaseActivity {

	private AccountDetail pocketData = null;
	public String detail = null;
	public String title;
	public boolean readOnly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pocket_detail_screen);
		// This bundle stays empty when the intent carries no nested bundle, so the fragment then
		// receives no values.
		Bundle sample = new Bundle();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		Bundle buckets = bundle.getBundle(DecodeStringUtils.decryptDual(
				"", 
				(short)(KeyGenerator.keyNextInt() ^ 0xFFFF8E78),
				(short)(KeyGenerator.keyNextInt() ^ 0xFFFFE98A)
			));
		if (buckets != null) {
			// Each bundle key is computed at run time. The same four key strings are reused below
			// when filling the arguments bundle, so the fragment sees exactly the incoming keys.
			short dataKey = (short)(MaskGenerator.maskInt() ^ 0x25F8);
			int[] dataCodes = new int["".length()];
			CodePointReader dataReader = new CodePointReader("");
			int dataLength = 0;
			while (dataReader.hasNext()) {
				int codePoint = dataReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				dataCodes[dataLength] = codec.fromOffset(codec.toOffset(codePoint) - (dataKey + dataKey + dataKey + dataLength));
				dataLength++;
			}
			String kv = new String(dataCodes, 0, dataLength);
			pocketData = (AccountDetail) buckets.getSerializable(kv);
			
			String kv1 = DecodeStringUtils.decryptShifted(
					"", 
					(short)(KeyGenerator.keyNextInt() ^ 0xFFFFE7B8)
				);
			detail = buckets.getString(kv1);
			
			String kv2 = DecodeStringUtils.decryptMasked(
					"", 
					(short)(KeyGenerator.keyNextInt() ^ 0xFFFFA3E9)
				);
			this.title = buckets.getString(kv2);
			
			short readOnlyKey = (short)(NonLinearSource.nonLinear() ^ 0x3472);
			int[] readOnlyCodes = new int["".length()];
			CodePointReader readOnlyReader = new CodePointReader("");
			int readOnlyLength = 0;
			while (readOnlyReader.hasNext()) {
				int codePoint = readOnlyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				readOnlyCodes[readOnlyLength] = codec.fromOffset(readOnlyKey + readOnlyLength + codec.toOffset(codePoint));
				readOnlyLength++;
			}
			String kv3 = new String(readOnlyCodes, 0, readOnlyLength);
			this.readOnly = buckets.getBoolean(kv3);
			
			sample.putSerializable(kv, pocketData);
			sample.putString(kv1, detail);
			sample.putString(kv2, title);
			sample.putBoolean(kv3, readOnly);
		}
		// Skipping this step on recreation avoids stacking a second fragment on top of the one the
		// fragment manager restores.
		if (savedInstanceState == null) {
			PocketDetailFragment fragment = new PocketDetailFragment();
			fragment.setArguments(sample);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			short tagKey = (short)(NonLinearSource.nonLinear() ^ 0x4145);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				tagCodes[tagLength] = codec.fromOffset(codec.toOffset(codePoint) - (tagKey + tagLength));
				tagLength++;
			}
			// The fragment goes into pocketDetailsContainer under a computed tag. commit only
			// schedules the transaction rather than running it at once.
			transaction
					.add(R.id.pocketDetailsContainer, fragment,
							new String(tagCodes, 0, tagLength)
							).commit();
		}
	}

}
