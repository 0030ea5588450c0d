/*
 * Callback interface that receives a parent ViewGroup and the View attached to it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public interface ViewAttachListener {
    void onAttach(ViewGroup parent, View view);
}
