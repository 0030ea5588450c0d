/*
 * Click handler that asks for confirmation before an image is removed from the effect preview.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class RemoveImageClickListener2 implements View.OnClickListener {
   public final EffectPreviewActivity owner;

   public RemoveImageClickListener2(EffectPreviewActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      EffectPreviewActivity activity = this.owner;
      // Labels, title and message are read from the activity's resources on each click. Both
      // dialog listeners wrap this listener to reach the owner.
      activity.showConfirmDialog(activity.getString(R.string.Continue), this.owner.getString(R.string.Cancel), this.owner.getString(R.string.ugcAdRemoveImageTitle), this.owner.getString(R.string.ugcAdRemoveImageMsg), true, new DismissClickListener10(this), new NoOpDialogListener2(this));
   }
}
