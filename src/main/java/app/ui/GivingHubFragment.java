/*
 * Shows a screen with a toolbar and a two-page pager of giving campaigns and donations, linked to
 * a tab strip. The host activity is captured in onAttach, supplies the action bar and is told that
 * a child screen is showing. onCreateView builds the pages before the toolbar, so the inflated
 * layout must contain the pager, tab strip and toolbar ids.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class GivingHubFragment extends Fragment implements ValueSource2 {
    private ActionBar actionBar;
    private ScreenContract presenter;
    private FragmentListPagerAdapter pagerAdapter;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    private TabStrip tabLayout;
    private ScreenView16 host;

    /**
     * The arguments are an empty Bundle, so the fragment carries no input state.
     */
    public static GivingHubFragment newInstance() {
        GivingHubFragment f = new GivingHubFragment();
        f.setArguments(new Bundle());
        return f;
    }

    /**
     * Needs host, which onAttach sets. The host wraps the toolbar in an ActionBar that shows the
     * title and an up arrow but no logo.
     */
    private void setupToolbar(View rootView) {
        this.toolbar = (Toolbar) rootView.findViewById(R.id.giving_hub_screen_toolbar);
        this.actionBar = this.host.setupActionBar(this.toolbar);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
    }

    private void setupViewPager(View rootView) {
        this.viewPager = (ViewPager) rootView.findViewById(R.id.view_pager_manage_giving);
        this.tabLayout = (TabStrip) rootView.findViewById(R.id.tab_layout);
        // Clearing keeps the page list at two when the view is rebuilt for the same fragment
        // instance.
        if (!this.fragments.isEmpty()) {
            this.fragments.clear();
        }
        this.fragments.add(GivingCampaignsFragment.newInstance());
        this.fragments.add(DonationsFragment2.newInstance());
        this.pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // With only two pages, a limit of one keeps both pages alive while either is shown.
        this.viewPager.setOffscreenPageLimit(1);
        this.tabLayout.setFillWidth(true);
        this.tabLayout.setIndicatorWidths(getResources().getColor(R.color.white));
        this.tabLayout.setViewPager(this.viewPager);
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ScreenContract presenter) {
        // A second call throws. onCreateView assigns presenter directly, so a presenter set here
        // earlier is replaced there without this check.
        if (this.presenter != null) {
            throw new RuntimeException();
        } else {
            this.presenter = presenter;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException unless the host implements ScreenView16.
        this.host = (ScreenView16) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manage_funraising_and_donations, container, false);
        this.presenter = new ContactStateHolder(this);
        this.host.setShowingChildScreen(true);
        setupViewPager(rootView);
        setupToolbar(rootView);
        return rootView;
    }
}
