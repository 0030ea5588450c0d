/*
 * Address-picking screen that acts as the view for a presenter, which calls back into these
 * methods to bind views, wire listeners, list addresses, show a no-result message and finish.
 * onCreate builds an ItemListPresenter2 with this activity, and setPresenter stores the presenter
 * and starts it. hideKeyboard must run before any method that touches the search bar, list, button
 * or message text, since those fields stay null until then. Manual entry is opened with request
 * code 77, and a result code of 77 is passed back up to this screen's caller.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ChooseAddressActivity extends BaseActivity implements ChatView, View.OnClickListener, AddressClickListener2 {

    private ListenerEvent presenter;
    private InputFieldView searchBar;
    private RecyclerView recyclerView = null;
    private Button addManuallyButton = null;
    private TextView confirmText = null;
    private AddressListAdapter adapter;
    private boolean backShown = false;

    public ChooseAddressActivity() {
    }

    /**
     * Static accessors expose the private presenter and search bar to code that holds only an
     * activity reference.
     */
    public static ListenerEvent getPresenter(ChooseAddressActivity activity) {
        return activity.presenter;
    }

    public static InputFieldView getSearchBar(ChooseAddressActivity activity) {
        return activity.searchBar;
    }

    @Override
    public void showTyping() {
        // Sets the search icon with small icons on the right; showEmptyState switches the same
        // view to a close icon with large icons.
        searchBar.getRightIconView().setBackground(getResources().getDrawable(R.drawable.blue_search_icon));
        searchBar.setLargeIcons(false);
    }

    @Override
    public void clearInput() {
        // Closes the screen rather than clearing any text.
        finish();
    }

    @Override
    public void onAddressClick(int i) {
        presenter.selectAddress(i);
    }

    @Override
    public boolean isScrolling() {
        // Reads a boolean extra from the launching intent, giving false when the intent lacks it.
        Intent intent = this.getIntent();
        // Each character's code is shifted by mask, offset and its index before being mapped back,
        // so equal characters at different positions give different codes.
        short mask = (short) (RandomSource.nextInt() ^ 0xffffeb92);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffe3c4);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        // decode the extra's key character by character
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromValue(mask + count + codec.toValue(ch) + offset);
            count++;
        }
        return intent.getBooleanExtra(new String(codes, 0, count), false);
    }

    @Override
    public boolean isEmpty() {
        // Mirrors backShown, which scrollToTop sets to true and showProgress sets to false.
        return backShown;
    }

    @Override
    public void scrollToEnd() {
        // Clears the hint and asks for focus; the soft keyboard is forced open only if focus was
        // gained and the service lookup returned a manager.
        searchBar.getInputField().setHint("");
        searchBar.getInputField().requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x3211)));
        if (searchBar.getInputField().hasFocus() && imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void showLoading() {
        // Despite its name, this method shows the no-result message: it hides the list and formats
        // a resource string with the trimmed query text.
        confirmText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        confirmText.setText(String.format(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffc6f6)), getString(R.string.filter_no_address_found), searchBar.getInputField().getText().toString().trim()));
    }

    @Override
    public void hideKeyboard() {
        // Binds every view field and styles the input field.
        searchBar = findViewById(R.id.pcSearchBar);
        searchBar.getInputField().setHintTextColor(getResources().getColor(R.color.c2_dark));
        addManuallyButton = findViewById(R.id.btnAddManually);
        recyclerView = findViewById(R.id.listview);
        confirmText = findViewById(R.id.etConfirmAddressText);
        setupToolbar(null);
        searchBar.getInputField().setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        searchBar.getInputField().setHintTextColor(getResources().getColor(R.color.c2_dark));
    }

    @Override
    public void refreshList() {
        // Opens manual address entry with request code 77 and a false flag extra; its result
        // returns through onActivityResult.
        Intent intent = new Intent(context, ManualAddressActivity.class);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6966), (short) (RandomSource2.nextRandomInt() ^ 0xfda)), false);
        startActivityForResult(intent, 77);
    }

    @Override
    public void showEmptyState() {
        searchBar.getRightIconView().setBackground(getResources().getDrawable(R.drawable.close_24_blue));
        searchBar.setLargeIcons(true);
    }

    @Override
    public void hideEmptyState() {
        // Empties the search text, which also fires the text watcher added in clearHistory.
        searchBar.getInputField().setText((new String()));
    }

    @Override
    public void onClick(View view) {
        // Only the add-manually button registers this listener, so the presenter receives that
        // button's id.
        presenter.onViewClicked(view.getId());
    }

    @Override
    public String getDraft() {
        // Returns a string extra from the launching intent, or null when it is missing.
        return getIntent().getStringExtra(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe020), (short) (RandomSource.nextInt() ^ 0xffffa7c0)));
    }

    @Override
    public void showKeyboard() {
        // Shows a loading dialog with an empty title and the just-a-moment text.
        showLoadingDialog((new String()), getResources().getString(R.string.just_a_mo), false);
    }

    @Override
    public void markRead() {
        addManuallyButton.setVisibility(View.GONE);
    }

    @Override
    public void clearHistory() {
        // Back and right icons go to the presenter. The editor listener returns true for DONE and
        // NEXT, consuming those keyboard actions so their default handling does not run.
        addManuallyButton.setOnClickListener(this);
        searchBar.getLeftIconView().setOnClickListener((v) -> presenter.onBackPressed());
        searchBar.getRightIconView().setOnClickListener((v) -> presenter.onSearchIconClicked());
        searchBar.getInputField().addTextChangedListener(new AddressSearchTextWatcher(this));
        searchBar.getInputField().setOnEditorActionListener((textView, actionId, event) -> actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // Replaces the adapter's data, so showGroups must have created the adapter first or
        // adapter is still null.
        adapter.setAddresses(suggestions);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, whatever the request code, and forwards the data with the
        // same code before closing.
        if (resultCode == 77) {
            setResult(77, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the back press to the presenter; the default finish is not run here.
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
        setContentView(R.layout.activity_choose_address_layout_layout);
        // The presenter is not kept here; the field is set only through setPresenter.
        new ItemListPresenter2(RequestManager3.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void showGroups(List<String> groupedInformation, final List<String> locationInfo) {
        // groupedInformation is unused. Each call builds a vertical layout and a new adapter over
        // locationInfo, with this activity as the row click listener.
        confirmText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AddressListAdapter(context,
                locationInfo, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(ListenerEvent presenter) {
        // Stored before start, so any callbacks that start makes into this view already find the
        // presenter.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void scrollToTop() {
        // Shows the back arrow on the left and records it in backShown.
        searchBar.getLeftIconView().setBackground(getResources().getDrawable(R.drawable.back_24_blue));
        backShown = true;
    }

    @Override
    public void showError() {
        // Only hides the message text; the list's visibility is left as it is.
        confirmText.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        // Returns result code 77 with a true boolean extra and closes the screen.
        Intent intent = new Intent();
        intent.putExtra(StringDecryptor.decryptPair("", (short) (SeedGenerator2.nextInt() ^ 0x7473), (short) (SeedGenerator2.nextInt() ^ 0x3059)), true);
        setResult(77, intent);
        finish();
    }

    @Override
    public void showProgress() {
        // Puts the close icon on the left and clears backShown.
        searchBar.getLeftIconView().setBackground(getResources().getDrawable(R.drawable.close_24_blue));
        backShown = false;
    }
}
