package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class DebitCardAdapter extends RecyclerView.Adapter<CardViewHolder3> {
    private final Context context;
    private final ResultListener25 listener;

    private final List<ProductInfo> cards = new ArrayList<>();
    private final int maskDigits = 4;
    private boolean selectable = false;

    public DebitCardAdapter(Context ctx, ResultListener25 clickListener, List<ProductInfo> initialCards) {
        context = ctx;
        listener = clickListener;
        cards.addAll(initialCards);
    }

    private void bindExpiry(CardViewHolder3 holder, ProductInfo product) {
        boolean flag = product.isEnabled();
        int colorRes = flag ? R.color.c4 : R.color.g2;
        int color = context.getResources().getColor(colorRes);
        int labelKey = flag ? R.string.topup_card_expired : R.string.topup_card_expires;
        String label = context.getString(labelKey);
        holder.setCardExpiry(formatPair(label, product.getSpec()));
        holder.setExpiryColor(color);
    }

    private String removeSeparators(String value) {
        if (AppUtils2.isBlank(value)) {
            return null;
        }
        // decode the separator pattern before stripping it
        short key = (short) (KeySource.get() ^ 0xffffc16d);
        int[] codePoints = new int["&".length()];
        CodePointReader reader = new CodePointReader("&");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + count));
            count++;
        }
        return value.replaceAll(new String(codePoints, 0, count), "");
    }

    private String formatPair(String a, String b) {
        String pattern = StringDecoder.decode("5\u0003.2\u007f", (short) (PatternKeySource.get() ^ 0x74d5));
        return String.format(pattern, a, b);
    }

    private void bindCardNumber(CardViewHolder3 holder, ProductInfo product) {
        String fullCode = removeSeparators(product.getProductCode());
        holder.setCardDetails(formatCardLabel(product, fullCode));
    }

    private String formatCardLabel(ProductInfo product, String code) {
        String nickname = product.getTitle();
        String fallback = nickname;
        if (AppUtils2.isBlank(nickname)) {
            fallback = context.getString(R.string.card);
        }
        String masked = code.substring(code.length() - maskDigits);
        String template = StringDecoder.unscramble("e5oh8", (short) (LabelKeySource.get() ^ 0xffff974c));
        return String.format(template, fallback, masked);
    }

    private void bindAction(CardViewHolder3 holder, ProductInfo product) {
        if (selectable) {
            holder.setDeleteVisible(true);
            holder.setDeleteListener(view -> listener.onResult(product));
        } else {
            holder.setDeleteVisible(false);
        }
    }

    @Override
    public CardViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.manage_debit_card_item, parent, false);
        return new CardViewHolder3(view);
    }

    public void setCards(List<ProductInfo> products, boolean canSelect) {
        cards.clear();
        cards.addAll(products);
        selectable = canSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder3 holder, int position) {
        ProductInfo info = cards.get(position);
        bindCardNumber(holder, info);
        bindExpiry(holder, info);
        bindAction(holder, info);
    }
}
