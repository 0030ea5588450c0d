/*
 * Centered dialog that shows an icon and a message. Its window width and height are given in
 * density-independent units and converted to pixels when the dialog is built. Setters change the
 * message text, its color and single-line mode, and the icon.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageDialog2 extends Dialog {
    private final TextView messageView;
    private final ImageView icon;

    public MessageDialog2(Context context) {
        // -2 for both sizes means wrap content, matching WindowManager.LayoutParams.WRAP_CONTENT.
        this(context, -2, -2);
    }

    public MessageDialog2(Context context, int width, int height) {
        super(context, StringIds.messageDialogTheme);
        setContentView(ResourceIds21.messageDialogLayout);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = resolveSize(context, width);
        p.height = resolveSize(context, height);
        p.gravity = Gravity.CENTER;
        // The changed attributes must be set back on the window to take effect.
        window.setAttributes(p);
        this.icon = (ImageView) findViewById(IdRes.dialogIcon);
        this.messageView = (TextView) findViewById(IdRes.dialogMessage);
    }

    /**
     * Positive sizes are multiplied by the display density. -1 (match parent) is kept. Zero and
     * every other negative value become -2 (wrap content). Example: 200 at density 2.0 gives 400
     * pixels, and 0 gives -2.
     */
    private int resolveSize(Context context, int size) {
        if (size > 0) {
            size = (int) (((float) size) * context.getResources().getDisplayMetrics().density);
        } else if (size != -1) {
            size = -2;
        }
        return size;
    }

    public void setMessageRes(int messageStrId) {
        // Resolves the string resource through the dialog's own context.
        this.messageView.setText(getContext().getResources().getString(messageStrId));
    }

    public void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }

    public void setSingleLine(boolean isSingleLine) {
        this.messageView.setSingleLine(isSingleLine);
    }

    public void setIconRes(int iconResId) {
        this.icon.setImageResource(iconResId);
    }

    public void setTextColor(int textColor) {
        this.messageView.setTextColor(textColor);
    }
}
