/*
 * On each back-stack change, reads the owner fragment's label. When the label is non-null and
 * equals either of two strings built at call time, it tells the fragment's host context to update,
 * once.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

public class BackStackListener implements FragmentManager.OnBackStackChangedListener {
  public final PaymentFragment2 owner;

  public BackStackListener(PaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onBackStackChanged() {
    String tag = PaymentFragment2.getLabel(owner);
    if (tag != null) {
      // The second candidate passes each code point through CharCodec and lowers it by three times
      // the key plus its index. A label that matches neither candidate returns early.
      if (!tag.equals(StringDecoder.decryptXor("", (short) (KeySourceA.nextInt() ^ 0xffffb5e2), (short) (KeySourceA.nextInt() ^ 0xffffb2e6)))) {
        short key = (short) (KeySourceB.seedInt() ^ 0x1158);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
          int codePoint = cursor.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
          count++;
        }
        if (!tag.equals(new String(codes, 0, count))) {
          return;
        }
      }
      // The updated flag keeps repeated back-stack events from calling update again.
      if (!PaymentFragment2.getHostContext(owner).updated) {
        PaymentFragment2.getHostContext(owner).update();
      }
    }
  }
}
