/*
 * On a click in CharitySubscriptionFragment, it hides the soft keyboard and fills a fresh
 * three-element args array on the fragment with the email, the notification checkbox state and the
 * charity name. It then shows a progress dialog and dispatches those args through
 * ActionDispatcher2, passing the fragment along.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SendClickListener implements View.OnClickListener {
    public final CharitySubscriptionFragment owner;

    public SendClickListener(CharitySubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The system service name is assembled from code points before the lookup; the result is
        // used as the InputMethodManager that hides the keyboard for the enter-email field's
        // window token.
        short key = (short) (KeyProvider3.nextInt() ^ 0x1fb6);
        short offset = (short) (KeyProvider3.nextInt() ^ 0x604f);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + count) + offset);
            count++;
        }
        ((InputMethodManager) ((BaseFragment) owner).host.getSystemService(new String(codePoints, 0, count))).hideSoftInputFromWindow(CharitySubscriptionFragment.getEnterEmail(owner).getWindowToken(), 0);
        // A new array is stored on every click, so values from an earlier click never carry over.
        CharitySubscriptionFragment.setDonationArgs(owner, new String[3]);
        String email = "";
        // The email comes from the subscribed-email text if that layout is visible, otherwise from
        // the typed field only when its holder is visible and checkFormValid passes; in every
        // other case it stays "".
        if (CharitySubscriptionFragment.getSubscribedEmailLayout(owner).getVisibility() == View.VISIBLE) {
            email = CharitySubscriptionFragment.getSubscribedEmailText(owner).getText().toString().trim();
        } else if (CharitySubscriptionFragment.getEditEmailHolder(owner).getVisibility() == View.VISIBLE && CharitySubscriptionFragment.checkFormValid(owner)) {
            email = CharitySubscriptionFragment.getEnterEmail(owner).getText().toString().trim();
        }
        CharitySubscriptionFragment.getDonationArgs(owner)[0] = email;
        // The checkbox state is stored as the text true or false.
        CharitySubscriptionFragment.getDonationArgs(owner)[1] = "" + CharitySubscriptionFragment.getNotificationCheckBox(owner).isChecked();
        CharitySubscriptionFragment.getDonationArgs(owner)[2] = CharitySubscriptionFragment.getCharityName(owner);
        ((BaseActivity) owner.getActivity()).showProgressDialog("", StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x5d56), (short) (KeyProvider3.nextInt() ^ 0x6ff9)), false);
        app.ui.ActionDispatcher2.forActivity(owner.getActivity()).dispatch(StringDecryptor.decryptMix("", (short) (KeyProvider.nextInt() ^ 0xffff9fcf)), owner, CharitySubscriptionFragment.getDonationArgs(owner));
    }
}
