/*
 * ShowcaseListener that forwards events to a PageEditorPresenter. Item selection goes straight to
 * handleResult2, while onDataReady resets the presenter's navigator, sets a flag on a
 * ServerResponse component looked up from the view by a runtime-built name, and then navigates to
 * the target album with the stored requestId.
 */
package app.ui;

public class RequestCallback6 implements ShowcaseListener {
    public final PageEditorPresenter session;
    public final String requestId;

    public RequestCallback6(PageEditorPresenter session, String requestId) {
        super();
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public void onItemSelected(String viewId, ResultWrapper validationStore) {
        session.handleResult2(viewId, validationStore);
    }

    @Override
    public void onDataReady(String viewId, Album targetDocumentId, boolean isNewDocument) {
        // The reset runs before navigateTo, so navigation starts from the navigator's reset state.
        PageEditorPresenter.getNavigator(session).reset();
        ApiClient5 view = PageEditorPresenter.getView(session);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x738b);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
            // Each character is the unit type's cipher value minus twice the key and the position.
            chars[index] = unitType.decodeChar(unitType.cipherKey(cp) - (key + key + index));
            index++;
        }
        // The cast throws ClassCastException if the component found under this name is not a
        // ServerResponse.
        ServerResponse clientRequest = (ServerResponse) view.getComponent(new String(chars, 0, index));
        clientRequest.setFlag(isNewDocument);
        // The requestId saved at construction is reused for every navigation this callback
        // triggers.
        PageEditorPresenter.getNavigator(session).navigateTo(targetDocumentId, requestId, true, false);

    }


}
