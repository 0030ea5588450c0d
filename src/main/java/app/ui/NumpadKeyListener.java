/*
 * Routes clicks on a numeric keypad to its KeypadActivity. Each digit button looks up its string
 * resource through the activity's context and passes it to KeypadActivity.setMessage. The
 * backspace id goes to KeypadActivity.hideKeypad. The help button acts according to its current
 * label. Ids that are not handled fall to the default case and are ignored.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class NumpadKeyListener implements View.OnClickListener {

    /**
     * Both the static KeypadActivity helpers and the BaseActivity cast use this instance. It must
     * therefore also be a BaseActivity, or every click handler fails with ClassCastException.
     */
    public final KeypadActivity activity;

    public NumpadKeyListener(KeypadActivity keypadActivity) {
        this.activity = keypadActivity;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so one listener instance can serve every keypad button.
        switch (view.getId()) {
            case R.id.Button0:
                // Digit text comes from string resources, so it follows the resources of the
                // activity's current context.
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Zero));
                return;
            case R.id.Button1:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.One));
                return;
            case R.id.Button2:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Two));
                return;
            case R.id.Button3:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Three));
                return;
            case R.id.Button4:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Four));
                return;
            case R.id.Button5:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Five));
                return;
            case R.id.Button6:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Six));
                return;
            case R.id.Button7:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Seven));
                return;
            case R.id.Button8:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Eight));
                return;
            case R.id.Button9:
                KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Nine));
                return;
            case R.id.ButtonBackspace:
                // The backspace id is handled by KeypadActivity.hideKeypad, not by setMessage.
                KeypadActivity.hideKeypad(this.activity);
                return;
            case R.id.bthelp:
                // The help button doubles as a point key. When its label equals the computed text,
                // the Point string resource is sent exactly like a digit.
                if (this.activity.helpButton.getText().toString().equals(StringDecryptor.decipher("1", (short) (RandomSource2.nextRandomInt() ^ 0x27cd), (short) (RandomSource2.nextRandomInt() ^ 0x79fb)))) {
                    KeypadActivity.setMessage(this.activity, ((BaseActivity) this.activity).context.getResources().getString(R.string.Point));
                    return;
                } else {
                    String text = this.activity.helpButton.getText().toString();
                    short shift = (short) (RandomSource.nextInt() ^ 0xffffe60a);
                    short offset = (short) (RandomSource.nextInt() ^ 0xffffc0c9);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Otherwise the label is compared with a second computed string. That
                        // string moves each code point back by the shift plus its position, then
                        // forward by the offset. Only a match calls onCreated; any other label
                        // does nothing.
                        codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index) + offset);
                        index++;
                    }
                    if (text.equals(new String(codes, 0, index))) {
                        this.activity.onCreated();
                    }
                    return;
                }
            default:
                return;
        }
    }
}
