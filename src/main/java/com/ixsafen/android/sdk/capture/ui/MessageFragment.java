package com.ixsafen.android.sdk.capture.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A capture screen that shows a message and hands the next step to the hosting activity.
 */
public abstract class MessageFragment extends BaseFragment {

    // Null while detached, so subclasses call it with a safe call.
    @Nullable
    protected NextActionListener nextActionListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            nextActionListener = (NextActionListener) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Activity " + getActivity().getClass().getSimpleName()
                            + " must implement NextActionListener interface.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        nextActionListener = null;
    }
}
