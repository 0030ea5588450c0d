package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of the giving hub: the user's fundraising pages, as the giving tab last loaded them
 * into ApiClient5's session (see RouterSink).
 */
public class GivingCampaignsFragment extends Fragment {

    private FundraisingPagesAdapter adapter;

    public GivingCampaignsFragment() {
    }

    public static GivingCampaignsFragment newInstance() {
        GivingCampaignsFragment fragment = new GivingCampaignsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView pagesList = new RecyclerView(inflater.getContext());
        pagesList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pagesList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        adapter = new FundraisingPagesAdapter(inflater.getContext(), loadPages());
        pagesList.setAdapter(adapter);
        return pagesList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setPages(loadPages());
        }
    }

    private List<PaymentItem> loadPages() {
        Album session = ApiClient5.getSession(ApiClient5.getInstance());
        if (session == null || session.getPages() == null) {
            return new ArrayList<>();
        }
        return session.getPages();
    }
}
