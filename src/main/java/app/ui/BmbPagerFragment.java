/*
 * Shows one page of a pager. newInstance stores the page index in the argument bundle, and
 * onCreate reads an int back into position. onCreateView inflates the page layout and fills its
 * message, headline and image from BranchPagerAdapter's arrays at that index. Each argument key is
 * produced by its own character loop at run time.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

public class BmbPagerFragment extends Fragment {
    public int position;

    public static BmbPagerFragment newInstance(int i) {
        BmbPagerFragment tFrag = new BmbPagerFragment();
        Bundle args = new Bundle();
        // The key under which the index is stored is built here one code point at a time, offset
        // by this seed value plus the character's position.
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffaa06);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i2 = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i2] = forCodePoint.decodeChar(seedInt + i2 + forCodePoint.cipherKey(nextChar));
            i2++;
        }
        args.putInt(new String(iArr, 0, i2), i);
        tFrag.setArguments(args);
        return tFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position stays 1 when the fragment has no arguments. When arguments exist, Bundle.getInt
        // returns 0 if no value is stored under the computed key.
        int i = 1;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 19185);
            // This loop subtracts the seed value plus the position from each code point, while the
            // loop in newInstance adds them.
            int[] iArr = new int["7?8".length()];
            CharReader charReader = new CharReader("7?8");
            int i2 = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i2] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextRandomInt + i2));
                i2++;
            }
            i = arguments.getInt(new String(iArr, 0, i2));
        }
        this.position = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bmb_pager, container, false);
        TextView headlineText = (TextView) view.findViewById(R.id.txtHeadline);
        TextView messageText = (TextView) view.findViewById(R.id.txtMsg);
        ImageView promoteImage = (ImageView) view.findViewById(R.id.img_BMB_Promote);
        // The message text comes from getPageIds, the headline from getPageIcons and the image
        // resource from getPageTitles. position must be a valid index into all three arrays, or
        // onCreateView throws ArrayIndexOutOfBoundsException.
        messageText.setText(BranchPagerAdapter.getPageIds()[this.position]);
        headlineText.setText(BranchPagerAdapter.getPageIcons()[this.position]);
        promoteImage.setImageResource(BranchPagerAdapter.getPageTitles()[this.position]);
        return view;
    }
}
