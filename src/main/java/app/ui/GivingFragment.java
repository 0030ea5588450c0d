/*
 * Fragment page that shows a giving link from an Album and then hands control back to its host.
 * newInstance stores the album in the arguments, and onAttach reads it back and casts the host
 * context to ScreenView16 without a check. onCreateView then creates the presenter, tells the host
 * the page was created and shown, displays the link and schedules the redirect.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

public class GivingFragment extends Fragment implements TypedCallback {
    private static String argumentKey = StringDecryptor.decryptSubtract("", 
											(short)(RandomSource2.nextRandomInt() ^ 0x2b8a), (short)(RandomSource2.nextRandomInt() ^ 0x48f5));
    private ListenerRegistration giving;
    private ScreenView16 callback;
    private Album details;

    public static GivingFragment newInstance(Album album) {
        GivingFragment fragment = new GivingFragment();

        Bundle args = new Bundle();
        args.putSerializable(GivingFragment.argumentKey, album);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.giving_fragment_page_created, container, false);
        giving = new GivingPresenter(this);
        // callback and details are set in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        callback.setPageCreated(true);
		callback.onPageShown();
        this.showGivingLink(view);
        this.scheduleRedirect();

        return view;
    }

    private void scheduleRedirect() {
        Handler h = new Handler();
        // A Handler built with no arguments posts to the current thread's looper; after 3000 ms
        // the host is asked to show the album.
        h.postDelayed(() -> callback.showAlbum(details), 3000);
    }

    /**
     * A presenter is accepted only after onCreateView has created one; before that the call
     * throws.
     */
    @Override
    public void setPresenter(ListenerRegistration presenter) {

        if (giving == null) {
            throw new RuntimeException();
        }

        this.giving = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
		
        this.callback = (ScreenView16) context;
        if (getArguments() != null) {
            this.details = (Album)getArguments().getSerializable(GivingFragment.argumentKey);
        }
    }

    private void showGivingLink(View view) {
        ((TextView)view.findViewById(R.id.txt_giving_link)).setText(details.getCover().getLink());
    }
}
