package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

// Hands each change of the employer name on the employment screens to the screen's presenter.
public class EmployerNameWatcher implements TextWatcher {
    private final Consumer<String> onChanged;

    public EmployerNameWatcher(EmploymentActivity activity) {
        this.onChanged = name -> EmploymentActivity.getPresenter(activity).onTitle(name);
    }

    public EmployerNameWatcher(EmploymentDetailsActivity activity) {
        this.onChanged = name -> EmploymentDetailsActivity.getPresenter(activity).onEmployerNameChanged(name);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        onChanged.accept(text.toString());
    }
}
