package app.ui;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

public class KeyboardController {

	private Keyboard keyboard = null;
	private KeyboardView keyboardView;
	private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardKeyListener(this);
	private Activity activity;

	public KeyboardController(Activity parentActivity, int viewResourceID, int xmlLayoutResID) {
		activity = parentActivity;
		keyboardView = (KeyboardView)activity.findViewById(viewResourceID);
		setKeyboard(new Keyboard(activity, xmlLayoutResID));
		keyboardView.setKeyboard(getKeyboard());
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(keyActionListener);

		Window window = activity.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static Activity getActivity(KeyboardController controller) {
		return controller.activity;
	}

	public static KeyboardView getKeyboardView(KeyboardController controller) {
		return controller.keyboardView;
	}


	/**
	 * Overrides the OnKeyboardActionListener associated with the underlying
	 * KeyboardView. Code in the KeyboardController's constructor sets up a default
	 * key listener, but programs using the KeyboardController can call this
	 * method to override the default key listener with their own
	 * OnKeyboardActionListener implementation.
	 *
	 * @param keyActionListener
	 */
	public void setKeyActionListener(KeyboardView.OnKeyboardActionListener keyActionListener) {
		keyboardView.setOnKeyboardActionListener(keyActionListener);
	}

	/**
	 * Animates closure of the keyboard from its open position.  The keyboard plays the
	 * passed Animation object during the animation.
	 *
	 * @param animation The Animation object containing the visual transition to play when the keyboard hides
	 */
	public void animateHide(Animation animation) {
		if (isKeyboardVisible()) {
			animation.setAnimationListener(new HideOnAnimationEndListener(this));
			keyboardView.setAnimation(animation);
		}
	}


	/**
	 * Animates opening of the keyboard from a closed or hidden state.  The keyboard plays
	 * the passed Animation object during the animation.
	 *
	 * @param animation
	 * The Animation object containing the visual transition to play when the
	 *         keyboard shows on the screen.
	 *
	 * @param contentView
	 *        A view whose window token is used to hide the system soft input;
	 *        may be null.
	 */
	public void animateShow(Animation animation, View contentView) {

		if (!isKeyboardVisible()) {
			animation.setAnimationListener(new AnimationEndListener3(this));
			keyboardView.setAnimation(animation);

			if (contentView != null) {
				short mask = (short)(MaskOffset.value() ^ 0x4184);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (mask + mask + mask + count));
					count++;
				}
				InputMethodManager inputManager = (InputMethodManager)
						activity.getSystemService(new String(codes, 0, count));

				inputManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
			}
		}
	}

		/**
		 * Animates opening of the keyboard from a closed or hidden state with the stock
		 * appearance animation.
		 *
		 * @param contentView
		 *        A view whose window token is used to hide the system soft input;
		 *        may be null.
		 */
		public void showAnimated(View contentView) {
			if (!isKeyboardVisible()) {
				Animation keyboardClowningMove = AnimationUtils.loadAnimation(activity,
						AttrIds3.keyboardShowAnimation);
				animateShow(keyboardClowningMove, contentView);
			}
		}

		/**
		 * Animates closure of the keyboard from a visible or open state with the stock
		 * disappearance animation.
		 */
		public void hideAnimated() {
			if (isKeyboardVisible()) {
				Animation keyboardClowningMove = AnimationUtils.loadAnimation(activity, AttrIds3.keyboardHideAnimation);
				animateHide(keyboardClowningMove);
			}
		}

	/**
	 * Shows the keyboard immediately, without a visual transition.
	 *
	 * @param contentView
	 *        A view whose window token is used to hide the system soft input;
	 *        may be null.
	 */
	public void showImmediately(View contentView) {
		if (!isKeyboardVisible()) {

			keyboardView.setVisibility(View.VISIBLE);
			keyboardView.setEnabled(true);

			if (contentView != null) {
				InputMethodManager inputManager = (InputMethodManager)
						activity.getSystemService(EndPoint.decryptXorMix("",(short)(MaskSeed.value() ^ 0xffffd946)));

				inputManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Hides the keyboard immediately, without a visual transition.
	 */
	public void hideImmediately() {
		if (isKeyboardVisible()) {
			keyboardView.setVisibility(View.GONE);
			keyboardView.setEnabled(false);
		}
	}


	/**
	 * Obtains a reference to the underlying Keyboard object.
	 *
	 * @return
	 * Returns the Keyboard object that's currently assigned to the keyboard.  This
	 * Keyboard object represents the definition of the key buttons in the keyboard's
	 * control grid.
	 */
	public Keyboard getKeyboard() {
		return keyboard;
	}

	/**
	 * Causes the keyboard to totally repaint itself.
	 */
	public void invalidateKeys() {
		keyboardView.invalidateAllKeys();
	}

	/**
	 * Sets the Keyboard object returned by {@link #getKeyboard()}.
	 *
	 * @param keyboard
	 */
	public void setKeyboard(Keyboard keyboard) {
		this.keyboard = keyboard;
	}


	/**
	 * Hooks an edit field up to the keyboard.  Null listeners are replaced by the
	 * default focus and click handlers; a touch listener is always installed and
	 * suggestions are switched off for the field.
	 *
	 * @param v
	 * The edit control that you want to combine with the keyboard.
	 *
	 * @param focusChangeListener
	 * Focus listener for the field, or null for the default one.
	 *
	 * @param editControlSelectedHandler
	 * Click listener for the field, or null for the default one.
	 */
	public void setupInputField(ValidatedEditText v,
								View.OnFocusChangeListener focusChangeListener,
								View.OnClickListener editControlSelectedHandler){
		if (focusChangeListener!=null) v.setOnFocusChangeListener(focusChangeListener);
		else v.setOnFocusChangeListener( new FocusListener2(this));
		if (editControlSelectedHandler!=null) v.setOnClickListener(editControlSelectedHandler);
		else v.setOnClickListener(new ItemClickHandler(this));
		v.setOnTouchListener(new NoKeyboardTouchListener(this));
		v.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | v.getInputType());
	}

	/**
	 * Obtains the current visibility state of the keyboard.
	 *
	 * @return
	 * Returns true if the keyboard is currently open/visible; returns false if the
	 * keyboard is hidden.
	 */
	public boolean isKeyboardVisible() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}

}
