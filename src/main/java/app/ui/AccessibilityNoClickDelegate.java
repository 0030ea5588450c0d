/*
 * Accessibility delegate that turns off click and long-click handling on its host view each time
 * an accessibility event is populated for that view; the activity passed to the constructor is
 * only stored.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * 无障碍点击阻止代理
 *
 * 在填充无障碍事件时禁用宿主View的点击和长按功能。
 */
public class AccessibilityNoClickDelegate extends AccessibilityDelegateCompat {

    /**
     * 所属的个人详情Activity
     */
    public final PersonalDetailsActivity weakReference;

    /**
     * 构造函数
     * 
     * @param personalDetailsActivity 个人详情Activity
     */
    public AccessibilityNoClickDelegate(PersonalDetailsActivity personalDetailsActivity) {
        weakReference = personalDetailsActivity;
    }

    /**
     * 重写无障碍事件填充，禁用点击功能
     * 
     * @param host 宿主View
     * @param event 无障碍事件
     */
    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Runs on every event population and does not call the superclass, so the host's default
        // population is skipped and both flags end up false each time.
        host.setClickable(false);
        host.setLongClickable(false);
    }
}
