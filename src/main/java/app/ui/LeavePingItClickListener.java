/*
 * On a click, reads the activity's link type and compares it without regard to case against three
 * computed strings in turn. The first match hides the keyboard, shows progress and dispatches an
 * action with two arguments. The second match dispatches another action with the computed link
 * value. The third match shows a leave dialog with resource strings. A null type, or one that
 * matches nothing, leaves the screen unchanged.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class LeavePingItClickListener implements View.OnClickListener {
    public final LinkIdSelectActivity2 activity;

    public LeavePingItClickListener(LinkIdSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null link type ends the click with no effect.
        if (LinkIdSelectActivity2.getLinkType(activity) != null) {
            String state = LinkIdSelectActivity2.getLinkType(activity);
            // The comparison is called on the computed string, and the type is already known to be
            // non-null here.
            boolean isFirstType = StringDecryptor.decryptSimple("", (short) (RandomSource2.nextRandomInt() ^ 0x5aaf)).equalsIgnoreCase(state);

            // decode obfuscated string
            short salt = (short) (SeedGenerator.seedInt() ^ 0xffffc0bf);
            // The link value is computed once, before the branches, and is used by the first two
            // branches.
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int y = charReader.nextChar();
                CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                chars[i] = codeUnit.decodeChar(salt + i + codeUnit.cipherKey(y));
                i++;
            }
            String linkValue = new String(chars, 0, i);

            if (isFirstType) {
                activity.dismissKeyboard();
                activity.showProgress();

                // The arguments go in a fixed order: index 0 holds a parameter from the activity's
                // map and index 1 holds the link value.
                String[] args = new String[2];
                HashMap params = LinkIdSelectActivity2.getParams(activity);
                short keySalt = (short) (RandomSource2.nextRandomInt() ^ 0x6a1d);
                int[] keyChars = new int["".length()];
                CharReader keyReader = new CharReader("");
                int k = 0;
                while (keyReader.hasNext()) {
                    int y = keyReader.nextChar();
                    CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                    keyChars[k] = codeUnit.decodeChar(codeUnit.cipherKey(y) - (keySalt + k));
                    k++;
                }
                // The raw map is read with a computed key; a missing key gives null, and a value
                // that is not a String makes the cast throw.
                args[0] = (String) params.get(new String(keyChars, 0, k));
                args[1] = linkValue;

                // The dispatcher is obtained for this activity on each click rather than kept in a
                // field.
                ActionDispatcher2 actionDispatcher = ActionDispatcher2.forActivity(activity);
                LinkIdSelectActivity2 target = activity;
                short actionSalt = (short) (SeedGenerator2.nextInt() ^ 0x28b7);
                int[] actionChars = new int["".length()];
                CharReader actionReader = new CharReader("");
                int a = 0;
                while (actionReader.hasNext()) {
                    int y = actionReader.nextChar();
                    CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                    actionChars[a] = codeUnit.decodeChar(actionSalt + actionSalt + a + codeUnit.cipherKey(y));
                    a++;
                }

                actionDispatcher.dispatch(new String(actionChars, 0, a), target, args);
            } else {
                // The type is read again from the activity instead of reusing the value compared
                // above.
                String currentType = LinkIdSelectActivity2.getLinkType(activity);

                if (StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xfffff462), (short) (SeedGenerator.seedInt() ^ 0xfffff396))
                        .equalsIgnoreCase(currentType)) {
                    activity.dismissKeyboard();
                    activity.showProgress();

                    ActionDispatcher2 actionDispatcher = ActionDispatcher2.forActivity(activity);

                    // Here only the link value is passed, not the two-element array used above.
                    actionDispatcher.dispatch(StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x515f), (short) (RandomSource2.nextRandomInt() ^ 0x7411)), activity, linkValue);
                } else {
                    String otherType = LinkIdSelectActivity2.getLinkType(activity);

                    short salt1 = (short) (SeedGenerator2.nextInt() ^ 0x2666);
                    short salt2 = (short) (SeedGenerator2.nextInt() ^ 0x6e1);

                    int[] typeChars = new int["".length()];
                    CharReader typeReader = new CharReader("");
                    int t = 0;
                    while (typeReader.hasNext()) {
                        int y = typeReader.nextChar();
                        CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                        typeChars[t] = codeUnit.decodeChar(codeUnit.cipherKey(y) - (salt1 + t) + salt2);
                        t++;
                    }
                    // The third comparison is the last one; a type that matches none of the three
                    // falls through with nothing shown.
                    if (new String(typeChars, 0, t).equalsIgnoreCase(otherType)) {
                        LinkIdSelectActivity2 target = activity;
                        // The title, message and button labels come from resources, so they follow
                        // the device locale.
                        String title = target.getString(R.string.leave_pingit_title);
                        String msg1 = activity.getString(R.string.leave_pingit_msg1);
                        String yes = activity.getString(R.string.btn_bbm_yes);
                        String no = activity.getString(R.string.btn_bbm_no);

                        // The first argument is computed like the other keys; the remaining four
                        // are the localized strings in the order the dialog takes them.
                        LinkIdSelectActivity2.showLeaveDialogFor(target,
                                StringDecryptor.decryptMixed("", (short) (RandomSource.nextInt() ^ 0xffffba7a), (short) (RandomSource.nextInt() ^ 0xffffb057)),
                                title, msg1, yes, no);
                    }
                }
            }
        }
    }
}
