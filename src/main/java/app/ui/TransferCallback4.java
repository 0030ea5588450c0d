/*
 * Connects TransferCallback2 calls to a RequestManager3 and passes outcomes to a ResultCallback22.
 * requestTransfer fetches a result and hands it to onReceive together with z. completeTransfer
 * runs a flagged fetch and builds a SessionInfo5 from a derived id and the source. It then makes
 * that session the listener of a ProfileData attribute held by the manager, and only after that
 * reports it through onUpdate.
 */
package app.ui;

public class TransferCallback4 implements TransferCallback2 {
  public final RequestManager3 manager;
  public final ResultCallback22 callback;

  public TransferCallback4(RequestManager3 manager, ResultCallback22 callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void requestTransfer(String x, ConfigSource y, String z, String h) {
    // The arguments are reordered for fetchWithSession, so z comes before y.
    ResultWrapper result = RequestManager3.fetchWithSession(manager, x, z, y, h);
    callback.onReceive(z, result);
  }

  @Override
  public void completeTransfer(String data, boolean flag, ConfigSource source) {
    RequestManager3.fetchWithFlag(manager, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x6a9f)),
        flag, (short) 0, source);
    short key = (short) (SeedGenerator.seedInt() ^ 0xffffd5fb);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
      // The per-character key subtracts key + key + i from cipherKey(codePoint).
      decoded[i] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + i));
      i++;
    }
    String id = new String(decoded, 0, i);
    SessionInfo5 session = new SessionInfo5(id, source);
    RequestManager3 mManager = manager;
    short c = (short) (SeedGenerator2.nextInt() ^ 0x2893);
    int[] a = new int["".length()];
    CharReader reader1 = new CharReader("");
    int i1 = 0;
    while (reader1.hasNext()) {
      int codePoint = reader1.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
      a[i1] = unitType.decodeChar(c + i1 + unitType.cipherKey(codePoint));
      i1++;
    }
    // The attribute must be a non-null ProfileData; otherwise the cast or setListener throws.
    ProfileData data1 = (ProfileData) mManager.getAttribute(new String(a, 0, i1));
    data1.setListener(session);
    callback.onUpdate(session);
  }
}
