/*
 * WebView client for the help centre screen. It turns blocked loads and page errors into presenter
 * dialogs or messages, updates the subtitle from each finished page's title, and lets the
 * presenter decide which URLs leave the WebView. Every error path stops loading and calls the
 * fragment's onLoading before reporting.
 */
package app.ui;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class ErrorWebViewClient extends ProxyWebViewClient {
   public final HelpCentreFragment owner;

   private ErrorWebViewClient(HelpCentreFragment owner) {
      this.owner = owner;
   }

   /**
    * The placeholder argument is ignored; both constructors keep only the fragment.
    */
   public ErrorWebViewClient(HelpCentreFragment owner, PlaceholderC placeholder) {
      this(owner);
   }

   @Override
   public void onRequestBlocked(WebView view, int errorCode, String description, WebResourceRequest request) {
      view.stopLoading();
      this.owner.onLoading();
      // WebResourceRequest.getUrl needs API 21, so on older releases loading stops but no dialog
      // appears.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         HelpCentreFragment.getPresenter(this.owner).showDialog(errorCode, description, request.getUrl().toString());
      }

   }

   @Override
   public void onPageBlocked(WebView view, int errorCode, String description, String failingUrl) {
      view.stopLoading();
      this.owner.onLoading();
      HelpCentreFragment.getPresenter(this.owner).showDialog(errorCode, description, failingUrl);
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      // Super runs first, so the base client's handling completes before the subtitle changes.
      super.onPageFinished(view, url);
      HelpCentreFragment.getPresenter(this.owner).setSubtitle(view.getTitle());
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      view.stopLoading();
      this.owner.onLoading();
      // Unlike the blocked paths, received errors go to showMessage rather than showDialog.
      HelpCentreFragment.getPresenter(this.owner).showMessage(errorCode, description, failingUrl);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the WebView from loading the URL itself. The presenter compares the
      // requested URL with the fragment's own URL to decide.
      return HelpCentreFragment.getPresenter(this.owner).confirmAction(url, HelpCentreFragment.getUrl(this.owner));
   }
}
