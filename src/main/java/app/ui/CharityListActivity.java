/*
 * Shows a sorted list of charities and turns a tapped row into the next screen. onCreate finds the
 * views, then loadCharities either reuses a list cached in the shared params map or shows progress
 * and dispatches a fetch, whose reply arrives in onStatus, is rebuilt from ConfigLoader2 key/value
 * pairs, stored into params under a computed key and shown. The loggedIn flag, read from params at
 * the end of onCreate, decides in onResult whether a tap opens HomeActivity2 or PayActivity with a
 * prefilled Ticket. Static accessors expose the views, list and adapter to code outside the class.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CharityListActivity extends BaseActivity implements ResultHandler3 {
    private static final int RESULT_SELECT = 123;
    private static final int MIN_SEARCH_LENGTH = 3;
    /**
     * Charity entries behind the list, filled either from params or from the fetch reply in
     * onStatus; null until one of those provides a list.
     */
    private ArrayList<KeyValue3> charities;
    private ListView listView;
    private EditText searchBox;
    private ImageView clearButton;
    /**
     * Stays null until showCharities runs, so getAdapter returns null before any list has been
     * shown.
     */
    private CharityListAdapter adapter = null;
    /**
     * Set from a primitive boolean at the end of onCreate, so it is never null once onCreate
     * returns; onResult unboxes it.
     */
    private Boolean loggedIn;
    /**
     * Created once per activity; the same instance is added in bindListeners and removed in
     * onDestroy.
     */
    private TextWatcher searchWatcher = new SearchTextWatcher8(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_list);
        // Order matters: findViews must run first because loadCharities may call showCharities,
        // which uses listView, and bindListeners attaches to searchBox and clearButton.
        findViews();
        loadCharities();
        bindListeners();
        HashMap<Object, Object> map = params;
        // Builds the first params key by shifting each code point of a literal by twice the key
        // plus its index.
        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0xbc5);
        int[] firstCodes = new int["".length()];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstLength = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            firstCodes[firstLength] = mapper.fromValue(mapper.toValue(codePoint) - (firstKey + firstKey + firstLength));
            firstLength++;
        }
        boolean flag;
        // The value under the first key is unboxed, so that entry must exist in params or a
        // NullPointerException follows; when it is true the second lookup is skipped and loggedIn
        // becomes true.
        if (!(Boolean) map.get(new String(firstCodes, 0, firstLength))) {
            HashMap<Object, Object> map1 = params;
            short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x5261);
            int[] secondCodes = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondLength = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                secondCodes[secondLength] = mapper.fromValue(secondKey + secondLength + mapper.toValue(codePoint));
                secondLength++;
            }
            // Assigning to the primitive flag unboxes at once, so this second entry must also be
            // present in params.
            flag = (Boolean) map1.get(new String(secondCodes, 0, secondLength));
        } else {
            flag = true;
        }
        loggedIn = flag;
    }

    /**
     * Uses the cached list when it holds at least one entry; otherwise shows progress and asks
     * ActionDispatcher2 to run an action with this activity as handler, whose reply comes back
     * through onStatus.
     */
    private void loadCharities() {
        // Unchecked cast: a value under this key that is not an ArrayList throws
        // ClassCastException here, while wrong element types would only fail later when read.
        charities = (ArrayList<KeyValue3>) params.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3db6), (short) (RandomSource2.nextRandomInt() ^ 0x4d7f)));
        // A null and an empty cached list are treated alike and both trigger a fresh fetch.
        if (charities != null && charities.size() > 0) {
            showCharities(charities);
        } else {
            showProgress();
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            // The action name is built by the same shift loop, here by three times the seed plus
            // the index.
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffdd69);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromValue(mapper.toValue(codePoint) - (seed + seed + seed + length));
                length++;
            }
            dispatcher.dispatch(new String(codes, 0, length), this, StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff51a)));
        }
    }

    private void findViews() {
        listView = findViewById(R.id.listCharityListing);
        searchBox = findViewById(R.id.edtSearchBox);
        clearButton = findViewById(R.id.clearBtn);
        // The button starts hidden with a false tag, so code that reads the tag sees false until
        // something changes it.
        clearButton.setTag(false);
        clearButton.setVisibility(View.INVISIBLE);
    }

    private void bindListeners() {
        searchBox.addTextChangedListener(searchWatcher);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    /**
     * Sorts the given list in place, so the caller's list, including one cached in params, is
     * reordered; then installs a new adapter that reports taps back through this activity's
     * ResultHandler3 callbacks.
     */
    private void showCharities(ArrayList<KeyValue3> city) {
        Collections.sort(city, new NameComparator3(this, null));
        adapter = new CharityListAdapter(this, 0, city);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(CharityViewHolder2 holder) {
        // With loggedIn true a tap only opens HomeActivity2; otherwise the tapped row's short code
        // and name fill a new Ticket that goes to PayActivity as an extra, along with a true
        // boolean extra.
        if (loggedIn) {
            startActivity(new Intent(this, HomeActivity2.class));
        } else {
            Ticket invoice = new Ticket(new ConfigSource());
            invoice.setShortCode(holder.getShortCodeText());
            invoice.setName(holder.getNameText());
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x4026);
            int[] noteCodes = new int["".length()];
            CodePointIterator noteIterator = new CodePointIterator("");
            int noteLength = 0;
            while (noteIterator.hasNext()) {
                int codePoint = noteIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                noteCodes[noteLength] = mapper.fromValue(seed + seed + noteLength + mapper.toValue(codePoint));
                noteLength++;
            }
            // One computed string serves as both the reference and the note.
            String note = new String(noteCodes, 0, noteLength);
            invoice.setReference(note);
            invoice.setNote(note);
            short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x10fa);
            short typeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x10);
            int[] typeCodes = new int["".length()];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeLength = 0;
            while (typeIterator.hasNext()) {
                int codePoint = typeIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Each code point is shifted down by the key plus its index and then by the
                // offset.
                typeCodes[typeLength] = mapper.fromValue(mapper.toValue(codePoint) - (typeKey + typeLength) - typeOffset);
                typeLength++;
            }
            invoice.setPaymentType(new String(typeCodes, 0, typeLength));
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra(StringDecryptor.decryptClip("", (short) (RandomSource.nextInt() ^ 0xfffffc56), (short) (RandomSource.nextInt() ^ 0xffffc941)), true);
            short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0xe8d);
            short extraOffset = (short) (RandomSource2.nextRandomInt() ^ 0x28d6);
            int[] extraCodes = new int["".length()];
            CodePointIterator extraIterator = new CodePointIterator("");
            int extraLength = 0;
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                extraCodes[extraLength] = mapper.fromValue(mapper.toValue(codePoint) - (extraKey + extraLength) + extraOffset);
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), invoice);
            startActivity(intent);
        }
    }

    @Override
    public void onStatus(String tag, ResultWrapper orchestrationResult) {
        super.onStatus(tag, orchestrationResult);
        // Only two tags are handled, compared case-insensitively; any other status is left to the
        // base class. The list is rebuilt from ConfigLoader2, not from orchestrationResult.
        if (StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffed58), (short) (SeedGenerator.seedInt() ^ 0xffffdf43)).equalsIgnoreCase(tag) || StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x18a5)).equalsIgnoreCase(tag)) {
            ArrayList<String> list = ConfigLoader2.getKeyList();
            // A null or empty key list leaves the current charities and adapter as they were.
            if (list != null && list.size() > 0) {
                charities = new ArrayList<KeyValue3>();
                // Each key becomes one entry paired with its looked-up value; order follows
                // getKeyList until showCharities sorts it.
                for (final String s : list) {
                    charities.add(new KeyValue3(s, ConfigLoader2.lookupValue(s)));
                }
                short seed = (short) (SeedGenerator2.nextInt() ^ 0x2d19);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[length] = mapper.fromValue(seed + seed + seed + length + mapper.toValue(codePoint));
                    length++;
                }
                // Stores the new list in params under a computed key before showing it.
                params.put(new String(codes, 0, length), charities);
                showCharities(charities);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns result code 123 makes this activity hand the same code and data to
        // its own caller and close, so the result travels back up the stack.
        if (resultCode == 123) {
            setResult(123, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher added in bindListeners so it no longer fires after destruction.
        searchBox.removeTextChangedListener(searchWatcher);
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard for the search box before pausing; the service name comes from
        // the shift loop, and the cast below needs getSystemService to return an
        // InputMethodManager.
        short seed = (short) (RandomSource.nextInt() ^ 0xffff9857);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromValue(mapper.toValue(codePoint) - (seed + length));
            length++;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(new String(codes, 0, length));
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Static accessors for private state; getCharities and getAdapter may return null before a
     * list is loaded or shown.
     */
    public static EditText getSearchBox(CharityListActivity activity) {
        return activity.searchBox;
    }

    public static ImageView getClearButton(CharityListActivity activity) {
        return activity.clearButton;
    }

    public static ArrayList getCharities(CharityListActivity activity) {
        return activity.charities;
    }

    public static ListView getListView(CharityListActivity activity) {
        return activity.listView;
    }

    public static CharityListAdapter getAdapter(CharityListActivity activity) {
        return activity.adapter;
    }
}
