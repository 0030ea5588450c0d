package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The type Fragment navigator is a helper class to add fragments & navigate with in fragments
 */
public final class FragmentNavigator {

    /**
     * The constant instance.
     */
    private static FragmentNavigator instance = null;
    private FragmentManager fragmentManager = null;

    /**
     * Initializes instance and returns a FragmentNavigator instance.
     *
     * @param activity the FragmentActivity in the scope of which fragment manager is to be acquired
     * @return FragmentNavigator object
     */
    public static FragmentNavigator getInstance(FragmentActivity activity)
    {
        if(instance == null)
        {
            instance = new FragmentNavigator();
        }
        instance.attachActivity(activity);
        return instance;
    }

    /**
     * Resets the FragmentNavigator instance.
     */
    public static void reset() {
            if(instance!=null)
            {
                instance.fragmentManager = null;
            }
            instance = null;
    }
    /**
     * Attaches a fragment activity the scope of which fragment manager to be obtained
     *
     * @param act the FragmentActivity
     */
    private void attachActivity(FragmentActivity act)
    {
        fragmentManager = act.getSupportFragmentManager();
    }
    /**
     * Returns the fragment manager.
     *
     * @return fragmentManager object
     */
    public FragmentManager getFragmentManager()
    {
        return fragmentManager;
    }

    /**
     * Adds a fragment to a container without adding it to the back stack.
     *
     * @param container the id of container resource on which the fragment to be added(Example: R.id.container)
     * @param fragment  the fragment object that is to be added
     * @param tag       the tag used to identify the fragment
     */
    public void addFragment(int container, Fragment fragment, String tag)
    {
        addFragmentOrStack(container, fragment, tag, false);
    }

    /**
     * Replace fragment.
     *
     * @param container the container
     * @param fragment  the fragment
     * @param tag       the tag
     */
    public void replaceFragment(int container, Fragment fragment, String tag)
    {
        replaceFragmentOrStack(container, fragment, tag, false);
    }
    /**
     * Removes a fragment from a container.
     *
     * @param fragment the fragment
     */
    public void removeFragment(Fragment fragment)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Adds fragment.
     *  Stacks added children on top of previous children.
     * @param container       the container
     * @param fragment        the fragment
     * @param tag             the tag
     * @param addToBackstack  addToBackstack is a boolean value,determines whether fragment must be added to backstack or not.
     */
    public void addFragmentOrStack(int container, Fragment fragment, String tag, boolean addToBackstack)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(container, fragment);
        if(addToBackstack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }


    /**
     * Replace fragment or stack.
     *  Replaces added children on top of previously added children from current view.
     * @param container       the container
     * @param fragment        the fragment
     * @param tag             the tag
     * @param addToBackstack  addToBackstack is a boolean value,determines whether fragment must be added to backstack or not
     */
    public void replaceFragmentOrStack(int container, Fragment fragment, String tag, boolean addToBackstack)
    {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(container, fragment);
        if(addToBackstack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Sets fragment manager.
     *
     * @param fragmentManager the fragment manager
     */
    public void setFragmentManager(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

}
