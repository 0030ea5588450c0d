/*
 * Shows the donations start screen with two buttons that forward to the host activity's
 * fundraising-page and give-to-charity actions. onAttach takes the host as the listener, and
 * onCreateView then uses it to set the title, hide the back control and bind the buttons. That
 * order means the listener must be set before the view is built.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

public class DonationsFragment extends Fragment implements SettingsListener {
    private ScreenView16 listener;
    private ResultHandle presenter;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static DonationsFragment newInstance() {
        DonationsFragment fragment = new DonationsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void bindButtons(View view) {
        view.findViewById(R.id.btn_get_fundraising_page).setOnClickListener(v -> DonationsFragment.this.listener.onFundraisingPage());
        view.findViewById(R.id.btn_give_to_charity).setOnClickListener(v -> DonationsFragment.this.listener.onGiveToCharity());
    }

    @Override // app.ui.SettingsListener
    public void accept(ResultHandle presenter2) {
        if (this.presenter == null) {
            throw new RuntimeException();
        }
        this.presenter = presenter2;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement ScreenView16.
        this.listener = (ScreenView16) context;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial_start_screen, container, false);
        // The presenter is created with this fragment as its view each time the view is built.
        this.presenter = new DonationsPresenter(this);
        this.listener.setTitle(getResources().getString(R.string.donations_and_fundrasing));
        this.listener.setBackVisible(false);
        bindButtons(view);
        return view;
    }
}
