/*
 * Fluent builder around a ShowcaseView bound to an Activity. Each setter changes the view and
 * returns this for chaining, and the resource-id setters resolve their text through the activity.
 * build() shows the view in the activity and returns it, so configuration belongs before build().
 * The constructor starts from the ViewGeometry.DEFAULT target.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

public class DialogHelper {

    public final ShowcaseView builder;
    private final Activity activity;

    public DialogHelper(final Activity parent) {
	// By default the view is not cancelled by a touch outside it.
	this(parent, false);
    }

    public DialogHelper(final Activity parent, boolean cancelOnTouchOutside) {
	this.activity = parent;
	// The view is created once, here, so every setter and build() work on the same instance.
	this.builder = new ShowcaseView(parent, cancelOnTouchOutside, null);

	//Default theme
	ShowcaseView.setTargetStatic(builder, ViewGeometry.DEFAULT);
    }

    public DialogHelper setMessageRes(final int stringRes) {
	return setContentText(activity.getString(stringRes));
    }

    public ShowcaseView build() {
	ShowcaseView.showInActivity(builder, activity);
	return builder;
    }

    public DialogHelper setStyle(final int animationRes) {
	builder.setProgress(animationRes);
	return this;
    }

    public DialogHelper setButtonListener(final View.OnClickListener listener) {
	ShowcaseView.setClickListener(builder, listener);
	return this;
    }

    /**
     * Clears only the indeterminate flag and leaves cancelable alone. After hideOnTouchOutside,
     * setCancelable(true) therefore stays in force.
     */
    public DialogHelper setNotCancelable() {
	builder.setIndeterminate(false);
	return this;
    }

    public DialogHelper setShowcaseEventListener(final EventListener2 dismissListener) {
	ShowcaseView.setListenerStatic(builder, dismissListener);
	return this;
    }
    
    /**
     * Replaces the default target set in the constructor; the last call wins.
     */
    public DialogHelper setTarget(final ViewGeometry theme) {
	ShowcaseView.setTargetStatic(builder, theme);
	return this;
    }

    public DialogHelper setDelay(final long delayMillis){
	ShowcaseView.setFadeStatic(builder, delayMillis);
	return this;
    }

    public DialogHelper setContentText(final CharSequence message) {
	builder.setMessage(message);
	return this;
    }

    public DialogHelper setTitleRes(final int titleRes) {
	return setContentTitle(activity.getString(titleRes));
    }

    public DialogHelper setContentTitle(final CharSequence title) {
	builder.setTitle(title);
	return this;
    }

    /**
     * Sets both the indeterminate and cancelable flags; setNotCancelable resets only the first.
     */
    public DialogHelper hideOnTouchOutside() {
	builder.setIndeterminate(true);
	builder.setCancelable(true);
	return this;
    }
}
