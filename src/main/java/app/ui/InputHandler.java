package app.ui;

public class InputHandler implements StringCallback
{
    public final TaxResidencyPresenter2 host;
    public final TokenHolder4 converter;

    public InputHandler(TaxResidencyPresenter2 m, TokenHolder4 c)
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
        // Only prepares the navigator when the request is inactive; it is marked active right
        // after, so later values skip preparation.
        if(!TaxResidencyPresenter2.getRequest(host).isActive())
            TaxResidencyPresenter2.getNavigator(host).prepare();
        TaxResidencyPresenter2.getRequest(host).setActive(true);
        // The key is wrapped before signing, and the signed result is what the view shows.
        String signed = converter.signWith(new DigestSegmentExtractor(key));
        TaxResidencyPresenter2.getView(host).onLoading();
        TaxResidencyPresenter2.getView(host).showContent(signed, true);

    }
}
