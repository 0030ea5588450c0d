/*
 * Routes taps on the keypad screen to the KeypadActivity it was built with. The help button calls
 * onReady and backspace calls setupContent. Each digit button appends that digit's string resource
 * to the activity's buffer and then calls onAfterBind. Any other view id is ignored.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class DialPadClickListener implements View.OnClickListener {
	
	public final KeypadActivity dialPad;
	
	public DialPadClickListener(KeypadActivity dialPad) {
		this.dialPad = dialPad;
	}
	
	@Override
	public void onClick(View v) {

		int id = v.getId();

		if(id == R.id.bthelp)  {
			dialPad.onReady();
		} else if(id == R.id.ButtonBackspace)  {
			// Backspace does nothing when the buffer is null or empty, so setupContent is only
			// reached when there is at least one character.
			if ((dialPad.buffer != null) && (dialPad.buffer.length() > 0)) {
				dialPad.setupContent();
			}
		} else if(id == R.id.Button0)  {
			// A digit is appended only while the buffer holds fewer than five characters, so
			// further taps are dropped. This branch and the ones below read buffer without a null
			// check, so buffer must exist by then.
			if (dialPad.buffer.length() < 5) {
				// The digit text comes from resources reached through BaseActivity's activity
				// field, so the KeypadActivity passed in must also be a BaseActivity, or this cast
				// throws ClassCastException.
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Zero));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button1)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.One));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button2)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Two));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button3)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Three));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button4)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Four));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button5)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Five));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button6)  {
			if (dialPad.buffer.length() < 5) {
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Six));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button7)  {
			if (dialPad.buffer.length() < 5){
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Seven));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button8)  {
			if (dialPad.buffer.length() < 5){
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Eight));
				dialPad.onAfterBind();
			}
		} else if(id == R.id.Button9)  {
			if (dialPad.buffer.length() < 5){
				dialPad.buffer.append(((BaseActivity) dialPad).activity.getResources().getString(R.string.Nine));
				dialPad.onAfterBind();
			}
		}  
			
	}	
}
