package app.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

// Search on the charity list when all charities come in one answer: the typed text filters
// the loaded list on the phone instead of asking the server page by page.
public class TextWatcherHolder implements InputScreen {

    public final CharitiesListFragment owner;

    public TextWatcherHolder(CharitiesListFragment owner, ResetClickListener listener) {
        this.owner = owner;
    }

    @Override
    public void setInputField(EditText editText) {
        editText.addTextChangedListener(new TextFilterWatcher(this));
    }

    @Override
    public void onInputCleared() {
        CharitiesListFragment.getAdapter(owner).setItems(CharitiesListFragment.getCharities(owner));
    }

    @Override
    public void onInputReset() {
        CharitiesListFragment.getSearchEditText(owner).setHint(owner.getString(R.string.search_charities));
    }

    @Override
    public void bindPresenter(ListViewContract presenter) {
        presenter.onRefresh();
    }

    @Override
    public void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }
}
