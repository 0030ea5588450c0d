package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyterex.apps.pingit.R;

import java.util.List;
import java.util.Vector;

public class ProductOptionAdapter extends ArrayAdapter<String> {

    public Context context;
    public List<String> items;

    public int defaultTextColor;
    public LayoutInflater inflater;
    public final UniqueOptionsActivity option;

    private void attachClickListener(OptionRowHolder holder) {
        OptionRowHolder.getRadioButton(holder).setOnClickListener(new ScreenClickListener(this));

    }

    public ProductOptionAdapter(UniqueOptionsActivity option, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        defaultTextColor = option.getResources().getColor(R.color.text_pay);
        this.option = option;
        this.context = context;
        this.items = objects;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getPosition(String item) {
        return super.getPosition(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionRowHolder holder;
        View view = convertView;
        NamedEntry itemHelper = new NamedEntry();
        if (convertView == null) {
            view = inflater.inflate(R.layout.buyit_product_option_row, parent, false);
            holder = new OptionRowHolder(this, view);
            attachClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (OptionRowHolder) convertView.getTag();
        }
        String product = items.get(position);
        itemHelper.setName(product);
        OptionRowHolder.getRadioButton(holder).setText(product);
        OptionRowHolder.setIndex(holder, position);
        OptionRowHolder.getRadioButton(holder).setTextColor(option.getResources().getColor(R.color.grey_light_b4b4b4));
        OptionRowHolder.getRowHolder(holder).setClickable(false);
        OptionRowHolder.getRadioButton(holder).setClickable(false);
        String sourceType = UniqueOptionsActivity.getSourceType(option);
        // decode the first source type
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA76F);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFAC30);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            chars[count] = mapper.fromCode(key1 + count + mapper.toCode(c) + key2);
            count++;
        }
        boolean sourceMatches = sourceType.equalsIgnoreCase(new String(chars, 0, count));
        String defaultTitle = StringDecryptor.decryptMask(
                "", (short) (SeedGenerator.seedInt() ^ 0xFFFF9C9F), (short) (SeedGenerator.seedInt() ^ 0xFFFFB4B9));
        if (sourceMatches) {
            itemHelper.setTitle(defaultTitle);
            itemHelper.setEnd(0);
            if (UniqueOptionsActivity.getCategories(option).size() == 1) {
                for (AddressSummary help : (Vector<AddressSummary>) UniqueOptionsActivity.getGroups(option)) {
                    UniqueOptionsActivity.setOptions(option, help.getEntries());
                    UniqueOptionsActivity.setIndex(option, 0);
                    for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                        if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                            UniqueOptionsActivity.nextIndex(option);
                        }
                        if (UniqueOptionsActivity.getIndex(option) == 1) {
                            if (help.getCount() > 0) {
                                itemHelper.setTitle(help.getCode());
                                itemHelper.setEnd(help.getCount());
                            }
                        }
                    }
                    if (UniqueOptionsActivity.getIndex(option) == 1)
                        break;
                }
            }
            OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
            OptionRowHolder.getRowHolder(holder).setClickable(true);
            OptionRowHolder.getRadioButton(holder).setClickable(true);

        } else {
            String type = UniqueOptionsActivity.getSourceType(option);
            // decode the second source type
            short key3 = (short) (SeedGenerator2.nextInt() ^ 0x400E);
            short key4 = (short) (SeedGenerator2.nextInt() ^ 0x1950);
            int[] chars1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int count1 = 0;
            while (reader1.hasNext()) {
                int c = reader1.next();
                CharMapper mapper = CharMapper.of(c);
                chars1[count1] = mapper.fromCode(key3 + count1 + mapper.toCode(c) - key4);
                count1++;
            }
            if (type.equalsIgnoreCase(new String(chars1, 0, count1))) {
                if (UniqueOptionsActivity.getCategories(option).size() == 2) {
                    itemHelper.setTitle(defaultTitle);
                    itemHelper.setEnd(0);
                    for (AddressSummary helper : (Vector<AddressSummary>) UniqueOptionsActivity.getGroups(option)) {
                        UniqueOptionsActivity.setOptions(option, helper.getEntries());
                        UniqueOptionsActivity.setIndex(option, 0);
                        for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getOptions(option))) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getLabel(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (UniqueOptionsActivity.getIndex(option) == 2) {
                                if (helper.getCount() > 0) {
                                    itemHelper.setTitle(helper.getCode());
                                    itemHelper.setEnd(helper.getCount());
                                    OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
                                    OptionRowHolder.getRowHolder(holder).setClickable(true);
                                    OptionRowHolder.getRadioButton(holder).setClickable(true);
                                }
                            }
                        }
                        if (UniqueOptionsActivity.getIndex(option) == 2) {

                            break;
                        }

                    }
                } else if (UniqueOptionsActivity.getCategories(option).size() == 3) {
                    itemHelper.setTitle(defaultTitle);
                    itemHelper.setEnd(0);
                    for (AddressSummary helper : (Vector<AddressSummary>) UniqueOptionsActivity.getGroups(option)) {
                        UniqueOptionsActivity.setOptions(option, helper.getEntries());
                        if (UniqueOptionsActivity.getCode(option) != null && !TextUtils.isEmpty(UniqueOptionsActivity.getCode(option))) {
                            UniqueOptionsActivity.setIndex(option, 0);
                            for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                                if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getOptions(option))) {
                                    UniqueOptionsActivity.nextIndex(option);
                                }
                                if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getLabel(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                                    UniqueOptionsActivity.nextIndex(option);
                                }
                                if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getSubtitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getCode(option))) {
                                    UniqueOptionsActivity.nextIndex(option);
                                }
                                if (UniqueOptionsActivity.getIndex(option) == 3) {
                                    if (helper.getCount() > 0) {
                                        itemHelper.setTitle(helper.getCode());
                                        itemHelper.setEnd(helper.getCount());
                                        OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
                                        OptionRowHolder.getRowHolder(holder).setClickable(true);
                                        OptionRowHolder.getRadioButton(holder).setClickable(true);
                                    }
                                }
                            }
                            if (UniqueOptionsActivity.getIndex(option) == 3) {

                                break;
                            }
                        } else {
                            UniqueOptionsActivity.setIndex(option, 0);
                            for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                                if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getOptions(option))) {
                                    UniqueOptionsActivity.nextIndex(option);
                                }
                                if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getLabel(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                                    UniqueOptionsActivity.nextIndex(option);
                                }
                                if (UniqueOptionsActivity.getIndex(option) == 2) {
                                    if (helper.getCount() > 0) {
                                        OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
                                        OptionRowHolder.getRowHolder(holder).setClickable(true);
                                        OptionRowHolder.getRadioButton(holder).setClickable(true);
                                    }
                                }
                            }
                            if (UniqueOptionsActivity.getIndex(option) == 2) {

                                break;
                            }

                        }

                    }
                }
            } else if (UniqueOptionsActivity.getSourceType(option).equalsIgnoreCase(StringDecryptor.decryptMix(
                    "", (short) (SeedGenerator2.nextInt() ^ 0xEE5)))) {
                for (AddressSummary helper : (Vector<AddressSummary>) UniqueOptionsActivity.getGroups(option)) {
                    UniqueOptionsActivity.setOptions(option, helper.getEntries());
                    itemHelper.setTitle(defaultTitle);
                    itemHelper.setEnd(0);
                    if (UniqueOptionsActivity.getDescription(option) != null && !TextUtils.isEmpty(UniqueOptionsActivity.getDescription(option))) {
                        UniqueOptionsActivity.setIndex(option, 0);
                        for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getOptions(option))) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getLabel(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getDescription(option))) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getSubtitle(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (UniqueOptionsActivity.getIndex(option) == 3) {
                                if (helper.getCount() > 0) {
                                    itemHelper.setTitle(helper.getCode());
                                    itemHelper.setEnd(helper.getCount());
                                    OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
                                    OptionRowHolder.getRowHolder(holder).setClickable(true);
                                    OptionRowHolder.getRadioButton(holder).setClickable(true);
                                }
                            }
                        }
                        if (UniqueOptionsActivity.getIndex(option) == 3) {

                            break;
                        }

                    } else {
                        UniqueOptionsActivity.setIndex(option, 0);
                        for (ServerConfig3 entry : (Vector<ServerConfig3>) UniqueOptionsActivity.getOptionsList(option)) {
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getTitle(option)) && entry.getSecond().equalsIgnoreCase(UniqueOptionsActivity.getOptions(option))) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (entry.getFirst().equalsIgnoreCase(UniqueOptionsActivity.getSubtitle(option)) && entry.getSecond().equalsIgnoreCase(product)) {
                                UniqueOptionsActivity.nextIndex(option);
                            }
                            if (UniqueOptionsActivity.getIndex(option) == 2) {
                                if (helper.getCount() > 0) {
                                    OptionRowHolder.getRadioButton(holder).setTextColor(defaultTextColor);
                                    OptionRowHolder.getRowHolder(holder).setClickable(true);
                                    OptionRowHolder.getRadioButton(holder).setClickable(true);
                                }
                            }
                        }
                        if (UniqueOptionsActivity.getIndex(option) == 2) {

                            break;
                        }

                    }

                }
            }
        }
        OptionRowHolder.getRadioButton(holder).setTag(itemHelper);
        LogUtil.info(UniqueOptionsActivity.getBaseLabel(option), StringDecryptor.decryptXorMix(
                "", (short) (RandomSource2.nextRandomInt() ^ 0x49FC)) + product + StringDecryptor.decryptShiftSub(
                "", (short) (SeedGenerator2.nextInt() ^ 0x1F5B)) + UniqueOptionsActivity.getOrigin(option));
        if ((!AppUtils2.isBlank(UniqueOptionsActivity.getOrigin(option)) && !AppUtils2.isBlank(product)))
            OptionRowHolder.getRadioButton(holder).setChecked(product.equalsIgnoreCase(UniqueOptionsActivity.getOrigin(option)));

        UniqueOptionsActivity.getHelpers(option).add(itemHelper);

        return view;

    }
}
