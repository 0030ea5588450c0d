package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

// A list of options to pick one from (employment status, income range); it shows as soon as it is made.
public class NumberPickerDialog {
    private final AlertDialog dialog;

    public NumberPickerDialog(Activity activity, String title, List<CampaignOption> options, EventListener listener) {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < options.size(); i++) {
            labels[i] = options.get(i).getLabel();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, (picked, which) -> listener.onEvent(options.get(which)))
                .create();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void close() {
        dismiss();
    }
}
