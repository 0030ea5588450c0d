/*
 * Screen that lists scanned records stored in RecordDatabase2, grouped into rows by the database,
 * with buttons to scan again or open the basket. onCreate binds the views and wires the buttons.
 * If the launching intent carries a positive count under a computed key, it then loads, prunes and
 * groups the records into the list; otherwise the empty state shows. The first scan request while
 * a stored flag is unset goes to the what's-new screen; later ones check a permission before
 * opening CaptureActivity. onResume reloads the records each time the screen returns, and static
 * accessors expose private fields to outside code.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;
import com.google.zxing.client.android.CaptureActivity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ut.PermissionRequestCodes;

public class ScannedItemsActivity extends BaseActivity {

    private RelativeLayout emptyView;
    private Context appContext;
    /**
     * Raw records as loaded from the database; pruneOldItems reads and replaces this list.
     */
    private ArrayList<BranchDetails> scannedItems;
    private ListView scannedItemList;
    private RowListAdapter adapter;
    private Button viewBasketButton;
    private RelativeLayout contentHolder;
    private Button nextButton;
    private Button continueBasketButton;
    /**
     * Grouped rows that back the adapter, rebuilt from scannedItems by groupRecords.
     */
    private ArrayList<DonationItem> basketItems;
    /**
     * Set from the context menu position just before the shrink animation starts.
     */
    private int selectedPosition;
    private Animation shrinkAnimation;
    /**
     * Only set through setSelectedView; the context menu handler animates it.
     */
    private View selectedView;
    /**
     * Only set and read through the static accessors.
     */
    private String pendingCode;

    /**
     * Loads a fresh shrink animation on each call; its listener receives this activity.
     */
    private void initAnimation(){
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottom);
        shrinkAnimation.setAnimationListener(new RemoveAnimationListener(ScannedItemsActivity.this));
    }
    /**
     * Must run after setContentView, or every lookup returns null.
     */
    private void bindViews() {
        appContext = getApplicationContext();
        emptyView = (RelativeLayout) findViewById(R.id.svNoItemScanned);
        nextButton = (Button) findViewById(R.id.NextButton);
        contentHolder = (RelativeLayout) findViewById(R.id.relContentHolder);
        scannedItemList = (ListView) findViewById(R.id.ScannedItemList);
        viewBasketButton = (Button) findViewById(R.id.view_basket_btn);
        continueBasketButton = (Button) findViewById(R.id.continue_basket_btn);
    }
    /**
     * Next and continue both start the scan flow; view basket opens BuyItLandingActivity with one
     * computed extra under request code 147.
     */
    private void setupClickListeners() {

        nextButton.setOnClickListener(v -> launchScannerOnce());
        viewBasketButton.setOnClickListener(v -> {
            Intent intent = new Intent(ScannedItemsActivity.this, BuyItLandingActivity.class);
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFF9008);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA87F);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Extra name: each code point of the literal shifted by key1 plus key2 plus its
                // index.
                codes[n] = codec.fromValue(key1 + n + codec.toValue(codePoint) + key2);
                n++;
            }
            String char1 = new String(codes, 0, n);
            String char2 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^
                0x04A9), (short) (RandomSource2.nextRandomInt() ^ 0x1F41));
            intent.putExtra(char1, char2);
            ScannedItemsActivity.this.startActivityForResult(intent, 147);
        });
        continueBasketButton.setOnClickListener(v -> launchScannerOnce());
    }
    /**
     * Reads a boolean flag from private preferences. On the first call it stores true and opens
     * WhatsNewActivity with request 13, and onActivityResult then starts the scan on RESULT_OK.
     * Later calls go straight to the permission check.
     */
    private void launchScannerOnce() {
        SharedPreferences prefs1 = getSharedPreferences(StringDecryptor.decryptShift(""
                , (short) (SeedGenerator.seedInt() ^ 0xFFFFE2DA)), MODE_PRIVATE);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x0E96);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[n] = codec.fromValue(key + key + n + codec.toValue(codePoint));
            n++;
        }
        String char3 = new String(codes, 0, n);
        if(!prefs1.getBoolean(char3, false)){
            SharedPreferences.Editor edit = prefs1.edit();
            edit.putBoolean(char3, true);
            // commit writes synchronously, so the flag is saved before the next screen opens.
            edit.commit();
            startActivityForResult(new Intent(ScannedItemsActivity.this, WhatsNewActivity.class), 13);
        } else {
            startScanWithPermission();
        }
    }

    /**
     * Prunes at most once a day. The tracker holds the last prune time under a computed key, and
     * 100 means it has never run. Example: if the last run was two days ago, each record whose
     * getPhone timestamp is over 30 days old is deleted by its getCity value, then the current
     * time is stored and scannedItems is reloaded.
     */
    private void pruneOldItems()
    {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x2065);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[n] = codec.fromValue(key + n + codec.toValue(codePoint));
            n++;
        }
        String char4 = new String(codes, 0, n);
        try {
            // The default 100 is the marker tested below for the never-pruned case.
            long lastTime = (Long)tracker.get(char4, 100L);

            long currentTime = System.currentTimeMillis();

            RecordDatabase2 db2 = RecordDatabase2.getInstance(appContext);
            // if last time is 24 hrs old, delete records older than 30 days.
            if((currentTime-lastTime)>TimeUnit.DAYS.toMillis(1)||lastTime==100){
                if(scannedItems!=null&scannedItems.size()>0){
                    for (BranchDetails dModel : scannedItems) {
                        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form;
                        // any other text throws, and the empty catch ends pruning quietly.
                        if((currentTime-Timestamp.valueOf(dModel.getPhone()).getTime())>TimeUnit.DAYS.toMillis(30)){
                            db2.deleteRecord(dModel.getCity());
                        }
                    }
                }
                // Saved only after the deletions, so an exception above leaves the old time in
                // place and pruning is tried again next time.
                tracker.put(char4, currentTime);
                scannedItems = db2.loadRecords();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Reloads and regroups the records every time the screen returns. Only the empty branch
     * changes visibility; with records present it replaces the adapter and leaves visibility as it
     * was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RecordDatabase2 db4 = RecordDatabase2.getInstance(this);
        if (db4.countRecords() > 0) {
            scannedItems = db4
                    .loadRecords();
            basketItems = db4.groupRecords(scannedItems);
            adapter = new RowListAdapter(this, basketItems);
            scannedItemList.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentHolder.setVisibility(View.GONE);
        }
    }
    /**
     * Makes the list tall enough for every row: each row is measured with the list width as an
     * upper bound, then dividers are added between rows. Example: three rows of 120 px with a 2 px
     * divider give 360 + 2 × 2 = 364 px. The same view is reused as convertView.
     */
    private void measureListHeight(ListView scannedItemList) {
        ListAdapter adp = scannedItemList.getAdapter();
        if (adp == null) {
            return;
        }

        int totalHeight = 0;
        View vw = null;
        int width = View.MeasureSpec.makeMeasureSpec(scannedItemList.getWidth(),
                View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adp.getCount(); i++) {
            vw = adp.getView(i, vw, scannedItemList);
            // Gives the first row layout params so it can be measured; later rows reuse that view.
            if (i == 0) {
                vw.setLayoutParams(new ViewGroup.LayoutParams(width,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            vw.measure(width, View.MeasureSpec.UNSPECIFIED);
            totalHeight += vw.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = scannedItemList.getLayoutParams();
        params.height = totalHeight
                + (scannedItemList.getDividerHeight() * (adp.getCount() - 1));

        scannedItemList.setLayoutParams(params);
        scannedItemList.requestLayout();
    }
    /**
     * Adds one menu item with id 0, whose title is built by shifting each code point of the
     * literal by the key plus its index.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFA206);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[n] = codec.fromValue(key + n + codec.toValue(codePoint));
            n++;
        }
        menu.add(
                0,
                0,
                0, new String(codes, 0, n));
    }
    /**
     * Item id 0 stores the pressed position and starts the shrink animation on selectedView. Any
     * exception, such as a missing view, is swallowed and true is returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        try {
            switch (item.getItemId()) {
                case 0:
                    selectedPosition = info.position;
                    initAnimation();
                    selectedView.startAnimation(shrinkAnimation);
                    return true;

                default:
                    return false;
            }
        } catch (Exception e) {


        }

        return true;


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA99C);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD1FD);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[n] = codec.fromValue(key1 + n + codec.toValue(codePoint) - key2);
            n++;
        }
        String char6 = new String(codes, 0, n);

        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x3ED5);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes1[n1] = codec.fromValue(codec.toValue(codePoint) - (key3 + key3 + key3 + n1));
            n1++;
        }
        String char5 = new String(codes1, 0, n1);
        // Logs a computed tag and message at verbose level on every result.
        LogUtil.verbose(char6, char5);

        // Return from the what's-new screen opened by launchScannerOnce.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            startScanWithPermission();
        }

        // Switches on resultCode, not requestCode, so these cases apply whichever screen returned.
        // 147 restarts the scan flow and closes this screen; 1121 passes the result and data up
        // before closing.
        switch (resultCode) {
            case 147:
                launchScannerOnce();
                finish();
                break;
            case 1121:
                setResult(1121,data);
                finish();
                break;
        }
    }
    /**
     * The permission name is computed. If it is not granted, a request goes out under
     * SCANNER_PERMISSION and onRequestPermissionsResult opens the scanner once it is granted; if
     * it is granted, the scanner opens now.
     */
    private void startScanWithPermission(){

        String permission = StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt()^0xFFFFF596), (short)
            (SeedGenerator.seedInt() ^ 0xFFFFB09A));
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(this, permission, PermissionRequestCodes.SCANNER_PERMISSION);
        }else
        {
            startActivity(new Intent(ScannedItemsActivity.this, CaptureActivity.class));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before bindViews, and the views bound before listeners are attached.
        setContentView(R.layout.activity_buyit_scanned_multipleitems);
        bindViews();
        setupClickListeners();

        Intent intent = getIntent();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3353);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[n] = codec.fromValue(key + key + key + n + codec.toValue(codePoint));
            n++;
        }
        String intentKey = new String(codes, 0, n);

        // A missing extra counts as 0, which shows the empty state.
        int count = intent.hasExtra(intentKey) ? intent.getIntExtra(intentKey, 0) : 0;
        if (count > 0 ) {
            emptyView.setVisibility(View.GONE);
            contentHolder.setVisibility(View.VISIBLE);
            short basketKey = (short) (RandomSource.nextInt() ^ 0xFFFFEB0B);
            int[] basketCodes = new int["".length()];
            CodePointReader basketReader = new CodePointReader("");
            int m = 0;
            while (basketReader.hasNext()) {
                int codePoint = basketReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                basketCodes[m] = codec.fromValue(codec.toValue(codePoint) - (basketKey + basketKey + m));
                m++;
            }
            String basketCountKey = new String(basketCodes, 0, m);
            // The basket button is hidden when the params value is missing or below 1.
            if(params.get(basketCountKey)==null||(Integer)params.get(basketCountKey)<1) {
                viewBasketButton.setVisibility(View.GONE);
            }
            RecordDatabase2 db1 = RecordDatabase2.getInstance(this);
            // Records load before pruneOldItems, which iterates them, and grouping uses the list
            // as it stands after pruning.
            scannedItems = db1.loadRecords();
            pruneOldItems();
            basketItems = db1
                    .groupRecords(scannedItems);
            adapter = new RowListAdapter(this,
                    basketItems);
            scannedItemList.setAdapter(adapter);
            registerForContextMenu(scannedItemList);
            measureListHeight(scannedItemList);

           adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentHolder.setVisibility(View.GONE);
        }

        // Click listeners are set in both branches, including the empty one.
        scannedItemList.setOnItemClickListener(new ListItemClickListener3(this));
        scannedItemList.setOnItemLongClickListener(new CardLongClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Opens the scanner only when the first result is granted for the scanner code; a denial
        // does nothing.
        if(requestCode==PermissionRequestCodes.SCANNER_PERMISSION
     		   && grantResults.length > 0
     		   && grantResults[0] == PackageManager.PERMISSION_GRANTED){
     	   startActivity(new Intent(ScannedItemsActivity.this, CaptureActivity.class));
        }
     	 
      }

    /**
     * Static accessors give outside code read or write access to private fields; each setter
     * returns the value it stored.
     */
    public static RelativeLayout getContentHolder(ScannedItemsActivity activity) {
        return activity.contentHolder;
    }

    public static Context getAppContext(ScannedItemsActivity activity) {
        return activity.appContext;
    }

    public static String setPendingCode(ScannedItemsActivity activity, String pendingCode) {
        activity.pendingCode = pendingCode;
        return pendingCode;
    }

    public static RelativeLayout getEmptyView(ScannedItemsActivity activity) {
        return activity.emptyView;
    }

    public static ArrayList getBasketItems(ScannedItemsActivity activity) {
        return activity.basketItems;
    }

    public static RowListAdapter getAdapter(ScannedItemsActivity activity) {
        return activity.adapter;
    }

    public static ArrayList getScannedItems(ScannedItemsActivity activity) {
        return activity.scannedItems;
    }

    public static int getSelectedPosition(ScannedItemsActivity activity) {
        return activity.selectedPosition;
    }

    public static int setSelectedPosition(ScannedItemsActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static View setSelectedView(ScannedItemsActivity activity, View selectedView) {
        activity.selectedView = selectedView;
        return selectedView;
    }

    public static String getPendingCode(ScannedItemsActivity activity) {
        return activity.pendingCode;
    }

}
