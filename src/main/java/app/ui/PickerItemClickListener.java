package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final CountryPicker picker;

    public PickerItemClickListener(CountryPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CountryPicker.setSelectedValue(picker, CountryPicker.getSearchBox(picker).getText().toString().toUpperCase());
        LogUtil.info(CountryPicker.getBaseId(picker),
                StringDecoder.decipher("", (short) (KeyProvider.get() ^ 0xffff8871),
                        (short) (KeyProvider.get() ^ 0xffffdbab)) + CountryPicker.getSelectedValue(picker));

        for (int i = 0; i < CountryPicker.getSuggestionValues(picker).size(); i++) {

            ImageView tick = null;

            String logTag = CountryPicker.getBaseKey(picker);
            short prefixKey = (short) (ShiftProvider.get() ^ 0xffff826b);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                prefixCodes[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);
            String value = CountryPicker.getSuggestionValues(picker).get(i).toString().trim();
            short suffixKey = (short) (MaskProvider.get() ^ 0x53f8);
            int[] suffixCodes = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                suffixCodes[suffixLength] = mapper.fromValue(suffixKey + suffixKey + suffixKey + suffixLength + mapper.toValue(codePoint));
                suffixLength++;
            }
            LogUtil.info(logTag, prefix + value + new String(suffixCodes, 0, suffixLength));

            switch (i) {
                case 0:
                    tick = CountryPicker.getTick0Image(picker);
                    break;
                case 1:
                    tick = CountryPicker.getTick1Image(picker);
                    break;
                case 2:
                    tick = CountryPicker.getTick2Image(picker);
                    break;
                case 3:
                    tick = CountryPicker.getTick3Image(picker);
                    break;
            }

            if (CountryPicker.getSelectedValue(picker).toUpperCase().equalsIgnoreCase(CountryPicker.getSuggestionValues(picker).get(i).toString().toUpperCase().trim())) {
                tick.setImageResource(R.drawable.icn_registration_tick_default);
                tick.setVisibility(View.VISIBLE);
            } else {
                tick.setVisibility(View.INVISIBLE);
            }
        }
        LogUtil.info(CountryPicker.getBaseTag(picker),
                StringDecoder.reveal("", (short) (MaskProvider.get() ^ 0x393b))
                        + CountryPicker.getCountryList(picker).getCheckedItemPosition());
        if (CountryPicker.getCountryList(picker).getCheckedItemPosition() > -1) {
            CountryPicker.getCountryList(picker).setItemChecked(
                    CountryPicker.getCountryList(picker).getCheckedItemPosition(), false);
        }

        for (SelectableItem2 item : CountryPicker.getSuggestionAdapter(picker).getItems()) {
            if (item.getName().equalsIgnoreCase(CountryPicker.getSelectedValue(picker))) {
                CountryPicker.getSuggestionAdapter(picker).getItem(item.getCount()).setEnabled(true);
                LogUtil.info(CountryPicker.getBaseSearch(picker),
                        StringDecoder.restore("", (short) (KeyProvider.get() ^ 0xffffaefa)) + item.getName());
                CountryPicker.getCountryList(picker).setSelection(item.getCount());
            } else {
                CountryPicker.getSuggestionAdapter(picker).getItem(item.getCount()).setEnabled(false);
            }
        }

        CountryPicker.getInputMethodManager(picker).hideSoftInputFromWindow(CountryPicker.getSearchBox(picker).getWindowToken(), 0);
        CountryPicker.submit(picker);

    }
}
