/*
 * Handles clicks on a numeric PIN keypad. The two special button ids are checked first. Any other
 * id is treated as a digit key: while pinBuffer holds fewer than 7 characters, the digit's string
 * resource is appended to the keypad's shared buffer and then passed to onDigitPressed. Because
 * the append happens first, the activity sees the buffer already updated when the callback runs.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class KeypadClickListener implements View.OnClickListener {

    public final NumericKeypadActivity keypad;

    public KeypadClickListener(NumericKeypadActivity keypadActivity) {
        this.keypad = keypadActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The bthelp id goes to onBackspacePressed, and the ButtonBackspace id below goes to
        // onClearPressed.
        if(id == R.id.bthelp) {
            keypad.onBackspacePressed();
        }else if(id == R.id.ButtonBackspace) {
            // The clear callback runs only when the buffer exists and is not empty, so pressing
            // this key on an empty entry does nothing.
            if((keypad.pinBuffer != null) && (keypad.pinBuffer.length() > 0)) {
                keypad.onClearPressed();
            }
        }else if(keypad.pinBuffer.length() < 7) {
            switch(id) {
                // Each case reads the same string resource for both the buffer and the callback,
                // so the two always receive identical text.
                case R.id.Button0:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Zero));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Zero));
                } break;
                case R.id.Button1:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.One));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.One));
                } break;
                case R.id.Button2:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Two));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Two));
                } break;
                case R.id.Button3:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Three));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Three));
                } break;
                case R.id.Button4:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Four));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Four));
                } break;
                case R.id.Button5:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Five));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Five));
                } break;
                case R.id.Button6:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Six));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Six));
                } break;
                case R.id.Button7:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Seven));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Seven));
                } break;
                case R.id.Button8:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Eight));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Eight));
                } break;
                case R.id.Button9:{
                    keypad.pinBuffer.append(keypad.context.getResources().getString(R.string.Nine));
                    keypad.onDigitPressed(keypad.context.getResources().getString(R.string.Nine));
                } break;
            }
        }
    }

}
