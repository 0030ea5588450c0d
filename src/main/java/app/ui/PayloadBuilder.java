/*
 * Sends the values of a ConfigState as a task through AppSession2 and turns replies into
 * ResultWrapper notifications for the superclass. populateFields copies the state's three flags,
 * its title and its serialized record list into the pending map, then submits that map with
 * sendKuTask, passing this object as the callback. dispatch submits a different task with no field
 * map. completeTransfer attaches a ConfigParser payload for one task name only, and
 * requestTransfer forwards an event notice. Field keys and task names are built at run time,
 * either by StringDecryptor or by an inline loop that shifts each code point through GlyphCodec.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class PayloadBuilder extends AbstractTransport implements TransferCallback2 {
   public PayloadBuilder(TransferCallback5 host) {
      super(host);
   }

   // Each tax residency entry: the country, then the reason for having no tax id, then the reason for removing it,
   // each as an id and its label.
   private String serializeRecords(ArrayList<Options> records) {
      // Each record becomes one ConfigSource in the array, appended in list order, and the method
      // returns the array's string form. An empty list yields the string of an empty ConfigArray.
      ConfigArray array = new ConfigArray();
      for (int i = 0; i < records.size(); i++) {
         ConfigSource entry = new ConfigSource();
         ConfigSource primary = new ConfigSource();
         // The value under the id key comes from getLabel. The id key and labelKey are built once
         // per record and reused, so primary, secondary and tertiary all use the same two field
         // names.
         String primaryId = records.get(i).getLabel();
         String idKey = StringDecryptor.decryptMix("", (short) (SaltProvider.value() ^ 0xffffed60));
         primary.put(idKey, primaryId);
         String primaryLabel = records.get(i).getToken();
         short labelSeed = (short) (SaltHolder.value() ^ 0x9cc);
         short labelOffset = (short) (SaltHolder.value() ^ 0x2b95);
         int[] labelChars = new int["".length()];
         CodePointReader labelReader = new CodePointReader("");
         int labelLength = 0;
         // Each code point is decoded, lowered by the seed plus its position plus the offset, then
         // re-encoded. For example, the character at position 2 becomes decode(c) - (seed + 2) -
         // offset, so equal characters can map to different results.
         while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            labelChars[labelLength] = codec.encode(codec.decode(codePoint) - (labelSeed + labelLength) - labelOffset);
            labelLength++;
         }
         String labelKey = new String(labelChars, 0, labelLength);
         primary.put(labelKey, primaryLabel);
         // secondary pairs getRegion as the id with getUser as the label; tertiary pairs getScheme
         // with getPath.
         ConfigSource secondary = new ConfigSource();
         secondary.put(idKey, records.get(i).getRegion());
         secondary.put(labelKey, records.get(i).getUser());
         ConfigSource tertiary = new ConfigSource();
         tertiary.put(idKey, records.get(i).getScheme());
         tertiary.put(labelKey, records.get(i).getPath());
         // The entry holds primary first, then two booleans from isActive and isVerbose, then
         // three strings from getHost, getKey and getQuery, and last the nested secondary and
         // tertiary objects.
         entry.put(StringDecryptor.decryptPair("", (short) (SaltTable.value() ^ 0xffff9ae2), (short) (SaltTable.value() ^ 0xffff8cf3)), primary);
         boolean selected = records.get(i).isActive();
         entry.putBoolean(StringDecryptor.decryptMask("", (short) (SaltTable.value() ^ 0xffffe013),
               (short) (SaltTable.value() ^ 0xffffacb9)), selected);
         boolean required = records.get(i).isVerbose();
         short flagSeed = (short) (SaltHolder.value() ^ 0x334c);
         short flagOffset = (short) (SaltHolder.value() ^ 0x39b8);
         int[] flagChars = new int["".length()];
         CodePointReader flagReader = new CodePointReader("");
         int flagLength = 0;
         while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            flagChars[flagLength] = codec.encode(flagSeed + flagLength + codec.decode(codePoint) - flagOffset);
            flagLength++;
         }
         entry.putBoolean(new String(flagChars, 0, flagLength), required);
         String type = records.get(i).getHost();
         entry.put(StringDecryptor.decryptShift("", (short) (SaltSource.value() ^ 0x6a34)), type);
         String name = records.get(i).getKey();
         entry.put(StringDecryptor.decryptAndOr("", (short) (SaltHolder.value() ^ 0x160a)), name);
         String description = records.get(i).getQuery();
         short descriptionSeed = (short) (SaltProvider.value() ^ 0xffff9fa0);
         int[] descriptionChars = new int["".length()];
         CodePointReader descriptionReader = new CodePointReader("");
         int descriptionLength = 0;
         while (descriptionReader.hasNext()) {
            int codePoint = descriptionReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Here the seed is counted twice: position n becomes decode(c) - (2 * seed + n).
            descriptionChars[descriptionLength] = codec.encode(codec.decode(codePoint) - (descriptionSeed + descriptionSeed + descriptionLength));
            descriptionLength++;
         }
         entry.put(new String(descriptionChars, 0, descriptionLength), description);
         short secondarySeed = (short) (SaltTable.value() ^ 0xffffed57);
         int[] secondaryChars = new int["".length()];
         CodePointReader secondaryReader = new CodePointReader("");
         int secondaryLength = 0;
         while (secondaryReader.hasNext()) {
            int codePoint = secondaryReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Unlike the other loops, this one adds the seed and position: position n becomes
            // decode(c) + seed + n.
            secondaryChars[secondaryLength] = codec.encode(secondarySeed + secondaryLength + codec.decode(codePoint));
            secondaryLength++;
         }
         entry.put(new String(secondaryChars, 0, secondaryLength), secondary);
         short tertiarySeed = (short) (SaltSource.value() ^ 0x2fb5);
         int[] tertiaryChars = new int["".length()];
         CodePointReader tertiaryReader = new CodePointReader("");
         int tertiaryLength = 0;
         while (tertiaryReader.hasNext()) {
            int codePoint = tertiaryReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            tertiaryChars[tertiaryLength] = codec.encode(codec.decode(codePoint) - (tertiarySeed + tertiaryLength));
            tertiaryLength++;
         }
         entry.put(new String(tertiaryChars, 0, tertiaryLength), tertiary);
         array.add(entry);
      }
      return array.toString();
   }

   @Override
   public void completeTransfer(String name, boolean flag, ConfigSource source) {
      // The result comes from buildRequest. Its payload is a ConfigParser over the reply only when
      // the task name matches, ignoring case; for any other name it is null.
      ResultWrapper result = super.buildRequest(name, flag, (short) 0, source);
      result.setPayload(name.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SaltSource.value() ^ 0x4ef), (short) (SaltSource.value() ^ 0x5b65))) ? new ConfigParser(source)
            : null);
      super.notifyReceived(result);
   }

   public void dispatch() {
      // Sends its task with a null field map, using this object as the callback.
      AppSession2.getInstance().sendKuTask(StringDecryptor.decryptMix("", (short) (SaltProvider.value() ^ 0xffffca2d)), null, this);
   }

   public void populateFields(ConfigState state) {
      // The flags are stored as the strings "true" or "false" via String.valueOf.
      String enabled = String.valueOf(state.isEnabled());
      short enabledSeed = (short) (SaltTable.value() ^ 0xffff9941);
      short enabledOffset = (short) (SaltTable.value() ^ 0xffffbf60);
      int[] enabledChars = new int["".length()];
      CodePointReader enabledReader = new CodePointReader("");
      int enabledLength = 0;
      while (enabledReader.hasNext()) {
         int codePoint = enabledReader.next();
         GlyphCodec codec = GlyphCodec.of(codePoint);
         // In this loop the offset is added rather than subtracted: position n becomes seed + n +
         // decode(c) + offset.
         enabledChars[enabledLength] = codec.encode(enabledSeed + enabledLength + codec.decode(codePoint) + enabledOffset);
         enabledLength++;
      }
      pending.put(new String(enabledChars, 0, enabledLength), enabled);
      String visible = String.valueOf(state.isVisible());
      pending.put(StringDecryptor.decryptMask("", (short) (SaltTable.value() ^ 0xffffe6d7), (short) (SaltTable.value() ^ 0xfffffc4c)), visible);
      String checked = String.valueOf(state.isChecked());
      pending.put(StringDecryptor.decryptOrAnd("", (short) (SaltProvider.value() ^ 0xffffbc5f), (short) (SaltProvider.value() ^ 0xfffff1dc)), checked);
      String title = state.getTitle();
      // The title is stored as is; if getTitle returns null, the HashMap keeps a null value under
      // that key.
      pending.put(StringDecryptor.decryptShift("", (short) (SaltHolder.value() ^ 0xab)), title);
      // The whole record list travels as one string field built by serializeRecords.
      String items = this.serializeRecords(state.getItems());
      short itemsSeed = (short) (SaltHolder.value() ^ 0x3dbd);
      int[] itemsChars = new int["".length()];
      CodePointReader itemsReader = new CodePointReader("");
      int itemsLength = 0;
      while (itemsReader.hasNext()) {
         int codePoint = itemsReader.next();
         GlyphCodec codec = GlyphCodec.of(codePoint);
         // The seed counts three times: position n becomes 3 * seed + n + decode(c).
         itemsChars[itemsLength] = codec.encode(itemsSeed + itemsSeed + itemsSeed + itemsLength + codec.decode(codePoint));
         itemsLength++;
      }
      pending.put(new String(itemsChars, 0, itemsLength), items);
      AppSession2 session = AppSession2.getInstance();
      // fields is the pending map itself, not a copy.
      HashMap fields = pending;
      short taskSeed = (short) (SaltProvider.value() ^ 0xffff88f7);
      int[] taskChars = new int["".length()];
      CodePointReader taskReader = new CodePointReader("");
      int taskLength = 0;
      while (taskReader.hasNext()) {
         int codePoint = taskReader.next();
         GlyphCodec codec = GlyphCodec.of(codePoint);
         taskChars[taskLength] = codec.encode(codec.decode(codePoint) - (taskSeed + taskSeed + taskLength));
         taskLength++;
      }
      session.sendKuTask(new String(taskChars, 0, taskLength), fields, this);
   }

   @Override
   public void requestTransfer(String name, ConfigSource source, String target, String extra) {
      // Builds a notice from the name, target, source and extra value, and hands it to notifyEvent
      // under the target.
      super.notifyEvent(target, super.createNotice(name, target, source, extra));
   }
}
