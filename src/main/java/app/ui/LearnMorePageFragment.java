/*
 * Shows one page of a learn-more pager: newInstance stores the page number in the fragment's
 * arguments, onCreate reads it back into pageIndex, and onCreateView uses that index to pick the
 * icon, body and title from arrays FragmentTabsAdapter exposes. The argument key is built
 * separately at both ends, so the two must yield the same string or Bundle.getInt returns its
 * default of 0 instead of the page.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

public class LearnMorePageFragment extends Fragment {
    /**
     * Index into the FragmentTabsAdapter arrays; it must stay below their length or onCreateView
     * throws ArrayIndexOutOfBoundsException.
     */
    public int pageIndex;

    public static LearnMorePageFragment newInstance(int page) {
        LearnMorePageFragment fragment = new LearnMorePageFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecryptor.decryptXorMix(")/&", (short) (KeySource.nextInt() ^ 47)), page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int page;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // decode the page argument key
            short key = (short) (KeySource.nextInt() ^ 24425);
            // Sized by the source's char count, which is never smaller than its code point count,
            // so the array cannot overflow; new String then uses only the first length entries.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted down by twice the key plus its position, so position
                // 0 loses 2*key, position 1 loses 2*key+1, and so on.
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
                length++;
            }
            page = arguments.getInt(new String(codes, 0, length));
        } else {
            // Without arguments the page defaults to 1, not 0.
            page = 1;
        }
        pageIndex = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates through an inflater bound to the context FragmentTabsAdapter returns rather
        // than the one passed in, so the layout takes that context's theme.
        LayoutInflater themedLayoutInflater = LayoutInflater.from(FragmentTabsAdapter.getAppContext());
        LinearLayout layout = (LinearLayout) themedLayoutInflater.inflate(R.layout.zapp_learn_more_pager_item, container, false);
        ((ImageView) layout.findViewById(R.id.zapp_learn_more_background_image_view))
                .setImageResource(R.drawable.learn_more_generic_fallback_bg);
        ImageView zappLearnMoreImageView = (ImageView) layout.findViewById(R.id.zapp_learn_more_image_view);
        TextView zappLearnMoreBodyTextView = (TextView) layout.findViewById(R.id.zapp_learn_more_message_text_view);
        TextView zappLearnMoreTitleTextView = (TextView) layout.findViewById(R.id.zapp_learn_more_header_text_view);

        // A zero icon id leaves the image, body and title as the layout defines them; only the
        // fallback background is set.
        if (FragmentTabsAdapter.getIcons()[pageIndex] != 0) {
            zappLearnMoreImageView.setImageResource(FragmentTabsAdapter.getIcons()[pageIndex]);
            zappLearnMoreBodyTextView.setText(FragmentTabsAdapter.getLabels()[pageIndex]);
            zappLearnMoreTitleTextView.setText(FragmentTabsAdapter.getTabIds()[pageIndex]);
        }

        return layout;
    }

}
