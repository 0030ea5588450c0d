/*
 * Holds one contact's name, title and address fields as plain strings and moves them to and from a
 * ConfigSource. The ConfigSource constructor reads nine fields, each under a key rebuilt at
 * runtime from an encoded text and a short key. toRecord writes the same nine fields into a new
 * ConfigSource, decoding its keys the same way, and returns that ConfigSource's string form.
 * toDisplayString joins the non-blank address fields into multi-line text. Prefix, first name,
 * last name, nickname and summary are never touched by these conversions and change only through
 * their own accessors.
 */
package app.ui;

public class ContactRecord {

  private String name;

  private String title;

  private String region;

  private String city;

  private String company;

  private String street;

  private String email;

  private String notes;

  // The parts of a name and address the verification screens fill in from their address report.
  private String prefix;

  private String firstName;

  private String lastName;

  private String nickname;

  private String summary;

  /**
   * Leaves every field null, so callers fill it through the setters.
   */
  public ContactRecord() {
  }

  /**
   * Fills the fields in a fixed order: name, title, street, city, notes, region, company, phone,
   * email. Each key is decoded just before its lookup, and whatever getString returns is stored as
   * it is.
   */
  public ContactRecord(ConfigSource config) {
    // Scratch variables shared by every inline decoding block below. Each block reassigns key,
    // codes, cursor and count before its loop, so no value carries over from one block to the
    // next.
    short key;
    short offset;
    int[] codes;
    CharCursor cursor;
    int count;
    setName(config.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x22cf))));

    // The key is an XOR of a seed value and a constant, cast to short, so only its low 16 bits
    // take part.
    key = (short) (RandomSource.nextInt() ^ 0xffffcd84);
    // The codes array is sized to the encoded text. The loop writes one entry per character it
    // reads, so it can never run past the end.
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    // CharCodec.of picks a codec for each character. The codec turns the character into a code,
    // adds the key plus the character's position, and turns the sum back into a character. For
    // example, with key 3 the character at index 2 is shifted by 5.
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch));
      count++;
    }
    // Only the first count entries are used, so the key holds exactly the characters the loop
    // produced.
    setTitle(config.getString(new String(codes, 0, count)));

    setStreet(config.getString(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2234))));
    setCity(config.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd12f))));

    // This block subtracts the key plus the position and then the offset. The region and company
    // blocks below combine adding and subtracting in other ways.
    key = (short) (SeedGenerator.seedInt() ^ 0xffff9f60);
    offset = (short) (SeedGenerator.seedInt() ^ 0xffff8342);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
      count++;
    }
    setNotes(config.getString(new String(codes, 0, count)));

    key = (short) (RandomSource2.nextRandomInt() ^ 0x7081);
    offset = (short) (RandomSource2.nextRandomInt() ^ 0x29f4);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch) + offset);
      count++;
    }
    setRegion(config.getString(new String(codes, 0, count)));

    key = (short) (SeedGenerator2.nextInt() ^ 0x4e85);
    offset = (short) (SeedGenerator2.nextInt() ^ 0x13c2);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
      count++;
    }
    setCompany(config.getString(new String(codes, 0, count)));

    // The phone and email keys come from StringDecryptor helpers that take one or two short keys,
    // instead of from an inline loop.
    setPhone(config.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x1158), (short) (SeedGenerator2.nextInt() ^ 0x64f5))));
    setEmail(config.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8499))));
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public String getCompany() {
    return company;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getName() {
    return name;
  }

  public String getRegion() {
    return region;
  }

  public void setCity(String city) {
    this.city = city;
  }

  /**
   * Emits street, city, notes, region, company, phone and then name, skipping blank fields; title
   * and email are left out. Every field except name is followed by the platform line separator.
   * With only street "1 Main St", city "Leeds" and name "Ann" set, the result is three lines
   * ending in "Ann". If name is blank, the text ends with a separator.
   */
  public String toDisplayString() {
    final String lineBreak = System.lineSeparator();
    StringBuilder b = new StringBuilder();
    // StringUtils2.isBlank decides which fields are dropped. A dropped field adds neither text nor
    // a separator.
    if (!StringUtils2.isBlank(street)) {
      b.append(street);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(city)) {
      b.append(city);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(notes)) {
      b.append(notes);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(region)) {
      b.append(region);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(company)) {
      b.append(company);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(phone)) {
      b.append(phone);
      b.append(lineBreak);
    }
    if (!StringUtils2.isBlank(name)) {
      b.append(name);
    }
    return b.toString();
  }

  /**
   * Declared below the other fields, but the config constructor and toRecord read and write it
   * just like the others.
   */
  private String phone;

  public String getPhone() {
    return phone;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  /**
   * Puts the nine config fields into a fresh ConfigSource, each under a key decoded just before
   * its put, and returns that ConfigSource's toString as the serialized record.
   */
  public String toRecord() {
    ConfigSource record = new ConfigSource();
    short key;
    short offset;
    int[] codes;
    CharCursor cursor;
    int count;

    // Here the key is added three times plus the position, so with key 2 the character at index 1
    // is shifted by 7.
    key = (short) (RandomSource.nextInt() ^ 0xffffe93e);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
      count++;
    }
    // Fields are put in the same order in which the constructor reads them.
    record.put(new String(codes, 0, count), name);

    key = (short) (SeedGenerator2.nextInt() ^ 0x6ce0);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
      count++;
    }
    record.put(new String(codes, 0, count), title);

    key = (short) (RandomSource.nextInt() ^ 0xffffa837);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch));
      count++;
    }
    record.put(new String(codes, 0, count), street);

    key = (short) (SeedGenerator.seedInt() ^ 0xfffffa97);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
      count++;
    }
    record.put(new String(codes, 0, count), city);

    key = (short) (SeedGenerator2.nextInt() ^ 0x5b66);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
      count++;
    }
    record.put(new String(codes, 0, count), notes);

    // The region key comes from a StringDecryptor helper with two short keys rather than from an
    // inline loop.
    record.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff96d2), (short) (SeedGenerator.seedInt() ^ 0xffffad21)), region);

    key = (short) (RandomSource.nextInt() ^ 0xffff9d05);
    offset = (short) (RandomSource.nextInt() ^ 0xffffe1b3);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch) + offset);
      count++;
    }
    record.put(new String(codes, 0, count), company);

    key = (short) (SeedGenerator2.nextInt() ^ 0x520d);
    offset = (short) (SeedGenerator2.nextInt() ^ 0xede);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
      count++;
    }
    record.put(new String(codes, 0, count), phone);

    key = (short) (SeedGenerator2.nextInt() ^ 0x3958);
    offset = (short) (SeedGenerator2.nextInt() ^ 0x3cfe);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch) - offset);
      count++;
    }
    record.put(new String(codes, 0, count), email);
    return record.toString();
  }

  public String getNotes() {
    return notes;
  }

  public String getTitle() {
    return title;
  }

  public String getStreet() {
    return street;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getEmail() {
    return email;
  }

  public String getCity() {
    return city;
  }

  /** The address as the verification screens show it. */
  public String buildDisplayString() {
    // Delegates to toDisplayString, so both always return the same text.
    return toDisplayString();
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
}
