package app.ui;

import android.content.DialogInterface;

public class FinishOnClickListener3 implements DialogInterface.OnClickListener {

    public final BasketFragment fragment;

    public FinishOnClickListener3(final BasketFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.getActivity().finish();
    }
}
