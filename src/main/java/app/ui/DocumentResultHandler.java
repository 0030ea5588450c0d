/*
 * Handles a document-list response for VerificationPresenter2 by classifying its id into one of
 * three kinds, each checked against a built string. For the first two kinds it merges the items
 * into the presenter's shared history, may append a placeholder item, stores the result with the
 * account manager and tells the view. The third kind only tells the view to take the alternate
 * document path. onResult reports a failed request.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class DocumentResultHandler implements DownloadListener2 {
   public final VerificationPresenter2 host;

   public DocumentResultHandler(VerificationPresenter2 oh) {
      this.host = oh;
   }

   @Override
   public void onFailure(ParsedResponse data) {
      // Fresh holder for the merged response, used only by the first two kinds.
      AccountInfo4 dataStore = new AccountInfo4();
      if (data.getSummary().equalsIgnoreCase(StringDecoder.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x571f), (short) ( RandomSource2.nextRandomInt() ^ 0x2c1b) ))) {
         VerificationPresenter2.getView(host).onStatusMatched();
      }

      String docId = data.getId();
      // -1 means no match, and then none of the cases below run. The hashCode switch narrows the
      // candidates, and equals confirms the match, since different strings can share a hash.
      byte docType = -1;
      switch(docId.hashCode()) {
         case 1691: {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0xb16);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.of(codePoint);
               codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
               count++;
            }
            if (docId.equals(new String(codes, 0, count))) {
               docType = 0;
            }
            break;
         }
         case 1696:
            if (docId.equals(StringDecoder.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9985)))) {
               docType = 1;
            }
            break;
         case 1722: {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3d38);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6164);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.of(codePoint);
               codes[count] = codec.encode(seed + count + codec.decode(codePoint) - offset);
               count++;
            }
            if (docId.equals(new String(codes, 0, count))) {
               docType = 2;
            }
         }
      }
      // Builds the attribute key under which both stored document kinds are saved.
      short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x3ae);
      int[] keyCodes = new int["".length()];
      CodePointReader keyReader = new CodePointReader("");
      int keyCount = 0;
      while (keyReader.hasNext()) {
         int codePoint = keyReader.next();
         CharCodec codec = CharCodec.of(codePoint);
         keyCodes[keyCount] = codec.encode(codec.decode(codePoint) - (keySeed + keySeed + keyCount));
         keyCount++;
      }
      String storeKey = new String(keyCodes, 0, keyCount);
      switch(docType) {
         case 0:
            // history lives on the presenter, so items from successive responses accumulate there.
            // The placeholder is added only when history is non-empty and isChangedAt holds for
            // that string resource.
            host.history.addAll(data.getItems());
            if (!host.history.isEmpty() && VerificationPresenter2.isChangedAt(host, R.string.no_driving_licence)) {
               host.history.add(VerificationPresenter2.getView(host).createItem(R.string.no_driving_licence));
            }

            // The response is rewritten to carry the whole history before it is wrapped and
            // stored.
            data.setItems(host.history);
            dataStore.setSettings(data);
            VerificationPresenter2.getAccountManager(host).setAttribute(storeKey, dataStore);
            VerificationPresenter2.getView(host).onDocumentsUpdated();
            break;
         case 1:
            host.history.addAll(data.getItems());
            if (!host.history.isEmpty() && VerificationPresenter2.isChangedAt(host, R.string.no_kyc_documents)) {
               host.history.add(VerificationPresenter2.getView(host).createItem(R.string.no_kyc_documents));
            }

            data.setItems(host.history);
            dataStore.setSettings(data);
            VerificationPresenter2.getAccountManager(host).setAttribute(storeKey, dataStore);
            VerificationPresenter2.getView(host).onDocumentsUpdated();
            break;
         case 2:
            // Kind 2 stores nothing and leaves history unchanged.
            VerificationPresenter2.getView(host).onAlternateDocument();
      }

   }

   @Override
   public void onResult(String data, ResultWrapper result) {
      // Any error result is reported to the view as a failed request; data and result are not
      // inspected.
      VerificationPresenter2.getView(host).onRequestFailed();
   }
}
