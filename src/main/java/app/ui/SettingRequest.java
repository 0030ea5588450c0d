/*
 * Sends settings requests through the shared AppSession2 and turns replies into payloads for
 * listeners. setFlag, storeFlag and storeValue each add one entry to the inherited pending map and
 * send it under their own task name. requestFlags sends a task with no parameters, and this object
 * is the callback for all of them. completeTransfer clears pending, then parses a server list or a
 * boolean depending on the call name; requestTransfer reports failures as notices.
 */
package app.ui;

import java.util.HashMap;
import java.util.Vector;

public class SettingRequest extends AbstractTransport implements TransferCallback2 {
   public SettingRequest(TransferCallback5 handler) {
      super(handler);
   }

   private Vector readList(ConfigSource data) {
      ConfigArray array = data.optArray(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffceda)));
      int index = 0;
      // When optArray returns null, an empty Vector is returned instead, so callers never receive
      // null.
      if (array == null) {
         return new Vector<>(0);
      }

      int size = array.size();
      Vector items = new Vector<>(size);

      for (; index < size; index++) {
         // Elements for which optObject returns null are skipped, so the Vector can be shorter
         // than the array: three elements with one null give two ServerConfig5 entries.
         ConfigSource item = array.optObject(index);
         if (item != null) {
            items.addElement(new ServerConfig5(item));
         }
      }

      return items;
   }

   @Override
   public void completeTransfer(String callName, boolean result, ConfigSource config) {
      // Clearing pending here means entries added by setFlag, storeFlag or storeValue are sent
      // once; until this runs, any of those calls also resends entries left by an earlier one.
      this.pending.clear();
      Object response = null;
      ResultWrapper wrapper = super.buildRequest(callName, result, (short)0, config);
      // Two call names are recognised, one carrying a list and the other a boolean; any other name
      // leaves the payload null, but listeners are still notified with the wrapper.
      if (callName.equals(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x73a7), (short)(RandomSource2.nextRandomInt() ^ 0x383a)))) {
         response = this.readList(config);
      } else if (callName.equals(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffac22), (short)(SeedGenerator.seedInt() ^ 0xffffb0f8)))) {
         short first = (short)(SeedGenerator2.nextInt() ^ 0x72b1);
         short second = (short)(SeedGenerator2.nextInt() ^ 0x5caf);
         int[] chars = new int["".length()];
         CharReader reader = new CharReader("");
         int index = 0;

         while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[index] = unit.decodeChar(unit.cipherKey(codePoint) - (first + index) + second);
            index++;
         }

         boolean flag = config.getBoolean(new String(chars, 0, index));
         // The boolean is boxed so it fits the Object payload.
         response = new Boolean(flag);
      }

      wrapper.setPayload(response);
      super.notifyReceived(wrapper);
   }

   @Override
   public void requestTransfer(String url, ConfigSource config, String callback, String endpoint) {
      ResultWrapper notice = super.createNotice(url, callback, config, endpoint);
      super.notifyEvent(callback, notice);
   }

   public void setFlag(boolean is) {
      // String.valueOf gives "true" or "false", the text form the parameter map carries.
      String value = String.valueOf(is);
      this.pending.put(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffe82a)), value);
      AppSession2 session = AppSession2.getInstance();
      session.sendTask(StringDecryptor.decryptKeyed("", (short)(RandomSource2.nextRandomInt() ^ 0x489c)), this.pending, this);
   }

   public void requestFlags() {
      AppSession2 session = AppSession2.getInstance();
      short key = (short)(SeedGenerator2.nextInt() ^ 0x7b46);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(key + count + unit.cipherKey(codePoint));
         ++count;
      }

      // No parameter map is passed, so this task carries no entries, not even ones waiting in
      // pending.
      session.sendTask(new String(chars, 0, count), null, this);
   }

   public void storeFlag(boolean value) {
      String s = String.valueOf(value);
      short first = (short)(RandomSource2.nextRandomInt() ^ 0x460b);
      short second = (short)(RandomSource2.nextRandomInt() ^ 0x6b7f);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(first + count + unit.cipherKey(codePoint) - second);
         ++count;
      }

      this.pending.put(new String(chars, 0, count), s);
      AppSession2 session = AppSession2.getInstance();
      session.sendTask(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x5952)), this.pending, this);
   }

   public void storeValue(String content) {
      // v is the same pending map as pendingValues below; the content goes in under a built key,
      // and then the whole map is sent.
      HashMap v = this.pending;
      short key = (short)(SeedGenerator.seedInt() ^ 0xffffb17c);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(key + key + key + count + unit.cipherKey(codePoint));
         ++count;
      }

      v.put(new String(chars, 0, count), content);
      AppSession2 session = AppSession2.getInstance();
      HashMap pendingValues = this.pending;
      short taskKey = (short)(SeedGenerator2.nextInt() ^ 0x53f4);
      int[] taskChars = new int["".length()];
      CharReader taskReader = new CharReader("");
      count = 0;

      while (taskReader.hasNext()) {
         int codePoint = taskReader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         taskChars[count] = unit.decodeChar(unit.cipherKey(codePoint) - (taskKey + taskKey + count));
         ++count;
      }

      session.sendTask(new String(taskChars, 0, count), pendingValues, this);
   }
}
