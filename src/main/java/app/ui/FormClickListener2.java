/*
 * Routes clicks on the tax residency screen to TaxResidencyActivity3 by view id: the country
 * picker, the reason picker, save and delete. Save sends the typed custom reason through
 * ActionDispatcher2 only when that field is visible and non-blank; in every other case it calls
 * requestSave. Delete shows a warning when the country is the United States. Otherwise the enabled
 * flag of the selected residency item chooses between requestDelete and showResultScreen.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class FormClickListener2 implements View.OnClickListener {

	public final TaxResidencyActivity3 bagl;

	public FormClickListener2(TaxResidencyActivity3 bagl) {
		this.bagl = bagl;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlTaxResidencyCountry: {
			TaxResidencyActivity3.showCountryPicker(bagl);
			break;
		}

		case R.id.btnSaveDetails: {
			if (TaxResidencyActivity3.getCustomReasonLayout(bagl).getVisibility() == View.VISIBLE) {
				if (!TaxResidencyActivity3.getCustomReasonInput(bagl).getText().toString().trim().equalsIgnoreCase("")) {
					bagl.prepareSave();
					ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(bagl);
					String reason = "" + TaxResidencyActivity3.getCustomReasonInput(bagl).getText().toString().trim();
					// The action name handed to dispatch is built at runtime, by shifting each
					// code unit with these two seed-derived offsets plus its index.
					short kc = (short) (SeedGenerator.seedInt() ^ 0xFFFFE681);
					short ko = (short) (SeedGenerator.seedInt() ^ 0xFFFFFF95);
					int[] d = new int["".length()];
					CharReader r = new CharReader("");
					int i = 0;
					while (r.hasNext()) {
						int cp = r.nextChar();
						CodeUnitType unit = CodeUnitType.forCodePoint(cp);
						d[i] = unit.decodeChar(unit.cipherKey(cp) - (kc + i) + ko);
						i++;
					}
					dispatcher.dispatch(new String(d, 0, i), bagl, reason);
				} else {
					TaxResidencyActivity3.requestSave(bagl);
				}
			} else {
				TaxResidencyActivity3.requestSave(bagl);
			}
			break;
		}

		case R.id.llSelectReason: {
			TaxResidencyActivity3.showReasonPicker(bagl);
			break;
		}

		case R.id.llDeleteCountry: {
			// The test ignores case and compares against the localized united_states_of_america
			// string, so it depends on the display text, not on a country code.
			if (TaxResidencyActivity3.getCountryNameView(bagl).getText().toString()
					.equalsIgnoreCase(bagl.getString(R.string.united_states_of_america))) {
				TaxResidencyActivity3.showUsCitizenWarning(bagl);
			} else {
				HashMap s = TaxResidencyActivity3.getParams(bagl);
				short kc = (short) (SeedGenerator2.nextInt() ^ 0x0f9a);
				short ko = (short) (SeedGenerator2.nextInt() ^ 0x627d);
				int[] d = new int["".length()];
				CharReader r = new CharReader("");
				int i = 0;
				while (r.hasNext()) {
					int cp = r.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(cp);
					d[i] = unit.decodeChar(kc + i + unit.cipherKey(cp) + ko);
					i++;
				}
				// The params entry under a key built at runtime is cast to ConfigState. Its item
				// at the current residency index decides the branch: a disabled item leads to
				// requestDelete, and an enabled one opens the result screen.
				if (!((app.ui.ConfigState) (s.get(new String(d, 0, i))))
						.getItems().get(TaxResidencyActivity3.getResidencyIndex(bagl))
						.isEnabled()) {
					TaxResidencyActivity3.requestDelete(bagl);
				} else {
					TaxResidencyActivity3.showResultScreen(bagl,
							TaxResidencyActivity3.getResidencyIndex(bagl));
				}
			}
			break;
		}
		}
	}
}
