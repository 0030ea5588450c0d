/*
 * Holds the views of a share-request row: finds the amount/message layout, the "or" separator, the
 * share-link layout and the link text once in the constructor, and lets callers show or hide the
 * three layouts together.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ShareRequestViewHolder extends RecyclerView.ViewHolder{

    public LinearLayout amountMessageLayout;
    public RelativeLayout orLayout, shareLayout;
    public AccessibleTextView shareLinkText;

    public ShareRequestViewHolder(View itemView, int textId) {
        super(itemView);

        amountMessageLayout = (LinearLayout) itemView.findViewById(R.id.request_amount_message_layout);
        orLayout = (RelativeLayout) itemView.findViewById(R.id.rl_or_txt);
        shareLayout = (RelativeLayout) itemView.findViewById(R.id.share_request_link_layout);
        shareLinkText = (AccessibleTextView) itemView.findViewById(R.id.share_request_link_txt);
        // textId is a string resource id; setText(int) resolves it when the holder is built.
        shareLinkText.setText(textId);
    }

    public void setLayoutVisibility(int visibility){
        amountMessageLayout.setVisibility(visibility);
        shareLayout.setVisibility(visibility);
        orLayout.setVisibility(visibility);
    }

    public AccessibleTextView getShareLinkText() {
        return shareLinkText;
    }
}
