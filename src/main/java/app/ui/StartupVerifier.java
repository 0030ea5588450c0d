/*
 * Drives a view from lifecycle callbacks. onStart initialises the views and shows at most one
 * mode, checking add, then edit, then delete. onResume refreshes the view. onPause compares the
 * stored detail code, ignoring case, with a code computed at runtime and reports a match or a
 * mismatch.
 */
package app.ui;

public class StartupVerifier extends ActionHandler3 implements Lifecycle4 {

    private boolean addMode, editMode, deleteMode;
    private ServiceCallbacks view;
    private Session repository;

    public StartupVerifier(Session dataSource, ServiceCallbacks view, boolean addFeedback, boolean editFeedback, boolean deleteFeedback) {
        super(dataSource, view);
        repository = dataSource;
        this.view = view;
        addMode = addFeedback;
        editMode = editFeedback;
        deleteMode = deleteFeedback;
        view.setPresenter(this);
    }


    @Override
    public void onPause() {
        // fetchDetail and its code must both be non-null, because equalsIgnoreCase is called on
        // the code.
        String code = repository.fetchDetail().getCode();
        short key = (short) (KeySeed.get() ^ 0x7a37);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[index] = mapper.fromOffset(key + key + index + mapper.toOffset(codePoint));
            index++;
        }
        if (code.equalsIgnoreCase(new String(codePoints, 0, index))) {
            view.onCodeMatched();
        } else {
            view.onCodeMismatched();
        }
    }

    @Override
    public void onResume() {
        view.refreshView();
    }

    @Override
    public void onStart() {
        view.initViews();
        if (addMode)
            view.showAddMode();
        else if (editMode)
            view.showEditMode();
        else if (deleteMode)
            view.showDeleteMode();
    }
}
