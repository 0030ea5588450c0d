/*
 * Accessibility delegate for transaction list rows that adds a click action labelled with the
 * dda_transaction_list_instruction string from the adapter's context, so screen readers announce
 * what activating a row does.
 */
package app.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.cyterex.apps.pingit.R;

public class ListAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TransactionsAdapter adapter;

    public ListAccessibilityDelegate(TransactionsAdapter transactionsAdapter) {
        this.adapter = transactionsAdapter;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The super call fills in the default node info first, and the custom click action is
        // added on top of it.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, TransactionsAdapter.getContext(this.adapter).getString(R.string.dda_transaction_list_instruction)));
    }
}
