package app.ui;

public class AccountHandler implements PageEditorListener {

    public final AmountPresenter2 owner;

    // This is the constructor of this class which takes the presenter as parameters.
    public AccountHandler(AmountPresenter2 owner){

        this.owner = owner;
    }

    /**
     * This function is called when this listener instance receives a page. It passes the page URL and details
     * to the presenter and refreshes its view.
     *
     * @param pageUrl The current page's corresponding link/url.
     * @param details The details from the current page.
     */
    @Override
    public void onPageReceived(String pageUrl, ResultWrapper details){
        owner.handlePage(pageUrl, details);
        AmountPresenter2.getView(owner).refresh();
    }


    /**
     * This function is called when this listener instance encounters an error while requesting for a page.
     */
    @Override
    public void onPageError(){
        AmountPresenter2.applyLoadingState(owner, false);

        RequestService w = AmountPresenter2.getApi(owner);
        Boolean b = true;

        short a = (short)(RandomSource.nextInt() ^ 0xffffbbc9);
        String c = StringDecryptor.decryptXorMix("", a);

        w.putFlag(c, b);
        String d = AmountPresenter2.getAccount(owner).getAccountId();
        String e = AmountPresenter2.getReference(owner);
        short f = (short)(SeedGenerator.seedInt() ^ 0xfffff5b4);
        String g = StringDecryptor.decryptShiftSub("", f);
        owner.showDetails(d, g, e);
        AmountPresenter2.setBusy(owner, true);
    }

}
