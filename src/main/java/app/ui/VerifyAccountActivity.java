/*
 * Screen where the user enters a reference number to verify an account, serving as the ContentView
 * for a PageView presenter. onCreate reads three boolean extras and creates a PaymentPage given
 * this activity. setPresenter stores the presenter and starts it. Clicks, focus changes and back
 * presses are forwarded to the presenter, and the view callbacks here bind views, toggle the
 * submit button and move on to LiteSuccessActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class VerifyAccountActivity extends BaseTransitionActivity implements ContentView, View.OnClickListener, View.OnFocusChangeListener {
   private AccessibleTextView headerView;
   private boolean isNew;
   private Boolean showOptions;
   private Boolean sessionFlag;
   private PageView presenter;
   private CustomToolbar toolbar;
   private ProgressButton submitButton;
   private ClearEditText refNumberEditText;
   private ImageView underlineView;
   private TextWatcher textWatcher = new TextWatcherAdapter(this);

   /**
    * Static accessor for the presenter, which stays null until setPresenter runs.
    */
   public static PageView getPresenter(VerifyAccountActivity instance) {
      return instance.presenter;
   }

   @Override
   public void showProgress() {
      // Colours the field underline with the progress primary colour; hideError sets it back to
      // g2.
      this.underlineView.setBackgroundColor(this.getResources().getColor(R.color.Lite_Progress_Bar_Primary_Colour));
   }

   /**
    * Looks up and wires every view, so it must run before any method that uses submitButton,
    * refNumberEditText, headerView or underlineView, or those throw NullPointerException. It also
    * sets the 90 to 95 progress range, passes showOptions to the presenter and focuses the
    * reference field.
    */
   @Override
   public void hideProgress() {
      this.toolbar = (CustomToolbar)this.findViewById(R.id.phoneToolbar);
      this.setupToolbar(this.toolbar);
      this.refNumberEditText = (ClearEditText)this.findViewById(R.id.refNumberEditText);
      this.headerView = (AccessibleTextView)this.findViewById(R.id.tvHeader);
      this.underlineView = (ImageView)this.findViewById(R.id.underlineView);
      this.submitButton = (ProgressButton)this.findViewById(R.id.btSubmit);
      this.refNumberEditText.setOnFocusChangeListener(this);
      this.refNumberEditText.addTextChangedListener(this.textWatcher);
      this.submitButton.setOnClickListener(this);
      this.submitButton.setIconResource(R.drawable.primary_button_spinner);
      this.setProgressRange(90, 95);
      this.presenter.onVisibilityChanged(this.showOptions);
      this.refNumberEditText.requestFocus();
      AccessibilityHelper.describeTextView(this.findViewById(R.id.tvHeader));
   }

   @Override
   public void showEmptyState() {
      super.actionBar.setDisplayShowHomeEnabled(false);
      super.actionBar.setDisplayHomeAsUpEnabled(false);
      super.actionBar.setHomeButtonEnabled(false);
   }

   @Override
   public void hideKeyboard() {
      // Runs the default back action directly, skipping this class's onBackPressed, which hands
      // back handling to the presenter.
      super.onBackPressed();
   }

   @Override
   public void clearInput() {
      this.submitButton.setEnabled(true);
      // Enables the submit button again and stops its spinner, restoring the unlock label.
      this.submitButton.setLoading(false, this.getString(R.string.unlock_button));
   }

   @Override
   public void showRetry() {
      this.hideRegistrationStatus();
      this.submitButton.setText(R.string.unlock_button);
   }

   @Override
   public void setLoading(Boolean result, boolean completed) {
      // Saves a false expiry flag, then starts LiteSuccessActivity with result, sessionFlag and
      // completed as extras. It finishes this screen so back does not return to it.
      AppUtils2.saveExpiry(this, false);
      Intent intent = new Intent(this, LiteSuccessActivity.class);
      intent.putExtra(StringDecryptor.decryptIndexed("", (short)(RandomSource.nextInt() ^ 0xffff90de)), result);
      intent.putExtra(StringDecryptor.decryptCombined("", (short)(RandomSource2.nextRandomInt() ^ 0x4589),
              (short)(RandomSource2.nextRandomInt() ^ 0x77e2)), this.sessionFlag);
      intent.putExtra(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x1067),
              (short)(RandomSource2.nextRandomInt() ^ 0x4f09)), completed);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public void showContent() {
      this.submitButton.setText(R.string.unlock_button);
   }

   @Override
   public void navigateBack() {
      this.refNumberEditText.clearFocus();
      this.hideKeyboard3();
   }

   @Override
   public void showError() {
      ((BaseLoginActivity)this).viewState.showDialog(this, true);
   }

   @Override
   public void hideError() {
      this.underlineView.setBackgroundColor(this.getResources().getColor(R.color.g2));
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.submitButton.setEnabled(enabled);
   }

   @Override
   public void showMessage(String amount) {
      // The amount is put into both the visible header text and a separate accessibility
      // description.
      this.headerView.setText(this.getString(R.string.sent_you_small_payment, amount));
      this.headerView.setContentDescription(this.getString(R.string.dda_small_payment, amount));
   }

   @Override
   public String getReferenceNumber() {
      return this.refNumberEditText.getText().toString();
   }

   @Override
   protected void onViewReady() {
      this.presenter.validateInput();
   }

   @Override
   public void showSpinner() {
      this.showEmptyProgress();
   }

   @Override
   public void onBackPressed() {
      // The presenter decides what back does, given sessionFlag, instead of the screen closing
      // itself.
      this.presenter.onToggle(this.sessionFlag);
   }

   @Override
   public void onClick(View view) {
      this.presenter.onClick(view.getId());
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_verify_account_layout);
      Intent intent = this.getIntent();

      // decode the obfuscated extra key
      short key1 = (short)(RandomSource2.nextRandomInt() ^ 0x1e50);
      short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x5e25);
      int[] codePoints = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;
      while (reader.hasNext()) {
         int c = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(c);
         codePoints[count] = type.decodeChar(type.cipherKey(c) - (key1 + count) + key2);
         count++;
      }

      // showOptions is the inverse of the first extra, so it is true when that extra is absent;
      // the other two flags default to false.
      this.showOptions = !intent.getBooleanExtra(new String(codePoints, 0, count), false);
      this.sessionFlag = intent.getBooleanExtra(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffc337),
              (short)(RandomSource.nextInt() ^ 0xfffffc65)), false);
      this.isNew = intent.getBooleanExtra(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffff94ee)), false);
      // This activity does not keep the PaymentPage, and presenter stays null until setPresenter
      // is called.
      new PaymentPage(ApiClient.getInstance(), SessionManager4.getInstance(), this, this.isNew);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // The menu is inflated only when showOptions is false; returning true still lets the options
      // menu be shown.
      if (!this.showOptions) {
         this.getMenuInflater().inflate(R.menu.link_acct_menu, menu);
      }

      return true;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      this.presenter.onFocusChanged(view.getId(), hasFocus);
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // Only in that same case is help shown and enabled while about and logout are hidden.
      if (!this.showOptions) {
         MenuItem item = menu.findItem(R.id.menuHelp);
         item.setVisible(true);
         item.setEnabled(true);
         menu.findItem(R.id.menuAbout).setVisible(false);
         menu.findItem(R.id.menuLogout).setVisible(false);
      }

      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   public void setPresenter(PageView presenter) {
      this.presenter = presenter;
      presenter.start();
   }

   @Override
   public void setProgressBar() {
      this.submitButton.setEnabled(false);
      // Disables the button and shows its spinner with an empty label; clearInput reverses both.
      this.submitButton.setLoading(true, "");
   }

   @Override
   public void setProgressRange(int start, int end) {
      this.updateRegistrationPosition(start, end);
   }
}
