package app.ui;

import java.util.HashMap;

public class ActionRequest extends ScreenModel {

 public final MessageHandler session;
 public final String key;
 public final String value;
 public final String label;

 public ActionRequest(MessageHandler parent, String prefKey, String prefValue, String prefLabel) {
  session = parent;
  key = prefKey;
  value = prefValue;
  label = prefLabel;
 }

 @Override
 public HashMap<String, String> getParams() {
  HashMap<String, String> actionParams = new HashMap<>();
  actionParams.put(StringDecryptor.decryptWithKeys("", (short) (KeySeed.value() ^ 0x3503), (short) (KeySeed.value() ^ 0x3449)), key);
  short valueKey = (short) (KeySeed.value() ^ 0x4b59);
  short valueShift = (short) (KeySeed.value() ^ 0x121a);
  int[] valueChars = new int["".length()];
  CodePointReader valueReader = new CodePointReader("");
  int valueLength = 0;
  while (valueReader.hasNext()) {
   int codePoint = valueReader.next();
   CharCodec codec = CharCodec.of(codePoint);
   valueChars[valueLength] = codec.fromValue(valueKey + valueLength + codec.toValue(codePoint) - valueShift);
   valueLength++;
  }
  actionParams.put(new String(valueChars, 0, valueLength), value);
  short labelKey = (short) (MaskSeed.value() ^ 0xffff967f);
  int[] labelChars = new int["".length()];
  CodePointReader labelReader = new CodePointReader("");
  int labelLength = 0;
  while (labelReader.hasNext()) {
   int codePoint = labelReader.next();
   CharCodec codec = CharCodec.of(codePoint);
   labelChars[labelLength] = codec.fromValue(codec.toValue(codePoint) - (labelKey + labelKey + labelKey + labelLength));
   labelLength++;
  }
  actionParams.put(new String(labelChars, 0, labelLength), label);
  return actionParams;
 }

 @Override
 public void deliverResult(boolean success, ConfigSource config) {
  short tagKey = (short) (MaskSeed.value() ^ 0xffffa518);
  int[] tagChars = new int["".length()];
  CodePointReader tagReader = new CodePointReader("");
  int tagLength = 0;
  while (tagReader.hasNext()) {
   int codePoint = tagReader.next();
   CharCodec codec = CharCodec.of(codePoint);
   tagChars[tagLength] = codec.fromValue(tagKey + tagKey + tagKey + tagLength + codec.toValue(codePoint));
   tagLength++;
  }
  LogUtil.verbose(new String(tagChars, 0, tagLength), StringDecryptor.decryptWithKey("", (short) (OffsetSeed.value() ^ 0x27e4)));
  short actionKey = (short) (ShiftSeed.value() ^ 0xfffff2c3);
  int[] actionChars = new int["".length()];
  CodePointReader actionReader = new CodePointReader("");
  int actionLength = 0;
  while (actionReader.hasNext()) {
   int codePoint = actionReader.next();
   CharCodec codec = CharCodec.of(codePoint);
   actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint));
   actionLength++;
  }
  session.completeTransfer(new String(actionChars, 0, actionLength), success, config);
 }

 @Override
 public void sendRequest(String url, String method, String body, ConfigSource client) {
  session.requestTransfer(url, client, method, body);
 }

}
