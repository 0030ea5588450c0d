package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

// The card that shows one pocket (wallet) in the pockets list: icon, title, amount and a badge line.
public class WalletCardView extends LinearLayout {

    private View divider;
    private View frame;
    private ImageView iconView;
    private ImageView titleIconView;
    private TextView titleView;
    private TextView subtitleView;
    private View footerView;
    private TextView captionView;

    public WalletCardView(Context context) {
        super(context);
        init(context);
    }

    public WalletCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WalletCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.wallet_card_view, this, true);
        divider = findViewById(R.id.walletCardDivider);
        frame = findViewById(R.id.walletCardFrame);
        iconView = findViewById(R.id.walletCardIcon);
        titleIconView = findViewById(R.id.walletCardTitleIcon);
        titleView = findViewById(R.id.walletCardTitle);
        subtitleView = findViewById(R.id.walletCardSubtitle);
        footerView = findViewById(R.id.walletCardFooter);
        captionView = findViewById(R.id.walletCardCaption);
    }

    public View getDivider() {
        return divider;
    }

    public View getFrame() {
        return frame;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleDescription(String description) {
        titleView.setContentDescription(description);
    }

    public void setTitleIcon(int iconRes) {
        titleIconView.setImageResource(iconRes);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setCaption(String caption) {
        captionView.setText(caption);
    }

    public void setCaptionDescription(String description) {
        captionView.setContentDescription(description);
    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIconResource(int iconRes) {
        iconView.setImageResource(iconRes);
    }
}
