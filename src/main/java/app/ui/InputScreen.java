/*
 * View contract for a screen with an editable input field: it takes the field and a presenter,
 * reacts when the input is cleared or reset, and scrolls a RecyclerView to a position.
 */
package app.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public interface InputScreen {
    void setInputField(EditText view);
    void onInputCleared();
    void onInputReset();
    void bindPresenter(ListViewContract biometricPresenter1);
    void scrollToPosition(RecyclerView recyclerView, int i);
}
