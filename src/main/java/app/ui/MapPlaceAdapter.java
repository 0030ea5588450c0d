/*
 * Builds list rows for place records, each treated as a cash machine or a branch depending on the
 * record's type. Every row shows a title resource, joined address lines and a formatted distance.
 * Branch rows also show an open or closed label in green or gray, a status view toggled by the avs
 * field, and a two-row table of feature icons. getView reuses RowViews2 holders kept in view tags;
 * addFeatures clears and refills the icon table on each bind, with addDrawable filling the first
 * row up to eight icons before the second and addPlaceHolders padding rows with blank images.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class MapPlaceAdapter extends ArrayAdapter<ConfigRecord> {

    /**
     * Kept to look up the colors for the open or closed label; other calls use getContext from the
     * base class.
     */
    private Context context;

    public MapPlaceAdapter(Context context, List<ConfigRecord> placeDetailList) {
        // getView overrides row creation, so the base class's own inflation of this layout is not
        // used.
        super(context, R.layout.list_item_map_list, placeDetailList);
        this.context = context;
    }

    private void addPlaceHolders(RowViews2 views) {
        //place Holders
        for (int index = views.headerRow.getChildCount(); index < 8; index++) {
            ImageView imageView = new ImageView(getContext());
            views.headerRow.addView(imageView);
        }
        // The footer is padded only when it already holds an icon: with no children, index > 0
        // fails at once and it stays empty. Example: 10 icons give a header of 8 and a footer of
        // 2, padded with 6 blanks; 3 icons give a header padded with 5 blanks and an untouched
        // footer.
        for (int index = views.footerRow.getChildCount(); index > 0 && index < 8; index++) {
            ImageView imageView = new ImageView(getContext());
            views.footerRow.addView(imageView);
        }
    }

    /**
     * Fills the header row first; once it holds eight views, further icons go to the footer.
     * Placeholders are added only after all icons, so the count of 8 here counts real icons only,
     * and the ninth matching feature lands in the footer.
     */
    private void addDrawable(RowViews2 views, int id) {
        TableRow row;
        if (views.headerRow.getChildCount() < 8) {
            row = views.headerRow;
        } else {
            row = views.footerRow;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(id);
        row.addView(imageView);
        // Stretching all columns spreads the icons across the table width.
        views.table.setStretchAllColumns(true);
    }

    private void addFeatures(RowViews2 views, ConfigRecord detail) {
        // Rows are recycled, so both icon rows are cleared before refilling, or icons from an
        // earlier place would remain.
        views.headerRow.removeAllViews();
        views.footerRow.removeAllViews();

        String avs = detail.getAvs();
        short seed = (short) (SeedSource.nextSeed() ^ 0xffffe36e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(seed + length + codec.decode(codePoint));
            length++;
        }
        // Every feature field below is compared case-insensitively with this one string, and each
        // match adds its icon; the order of the checks sets the icon order, filling the header row
        // first.
        String flag = new String(codes, 0, length);
        // Calling equalsIgnoreCase on flag rather than on the field means a null field just
        // doesn't match instead of throwing.
        if (flag.equalsIgnoreCase(avs)) {
            addDrawable(views, R.drawable.avs);
        }
        if (flag.equalsIgnoreCase(detail.getParking())) {
            addDrawable(views, R.drawable.parking);
        }
        if (flag.equalsIgnoreCase(detail.getWheelchair())) {
            addDrawable(views, R.drawable.wheelchair);
        }
        if (flag.equalsIgnoreCase(detail.getExternalAtm())) {
            addDrawable(views, R.drawable.external_atm);
        }
        if (flag.equalsIgnoreCase(detail.getExternalRamp())) {
            addDrawable(views, R.drawable.external_ramp);
        }
        if (flag.equalsIgnoreCase(detail.getAutomaticDoor())) {
            addDrawable(views, R.drawable.automatic_door);
        }
        if (flag.equalsIgnoreCase(detail.getLowKiosk())) {
            addDrawable(views, R.drawable.low_kiosk);
        }
        if (flag.equalsIgnoreCase(detail.getAccountServicing())) {
            addDrawable(views, R.drawable.account_servicing);
        }
        if (flag.equalsIgnoreCase(detail.getAtm())) {
            addDrawable(views, R.drawable.atm);
        }
        if (flag.equalsIgnoreCase(detail.getInternalAtm())) {
            addDrawable(views, R.drawable.internal_atm);
        }
        if (flag.equalsIgnoreCase(detail.getInternalRamp())) {
            addDrawable(views, R.drawable.internal_ramp);
        }
        if (flag.equalsIgnoreCase(detail.getBandp())) {
            addDrawable(views, R.drawable.bandp);
        }
        if (flag.equalsIgnoreCase(detail.getCardIssuer())) {
            addDrawable(views, R.drawable.card_issuer);
        }
        if (flag.equalsIgnoreCase(detail.getInterviewRoom())) {
            addDrawable(views, R.drawable.interview_room);
        }
        if (flag.equalsIgnoreCase(detail.getHearingAid())) {
            addDrawable(views, R.drawable.hearing_aid);
        }
        if (flag.equalsIgnoreCase(detail.getLevelAccess())) {
            addDrawable(views, R.drawable.level_access);
        }

        // Padding runs last, so addDrawable's header count saw only real icons.
        addPlaceHolders(views);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RowViews2 view;
        // A new row inflates the layout and caches its child views in a RowViews2 tag; a recycled
        // row reuses the cached holder.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.list_item_map_list, null);
            view = new RowViews2();
            view.dateView = (TextView) v.findViewById(R.id.txtLine1);
            view.labelView = (TextView) v.findViewById(R.id.txtLine2);
            view.amountView = (TextView) v.findViewById(R.id.txtDistance);
            view.titleView = (TextView) v.findViewById(R.id.txtOpenClose);
            view.table = (TableLayout) v.findViewById(R.id.tableLayout1);
            view.headerRow = (TableRow) v.findViewById(R.id.tableRow1);
            view.footerRow = (TableRow) v.findViewById(R.id.tableRow2);
            view.iconView = (ImageView) v.findViewById(R.id.imageView1);
            view.statusView = (TextView) v.findViewById(R.id.txtAvc);
            v.setTag(view);
        } else {
            view = (RowViews2) v.getTag();
        }

        ConfigRecord item = getItem(position);
        String type = item.getType();
        short typeSeed = (short) (SeedGenerator2.nextInt() ^ 0x22b4);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeSeed + typeLength));
            typeLength++;
        }
        // The record counts as a cash machine when its type matches this built string, and as a
        // branch otherwise; type must be non-null, since equalsIgnoreCase is called on it.
        boolean atm = type.equalsIgnoreCase(new String(typeCodes, 0, typeLength));

        view.dateView.setText(atm ? R.string.barclays_cash_machine : R.string.barclays_branch);
        String[] addressParts = {item.getAddressLine1(), item.getAddressLine2(), item.getAddressLine3(), item.getAddressLine4(), item.getAddressLine5()};
        short separatorSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7579);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            separatorCodes[separatorLength] = codec.encode(separatorSeed + separatorSeed + separatorLength + codec.decode(codePoint));
            separatorLength++;
        }
        // The five address lines are joined with a separator built in the loop above.
        view.labelView.setText(StringUtils.joinWithSeparator(new String(separatorCodes, 0, separatorLength), addressParts));

        // getDistance must parse as a double; a null or non-numeric string throws here. The value
        // is boxed into an array for String.format.
        Object[] distance = {Double.parseDouble(item.getDistance())};
        view.amountView.setText(String.format(StringDecryptor.decryptSubtractMix("", (short) (SeedGenerator2.nextInt() ^ 0x4127), (short) (SeedGenerator2.nextInt() ^ 0x730f)), distance));//format distance
        // Each visibility is set on both paths, because a recycled row may have last shown the
        // other kind of place.
        view.headerRow.setVisibility(atm ? View.GONE : View.VISIBLE);
        view.footerRow.setVisibility(atm ? View.GONE : View.VISIBLE);
        if (atm) {
            view.titleView.setVisibility(View.GONE);
            view.iconView.setVisibility(View.GONE);
            view.statusView.setVisibility(View.GONE);
        } else {
            view.titleView.setVisibility(View.VISIBLE);
            view.iconView.setVisibility(View.VISIBLE);

            // isInTimeWindow decides open or closed; each case builds its own label, colored green
            // when open and gray when closed.
            boolean isOpen = DialogHelper4.isInTimeWindow(item);//is open or closed
            String statusText;
            if (isOpen) {
                short seed = (short) (SeedGenerator2.nextInt() ^ 0x7d41);
                short offset = (short) (SeedGenerator2.nextInt() ^ 0x398c);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(seed + length + codec.decode(codePoint) + offset);
                    length++;
                }
                statusText = new String(codes, 0, length);
            } else {
                short seed = (short) (SeedGenerator2.nextInt() ^ 0x19f2);
                short offset = (short) (SeedGenerator2.nextInt() ^ 0x21c5);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(codec.decode(codePoint) - (seed + length) + offset);
                    length++;
                }
                statusText = new String(codes, 0, length);
            }
            view.titleView.setText(statusText);
            view.titleView.setTextColor(isOpen ? context.getResources().getColor(R.color.green_locator) : context.getResources().getColor(R.color.gray));
            // findViewById returns null when the layout has no txtAvc view, hence the check.
            if(view.statusView != null){
                String statusSlot = item.getAvs();
                // The status view is hidden when the record's avs matches this built string, and
                // shown otherwise.
                if(StringDecryptor.decryptOrXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe1c1), (short) (SeedGenerator.seedInt() ^ 0xffffe232)).equalsIgnoreCase(statusSlot)){
                    view.statusView.setVisibility(View.GONE);
                }
                else {
                    view.statusView.setVisibility(View.VISIBLE);
                }
            }
            // Icons are rebuilt only for branch rows; a cash-machine row keeps whatever its hidden
            // table held.
            addFeatures(view, item);
        }

        return v;
    }
}
