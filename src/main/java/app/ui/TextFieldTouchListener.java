/*
 * Touch listener that, on the initial press, stores the trimmed text of SelectAmountActivity2's
 * target field, puts the cursor at its end and calls the trailing-symbol removal. Returning false
 * lets the field still handle the touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class TextFieldTouchListener implements View.OnTouchListener {
	
	public final SelectAmountActivity2 owner;
	
	public TextFieldTouchListener(SelectAmountActivity2 owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
				SelectAmountActivity2.setTargetText(owner, SelectAmountActivity2.getTgtEditText(owner).getText().toString().trim());
				if ( SelectAmountActivity2.getTargetText(owner).length() > 0 ) {
					SelectAmountActivity2.getTgtEditText(owner).setSelection( SelectAmountActivity2.getTargetText(owner).length() );
					
					SelectAmountActivity2.callRemoveTrailingSymbol(owner);
				}
		}
		return false;
	}
}
