package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AmountTouchListener
    implements android.view.View.OnTouchListener
{

    public final AmountInputView view;
    public final InputMethodManager inputMethodManager;

    public AmountTouchListener(AmountInputView amountinputview, InputMethodManager inputmethodmanager)
    {
        view = amountinputview;
        inputMethodManager = inputmethodmanager;
    }

    @Override
    public boolean onTouch(View view1, MotionEvent event)
    {

        AmountInputView.setSuppressTextWatch(view, true);
        view.input.requestFocus();
        view.postDelayed(new TrimmedTextWatcher(this), 0L);
        return false;
    }
}
