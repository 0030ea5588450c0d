/*
 * Asks the server for a list filtered by country and turns the reply into LookupConfig objects.
 * requestList sends a task through the shared AppSession2 with this object as the callback.
 * completeTransfer then builds a result wrapper and, only when the call name matches the expected
 * one, attaches the parsed list before notifying listeners. requestTransfer turns failed transfers
 * into notices.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ListSettingRequest extends AbstractTransport implements TransferCallback2 {
   public ListSettingRequest(TransferCallback5 handler) {
      super(handler);
   }

   private ArrayList<LookupConfig> readList(ConfigSource data) {
      short key = (short)(RandomSource2.nextRandomInt() ^ 0x6582);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + key + count));
         ++count;
      }

      ConfigArray array = data.getArray(new String(chars, 0, count));
      ArrayList<LookupConfig> items = new ArrayList<>();

      // Items keep the array's order; an empty array gives an empty list, and each element is
      // wrapped in a new LookupConfig.
      for (int i = 0; i < array.size(); ++i) {
         ConfigSource item = array.getObject(i);
         LookupConfig config = new LookupConfig(item);
         items.add(config);
      }

      return items;
   }

   public void requestList(String country) {
      // A fresh map is used rather than the inherited pending map, so the request carries only the
      // country entry.
      HashMap<String, String> info = new HashMap<>();
      info.put(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x76a7)), country);
      AppSession2 session = AppSession2.getInstance();
      short key = (short)(RandomSource2.nextRandomInt() ^ 0x113f);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + count));
         ++count;
      }

      session.sendTask(new String(chars, 0, count), info, this);
   }

   @Override
   public void completeTransfer(String result, boolean success, ConfigSource config) {
      // pending is cleared first, so the next request starts without entries from this one.
      this.pending.clear();
      Object response = null;
      ResultWrapper wrapper = super.buildRequest(result, success, (short)0, config);
      short key = (short)(RandomSource.nextInt() ^ 0xffffbb01);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;

      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
         chars[count] = unit.decodeChar(key + count + unit.cipherKey(codePoint));
         ++count;
      }

      // Only a reply under the expected call name is parsed; for any other name the payload stays
      // null, and listeners still receive the wrapper.
      if (result.equals(new String(chars, 0, count))) {
         response = this.readList(config);
      }

      wrapper.setPayload(response);
      super.notifyReceived(wrapper);
   }

   @Override
   public void requestTransfer(String url, ConfigSource config, String callback, String endpoint) {
      ResultWrapper notice = super.createNotice(url, callback, config, endpoint);
      super.notifyEvent(callback, notice);
   }
}
