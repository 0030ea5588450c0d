/*
 * Read-only transfer record built from a ConfigSource. The constructor reads name, account list,
 * history, amount, currency and reference under decoded keys and stores them through private
 * setters; after that the getters only return them. The amount is parsed into a BigDecimal, and
 * account and history data are wrapped in FieldList and PriceData.
 */
package app.ui;

import java.math.BigDecimal;

public class TransferRecord2 {
   private FieldList accountInfo;
   private String reference;
   private String name;
   private PriceData history;
   private String currency;
   private BigDecimal amount;

   public TransferRecord2(ConfigSource source) {
      // With a null source every field stays null, so getAmountText and isZeroAmount then throw
      // NullPointerException.
      if (source != null) {
         this.setName(source.getString(StringCipher.decode("", (short) (KeyProvider.key() ^ 0xffff838a))));
         this.setAccountInfo(source.getArray(StringCipher.decodeText("", (short) (KeyProvider.key() ^ 0xffffe4f8))));
         // Decodes the lookup key one code point at a time.
         short historyKey = (short) (MaskProvider.mask() ^ 0xffff97e3);
         // The array is sized by the UTF-16 length, which is at least the number of code points.
         // historyLength counts the slots actually filled, and only those become the key.
         int[] historyChars = new int["".length()];
         CodePointIterator historyIterator = new CodePointIterator("");
         int historyLength = 0;
         while (historyIterator.hasNext()) {
            int codePoint = historyIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            historyChars[historyLength] = codec.fromCode(historyKey + historyLength + codec.toCode(codePoint));
            historyLength++;
         }
         this.setHistory(source.getObject(new String(historyChars, 0, historyLength)));
         // Same walk as above, but each code has the key plus its position subtracted instead of
         // added.
         short amountKey = (short) (KeyProvider.key() ^ 0xffffd520);
         int[] amountChars = new int["".length()];
         CodePointIterator amountIterator = new CodePointIterator("");
         int amountLength = 0;
         while (amountIterator.hasNext()) {
            int codePoint = amountIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            amountChars[amountLength] = codec.fromCode(codec.toCode(codePoint) - (amountKey + amountLength));
            amountLength++;
         }
         // The value is read as text and parsed with new BigDecimal, so text that is not a decimal
         // number throws NumberFormatException and aborts construction.
         this.setAmount(source.getString(new String(amountChars, 0, amountLength)));
         this.setCurrency(source.getString(StringCipher.decodeString("", (short) (MaskProvider.mask() ^ 0xfffffac7))));
         this.setReference(source.getString(StringCipher.decodeWithKeys("", (short) (KeyProvider.key() ^ 0xffffd811), (short) (KeyProvider.key() ^ 0xffff92b5))));
      }

   }

   private void setAccountInfo(ConfigArray array) {
      this.accountInfo = new FieldList(array);
   }

   private void setReference(String reference) {
      this.reference = reference;
   }

   private void setName(String name) {
      this.name = name;
   }

   private void setHistory(ConfigSource historySource) {
      this.history = new PriceData(historySource);
   }

   private void setAmount(String amountText) {
      this.amount = new BigDecimal(amountText);
   }

   private void setCurrency(String currency) {
      this.currency = currency;
   }

   public BigDecimal getAmount() {
      return this.amount;
   }

   public String getCurrency() {
      return this.currency;
   }

   public boolean isZeroAmount() {
      // compareTo ignores scale, so an amount read as "0.00" counts as zero even though
      // equals(BigDecimal.ZERO) would be false.
      return this.amount.compareTo(BigDecimal.ZERO) == 0;
   }

   public PriceData getHistory() {
      return this.history;
   }

   public String getAmountText() {
      // toString keeps the parsed scale: "12.50" comes back as "12.50". An amount given as "1E3"
      // comes back in exponent form as "1E+3".
      return this.amount.toString();
   }

   public FieldList getAccountInfo() {
      return this.accountInfo;
   }

   public String getReference() {
      return this.reference;
   }

   public String getName() {
      return this.name;
   }
}
