/*
 * RelativeLayout that inflates a fixed layout with a title, message, icon, footer and badge, and
 * shows or hides each part according to its value. The one-argument constructor only binds the
 * child views. The attribute constructors read the title, message and the icon, footer and badge
 * resource ids, then bind the views and push each value through its public setter. Each setter
 * stores the value, sets the part's visibility from it and applies it to the child view, so it can
 * also be called later to change what is shown. An empty or null string, or a resource id of -1,
 * hides that part.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class IconTitleView extends RelativeLayout {

    private FrameLayout badgeFrame;
    private String title;
    private AccessibleTextView titleView;
    private AccessibleTextView messageView;
    private String message;
    private ImageView iconView;
    private View footerView;

    /**
     * -1 means no resource; it is also the default passed to getResourceId, so an attribute left
     * unset hides its part.
     */
    private int iconResId = -1;
    private int badgeResId = -1;
    private int footerResId = -1;

    private RelativeLayout contentLayout;

    public IconTitleView(Context context) {
        super(context);

        // No setter runs on this path, so each part keeps the inflated layout's visibility until a
        // setter is called.
        bindViews();
    }

    public IconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public IconTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void bindViews(){
        inflate(getContext(), ResourceIds15.iconTitleViewLayout, this);
        contentLayout = (RelativeLayout) findViewById(ReviewResourceIds.iconTitleContent);

        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.iconTitleTitle);
        messageView = (AccessibleTextView) findViewById(ReviewResourceIds.iconTitleMessage);
        iconView = (ImageView) findViewById(ReviewResourceIds.iconTitleIcon);
        footerView = findViewById(ReviewResourceIds.iconTitleFooter);
        badgeFrame = (FrameLayout) findViewById(ReviewResourceIds.iconTitleBadge);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds2.iconTitleViewAttrs, 0, 0);

        // recycle sits in finally so the TypedArray is released even if reading an attribute
        // throws.
        try {
            iconResId = typedArray.getResourceId(ResourceIds2.iconTitleViewIcon, -1);
            footerResId = typedArray.getResourceId(ResourceIds2.iconTitleViewFooter, -1);
            title = typedArray.getString(ResourceIds2.iconTitleViewTitle);
            message = typedArray.getString(ResourceIds2.iconTitleViewMessage);
            badgeResId = typedArray.getResourceId(ResourceIds2.iconTitleViewBadge, -1);
        } finally {
            typedArray.recycle();
        }

        // The views must be bound before the setters below, which call methods on iconView,
        // footerView and badgeFrame.
        bindViews();

        setIconResId(iconResId);
        setTitle(title);
        setMessage(message);
        setFooterResId(footerResId);
        setBadgeResId(badgeResId);
    }

    public void setTitle(String title) {
        this.title = title;
        // Looks up the title view again by id instead of relying on the field.
        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.iconTitleTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);

            // The content description is the title followed by a suffix built by the same
            // code-point loop used in AccountInfo3, keyed by two seeded shorts.
            StringBuilder builder = new StringBuilder().append(title);
            short key = (short) (SeedGenerator2.nextInt() ^ 0x3e96);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x42f4);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                // Subtracts key plus the index, and then offset, from each character's code.
                codes[length] = shifter.fromCode(shifter.toCode(ch) - (key + length) - offset);
                length++;
            }
            titleView.setContentDescription(builder.append(new String(codes, 0, length)).toString());
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
        messageView = (AccessibleTextView) findViewById(ReviewResourceIds.iconTitleMessage);
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // The message's content description is the message text with the result of
            // decryptAndOr appended.
            messageView.setContentDescription(message + StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffddef)));
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public AccessibleTextView getMessageView() {
        return messageView;
    }

    public String getMessage() {
        return message;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        // Any value other than -1 is loaded with ContextCompat.getDrawable using this view's
        // context; an id that does not exist throws Resources.NotFoundException.
        if (iconResId == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconResId));
        }
    }

    public void setBadgeResId(int badgeResId) {
        this.badgeResId = badgeResId;
        if (badgeResId == -1) {
            badgeFrame.setVisibility(View.GONE);
        } else {
            badgeFrame.setVisibility(View.VISIBLE);
            // The badge drawable becomes the frame's background, not an image inside it.
            badgeFrame.setBackground(ContextCompat.getDrawable(getContext(), this.badgeResId));
        }
    }

    public void setFooterResId(int footerResId) {
        this.footerResId = footerResId;
        if (footerResId == -1) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            footerView.setBackground(ContextCompat.getDrawable(getContext(), this.footerResId));
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public FrameLayout getBadgeFrame() {
        return badgeFrame;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setContentLabel(String label){
        // An empty or null label leaves the previous content description in place.
        if(!TextUtils.isEmpty(label)){
            contentLayout.setContentDescription(label);
        }
    }

    public void setIconDescription(String description){
        iconView.setContentDescription(description);
    }
    public void setPaddingDp(int leftDp, int topDp, int rightDp, int bottomDp) {
        // Each dp value is converted to pixels by AccessibilityUtil.dpToPx with this view's
        // context before setPadding is called.
        super.setPadding(AccessibilityUtil.dpToPx(this.getContext(), leftDp), AccessibilityUtil.dpToPx(this.getContext(), topDp),
                AccessibilityUtil.dpToPx(this.getContext(), rightDp), AccessibilityUtil.dpToPx(this.getContext(), bottomDp));

    }
}
