/*
 * Draws a full-window overlay that highlights a target rectangle, shows title and detail text
 * through TextDrawer and a bottom-right button, and is added to and removed from an Activity's
 * decor view. setTargetStatic sets targetRect, and updateIfNeeded, reached through updateStatic,
 * recomputes text placement when the highlight geometry or style changed. dispatchDraw paints the
 * highlight into a cached bitmap and then onto the canvas. CardPrefs keeps a stored flag: once
 * dismiss saves it, attachToWindow hides the view instead of showing it and setButtonListener
 * stops changing the button. The EventListener2 is notified on show and dismiss.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.lang.ref.WeakReference;

public class ShowcaseView extends RelativeLayout implements View.OnTouchListener, ProgressDialogView {
	/**
	 * Reads and writes the stored flag that decides whether the overlay appears again;
	 * setFadeDuration also writes into it.
	 */
	private final CardPrefs display;
	private final TextDrawer textDrawer;
	private final Button showcaseButton;
	private final RectHolder rectHolder;
	private final LayoutPreDrawListener preDrawListener;
	private final BitmapPainter painter;
	/**
	 * Null until applyTarget runs; dispatchDraw reads its edges whenever a bitmap is cached, so a
	 * target must be set before a bitmap exists.
	 */
	private Rect targetRect;
	private boolean showing;
	private boolean fullOverlay;
	/**
	 * dispatchDraw and createBitmap check get() for null before use, and recycleBitmap recycles
	 * the bitmap explicitly.
	 */
	private WeakReference<Bitmap> bitmapCache;
	private long fadeInDuration;
	private long fadeOutDuration;
	private EventListener2 listener;
	/**
	 * Fallback that setListener(null) restores.
	 */
	private EventListener2 defaultListener = new ViewHideListener(this);
	private ViewGeometry target;
	/**
	 * Assigned by Color.parseColor in the static block; a string parseColor rejects throws
	 * IllegalArgumentException there and fails class initialisation.
	 */
	private static final int highlightColor;
	private Context context;
	private float scale = 1.0F;
	private boolean customButton = false;
	private boolean focusable = true;
	private boolean touchBlocked = false;
	/**
	 * Set by applyAttributes and setFullOverlay so that the next updateIfNeeded recomputes the
	 * text position even when the rectangle is unchanged.
	 */
	private boolean needsUpdate = false;
	private boolean skipDraw = false;
	private int screenWidth;
	private int screenHeight;
	private OnClickListener clickListener = new RefreshClickListener4(this);

	static {
		// decode the obfuscated colour string
		short base = (short) (RandomSource2.nextRandomInt() ^ 0x290a);
		int[] codes = new int["".length()];
		CharIterator chars = new CharIterator("");
		int index = 0;
		while (chars.hasNext()) {
			int code = chars.next();
			CharCodec codec = CharCodec.of(code);
			// Each character code is lowered by three times base plus its index before the colour
			// string is built.
			codes[index] = codec.encode(codec.decode(code) - (base + base + base + index));
			index++;
		}
		highlightColor = Color.parseColor(new String(codes, 0, index));
	}

	/**
	 * All construction ends here, and isCircle chooses ShowcaseCircle or ShowcasePainter as the
	 * highlight painter.
	 */
	private ShowcaseView(Context context, AttributeSet attrs, int defStyle, boolean isCircle) {
		super(context, attrs, defStyle);
		this.context = context;
		listener = defaultListener;
		ViewHelper viewHelper = new ViewHelper();
		rectHolder = new RectHolder();
		display = new CardPrefs(context);
		viewHelper.applyFitsSystemWindows(this);
		preDrawListener = new LayoutPreDrawListener(this, (ViewHideListener) null);
		// The pre-draw listener is kept in a field so that dismiss can remove it.
		this.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		this.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, (ViewHideListener) null));
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds12.SHOWCASE_VIEW_ATTRS, R.attr.showcaseViewStyle,
				R.style.ShowcaseView);
		// Both fades start at the platform's medium animation time.
		this.fadeInDuration = (long) this.getResources().getInteger(android.R.integer.config_mediumAnimTime);
		this.fadeOutDuration = (long) this.getResources().getInteger(android.R.integer.config_mediumAnimTime);
		this.showcaseButton = (Button) LayoutInflater.from(context).inflate(R.layout.showcase_button, (ViewGroup) null);
		if (isCircle) {
			this.painter = new ShowcaseCircle(this.getResources());
		} else {
			this.painter = new ShowcasePainter(this.getResources());
		}
		textDrawer = new TextDrawer(this.getResources(), this.rectHolder, this.getContext());
		// Must follow the creation of painter, textDrawer and showcaseButton, since
		// applyAttributes configures all three; it also recycles the TypedArray.
		this.applyAttributes(typedArray, false);
		this.initButton();
	}

	private ShowcaseView(Context context, boolean isCircle) {
		this(context, (AttributeSet) null, 0, isCircle);
	}

	public ShowcaseView(Context context, boolean isCircle, ViewHideListener viewHideListener) {
		this(context, isCircle);
	}

	public static void rebuildBitmap(ShowcaseView showcaseView) {
		showcaseView.createBitmap();
	}

	private void updateIfNeeded() {
		// copyFrom is evaluated before needsUpdate, so it runs on every pass whatever the flag
		// says.
		boolean needsRedraw = (this.rectHolder.copyFrom(this.targetRect, this.painter) || this.needsUpdate);
		if (needsRedraw) {
			this.textDrawer.calculateTextPosition(this.getMeasuredWidth(), this.getMeasuredHeight(), this, this.fullOverlay);
		}
		// Cleared whether or not the text was recalculated.
		this.needsUpdate = false;
	}

	public static void setClickListener(ShowcaseView view, OnClickListener listener) {
		view.setButtonListener(listener);
	}

	private static void attachToWindow(ShowcaseView showcaseView, Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		decorView.addView(showcaseView);
		// A flag saved by an earlier dismiss keeps the overlay attached but GONE.
		if (!showcaseView.isBlocked()) {
			showcaseView.show();
		} else {
			showcaseView.hideView();
		}

	}

	private void setFadeDurations(long fadeInDuration, long fadeOutDuration) {
		this.fadeInDuration = fadeInDuration;
		this.fadeOutDuration = fadeOutDuration;
	}

	private void initButton() {
		this.setOnTouchListener(this);
		// The button is added at most once, but the screen size below is read on every call.
		if (this.showcaseButton.getParent() == null) {
			int margin = (int) this.getResources().getDimension(R.dimen.button_margin);
			LayoutParams buttonParams = (LayoutParams) this.generateDefaultLayoutParams();
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.setMargins(margin, margin, margin, margin);
			this.showcaseButton.setLayoutParams(buttonParams);
			this.showcaseButton.setText(17039370);
			if (!this.customButton) {
				this.showcaseButton.setOnClickListener(this.clickListener);
			}

			this.addView(this.showcaseButton);
		}

		WindowManager windowManager = (WindowManager) context.getSystemService(
				NativeRequest.reveal("", (short) (ObfuscationHelper.key() ^ 0x7b87)));
		// The default display's size is stored for the full-width rectangle built in applyTarget.
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	public static void setListenerStatic(ShowcaseView showcaseView, EventListener2 listener) {
		showcaseView.setListener(listener);
	}

	private void applyTarget(ViewGeometry target) {
		this.target = target;
		targetRect = target.getVisibleRect();
		// For the view with id rootTranItem, the highlight keeps the target's top but spans the
		// full screen width down to the bottom. With a target top of 400 on a 1080x1920 screen,
		// the result is Rect(0, 400, 1080, 1920).
		if (target != ViewGeometry.DEFAULT && target.getView() != null && target.getView().getId() == R.id.rootTranItem) {
			targetRect = new Rect(0, targetRect.top, screenWidth, screenHeight);
		}
		this.invalidate();
	}

	public static CardPrefs getDisplay(ShowcaseView showcaseView) {
		return showcaseView.display;
	}

	/**
	 * When tint is true the caller's colour is used, otherwise the static highlightColor; either
	 * way it is a MULTIPLY filter on the button background.
	 */
	private void tintButton(int highlightColor, boolean tint) {
		if (tint) {
			this.showcaseButton.getBackground().setColorFilter(highlightColor, PorterDuff.Mode.MULTIPLY);
		} else {
			this.showcaseButton.getBackground().setColorFilter(ShowcaseView.highlightColor, PorterDuff.Mode.MULTIPLY);
		}

	}

	/**
	 * Recycles only a live bitmap that is not yet recycled, then drops the reference; System.gc is
	 * requested on every call.
	 */
	private void recycleBitmap() {
		if (this.bitmapCache != null && this.bitmapCache.get() != null
				&& !(this.bitmapCache.get()).isRecycled()) {
			(this.bitmapCache.get()).recycle();
			this.bitmapCache = null;
		}

		System.gc();
	}

	public static void updateStatic(ShowcaseView showcaseView) {
		showcaseView.updateIfNeeded();
	}

	public static void setTargetStatic(ShowcaseView showcaseView, ViewGeometry target) {
		showcaseView.applyTarget(target);
	}

	private boolean isBlocked() {
		return display.isFlagStored();
	}

	/**
	 * Any existing bitmap is recycled first. The new one takes the measured size, and
	 * Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the view
	 * must already be measured.
	 */
	private void createBitmap() {
		if (bitmapCache != null && bitmapCache.get() != null) {
			recycleBitmap();
		}
		bitmapCache = new WeakReference<Bitmap>(Bitmap.createBitmap(this.getMeasuredWidth(),
				this.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
	}

	private void setListener(EventListener2 listener) {
		if (listener != null) {
			this.listener = listener;
		} else {
			this.listener = this.defaultListener;
		}

	}

	public static void showInActivity(ShowcaseView showcaseView, Activity activity) {
		attachToWindow(showcaseView, activity);
	}

	/**
	 * Does nothing once the stored flag is set. A null listener restores the default click
	 * listener, and customButton becomes true even when the button is null.
	 */
	private void setButtonListener(OnClickListener listener) {
		if (this.display.isFlagStored()) {
			return;
		}

		if (this.showcaseButton != null) {
			if (listener != null) {
				this.showcaseButton.setOnClickListener(listener);
			} else {
				this.showcaseButton.setOnClickListener(this.clickListener);
			}
		}
		customButton = true;
	}

	/**
	 * Reads indices 0, 3, 4, 6, 7 and 8 of SHOWCASE_VIEW_ATTRS: background colour (default grey at
	 * alpha 128), button text, detail style, highlight tint, tint switch and title style.
	 */
	private void applyAttributes(TypedArray a, boolean newStyle) {
		int backgroundColor = a.getColor(0,
				Color.argb(128, 80, 80, 80));
		int highlightTint = a.getColor(6, highlightColor);
		String btnText = a.getString(3);
		if (TextUtils.isEmpty(btnText)) {
			btnText = this.getResources().getString(17039370);
		}
		boolean tintHighlight = a.getBoolean(7, true);
		int titleStyle = a.getResourceId(8,
				R.style.TextAppearance_ShowcaseView_Title);
		int detailStyle = a.getResourceId(4,
				R.style.TextAppearance_ShowcaseView_Detail);
		// Recycled once every value is read; the TypedArray must not be used after this.
		a.recycle();
		painter.setAlpha(highlightTint);
		painter.setPaintColor(backgroundColor);
		this.tintButton(highlightTint, tintHighlight);
		showcaseButton.setText(btnText);
		textDrawer.setTitleStyle(titleStyle);
		textDrawer.setDetailStyle(detailStyle);
		this.needsUpdate = true;
		// Only restyling through setProgress passes true; the constructor leaves invalidation to
		// the first layout.
		if (newStyle) {
			this.invalidate();
		}
	}

	private void hideView() {
		showing = false;
		this.setVisibility(View.GONE);
	}

	/**
	 * Compares the measured size with the cached bitmap and dereferences get() directly, so a
	 * cached bitmap is required.
	 */
	private boolean bitmapSizeChanged() {
		return this.getMeasuredWidth() != bitmapCache.get().getWidth()
				|| this.getMeasuredHeight() != bitmapCache.get().getHeight();
	}

	private void setScale(float scale) {
		this.scale = scale;
	}

	private void showView() {
		this.setVisibility(View.VISIBLE);
		this.setClickable(true);
	}

	public static void setFadeStatic(ShowcaseView showcaseView, long fadeDuration) {
		showcaseView.setFadeDuration(fadeDuration);
	}

	private void setFadeDuration(long fadeDuration) {
		display.setSessionId(fadeDuration);
	}

	/**
	 * Shared tail of dismiss: hides the view, clears showing and fires onEventStart.
	 */
	private void onHidden() {
		this.setVisibility(View.GONE);
		showing = false;
		listener.onEventStart(this);
	}

	/**
	 * The bitmap is released and the flag saved before onEventStop and onEventStart run, then the
	 * view leaves the decor view. context must be an Activity for the cast to succeed.
	 */
	@Override
	public void dismiss() {
		recycleBitmap();
		display.saveFlag();
		listener.onEventStop(this);
		onHidden();
		ViewGroup decorView =
				(ViewGroup) ((Activity) context).getWindow().getDecorView();
		decorView.removeView(this);
		this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
	}

	@Override
	public boolean isShowing() {
		return this.showing;
	}

	@Override
	public void setMessage(CharSequence text) {
		this.textDrawer.setContentText(text);
	}

	/**
	 * Shares touchBlocked with setBlocksTouches, so the last call wins.
	 */
	@Override
	public void setCancelable(boolean cancelable) {
		this.touchBlocked = cancelable;
	}

	/** Whether touches outside the showcased view are kept from the screen beneath. */
	public void setBlocksTouches(boolean blocksTouches) {
		this.touchBlocked = blocksTouches;
	}

	@Override
	public void setTitle(CharSequence text) {
		this.textDrawer.setContentTitle(text);
	}

	/**
	 * Applies the parameters to the button, not to this view.
	 */
	@Override
	public void setLayoutParams(LayoutParams params) {
		this.showcaseButton.setLayoutParams(params);
	}

	public View getTargetView() {
		if (target == null) {
			return null;
		}

		return target.getView();
	}

	public boolean isInteractive() {
		return true;
	}

	public void hideButton() {
		this.showcaseButton.setVisibility(View.GONE);
	}

	public void setButtonText(CharSequence text) {
		if (this.showcaseButton != null) {
			this.showcaseButton.setText(text);
		}

	}

	@Override
	public void setIndeterminate(boolean indeterminate) {
		this.focusable = indeterminate;
	}

	/**
	 * Forces the text to be repositioned on the next update and asks for a redraw.
	 */
	public void setFullOverlay(boolean fullOverlay) {
		this.fullOverlay = fullOverlay;
		this.needsUpdate = true;
		this.invalidate();
	}

	/**
	 * Until a bitmap is cached, nothing is drawn, not even the children or the text.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (bitmapCache != null && bitmapCache.get() != null) {
			painter.setBitmap(bitmapCache.get());

			// When drawing is not skipped, the target's edges are logged, the highlight is cropped
			// into the bitmap and the bitmap is drawn onto the canvas.
			if (!this.skipDraw) {
				String leftMessage = NativeRequest.restore("", (short) (ObfuscationHelper.key() ^ 0x62d5)) + targetRect.left;
				String tag = NativeRequest.decipher("", (short) (ObfuscationHelper.key() ^ 0x6a38));
				LogUtil.warning(tag, leftMessage);
				LogUtil.warning(tag,
						NativeRequest.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x424d)) + targetRect.top);
				LogUtil.warning(tag,
						NativeRequest.unwrap("", (short) (RandomSource.nextInt() ^ 0xffff8888)) + targetRect.right);
				StringBuilder builder = new StringBuilder();
				// decode the label for the bottom edge
				short base = (short) (RandomSource.nextInt() ^ 0xffffe9e4);
				short shift = (short) (RandomSource.nextInt() ^ 0xffff97c0);
				int[] codes = new int["".length()];
				CharIterator chars = new CharIterator("");
				int index = 0;
				while (chars.hasNext()) {
					int code = chars.next();
					CharCodec codec = CharCodec.of(code);
					// Each code is lowered by base plus its index, then by shift.
					codes[index] = codec.encode(codec.decode(code) - (base + index) - shift);
					index++;
				}
				LogUtil.warning(tag, builder.append(new String(codes, 0, index)).append(targetRect.bottom).toString());
				// The bitmap is painted before it is drawn, so the canvas receives this frame's
				// highlight.
				painter.drawCropped(bitmapCache.get(), targetRect);

				painter.drawTo(canvas, bitmapCache.get());

			}
			// Text and child views are drawn over the highlight.
			textDrawer.draw(canvas);
			super.dispatchDraw(canvas);
		}
	}

	/**
	 * Logs and dismisses if showing. It returns true in every case, so every touch reaching the
	 * overlay is consumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// decode the log tag and message
		short tagBase = (short) (RandomSource.nextInt() ^ 0xffff9547);
		short tagShift = (short) (RandomSource.nextInt() ^ 0xffffbb30);
		int[] tagCodes = new int["".length()];
		CharIterator tagChars = new CharIterator("");
		int tagIndex = 0;
		while (tagChars.hasNext()) {
			int code = tagChars.next();
			CharCodec codec = CharCodec.of(code);
			// Each code is raised by tagBase, its index and tagShift.
			tagCodes[tagIndex] = codec.encode(tagBase + tagIndex + codec.decode(code) + tagShift);
			tagIndex++;
		}
		String tag = new String(tagCodes, 0, tagIndex);
		short messageBase = (short) (RandomSource2.nextRandomInt() ^ 0x1123);
		short messageShift = (short) (RandomSource2.nextRandomInt() ^ 0x27f9);
		int[] messageCodes = new int["".length()];
		CharIterator messageChars = new CharIterator("");
		int messageIndex = 0;
		while (messageChars.hasNext()) {
			int code = messageChars.next();
			CharCodec codec = CharCodec.of(code);
			// Each code is lowered by messageBase plus its index, then raised by messageShift.
			messageCodes[messageIndex] = codec.encode(codec.decode(code) - (messageBase + messageIndex) + messageShift);
			messageIndex++;
		}
		LogUtil.warning(tag, new String(messageCodes, 0, messageIndex));
		if (this.showing) {
			this.dismiss();
		}
		return true;
	}

	/**
	 * showing is set before the listener runs, so isShowing is already true inside onEventFailure.
	 */
	@Override
	public void show() {
		this.showing = true;
		listener.onEventFailure(this);
		this.showView();
	}

	/**
	 * The argument is used as a style resource id; all attributes are applied again, followed by
	 * an invalidate.
	 */
	@Override
	public void setProgress(int style) {
		applyAttributes(getContext().obtainStyledAttributes(style, ResourceIds12.SHOWCASE_VIEW_ATTRS), true);
	}

	public void showButton() {
		this.showcaseButton.setVisibility(View.VISIBLE);
	}
}
