package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class VerifyClickListener implements View.OnClickListener {

    public final DeviceListAdapter adapter;
    public final int position;

    public VerifyClickListener(DeviceListAdapter adapter, int position2) {
        this.adapter = adapter;
        position = position2;
    }

    @Override
    public void onClick(View view) {
        String nm = DeviceListAdapter.getDisplayName(adapter, position);
        DeviceListAdapter.setVerifyButton(adapter, (ProgressButton) view.getRootView().findViewWithTag(nm).findViewById(R.id.verifyButton));
        View rootView = view.getRootView();
        StringBuilder builder = new StringBuilder().append(nm);
        // decode the tag suffix of the verified icon
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6655);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            chars[i] = mapper.fromCode(key + key + key + i + mapper.toCode(c));
            i++;
        }
        DeviceListAdapter.setEmptyView(adapter, (ImageView) rootView.findViewWithTag(builder.append(new String(chars, 0, i)).toString())
                .findViewById(R.id.verifiedIcon));
        DeviceListAdapter.getListener(adapter).onTextBound(view, nm);
    }
}
