/*
 * Base screen that wraps each screen's layout in a shared toolbar layout, keeps the screen's
 * contexts and session settings, and turns navigation results into screen changes. onCreate
 * inflates the toolbar root and finds its content frame, and setContentView then puts the screen's
 * layout in that frame and makes the toolbar the action bar, so the overrides depend on onCreate
 * having run. broadcastResult hands a result to BaseLoginActivity (except owner status 2 while a
 * config flag is set) and then acts on its status: it tidies up on timeout, schedules IdleTimer,
 * or starts a carried Intent. The account-link steps read Boolean flags from the inherited params
 * map, and many of the short public methods just forward to one toolbar, dialog, progress or
 * navigation helper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cyterex.apps.pingit.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must call super.onCreate before setContentView, and setContentView before setTitle,
 * because the content frame and toolbar these use are only set in those methods.
 */
public class BaseActivity extends BaseLoginActivity implements UnlockHost {

	/**
	 * The screen's toolbar, found by R.id.toolbar in setContentView or handed to setCustomToolbar;
	 * setTitle uses it without a null check, so it must be set first.
	 */
	protected Toolbar toolbar;
	/**
	 * Log tag, computed once by the static block below when the class loads.
	 */
	protected static final String TAG;
	/**
	 * Application context: set in setupAppContext and restored in onResume if still null;
	 * attachScrollDivider inflates its divider with it.
	 */
	protected Context appContext;
	/**
	 * Both this and activityContext hold the screen itself after setupAppContext; the static
	 * getActivityContext and getContext both return this one.
	 */
	protected Context context;
	protected Context activityContext;
	/**
	 * Refreshed whenever a toolbar is installed (configureToolbar, setCustomToolbar) and in
	 * setupAppContext.
	 */
	protected ActionBar actionBar;

	static {
		// Each code point of the source is mapped to an offset by its CharTransform, moved down by
		// the key plus its position, and mapped back to a code point.
		short tagKey = (short) (KeySeed.value() ^ 0x2629);
		// Sized by the source's char count, which is an upper bound on its code points because a
		// code point takes one or two chars; tagCount records how many slots were filled.
		int[] tagCodes = new int["".length()];
		CodePointIterator tagIterator = new CodePointIterator("");
		int tagCount = 0;
		while (tagIterator.hasNext()) {
			int codePoint = tagIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			tagCodes[tagCount] = transform.fromOffset(transform.toOffset(codePoint) - (tagKey + tagCount));
			tagCount++;
		}
		TAG = new String(tagCodes, 0, tagCount);
	}

	/**
	 * Builds a params key the same way, then reads the Boolean stored under it. With no entry the
	 * cast yields null, and unboxing that throws NullPointerException.
	 */
	protected boolean isAccountLinked(){
		short key = (short) (ShiftSeed.value() ^ 0x897);
		int[] codes = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			// Here the offset is raised by three times the key plus the position.
			codes[count] = transform.fromOffset(key + key + key + count + transform.toOffset(codePoint));
			count++;
		}
		return (Boolean) params.get(new String(codes, 0, count));
	}

	/**
	 * Hides the registration status fragment if it is in the layout.
	 */
	protected void hideRegistrationStatus() {
		// Hidden only when the fragment was declared in this layout (isInLayout); a null lookup,
		// as in layouts without the status area, leaves nothing to do.
		ProgressBarFragment progressBar =
				(ProgressBarFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_registrationstatus);
		if(progressBar != null && progressBar.isInLayout()) {
			progressBar.getView().setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the toolbar when {@code visible} is true, shows it otherwise.
	 */
	public void setToolbarVisible(boolean visible){
		// The flag is inverted: true hides and false shows. The many one-line wrappers further
		// down pass their argument here unchanged, and a null toolbar is ignored either way.
		if(visible)
		{
			if(toolbar != null){
				toolbar.setVisibility(View.GONE);
			}
		}
		else
		{
			if(toolbar != null){
				toolbar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Called by screens that draw their own full-screen layout once it is set: hides the shared toolbar.
	 */
	protected void setScreenReady(boolean ready) {
		setToolbarVisible(ready);
	}

	/**
	 * The application, which builds the session when a screen finds none.
	 */
	protected MainApplication2 getAppController() {
		// The manifest's application class must be MainApplication2, or this cast throws
		// ClassCastException; getInitializer and getMainApplication return this same object.
		return (MainApplication2) getApplication();
	}

	protected MainApplication2 getInitializer() {
		return getAppController();
	}

	/**
	 * Updates the registration progress bar.
	 * @param progress - progress step, scaled by 100
	 */
	protected void updateRegistrationProgress(int progress) {
		// Same fragment lookup as hideRegistrationStatus; nothing happens when the fragment is
		// missing or was added in code.
		ProgressBarFragment progressBar =
				(ProgressBarFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_registrationstatus);
		if(progressBar != null && progressBar.isInLayout()) {
			// For example, step 3 is handed to the bar as 300.
			progressBar.setProgress(progress*100);
		}
	}


	/**
	 * Shows a non-cancelable message with an empty title, then at once hands the second built
	 * string to the ActionDispatcher2 bound to this screen, passing this screen and null.
	 */
	protected void linkAccount() {
		short messageKey = (short) (MaskSeed.value() ^ 0xffff9a4a);
		short messageShift = (short) (MaskSeed.value() ^ 0xffffcee0);
		int[] messageCodes = new int["".length()];
		CodePointIterator messageIterator = new CodePointIterator("");
		int messageCount = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			// Both the message key and the shift are added to each code point's offset, along with
			// its position.
			messageCodes[messageCount] = transform.fromOffset(messageKey + messageCount + transform.toOffset(codePoint) + messageShift);
			messageCount++;
		}
		showMessage("", new String(messageCodes, 0, messageCount), false);
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		short actionKey = (short) (MaskSeed.value() ^ 0xfffffd9a);
		short actionShift = (short) (MaskSeed.value() ^ 0xffff94de);
		int[] actionCodes = new int["".length()];
		CodePointIterator actionIterator = new CodePointIterator("");
		int actionCount = 0;
		while (actionIterator.hasNext()) {
			int codePoint = actionIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			actionCodes[actionCount] = transform.fromOffset(transform.toOffset(codePoint) - (actionKey + actionCount) + actionShift);
			actionCount++;
		}
		dispatcher.dispatch(new String(actionCodes, 0, actionCount),
						this, null);
	}

	/**
	 * Shows the confirmation dialog when the session timeout is above 90 and the stored
	 * flag is set, otherwise starts linking.
	 */
	protected void startLinkFlow(){
		// Only a timeout above 90 lets the stored flag send the user to the confirm dialog. For
		// example, 120 with the flag set shows it, while 90 or below, or a false flag, goes
		// straight to startLinking.
		if (sessionManager.getTimeout() > 90) {
			short key = (short) (MaskSeed.value() ^ 0xffffcfe7);
			int[] codes = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromOffset(key + key + count + transform.toOffset(codePoint));
				count++;
			}
			// As in isAccountLinked, a missing params entry makes this unboxing throw.
			if ((Boolean) params.get(new String(codes, 0, count))) {
				showConfirmDialog();
				return;
			}
		}
		startLinking();
	}

	/**
	 * Used to show confirmation dialog.
	 */
	protected void showConfirmDialog(){
		// Confirm runs linkAccount; cancel only dismisses, so nothing else happens on that path.
		DialogInterface.OnClickListener confirmListener =
		  (dialog, which) -> linkAccount();
		DialogInterface.OnClickListener cancelListener =
				(dialog, which) -> dialog.dismiss();
		short titleKey = (short) (MaskSeed.value() ^ 0xffffd444);
		short titleShift = (short) (MaskSeed.value() ^ 0xffff9264);
		int[] titleCodes = new int["".length()];
		CodePointIterator titleIterator = new CodePointIterator("");
		int titleCount = 0;
		while (titleIterator.hasNext()) {
			int codePoint = titleIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			titleCodes[titleCount] = transform.fromOffset(transform.toOffset(codePoint) - (titleKey + titleCount) - titleShift);
			titleCount++;
		}
		String dialogTitle = new String(titleCodes, 0, titleCount);
		// The message and the positive label come from StringDecryptor, each with two
		// ShiftSeed-derived keys.
		String dialogMessage = StringDecryptor.decodeKeyed("", (short) (ShiftSeed.value() ^ 0x188b), (short) (ShiftSeed.value() ^ 0x3779));
		String positiveText = StringDecryptor.decodeMixed("", (short) (ShiftSeed.value() ^ 0x700c), (short) (ShiftSeed.value() ^ 0x2faf));
		short negativeKey = (short) (KeySeed.value() ^ 0x7a0d);
		short negativeShift = (short) (KeySeed.value() ^ 0x3e37);
		int[] negativeCodes = new int["".length()];
		CodePointIterator negativeIterator = new CodePointIterator("");
		int negativeCount = 0;
		while (negativeIterator.hasNext()) {
			int codePoint = negativeIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			negativeCodes[negativeCount] = transform.fromOffset(negativeKey + negativeCount + transform.toOffset(codePoint) - negativeShift);
			negativeCount++;
		}
		showDialog(dialogTitle,
				dialogMessage,
				positiveText,
				new String(negativeCodes, 0, negativeCount), false,
				confirmListener, cancelListener);
	}

	protected void startLinking(){
		// The positive button of the link dialog is handled by a LinkDialogListener for this
		// screen; the negative button gets no listener.
		LinkDialogListener positiveListener = new LinkDialogListener(this);
		short titleKey = (short) (ShiftSeed.value() ^ 0x2857);
		int[] titleCodes = new int["".length()];
		CodePointIterator titleIterator = new CodePointIterator("");
		int titleCount = 0;
		while (titleIterator.hasNext()) {
			int codePoint = titleIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			titleCodes[titleCount] = transform.fromOffset(titleKey + titleKey + titleKey + titleCount + transform.toOffset(codePoint));
			titleCount++;
		}
		String dialogTitle = new String(titleCodes, 0, titleCount);
		short messageKey = (short) (ShiftSeed.value() ^ 0x2c63);
		int[] messageCodes = new int["".length()];
		CodePointIterator messageIterator = new CodePointIterator("");
		int messageCount = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			messageCodes[messageCount] = transform.fromOffset(transform.toOffset(codePoint) - (messageKey + messageKey + messageCount));
			messageCount++;
		}
		String dialogMessage = new String(messageCodes, 0, messageCount);
		short positiveKey = (short) (KeySeed.value() ^ 0x5a6a);
		int[] positiveCodes = new int["".length()];
		CodePointIterator positiveIterator = new CodePointIterator("");
		int positiveCount = 0;
		while (positiveIterator.hasNext()) {
			int codePoint = positiveIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			positiveCodes[positiveCount] = transform.fromOffset(positiveKey + positiveCount + transform.toOffset(codePoint));
			positiveCount++;
		}
		showDialog(dialogTitle,
					dialogMessage,
					new String(positiveCodes, 0, positiveCount),
					StringDecryptor.decode("", (short) (KeySeed.value() ^ 0x5c2b)), false,
					positiveListener, null);
	}

	public void openLinkHelp() {
		// The HELP result goes through this class's broadcastResult, so it meets the same config
		// check and status switch as any other result.
		broadcastResult(new TypedValue2(NavigationTarget.HELP,
								StringDecryptor.decodeDual("", (short) (MaskSeed.value() ^ 0xffffc381),
										(short) (MaskSeed.value() ^ 0xffffcb0e)), null));
	}

	/**
	 * Passes on only results with status 2 or 3.
	 */
	@Override
	protected void terminateIfNeeded(TypedValue2 result) {
		// Results with any other owner status stop here and never reach BaseLoginActivity's
		// handling.
		int status = result.getOwnerStatus();
		if(status == 2 || status == 3)
		{
			super.terminateIfNeeded(result);
		}
	}

	/**
	 * Moves the button closer to the bottom while the keyboard takes up part of the screen.
	 */
	protected void adjustLayoutForKeyboard(RelativeLayout relativeLayout, ProgressButton button) {

        // The dp values become pixels for this screen's density and are truncated: at density 2.0
        // they give 8, 32 and 80 px.
        final int BUTTON_MARGIN_LOW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4.0F, getResources().getDisplayMetrics());
		final int BUTTON_MARGIN_HIGH =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						16.0F, getResources().getDisplayMetrics());
		final int BUTTON_MARGIN_SIDES =
				(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						40.0F, getResources().getDisplayMetrics());

		// The listener stays registered and reruns on every layout pass; each call of this method
		// or its aliases adds one more listener.
		relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect r = new Rect();
			relativeLayout.getWindowVisibleDisplayFrame(r);
			int screenHeight = relativeLayout.getRootView().getHeight();

			// Whatever lies below the visible frame counts as keyboard. With a 2000 px root and a
			// visible bottom of 1200, the 800 px exceeds the 300 px threshold (15%) and the low
			// margin is used; a bottom of 1900 leaves 100 px, so the high margin is used.
			int keypadHeight = screenHeight - r.bottom;

			if (keypadHeight > screenHeight * 0.15) {
				// The button must sit directly in a RelativeLayout, or this cast throws
				// ClassCastException.
				RelativeLayout.LayoutParams params =
						(RelativeLayout.LayoutParams) button.getLayoutParams();
				params.setMargins(BUTTON_MARGIN_SIDES, 0,
						BUTTON_MARGIN_SIDES, BUTTON_MARGIN_LOW);
				button.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params =
						(RelativeLayout.LayoutParams) button.getLayoutParams();
				params.setMargins(BUTTON_MARGIN_SIDES, 0,
						BUTTON_MARGIN_SIDES, BUTTON_MARGIN_HIGH);
				button.setLayoutParams(params);
			}
		});
	}

	/**
	 * Updates the state of the dotted progress fragment.
	 */
	protected void updateRegistrationStatus(IntPair progress) {
		// Same fragment slot as the other progress methods, but cast to DottedProgressFragment, so
		// this only suits layouts that declare that type there.
		DottedProgressFragment progressBar =
				(DottedProgressFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_registrationstatus);
		if(progressBar != null && progressBar.isInLayout()) {
			progressBar.setProgressState(progress);
		}
	}

	protected void showPrompt(IntPair progress) {
		updateRegistrationStatus(progress);
	}

    /**
     * Animates the progress bar between two points.
     * @param startPoint - start point, scaled by 100
     * @param endPoint - end point, scaled by 100
     */
    protected void updateRegistrationPosition(int startPoint, int endPoint) {
        ProgressBarFragment progressBar =
                (ProgressBarFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_registrationstatus);
        if(progressBar != null && progressBar.isInLayout()) {
            // For example, 2 and 3 animate the bar from 200 to 300.
            progressBar.setProgressAnimated(startPoint*100, endPoint*100);
        }
    }

	/**
	 * Used to Hide Keyboard.
	 */
	protected void hideKeyboard3() {
		short key = (short) (KeySeed.value() ^ 0x7784);
		int[] codes = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromOffset(transform.toOffset(codePoint) - (key + key + key + count));
			count++;
		}
		InputMethodManager inputManager = (InputMethodManager)
				getSystemService(new String(codes, 0, count));
		// The keyboard is hidden from the focused view's window only when some view has focus;
		// with none, nothing is called.
		if(getWindow().getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(
					getWindow().getCurrentFocus().getWindowToken(), 0);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, so an open keyboard is hidden whenever another screen or app comes
		// over this one.
		hideKeyboard3();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs the concrete screen class's simple name on each resume.
		final String activityName = this.getClass().getSimpleName();
		LogUtil.verbose(StringDecryptor.decodeDual("", (short) (KeySeed.value() ^ 0x6b4a),
				(short) (KeySeed.value() ^ 0x7596)), activityName);
		if(appContext == null){
			appContext = getApplicationContext();
		}
		// Clears whatever IdleTimer has pending, such as the timer broadcastResult schedules for
		// owner status 2, each time a screen comes to the front.
		IdleTimer.cancelPending();
	}

	protected void navigateTo(String targetActivity) {
		broadcastResult(new TypedValue2(NavigationTarget.PAGE, targetActivity, null));
	}

	protected void navigateTo(TypedValue2 result) {
		broadcastResult(result);
	}

	@Override
	public void broadcastResult(TypedValue2 result){
		// With the config flag off, every result goes to BaseLoginActivity. With it on, only
		// results of owner status 2 are held back from it, and they start IdleTimer instead (case
		// 2).
		String configKey = StringDecryptor.decode("", (short) (KeySeed.value() ^ 0x62a0));
		boolean isValid = ConfigLookup.matchesConfigFlag(configKey);
		if(!isValid){
			super.broadcastResult(result);
		}else if(result.getOwnerStatus() != 2){
			super.broadcastResult(result);
		}
		boolean ccDirect;
		// This switch runs after the superclass call for every result; statuses other than 1, 2
		// and 6 need nothing more here.
		switch(result.getOwnerStatus()) {

			case 1:
				// The session timed out: the timeout screen is on its way, the screen tidies up.
				onTimeout();
				break;
			case 2:
				// Same flag as above: with it off, status 2 was passed on and no timer is
				// scheduled.
				if(ConfigLookup.matchesConfigFlag(configKey)){
					IdleTimer.getInstance(this);
					IdleTimer.schedulePending();
				}
				break;
			case 6:
				// Owner status 6 must carry an Intent as its value; a null or other value fails
				// here or at putExtra.
				Intent intent = (Intent) result.getValue();
				// True only when the result's name is non-blank and equals the built string; a
				// blank name gives false without calling equals.
				ccDirect = !AppUtils2.isBlank(result.getName()) &&
						result.getName().equals(StringDecryptor.decodeSingle("",
								(short) (CipherSeed.value() ^ 0xfffff02a)));
				short extraKey = (short) (KeySeed.value() ^ 0x6f10);
				short extraShift = (short) (KeySeed.value() ^ 0x500);
				int[] extraCodes = new int["".length()];
				CodePointIterator extraIterator = new CodePointIterator("");
				int extraCount = 0;
				while (extraIterator.hasNext()) {
					int codePoint = extraIterator.next();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					extraCodes[extraCount] = transform.fromOffset(transform.toOffset(codePoint) - (extraKey + extraCount) - extraShift);
					extraCount++;
				}
				// Both the flag and the name itself ride on the Intent before it starts; finish
				// then takes this screen off the back stack.
				intent.putExtra(new String(extraCodes, 0, extraCount), ccDirect);
				String redirectTo = result.getName();
				intent.putExtra(StringDecryptor.decodeKeyed("", (short) (KeySeed.value() ^ 0xa49),
						(short) (KeySeed.value() ^ 0x6708)), redirectTo);
				startActivity(intent);
				finish();
				break;
		}

	}

	/**
	 * Adds a hidden divider to the scroll view's parent and shows it only while the view is
	 * scrolled away from the top. A parent other than the three layouts handled gets no divider,
	 * though the scroll listener is still added.
	 */
	protected void attachScrollDivider(ScrollView scrollView) {
		LayoutInflater inflater = LayoutInflater.from(appContext);
		// Inflated with no parent, so the XML root's layout_ attributes are ignored and addView
		// gives the divider the parent's default layout params.
		View dividerView = inflater.inflate(R.layout.scroll_divider, null);
		dividerView.setId(R.id.scrollDivider);
		ViewGroup parent = (ViewGroup) scrollView.getParent();
		dividerView.setVisibility(View.GONE);
		if(parent instanceof ConstraintLayout)
		{
			// Added last so it draws above its siblings, then pinned to the parent's top together
			// with the scroll view.
			parent.addView(dividerView, parent.getChildCount());
			ConstraintSet set = new ConstraintSet();
			ConstraintLayout layout= (ConstraintLayout) parent;
			set.clone(layout);
			set.connect(dividerView.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);
			set.connect(scrollView.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);

			set.constrainHeight(parent.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
			set.applyTo(layout);
			parent.invalidate();

		}
		else if(parent instanceof RelativeLayout)
		{
			parent.addView(dividerView);

			// A 56 dp top margin, e.g. 168 px at density 3.0. The params were generated by
			// RelativeLayout's addView, so the cast below holds.
			int inPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
			params.setMargins(0,inPixel, 0,0);

		}
		else if(parent instanceof LinearLayout)
		{
			// Insert the divider just before the scroll view.
			int childCount = parent.indexOfChild(scrollView);
			// Worked through: a scroll view at index 3 puts the divider in at index 2, and one at
			// index 0 puts it at 0.
			int index = 0;
			if(childCount!=0)
				index=childCount-1;
			parent.addView(dividerView,index);

		}

		scrollView.getViewTreeObserver().addOnScrollChangedListener( ()-> {
			// Hidden at scroll 0 and shown from the first pixel of scrolling.
			if (scrollView.getScrollY() < 1) {
				dividerView.setVisibility(View.GONE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared root is inflated with no parent; setContentView later adds the screen's
		// layout into its activity_content frame.
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_toolbar, null);
		rootLayout = layout;
		contentFrame =  layout.findViewById(R.id.activity_content);

		// Must run here: it sets sessionManager, tracker and the contexts that startLinkFlow and
		// attachScrollDivider use.
		setupAppContext();
		if(getSupportActionBar() != null) {
			getSupportActionBar().setElevation(0);
		}
	}

	/**
	 * Root built in onCreate; every setContentView call installs it as the real content view.
	 */
	private LinearLayout rootLayout;
	/**
	 * Frame inside rootLayout that receives each screen's own layout.
	 */
	private FrameLayout contentFrame;

	protected void setCustomToolbar(View view) {
		// True hides the toolbar currently shown before the given view replaces it as the action
		// bar.
		this.setToolbarVisible(true);
		// The view must be a Toolbar, or this cast throws ClassCastException.
		this.setSupportActionBar(toolbar = (Toolbar) view);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
		}
	}

	public void setUnlinkedMode(boolean value) {
		Boolean flag = value;
		short key = (short) (MaskSeed.value() ^ 0xffffea4b);
		int[] codes = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromOffset(transform.toOffset(codePoint) - (key + key + key + count));
			count++;
		}
		// The flag is boxed and stored in params under the key built above; isAccountLinked and
		// the menu code read Boolean entries from that same map.
		params.put(new String(codes, 0, count), flag);
	}

    /***
     * Create the menu we will see on the action bar, assuming there is one.
     *
     * @param menu - the menu.
     * @return - true, always.
     */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.link_acct_menu, menu);
		// The logout item is retitled only when the Boolean stored under this key is false; as
		// elsewhere, a missing entry makes the unboxing throw.
		if(!(Boolean)params.get(StringDecryptor.decodeShort("", (short) (KeySeed.value() ^ 0x6d83)))) {
			MenuItem logoutItem = menu.findItem(R.id.menuLogout);
			short key = (short) (MaskSeed.value() ^ 0xfffffa34);
			int[] codes = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromOffset(key + count + transform.toOffset(codePoint));
				count++;
			}
			logoutItem.setTitle(new String(codes, 0, count));
		}
		return true;
	}

	/**
     * Handle when the user chooses a menu item.
     *
     * @param item - the selected item.
     * @return - true, if handled, otherwise the result of the superclass.
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menuLogout:
				// Same choice as startLinkFlow but without its timeout check: a true flag asks for
				// confirmation, and false starts linking directly.
				if((Boolean) params.get(StringDecryptor.decodeMixed("", (short) (KeySeed.value() ^ 0x5c92),
						(short) (KeySeed.value() ^ 0x27fb)))) {
					showConfirmDialog();
				} else {
					startLinking();
				}
				return true;
			case R.id.menuHelp:
				openDetailScreen(ConfigStore5.getInstance().getConfigValue(), true);
				return true;
			case R.id.menuAbout:
				// FLAG_ACTIVITY_CLEAR_TOP: if an About screen is already in the task, the screens
				// above it are closed instead of a second one being stacked.
				startActivity(new Intent(this, AboutPingitActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				return true;
			case R.id.menuFaq:
				Intent intent = new Intent(this, HelpActivity2.class);
				startActivity(intent);
				return true;
			case android.R.id.home:
				// The toolbar's up arrow behaves exactly like the back key.
				onBackPressed();
				return true;
		}
		// Items not listed here fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}

	private void setupAppContext(){
		// The cast again assumes MainApplication2; the tracker comes from it.
		viewState = (MainApplication2) getApplication();
		tracker = viewState.getTracker();
		context = this;
		activityContext = this;
		if(appContext == null){
			short logKey = (short) (CipherSeed.value() ^ 0xffffc213);
			int[] logCodes = new int["".length()];
			CodePointIterator logIterator = new CodePointIterator("");
			int logCount = 0;
			while (logIterator.hasNext()) {
				int codePoint = logIterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				logCodes[logCount] = transform.fromOffset(logKey + logKey + logCount + transform.toOffset(codePoint));
				logCount++;
			}
			LogUtil.verbose(new String(logCodes, 0, logCount),
					StringDecryptor.decodePair("", (short) (MaskSeed.value() ^ 0xffffbbad),
							(short) (MaskSeed.value() ^ 0xffffb9a9)));
			appContext = getApplicationContext();
		}
		// startLinkFlow reads the timeout from this, so it must be set before any link step runs.
		sessionManager = SessionConfig3.getInstance();
		// Any exception while reaching the action bar is reported and swallowed, so screen set-up
		// goes on.
		try {
			actionBar = getSupportActionBar();
			if(actionBar != null) {
				actionBar.setElevation(0);
			}
		} catch (Exception e) {
			LogUtil.reportException(e);
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Each call inflates another layout into the same frame without removing the one before;
		// the root is then installed as the content view.
		getLayoutInflater().inflate(layoutResID, this.contentFrame, true);
		super.setContentView(this.rootLayout);
		// Looked up after the root is installed; if the root has no R.id.toolbar, configureToolbar
		// gets null.
		toolbar = findViewById(R.id.toolbar);
		configureToolbar();
	}

	@Override
	public void setContentView(View view)
	{
		// As in the int overload, the view is appended to the frame rather than replacing its
		// contents.
		contentFrame.addView(view);
		super.setContentView(this.rootLayout);
		toolbar = findViewById(R.id.toolbar);
		configureToolbar();
	}

	@Override
	public void setTitle(int titleId)
	{
		super.setTitle(titleId);
		// The toolbar must already be set by setContentView or setCustomToolbar.
		toolbar.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);
		toolbar.setTitle(title);
	}

	private void configureToolbar(){
		// Makes the toolbar the action bar, showing its title with an up arrow and no logo;
		// onOptionsItemSelected maps that arrow to back.
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
		}
	}

	protected void sendDelayedAccessibilityEvent(View v) {
		// Each call creates a new single-thread scheduler; the focus event is sent from its thread
		// 250 ms later, once the screen has had time to settle.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(() -> v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED), 250L, TimeUnit.MILLISECONDS);
	}

	/** This screen, for listeners that reach it through its base type. */
	public final BaseActivity activity = this;

	// Listeners reach a screen's contexts through these.

	public static Context getAppContext(BaseActivity activity) {
		// Returns the field as it stands, which is null if setupAppContext has not run.
		return activity.appContext;
	}

	public static Context getActivityContext(BaseActivity activity) {
		// Returns context, which setupAppContext sets to the screen itself; activityContext holds
		// the same object.
		return activity.context;
	}

	public static Context getContext(BaseActivity activity) {
		return activity.context;
	}

	public MainApplication2 getMainApplication() {
		return getAppController();
	}

	public java.util.HashMap<Object, Object> getCacheMap() {
		// Both getters hand out the live params map, so writes through them change what the link
		// flags read.
		return params;
	}

	public java.util.HashMap<Object, Object> getCache() {
		return params;
	}

	public void navigate(TypedValue2 result) {
		broadcastResult(result);
	}

	/** Leaves the flow for the login screen. */
	public void cancelFlow() {
		openLoginScreen();
	}

	/** The flow ended well: hands the result back to the caller and closes. */
	public void completeFlow() {
		// RESULT_OK is set before finish so that the calling screen's activity result receives it.
		setResult(RESULT_OK);
		finish();
	}

	public void finishFlow() {
		finish();
	}

	public void dismissActivity() {
		finish();
	}

	public void showError(String message) {
		showMessageDialog("", message, false, null);
	}

	// Progress: every name shows or closes the screen's one progress dialog.

	public void showProgress() {
		// Every show name in this group opens the inherited empty progress dialog. The hide names
		// close it with closeDialog, except dismissLoadingDialog, which uses dismissDialog.
		showEmptyProgress();
	}

	public void showLoading() {
		showEmptyProgress();
	}

	public void showProgressDialog() {
		showEmptyProgress();
	}

	public void showWaitingDialog() {
		showEmptyProgress();
	}

	/** Called just before a request goes to the server. */
	public void onRequestStart() {
		showEmptyProgress();
	}

	public void showLoading(String title, String message, boolean isCancelable) {
		showProgressDialog(title, message, isCancelable);
	}

	public void showLoadingDialog(String title, String message, boolean isCancelable) {
		showProgressDialog(title, message, isCancelable);
	}

	public void showDialog(String title, String message, boolean isCancelable) {
		showProgressDialog(title, message, isCancelable);
	}

	public void setLoading(boolean loading) {
		// True opens the progress dialog, and false closes it.
		if (loading) {
			showEmptyProgress();
		} else {
			closeDialog();
		}
	}

	public void onLoading() {
		// Closes the progress dialog that refresh or onRequestStart opened.
		closeDialog();
	}

	public void dismissProgress() {
		closeDialog();
	}

	public void hideProgress() {
		closeDialog();
	}

	public void hideLoading() {
		closeDialog();
	}

	public void dismissLoading() {
		closeDialog();
	}

	public void hideProgressDialog() {
		closeDialog();
	}

	public void dismissProgressDialog() {
		closeDialog();
	}

	public void dismissLoadingDialog() {
		dismissDialog();
	}

	// Message dialogs with one button (OK unless a label is given).

	public void showAlertDialog(String title, String message, boolean isCancelable) {
		showMessageDialog(title, message, isCancelable, null);
	}

	public void showAlertDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(title, message, isCancelable, clickListener);
	}

	public void showAlertDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		// The button label comes first here; the forms without it leave the label to
		// showMessageDialog's default.
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showAlert(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showInfoDialog(String title, String message, boolean isCancelable) {
		showMessageDialog(title, message, isCancelable, null);
	}

	public void showInfoDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(title, message, isCancelable, clickListener);
	}

	public void showInfoDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showInfoDialog(String positiveBtnLabel, View view, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showAlertWithView(positiveBtnLabel, view, isCancelable, clickListener);
	}

	public void showMessage(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(title, message, isCancelable, clickListener);
	}

	public void showMessageDialog(String title, String message, boolean isCancelable) {
		showMessageDialog(title, message, isCancelable, null);
	}

	public void showMessageDialog(int titleId, int messageId) {
		showMessageDialog(getString(titleId), getString(messageId), false, null);
	}

	// Two-button dialogs.

	public void showAlertDialog(String positiveBtnLabel, String negativeBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
		showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
	}

	public void showAlert(String positiveBtnLabel, String negativeBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
		showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
	}

	/** The two-button dialog for listeners of the dialog itself (DialogActivity's takes view listeners). */
	public void showTwoButtonDialog(String positiveBtnLabel, String negativeBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
		showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
	}

	/** Like showAlert with two buttons, but the negative label and listener come first. */
	public void showActionAlert(String negativeBtnLabel, String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener negativeBtnClickListener, DialogInterface.OnClickListener positiveBtnClickListener) {
		// Arguments arrive negative-first and are swapped into showConfirmDialog's positive-first
		// order.
		showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
	}

	public void showConfirmDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
		// This OK/cancel form goes to showCancelDialog, a different helper from the labelled
		// two-button showConfirmDialog above.
		showCancelDialog(title, message, isCancelable, okClickListener, cancelClickListener);
	}

	public void showConfirmDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener okClickListener) {
		showCancelDialog(title, message, isCancelable, okClickListener, null);
	}

	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
		// Not cancelable when no flag is given.
		showCancelDialog(title, message, false, okClickListener, cancelClickListener);
	}

	// The short overlay with an icon that closes itself and then calls back.

	public void showIconDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage, Callback3 callback) {
		// All six overlay names forward to showOverlayComplete; showStatusDialog without a
		// callback passes null.
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, callback);
	}

	public void showInfoDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage, Callback3 callback) {
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, callback);
	}

	public void showMessageDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage, Callback3 callback) {
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, callback);
	}

	public void showStatusDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage, Callback3 callback) {
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, callback);
	}

	public void showStatusDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage) {
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, null);
	}

	public void showResultDialog(Activity activity, String title, String message, boolean isCancelable, int iconId, boolean showMessage, Callback3 callback) {
		showOverlayComplete(activity, title, message, isCancelable, iconId, showMessage, callback);
	}

	// Toolbar: the screens name one set-up under several names.

	public void setupToolbar(View view) {
		// Each of these names installs the given view as the toolbar through setCustomToolbar.
		setCustomToolbar(view);
	}

	public void setToolbar(View view) {
		setCustomToolbar(view);
	}

	public void initToolbar(View view) {
		setCustomToolbar(view);
	}

	public void setUpToolbar(View view) {
		setCustomToolbar(view);
	}

	public void attachToolbar(View view) {
		setCustomToolbar(view);
	}

	public void fillSessionMap(View view) {
		setCustomToolbar(view);
	}

	/** Sets up the shared toolbar of this screen's layout. */
	public void initToolbar() {
		// Installs the toolbar found by setContentView as the action bar again.
		configureToolbar();
	}

	// Screens that draw their own toolbar call one of these with true once their layout is set:
	// the shared toolbar is hidden (see setToolbarVisible).

	public void setBackEnabled(boolean hideSharedToolbar) {
		// Like every boolean toolbar wrapper below, true hides the shared toolbar and false shows
		// it.
		setToolbarVisible(hideSharedToolbar);
	}

	public void setupToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void initToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setUpToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setupActionBar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setToolbarEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void enableToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHomeButtonEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHomeEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void enableHomeButton(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void enableBackNavigation(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setBackNavigationEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void initActivity(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void applyBaseSetup(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setUpNavigationEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setupToolbarStyle(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void enableHomeUp(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setBackButtonEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setSupportActionBarEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void enableNavigation(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setupActivity(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setupWindow(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void configureScreen(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void applyToolbarState(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHomeUpEnabled(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHelpScreenMode(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setToolbarShown(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHomeIndicator(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	// Another app was opened from this screen: the guard watches whether the user leaves
	// for an app other than that one, and ends the session if so.

	private boolean interrupted = false;

	public void onExternalIntentStarted() {
		// Starts ActivityGuard for this screen with its own delay; each launch name below ends up
		// here.
		ActivityGuard.getInstance(this).startWithDelay(ActivityGuard.delayMs);
	}

	public void onExternalActivityLaunched() {
		onExternalIntentStarted();
	}

	public void onIntentLaunched() {
		onExternalIntentStarted();
	}

	public void afterIntentLaunched() {
		onExternalIntentStarted();
	}

	public void onShareStarted() {
		onExternalIntentStarted();
	}

	public void onExternalAppLaunched() {
		onExternalIntentStarted();
	}

	public void onExternalLinkOpened() {
		onExternalIntentStarted();
	}

	public void onExternalActivityStarted() {
		onExternalIntentStarted();
	}

	public void afterExternalLaunch() {
		onExternalIntentStarted();
	}

	public void setInterrupted(boolean interrupted) {
		// In this class, only this setter and isInterrupted touch the flag.
		this.interrupted = interrupted;
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	/** The user went to an app other than the one this screen opened: the session ends. */
	public void handleInterruption() {
		// The BACKGROUND result carries the inherited screenName and goes through broadcastResult
		// like other results.
		broadcastResult(new TypedValue2(NavigationTarget.BACKGROUND, screenName, null));
	}

	public void dismissKeyboard() {
		// Both names use hideKeyboard3, which does nothing when no view has focus.
		hideKeyboard3();
	}

	protected void hideKeyboard() {
		hideKeyboard3();
	}

	// Screens close the keyboard of the field the user just left.
	public static void hideKeyboard(BaseActivity activity, View view) {
		// Hides the keyboard of the given view through KeyboardWatcher, not through this screen's
		// current focus.
		KeyboardWatcher.hideKeyboard(view);
	}

	/** Hosts call this right before a fragment sends a request; the answer ends with onLoading(). */
	public void refresh() {
		showEmptyProgress();
	}

	/** ReloadTask runs this when the delay set before an external app launch has passed. */
	public void reload() {
		// recreate builds the screen anew, so onCreate runs again.
		recreate();
	}

	/** Fragments hand a back press to their host under this name (InvoiceTabFragment). */
	public void gir() {
		onBackPressed();
	}

	protected void navigateUp() {
		// Goes through onBackPressed, so a screen's own override runs; goBack below bypasses it.
		onBackPressed();
	}

	protected void navigateBack() {
		onBackPressed();
	}

	// Screens call this from their own onBackPressed, so it takes the plain back step.
	protected void goBack() {
		super.onBackPressed();
	}

	protected void onExit() {
		// Same bypass as goBack.
		super.onBackPressed();
	}

	protected void onBackRequested() {
		super.onBackPressed();
	}

	// Scroll views that show the divider under the toolbar once scrolled.

	protected void setupScrollView(ScrollView scrollView) {
		// Each alias adds one divider and one scroll listener per call, so a scroll view should be
		// registered only once.
		attachScrollDivider(scrollView);
	}

	protected void setScrollView(ScrollView scrollView) {
		attachScrollDivider(scrollView);
	}

	protected void attachScrollView(ScrollView scrollView) {
		attachScrollDivider(scrollView);
	}

	protected void registerScrollView(ScrollView scrollView) {
		attachScrollDivider(scrollView);
	}

	/** Keeps the window out of screenshots while {@code secure} is true. */
	public void setSecureWindow(boolean secure) {
		if (secure) {
			// Set through the inherited applySecureFlag; false clears FLAG_SECURE directly.
			applySecureFlag();
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	public void showChoiceDialog(String positiveBtnLabel, String negativeBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
		showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
	}

	public void showChoiceDialog(String positiveBtnLabel, String negativeBtnLabel, String neutralLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener, DialogInterface.OnClickListener neutralBtnClickListener) {
		// Adds a neutral button, passed through to showThreeButtonDialog.
		showThreeButtonDialog(positiveBtnLabel, negativeBtnLabel, neutralLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener, neutralBtnClickListener);
	}

	public void showErrorDialog(String title, String message, DialogInterface.OnClickListener clickListener) {
		// Not cancelable unless the form with the flag is used.
		showErrorDialog(title, message, false, clickListener);
	}

	public void showErrorDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(title, message, isCancelable, clickListener);
	}

	/** A server error for the screen: shown as BaseLoginActivity.showAlert shows it. */
	public void showErrorDialog(boolean forLogin, String cancelKey, String message) {
		showAlert(forLogin, cancelKey, message);
	}

	public void displayError(String message, boolean isCancelable) {
		showMessageDialog("", message, isCancelable, null);
	}

	// The screen side of the presenters' view contract, as BaseFragment has it for fragments.

	public void onComplete2() {
		completeFlow();
	}

	public void onSubscribe(TypedValue2 result) {
		// The result goes through broadcastResult.
		navigate(result);
	}

	public void onCancel() {
		// Leaves for the login screen through openLoginScreen.
		cancelFlow();
	}

	public void onFailure(String message) {
		showError(message);
	}

	public void clearDialog() {
		dismissDialog();
	}

	public void dismissSpinnerDialog() {
		dismissDialog();
	}

	/** A button of the screen's dialog was pressed: the dialog closes. */
	public void hideDialog() {
		dismissDialog();
	}

	public void dismissCurrentDialog() {
		dismissDialog();
	}

	public void dismissProcessingDialog() {
		dismissDialog();
	}

	public void showProcessingDialog(String title, String message, boolean isCancelable) {
		showProgressDialog(title, message, isCancelable);
	}

	public void closeFlow() {
		finish();
	}

	protected void openActivity(String targetActivity) {
		navigateTo(targetActivity);
	}

	/** Moves the accessibility focus (TalkBack) to the view once the screen has settled. */
	protected void requestAccessibilityFocus(View view) {
		sendDelayedAccessibilityEvent(view);
	}

	public void configureToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void setHasToolbar(boolean hideSharedToolbar) {
		setToolbarVisible(hideSharedToolbar);
	}

	public void onDialogButtonClicked() {
		dismissDialog();
	}

	public void handleDialogClick() {
		dismissDialog();
	}

	// The session heartbeat interval the server gave at login; 160 as the start presenter assumes when it gave none.
	public int getInterval() {
		AppSettings settings = SessionConfig3.getInstance().getHandler();
		// For example, a timeout of 300 returns 300, while no settings or a timeout of 0 or less
		// returns 160.
		return settings != null && settings.getTimeout() > 0 ? settings.getTimeout() : 160;
	}

	public static void handleDialogClick(BaseActivity activity) {
		activity.handleDialogClick();
	}

	public void hideLoadingView() {
		dismissDialog();
	}

	public void showProgressOverlay() {
		showEmptyProgress();
	}

	public void showLeavingAppDialog(boolean isInsurAd, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener clickListener1) {
		showLeavingPingit(isInsurAd, clickListener, clickListener1);
	}

	public void showActionDialog(boolean isInsurAd, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener clickListener1) {
		showLeavingPingit(isInsurAd, clickListener, clickListener1);
	}

	public void showMessageDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
		showCancelDialog(title, message, isCancelable, okClickListener, cancelClickListener);
	}

	public void showDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(title, message, isCancelable, clickListener);
	}

	public void showMessageDialog(String title, String message) {
		showMessageDialog(title, message, false, null);
	}

	// The code tells a caller's subclass which step the dialog answers; here it is a plain message.
	public void showDialog(int code, String title, String message) {
		showMessageDialog(title, message);
	}

	public void showError(String title, String message) {
		showMessageDialog(title, message);
	}

	public void showAlert(String title, String message, boolean isCancelable) {
		showMessageDialog(title, message, isCancelable, null);
	}

	public void showHelpDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showSingleButtonDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		showMessageDialog(positiveBtnLabel, title, message, isCancelable, clickListener);
	}

	public void showMessageDialog(String positiveBtnLabel, String title, int messageId, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
		// The message resource is resolved with getString before the labelled dialog is shown.
		showMessageDialog(positiveBtnLabel, title, getString(messageId), isCancelable, clickListener);
	}

	protected void updateButtonLayout(RelativeLayout relativeLayout, ProgressButton button) {
		// Every call adds a further layout listener, as adjustLayoutForKeyboard does.
		adjustLayoutForKeyboard(relativeLayout, button);
	}

	protected void setContentScrollView(ScrollView scrollView) {
		attachScrollDivider(scrollView);
	}

	protected void handleBackPressed() {
		onBackPressed();
	}

	protected void bindKeyboardLayout(RelativeLayout relativeLayout, ProgressButton button) {
		adjustLayoutForKeyboard(relativeLayout, button);
	}

	/** The dialog shown before a link leaves the app (see showLeavingPingit). */
	public void showChoiceDialog(boolean isInsurAd, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener clickListener1) {
		showLeavingPingit(isInsurAd, clickListener, clickListener1);
	}

	/** The signed-in user's settings, which screens hand to AppUtils2.startActivityChecked. */
	public AppSettings getUserSession() {
		return SessionConfig3.getInstance().getUserSession();
	}

	/** A web page's prompt was accepted: its answer goes back to the screen that opened this one. */
	public void onPromptAccepted(String payload) {
		// Only the result is set; it reaches the opening screen when this one finishes, which this
		// method does not do.
		Intent result = new Intent();
		// The payload travels under Intent.EXTRA_TEXT.
		result.putExtra(Intent.EXTRA_TEXT, payload);
		setResult(RESULT_OK, result);
	}

	/** Called once the session has timed out on this screen; screens close what they had open. */
	protected void onTimeout() {
		// Here only the progress dialog is closed.
		dismissProgress();
	}

	/** The session timeout the server set, for restarting the heartbeat timer. */
	protected int getSessionTimeout() {
		int timeout = SessionConfig3.getInstance().getTimeout();
		// For example, a session timeout of 120 is used as is, and 0 falls back to getInterval,
		// itself 160 when the settings give none.
		return timeout > 0 ? timeout : getInterval(); // none given: 0 slots would never run out
	}

	/** Starts the identity check that unlocks the full account, as Router does after its checks. */
	@Override
	public void queueUnlock(boolean payMode, boolean walletMode, boolean flowMode, int mode, DialogAssets assets) {
		// The progress dialog is shown before Router.queueRequest runs with this screen as host
		// and null as its first and seventh arguments.
		onRequestStart();
		Router.queueRequest(null, this, payMode, walletMode, flowMode, mode, null, assets);
	}

}
