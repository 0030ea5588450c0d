/*
 * Shows a sorted list of strings passed in through the launching Intent and returns the one the
 * user taps as the activity result. onCreate reads the caller mode, title and list from the
 * extras, and in one mode removes the list's last entry as a field name and also reads an extra
 * key and mode text. populateStates then binds the list to a StateListAdapter and, for a matching
 * caller mode, adds a footer showing part of that field name. Tapping a row returns the chosen
 * string with result code 1 or 2 depending on the caller mode; back finishes without setting a
 * result.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;

public class StateSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Starts empty but is replaced in onCreate by the list from the extras; onItemClick indexes
	 * into it by tapped position.
	 */
	private ArrayList<String> states = new ArrayList<String>();
	private String tag = StringDecryptor.decryptShift("579;=?ACEGIKMOQSUWY[]_aceg/13979;=?ACEGIKMOQSUWY[]_a8:<>@BDFHJA@SO>@DGE;", (short) (RandomSource2.nextRandomInt() ^ 0x1e46));
	private String selectedState;
	private String callerMode;
	private String extraKey;
	private String fieldName;
	/**
	 * Set and read only through the static accessors below.
	 */
	private EditText keyListener;
	/**
	 * Starts at 4 and is read only through getListMode.
	 */
	private int listMode = 4;
	private NumberKeyListener numberKeyListener;
	private String title;
	private String mode;
	private AlertDialog dialog;
	private AlertDialog.Builder dialogBuilder;
	private LinearLayout listLayout;
	private ActionBar actionBar;
	private View footerView;
	private StateListAdapter adapter;

	public StateSelectActivity() {
		// One key listener is built per activity and handed out through getKeyListener.
		this.numberKeyListener = new NumericKeyListener2(this);
	}

	private void populateStates() {
		LogUtil.warning(((BaseActivity2) this).screenName, StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x610a)));
		final LinearLayout llayout = (LinearLayout) findViewById(R.id.llayout);
		final ListView stateListView = (ListView) findViewById(R.id.StatesList);
		final TextView textView = (TextView) findViewById(R.id.tvInfo);
		// Single-choice mode lets the list mark one row, while the pick itself is handled by
		// onItemClick registered next.
		stateListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		stateListView.setOnItemClickListener(this);
		// The adapter receives this activity for both constructor arguments, and
		// notifyDataSetChanged right after asks it to redraw from its current data.
		stateListView.setAdapter(this.adapter = new StateListAdapter(this, this));
		this.adapter.notifyDataSetChanged();
		// Only in this caller mode is the info row shown and a footer added; other modes get the
		// plain list.
		if (this.callerMode.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5e24), (short) (SeedGenerator2.nextInt() ^ 0x6ed5)))) {
			llayout.setVisibility(View.VISIBLE);
			textView.setText(this.mode);
			this.footerView = LayoutInflater.from(this).inflate(R.layout.custom_option_footer, null, false);
			final TextView stateNameView = (TextView) this.footerView.findViewById(R.id.tvStateName);
			// decode the separator of the field name
			final short seed = (short) (SeedGenerator2.nextInt() ^ 0x3b0d);
			final short offset = (short) (SeedGenerator2.nextInt() ^ 0x4a92);
			final int[] decoded = new int["".length()];
			final CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				final int codePoint = iterator.next();
				final CharCodec codec = CharCodec.of(codePoint);
				decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint) + offset);
				count++;
			}
			// The local array shadows the states field and holds pieces of fieldName, not list
			// entries.
			final String[] states = this.fieldName.split(new String(decoded, 0, count));
			// The second piece is shown, so fieldName needs text after the separator or index 1
			// throws ArrayIndexOutOfBoundsException; for A, separator, B the footer shows B, and
			// fieldName is assigned only in onCreate's custom-mode branch.
			stateNameView.setText(states[1]);
			// The footer gets its own click listener instead of relying on the list's row clicks.
			this.footerView.setOnClickListener(new CustomPurposeListener(this));
			stateListView.addFooterView(this.footerView);
		}
	}

	/**
	 * These static accessors give other classes reach to the private fields; each setter also
	 * returns the value it assigned.
	 */
	public static EditText getSearchField(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.keyListener;
	}

	public static String getMode(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.callerMode;
	}

	public static NumberKeyListener getKeyListener(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.numberKeyListener;
	}

	public static String getFieldName(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.fieldName;
	}

	public static int getListMode(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.listMode;
	}

	public static LinearLayout setListLayout(final StateSelectActivity stateSelectActivity, final LinearLayout listLayout) {
		return stateSelectActivity.listLayout = listLayout;
	}

	public static AlertDialog.Builder getDialogBuilder(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.dialogBuilder;
	}

	public static EditText setSearchField(final StateSelectActivity stateSelectActivity, final EditText keyListener) {
		return stateSelectActivity.keyListener = keyListener;
	}

	public static String setSelectedState(final StateSelectActivity stateSelectActivity, final String selectedState) {
		return stateSelectActivity.selectedState = selectedState;
	}

	public static String getSelectedState(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.selectedState;
	}

	public static ArrayList getStates(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.states;
	}

	public static String getExtraKey(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.extraKey;
	}

	public static AlertDialog setDialog(final StateSelectActivity stateSelectActivity, final AlertDialog dialog) {
		return stateSelectActivity.dialog = dialog;
	}

	public static LinearLayout getListLayout(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.listLayout;
	}

	public static AlertDialog.Builder setDialogBuilder(final StateSelectActivity stateSelectActivity, final AlertDialog.Builder dialogBuilder) {
		return stateSelectActivity.dialogBuilder = dialogBuilder;
	}

	public static String getTag(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.tag;
	}

	public static AlertDialog getDialog(final StateSelectActivity stateSelectActivity) {
		return stateSelectActivity.dialog;
	}

	@Override
	public void onBackPressed() {
		// Finishing without setResult leaves the caller with the default canceled result and no
		// extras.
		this.finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before populateStates looks up llayout, StatesList and tvInfo by
		// id.
		this.setContentView(R.layout.activity_intl_select_state);
		this.actionBar = this.getSupportActionBar();
		final Intent intent = this.getIntent();
		// Extras must be present and hold the caller mode: a null bundle fails below with
		// NullPointerException, and a missing mode fails at equalsIgnoreCase.
		final Bundle extras = intent.getExtras();
		// decode the extra key of the caller mode
		final short modeSeed = (short) (RandomSource.nextInt() ^ 0xffffdc98);
		final short modeOffset = (short) (RandomSource.nextInt() ^ 0xffffbfdd);
		final int[] modeKey = new int["".length()];
		final CodePointIterator modeIterator = new CodePointIterator("");
		int modeCount = 0;
		while (modeIterator.hasNext()) {
			final int codePoint = modeIterator.next();
			final CharCodec codec = CharCodec.of(codePoint);
			modeKey[modeCount] = codec.fromValue(codec.toValue(codePoint) - (modeSeed + modeCount) + modeOffset);
			modeCount++;
		}
		this.callerMode = extras.getString(new String(modeKey, 0, modeCount));
		this.title = intent.getExtras().getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x728b), (short) (RandomSource2.nextRandomInt() ^ 0x22a5)));
		// decode the mode that carries a custom option
		final short customSeed = (short) (SeedGenerator2.nextInt() ^ 0x1d84);
		final int[] customMode = new int["".length()];
		final CodePointIterator customIterator = new CodePointIterator("");
		int customCount = 0;
		while (customIterator.hasNext()) {
			final int codePoint = customIterator.next();
			final CharCodec codec = CharCodec.of(codePoint);
			customMode[customCount] = codec.fromValue(codec.toValue(codePoint) - (customSeed + customSeed + customSeed + customCount));
			customCount++;
		}
		// This one test decides both how the list is prepared and how the title is set.
		final boolean isCustomMode = this.callerMode.equalsIgnoreCase(new String(customMode, 0, customCount));
		final String statesKey = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3f5b));
		if (isCustomMode) {
			// In this mode the list's last entry is not a choice: it is copied into fieldName and
			// removed, so a list of four strings leaves three to pick from, and an empty list
			// throws IndexOutOfBoundsException.
			this.states = intent.getExtras().getStringArrayList(statesKey);
			this.fieldName = this.states.get(this.states.size() - 1).toString();
			this.states.remove(this.states.size() - 1);
			final Bundle customExtras = intent.getExtras();
			// decode the extra key of the stored key
			final short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x497c);
			final int[] extraKeyName = new int["".length()];
			final CodePointIterator keyIterator = new CodePointIterator("");
			int keyCount = 0;
			while (keyIterator.hasNext()) {
				final int codePoint = keyIterator.next();
				final CharCodec codec = CharCodec.of(codePoint);
				extraKeyName[keyCount] = codec.fromValue(codec.toValue(codePoint) - (keySeed + keySeed + keyCount));
				keyCount++;
			}
			// extraKey is read only in this branch and stays null otherwise; other classes reach
			// it through getExtraKey.
			this.extraKey = customExtras.getString(new String(extraKeyName, 0, keyCount));
			this.mode = intent.getExtras().getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x596c)));
			// The title is used as given here, while the other branch lowercases it into
			// select_field_name, so only that branch fails on a missing title extra.
			this.actionBar.setTitle(this.title);
		}
		else {
			this.states = intent.getExtras().getStringArrayList(statesKey);
			this.actionBar.setTitle(this.getString(R.string.select_field_name, new Object[] { this.title.toLowerCase() }));
		}
		// Sorting runs after the custom entry is removed, so fieldName never takes part, and
		// onItemClick indexes into this sorted order.
		Collections.sort(this.states, new CaseInsensitiveComparator(this));
		this.populateStates();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long id) {
		final String logTag = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9655));
		// decode the log message
		final short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc3c9);
		final int[] decoded = new int["".length()];
		final CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			final int codePoint = iterator.next();
			final CharCodec codec = CharCodec.of(codePoint);
			decoded[count] = codec.fromValue(seed + seed + count + codec.toValue(codePoint));
			count++;
		}
		LogUtil.warning(logTag, new String(decoded, 0, count));
		// The tapped position is used directly as an index into the sorted states list, so it must
		// lie within that list.
		this.selectedState = this.states.get(index);
		final Intent intent = new Intent();
		if (this.callerMode.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x40aa), (short) (SeedGenerator2.nextInt() ^ 0x287e)))) {
			intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffae7b), (short) (RandomSource.nextInt() ^ 0xfffff355)), this.selectedState);
			// Result code 2 marks this caller mode and 1 all others; both carry the chosen string
			// under an extra name built by the same call.
			this.setResult(2, intent);
		}
		else {
			intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffae7b), (short) (RandomSource.nextInt() ^ 0xfffff355)), this.selectedState);
			this.setResult(1, intent);
		}
		// finish hands control back to the caller with the result just set.
		this.finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// findItem returns null for an id not in the menu, so this needs the menu built upstream
		// to contain all three items.
		menu.findItem(R.id.menuHelp).setVisible(false);
		menu.findItem(R.id.menuAbout).setVisible(false);
		menu.findItem(R.id.menuLogout).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}
}
