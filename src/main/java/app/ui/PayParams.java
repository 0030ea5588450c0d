/*
 * Holds a payment request's token, email, phone number and device id. The ConfigSource constructor
 * fills each one by looking up a key string with config.getString. The no-argument constructor
 * leaves all four null. Because the setters are private, the values change only inside a
 * constructor.
 */
package app.ui;

public class PayParams {


  private String phoneNumber;
  private String email;
  private String token;
  private String deviceId;

  public PayParams() {
  }

  public PayParams(ConfigSource config) {
    setToken(config.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7e1e))));

    setEmail(config.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff81f8))));

    // The phone-number key's per-character offset is res + res + idx + cipherKey(charRead), so res
    // is counted twice.
    short res = (short) (RandomSource2.nextRandomInt() ^ 0x48a9);
    int argLen = "".length();
    int[] result = new int[argLen];
    CharReader iter = new CharReader("");
    int idx = 0;
    while (iter.hasNext()) {
      int charRead = iter.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(charRead);
      result[idx] = unitType.decodeChar(res + res + idx + unitType.cipherKey(charRead));
      idx++;
    }
    setPhoneNumber(config.getString(new String(result, 0, idx)));

    short res2 = (short) (SeedGenerator.seedInt() ^ 0xffffc9b5);
    short res3 = (short) (SeedGenerator.seedInt() ^ 0xfffffe87);
    int[] result2 = new int["".length()];
    CharReader iter2 = new CharReader("");
    int idx2 = 0;
    while (iter2.hasNext()) {
      int charRead = iter2.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(charRead);
      // Unlike the phone-number loop, this one subtracts: cipherKey(charRead) minus (res2 + idx2)
      // minus res3.
      result2[idx2] = unitType.decodeChar(unitType.cipherKey(charRead) - (res2 + idx2) - res3);
      idx2++;
    }
    setDeviceId(config.getString(new String(result2, 0, idx2)));
  }

  public String getToken() {
    return token;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getDeviceId() {
    return deviceId;
  }

  private void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  private void setEmail(String email) {
    this.email = email;
  }

  private void setToken(String token) {
    this.token = token;
  }


  public String getEmail() {
    return email;
  }

  private void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  // PayParams keeps no separate currency field; the session sends the code in its token.
  public String getCurrencyCode() {
    return token;
  }
}
