package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ItemClickListener9 implements AdapterView.OnItemClickListener {
    public final ReasonSelectActivity owner;

    public ItemClickListener9(ReasonSelectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = (ImageView) view.findViewById(R.id.ivTick);
        if (ReasonSelectActivity.getReasonId(this.owner) != -1) {
            parent.getChildAt(ReasonSelectActivity.getReasonId(this.owner)).findViewById(R.id.ivTick).setVisibility(View.GONE);
        }
        if (position >= 0) {
            imageView.setVisibility(View.VISIBLE);
            ReasonSelectActivity.finishWithReason(this.owner, position);
        }
    }
}
