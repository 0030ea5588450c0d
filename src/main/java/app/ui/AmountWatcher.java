/*
 * Keeps the owner screen's clear icon and add button in step with its amount field on every text
 * change: the icon shows only for non-empty text, and the button is enabled only for an amount
 * that is not zero.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;

public class AmountWatcher implements TextWatcher {

    public final AmountEntryActivity owner;

    public AmountWatcher(AmountEntryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // check if the field is empty
        if (owner.getAmountField().getText().toString().compareToIgnoreCase("") == 0) {
            // GONE also takes the icon out of the layout, so an empty field leaves no gap where
            // the icon sat.
            owner.getClearIcon().setVisibility(View.GONE);
            owner.getAddButton().setEnabled(false);
        } else {
            owner.getClearIcon().setVisibility(View.VISIBLE);

            // A single-character entry equal to the string decoded here disables the button before
            // any BigDecimal parsing is tried.
            if (owner.getAmountField().getText().length() == 1 &&
                    owner.getAmountField().getText().toString().equals(StringDecoder.decryptOrAnd("4", (short) (KeyProvider3.nextInt() ^ 0x7af8),
                            (short) (KeyProvider3.nextInt() ^ 887)))) {
                // disable the button
                owner.getAddButton().setEnabled(false);
            } else {
                // decode the amount
                BigDecimal amount = new BigDecimal(owner.getAmountField().getText().toString());
                // compareTo ignores scale, unlike equals, so "0", "0.0" and "0.00" all count as
                // zero and keep the button disabled, while "0.01" enables it.
                if (amount.compareTo(BigDecimal.ZERO) == 0) {
                    owner.getAddButton().setEnabled(false);
                } else {
                    owner.getAddButton().setEnabled(true);
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
