/*
 * Routes transfer callbacks into CreateInvoiceActivity: it shows results and starts a loading
 * state for requests.
 */
package app.ui;

public class ContactListCallback implements BrowserCallback {
   public final CreateInvoiceActivity owner;

   public ContactListCallback(CreateInvoiceActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onTransferComplete(String name, boolean flag, String message) {
      // Only the message is used, and name and flag are ignored. The list is refreshed after the
      // message is shown.
      LogUtil.verbose(StringCipher.decodeChars("", (short) (MaskProvider.mask() ^ 0xffffe114)), message);
      CreateInvoiceActivity.showMessage(this.owner, message);
      CreateInvoiceActivity.getPresenter(this.owner).notifyDataSetChanged();
   }

   @Override
   public void onTransferRequest(String token, String value, String extra, String detail) {
      // Loading starts before the update is forwarded with true and the value. Token, extra and
      // detail are dropped.
      this.owner.onLoading();
      CreateInvoiceActivity.forwardDateUpdate(this.owner, true, value);
   }
}
