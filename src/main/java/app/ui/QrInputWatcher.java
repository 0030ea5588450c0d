package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Watches the name, amount and reference fields of the QR form: every edit re-checks the
// amount against the limit and with it whether the code can be created.
public class QrInputWatcher implements TextWatcher {

    public final CreateQrActivity owner;

    public QrInputWatcher(CreateQrActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CreateQrActivity.refreshAmountFor(owner);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
