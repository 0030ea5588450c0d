/*
 * Builds a small group-avatar cluster inside a caller-supplied LinearLayout, arranging two, three,
 * four or more ListRowItem entries in fixed patterns. populate picks a layout method by list size.
 * Each layout method sets the shared sizer, converts it to a width/height pixel array with
 * toPixels, and creates frames or rows through applyLayout and avatars through createAvatar.
 * bindItem then fills each avatar from its item. Every pattern appends its views to container in a
 * fixed order, top part first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class AvatarGroupLayout {

	/**
	 * When true, every size chosen below takes its larger value (for example 60 instead of 40 for
	 * the two-item frame).
	 */
	private boolean compact;
	/**
	 * Size thresholds used by populate for dispatch and by the layout methods as loop bounds and
	 * indexes.
	 */
	private final int twoCount = 2;
	private final int threeCount = 3;
	private final int fourCount = 4;
	/**
	 * Spacing in dp, converted with dipToPx wherever it is applied as a margin.
	 */
	private int margin;
	/**
	 * Text size in dp, converted to sp with dpToSp for every label and for the count text.
	 */
	private int textSize;
	/**
	 * One mutable size holder shared by all layout steps: each setSize overwrites the previous
	 * value, so toPixels must be read right after the setSize meant for it.
	 */
	private DimensionPair sizer;
	private LinearLayout container;

	public AvatarGroupLayout(LinearLayout container, int margin, int textSize, boolean compact) {
		this.margin = margin;
		this.textSize = textSize;
		this.container = container;
		this.compact = compact;

		sizer = new DimensionPair();
	}

	/**
	 * Fills an avatar using the first case that applies. A count other than -1 is used as an icon
	 * resource. Otherwise a non-blank title sets the label and the item's drawable. Otherwise a
	 * non-null drawable is used alone. Otherwise the default avatar's count is used as the
	 * resource.
	 */
	private void bindItem(IconLabelLayout avatar, ListRowItem imageId) {
		if (imageId.getCount() != -1) {
			avatar.setIconResource(imageId.getCount());
		} else if (!AppUtils2.isBlank(imageId.getTitle())) {
			avatar.setLabelText(imageId.getTitle());
			avatar.setIconDrawable(imageId.getIcon());
		} else if (imageId.getIcon() != null) {
			avatar.setIconDrawable(imageId.getIcon());
		} else {
			avatar.setIconResource(AvatarFactory.defaultAvatar().getCount());
		}
	}

	/**
	 * Places the first item at the top-start of a square frame and the second inside a white badge
	 * frame at bottom-end. In non-compact mode the sizes are 40 for the frame, 28 for each avatar
	 * and 30 for the badge. The badge is 2 larger than the avatar it holds, so the white
	 * background forms a thin ring.
	 */
	private void layoutTwo(Context c, List<ListRowItem> list) {
		if (!compact) {
			sizer.setSize(40, 40);
		} else {
			sizer.setSize(60, 60);
		}
		int[] sizes = sizer.toPixels(c);
		// A FrameLayout gets FrameLayout params with NO_GRAVITY.
		FrameLayout parent = (FrameLayout) applyLayout(c, new FrameLayout(c), sizes, Gravity.NO_GRAVITY);
		if (!compact) {
			sizer.setSize(28, 28);
		} else {
			sizer.setSize(40, 40);
		}
		int[] avatarSize = sizer.toPixels(c);
		IconLabelLayout labelLayout = new IconLabelLayout(c);
		labelLayout.setLayoutParams(new FrameLayout.LayoutParams(avatarSize[0], avatarSize[1]));
		labelLayout.setFrameBackground(null);
		((AccessibleTextView) labelLayout.getLabel()).setTextSize(AccessibilityUtil.dpToSp(c, textSize));
		bindItem(labelLayout, list.get(0));
		((FrameLayout.LayoutParams) labelLayout.getLayoutParams()).gravity = Gravity.START | Gravity.TOP;
		if (labelLayout.getParent() != null) {
			((ViewGroup) labelLayout.getParent()).removeView(labelLayout);
		}
		parent.addView(labelLayout);
		if (!compact) {
			sizer.setSize(30, 30);
		} else {
			sizer.setSize(42, 42);
		}
		sizes = sizer.toPixels(c);
		// Because the badge is a FrameLayout, the END|BOTTOM gravity becomes its layout_gravity
		// inside the outer frame, placing it at the opposite corner from the first avatar.
		FrameLayout badge = (FrameLayout) applyLayout(c, new FrameLayout(c), sizes, Gravity.END | Gravity.BOTTOM);
		badge.setBackgroundResource(R.drawable.bg_white_background);
		labelLayout = new IconLabelLayout(c);
		labelLayout.setLayoutParams(new FrameLayout.LayoutParams(avatarSize[0], avatarSize[1]));
		((AccessibleTextView) labelLayout.getLabel()).setTextSize(AccessibilityUtil.dpToSp(c, textSize));
		labelLayout.setFrameBackground(null);
		((FrameLayout.LayoutParams) labelLayout.getLayoutParams()).gravity = Gravity.END | Gravity.BOTTOM;
		bindItem(labelLayout, list.get(1));
		if (labelLayout.getParent() != null) {
			((ViewGroup) labelLayout.getParent()).removeView(labelLayout);
		}
		// The second avatar goes into the badge, not the outer frame, so it is drawn over the
		// white background.
		badge.addView(labelLayout);
		parent.addView(badge);
		// The outer frame is added to container only after both children are attached.
		container.addView(parent);
	}

	/**
	 * Sets width and height from sizes[0] and sizes[1], and chooses the params type from the
	 * view's own class. For a LinearLayout the gravity is applied with setGravity, which aligns
	 * its children. For any other view the view is cast to FrameLayout and the gravity goes into
	 * its layout params, which positions the view inside its parent.
	 */
	private ViewGroup applyLayout(Context c, ViewGroup parent, int[] sizes, int gravity) {
		if (parent instanceof LinearLayout) {
			LinearLayout linear = (LinearLayout) parent;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizes[0], sizes[1]);
			linear.setLayoutParams(params);
			linear.setGravity(gravity);
		} else {
			FrameLayout frame = (FrameLayout) parent;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizes[0], sizes[1]);
			params.gravity = gravity;
			frame.setLayoutParams(params);
		}
		return parent;
	}

	/**
	 * Avatars get LinearLayout params, because they are added to the row LinearLayouts. layoutTwo
	 * replaces these params with FrameLayout ones.
	 */
	private IconLabelLayout createAvatar(Context c, int[] sizes) {
		IconLabelLayout avatar = new IconLabelLayout(c);
		avatar.setLayoutParams(new LinearLayout.LayoutParams(sizes[0], sizes[1]));
		avatar.setFrameBackground(null);
		((AccessibleTextView) avatar.getLabel()).setTextSize(AccessibilityUtil.dpToSp(c, textSize));
		return avatar;
	}

	/**
	 * Two avatars share a top row and the third sits centred in a second row of the same size.
	 * Non-compact rows are 40 by 19 with 19 by 19 avatars, and compact rows are 60 by 28 with 28
	 * by 28 avatars.
	 */
	private void layoutThree(Context c, List<ListRowItem> list) {
		int[] sizes = new int[0];
		if (!compact) {
			sizer.setSize(40, 19);
		} else {
			sizer.setSize(60, 28);
		}
		int[] layoutSizes = sizer.toPixels(c);
		LinearLayout parent = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER);
		((LinearLayout.LayoutParams) parent.getLayoutParams()).bottomMargin = (int) AccessibilityUtil.dipToPx(c, margin);
		// With three items, size - 1 is 2, so this covers indexes 0 and 1.
		for (int i = 0; i < list.size() - 1; i++) {
			if (!compact) {
				sizer.setSize(19, 19);
			} else {
				sizer.setSize(28, 28);
			}
			sizes = sizer.toPixels(c);
			IconLabelLayout avatar = createAvatar(c, sizes);
			((LinearLayout.LayoutParams) avatar.getLayoutParams()).weight = 1.0f;
			// The first avatar hugs the start edge and keeps a right margin as the gap. The second
			// hugs the end edge. Weight 1 splits the row width between them.
			if (i == 0) {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).rightMargin = (int) AccessibilityUtil.dipToPx(c, margin);
			} else {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			}
			bindItem(avatar, list.get(i));
			container.addView(avatar);
			if (avatar.getParent() != null) {
				((ViewGroup) avatar.getParent()).removeView(avatar);
			}
			parent.addView(avatar);
		}
		// Reuses the row size, aligning its content at the horizontal centre and the bottom.
		LinearLayout singleContainer = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		IconLabelLayout avatar = createAvatar(c, sizes);
		((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.CENTER;
		bindItem(avatar, list.get(2));
		if (avatar.getParent() != null) {
			((ViewGroup) avatar.getParent()).removeView(avatar);
		}
		singleContainer.addView(avatar);
		container.addView(parent);
		container.addView(singleContainer);
	}

	/**
	 * Arranges a 2×2 grid: indexes 0 and 1 form the top row and indexes 2 and 3 the bottom row.
	 * Rows and avatars use the same sizes as layoutThree.
	 */
	private void layoutFour(Context c, List<ListRowItem> list) {
		int[] sizes = new int[0];
		if (!compact) {
			sizer.setSize(40, 19);
		} else {
			sizer.setSize(60, 28);
		}
		int[] layoutSizes = sizer.toPixels(c);
		LinearLayout parent = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER);
		((LinearLayout.LayoutParams) parent.getLayoutParams()).bottomMargin = (int) AccessibilityUtil.dipToPx(c, margin);
		for (int i = 0; i < twoCount; i++) {
			if (!compact) {
				sizer.setSize(19, 19);
			} else {
				sizer.setSize(28, 28);
			}
			sizes = sizer.toPixels(c);
			IconLabelLayout avatar = createAvatar(c, sizes);
			((LinearLayout.LayoutParams) avatar.getLayoutParams()).weight = 1.0f;
			if (i == 0) {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).rightMargin = (int) AccessibilityUtil.dipToPx(c, margin);
			} else {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			}
			bindItem(avatar, list.get(i));
			if (avatar.getParent() != null) {
				((ViewGroup) avatar.getParent()).removeView(avatar);
			}
			parent.addView(avatar);
		}
		LinearLayout childContainer = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER);
		// The bottom-row avatars reuse sizes from the top-row loop. Index 2 (fourCount - 2) takes
		// the start position and margin, and index 3 takes the end position.
		for (int i = 2; i < list.size(); i++) {
			IconLabelLayout avatar = createAvatar(c, sizes);
			((LinearLayout.LayoutParams) avatar.getLayoutParams()).weight = 1.0f;
			if (i == fourCount - 2) {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).rightMargin = (int) AccessibilityUtil.dipToPx(c, margin);
			} else {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			}
			bindItem(avatar, list.get(i));
			if (avatar.getParent() != null) {
				((ViewGroup) avatar.getParent()).removeView(avatar);
			}
			childContainer.addView(avatar);
		}
		container.addView(parent);
		container.addView(childContainer);
	}

	/**
	 * For more than four items, shows items 0 and 1 on top, then item 2 and a grey count tile on
	 * the bottom row. Items from index 3 on are not drawn individually. Unlike the other layouts,
	 * the avatars here get no weight.
	 */
	private void layoutMany(Context c, List<ListRowItem> list) {
		FrameLayout countLayout;
		int[] sizes = new int[0];
		if (!compact) {
			sizer.setSize(40, 19);
		} else {
			sizer.setSize(60, 28);
		}
		int[] layoutSizes = sizer.toPixels(c);
		LinearLayout parent = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER);
		((LinearLayout.LayoutParams) parent.getLayoutParams()).bottomMargin = (int) AccessibilityUtil.dipToPx(c, margin);
		for (int i = 0; i < twoCount; i++) {
			if (!compact) {
				sizer.setSize(19, 19);
			} else {
				sizer.setSize(28, 28);
			}
			sizes = sizer.toPixels(c);
			IconLabelLayout avatar = createAvatar(c, sizes);
			if (i == 0) {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).rightMargin = (int) AccessibilityUtil.dipToPx(c, margin);
			} else {
				((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			}
			bindItem(avatar, list.get(i));
			if (avatar.getParent() != null) {
				((ViewGroup) avatar.getParent()).removeView(avatar);
			}
			parent.addView(avatar);
		}
		LinearLayout childContainer = (LinearLayout) applyLayout(c, new LinearLayout(c), layoutSizes, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		IconLabelLayout avatar = createAvatar(c, sizes);
		((LinearLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
		((LinearLayout.LayoutParams) avatar.getLayoutParams()).rightMargin = (int) AccessibilityUtil.dipToPx(c, margin);
		// threeCount - 1 is index 2, the third item.
		bindItem(avatar, list.get(threeCount - 1));
		if (avatar.getParent() != null) {
			((ViewGroup) avatar.getParent()).removeView(avatar);
		}
		childContainer.addView(avatar);
		// The count tile takes the avatar size from the top-row loop, so it matches the avatars
		// beside it.
		countLayout = (FrameLayout) applyLayout(c, new FrameLayout(c), sizes, Gravity.CENTER_VERTICAL);
		countLayout.setBackgroundResource(R.drawable.bg_grey_background);
		AccessibleTextView countText = new AccessibleTextView(c);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		countText.setLayoutParams(params);
		countText.setTextSize(AccessibilityUtil.dpToSp(c, textSize));
		// The bold typeface is loaded from an asset whose path comes from a string resource.
		countText.setTypeface(Typeface.createFromAsset(c.getAssets(), c.getResources().getString(R.string.pngt_bold)));
		countText.setTextColor(c.getResources().getColor(R.color.black_with_50opacity));
		// The remaining count excludes the three avatars shown; for example, 7 items show 4.
		countText.setText(String.format(c.getResources().getString(R.string.remaining_people_in_group), list.size() - threeCount));
		countLayout.addView(countText);
		childContainer.addView(countLayout);
		container.addView(parent);
		container.addView(childContainer);
	}

	/**
	 * Dispatches on list size. Lists of zero or one item add nothing. Nothing is removed from
	 * container first, so each call appends another group.
	 */
	public void populate(Context c, List<ListRowItem> list) {
		if (list.size() == twoCount) {
			layoutTwo(c, list);
		} else if (list.size() == threeCount) {
			layoutThree(c, list);
		} else if (list.size() == fourCount) {
			layoutFour(c, list);
		} else if (list.size() > fourCount) {
			layoutMany(c, list);
		}
	}
}
