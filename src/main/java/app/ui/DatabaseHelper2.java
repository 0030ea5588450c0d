package app.ui;

import android.content.Context;

/**
 * Opens the single-table store behind {@link PingitDatabase}; the schema and its upgrade are
 * DatabaseHelper's, this class only ties the helper to the database object that owns it.
 */
public class DatabaseHelper2 extends DatabaseHelper {

    public final PingitDatabase owner;

    public DatabaseHelper2(PingitDatabase owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
