/*
 * When the dialog is dismissed, logs a count taken from getSessionStateOf and one entry from the
 * session map, both under the same tag. It then finishes the activity if getSessionState's count
 * is above one, or if the preferences map holds false for the key. That key is decoded once in the
 * second loop and used for both the session-map lookup and the preferences check.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.util.HashMap;

public class AlterUserDismissListener
  implements DialogInterface.OnDismissListener
{
  public final AlterUserActivity activity;

  public AlterUserDismissListener(AlterUserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // Collects the decoded prefix, followed by the session count.
    StringBuilder builder = new StringBuilder();
    // decode the obfuscated log prefix
    short key = (short) (SeedGenerator2.nextInt() ^ 0x5cac);
    short offset = (short) (SeedGenerator2.nextInt() ^ 0x1135);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext())
    {
      int codePoint = reader.nextCodePoint();
      CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
      // Each unit is decoded from key plus its index plus its own cipher key plus offset, so where
      // a unit sits in the input changes its result.
      codes[index] = codeUnitType.decodeChar(key + index + codeUnitType.cipherKey(codePoint) + offset);
      index++;
    }
    String message = builder.append(new String(codes, 0, index)).append(AlterUserActivity.getSessionStateOf(this.activity).getCount()).toString();
    String tag = StringDecryptor.decryptWithPair("", (short) (RandomSource.nextInt() ^ 0xffffe030), (short) (RandomSource.nextInt() ^ 0xffffa4cc));

    LogUtil.info(tag, message);

    StringBuilder builder2 = new StringBuilder().append("");
    HashMap peekSessionMap = AlterUserActivity.peekSessionMap(this.activity);
    // decode the obfuscated map key
    short key2 = (short) (RandomSource.nextInt() ^ 0xffff802a);
    short offset2 = (short) (RandomSource.nextInt() ^ 0xfffff40d);
    int[] codes2 = new int["".length()];
    CharReader reader2 = new CharReader("");
    int index2 = 0;
    while (reader2.hasNext())
    {
      int codePoint = reader2.nextCodePoint();
      CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
      // Unlike the first loop, offset2 is subtracted here rather than added.
      codes2[index2] = codeUnitType.decodeChar(key2 + index2 + codeUnitType.cipherKey(codePoint) - offset2);
      index2++;
    }
    String mapKey = new String(codes2, 0, index2);
    // StringBuilder.append writes a missing map entry as the text null rather than failing.
    LogUtil.info(tag, builder2.append(peekSessionMap.get(mapKey)).toString());

    // A count above one finishes at once; otherwise the preferences entry under mapKey decides.
    // Unboxing throws NullPointerException if that entry is absent, and a non-Boolean value throws
    // ClassCastException.
    if (AlterUserActivity.getSessionState(this.activity).getCount() > 1)
      this.activity.finish();
    else if (!((Boolean) AlterUserActivity.peekPrefsMap(this.activity).get(mapKey)))
      this.activity.finish();
  }
}
