package app.ui;

/**
 * The payment screens resolve names, ids and photos of phone contacts under this name; ContactLoader does the work.
 */
public class ContactResolver extends ContactLoader {

    public ContactResolver(BaseActivity context) {
        super(context);
    }
}
