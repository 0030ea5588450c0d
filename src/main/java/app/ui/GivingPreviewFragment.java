/*
 * Fragment that shows a fundraising page preview in a WebView. newInstance stores one string
 * argument in the fragment's Bundle. onCreateView reads a string argument, appends a second string
 * built at runtime, inflates the layout, sets the host's title, configures the WebView and creates
 * a ConfigEntry listener from the combined string. The host Activity must implement ScreenView16,
 * and showMessage loads a URL, so it needs onCreateView to have set up the WebView first.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

public class GivingPreviewFragment extends BaseFragment implements PdfPreviewView {
   private static final String DECODED_VALUE;
   private Context context;
   private ScreenView16 host2;
   private ResultListener20 listener;
   private TrackingWebView webView;

   static {
      // DECODED_VALUE is computed once, at class load, by lowering each code point by twice key
      // plus its position.
      short key = (short) (RandomSource2.nextRandomInt() ^ 0x363a);
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
         codes[count] = glyph.fromValue(glyph.toValue(codePoint) - (key + key + count));
         count++;
      }
      DECODED_VALUE = new String(codes, 0, count);
   }

   /**
    * Static accessor for the attached Context, which is null until onAttach has run.
    */
   public static Context contextOf(GivingPreviewFragment GivingPreviewFragment) {
      return GivingPreviewFragment.context;
   }

   public GivingPreviewFragment() {
   }

   /**
    * The argument is stored under a key built by raising each code point by key plus its position;
    * setArguments must be called before the fragment is added.
    */
   public static Fragment newInstance(String str) {
      GivingPreviewFragment GivingPreviewFragment = new GivingPreviewFragment();
      Bundle bundle = new Bundle();
      short key = (short) (SeedGenerator2.nextInt() ^ 0xcbb);
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
         codes[count] = glyph.fromValue(key + count + glyph.toValue(codePoint));
         count++;
      }
      bundle.putSerializable(new String(codes, 0, count), str);
      GivingPreviewFragment.setArguments(bundle);
      return GivingPreviewFragment;
   }

   /**
    * JavaScript is enabled, file access and the app cache are turned off, and software-layer
    * rendering is forced; page events go to a GivingPreviewWebViewClient that holds this fragment.
    */
   private void setupWebView(View view) {
      this.webView = (TrackingWebView) view.findViewById(R.id.givingPreviewWebview);
      this.webView.setScrollbarFadingEnabled(true);
      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      settings.setAllowFileAccess(false);
      settings.setAppCacheEnabled(false);
      this.webView.setWebViewClient(new GivingPreviewWebViewClient(this));
   }

   public static TrackingWebView webViewOf(GivingPreviewFragment GivingPreviewFragment) {
      return GivingPreviewFragment.webView;
   }

   public static ScreenView16 hostOf(GivingPreviewFragment GivingPreviewFragment) {
      return GivingPreviewFragment.host2;
   }

   public void showMessage(String str) {
      this.webView.loadUrl(str);
   }

   public void accept(ResultListener20 ResultListener20) {
      if (this.listener == null) {
         throw new RuntimeException();
      }
      this.listener = ResultListener20;
   }

   public void onAttach(Context context2) {
      super.onAttach(context2);
      // The cast throws ClassCastException if the host Activity does not implement ScreenView16.
      this.host2 = (ScreenView16) context2;
      this.context = context2;
   }

   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      String str;
      // Without arguments, str stays null and ConfigEntry is built with null.
      if (getArguments() != null) {
         Bundle arguments = getArguments();
         short key = (short) (RandomSource.nextInt() ^ 0xffffafb2);
         int[] codes = new int["".length()];
         CodePointCursor cursor = new CodePointCursor("");
         int count = 0;
         while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
            codes[count] = glyph.fromValue(glyph.toValue(codePoint) - (key + count));
            count++;
         }
         // Java string concatenation turns a missing argument (getString returning null) into the
         // literal text "null" ahead of the appended string.
         str = arguments.getString(new String(codes, 0, count)) + StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffe153));
      } else {
         str = null;
      }
      View inflate = layoutInflater.inflate(R.layout.fragment_giving_page_preview, viewGroup, false);
      // Uses host2, so onAttach must already have run; the listener is created last, after the
      // WebView exists.
      this.host2.showTitle(getResources().getString(R.string.fundraising_preview));
      setupWebView(inflate);
      this.listener = new ConfigEntry(this, str);
      return inflate;
   }
}
