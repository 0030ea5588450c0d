package app.ui;

import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

// Base of the app's suggestion lists: a cursor adapter on a screen's cursor that follows changes
// to the data under it.
public abstract class BaseCursorAdapter extends CursorAdapter {

    public BaseCursorAdapter(BaseActivity context, Cursor cursor) {
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    // The description line of a suggestion is a phone number: shown in the app's grouped form.
    protected String formatText(String text) {
        return PhoneFormatter.formatWithSeparators(text);
    }
}
