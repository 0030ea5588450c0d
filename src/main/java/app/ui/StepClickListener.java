package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class StepClickListener implements View.OnClickListener {

    // Owner
    public final EffectPreviewActivity owner;

    public StepClickListener(EffectPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int previous = EffectPreviewActivity.getSlider(owner).getCurrent();
        int index = previous + 1;
        AnimatedNoteView noteView = EffectPreviewActivity.getEffectViews(owner)[index];
        if (EffectPreviewActivity.getCurrentView(owner) != noteView) {
            if (EffectPreviewActivity.getCurrentView(owner) != null) {
                EffectPreviewActivity.getCurrentView(owner).stopEffect();
            }
            noteView.playEffect();
            EffectPreviewActivity.setCurrentView(owner, noteView);
            LogUtil.warning(EffectPreviewActivity.getLabel(owner), StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffae87), (short) (RandomSource.nextInt() ^ 0xffffa883)) + index);
        }
        if (index == EffectPreviewActivity.getLastIndex(owner)) {
            EffectPreviewActivity.getRightButton(owner).setVisibility(View.GONE);
        } else if (index < EffectPreviewActivity.getLastIndex(owner)) {
            EffectPreviewActivity.getRightButton(owner).setVisibility(View.VISIBLE);
            EffectPreviewActivity.getRightButton(owner).setContentDescription(owner.getString(R.string.next) + EffectPreviewActivity.getTitles(owner)[index + 1]);
        }
        EffectPreviewActivity.getMoreView(owner).setPosition(index);
        EffectPreviewActivity.getSlider(owner).setCurrent(index);
        owner.setTitle(EffectPreviewActivity.getTitles(owner)[index]);
        EffectPreviewActivity.getLeftButton(owner).setVisibility(View.VISIBLE);
        EffectPreviewActivity.getLeftButton(owner).setContentDescription(owner.getString(R.string.previous) + EffectPreviewActivity.getTitles(owner)[index - 1]);
        AccessibilityHelper.announce(owner, EffectPreviewActivity.getTitles(owner)[EffectPreviewActivity.getSlider(owner).getCurrent()]);
    }
}
