package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

public class OnlineFragment extends BaseFragment implements CompletionListener2 {

    public TrackingWebView webView;
    private View view;
    private int currentPage = 0;
    private int tabIndex;
    private ViewPager pager;
    private InvoicePreviewActivity host3;

    @Override
    public void onComplete() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle bundle) {
        View inflatedView = super.onCreateView(inflater, container, bundle);
        view = inflater.inflate(R.layout.fragment_online, container, false);
        if (!(getActivity() instanceof InvoicePreviewActivity))
            return inflatedView;
        this.webView = view.findViewById(R.id.secureWebView);
        host3 = (InvoicePreviewActivity) getActivity();
        pager = host3.pager;
        currentPage = AppUtils2.getActionBarHeight(host3);
        tabIndex = BaseScreenFragment.getUsableHeight(host3);
        return view;
    }
}
