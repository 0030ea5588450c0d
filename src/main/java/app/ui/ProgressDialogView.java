/*
 * Interface for a progress dialog: showing and dismissing it, its title, message, progress value,
 * indeterminate and cancelable state, and layout params.
 */
package app.ui;

import android.widget.RelativeLayout;

public interface ProgressDialogView
{
    void dismiss();
    
    void setCancelable(final boolean p0);
    
    void setTitle(final CharSequence p0);
    
    void setLayoutParams(final RelativeLayout.LayoutParams p0);
    
    void setIndeterminate(final boolean p0);
    
    void setMessage(final CharSequence p0);
    
    boolean isShowing();
    
    void setProgress(final int p0);
    
    void show();
}
