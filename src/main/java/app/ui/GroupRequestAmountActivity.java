/*
 * Screen for entering the amounts of a group request. It reads the selected people and a flag from
 * the launching intent, shows the count in the toolbar title, and hosts pager pages linked to a
 * tab bar. Every touch is first offered to a registered GroupRequestSplitTotalFragment, which can
 * consume it. A result code of 99 from a child screen is passed back before this screen closes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GroupRequestAmountActivity extends BaseActivity implements ValueCallback2 {
  
    private TabLayout tabLayout;
    private ViewPager pager;
    private boolean sessionValid = false;
    private GroupRequestSplitTotalFragment touchInterceptor;
    public boolean extraFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_request_amount);
        // Views must be bound before setupPager runs, because it uses both pager and tabLayout.
        bindViews();
        // Starts with no entries, so the title shows 0 when the intent carries no extras.
        ArrayList personSelectedList = new ArrayList<>();
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            personSelectedList.addAll(extra.getParcelableArrayList(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4e48), (short) (SeedGenerator2.nextInt() ^ 0x4417))));
            extraFlag = extra.getBoolean(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9120), (short) (RandomSource.nextInt() ^ 0xffffa870)),false);
        }
        // The title gets the number of selected people, e.g. three parcelables give "3".
        setupToolbar(String.valueOf(personSelectedList.size()));
        setupPager();
    }

    private void setupToolbar(String TotalPayrequestreq) {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.groupRequestAmountToolbar);
        toolbar.setTitle(getString(R.string.request_to_numberof_friend, TotalPayrequestreq));
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setToolbarEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());

    }

    private void setupPager() {
        SplitPagerAdapter adapter = new SplitPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive, so the neighbouring fragments are
        // not rebuilt while swiping.
        pager.setOffscreenPageLimit(1);
        setupTabs();
    }

    private void setupTabs() {
        // Once linked, tab titles and selection follow the pager's adapter.
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(0);
    }

    private void bindViews() {
        tabLayout = (TabLayout) findViewById(R.id.groupRequestTabLayout);
        pager = (ViewPager) findViewById(R.id.contentPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onMessage(String id) {
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    @Override
    protected void onResume() {
        // sessionValid is refreshed from IdleTimer on every resume, before the superclass runs,
        // and isSessionValid returns this last value.
        sessionValid = IdleTimer.logPaused();
        super.onResume();
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Every touch is reported to the interceptor first. When its share link is enabled, the
        // event goes no further and true is returned as handled. setTouchInterceptor must have
        // been called before the first touch arrives.
        touchInterceptor.handleOutsideTouch(event);
        return touchInterceptor.isShareLinkEnabled() || super.dispatchTouchEvent(event);
    }

    /**
     * Registers the fragment that dispatchTouchEvent consults and returns the stored fragment.
     */
    public static GroupRequestSplitTotalFragment setTouchInterceptor(final GroupRequestAmountActivity item, final GroupRequestSplitTotalFragment touchInterceptor) {
        item.touchInterceptor = touchInterceptor;
        return item.touchInterceptor;
    }

    public static GroupRequestSplitTotalFragment getTouchInterceptor(final GroupRequestAmountActivity item) {
        return item.touchInterceptor;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 99 is forwarded with a blank Intent and this screen finishes, so the code
        // travels further back to whoever launched it.
        if(resultCode == 99){
            Intent intent = new Intent();
            setResult(99, intent);
            finish();                    
        }
    }
}
