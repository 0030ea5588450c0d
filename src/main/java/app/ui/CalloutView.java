package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Builds a map callout for one record, for either a branch or an ATM. The constructor inflates the
 * layout for the mode into an inner linear layout, finds the text views and centres that layout in
 * this frame. bindCallout then fills those views from the record and mode fixed at construction,
 * so it can only run after the constructor. For both modes the distance line is the record's
 * distance, parsed as a double and formatted.
 */
public class CalloutView extends FrameLayout {
    private View calloutView;
    private ConfigRecord calloutData;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView distanceView;
    private ModeEnum calloutType;

    public CalloutView(Activity activity, int calloutMarginBottom, ConfigRecord atmCalloutData, ModeEnum calloutType) {
        super(activity);
        this.calloutType = calloutType;
        this.calloutData = atmCalloutData;

        // The margin is applied as bottom padding of the frame, so the centred content sits that
        // many pixels above the frame's bottom edge.
        setPadding(0, 0, 0, calloutMarginBottom);
        
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) activity
                .getSystemService(StringDecryptor.decryptShiftSub("", (short) (0x173c ^ SeedGenerator2.nextInt())));

        // The mode must be BRANCH or ATM. For any other value no layout is inflated and
        // calloutView stays null for the lookups below.
        switch (calloutType){
            case BRANCH:
                // With a non-null root, inflate attaches the layout to linearLayout and returns
                // that root, so later findViewById calls search its children.
                calloutView = layoutInflaterAndroid.inflate(R.layout.branch_callout, linearLayout);
                break;

            case ATM:
                calloutView = layoutInflaterAndroid.inflate(R.layout.atm_callout, linearLayout);
                break;

        }

        // Both callout layouts must contain callout_main_layout with a background drawable,
        // because its alpha is set on the next lines.
        LinearLayout mainLayout = (LinearLayout)calloutView.findViewById(R.id.callout_main_layout);

        int BACKGROUND_ALPHA = 255; // fully opaque

        mainLayout.getBackground().setAlpha(BACKGROUND_ALPHA);

        line1View = (TextView) calloutView.findViewById(R.id.txtLine1);
        line2View = (TextView) calloutView.findViewById(R.id.txtLine2);
        line3View = (TextView) calloutView.findViewById(R.id.txtLine3);
        distanceView = (TextView) calloutView.findViewById(R.id.txtDistance); 
        // The inner layout wraps its content width and fills the frame height. CENTER gravity
        // places it in the middle of the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(linearLayout, layoutParams);

    }

    /**
     * Sets values into the callout view for display
     */
    public void bindCallout() {

        // The mode-specific method fills the label, address and status lines first. The distance
        // formatting below runs for every mode.
        switch (calloutType){
            case BRANCH:
                bindBranchCallout();
                break;

             case ATM:
                bindAtmCallout();
                break;

        }
        String distanceFormat = StringDecryptor.decryptMask("", (short) (0x9a0 ^ RandomSource2.nextRandomInt()), (short) (0x5d2d ^ RandomSource2.nextRandomInt()));
        // Only an ArrayIndexOutOfBoundsException from formatting blanks the distance. Other
        // exceptions from parsing or formatting leave this method.
        try {

            distanceView.setText(String.format(distanceFormat,
                    Double.parseDouble(calloutData.getDistance())));
        } catch (ArrayIndexOutOfBoundsException e) {

            distanceView.setText("");
        }                    
    }
    

    private void bindBranchCallout(){

        // Label bank icon as "cash machine" or "branch"
        line1View.setText(calloutData.getLocationType().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (0xd30b ^ SeedGenerator.seedInt())))
                ? R.string.barclays_cash_machine
                : R.string.barclays_branch);

        String[] addressLines = {calloutData.getAddressLine1(),
                calloutData.getStreet(),
                calloutData.getBuildingName(),
                calloutData.getTown(), calloutData.getPostcode()};

        // Builds the separator one code point at a time by subtracting (first + index) and then
        // second from each source code point. index counts the code points written, so the String
        // below uses only the filled part of codes.
        short first = (short) (0xc887 ^ RandomSource.nextInt());
        short second = (short) (0xd735 ^ RandomSource.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (first + index) - second);
            index++;
        }
        String ADDRESS_DELIM = new String(codes, 0, index);
        String addresses = StringUtils.joinWithSeparator(ADDRESS_DELIM,  addressLines);
        line2View.setText(addresses);

        if (line3View != null){

            String e = calloutData.getStatus();

            if(StringDecryptor.decryptOffset("", (short) (0xcbeb ^ RandomSource.nextInt()), (short) (0xaee8 ^ RandomSource.nextInt())).equalsIgnoreCase(e)) {
                line3View.setVisibility(View.GONE);
            }
                
        }                
        
    }


    private void bindAtmCallout(){

        String locationType = calloutData.getLocationType();
        short key = (short) (0x627e ^ RandomSource2.nextRandomInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is shifted up by the key plus its position in the source string.
            codes[index] = mapper.fromCode(key + index + mapper.toCode(codePoint));
            index++;
        }

        // Label bank icon as "cash machine" or "branch"
        line1View.setText(locationType.equalsIgnoreCase(new String(codes, 0, index))
                ? R.string.barclays_cash_machine
                : R.string.barclays_branch);

        String[] addressLines = {calloutData.getAddressLine1(),
                calloutData.getStreet(),
                calloutData.getBuildingName(),
                calloutData.getTown(), calloutData.getPostcode()};

        // The ATM separator comes from a separate decoding call rather than the loop used in the
        // branch callout.
        String ADDRESS_DELIM = StringDecryptor.decryptShift("", (short) (0x3683 ^ RandomSource2.nextRandomInt()));
        String addresses = StringUtils.joinWithSeparator(ADDRESS_DELIM,  addressLines);
        line2View.setText(addresses);

        if (line3View != null){
            line3View.setVisibility(View.GONE);
        }                
        
    }


}
