package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringIdAdapter  extends BaseAdapter {

    private List<Integer> resourceIds = new ArrayList<Integer>();

    private Context context;


    public StringIdAdapter(Context context, List<Integer> ids) {
        resourceIds.addAll(ids);
        this.context = context;
    }
    @Override
    public int getCount() {
        return resourceIds.size();
    }

    @Override
    public Object getItem(int position) {
        return context.getString(resourceIds.get(position));
    }

    @Override
    public long getItemId(int position) {
        return resourceIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String serviceName = StringDecryptor.decryptOrAnd("",(short) (StringSeed.value() ^ 0x12b2), (short) (StringSeed.value() ^ 0x13b5));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(serviceName);

        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds15.resIdBL, parent, false);
        }
        TextView tv = convertView.findViewById(ViewIds2.labelId);
        tv.setText(resourceIds.get(position));

        return convertView;

    }
}
