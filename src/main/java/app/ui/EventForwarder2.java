/*
 * Handles request results for the presenter: on success it shows the settings' first line and
 * country through the presenter's view, and errors go to handleError.
 */
package app.ui;

public class EventForwarder2 implements RequestCallback4 {

  public final AddDebitCardPresenter owner;

  public EventForwarder2(AddDebitCardPresenter a) {
    this.owner = a;
  }

  @Override
  public void onRequestSuccess(ChatModel res) {
    ContactDetails settings = res.getSettings();
    String a= settings.getLine1();
    String b= settings.getCountry();

    // The two settings values are joined with a decoded string between them.
    AddDebitCardPresenter.getPresenter(owner).displayText(a + StringDecryptor.decryptXorMix("", (short) (MaskTable.current() ^ 0xffffafdb)) + b);

  }

  @Override
  public void onRequestError(String id,ResultWrapper msg) {
    owner.handleError(id,msg);
  }

}
