package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

public class CustomToolbar2 extends Toolbar {
    private ImageView navButton;
    private PopupWindow popupWindow = null;
    private AccessibleTextView titleView;
    private AccessibleTextView subtitleView;
    private LinearLayout actionContainer;
    private ImageView leadingIcon;
    private ImageView trailingIcon;
    private ImageView overflowIcon;
    private AccessibleTextView menuLabel;
    private Context context;

    public CustomToolbar2(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), ResourceIds15.resIdLL, this);
        leadingIcon = (ImageView) findViewById(ReviewResourceIds.leadingIconId);
        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.titleId);
        subtitleView = (AccessibleTextView) findViewById(ReviewResourceIds.subtitleId);
        trailingIcon = (ImageView) findViewById(ReviewResourceIds.trailingIconId);
        navButton = (ImageView) findViewById(ReviewResourceIds.navButtonId);
        actionContainer = (LinearLayout) findViewById(ReviewResourceIds.actionContainerId);
        overflowIcon = (ImageView) findViewById(ReviewResourceIds.overflowIconId);
        menuLabel = (AccessibleTextView) findViewById(ReviewResourceIds.menuLabelId);
    }

    public CustomToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), ResourceIds15.resIdLL, this);
        leadingIcon = (ImageView) findViewById(ReviewResourceIds.leadingIconId);
        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.titleId);
        subtitleView = (AccessibleTextView) findViewById(ReviewResourceIds.subtitleId);
        trailingIcon = (ImageView) findViewById(ReviewResourceIds.trailingIconId);
        navButton = (ImageView) findViewById(ReviewResourceIds.navButtonId);
        actionContainer = (LinearLayout) findViewById(ReviewResourceIds.actionContainerId);
        overflowIcon = (ImageView) findViewById(ReviewResourceIds.overflowIconId);
        menuLabel = (AccessibleTextView) findViewById(ReviewResourceIds.menuLabelId);
        readStyleAttributes(context, attrs);
    }

    public CustomToolbar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), ResourceIds15.resIdLL, this);
        leadingIcon = (ImageView) findViewById(ReviewResourceIds.leadingIconId);
        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.titleId);
        subtitleView = (AccessibleTextView) findViewById(ReviewResourceIds.subtitleId);
        trailingIcon = (ImageView) findViewById(ReviewResourceIds.trailingIconId);
        navButton = (ImageView) findViewById(ReviewResourceIds.navButtonId);
        actionContainer = (LinearLayout) findViewById(ReviewResourceIds.actionContainerId);
        overflowIcon = (ImageView) findViewById(ReviewResourceIds.overflowIconId);
        menuLabel = (AccessibleTextView) findViewById(ReviewResourceIds.menuLabelId);
        readStyleAttributes(context, attrs);
    }

    private void setTextSizeFor(AccessibleTextView textView, float pixels) {
        float scaledDp = pixels / this.getResources().getDisplayMetrics().density;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledDp);
    }

    private void applyTypeface(AccessibleTextView textView) {
        Typeface type = Typeface.createFromAsset(context.getAssets(), getResources().getString(ResourceIds10.idgL));
        textView.setTypeface(type);
    }

    private int measureMaxWidth(StringIdAdapter adapter) {
        int maxWidth = 0;
        View view = null;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        LinearLayout parent = null;
        for (int i = 0; i < count; i++) {
            if (parent == null) parent = new LinearLayout(getContext());
            view = adapter.getView(i, view, parent);
            view.measure(widthSpec, heightSpec);
            int w = view.getMeasuredWidth();
            if (w > maxWidth) maxWidth = w;
        }
        return maxWidth;
    }

    private Rect computeNavButtonBounds() {
        int[] pos = new int[2];
        navButton.getLocationInWindow(pos);
        Rect rect = new Rect();
        rect.left = pos[0];
        rect.top = pos[1];
        rect.bottom = rect.top + navButton.getHeight();
        return rect;
    }

    private void applyFontAsset(AccessibleTextView textView, String fontName) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontName);
        textView.setTypeface(tf);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        final TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds2.toolbarStyleable);
        final String title = a.getString(ResourceIds2.titleAttr);
        final String subtitle = a.getString(ResourceIds2.subtitleAttr);
        final int leadingId = a.getResourceId(ResourceIds2.leadingIconAttr, 0);
        final int trailingId = a.getResourceId(ResourceIds2.trailingIconAttr, 0);
        final int navId = a.getResourceId(ResourceIds2.navIconAttr, 0);
        setTitleText(title);
        setSubtitleText(subtitle);
        setLeadingIcon(leadingId);
        setTrailingIcon(trailingId);
        setNavIcon(navId);
        setLeadingDescription(a.getString(ResourceIds2.leadingDescriptionAttr));
        setTrailingDescription(a.getString(ResourceIds2.trailingDescriptionAttr));
        setNavDescription(a.getString(ResourceIds2.navDescriptionAttr));
    }

    public static Rect getNavButtonBounds(CustomToolbar2 toolbar) {
        return toolbar.computeNavButtonBounds();
    }

    public static PopupWindow getPopupWindow(CustomToolbar2 toolbar) {
        return toolbar.popupWindow;
    }

    public Drawable getNavDrawable() {
        return navButton.getDrawable();
    }

    public String getLeadingDescription() {
        return leadingIcon.getContentDescription().toString();
    }

    public ImageView getLeadingIcon() {
        return leadingIcon;
    }

    public void showOverflow(Drawable icon, int menuLabel) {
        actionContainer.setVisibility(VISIBLE);
        overflowIcon.setImageDrawable(icon);
        this.menuLabel.setText(menuLabel);
    }

    public AccessibleTextView getTitleView() {
        return titleView;
    }

    public String getTrailingDescription() {
        return trailingIcon.getContentDescription().toString();
    }

    public int getTrailingId() {
        return trailingIcon.getId();
    }

    public void setTrailingDescription(String description) {
        trailingIcon.setContentDescription(description);
    }

    public AccessibleTextView getMenuLabel() {
        return menuLabel;
    }

    public void setLeadingIcon(int resId) {
        if (resId == 0) return;
        leadingIcon.setVisibility(VISIBLE);
        leadingIcon.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setSubtitleText(String subtitle) {
        if (subtitle == null) return;
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitle);
        applyTypeface(subtitleView);
    }

    public String getNavDescription() {
        return navButton.getContentDescription().toString();
    }

    public void setLeadingDescription(String description) {
        leadingIcon.setContentDescription(description);
    }

    public String getSubtitleText() {
        return subtitleView.getText().toString();
    }

    public void applyTitleStyle(int styleId) {
        final int[] attrs = new int[]{android.R.attr.textColor, android.R.attr.textSize, android.R.attr.fontFamily};
        Arrays.sort(attrs);
        final TypedArray a = getContext().obtainStyledAttributes(styleId, attrs);
        // Indices follow the sorted attribute order
        float size = a.getDimension(0, styleId);
        int color = a.getColor(1, styleId);
        String fontName = a.getString(2);
        titleView.setTextColor(color);
        setTextSizeFor(titleView, size);
        applyFontAsset(titleView, fontName);
        invalidate();
        requestLayout();
        a.recycle();
    }

    public int getNavId() {
        return navButton.getId();
    }

    public void setTitleText(String title) {
        subtitleView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(GONE);

        titleView.setText(title);
        applyTypeface(titleView);
    }

    // Not getOverflowIcon(): Toolbar already has that name for the overflow Drawable.
    public ImageView getOverflowIconView() {
        return overflowIcon;
    }

    public void applySubtitleStyle(int styleId) {
        final int[] attrs = new int[]{android.R.attr.textColor, android.R.attr.textSize, android.R.attr.fontFamily};
        Arrays.sort(attrs);
        final TypedArray a = getContext().obtainStyledAttributes(styleId, attrs);
        // Indices follow the sorted attribute order
        float size = a.getDimension(0, styleId);
        int color = a.getColor(1, styleId);
        String fontName = a.getString(2);
        subtitleView.setTextColor(color);
        setTextSizeFor(subtitleView, size);
        applyFontAsset(subtitleView, fontName);
        invalidate();
        requestLayout();
        a.recycle();
    }

    public void clearNavIcon() {
        setNavIcon(0);
    }

    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else return false;
    }

    public void setTrailingIcon(int resId) {
        if (resId == 0) return;
        trailingIcon.setVisibility(VISIBLE);
        trailingIcon.setImageDrawable(getResources().getDrawable(resId));
    }

    public int getLeadingId() {
        return leadingIcon.getId();
    }

    public AccessibleTextView getSubtitleView() {
        return subtitleView;
    }

    public void setNavAction(int iconRes, OnClickListener listener) {
        if (iconRes == 0) {
            navButton.setVisibility(GONE);
            navButton.setOnClickListener(null);
        } else {
            navButton.setVisibility(VISIBLE);
            navButton.setImageDrawable(getResources().getDrawable(iconRes));
            navButton.setOnClickListener(listener);
        }
    }

    public Drawable getLeadingDrawable() {
        return leadingIcon.getDrawable();
    }

    public void setNavDescription(String description) {
        navButton.setContentDescription(description);
    }

    public void setTrailingAction(int iconRes, OnClickListener listener) {
        if (iconRes == 0) {
            trailingIcon.setVisibility(GONE);
            trailingIcon.setOnClickListener(null);
        } else {
            trailingIcon.setVisibility(VISIBLE);
            trailingIcon.setImageDrawable(getResources().getDrawable(iconRes));
            trailingIcon.setOnClickListener(listener);
        }
    }

    public void setNavIcon(int resId) {
        setNavAction(resId, null);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    public Drawable getTrailingDrawable() {
        return trailingIcon.getDrawable();
    }

    public void showDropDown(Integer[] items, AdapterView.OnItemClickListener listener) {
        setNavIcon(ResourceIds30.navIconRes);
        final ListView dropDownView = new ListView(getContext());
        final ListView.LayoutParams tvParams = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT);
        dropDownView.setLayoutParams(tvParams);
        dropDownView.setBackground(getResources().getDrawable(ResourceIds30.dropDownBackgroundRes));
        dropDownView.setDivider(null);
        final StringIdAdapter adapter = new StringIdAdapter(getContext(), Arrays.asList(items));
        dropDownView.setAdapter(adapter);
        dropDownView.setOnItemClickListener(listener);
        popupWindow = new PopupWindow(dropDownView, measureMaxWidth(adapter), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(dropDownView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(getResources().getDimension(ResourceIds28.popupElevationRes));
        }
        popupWindow.setClippingEnabled(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        navButton.setOnClickListener(new PopupToggleListener(this, dropDownView));
    }
}
