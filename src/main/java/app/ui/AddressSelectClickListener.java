/*
 * Handles three buttons on the multiple-address screen, reading and writing the activity's state
 * through its static accessors. "Use this address" takes one of two routes depending on how many
 * address items exist. With more than one item, the checked radio button's tag becomes the
 * selected tag and is dispatched. Otherwise the typed confirmation address is saved, logged and
 * returned to the caller as an activity result. "Add manually" and the filter clear button each
 * hand off a single action.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyterex.apps.pingit.R;

public class AddressSelectClickListener implements View.OnClickListener {
    public final MultipleAddressActivity activity;

    public AddressSelectClickListener(MultipleAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.btnUseThisAddress:
                // More than one item means a radio list was offered to choose from; a single item
                // is confirmed from the text field instead.
                if (MultipleAddressActivity.getAddressObject(activity).getItems().size() > 1) {
                    RadioGroup radioGroup = MultipleAddressActivity.getAddressRadioGroup(activity);
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    // This relies on a button being checked, because getCheckedRadioButtonId
                    // returns -1 when none is.
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(selectedId);
                    // The finish-on-confirm flag and the selected tag are set before
                    // onAddressSelected and the dispatch run.
                    MultipleAddressActivity.setFinishOnConfirm(activity, true);
                    MultipleAddressActivity.setSelectedTag(radioButton.getTag().toString());
                    activity.onAddressSelected();
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
                    String selectedTag = MultipleAddressActivity.getSelectedTag();
                    // The dispatcher receives the tag read back from the activity, which is the
                    // one just stored from the radio button.
                    dispatcher.dispatch(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5f3f)), activity, selectedTag);
                } else {
                    MultipleAddressActivity.saveAddressFromActivity(activity);
                    // The trimmed confirmation text is stored first, so the log message and the
                    // result extra below both read the same value.
                    MultipleAddressActivity.setExtraValue(activity, MultipleAddressActivity.getConfirmAddressText(activity).getText().toString().trim());
                    // Builds the log prefix by adding twice the key and the position to each
                    // cipher key; the address value is appended after it.
                    short _k0 = (short) (SeedGenerator2.nextInt() ^ 0x7cd1);
                    final int[] _d0 = new int["".length()];
                    final CharReader _r0 = new CharReader("");
                    int _i0 = 0;
                    while (_r0.hasNext()) {
                        final int _c0 = _r0.nextChar();
                        final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
                        _d0[_i0] = _u0.decodeChar(_k0 + _k0 + _i0 + _u0.cipherKey(_c0));
                        ++_i0;
                    }
                    final String message = new String(_d0, 0, _i0) + MultipleAddressActivity.getExtraValueOf(activity);
                    // The log tag is built with two separate keys: the first key plus the position
                    // is subtracted from each cipher key, and then the second key is subtracted.
                    short _k1 = (short) (SeedGenerator2.nextInt() ^ 0x6f54);
                    short _k2 = (short) (SeedGenerator2.nextInt() ^ 0xbb2);
                    final int[] _d1 = new int["".length()];
                    final CharReader _r1 = new CharReader("");
                    int _i1 = 0;
                    while (_r1.hasNext()) {
                        final int _c1 = _r1.nextChar();
                        final CodeUnitType _u1 = CodeUnitType.forCodePoint(_c1);
                        _d1[_i1] = _u1.decodeChar(_u1.cipherKey(_c1) - (_k1 + _i1) - _k2);
                        ++_i1;
                    }
                    LogUtil.info(new String(_d1, 0, _i1), message);
                    Intent intent = new Intent();
                    String value = MultipleAddressActivity.getExtraValueOf(activity);
                    // The address value and a true flag travel back as extras, so the caller must
                    // read them under the same keys.
                    intent.putExtra(
                            StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffd8ba), (short) (SeedGenerator.seedInt() ^ 0xfffff732)), value);
                    intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe63c), (short) (RandomSource.nextInt() ^ 0xffffff93)), true);
                    // The caller sees result code 78, not RESULT_OK, so it must match on 78 to
                    // pick up this result.
                    activity.setResult(78, intent);
                    activity.finish();
                }
                break;
            case R.id.btnAddManually:
                // Manual entry is handed over to the activity in full.
                MultipleAddressActivity.confirmSelectionFromActivity(activity);
                break;
            case R.id.img_clear_filter:
                // Empties the filter field.
                MultipleAddressActivity.getFilterEditText(activity).setText("");
                break;
        }
    }
}
