/*
 * Screen that lists account statements and lets the user share one. onCreate reads an
 * AccountDetail extra from the launching Intent and constructs a MessageListPresenter. The
 * presenter field is assigned only in setPresenter, so every method that calls it depends on that
 * call having happened. onResult stores the tapped UserProfile in pendingItem, and
 * onRequestPermissionsResult later hands that same item to the presenter, so the two must run in
 * that order. setCookie downloads a file through HttpFetchTask2, and showTitle offers a file to
 * other apps through a chooser.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.ArrayList;

public class AccountStatementListActivity extends BaseActivity implements ViewCallbacks6, ResultCallback46 {

    /**
     * Assigned only by setPresenter; showItems, onSubscribe, onResult, onResume,
     * onRequestPermissionsResult and showTitle all dereference it.
     */
    private Controller4 presenter;

    /**
     * Row from the latest onResult, kept so onRequestPermissionsResult can pass it on after the
     * system dialog returns; it stays null if no onResult came first.
     */
    private UserProfile pendingItem;

    private CustomToolbar toolbarView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    /**
     * Static accessor that lets other classes reach the presenter of a given screen instance.
     */
    public static Controller4 getPresenter(AccountStatementListActivity ui) { return ui.presenter; }

    @Override
    public void clearItems() {
        // Needs toolbarView, which is looked up only in showError.
        toolbarView.getLeftIcon().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void logMessage(int error) {
        // Resolves the string resource id to text and logs it under this screen's name.
        LogUtil.info(screenName, getResources().getString(error));
    }

    @Override
    public void showEmpty() {
        // Requests a runtime permission with a rationale using PERMISSION_REQUEST_CODE, the code
        // that onRequestPermissionsResult forwards to insertItem.
        AppUtils2.requestPermissionWithRationale(
                this,
                StringDecryptor.decryptShiftSub("", (short) (MaskSeed.value() ^ 0x534f)), ConfigValues3.PERMISSION_REQUEST_CODE
        );
    }

    @Override
    public void hideProgress() {
        // Same request path as showEmpty, but the permission text is derived through decryptAndOr
        // with a different seed.
        AppUtils2.requestPermissionWithRationale(
                this,
                StringDecryptor.decryptAndOr("", (short) (OffsetSeed.value() ^ 0xfffff43a)), ConfigValues3.PERMISSION_REQUEST_CODE
        );
    }

    @Override
    public void showItems(ArrayList<UserProfile> list) {

        // The presenter filters the raw list first, so the adapter only sees the rows it keeps;
        // this activity is passed twice, as context and as the callback type it implements.
        final ArrayList<UserProfile> filteredList = presenter.filterList(list);
        StatementStickyAdapter adapter = new StatementStickyAdapter(filteredList, this, this);

        // Each call builds a fresh adapter and layout manager, replacing whatever list was shown;
        // highlighting is enabled before the manager is attached.
        TrackingLinearLayoutManager layoutManager =
                new ScrollLinearLayoutManager(this, adapter);

        layoutManager.setHighlightEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onExit() {
        super.onExit();
        // Runs the base exit handling, then closes this screen.
        finish();
    }

    @Override
    public void showLoading() {
        // Shows a dialog with an empty title and the loading message.
        showDialog("", getString(R.string.loading_statements), false);
    }

    @Override
    public final void onSubscribe(TypedValue2 event) {
        // Events whose owner status is 2 are dropped while presenter.isEmpty() is true; all other
        // events go to the base handler.
        if (event.getOwnerStatus() == 2) {
            if (presenter.isEmpty()) {
                return;
            }
        }
        super.onSubscribe(event);
    }

    @Override
    public void showContent() {
        // Keeps the list and the empty view mutually exclusive; refresh does the reverse.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(Controller4 presenter) {
        // Stored before start() so that view callbacks fired during start, such as showItems
        // calling filterList, can already reach it.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void onResult(UserProfile item) {
        // Remembered first because the later permission result arrives without the row.
        pendingItem = item;

        // Builds the permission name: each code point of the source text is decoded by its
        // GlyphCodec, lowered by shift plus its index, and re-encoded; count is the number of code
        // points written.
        short shift = (short) (OffsetSeed.value() ^ 0xfffff7d3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (shift + count));
            count++;
        }
        String permission = new String(codes, 0, count);

        // Both the current grant state and whether a rationale should be shown are passed to
        // setItemState together with the row.
        boolean isGranted = ContextCompat.checkSelfPermission(
                this,
                permission
        ) == PackageManager.PERMISSION_GRANTED;

        boolean isRationaleNeeded = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
        );

        presenter.setItemState(item, isGranted, isRationaleNeeded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_statement_list);
        setHomeButtonEnabled(true);

        Intent intent = getIntent();

        // Stays null when there is no Intent, and the presenter is then built with a null
        // AccountDetail.
        AccountDetail accountDetails = null;

        if (intent != null){
            // The extra key is built like the permission name in onResult, but each code point is
            // raised by shift plus its index.
            short shift = (short) (OffsetSeed.value() ^ 0xffffe77f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(shift + count + codec.decode(codePoint));
                count++;
            }
            // A missing extra yields null; an extra of another Serializable type makes the cast
            // throw ClassCastException.
            accountDetails =  (AccountDetail) intent.getSerializableExtra(new String(codes, 0, count));
        }

        // This line keeps no reference to the new presenter; the field is filled only when
        // setPresenter is called.
        new MessageListPresenter(SessionManager7.getInstance(), this, accountDetails);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, and an empty array, which the system gives for an
        // interrupted request, counts as denied.
        boolean isAllowed = grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0];

        // Forwards the request code and the row from the latest onResult, which may be null.
        presenter.insertItem(requestCode, isAllowed, pendingItem);
    }

    @Override
    protected void onResume() {
        // The presenter is cleared before the base class resumes.
        presenter.clear();
        super.onResume();
    }

    @Override
    public void setCookie(String url, String filename) {
        DialogStyle context = DialogStyle.DEFAULT;

        // The download result is routed to a TaskEventListener bound to this screen and the target
        // filename; the task is kept alive and given DialogStyle.DEFAULT before execute3 starts
        // it.
        HttpFetchTask2 task = new HttpFetchTask2(
                url, new TaskEventListener(this,filename));

        task.setKeepAlive(true);
        task.setMethod(context);
        task.execute3();
    }

    @Override
    public void showError(String error) {
        // Looks up and caches the toolbar, list and empty views, then shows the text as the
        // toolbar subtitle; until this runs, clearItems, showContent, refresh and showItems have
        // null fields to work with.
        toolbarView = findViewById(R.id.view_statement_list_toolbar);
        toolbarView.setSubtitle(error);

        recyclerView = findViewById(R.id.statement_list_recycler_view);
        emptyView = findViewById(R.id.layout_no_statement_item);
    }

    @Override
    public void refresh() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(String title) {
        // The presenter is refreshed before the share Intent is built, and the Intent's action
        // string is derived from two seed values.
        presenter.refresh();
        Intent intent = new Intent(
                StringDecryptor.decryptToken("",
                        (short) (ShiftSeed.value() ^ 0xffffaaac), (short) (ShiftSeed.value() ^ 0xffffe9f8)));

        // The flags let the receiving app read and write the attached URI, start it in a new task
        // and keep it out of the history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The MIME type text is built by raising each code point by typeShift, typeOffset and its
        // index.
        short typeShift = (short) (MaskSeed.value() ^ 0x36a3);
        short typeOffset = (short) (MaskSeed.value() ^ 0x64b3);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            typeCodes[typeCount] = codec.encode(typeShift + typeCount + codec.decode(codePoint) + typeOffset);
            typeCount++;
        }
        intent.setType(new String(typeCodes, 0, typeCount));

        Uri uri;

        try{
            // From API 24 the URI wraps the title between two derived strings; older versions join
            // a derived prefix with the absolute path that AppUtils2.findLogFile resolves for the
            // title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Uri.parse(StringDecryptor.decryptMask("",
                        (short) (ShiftSeed.value() ^ 0xffffbc1f), (short) (ShiftSeed.value() ^ 0xffffe52c))
                        + title
                        + StringDecryptor.decryptAlternate("", (short) (ShiftSeed.value() ^ 0xffff8319), (short) (ShiftSeed.value() ^ 0xffffab72)));}
            else {
                uri = Uri.parse(StringDecryptor.decryptMix("", (short) (XorSeed.value() ^ 0x4983))
                        + new File(AppUtils2.findLogFile(title)).getAbsoluteFile());}
            // The extra key is built by raising each code point by three times keyShift plus its
            // index.
            short keyShift = (short) (ShiftSeed.value() ^ 0xffff9578);
            int[] keyCodes = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyCount = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                keyCodes[keyCount] = codec.encode(keyShift + keyShift + keyShift + keyCount + codec.decode(codePoint));
                keyCount++;
            }
            intent.putExtra(new String(keyCodes, 0, keyCount),uri);
        }catch (Exception e){
            // A failure while building the URI or the extra is only reported, and the chooser
            // still opens.
            LogUtil.reportException(e);
        }

        try {
            // If starting the chooser throws, a long toast tells the user the action isn't
            // supported and the exception is reported.
            startActivity(Intent.createChooser(intent, getString(R.string.send_statement_via)));
        }catch (Exception ex){
            Toast.makeText(this,
                    getResources().getString(R.string.action_not_supported_on_device), Toast.LENGTH_LONG
            ).show();
            LogUtil.reportException(ex);
        }
    }
}
