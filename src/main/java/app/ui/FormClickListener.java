/*
 * Handles taps on a defect-report form. A tap on one of three text fields does something only if
 * that field is enabled: it focuses the field, fetches the input method manager through the
 * owner's getSystemService, stores it on the activity, and forces the soft keyboard open for that
 * field. A tap on the enabled submit button calls ReportDefectActivity.submit. The service name is
 * rebuilt on every click before the id is examined, even for ids that no case matches.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.apps.pingit.R;

public class FormClickListener implements View.OnClickListener
{
    /**
     * Every branch reaches the activity's fields, its keyboard manager and its submit action
     * through static accessors on ReportDefectActivity that take this owner.
     */
    public final ReportDefectActivity owner;

    public FormClickListener(ReportDefectActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // decode the system service name
        short key = (short) (RandomSource.nextInt() ^ 0x8760);
        int[] buffer = new int["".length()];
        CharReader cipher = new CharReader("");
        int index = 0;
        while (cipher.hasNext()) {
            int input = cipher.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
            // Each output unit combines the key three times, the unit's position and the
            // per-character value from CodeUnitType.
            buffer[index] = codeUnit.decodeChar(key + key + key + index + codeUnit.cipherKey(input));
            index++;
        }
        String serviceName = new String(buffer, 0, index);
        // Views whose id matches no case, and disabled views, fall through with nothing done.
        switch (id) {
            case R.id.etTitleContent:
                if (ReportDefectActivity.getTitleField(owner).isEnabled()) {
                    ReportDefectActivity.getTitleField(owner).requestFocus();
                    // The manager is stored on the activity before showSoftInput reads it back, so
                    // that read sees the service fetched just now.
                    ReportDefectActivity.setInputMethodManager(owner, (InputMethodManager) owner.getSystemService(serviceName));
                    ReportDefectActivity.getInputMethodManager(owner).showSoftInput(ReportDefectActivity.getTitleField(owner), InputMethodManager.SHOW_FORCED);
                    break;
                }
                break;
            case R.id.etDescriptionContent:
                if (ReportDefectActivity.getDescriptionField(owner).isEnabled()) {
                    ReportDefectActivity.getDescriptionField(owner).requestFocus();
                    ReportDefectActivity.setInputMethodManager(owner, (InputMethodManager) owner.getSystemService(serviceName));
                    ReportDefectActivity.getInputMethodManager(owner).showSoftInput(ReportDefectActivity.getDescriptionField(owner), InputMethodManager.SHOW_FORCED);
                    break;
                }
                break;
            case R.id.etAppVersion:
                if (ReportDefectActivity.getVersionField(owner).isEnabled()) {
                    ReportDefectActivity.getVersionField(owner).requestFocus();
                    ReportDefectActivity.setInputMethodManager(owner, (InputMethodManager) owner.getSystemService(serviceName));
                    ReportDefectActivity.getInputMethodManager(owner).showSoftInput(ReportDefectActivity.getVersionField(owner), InputMethodManager.SHOW_FORCED);
                    break;
                }
                break;
            case R.id.bSubmit:
                if (ReportDefectActivity.getSubmitButton(owner).isEnabled()) {
                    ReportDefectActivity.submit(owner);
                    break;
                }
                break;
        }
    }
}
