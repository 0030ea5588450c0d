/*
 * A RecyclerView adapter that inflates row_item rows into PaySomeoneViewHolder and hands each
 * ConfigSettings item from the list to the holder. bindItem sets a row's icon: it reads the item's
 * title, url, email and session id into adapter fields and parses the email field as JSON to get
 * an action URL. When the title matches a computed name, it picks one of seven blue icons by the
 * url field. Static accessors expose the context, the listener and bindItem to code that holds an
 * adapter reference, such as the holder it passes itself to.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionAdapter extends RecyclerView.Adapter<PaySomeoneViewHolder> {

    /**
     * Computed once in the constructor from a keyed code-point transform; nothing else in the
     * class assigns it.
     */
    private final String label;
    private ArrayList<ConfigSettings> items;
    private Context context;
    private ConfigResultListener listener;
    /**
     * These four fields are shared across all rows and overwritten on each bindItem call, so they
     * only hold the values of the item bound most recently.
     */
    private String category, kind, urlScheme, description;

    public ActionAdapter(Context context, ArrayList<ConfigSettings> items, ConfigResultListener listener) {
        // Each key is a seed value XORed with a constant and truncated to 16 bits, so both can be
        // negative and feed signed arithmetic below.
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffd375);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffd3ea);
        // The array is sized by char count, which can exceed the number of code points, so index
        // records how many slots were filled and only that prefix becomes the string.
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes[index] = charMapper.fromValue(key1 + index + charMapper.toValue(codePoint) - key2);
            index++;
        }
        label = new String(codes, 0, index);
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public static Context getContext(ActionAdapter adapter) {
        return adapter.context;
    }

    public static ConfigResultListener getListener(ActionAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Throws JSONException when the email field is non-blank but is not valid JSON, before any
     * icon is set.
     */
    private void bindItem(final ConfigSettings item, ImageView imageView) throws JSONException {
        String actionUrl = null;
        kind = item.getTitle();
        category = item.getUrl();
        urlScheme = item.getEmail();
        description = item.getSessionId();

        // A blank email field skips parsing and leaves actionUrl null, which later sends category
        // state 6 straight to the QR icon.
        if (!AppUtils2.isBlank(urlScheme)) {
            JSONObject jsonObject = new JSONObject(urlScheme);
            short key = (short) (RandomSource.nextInt() ^ 0xffffd414);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharMapper charMapper = CharMapper.of(codePoint);
                codes[index] = charMapper.fromValue(charMapper.toValue(codePoint) - (key + key + key + index));
                index++;
            }
            // optString returns a default instead of throwing when the key is absent, so a JSON
            // object without that key still binds.
            actionUrl = jsonObject.optString(new String(codes, 0, index));
        }

        // Only items whose title matches the computed name, ignoring case, get an icon. For all
        // other items the method returns without touching the ImageView.
        if (kind.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc1b1)))) {
            // -1 means no known category; it falls to the default branch of the icon switch, which
            // sets nothing.
            int state = -1;
            // The hash code only selects a candidate branch; each branch then confirms with
            // equals, because different strings can share a hash. A hash match with different text
            // leaves state at -1.
            switch (category.hashCode()) {
                case -1496286617: {
                    short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x1801);
                    short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x16d9);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharMapper charMapper = CharMapper.of(codePoint);
                        codes[index] = charMapper.fromValue(key1 + index + charMapper.toValue(codePoint) + key2);
                        index++;
                    }
                    if (category.equals(new String(codes, 0, index))) {
                        state = 3;
                    }
                    break;
                }
                case -1431200146: {
                    short key = (short) (RandomSource.nextInt() ^ 0xffff85d7);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharMapper charMapper = CharMapper.of(codePoint);
                        codes[index] = charMapper.fromValue(key + key + index + charMapper.toValue(codePoint));
                        index++;
                    }
                    if (category.equals(new String(codes, 0, index))) {
                        state = 1;
                    }
                    break;
                }
                case 1210938989:
                    if (category.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd668)))) {
                        state = 2;
                    }
                    break;
                case 474898999:
                    if (category.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7130)))) {
                        state = 0;
                    }
                    break;
                case 2777991:
                    if (category.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x30f1)))) {
                        state = 4;
                    }
                    break;
                case -1443295275:
                    if (category.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3cde), (short) (RandomSource2.nextRandomInt() ^ 0x60d1)))) {
                        state = 5;
                    }
                    break;
                case -1868102373:
                    if (category.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x1e8f), (short) (SeedGenerator2.nextInt() ^ 0xc24)))) {
                        state = 6;
                    }
                    break;
                default:
                    break;
            }

            // The separator goes between the session id and the button label in the accessibility
            // description, and uses the same keyed transform as the constructor.
            short separatorKey1 = (short) (RandomSource.nextInt() ^ 0xffff90b8);
            short separatorKey2 = (short) (RandomSource.nextInt() ^ 0xffffee08);
            int[] separatorCodes = new int["".length()];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int separatorIndex = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.nextCodePoint();
                CharMapper charMapper = CharMapper.of(codePoint);
                separatorCodes[separatorIndex] = charMapper.fromValue(separatorKey1 + separatorIndex + charMapper.toValue(codePoint) - separatorKey2);
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);

            // For example, a session id "Alice" and a button string "button" give "Alice" +
            // separator + "button". A null session id is concatenated as the text "null".
            String descriptionString =
                    description +
                            separator +
                            context.getResources()
                                    .getString(R.string.button);

            // States 0 to 5 each map to one fixed icon. State 6 chooses between the lottery and QR
            // icons by the action URL.
            switch (state) {

                case 0:
                    imageView.setImageResource(R.drawable.profile_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 1:
                    imageView.setImageResource(R.drawable.international_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 2:
                    imageView.setImageResource(R.drawable.business_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 3:
                    imageView.setImageResource(R.drawable.bank_transfer_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 4:
                    imageView.setImageResource(R.drawable.pay_by_bank_app_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 5:
                    imageView.setImageResource(R.drawable.giving_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                case 6:
                    // The lottery icon is used only when actionUrl is non-blank and contains the
                    // computed marker. The break inside the if leaves the switch and skips the QR
                    // fallback below.
                    if (!AppUtils2.isBlank(actionUrl)) {
                        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5f52);
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharMapper charMapper = CharMapper.of(codePoint);
                            codes[index] = charMapper.fromValue(charMapper.toValue(codePoint) - (key + key + key + index));
                            index++;
                        }
                        if (actionUrl.contains(new String(codes, 0, index))) {
                            imageView.setImageResource(R.drawable.lottery_24_blue);
                            imageView.setContentDescription(descriptionString);
                            break;
                        }
                    }
                    imageView.setImageResource(R.drawable.qr_24_blue);
                    imageView.setContentDescription(descriptionString);
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Static entry point so code outside the class can run the private binding for a given
     * adapter.
     */
    public static void bindItemIcon(ActionAdapter adapter, ConfigSettings item, ImageView imageView) throws JSONException {
        adapter.bindItem(item, imageView);
    }

    @Override
    public void onBindViewHolder(PaySomeoneViewHolder holder, int position) {
        // position must be a valid index into items; get throws otherwise.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // items is the same list reference passed to the constructor, so the count reflects any
        // later changes to that list.
        return items.size();
    }


    @Override
    public PaySomeoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
        // The holder receives this adapter so it can reach the static accessors and bindItemIcon.
        return new PaySomeoneViewHolder(this, view);
    }

}
