package app.ui;

import android.view.View;

public class CardClickListener2 implements View.OnClickListener {

    public final SplitBillActivity owner;

    // This is the constructor of this class and takes a SplitBillActivity object as a parameter.
    public CardClickListener2(SplitBillActivity owner){

        this.owner = owner;
    }

    @Override
    public void onClick(View prmView) {
        SplitBillActivity.triggerSubmit(owner);
    }
}
