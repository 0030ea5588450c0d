/*
 * Declares what a form screen must provide: clearing inputs, loading, error, retry, success and
 * empty states, toasts, titles and messages, keyboard hiding, back navigation and showing or
 * hiding an Album's details. It also receives ConfigStore2 values as a ValueSink. Two methods bind
 * an input row from a layout, an input layout and a text field.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public interface FormView2 extends ValueSink<ConfigStore2> {

    void clearInputs();

    Bitmap getQrBitmap();

    void bindSecondRow(LinearLayout root, TextInputLayout inputLayout, TextInputEditText textField);

    void showToast(String message);

    void showHelp();

    void bindInputRow(LinearLayout root, TextInputLayout inputLayout, TextInputEditText textField);

    void enableSubmit();

    void showEmptyState();

    void hideKeyboard();

    void setLoading(boolean isLoading);

    void showTitle(String title);

    void showMessage(String message);

    void showItems(OptionListener optionListener);

    void navigateBack();

    void showDetails(Album item);

    void showLoader();

    void showSuccess();

    void showRetry();

    void showError();

    void hideDetails();

    void showNextStep();
}
