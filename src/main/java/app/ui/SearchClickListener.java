/*
 * On click, trims the host's name input and passes it to the host presenter's onSubmit.
 */
package app.ui;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {

    public final CreateWalletActivity host;

    public SearchClickListener(CreateWalletActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String name = CreateWalletActivity.getNameInput(host).getText().trim();

        CreateWalletActivity.getPresenter(host).onSubmit(name);
    }
}
