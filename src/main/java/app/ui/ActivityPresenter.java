/*
 * Presenter for a titled view in an authenticated flow: start shows the cached request's title as
 * the heading, back press shows the current flow's title, and the action dismisses the view.
 */
package app.ui;

public class ActivityPresenter extends BaseAuthPresenter<TitledView> implements ActionListener3
{


    public  ActivityPresenter(ApiSession apiSession, TitledView view)
    {
        super(apiSession,view);

        attachPresenter();
    }

    @Override
    public void showDialog(){
        view.setShowing(true);
        // Passing null lets navigateToStep choose the step itself, since no step is given here.
        navigateToStep(null);
    }
    @Override
    public void start()
    {
        super.start();
        view.showHeading(router.getCachedRequest().getTitle());
    }

    @Override
    public void onBackPressed()
    {

        view.showText(currentFlow.getTitle());
    }

    @Override
    public void onAction()
    {
       view.dismiss();
    }
}
