/*
 * Fills a PresenterView3 from the session's cached PaymentRecord. The constructor hands itself to
 * the view through onSuccess. start then tells the view to start and emits one numbered row per
 * history section title, followed by one row per item of that section. It then shows the currency
 * as title and the note with the resolved owner-name value. When autoLoad is set, it also hides
 * the sheet, shows a dialog with the same details, and adds one account-details sheet per model
 * item.
 */
package app.ui;

import java.util.List;

/**
 * The direct interaction between the model controller ({@link PaymentRecord}) and the ui controller
 * ({@link PresenterView3})
 * <p/>
 * This class handles the gluing
 * <p/>
 */

public class ItemListPresenter extends ActionHandler3 implements Startable12
{

    private final PresenterView3 view;
    private final PaymentRecord model;
    private final boolean autoLoad;
    /**
     * Indices into DateFormatter2.formats: the value is read in format 11 and rewritten in format
     * 2.
     */
    private final int keyIndex = 11;
    private final int valueIndex = 2;
    private final String prefKey = StringDecoder.decryptShift("",(short) (SeedGenerator.seedInt()^ 0xfffff3bf));
    private final DateFormatter2 decoder = new DateFormatter2();
    /**
     * Running row number shared by section titles and items, so rows are numbered in the order
     * they are emitted.
     */
    private int rowIndex = 0;

    public ItemListPresenter(final ApiSession session, final PresenterView3 view, final boolean autoLoad)
    {
        super(session, view);
        this.view = view;
        model = session.getCachedRequest();
        this.autoLoad = autoLoad;
        this.view.onSuccess(this);
    }

    private String resolveValue(String key)
    {
        String value = null;
        try
        {
            // A value that cannot be reformatted leaves value null, so the fallback text is used.
            value = decoder.reformat(DateFormatter2.formats[keyIndex], DateFormatter2.formats[valueIndex], key);
        }
        catch (Exception e)
        {
            /* ignore exception */
        }
        // A null key uses the model's date as it is, without reformatting.
        if (key == null) value = model.getDate();
        return AppUtils2.isBlank(value) ? StringDecoder.decryptAndOr("",(short) (IntSource.nextInt()^ 0xffffe1ef)) : value;
    }

    private void addSections()
    {
        for (int i = 0; i < model.getHistory().size(); i++)
        {
            // With two sections holding three items and one item, the titles get rows 0 and 4 and
            // the items get rows 1 to 3 and 5.
            view.showMessage("" + model.getHistory().get(i).getTitle(), rowIndex);
            rowIndex++;
            for (int j = 0; j < model.getHistory().get(i).getItems().size(); j++)
            {
                view.showProgress("" + model.getHistory().get(i).getItems().get(j), rowIndex);
                rowIndex++;
            }
        }
    }

    private void addItems()
    {
        final List<AccountDetail> refinedList = model.getItems();

        for (int i = 0; i < refinedList.size(); i++)
        {
            final AccountDetail textItem = refinedList.get(i);
            // Each model item gets the sheet the view returns on this call, filled with its
            // category, name and number.
            final AccountDetailsView accountDetailsView = view.getSheet();
            accountDetailsView.setAccountName(textItem.getCategory());
            accountDetailsView.setSortCode(textItem.getName());
            final String accountNumber = textItem.getNumber();
            accountDetailsView.setAccountNumber(accountNumber);
            view.showSheet(accountDetailsView);
        }

    }

    private void showDetails()
    {
        view.showError(model.getNote(), resolveValue(model.getOwnerName()));
    }

    private void populateView()
    {
        view.hideSheet();
        view.showDialog(model.getCurrency(), model.getNote(), resolveValue(model.getOwnerName()));
        addItems();
    }

    @Override
    public void start()
    {

        view.start();

        addSections();

        view.showTitle(model.getCurrency());
        showDetails();

        if (autoLoad) populateView();

    }
}
