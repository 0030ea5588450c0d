/*
 * Fills a RecyclerView with a customer picker. Position 0 is an import-from-contacts row, position
 * 1 a create-customer row, and each later position shows customers.get(position - 2). Tapping a
 * row starts an activity for result on the host CreateInvoiceActivity with request code 111, 112
 * or 113. A customer row's avatar is the contact photo that ContactsManager finds by the
 * customer's reference, or a drawn fallback. Binding a customer while the contacts permission is
 * missing only requests that permission.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerViewHolder> {

    /**
     * These are the view types returned by getItemViewType and switched on in onBindViewHolder.
     */
    private final int TYPE_IMPORT_ACTION = 1;
    private final int TYPE_CREATE_ACTION = 2;
    private final int TYPE_CUSTOMER = 3;

    /**
     * These request codes are passed to startActivityForResult so the host can tell which screen
     * returned: import, create or edit.
     */
    private final int REQUEST_IMPORT_CONTACTS = 111;
    private final int REQUEST_CREATE_CUSTOMER = 112;
    private final int REQUEST_EDIT_CUSTOMER = 113;

    private List<TransferRequest> customers;
    private Context context;
    private CreateInvoiceActivity host;
    /**
     * Looks up contact ids and photos by phone, and is built from the host activity in the
     * constructor.
     */
    private ContactsManager bitmapCache;
    /**
     * Rechecked on every customer bind and read only inside bindAvatar.
     */
    private boolean hasContactsPermission;

    /**
     * context and host are the same activity. host keeps its concrete type so it can start
     * activities for result and request permissions.
     */
    public CustomerListAdapter(List<TransferRequest> customers, CreateInvoiceActivity host) {
        this.customers = customers;
        this.context = host;
        this.host = host;
        bitmapCache = new ContactsManager(host);
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three row kinds share one layout, and onBindViewHolder shows or hides its views by
        // type.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invoice_customer_list_item, parent, false);
        return new CustomerViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_CUSTOMER:
                // The two action rows come first, so the list index is position minus two. For
                // example, position 2 shows customers.get(0).
                final TransferRequest item = customers.get(position - 2);
                bindAvatar(holder, item);
                holder.iconName.setVisibility(View.GONE);
                holder.customerName.setVisibility(View.VISIBLE);
                holder.customerName.setText(item.getBranch());
                // The listener captures this row's item, and a recycled holder gets a new listener
                // when it is bound to another item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEditCustomer(item);
                    }
                });
                break;

            case TYPE_IMPORT_ACTION:
                bindActionRow(holder, R.string.import_from_contacts, R.drawable.ic_import_contact);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImportContacts();
                    }
                });
                break;

            case TYPE_CREATE_ACTION:
                bindActionRow(holder, R.string.create_a_new_customer,
                        R.drawable.ic_create_new_contact);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCreateCustomer();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // For example, three customers give five rows, the extra two being the import and create
        // rows.
        return customers.size() + 2; // two for static options
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_IMPORT_ACTION;
            case 1:
                return TYPE_CREATE_ACTION;
            default:
                return TYPE_CUSTOMER;
        }
    }

    /**
     * Draws the fallback avatar. The capitalised first letter of the branch is shown over a digit
     * avatar built from the reference when the reference is not blank. With a blank reference, the
     * default icon is shown on a blue circle and the letter is hidden. An empty branch makes
     * charAt(0) throw.
     */
    private void bindInitialAvatar(@NonNull CustomerViewHolder holder, TransferRequest item) {
        holder.initialText.setVisibility(View.VISIBLE);
        holder.initialText.setText(String.valueOf(item.getBranch().charAt(0)).
                toUpperCase());

        if (!AppUtils2.isBlank(item.getReference())) {
            holder.customerImage.setImageDrawable(ImageUtils.createDigitAvatarFromContext(context, item.getReference()));
            holder.initialText.setVisibility(View.VISIBLE);
        } else {
            holder.customerImage.setImageResource(R.drawable.default_avatar_icon);
            holder.customerImage.setBackgroundResource(R.drawable.
                    circle_blue);
            holder.initialText.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the permission on each bind. Without it, the method only requests the permission and
     * sets no image. With it, the contact id is looked up by the reference, and that contact's
     * photo is shown rounded, or bindInitialAvatar runs when no photo comes back.
     */
    private void bindAvatar(@NonNull final CustomerViewHolder holder, TransferRequest item) {
        // Decode the permission name.
        short shift = (short)(RandomSource2.nextRandomInt() ^ 0x331b);
        short offset = (short)(RandomSource2.nextRandomInt() ^ 0x185e);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            decoded[length] = coder.codePointOf(shift + length + coder.valueOf(codePoint) - offset);
            length++;
        }
        // The decoded text serves as the permission name for both the check and the request.
        String permission = new String(decoded, 0, length);

        hasContactsPermission = ContextCompat.checkSelfPermission(
                host, permission) == PackageManager.PERMISSION_GRANTED;

        if (!hasContactsPermission) {
            AppUtils2.requestPermissionWithRationale(host,
                    permission, ConfigValues3.AVATAR_PERMISSION_REQUEST);
        } else {
            Bitmap contactImg = bitmapCache.getContactPhoto(bitmapCache.getContactIdByPhone(item.getReference()));
            if (contactImg != null) {
                setRoundedBitmap(holder.customerImage, contactImg);
            } else {
                bindInitialAvatar(holder, item);
            }
        }
    }

    /**
     * Asks the host for the permission only when it is not already granted. It does not wait for
     * the answer, so callers start their activity either way.
     */
    private void ensureContactsPermission() {
        // Decode the permission name.
        short shift = (short)(SeedGenerator.seedInt() ^ 0x8fb0);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xd6ff);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            decoded[length] = coder.codePointOf(shift + length + coder.valueOf(codePoint) + offset);
            length++;
        }
        String permission = new String(decoded, 0, length);

        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(host,
                    permission, ConfigValues3.CONTACTS_PERMISSION_REQUEST);
        }
    }

    private void openCreateCustomer() {
        // The permission request and the activity start happen back to back, and the form screen
        // opens with one extra and request code 112.
        ensureContactsPermission();
        Intent intent = new Intent(host, FormView3.class);

        // Decode the extra's key.
        short keyShift = (short)(RandomSource.nextInt() ^ 0xb3f6);
        short keyOffset = (short)(RandomSource.nextInt() ^ 0x9fe5);
        int[] keyChars = new int["".length()];
        CodePointIterator keyReader = new CodePointIterator("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            keyChars[keyLength] = coder.codePointOf(coder.valueOf(codePoint) - (keyShift + keyLength) + keyOffset);
            keyLength++;
        }
        String key = new String(keyChars, 0, keyLength);

        // Decode the extra's value.
        short valueShift = (short)(RandomSource2.nextRandomInt() ^ 0x135d);
        short valueOffset = (short)(RandomSource2.nextRandomInt() ^ 0x3a1b);
        int[] valueChars = new int["".length()];
        CodePointIterator valueReader = new CodePointIterator("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            valueChars[valueLength] = coder.codePointOf(valueShift + valueLength + coder.valueOf(codePoint) - valueOffset);
            valueLength++;
        }

        intent.putExtra(key, new String(valueChars, 0, valueLength));
        host.startActivityForResult(intent, REQUEST_CREATE_CUSTOMER);

    }

    /**
     * Opens the same form screen for editing. It first passes one fixed extra, then the customer's
     * branch, reference, IBAN, account, amount, code and message under decoded keys, and the host
     * gets request code 113. Unlike create and import, editing asks for no permission.
     */
    private void openEditCustomer(TransferRequest item) {
        Intent intent = new Intent(host, FormView3.class);
        intent.putExtra(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x70bc)), StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0xab)));
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x1b8d)), item.getBranch());

        String reference = item.getReference();
        short referenceShift = (short)(SeedGenerator2.nextInt() ^ 0x2d14);
        int[] referenceChars = new int["".length()];
        CodePointIterator referenceReader = new CodePointIterator("");
        int referenceLength = 0;
        while (referenceReader.hasNext()) {
            int codePoint = referenceReader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            referenceChars[referenceLength] = coder.codePointOf(referenceShift + referenceLength + coder.valueOf(codePoint));
            referenceLength++;
        }
        intent.putExtra(new String(referenceChars, 0, referenceLength), reference);

        String iban = item.getIban();
        short ibanShift = (short)(SeedGenerator2.nextInt() ^ 0x351d);
        int[] ibanChars = new int["".length()];
        CodePointIterator ibanReader = new CodePointIterator("");
        int ibanLength = 0;
        while (ibanReader.hasNext()) {
            int codePoint = ibanReader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            ibanChars[ibanLength] = coder.codePointOf(coder.valueOf(codePoint) - (ibanShift + ibanLength));
            ibanLength++;
        }
        intent.putExtra(new String(ibanChars, 0, ibanLength), iban);

        intent.putExtra(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x4d3b)), item.getAccount());

        String amount = item.getAmount();
        short amountShift = (short)(RandomSource2.nextRandomInt() ^ 0x286e);
        short amountOffset = (short)(RandomSource2.nextRandomInt() ^ 0x13bd);
        int[] amountChars = new int["".length()];
        CodePointIterator amountReader = new CodePointIterator("");
        int amountLength = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.nextCodePoint();
            CharCoder coder = CharCoder.of(codePoint);
            amountChars[amountLength] = coder.codePointOf(coder.valueOf(codePoint) - (amountShift + amountLength) - amountOffset);
            amountLength++;
        }
        intent.putExtra(new String(amountChars, 0, amountLength), amount);

        intent.putExtra(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0xd3b), (short)(RandomSource2.nextRandomInt() ^ 0x376d)), item.getCode());
        intent.putExtra(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x6485), (short)(SeedGenerator2.nextInt() ^ 0x6606)), item.getMessage());
        host.startActivityForResult(intent, REQUEST_EDIT_CUSTOMER);
    }

    /**
     * Shapes a holder as an action row: the label goes into iconName, customerName is hidden, and
     * the icon is set over the circle background. Holders are recycled between row kinds, which is
     * why both text views are toggled here and in the customer case.
     */
    private void bindActionRow(@NonNull CustomerViewHolder holder, @StringRes int label, @DrawableRes int icon) {
        holder.iconName.setText(label);
        holder.iconName.setVisibility(View.VISIBLE);
        holder.customerName.setVisibility(View.GONE);
        holder.customerImage.setImageDrawable(ContextCompat.getDrawable(context,
                icon));
        holder.customerImage.setBackground(ContextCompat.getDrawable(context,
                R.drawable.invoice_recent_customer_circle));
    }

    private void openImportContacts() {
        // The contacts permission is requested before the import screen starts.
        ensureContactsPermission();
        Intent intent = new Intent(host, ImportContactsActivity.class);
        host.startActivityForResult(intent, REQUEST_IMPORT_CONTACTS);
    }

    /**
     * Rounds the bitmap with a corner radius of half its larger side. For example, a 120×120
     * bitmap gets radius 60, a full circle. Any exception is reported through LogUtil, and the
     * view keeps its previous image.
     */
    private void setRoundedBitmap(@NonNull ImageView view, @NonNull Bitmap bitmap) {
        try {
            RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            dr.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageDrawable(dr);
        } catch (Exception ex) {
            LogUtil.reportException(ex);
        }
    }


}
