package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Any edit on the employment form re-reads which required answers are given and updates the continue button.
public class FormTextWatcher2 implements TextWatcher {
    public final EmploymentDetailsActivity2 form;

    public FormTextWatcher2(EmploymentDetailsActivity2 form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EmploymentDetailsActivity2.setHasSalary(form, hasText(EmploymentDetailsActivity2.getAnnualSalaryField(form).getText()));
        EmploymentDetailsActivity2.setHasTotalIncome(form, hasText(EmploymentDetailsActivity2.getAnnualIncomeField(form).getText()));
        EmploymentDetailsActivity2.setHasMonthlyIncome(form, hasText(EmploymentDetailsActivity2.getMonthlyIncomeField(form).getText()));
        EmploymentDetailsActivity2.setEmployerNameRequired(form, hasText(EmploymentDetailsActivity2.getEmployerNameField(form).getText()));
        EmploymentDetailsActivity2.setHasOccupation(form, hasText(EmploymentDetailsActivity2.getOccupationText(form).getText()));
        EmploymentDetailsActivity2.refreshContinueButton(form);
    }

    private static boolean hasText(CharSequence text) {
        return !StringUtils2.isNullOrBlank(text.toString());
    }
}
