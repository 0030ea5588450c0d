package app.ui;

import java.util.ArrayList;

/**
 * Forwards lookup results to the view of the owning presenter
 */
public class AddressLookupCallback implements ResultCallback16 {

    public final VerificationPresenter2 owner;
    public final ResultLists data;
    public final String postcode;

    public AddressLookupCallback(VerificationPresenter2 owner, ResultLists data, String postcode) {
        this.owner = owner;
        this.data = data;
        this.postcode = postcode;
    }

    /**
     * Results returned and they are loaded to ui components on the view interface
     *
     * @param management the returned result, may be null
     */
    @Override
    public void onResult(MediaSettings management) {
        VerificationPresenter2.getView(owner).hideProgress();
        VerificationPresenter2.getSessionStore(owner).setAttribute(StringDecoder.decryptSubtract("",(short) (RandomSource.nextRandomInt()^ 0x3eb6),(short) (RandomSource.nextRandomInt()^ 0x5144)), true);

        VerificationPresenter2.getSessionStore(owner).setAttribute(StringDecoder.decryptOffset("",(short) (IntSource.nextInt()^ 0xffffed94),(short) (IntSource.nextInt()^ 0xffff8e55)), management);
        if (management != null && !management.getExtras().isEmpty()) {
            VerificationPresenter2.getView(owner).showContent();

            ArrayList<TransferRecord> linkMode = data.getLinks();
            for(int i =0; i< linkMode.size(); i++){
                if(linkMode.get(i).getFooter().equalsIgnoreCase(postcode)){
                    linkMode.get(i).setHidden(true);
                    break;
                }
            }

            VerificationPresenter2.getView(owner).showItems(linkMode);

        } else {
            VerificationPresenter2.getView(owner).showEmptyState();
        }
    }

    /**
     * Hides the loading state and passes a named result to the presenter
     */
    @Override
    public void onNamedResult(String s, ResultWrapper resultWrapper) {
        VerificationPresenter2.getView(owner).hideProgress();
        owner.handleResult(s, resultWrapper);
    }

}
