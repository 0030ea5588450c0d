/*
 * Compound view that inflates a layout holding a CustomToolbar, two text views, two icons, a
 * background container and a content container into itself. The attribute constructors inflate and
 * then push each styled attribute through the public setters, while the context-only constructor
 * inflates and leaves the layout defaults. Several setters act on the toolbar rather than on what
 * their names suggest: setTitleColor and setTitleSize set the left and right icons, and
 * setSubtitle, setHintText and setErrorText store content descriptions on toolbar icons, which the
 * matching getters read back. The three action-view getters find views by toolbar icon ids.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FormFieldLayout extends RelativeLayout {

    private AccessibleTextView primaryTextView;
    private AccessibleTextView secondaryTextView;
    private ImageView iconView;
    private ImageView endIconView;
    private RelativeLayout contentContainer;
    private CustomToolbar toolbar;
    private FrameLayout backgroundContainer;
    /**
     * Assigned in every constructor before inflation, because inflateViews and applyTypeface read
     * it.
     */
    private Context context;


    public FormFieldLayout(final Context context) {
        super(context);
        this.context = context;
        // No attributes are available here, so the views keep their layout defaults.
        inflateViews();
    }

    public FormFieldLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    public FormFieldLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(attrs);
    }

    private void inflateViews() {
        // Inflates with this view as the root, so the children are attached directly under it.
        inflate(context, ResourceIds15.formFieldLayout, this);
        toolbar = findViewById(ReviewResourceIds.fieldToolbar);
        primaryTextView = findViewById(ReviewResourceIds.fieldPrimaryText);
        secondaryTextView = findViewById(ReviewResourceIds.fieldSecondaryText);
        iconView = findViewById(ReviewResourceIds.fieldIcon);
        backgroundContainer = findViewById(ReviewResourceIds.fieldBackground);
        contentContainer = findViewById(ReviewResourceIds.fieldContent);
        endIconView = findViewById(ReviewResourceIds.fieldEndIcon);
        // The title colour is set once at inflation; no setter changes it later.
        toolbar.setTitleTextColor(getResources().getColor(ResourceIds11.toolbarTitleColor));
    }

    private void applyAttributes(final AttributeSet attributeSet) {
        // Inflation must come first, because every setter below dereferences the view fields.
        inflateViews();
        // Passes 0 for both default style arguments, so the defStyleAttr given to the
        // three-argument constructor is not used in this lookup.
        TypedArray _attrs = context.getTheme().obtainStyledAttributes(
                attributeSet,
                ResourceIds2.formFieldLayout, 0, 0);
        try {
            String title = _attrs.getString(ResourceIds2.formFieldLayoutTitle);
            String subtitle = _attrs.getString(ResourceIds2.formFieldLayoutSubtitle);
            // A missing resource id reads as 0; setIconResource ignores 0, while the other
            // resource setters pass it on to the toolbar.
            int iconRes = _attrs.getResourceId(ResourceIds2.formFieldLayoutIcon, 0);
            int titleIconRes = _attrs.getResourceId(ResourceIds2.formFieldLayoutTitleIcon, 0);
            int subtitleIconRes = _attrs.getResourceId(ResourceIds2.formFieldLayoutSubtitleIcon, 0);
            int errorIconRes = _attrs.getResourceId(ResourceIds2.formFieldLayoutErrorIcon, 0);
            // A missing colour reads as 0, which in ARGB is fully transparent.
            int bgColor = _attrs.getColor(ResourceIds2.formFieldLayoutBackgroundColor, 0);
            setPrimaryText(title);
            setSecondaryText(subtitle);
            setIconResource(iconRes);
            // The title icon attribute becomes the toolbar's left icon, and on the next line the
            // subtitle icon becomes its right icon.
            setTitleColor(titleIconRes);
            setTitleSize(subtitleIconRes);
            setErrorIconResource(errorIconRes);
            setBackgroundCircleColor(bgColor);
            setErrorText(_attrs.getString(ResourceIds2.formFieldLayoutErrorText));
            setHintText(_attrs.getString(ResourceIds2.formFieldLayoutHintText));
            setSubtitle(_attrs.getString(ResourceIds2.formFieldLayoutSubtitleText));
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            _attrs.recycle();
        }
    }

    private void applyTypeface(AccessibleTextView textView) {
        // Loads the typeface from the asset path named by a string resource, creating it anew on
        // each call.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), getResources().getString(ResourceIds10.primaryTextFont)));
    }

    public View getFirstActionView() {

        // Looks up the toolbar's right-second icon by its id; the second and third getters use the
        // left and right icon ids.
        return findViewById(toolbar.getRightSecondIconId());
    }

    public View getSecondActionView() {

        return findViewById(toolbar.getLeftIconId());
    }

    public void setImageVisibility(int visible) {
        endIconView.setVisibility(visible);
    }

    public String getTitle() {
        return toolbar.getTitle();
    }

    public void setTitleText(String title) {
        toolbar.setTitle(title);
        toolbar.setTitleDescription(title);
    }

    public void setTitleSize(int sizeRes) {
        toolbar.setRightIconResource(sizeRes);
    }

    public void setTitleColor(int titleIconRes) {
        toolbar.setLeftIconResource(titleIconRes);
    }

    public void setContainerVisibility(int visible) {
        contentContainer.setVisibility(visible);
    }

    public void setIconResource(int rId) {
        // An id of 0 returns early, leaving the icon hidden or unchanged; once the icon is shown,
        // this method never hides it again.
        if (rId == 0) return;
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(getResources().getDrawable(rId));
    }

    public void setSubtitle(String subtitle) {
        toolbar.setRightSecondIconDescription(subtitle);
    }

    public String getSubtitle() {
        return toolbar.getRightSecondIconDescription();
    }

    public void setHintText(String hintText) {
        toolbar.setRightIconDescription(hintText);
    }

    public String getHintText() {
        return toolbar.getRightIconDescription();
    }

    public String getErrorText() {
        return toolbar.getLeftIconDescription();
    }

    // Callers pass a pixel offset (PocketDetailFragment: 6dp), which the toolbar applies as the title's start margin.
    public void setTitleIconResource(int rId) {
        toolbar.setTitleMarginStart(rId);
    }

    public void setErrorIconResource(int iconRes) {
        toolbar.setRightSecondIconResource(iconRes);
    }


    public void setPrimaryText(String primaryText) {
        // Null or empty text makes the view INVISIBLE, so it keeps its space, unlike
        // setSecondaryText, which uses GONE.
        if (!TextUtils.isEmpty(primaryText)) {
            primaryTextView.setVisibility(View.VISIBLE);
            primaryTextView.setText(primaryText);
            // The content description is the text followed by a suffix produced by
            // StringCipher.decryptPair.
            primaryTextView.setContentDescription(primaryText + StringCipher.decryptPair("$", (short) (SeedGenerator2.nextInt() ^ 0x645), (short) (SeedGenerator2.nextInt() ^ 0x4727)));
        } else {
            primaryTextView.setVisibility(View.INVISIBLE);
        }
        // The typeface is applied in both branches, including when the view is hidden.
        applyTypeface(primaryTextView);
    }


    public void setSecondaryText(String secondaryText) {
        if (!TextUtils.isEmpty(secondaryText)) {
            secondaryTextView.setVisibility(View.VISIBLE);
            secondaryTextView.setText(secondaryText);
            // The description comes from a formatted string resource with the text as its
            // argument.
            secondaryTextView.setContentDescription(getContext().getString(ResourceIds10.secondaryTextDescription, secondaryText));
        } else {
            secondaryTextView.setVisibility(View.GONE);
        }
    }

    public void startAnimation2(Animation animation) {
        // Animates only the toolbar's title view; the inherited View.startAnimation would animate
        // the whole layout.
        toolbar.getTitleView().startAnimation(animation);
    }

    public void setBackgroundCircleColor(int colour) {
        // Builds a new oval drawable on each call and replaces the container's background with it.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(colour);
        backgroundContainer.setBackground(shape);
    }

    // The pocket and fundraising screens colour their header under these names.
    public void setHeaderColor(int colour) {
        setBackgroundCircleColor(colour);
    }

    public void setHeaderBackgroundColor(int colour) {
        setBackgroundCircleColor(colour);
    }

    public void setErrorText(String errorText) {
        toolbar.setLeftIconDescription(errorText);
    }


    public View getThirdActionView() {
        // Looks up the toolbar's right icon by its id.
        return findViewById(toolbar.getRightIconId());
    }
}
