/*
 * Handles a dialog button press for a basket item screen. If the fragment's session map holds a
 * certain entry, it only updates the selection. Otherwise it clears cached entries, resets two
 * static flags and replays the add button's click. Every step goes through static accessors on
 * BasketItemFragment that take the presenter.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.HashMap;

public class ClearOnClickListener implements DialogInterface.OnClickListener {
    public final BasketItemFragment presenter;

    public ClearOnClickListener(BasketItemFragment basketItemFragment) {
        this.presenter = basketItemFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; the branch depends only on whether this lookup returns a
        // non-null value.
        if (BasketItemFragment.getSessionMap(this.presenter).get(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5301))) != null) {
            LogUtil.verbose(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7066)), StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc08d), (short) (RandomSource.nextInt() ^ 0xffffda72)));
            BasketItemFragment.updateSelection(this.presenter);
        } else {
            short sv = (short) (SeedGenerator2.nextInt() ^ 0x1746);
            short sv2 = (short) (SeedGenerator2.nextInt() ^ 0x2cc8);
            String inst = "";
            int[] buffer1 = new int[inst.length()];
            CharReader cr = new CharReader(inst);
            int j = 0;
            while (cr.hasNext()) {
                int c = cr.nextChar();
                CodeUnitType cu = CodeUnitType.forCodePoint(c);
                buffer1[j] = cu.decodeChar(sv + j + cu.cipherKey(c) + sv2);
                j++;
            }
            String TAG = new String(buffer1, 0, j);
            String inst2 = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffad03), (short) (RandomSource.nextInt() ^ 0xffffc38c));
            // Exceptions from logging or from refreshing the quantity views are reported and
            // swallowed, so the map removals and the final click still happen.
            try {
                LogUtil.verbose(TAG, inst2);
                BasketItemFragment.refreshQuantityViews(this.presenter);
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
            HashMap cacheMap = BasketItemFragment.getCacheMap(this.presenter);
            short sv3 = (short) (RandomSource2.nextRandomInt() ^ 0x351f);
            short sv4 = (short) (RandomSource2.nextRandomInt() ^ 0x19e9);
            String inst3 = "";
            int[] buffer12 = new int[inst3.length()];
            CharReader cr2 = new CharReader(inst3);
            int j2 = 0;
            while (cr2.hasNext()) {
                int c2 = cr2.nextChar();
                CodeUnitType cu2 = CodeUnitType.forCodePoint(c2);
                buffer12[j2] = cu2.decodeChar((sv3 + j2 + cu2.cipherKey(c2)) - sv4);
                j2++;
            }
            // The removal key is built by the loop above, which shifts each code unit by the two
            // seeded values and by its index.
            cacheMap.remove(new String(buffer12, 0, j2));
            BasketItemFragment.getOptionMap(this.presenter).remove(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa68f)));
            BasketItemFragment.getSessionMap2(this.presenter).remove(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa667)));
            // State is reset before performClick because Android runs the button's click listener
            // synchronously inside performClick, and that handler sees the cleared maps and the
            // new flag values.
            BasketFragment.debugFlag = false;
            BuyItLandingActivity.sameAccount = true;
            BasketItemFragment.getAddButton(this.presenter).performClick();
        }
    }
}
