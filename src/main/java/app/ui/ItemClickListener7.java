package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ItemClickListener7 implements ViewEventListener {
    public final EffectPreviewActivity owner;

    public ItemClickListener7(EffectPreviewActivity owner) {
        this.owner = owner;
    }

    @Override // app.ui.ViewEventListener
    public void onViewClicked(View effectButton, int position) {
        AnimatedNoteView newAnimatedNoteView = EffectPreviewActivity.getEffectViews(this.owner)[position];
        if (newAnimatedNoteView != EffectPreviewActivity.getCurrentView(this.owner)) {
            if (EffectPreviewActivity.getCurrentView(this.owner) != null) {
                EffectPreviewActivity.getCurrentView(this.owner).stopEffect();
            }
            newAnimatedNoteView.playEffect();
            EffectPreviewActivity.setCurrentView(this.owner, newAnimatedNoteView);
            String index = "" + position;
            short key = (short) (KeyProvider3.keyValue() ^ 831);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codePoints[count] = mapper.encode(mapper.decode(codePoint) - (key + key + key + count));
                count++;
            }
            LogUtil.warning(new String(codePoints, 0, count), index);
        }
        this.owner.setTitle(EffectPreviewActivity.getTitles(this.owner)[position]);
        if (position == EffectPreviewActivity.getCurrentPosition(this.owner)) {
            EffectPreviewActivity.getLeftButton(this.owner).setVisibility(View.GONE);
        } else {
            EffectPreviewActivity.getLeftButton(this.owner).setVisibility(View.VISIBLE);
            EffectPreviewActivity.getLeftButton(this.owner).setContentDescription(this.owner.getString(R.string.previous) + EffectPreviewActivity.getTitles(this.owner)[position - 1]);
        }
        if (position == EffectPreviewActivity.getLastIndex(this.owner)) {
            EffectPreviewActivity.getRightButton(this.owner).setVisibility(View.GONE);
        } else {
            EffectPreviewActivity.getRightButton(this.owner).setVisibility(View.VISIBLE);
            EffectPreviewActivity.getRightButton(this.owner).setContentDescription(this.owner.getString(R.string.next) + EffectPreviewActivity.getTitles(this.owner)[position + 1]);
        }
        ViewUtils.announce(this.owner, EffectPreviewActivity.getTitles(this.owner)[position]);
    }

    @Override // app.ui.ViewEventListener
    public void onDismissed() {
    }
}
