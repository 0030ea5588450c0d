/*
 * Handles a dialog button by opening a top-up screen for the stored amount. The ServerResponse
 * kept in the shared map under a decoded key picks the screen: TopUpEntryActivity when it reports
 * loaded, TopupActivity otherwise. The amount travels as a string extra, and the fragment starts
 * the screen for result code 4.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.util.HashMap;

public final class AmountDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final BigDecimal amount;
    public final HashMap typeMap;
    public final Fragment fragment;

    public AmountDialogClickListener(HashMap map, Activity activity, BigDecimal amount, Fragment fragment) {
        this.typeMap = map;
        this.activity = activity;
        this.amount = amount;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The map must hold a ServerResponse under this key; a missing entry makes isLoaded throw
        // before any screen opens.
        if (((ServerResponse) this.typeMap.get(StringDecryptor.decryptMask("ERRKON,J^L", (short) (SeedGenerator.seedInt() ^ 0xfffff0ff), (short) (SeedGenerator.seedInt() ^ 0xffffed43)))).isLoaded()) {
            intent = new Intent(this.activity, TopUpEntryActivity.class);
        } else {
            intent = new Intent(this.activity, TopupActivity.class);
        }
        String plainText = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x713), (short) (RandomSource2.nextRandomInt() ^ 0x1cf9));
        intent.putExtra(plainText, "" + this.amount);
        // With no fragment the intent is built but never started, so the click has no effect.
        if (this.fragment != null) {
            this.fragment.startActivityForResult(intent, 4);
        }
    }
}
