/*
 * Re-checks the report form on each text change and switches the Submit button on or off. All the
 * work is in onTextChanged, which reads all three fields every time rather than only the edited
 * one. The before and after callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that enables the Submit button only when the title, description and
 * application version fields are all filled in.
 */

public class FormTextWatcher implements TextWatcher {
    public final ReportDefectActivity form;

    public FormTextWatcher(ReportDefectActivity form) {
        this.form = form;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String title = "";
        String description = "";
        String appVersion = "";
        // Trimming makes a field of only spaces count as empty; for example "  " gives length 0
        // and leaves Submit disabled.
        title += ReportDefectActivity.getTitleField(form).getText().toString().trim();
        description += ReportDefectActivity.getDescriptionField(form).getText().toString().trim();
        appVersion += ReportDefectActivity.getVersionField(form).getText().toString().trim();

        // All three lengths must be non-zero; one empty field is enough to disable the button
        // again.
        if (title.length() != 0 && description.length() != 0 && appVersion.length() != 0) {
            ReportDefectActivity.getSubmitButton(form).setEnabled(true);
        } else {
            ReportDefectActivity.getSubmitButton(form).setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
