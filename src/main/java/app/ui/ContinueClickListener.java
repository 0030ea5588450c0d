/*
 * Picks the next screen when continue is clicked: SecureImageSettingsActivity if AvatarCache
 * reports a cached image for the activity, otherwise MemorableWordActivity, which also receives
 * one extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class ContinueClickListener implements View.OnClickListener {
  public final SettingsActivity activity;

  public ContinueClickListener(SettingsActivity paramSettingsActivity) {
    this.activity = paramSettingsActivity;
  }

  @Override
  public void onClick(View paramView) {
    Intent localIntent;
    if (AvatarCache.hasCachedImage(this.activity)) {
      localIntent = new Intent(this.activity, SecureImageSettingsActivity.class);
    } else {
      localIntent = new Intent(this.activity, MemorableWordActivity.class);
      // Only the MemorableWordActivity path carries this extra; both its key and value are built
      // at run time by StringDecryptor.
      localIntent.putExtra(StringDecryptor.decryptShift("", (short) (RuntimeShift.value() ^ 0xffff91e4)), StringDecryptor.decryptAndOr("", (short) (RuntimeSalt.value() ^ 0x1ffc)));
    }
    this.activity.startActivity(localIntent);
  }
}
