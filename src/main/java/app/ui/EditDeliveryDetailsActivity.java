/*
 * Hosts a delivery-details fragment in one container and hands it this activity's launch extras as
 * arguments. On creation it builds a fragment tag from an encoded literal, removes any fragment a
 * restored state left under that tag, then adds a fresh fragment and records it on the back stack.
 * Result codes 147 and 99 from a launched screen are passed on to this activity's caller before it
 * finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

public class EditDeliveryDetailsActivity extends BaseActivity {

	private final static String fragmentTag;

	private DeliveryDetailsFragment detailsFragment;

	static {
		// Builds the class-wide tag once, decoding each character with a key derived from a
		// generated seed and the character's position.
		short s = (short) (SeedGenerator2.nextInt() ^ 0x5977);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			codePoints[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s + s + i));
			i += 1;
		}
		fragmentTag = new String(codePoints, 0, i);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Both checks run in turn and neither returns, so super.onActivityResult still runs after
		// finish().
		if (resultCode == 147) {
			setResult(147);
			finish();
		}
		if (resultCode == 99) {
			setResult(99);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Closes the activity in one press rather than letting the default handling step back
		// through the fragment back stack first.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyit_editdeliverydetails);
		DeliveryDetailsFragment temp = detailsFragment;
		short s = (short) (RandomSource2.nextRandomInt() ^ 0x3efb);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			codePoints[i] = codeUnitType.decodeChar(s + i + codeUnitType.cipherKey(codePoint));
			i += 1;
		}
		final String tag = new String(codePoints, 0, i);
		// After a restore the old fragment may be back under the same tag; it is removed and its
		// back-stack entry popped so only the fragment added below remains. A failure here is
		// reported and creation carries on.
		if (savedInstanceState != null) {
			final Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
			if (fragmentByTag != null) {
				try {
					getSupportFragmentManager().beginTransaction().remove(fragmentByTag).commit();
					getSupportFragmentManager().popBackStack();
				} catch (Exception e) {
					LogUtil.reportException(e);
				}
			}
		}
		temp = new DeliveryDetailsFragment();
		detailsFragment = temp;
		detailsFragment.setArguments(getIntent().getExtras());
		final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.add(R.id.buyit_editDelivery_details, detailsFragment, tag);
		beginTransaction.addToBackStack(tag);
		beginTransaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
