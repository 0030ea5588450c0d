/*
 * Listens for back stack changes on an IntlPaymentFragment. On each change it reads the name of
 * the top entry through the fragment's static helper and compares it with a name built at run
 * time. If they match, it asks the same fragment to apply its title.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

public class BackStackListener3 implements FragmentManager.OnBackStackChangedListener {
    public final IntlPaymentFragment host;

    public BackStackListener3(IntlPaymentFragment intlPaymentFragment) {
        this.host = intlPaymentFragment;
    }

    @Override
    public void onBackStackChanged() {
        String topBackStackName = IntlPaymentFragment.readTopBackStackName(this.host);
        // When no name is returned, nothing is built, compared or triggered.
        if (topBackStackName != null) {
            // Decode the back stack entry name to compare against
            short nextInt = (short) (RandomSource.nextInt() ^ (-14467));
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                // Each code unit's key is lowered by twice the generator-derived short plus its
                // position before CodeUnitType maps it back.
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i));
                i++;
            }
            // Only the first i slots are used, which is the count actually written by the loop.
            if (topBackStackName.equals(new String(iArr, 0, i))) {
                IntlPaymentFragment.triggerApplyTitle(this.host);
            }
        }
    }
}
