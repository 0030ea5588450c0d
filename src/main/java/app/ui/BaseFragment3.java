/*
 * Serves as a base fragment. It wraps FragmentManager add, replace and remove calls in one-line
 * helpers, each of which commits right away. It records the subclass's simple name as tag when
 * attached and when a view is created. On create, it takes the parameter map from its host
 * activity, which must be a BaseActivity2.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class BaseFragment3 extends Fragment {
    protected HashMap<Object, Object> params;
    /**
     * Holds "" until onAttach or onCreateView sets it to the runtime class's simple name, such as
     * a subclass name.
     */
    protected String tag = "";

    @Deprecated
    public void replaceWithBackStack(int i, String str, Fragment fragment) {
        // Uses the same name str for the back stack entry; the fragment itself gets no tag.
        getFragmentManager().beginTransaction().replace(i, fragment).addToBackStack(str).commit();
    }

    /**
     * Adds nothing to the back stack, so Back does not undo this replace.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        replaceFragmentOptional(containerId, fragment, tag, false);
    }

    public void removeFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Deprecated
    public void replaceFragmentTagged(int i, Fragment fragment, String str) {
        getFragmentManager().beginTransaction().replace(i, fragment, str).commit();
    }

    /**
     * A null name adds the fragment without a back stack entry. Any other name puts the add on the
     * back stack under that name.
     */
    public void addFragment(int i, String str, Fragment fragment) {
        if (str == null) {
            getFragmentManager().beginTransaction().add(i, fragment).commit();
            return;
        }
        getFragmentManager().beginTransaction().add(i, fragment).addToBackStack(str).commit();
    }

    @Override
    public void onAttach(Activity activity) {
        this.tag = getClass().getSimpleName();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity2. params
        // holds whatever map getParamMap returns.
        this.params = ((BaseActivity2) getActivity()).getParamMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container, the fragment creates no view, and tag is left as onAttach set it.
        if (container == null) {
            return null;
        }
        this.tag = getClass().getSimpleName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When z is true, the transaction goes on the back stack under the same string used as the
     * fragment tag. commit throws IllegalStateException if it is called after the host has saved
     * its state.
     */
    public void replaceFragmentOptional(int i, Fragment fragment, String str, boolean z) {
        if (z) {
            getFragmentManager().beginTransaction().replace(i, fragment, str).addToBackStack(str).commit();
            return;
        }
        getFragmentManager().beginTransaction().replace(i, fragment, str).commit();
    }
}
