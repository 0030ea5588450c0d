/*
 * Handles an account lookup result. Errors return to StartupPresenter2. In a list, the first entry
 * whose token matches a computed string supplies the accounts shown in the presenter's view.
 */
package app.ui;

import java.util.List;

public class ContactLookupListener implements ResultCallback28 {
    public final StartupPresenter2 mediator;

    public ContactLookupListener(StartupPresenter2 startupPresenter2) {
        this.mediator = startupPresenter2;
    }

    @Override // app.ui.ResultCallback28
    public void onError(String str, ResultWrapper resultWrapper) {
        this.mediator.handleResult2(str, resultWrapper);
    }

    @Override // app.ui.ResultCallback28
    public void onItems(List<AccountInfo2> list) {
        // Entries are checked in order and the first case-insensitive match wins. If none matches,
        // the view is left unchanged.
        for (AccountInfo2 accountInfo2 : list) {
            String token = accountInfo2.getToken();
            // Rebuilt for each entry: every literal code point is lowered by the key plus its
            // position, then raised by the offset.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffbb3b);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd60c);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(transform.toValue(codePoint) - (key + index) + offset);
                index++;
            }
            if (token.equalsIgnoreCase(new String(codePoints, 0, index))) {
                StartupPresenter2.getView(this.mediator).setEntries(accountInfo2.getAccounts());
                return;
            }
        }
    }
}
