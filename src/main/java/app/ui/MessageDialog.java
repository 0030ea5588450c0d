/*
 * Dialog with its own layout holding a title, a divider, an icon, a scrolling message and two
 * buttons, all looked up once in the constructor. Title, message and icon keep their layout state
 * until a setter fills them and makes them visible; setting a title also shows the divider.
 * Callers attach behaviour through the button getters. replaceMessageLayout can put another layout
 * in the message's place under the divider. A dismiss listener is registered at construction.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageDialog extends Dialog {

    private Context context;
    private TextView messageView;
    private ImageView iconView;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private View divider;

    /**
     * Created during field initialization, before the constructor body runs, and registered at the
     * end of the constructor.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogDismissListener5(this);

    public MessageDialog(Context applicationContext) {
        super(applicationContext, StringIds.stringResId205);
        context = applicationContext;
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(ResourceIds21.dialogLayout, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(IdRes.dialogTitle);
        messageView = (TextView) view.findViewById(IdRes.dialogMessage);
        // Lets a long message scroll inside its text view instead of growing the dialog.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        positiveButton = (Button) view.findViewById(IdRes.positiveButton);
        negativeButton = (Button) view.findViewById(IdRes.negativeButton);
        divider = view.findViewById(IdRes.titleDivider);
        iconView = (ImageView) view.findViewById(IdRes.dialogIcon);
        setOnDismissListener(dismissListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Showing the title also shows the divider, which the message, or a layout from
        // replaceMessageLayout, is placed below.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public void setTitleDescription(String titleDescription) {
        // A null description leaves the existing content description as it is; the same rule holds
        // for setMessageDescription.
        if (titleDescription != null) {
            titleView.setContentDescription(titleDescription);
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageRes(int messageId) {
        messageView.setText(messageId);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setIconRes(int iconId) {
        // Makes the icon visible and loads the drawable from the dialog's own context resources.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(context.getResources().getDrawable(iconId));
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public void setMessageDescription(String messageDescription) {
        if (messageDescription != null) {
            messageView.setContentDescription(messageDescription);
        }
    }

    public void setTitleDescriptionRes(int titleDescriptionRes) {
        // Resolves the string resource through the stored context before setting it as the title's
        // content description.
        titleView.setContentDescription(context.getString(titleDescriptionRes));
    }

    public void setMessageDescriptionRes(int messageDescriptionRes) {
        messageView.setContentDescription(context.getString(messageDescriptionRes));
    }

    /**
     * Swaps the message view in place: it is found by id, removed from its parent, and the new
     * layout is inflated against that parent without attaching. The new view is then added at the
     * old index. messageView keeps referring to the removed view, so later setMessage calls change
     * that detached view, not the dialog.
     */
    public void replaceMessageLayout(int layoutId) {
        View v = findViewById(IdRes.dialogMessage);
        ViewGroup parent = (ViewGroup) v.getParent();
        int index = parent.indexOfChild(v);
        parent.removeView(v);
        View newView = getLayoutInflater().inflate(layoutId, parent, false);
        // Wrap-content RelativeLayout params with a BELOW rule on the divider's id keep the new
        // view under the divider, where the message was.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, divider.getId());
        newView.setLayoutParams(params);
        parent.addView(newView, index);
    }
}
