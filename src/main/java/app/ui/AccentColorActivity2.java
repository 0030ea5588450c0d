package app.ui;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class AccentColorActivity2 extends BaseActivity {

	private ActionBar actionBar;
	private GridView gridView = null;
	private PaymentSession selectedTheme = null;
	private List<AccountInfo6> colours = new ArrayList<>();
	private AccentColorAdapter adapter = null;
	private String selectedName = "";
	private String selectedId = "";
	private int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_accent_colour);
		actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.title_accent_color_screen);
		loadViews();
		setupGrid();
		bindListeners();

	}

	public static List getColours(AccentColorActivity2 activity) {
		return activity.colours;
	}

	public static String setSelectedName(AccentColorActivity2 activity, String selectedName) {
		activity.selectedName = selectedName;
		return selectedName;
	}

	public static String getSelectedName(AccentColorActivity2 activity) {
		return activity.selectedName;
	}

	public static AccentColorAdapter setAdapterOf(AccentColorActivity2 activity, AccentColorAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	private void loadViews() {
		gridView = (GridView) findViewById(R.id.icmvAccentColor);
		short themeKeySeed = (short) (RandomSource.nextInt() ^ 0xFFFFC87B);
		int[] themeKeyCodes = new int["".length()];
		CharCursor themeKeyCursor = new CharCursor("");
		int themeKeyLength = 0;
		while (themeKeyCursor.hasNext()) {
			int ch = themeKeyCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			themeKeyCodes[themeKeyLength] = mapper.fromCode(mapper.toCode(ch) - (themeKeySeed + themeKeySeed + themeKeySeed + themeKeyLength));
			themeKeyLength++;
		}
		selectedTheme = (PaymentSession) params.get(new String(themeKeyCodes, 0, themeKeyLength));
		selectedId = selectedTheme.getMerchantCode();
		short listKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x58F2);
		int[] listKeyCodes = new int["".length()];
		CharCursor listKeyCursor = new CharCursor("");
		int listKeyLength = 0;
		while (listKeyCursor.hasNext()) {
			int ch = listKeyCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			listKeyCodes[listKeyLength] = mapper.fromCode(listKeySeed + listKeySeed + listKeySeed + listKeyLength + mapper.toCode(ch));
			listKeyLength++;
		}
		colours = (List<AccountInfo6>) params.get(new String(listKeyCodes, 0, listKeyLength));
		if (!AppUtils2.isBlank(selectedId))
			for (int i = 0; i < colours.size(); i++) {
				if (colours.get(i).getEmail().equalsIgnoreCase(selectedId)) {
					selectedIndex = i;
				}
			}

	}

	private void setupGrid() {
		if (!AppUtils2.isBlank(selectedId)) {
			adapter = new AccentColorAdapter(this, colours, true, true);
		} else {
			adapter = new AccentColorAdapter(this, colours, true);
		}
		gridView.setAdapter(adapter);
		if (selectedIndex >= 0)
			adapter.getItem(selectedIndex).setEnabled(true);
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener5(this);

	public static AccentColorAdapter getAdapter(AccentColorActivity2 activity) {
		return activity.adapter;
	}

	public static GridView getGridView(AccentColorActivity2 activity) {
		return activity.gridView;
	}

}
