/*
 * Keeps each tab's spoken label in step with its title and selection state, so screen readers
 * announce which tab is selected. onFinishInflate caches the first child as the container of item
 * views, and every draw rewrites the content description of the child at each menu index. A draw
 * before inflation has finished would find no cached container.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * {@link BottomNavigationView} that sets accessibility content descriptions on its menu item views.
 *
 */
public class AccessibleBottomNavigationView extends BottomNavigationView {

    private final int accountId = 0;

    /**
     * Assigned in onFinishInflate and read by getItemView, so it must be set before the first
     * draw.
     */
    private ViewGroup menuContainer;

    /**
     * Class constructor.
     *
     * @param context the context
     */
    public AccessibleBottomNavigationView(@NonNull Context context) {
        super(context);
    }

    public AccessibleBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AccessibleBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 通过索引获取对应的子{@link View}
     *
     * @param index the child index
     * @return the first level child {@link View}
     */
    private View getItemView(int index) {
        // Menu position and child position are taken to match, so menu item i is expected at
        // container child i.
        View child = menuContainer.getChildAt(index);

        if (child instanceof MenuView.ItemView) { //是菜单项View就返回这个View
            return child;
        }

        // Also reached when getChildAt finds no child at that index, so callers skip the item
        // instead of failing.
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Descriptions are recomputed on every draw, so a change in the checked item shows up on
        // the next frame without any extra listener.
        super.draw(canvas);

        //遍历当前控件(底部菜单栏)的菜单项
        for (int index = 0; index < getMenu().size(); index++) {
            MenuItem item = getMenu().getItem(index);//获取当前的item

            boolean isCurrentItem = item.isChecked();//判断是否是当前选中item
            String itemTitle = item.getTitle().toString();//取得当前的item的标题

            View menuItem = getItemView(index);

            if (menuItem != null) {
                // For a checked item titled "Home" this formats accessibility_tab_selected with
                // "Home"; unchecked items use accessibility_tab.
                menuItem.setContentDescription(isCurrentItem ?
                        getResources().getString(R.string.accessibility_tab_selected, itemTitle) :
                        getResources().getString(R.string.accessibility_tab, itemTitle));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The cast requires the first child to be a ViewGroup; its children are then the item
        // views that getItemView looks up.
        menuContainer = (ViewGroup) getChildAt(0);
    }
}
