package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class KeypadClickListener2 implements View.OnClickListener {
    public final RegistrationCodeActivity mHost;

    public KeypadClickListener2(RegistrationCodeActivity registrationCodeActivity) {
        mHost = registrationCodeActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bthelp) {
            RegistrationCodeActivity.resetCodeField(mHost);
        } else if (id == R.id.ButtonBackspace) {
            if ((RegistrationCodeActivity.getCodeBuffer(mHost) != null) && ((RegistrationCodeActivity.getCodeBuffer(mHost).length()) > 0)) {
                RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().subSequence(0, RegistrationCodeActivity.getCodeBuffer(mHost).length() - 1).toString());
                RegistrationCodeActivity.getCodeBuffer(mHost).deleteCharAt(RegistrationCodeActivity.getCodeBuffer(mHost).length() - 1);
            }
        } else if (RegistrationCodeActivity.getCodeBuffer(mHost).length() < 6) {
            switch (id) {
                case R.id.Button0: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Zero));
                    TextView codeField = RegistrationCodeActivity.getCodeField(mHost);
                    StringBuilder builder = new StringBuilder().append(RegistrationCodeActivity.getCodeField(mHost).getText().toString());
                    // Decodes the obfuscated character shown for the key
                    short shift = (short) (SeedGenerator.seedInt() ^ 0xffffaa37);
                    int[] decoded = new int["\u001e".length()];
                    CodePointReader reader = new CodePointReader("\u001e");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[i] = codec.fromIndex(shift + shift + i + codec.toIndex(codePoint));
                        i++;
                    }
                    codeField.setText(builder.append(new String(decoded, 0, i)).toString());
                    break;
                }
                case R.id.Button1: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.One));
                    RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().toString() + StringDecryptor.decryptShift("\u0018", (short) (SeedSource.nextSeed() ^ 0xb6a)));
                    break;
                }
                case R.id.Button2: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Two));
                    TextView codeField = RegistrationCodeActivity.getCodeField(mHost);
                    StringBuilder builder = new StringBuilder().append(RegistrationCodeActivity.getCodeField(mHost).getText().toString());
                    short shift = (short) (RandomSource2.nextRandomInt() ^ 0x37);
                    int[] decoded = new int[":".length()];
                    CodePointReader reader = new CodePointReader(":");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[i] = codec.fromIndex(shift + i + codec.toIndex(codePoint));
                        i++;
                    }
                    codeField.setText(builder.append(new String(decoded, 0, i)).toString());
                    break;
                }
                case R.id.Button3: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Three));
                    RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().toString() + StringDecryptor.decryptShiftSub("\u0005", (short) (RandomSource.nextInt() ^ 0xfffff4c3)));
                    break;
                }
                case R.id.Button4: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Four));
                    RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().toString() + StringDecryptor.decryptXorMix("\u0007", (short) (RandomSource.nextInt() ^ 0xffff8335)));
                    break;
                }
                case R.id.Button5: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Five));
                    RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().toString() + StringDecryptor.decryptMix("\u001b", (short) (RandomSource.nextInt() ^ 0xffffdd75)));
                    break;
                }
                case R.id.Button6: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Six));
                    TextView codeField = RegistrationCodeActivity.getCodeField(mHost);
                    StringBuilder builder = new StringBuilder().append(RegistrationCodeActivity.getCodeField(mHost).getText().toString());
                    short shift = (short) (RandomSource2.nextRandomInt() ^ 0x65aa);
                    short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6609);
                    int[] decoded = new int["V".length()];
                    CodePointReader reader = new CodePointReader("V");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[i] = codec.fromIndex(shift + i + codec.toIndex(codePoint) - offset);
                        i++;
                    }
                    codeField.setText(builder.append(new String(decoded, 0, i)).toString());
                    break;
                }
                case R.id.Button7: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Seven));
                    RegistrationCodeActivity.getCodeField(mHost).setText(RegistrationCodeActivity.getCodeField(mHost).getText().toString() + StringDecryptor.decryptMask("\u0018", (short) (RandomSource2.nextRandomInt() ^ 0x7490), (short) (RandomSource2.nextRandomInt() ^ 0x48f6)));
                    break;
                }
                case R.id.Button8: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Eight));
                    TextView codeField = RegistrationCodeActivity.getCodeField(mHost);
                    StringBuilder builder = new StringBuilder().append(RegistrationCodeActivity.getCodeField(mHost).getText().toString());
                    short shift = (short) (RandomSource2.nextRandomInt() ^ 0x7a37);
                    short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3de6);
                    int[] decoded = new int["\u001a".length()];
                    CodePointReader reader = new CodePointReader("\u001a");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[i] = codec.fromIndex(shift + i + codec.toIndex(codePoint) + offset);
                        i++;
                    }
                    codeField.setText(builder.append(new String(decoded, 0, i)).toString());
                    break;
                }
                case R.id.Button9: {
                    RegistrationCodeActivity.getCodeBuffer(mHost).append(RegistrationCodeActivity.getActivityContext(mHost).getResources().getString(R.string.Nine));
                    TextView codeField = RegistrationCodeActivity.getCodeField(mHost);
                    StringBuilder builder = new StringBuilder().append(RegistrationCodeActivity.getCodeField(mHost).getText().toString());
                    short shift = (short) (RandomSource.nextInt() ^ 0xffffd21b);
                    short offset = (short) (RandomSource.nextInt() ^ 0xffffeef4);
                    int[] decoded = new int[")".length()];
                    CodePointReader reader = new CodePointReader(")");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[i] = codec.fromIndex(codec.toIndex(codePoint) - (shift + i) - offset);
                        i++;
                    }
                    codeField.setText(builder.append(new String(decoded, 0, i)).toString());
                    break;
                }
                default: {
                    break;
                }
            }
        }

        if ((RegistrationCodeActivity.getCodeBuffer(mHost) != null) && (RegistrationCodeActivity.getCodeBuffer(mHost).length() == 6)) {
            RegistrationCodeActivity.setKeypadVisibility(mHost, false);
        }

        RegistrationCodeActivity.getCodeField(mHost).setContentDescription(RegistrationCodeActivity.getCodeField(mHost).getText().toString().trim().replace("", StringDecryptor.decryptSubtract("b", (short) (RandomSource2.nextRandomInt() ^ 14982), (short) (RandomSource2.nextRandomInt() ^ 22041))));
    }
}
