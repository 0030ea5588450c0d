package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class HomeToolbarView extends Toolbar {
    private ImageView logo, shareButton, secondaryIcon, primaryIcon;
    private View actionsView;
    private AccessibleTextView subtitle;

    public HomeToolbarView(Context context) {
        super(context);
        inflate(getContext(), ResourceIds15.toolbarLayout, this);
        logo = findViewById(ReviewResourceIds.logo);
        actionsView = findViewById(ReviewResourceIds.actions);
        secondaryIcon = findViewById(ReviewResourceIds.secondaryIcon);
        primaryIcon = findViewById(ReviewResourceIds.primaryIcon);
        shareButton = findViewById(ReviewResourceIds.shareButton);
        subtitle = findViewById(ReviewResourceIds.subtitle);
    }

    public HomeToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), ResourceIds15.toolbarLayout, this);
        logo = findViewById(ReviewResourceIds.logo);
        actionsView = findViewById(ReviewResourceIds.actions);
        secondaryIcon = findViewById(ReviewResourceIds.secondaryIcon);
        primaryIcon = findViewById(ReviewResourceIds.primaryIcon);
        shareButton = findViewById(ReviewResourceIds.shareButton);
        subtitle = findViewById(ReviewResourceIds.subtitle);
        readAttributes(attrs);
    }

    public HomeToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), ResourceIds15.toolbarLayout, this);
        logo = findViewById(ReviewResourceIds.logo);
        actionsView = findViewById(ReviewResourceIds.actions);
        secondaryIcon = findViewById(ReviewResourceIds.secondaryIcon);
        primaryIcon = findViewById(ReviewResourceIds.primaryIcon);
        shareButton = findViewById(ReviewResourceIds.shareButton);
        subtitle = findViewById(ReviewResourceIds.subtitle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds2.toolbarView, 0, 0);
        try {
            String titleString = typedArray.getString(ResourceIds2.toolbarViewTitle);
            int logoResource = typedArray.getResourceId(ResourceIds2.toolbarViewLogo, 0);
            int shareResource = typedArray.getResourceId(ResourceIds2.toolbarViewShareIcon, 0);
            int secondaryResource = typedArray.getResourceId(ResourceIds2.toolbarViewSecondaryIcon, 0);
            int primaryResource = typedArray.getResourceId(ResourceIds2.toolbarViewPrimaryIcon, 0);
            setTitle(titleString);
            setLogoResource(logoResource);
            setShareResource(shareResource);
            setSecondaryResource(secondaryResource);
            setPrimaryResource(primaryResource);
        } finally {
            typedArray.recycle();
        }
    }

    private void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setActionsListener(OnClickListener clickListener) {
        actionsView.setOnClickListener(clickListener);
    }

    public void setShareVisible(boolean isVisible) {
        setVisible(shareButton, isVisible);
    }

    public void setLogoListener(OnClickListener clickListener) {
        logo.setOnClickListener(clickListener);
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    public void setActionsVisible(boolean isVisible) {
        setVisible(actionsView, isVisible);
        setVisible(secondaryIcon, isVisible);
    }

    public void setLogoResource(int resourceId) {
        logo.setImageResource(resourceId);
    }

    public void setShareListener(OnClickListener clickListener) {
        shareButton.setOnClickListener(clickListener);
    }

    public View getActionsView() {
        return actionsView;
    }

    public ImageView getLogoView() {
        return logo;
    }

    public void setPrimaryVisible(boolean isVisible) {
        setVisible(primaryIcon, isVisible);

    }

    public void setPrimaryResource(int resourceId) {
        if (resourceId == 0) return;
        primaryIcon.setImageResource(resourceId);
    }

    public void setSubtitle(String subtitleText) {
        if (subtitleText == null || subtitleText.isEmpty()) return;
        setVisible(subtitle, true);
        subtitle.setText(subtitleText);
    }

    public void setSecondaryResource(int resourceId) {
        if (resourceId == 0) return;
        secondaryIcon.setImageResource(resourceId);
    }

    public void setBackVisible(boolean isVisible) {
        setVisible(actionsView, isVisible);
    }

    public void setShareResource(int resourceId) {
        if (resourceId == 0) return;
        shareButton.setImageResource(resourceId);
    }
}
