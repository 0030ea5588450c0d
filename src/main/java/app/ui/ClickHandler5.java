/*
 * Click listener that keeps a CreateQrActivity reference but ignores every click, because onClick
 * has an empty body.
 */
package app.ui;

import android.view.View;

public class ClickHandler5 implements View.OnClickListener {
    public final CreateQrActivity presenter;

    public ClickHandler5(CreateQrActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
    }
}
