/*
 * Screen with a single continue button and a help menu. It passes user actions to a presenter, and
 * the presenter calls back through the view methods. onCreate inflates the layout and builds a
 * StepController with this activity. setPresenter stores the presenter and starts it at once.
 * initViews wires the toolbar and the click listener, and registers a broadcast receiver that
 * stays registered until onDestroy. Most view callbacks only start another activity:
 * hideProgressDialog, showNoNetwork, showProgressDialog and onRetryClicked each open a different
 * screen, and refresh starts a service.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class AlreadyRegisteredActivity
  extends BaseTransitionActivity
  implements SettingsView2, View.OnClickListener
{
  private ExtraBroadcastReceiver receiver;
  private ReceiptView presenter;

  /**
   * Returns null until setPresenter has run.
   */
  public static ReceiptView getPresenter(AlreadyRegisteredActivity activity) {
    return activity.presenter;
  }
  
  @Override
  public void setEnabledState(boolean enabled) {
    // True shows a please-wait spinner with no title, and false dismisses whatever dialog is
    // showing.
    if (enabled) {
      showSpinnerDialog(null, getString(R.string.please_wait), false);
    } else {
      dismissDialog();
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_already_registered);
    // The controller is not kept in a field, so its only link to this screen is the reference
    // passed here.
    new StepController(this);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The receiver is created only in initViews, so it is null if that never ran, and
    // unregistering an unregistered receiver would throw.
    if (receiver != null) {
      unregisterReceiver(receiver);
    }
  }
  
  @Override
  public void hideProgressDialog()
  {
    startActivity(new Intent(this, SortAndAccountActivity.class));
  }
  
  @Override
  public void showNoNetwork()
  {
    startActivity(new Intent(this, SecureImageActivity.class));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every item selection sets the inherited reverse-transition flag before the base class
    // handles the item.
    setFlagVisible(true);
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public void setFlagVisible(boolean visible)
  {
    reverseTransition = visible;
  }
  
  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // Only Help is shown and enabled, and About and Logout are hidden. findItem returns null for
    // an absent id, so the inflated menu must hold all three items.
    MenuItem meunuItem = menu.findItem(R.id.menuHelp);
    MenuItem menuAbout = menu.findItem(R.id.menuAbout);
    MenuItem menuLogout = menu.findItem(R.id.menuLogout);
    meunuItem.setVisible(true);
    meunuItem.setEnabled(true);
    menuAbout.setVisible(false);
    menuLogout.setVisible(false);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void initViews() {
    setupToolbar(findViewById(R.id.already_registered_header_toolbar));
    ((ProgressButton)findViewById(R.id.already_registered_continue_btn)).setOnClickListener(this);
    actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
    receiver = new ExtraBroadcastReceiver(this, null);
    IntentFilter intentFilter = new IntentFilter();
    // The filter action is built at runtime: each character's index is lowered by the shift plus
    // its position, then mapped back. i counts the codes written, and only that many form the
    // string.
    short shift = (short) (SeedGenerator2.nextInt() ^ 0x3547);
    // decode the obfuscated broadcast action
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int i = 0;
    while (cursor.hasNext()) {
      int c = cursor.nextChar();
      CharMapper mapper = CharMapper.of(c);
      codes[i] = mapper.fromIndex(mapper.toIndex(c) - (shift + i));
      i++;
    }
    intentFilter.addAction(new String(codes, 0, i));
    // This registration pairs with the unregister call in onDestroy.
    registerReceiver(receiver, intentFilter);
    AccessibilityHelper.describeTextView(findViewById(R.id.speedy_reg_memorable_word_title_tv));
  }
  
  @Override
  public void onClick(View view) {
    // Only the continue button reacts, and it needs setPresenter to have run, because presenter is
    // used directly.
    if (view.getId() == R.id.already_registered_continue_btn) {
      presenter.closeScreen();
    }
  }
  
  @Override
  public void showProgressDialog()
  {
    // Opens the login screen with a false boolean extra and the ALREADY_REGISTERED flow type, both
    // under keys built at runtime.
    Intent intent = new Intent(this, LoginActivity2.class);
    short shift = (short) (RandomSource2.nextRandomInt() ^ 0x149e);
    // decode the obfuscated extra key
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int i = 0;
    while (cursor.hasNext()) {
      int c = cursor.nextChar();
      CharMapper mapper = CharMapper.of(c);
      // Here the index is raised by twice the shift plus the position.
      codes[i] = mapper.fromIndex(shift + shift + i + mapper.toIndex(c));
      i++;
    }
    intent.putExtra(new String(codes, 0, i), false);
    FlowType flowType = FlowType.ALREADY_REGISTERED;
    intent.putExtra(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x79ec), (short)(RandomSource2.nextRandomInt() ^ 0x3875)), flowType);
    startActivity(intent);
  }
  
  @Override
  public void refresh()
  {
    // Sends the inherited viewState's current enabled flag to the sync service under a
    // runtime-built extra key.
    Intent intent = new Intent(this, SyncIntentService.class);
    
    intent.setAction(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x135d), (short)(RandomSource2.nextRandomInt() ^ 0x49e2)));
    boolean  bl = viewState.isEnabled();
    intent.putExtra(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x3ff6), (short)(SeedGenerator2.nextInt() ^ 0x106)), bl);
    startService(intent);
  }

  @Override
  public void setPresenter(ReceiptView presenter) {
    // start runs before this method returns, so the presenter may call back into this view while
    // setPresenter is still running.
    this.presenter = presenter;
    this.presenter.start();
  }

  @Override
  public void onRetryClicked()
  {
    startActivity(new Intent(this, SpeedyRegFastTrackActivity.class));
  }
}
