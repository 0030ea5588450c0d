/*
 * Screen with a notification toggle and a done button, driven by a Lifecycle2 presenter built in
 * onCreate over the shared Session. SessionListener10 callbacks drive the view: onSessionStart
 * sets up the toolbar, views and listeners; onComplete and onSessionEnd show or hide the
 * notification row; onRetry closes the screen; and onCancel5 offers to open the device settings.
 * Each resume reports to the presenter whether notifications are enabled.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import com.cyterex.apps.pingit.R;

public class IdVerificationActivity extends BaseActivity
    implements SessionListener10 {

  private RelativeLayout notificationLayout;
  private Switch notificationSwitch;
  private ProgressButton doneButton;
  private Lifecycle2 presenter;
  @Override
  public void onSessionStart() {
    // Views must be bound before setListeners, which dereferences all three view fields.
    setUpToolbar(true);
    bindViews();
    setListeners();
  }
  @Override
  public void onSessionEnd() {
    notificationLayout.setVisibility(View.GONE);
  }
  @Override
  public void onRetry() {
    finish();
  }
  public void setListeners() {
    doneButton.setOnClickListener(view -> presenter.pause());
    // Returning false leaves the touch unconsumed, so normal handling continues; performClick is
    // called explicitly after presenter.stop.
    notificationLayout.setOnTouchListener((view, event) -> {
      presenter.stop();
      view.performClick();
      return false;
    });
    notificationSwitch.setOnClickListener(view -> presenter.resume());
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_id_verification);
    // Created here, but setPresenter can replace it and also calls start on the new presenter.
    presenter = new PlayerStateController(Session.getInstance(), this);
  }
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the presenter sees the current system setting when the user comes
    // back from the settings screen.
    presenter.setActive(NotificationManagerCompat.from(this).areNotificationsEnabled());
  }
  @Override
  public void onCancel5() {
    showConfirmDialog(getString(R.string.go_device_settings), getString(R.string.btncancel),
            getString(R.string.enable_notifications_dkyc),
            getString(R.string.enable_notifications_msg_dkyc), true,
            (dialog, which) -> {
              // decode the obfuscated intent action
              short key = (short) (RandomSource2.nextRandomInt() ^ 0x46cf);
              int[] codes = new int["".length()];
              CharReader reader = new CharReader("");
              int index = 0;
              while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                // Each unit adds the key twice, plus its index, to its own cipher key.
                codes[index] = codeUnitType.decodeChar(key + key + index + codeUnitType.cipherKey(codePoint));
                index++;
              }
              String action = new String(codes, 0, index);
              Intent intent = new Intent(action);
              // NEW_TASK launches settings outside this task, NO_HISTORY drops that screen once
              // the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
              String packageName = getPackageName();
              // Uri.fromParts builds an opaque URI from a decoded scheme and this app's package
              // name, with no fragment.
              intent.setData(Uri.fromParts(StringDecryptor.decryptSubtract("",
                      (short) (SeedGenerator2.nextInt() ^ 0x26ba), (short) (SeedGenerator2.nextInt() ^ 0xb3)),
                      packageName, null));
              startActivity(intent);
            }, (dialog, which) -> notificationSwitch.setChecked(false));
  }
  @Override
  public void setPresenter(Lifecycle2 presenter2) {
    presenter = presenter2;
    presenter.start();
  }
  public void bindViews() {
    doneButton = (ProgressButton) findViewById(R.id.doneBtn);
    notificationLayout = (RelativeLayout) findViewById(R.id.notificationLayout);
    notificationSwitch = (Switch) findViewById(R.id.notificationSwitch);
  }
  @Override
  public void onComplete() {
    notificationLayout.setVisibility(View.VISIBLE);
  }
}
