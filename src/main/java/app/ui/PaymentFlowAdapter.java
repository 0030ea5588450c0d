/*
 * Passes DataListener callbacks on to a PaymentPresenter3: a response goes to handleResult2, and
 * profile data resets the view, is stored, is turned into items and is shown.
 */
package app.ui;

public class PaymentFlowAdapter implements  DataListener {

  public final PaymentPresenter3 flow;

  public PaymentFlowAdapter(PaymentPresenter3 flow) {
    this.flow = flow;
  }

  @Override
  public void onResponse(String val,
          ResultWrapper result) {
    this.flow.handleResult2(val, result);
  }


  @Override
  public void onData(ProfileStore dto) {
    PaymentPresenter3 flow = this.flow;
    // Order matters: the response data and the items are stored on the presenter before
    // showAccounts and showItems read them back through the static getters.
    PaymentPresenter3.getView(flow).resetContent();
    PaymentPresenter3.setResponseData(flow, (dto));
    PaymentPresenter3.setItems(flow, PaymentPresenter3.buildItemsFor(flow, dto));
    flow.showAccounts(PaymentPresenter3.getItems(flow));
    flow.showConfirmation();
    PaymentPresenter3.getView(flow).showItems(PaymentPresenter3.getItems(flow), (PaymentPresenter3.getResponseData(flow).getSummary()));
  }

}
