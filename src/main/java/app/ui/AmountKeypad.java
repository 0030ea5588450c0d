/*
 * Builds a numeric keypad by inflating a layout into this RelativeLayout and sending every key's
 * clicks to a single onClick. Digit and dot keys each compute a string from a literal and runtime
 * values, keep it in lastText and pass it to the listener's onError. Delete calls onCancel and
 * continue calls onContinuePressed. The owning screen must call setKeyListener before any key is
 * tapped, because onClick calls the listener without a null check. It can use setDotEnabled and
 * setContinueEnabled to block those two keys.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

/**
 * The custom key pad view for the amount input functionality
 */
public class AmountKeypad extends RelativeLayout implements View.OnClickListener {
  /**
   * Eleven character keys, found by id in the inflated layout; each one's click reaches its own
   * case in onClick.
   */
  private Button oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton,
      eightButton, nineButton, zeroButton, dotButton;
  private ImageButton deleteButton;
  private Button continueButton;
  /**
   * The single receiver of key events; it stays null until setKeyListener is called.
   */
  private ContinueCallback listener;
  private Context context;
  /**
   * String produced by the most recent digit or dot key; it starts empty, and delete or continue
   * leave it unchanged.
   */
  private String lastText = "";

  /**
   * All three constructors pass the context to initViews, so the keys exist whether the view is
   * built in code or from XML, with or without a default style.
   */
  public AmountKeypad(Context context) {
    super(context);
    initViews(context);
  }

  public AmountKeypad(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public AmountKeypad(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  private void initViews(Context context) {
    this.context = context;
    LayoutInflater mInflater = LayoutInflater.from(context);
    // No parent is given, so the root's XML layout parameters are not applied; the addView at the
    // end attaches it with the RelativeLayout's default parameters.
    View view = mInflater.inflate(R.layout.pingit_keyboard_amount, null, false);

    // Each cast must match the widget type in the layout, which is why delete is read as an
    // ImageButton; a missing id gives null, and the setOnClickListener calls below would then
    // throw.
    oneButton = (Button) view.findViewById(R.id.btn_one);
    twoButton = (Button) view.findViewById(R.id.btn_two);
    threeButton = (Button) view.findViewById(R.id.btn_three);

    fourButton = (Button) view.findViewById(R.id.btn_four);
    fiveButton = (Button) view.findViewById(R.id.btn_five);
    sixButton = (Button) view.findViewById(R.id.btn_six);

    sevenButton = (Button) view.findViewById(R.id.btn_seven);
    eightButton = (Button) view.findViewById(R.id.btn_eight);
    nineButton = (Button) view.findViewById(R.id.btn_nine);

    zeroButton = (Button) view.findViewById(R.id.btn_zero);
    dotButton = (Button) view.findViewById(R.id.btn_dot);

    deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
    continueButton = (Button) view.findViewById(R.id.btn_continue);

    // This view is the listener for all thirteen keys, and onClick tells them apart by view id.
    oneButton.setOnClickListener(this);
    twoButton.setOnClickListener(this);
    threeButton.setOnClickListener(this);
    fourButton.setOnClickListener(this);
    fiveButton.setOnClickListener(this);
    sixButton.setOnClickListener(this);
    sevenButton.setOnClickListener(this);
    eightButton.setOnClickListener(this);
    nineButton.setOnClickListener(this);
    zeroButton.setOnClickListener(this);
    dotButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    continueButton.setOnClickListener(this);

    this.addView(view);
  }

  /**
   * Method to enale or disable dot buttons
   *
   * @param enabled
   */
  public void setDotEnabled(boolean enabled) {
    // A disabled button gets no clicks, so the dot case in onClick is not reached while it is off.
    dotButton.setEnabled(enabled);
  }

  /**
   * Method to set key listener for the amount keypad
   *
   * @param listener
   */
  public void setKeyListener(ContinueCallback listener) {
    // Replaces any earlier listener, so only one receives events.
    this.listener = listener;
  }

  /**
   * Dispatches on the clicked view's id; ids not handled here fall through to the default case and
   * do nothing.
   */
  @Override
  public void onClick(View v) {
    // The text of each key is decoded at runtime before it is reported to the listener
    switch (v.getId()) {
      // The digit cases share one scheme: read the literal's code points in order, map each with
      // CharCodec.toValue, adjust it by runtime shorts and its position, map it back with
      // fromValue, and build the string from the results.
      case R.id.btn_one: {
        // The cast keeps only the low 16 bits of the XOR as a signed value, so shift and offset
        // lie between -32768 and 32767 before they are widened to int in the sum.
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff86cd);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffca3f);
        // The array is sized by UTF-16 length, which is never less than the code point count, so
        // it cannot overflow; a supplementary character fills one slot and leaves a spare one.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          // Subtracts shift plus the position and then offset, so two equal characters at
          // positions 0 and 1 get adjustments that differ by one.
          codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + index) - offset);
          index++;
        }
        // Only the first index slots are used, which drops any spare slots left by supplementary
        // characters.
        String key1 = new String(codePoints, 0, index);
        lastText = key1;
        // Every digit and dot key reports its string through onError, the same callback for all of
        // them.
        listener.onError(key1);
        break;
      }
      // Uses one runtime short, subtracted twice along with the position.
      case R.id.btn_two: {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x42bd);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + shift + index));
          index++;
        }
        String key2 = new String(codePoints, 0, index);
        lastText = key2;
        listener.onError(key2);
        break;
      }
      // Adds shift and the position instead of subtracting them.
      case R.id.btn_three: {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x758b);
        int[] codePoints = new int["{".length()];
        CodePointReader reader = new CodePointReader("{");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(shift + index + codec.toValue(codePoint));
          index++;
        }
        String key3 = new String(codePoints, 0, index);
        lastText = key3;
        listener.onError(key3);
        break;
      }
      // Subtracts shift and the position but adds offset, the opposite sign from the first case.
      case R.id.btn_four: {
        short shift = (short) (SeedSource.nextSeed() ^ 0x3cb0);
        short offset = (short) (SeedSource.nextSeed() ^ 0x2328);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + index) + offset);
          index++;
        }
        String key4 = new String(codePoints, 0, index);
        lastText = key4;
        listener.onError(key4);
        break;
      }
      // Builds the string in one StringDecryptor.decryptPair call that takes the literal and two
      // runtime shorts.
      case R.id.btn_five: {
        String key5 = StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x4f19),
            (short) (RandomSource2.nextRandomInt() ^ 0x1606));
        lastText = key5;
        listener.onError(key5);
        break;
      }
      case R.id.btn_six: {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffb03d);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + index));
          index++;
        }
        String key6 = new String(codePoints, 0, index);
        lastText = key6;
        listener.onError(key6);
        break;
      }
      // Adds twice the shift plus the position.
      case R.id.btn_seven: {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x61f4);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(shift + shift + index + codec.toValue(codePoint));
          index++;
        }
        String key7 = new String(codePoints, 0, index);
        lastText = key7;
        listener.onError(key7);
        break;
      }
      // Subtracts three times the shift plus the position.
      case R.id.btn_eight: {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffbf29);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + shift + shift + index));
          index++;
        }
        String key8 = new String(codePoints, 0, index);
        lastText = key8;
        listener.onError(key8);
        break;
      }
      // Works like the five key but calls decryptOffset with SeedSource values.
      case R.id.btn_nine: {
        String key9 = StringDecryptor.decryptOffset("", (short) (SeedSource.nextSeed() ^ 0x458f),
            (short) (SeedSource.nextSeed() ^ 0x1a12));
        lastText = key9;
        listener.onError(key9);
        break;
      }
      // Adds three times the shift plus the position.
      case R.id.btn_zero: {
        short shift = (short) (SeedSource.nextSeed() ^ 0x3b9d);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextCodePoint();
          CharCodec codec = CharCodec.of(codePoint);
          codePoints[index] = codec.fromValue(shift + shift + shift + index + codec.toValue(codePoint));
          index++;
        }
        String key0 = new String(codePoints, 0, index);
        lastText = key0;
        listener.onError(key0);
        break;
      }
      case R.id.btn_dot: {
        String keydot = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1e20));
        lastText = keydot;
        listener.onError(keydot);
        break;
      }
      // Delete reports onCancel and leaves lastText as it was.
      case R.id.btn_delete:
        listener.onCancel();
        break;
      case R.id.btn_continue:
        listener.onContinuePressed();
        break;
      default:
        break;
    }
  }

  /**
   * Method to enale or disable continue button.
   *
   * @param enabled
   */
  public void setContinueEnabled(boolean enabled) {
    // While continue is disabled, taps cannot reach onContinuePressed.
    continueButton.setEnabled(enabled);
  }
}
