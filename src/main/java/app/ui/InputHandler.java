/*
 * Passes string callbacks on to the card-management presenter. A result that comes with info goes
 * straight to its handler. A plain value marks the presenter's request active, preparing
 * navigation first if the request was inactive, then signs the key and shows the signed content
 * after a loading state.
 */
package app.ui;

public class InputHandler implements StringCallback
{
    public final ManageCardPresenterImpl host;
    public final TokenHolder4 converter;

    public InputHandler(ManageCardPresenterImpl m, TokenHolder4 c)
    {
        host = m;
        converter = c;
    }

    @Override
    public void onValueWithInfo(String resp, ResultWrapper wrapper) {
        host.handleInputResult(resp, wrapper);
    }

    @Override
    public void onValue(String key)
    {
        // Navigation is prepared only when the request turns from inactive to active, so repeated
        // values do not prepare it again.
        if(!ManageCardPresenterImpl.getRequest(host).isActive())
            ManageCardPresenterImpl.getNavigator(host).prepare();
        ManageCardPresenterImpl.getRequest(host).setActive(true);
        String signed = converter.signWith(new DigestSegmentExtractor(key));
        ManageCardPresenterImpl.getView(host).onLoading();
        ManageCardPresenterImpl.getView(host).showContent(signed, true);

    }
}
