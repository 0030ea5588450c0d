package app.ui;

public class PagePresenter extends ActionHandler3 implements  PaymentStepView  {
    private ProgressView3 view;
    private ApiClient4 flow;

    public PagePresenter(ApiClient4 flow, ProgressView3 view) {
        super(flow, view);
        this.view=view;
        this.flow=flow;
        view.attachPresenter(this);

    }

    private void setLabels(Boolean loading,int l1,int l2, int l3){
        if(loading){
            view.setProgress(l3,l2);
        }else{
            view.setProgress(l1,l2);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if(flow.getServerInfo().isEnabled()){
            setLabels(isLoading,74,78,82);
        }else{
            setLabels(isLoading,81,87,95);
        }
    }

    @Override
    public void onNextClicked() {
        view.showDone();
    }

    @Override
    public void start() {
        view.hideProgress();
    }



}
