/*
 * Holds a flat table of named int constants and nothing else: no methods, no state that changes,
 * and no instances. Callers read a constant by name, for example ResourceIds.resId7f080017, and
 * get the literal value written beside it. A field's name is resId followed by the lowercase hex
 * digits of its value, so the name alone tells a reader the number without opening this class.
 * Every field is a compile-time constant, so javac copies the value into the calling class at
 * compile time, and a caller built against an older copy of this class keeps the old number until
 * it is recompiled.
 */
package resources;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for the static fields. Field declaration order
 * carries no meaning: each initializer is a literal, so reordering, inserting or deleting lines
 * changes no other field's value.
 */
public final class ResourceIds {
  /**
   * A worked example of the naming rule: resId7f080017 holds 0x7f080017, which is 2130706432
   * (0x7f000000) plus 524288 (0x00080000) plus 23 (0x17), or 2131230743 in decimal. If a value is
   * ever edited, rename the field to match it, because the name is the only place a reader sees
   * the number.
   */
  public static final int resId7f080017 = 0x7f080017;

  /**
   * Every value here begins with the hex digits 7f08, so all of them lie above 0x7f080000 and
   * below Integer.MAX_VALUE (0x7fffffff). They therefore stay positive as Java ints and never wrap
   * to negative, which matters if a caller compares them numerically or sorts them.
   */
  public static final int resId7f0803bf = 0x7f0803bf;

  public static final int resId7f080183 = 0x7f080183;

  public static final int resId7f08048f = 0x7f08048f;

  public static final int resId7f080427 = 0x7f080427;

  public static final int resId7f080287 = 0x7f080287;

  public static final int resId7f08014f = 0x7f08014f;

  public static final int resId7f0805c7 = 0x7f0805c7;

  public static final int resId7f0804f7 = 0x7f0804f7;

  public static final int resId7f080323 = 0x7f080323;

  public static final int resId7f08004b = 0x7f08004b;

  public static final int resId7f0805fb = 0x7f0805fb;

  public static final int resId7f08021f = 0x7f08021f;

  public static final int resId7f08007f = 0x7f08007f;

  public static final int resId7f0804c3 = 0x7f0804c3;

  public static final int resId7f08052b = 0x7f08052b;

  public static final int resId7f0801b7 = 0x7f0801b7;

  public static final int resId7f080357 = 0x7f080357;

  public static final int resId7f08045b = 0x7f08045b;

  public static final int resId7f0802ef = 0x7f0802ef;

  public static final int resId7f080593 = 0x7f080593;

  public static final int resId7f08038b = 0x7f08038b;

  public static final int resId7f0802bb = 0x7f0802bb;

  public static final int resId7f08011b = 0x7f08011b;

  public static final int resId7f08055f = 0x7f08055f;

  public static final int resId7f0801eb = 0x7f0801eb;

  public static final int resId7f0800b3 = 0x7f0800b3;

  public static final int resId7f0803f3 = 0x7f0803f3;

  public static final int resId7f080253 = 0x7f080253;

  public static final int resId7f0800e7 = 0x7f0800e7;

  /**
   * The hex literal and the name must both change together; a value with fewer significant hex
   * digits, such as 0x7f080006, is still written with all eight digits in the name so the pattern
   * stays uniform.
   */
  public static final int resId7f08000c = 0x7f08000c;

  public static final int resId7f0803b4 = 0x7f0803b4;

  public static final int resId7f080178 = 0x7f080178;

  public static final int resId7f080484 = 0x7f080484;

  public static final int resId7f08041c = 0x7f08041c;

  public static final int resId7f08027c = 0x7f08027c;

  public static final int resId7f080144 = 0x7f080144;

  public static final int resId7f0805bc = 0x7f0805bc;

  public static final int resId7f0804ec = 0x7f0804ec;

  public static final int resId7f080318 = 0x7f080318;

  public static final int resId7f080040 = 0x7f080040;

  public static final int resId7f0805f0 = 0x7f0805f0;

  public static final int resId7f080214 = 0x7f080214;

  public static final int resId7f080074 = 0x7f080074;

  public static final int resId7f0804b8 = 0x7f0804b8;

  public static final int resId7f080520 = 0x7f080520;

  public static final int resId7f0801ac = 0x7f0801ac;

  public static final int resId7f08034c = 0x7f08034c;

  public static final int resId7f080450 = 0x7f080450;

  public static final int resId7f0802e4 = 0x7f0802e4;

  public static final int resId7f080588 = 0x7f080588;

  public static final int resId7f080380 = 0x7f080380;

  public static final int resId7f0802b0 = 0x7f0802b0;

  public static final int resId7f080110 = 0x7f080110;

  public static final int resId7f080554 = 0x7f080554;

  public static final int resId7f0801e0 = 0x7f0801e0;

  public static final int resId7f0800a8 = 0x7f0800a8;

  public static final int resId7f0803e8 = 0x7f0803e8;

  public static final int resId7f080248 = 0x7f080248;

  public static final int resId7f0800dc = 0x7f0800dc;

  public static final int resId7f08001b = 0x7f08001b;

  public static final int resId7f0803c3 = 0x7f0803c3;

  public static final int resId7f080187 = 0x7f080187;

  public static final int resId7f080493 = 0x7f080493;

  public static final int resId7f08042b = 0x7f08042b;

  public static final int resId7f08028b = 0x7f08028b;

  public static final int resId7f080153 = 0x7f080153;

  public static final int resId7f0805cb = 0x7f0805cb;

  public static final int resId7f0804fb = 0x7f0804fb;

  public static final int resId7f080327 = 0x7f080327;

  public static final int resId7f08004f = 0x7f08004f;

  public static final int resId7f0805ff = 0x7f0805ff;

  public static final int resId7f080223 = 0x7f080223;

  public static final int resId7f080083 = 0x7f080083;

  public static final int resId7f0804c7 = 0x7f0804c7;

  public static final int resId7f08052f = 0x7f08052f;

  public static final int resId7f0801bb = 0x7f0801bb;

  public static final int resId7f08035b = 0x7f08035b;

  public static final int resId7f08045f = 0x7f08045f;

  public static final int resId7f0802f3 = 0x7f0802f3;

  public static final int resId7f080597 = 0x7f080597;

  public static final int resId7f08038f = 0x7f08038f;

  public static final int resId7f0802bf = 0x7f0802bf;

  public static final int resId7f08011f = 0x7f08011f;

  public static final int resId7f080563 = 0x7f080563;

  public static final int resId7f0801ef = 0x7f0801ef;

  public static final int resId7f0800b7 = 0x7f0800b7;

  public static final int resId7f0803f7 = 0x7f0803f7;

  public static final int resId7f080257 = 0x7f080257;

  public static final int resId7f0800eb = 0x7f0800eb;

  public static final int resId7f080019 = 0x7f080019;

  public static final int resId7f0803c1 = 0x7f0803c1;

  public static final int resId7f080185 = 0x7f080185;

  public static final int resId7f080491 = 0x7f080491;

  public static final int resId7f080429 = 0x7f080429;

  public static final int resId7f080289 = 0x7f080289;

  public static final int resId7f080151 = 0x7f080151;

  public static final int resId7f0805c9 = 0x7f0805c9;

  public static final int resId7f0804f9 = 0x7f0804f9;

  public static final int resId7f080325 = 0x7f080325;

  public static final int resId7f08004d = 0x7f08004d;

  public static final int resId7f0805fd = 0x7f0805fd;

  public static final int resId7f080221 = 0x7f080221;

  public static final int resId7f080081 = 0x7f080081;

  public static final int resId7f0804c5 = 0x7f0804c5;

  public static final int resId7f08052d = 0x7f08052d;

  public static final int resId7f0801b9 = 0x7f0801b9;

  public static final int resId7f080359 = 0x7f080359;

  public static final int resId7f08045d = 0x7f08045d;

  public static final int resId7f0802f1 = 0x7f0802f1;

  public static final int resId7f080595 = 0x7f080595;

  public static final int resId7f08038d = 0x7f08038d;

  public static final int resId7f0802bd = 0x7f0802bd;

  public static final int resId7f08011d = 0x7f08011d;

  public static final int resId7f080561 = 0x7f080561;

  public static final int resId7f0801ed = 0x7f0801ed;

  public static final int resId7f0800b5 = 0x7f0800b5;

  public static final int resId7f0803f5 = 0x7f0803f5;

  public static final int resId7f080255 = 0x7f080255;

  public static final int resId7f0800e9 = 0x7f0800e9;

  public static final int resId7f080011 = 0x7f080011;

  public static final int resId7f0803b9 = 0x7f0803b9;

  public static final int resId7f08017d = 0x7f08017d;

  public static final int resId7f080489 = 0x7f080489;

  public static final int resId7f080421 = 0x7f080421;

  public static final int resId7f080281 = 0x7f080281;

  public static final int resId7f080149 = 0x7f080149;

  public static final int resId7f0805c1 = 0x7f0805c1;

  public static final int resId7f0804f1 = 0x7f0804f1;

  public static final int resId7f08031d = 0x7f08031d;

  public static final int resId7f080045 = 0x7f080045;

  public static final int resId7f0805f5 = 0x7f0805f5;

  public static final int resId7f080219 = 0x7f080219;

  public static final int resId7f080079 = 0x7f080079;

  public static final int resId7f0804bd = 0x7f0804bd;

  public static final int resId7f080525 = 0x7f080525;

  public static final int resId7f0801b1 = 0x7f0801b1;

  public static final int resId7f080351 = 0x7f080351;

  public static final int resId7f080455 = 0x7f080455;

  public static final int resId7f0802e9 = 0x7f0802e9;

  public static final int resId7f08058d = 0x7f08058d;

  public static final int resId7f080385 = 0x7f080385;

  public static final int resId7f0802b5 = 0x7f0802b5;

  public static final int resId7f080115 = 0x7f080115;

  public static final int resId7f080559 = 0x7f080559;

  public static final int resId7f0801e5 = 0x7f0801e5;

  public static final int resId7f0800ad = 0x7f0800ad;

  public static final int resId7f0803ed = 0x7f0803ed;

  public static final int resId7f08024d = 0x7f08024d;

  public static final int resId7f0800e1 = 0x7f0800e1;

  public static final int resId7f08002b = 0x7f08002b;

  public static final int resId7f0803d3 = 0x7f0803d3;

  public static final int resId7f080197 = 0x7f080197;

  public static final int resId7f0804a3 = 0x7f0804a3;

  public static final int resId7f08043b = 0x7f08043b;

  public static final int resId7f08029b = 0x7f08029b;

  public static final int resId7f080163 = 0x7f080163;

  public static final int resId7f0805db = 0x7f0805db;

  public static final int resId7f08050b = 0x7f08050b;

  public static final int resId7f080337 = 0x7f080337;

  public static final int resId7f08005f = 0x7f08005f;

  public static final int resId7f08060f = 0x7f08060f;

  public static final int resId7f080233 = 0x7f080233;

  public static final int resId7f080093 = 0x7f080093;

  public static final int resId7f0804d7 = 0x7f0804d7;

  public static final int resId7f08053f = 0x7f08053f;

  public static final int resId7f0801cb = 0x7f0801cb;

  public static final int resId7f08036b = 0x7f08036b;

  public static final int resId7f08046f = 0x7f08046f;

  public static final int resId7f080303 = 0x7f080303;

  public static final int resId7f0805a7 = 0x7f0805a7;

  public static final int resId7f08039f = 0x7f08039f;

  public static final int resId7f0802cf = 0x7f0802cf;

  public static final int resId7f08012f = 0x7f08012f;

  public static final int resId7f080573 = 0x7f080573;

  public static final int resId7f0801ff = 0x7f0801ff;

  public static final int resId7f0800c7 = 0x7f0800c7;

  public static final int resId7f080407 = 0x7f080407;

  public static final int resId7f080267 = 0x7f080267;

  public static final int resId7f0800fb = 0x7f0800fb;

  public static final int resId7f08000b = 0x7f08000b;

  public static final int resId7f0803b3 = 0x7f0803b3;

  public static final int resId7f080177 = 0x7f080177;

  public static final int resId7f080483 = 0x7f080483;

  public static final int resId7f08041b = 0x7f08041b;

  public static final int resId7f08027b = 0x7f08027b;

  public static final int resId7f080143 = 0x7f080143;

  public static final int resId7f0805bb = 0x7f0805bb;

  public static final int resId7f0804eb = 0x7f0804eb;

  public static final int resId7f080317 = 0x7f080317;

  public static final int resId7f08003f = 0x7f08003f;

  public static final int resId7f0805ef = 0x7f0805ef;

  public static final int resId7f080213 = 0x7f080213;

  public static final int resId7f080073 = 0x7f080073;

  public static final int resId7f0804b7 = 0x7f0804b7;

  public static final int resId7f08051f = 0x7f08051f;

  public static final int resId7f0801ab = 0x7f0801ab;

  public static final int resId7f08034b = 0x7f08034b;

  public static final int resId7f08044f = 0x7f08044f;

  public static final int resId7f0802e3 = 0x7f0802e3;

  public static final int resId7f080587 = 0x7f080587;

  public static final int resId7f08037f = 0x7f08037f;

  public static final int resId7f0802af = 0x7f0802af;

  public static final int resId7f08010f = 0x7f08010f;

  public static final int resId7f080553 = 0x7f080553;

  public static final int resId7f0801df = 0x7f0801df;

  public static final int resId7f0800a7 = 0x7f0800a7;

  public static final int resId7f0803e7 = 0x7f0803e7;

  public static final int resId7f080247 = 0x7f080247;

  public static final int resId7f0800db = 0x7f0800db;

  public static final int resId7f080021 = 0x7f080021;

  public static final int resId7f0803c9 = 0x7f0803c9;

  public static final int resId7f08018d = 0x7f08018d;

  public static final int resId7f080499 = 0x7f080499;

  public static final int resId7f080431 = 0x7f080431;

  public static final int resId7f080291 = 0x7f080291;

  public static final int resId7f080159 = 0x7f080159;

  public static final int resId7f0805d1 = 0x7f0805d1;

  public static final int resId7f080501 = 0x7f080501;

  public static final int resId7f08032d = 0x7f08032d;

  public static final int resId7f080055 = 0x7f080055;

  public static final int resId7f080605 = 0x7f080605;

  public static final int resId7f080229 = 0x7f080229;

  public static final int resId7f080089 = 0x7f080089;

  public static final int resId7f0804cd = 0x7f0804cd;

  public static final int resId7f080535 = 0x7f080535;

  public static final int resId7f0801c1 = 0x7f0801c1;

  public static final int resId7f080361 = 0x7f080361;

  public static final int resId7f080465 = 0x7f080465;

  public static final int resId7f0802f9 = 0x7f0802f9;

  public static final int resId7f08059d = 0x7f08059d;

  public static final int resId7f080395 = 0x7f080395;

  public static final int resId7f0802c5 = 0x7f0802c5;

  public static final int resId7f080125 = 0x7f080125;

  public static final int resId7f080569 = 0x7f080569;

  public static final int resId7f0801f5 = 0x7f0801f5;

  public static final int resId7f0800bd = 0x7f0800bd;

  public static final int resId7f0803fd = 0x7f0803fd;

  public static final int resId7f08025d = 0x7f08025d;

  public static final int resId7f0800f1 = 0x7f0800f1;

  public static final int resId7f080037 = 0x7f080037;

  public static final int resId7f0803df = 0x7f0803df;

  public static final int resId7f0801a3 = 0x7f0801a3;

  public static final int resId7f0804af = 0x7f0804af;

  public static final int resId7f080447 = 0x7f080447;

  public static final int resId7f0802a7 = 0x7f0802a7;

  public static final int resId7f08016f = 0x7f08016f;

  public static final int resId7f0805e7 = 0x7f0805e7;

  public static final int resId7f080517 = 0x7f080517;

  public static final int resId7f080343 = 0x7f080343;

  public static final int resId7f08006b = 0x7f08006b;

  public static final int resId7f08061b = 0x7f08061b;

  public static final int resId7f08023f = 0x7f08023f;

  public static final int resId7f08009f = 0x7f08009f;

  public static final int resId7f0804e3 = 0x7f0804e3;

  public static final int resId7f08054b = 0x7f08054b;

  public static final int resId7f0801d7 = 0x7f0801d7;

  public static final int resId7f080377 = 0x7f080377;

  public static final int resId7f08047b = 0x7f08047b;

  public static final int resId7f08030f = 0x7f08030f;

  public static final int resId7f0805b3 = 0x7f0805b3;

  public static final int resId7f0803ab = 0x7f0803ab;

  public static final int resId7f0802db = 0x7f0802db;

  public static final int resId7f08013b = 0x7f08013b;

  public static final int resId7f08057f = 0x7f08057f;

  public static final int resId7f08020b = 0x7f08020b;

  public static final int resId7f0800d3 = 0x7f0800d3;

  public static final int resId7f080413 = 0x7f080413;

  public static final int resId7f080273 = 0x7f080273;

  public static final int resId7f080107 = 0x7f080107;

  public static final int resId7f08001d = 0x7f08001d;

  public static final int resId7f0803c5 = 0x7f0803c5;

  public static final int resId7f080189 = 0x7f080189;

  public static final int resId7f080495 = 0x7f080495;

  public static final int resId7f08042d = 0x7f08042d;

  public static final int resId7f08028d = 0x7f08028d;

  public static final int resId7f080155 = 0x7f080155;

  public static final int resId7f0805cd = 0x7f0805cd;

  public static final int resId7f0804fd = 0x7f0804fd;

  public static final int resId7f080329 = 0x7f080329;

  public static final int resId7f080051 = 0x7f080051;

  public static final int resId7f080601 = 0x7f080601;

  public static final int resId7f080225 = 0x7f080225;

  public static final int resId7f080085 = 0x7f080085;

  public static final int resId7f0804c9 = 0x7f0804c9;

  public static final int resId7f080531 = 0x7f080531;

  public static final int resId7f0801bd = 0x7f0801bd;

  public static final int resId7f08035d = 0x7f08035d;

  public static final int resId7f080461 = 0x7f080461;

  public static final int resId7f0802f5 = 0x7f0802f5;

  public static final int resId7f080599 = 0x7f080599;

  public static final int resId7f080391 = 0x7f080391;

  public static final int resId7f0802c1 = 0x7f0802c1;

  public static final int resId7f080121 = 0x7f080121;

  public static final int resId7f080565 = 0x7f080565;

  public static final int resId7f0801f1 = 0x7f0801f1;

  public static final int resId7f0800b9 = 0x7f0800b9;

  public static final int resId7f0803f9 = 0x7f0803f9;

  public static final int resId7f080259 = 0x7f080259;

  public static final int resId7f0800ed = 0x7f0800ed;

  public static final int resId7f080014 = 0x7f080014;

  public static final int resId7f0803bc = 0x7f0803bc;

  public static final int resId7f080180 = 0x7f080180;

  public static final int resId7f08048c = 0x7f08048c;

  public static final int resId7f080424 = 0x7f080424;

  public static final int resId7f080284 = 0x7f080284;

  public static final int resId7f08014c = 0x7f08014c;

  public static final int resId7f0805c4 = 0x7f0805c4;

  public static final int resId7f0804f4 = 0x7f0804f4;

  public static final int resId7f080320 = 0x7f080320;

  public static final int resId7f080048 = 0x7f080048;

  public static final int resId7f0805f8 = 0x7f0805f8;

  public static final int resId7f08021c = 0x7f08021c;

  public static final int resId7f08007c = 0x7f08007c;

  public static final int resId7f0804c0 = 0x7f0804c0;

  public static final int resId7f080528 = 0x7f080528;

  public static final int resId7f0801b4 = 0x7f0801b4;

  public static final int resId7f080354 = 0x7f080354;

  public static final int resId7f080458 = 0x7f080458;

  public static final int resId7f0802ec = 0x7f0802ec;

  public static final int resId7f080590 = 0x7f080590;

  public static final int resId7f080388 = 0x7f080388;

  public static final int resId7f0802b8 = 0x7f0802b8;

  public static final int resId7f080118 = 0x7f080118;

  public static final int resId7f08055c = 0x7f08055c;

  public static final int resId7f0801e8 = 0x7f0801e8;

  public static final int resId7f0800b0 = 0x7f0800b0;

  public static final int resId7f0803f0 = 0x7f0803f0;

  public static final int resId7f080250 = 0x7f080250;

  public static final int resId7f0800e4 = 0x7f0800e4;

  public static final int resId7f080006 = 0x7f080006;

  public static final int resId7f0803ae = 0x7f0803ae;

  public static final int resId7f080172 = 0x7f080172;

  public static final int resId7f08047e = 0x7f08047e;

  public static final int resId7f080416 = 0x7f080416;

  public static final int resId7f080276 = 0x7f080276;

  public static final int resId7f08013e = 0x7f08013e;

  public static final int resId7f0805b6 = 0x7f0805b6;

  public static final int resId7f0804e6 = 0x7f0804e6;

  public static final int resId7f080312 = 0x7f080312;

  public static final int resId7f08003a = 0x7f08003a;

  public static final int resId7f0805ea = 0x7f0805ea;

  public static final int resId7f08020e = 0x7f08020e;

  public static final int resId7f08006e = 0x7f08006e;

  public static final int resId7f0804b2 = 0x7f0804b2;

  public static final int resId7f08051a = 0x7f08051a;

  public static final int resId7f0801a6 = 0x7f0801a6;

  public static final int resId7f080346 = 0x7f080346;

  public static final int resId7f08044a = 0x7f08044a;

  public static final int resId7f0802de = 0x7f0802de;

  public static final int resId7f080582 = 0x7f080582;

  public static final int resId7f08037a = 0x7f08037a;

  public static final int resId7f0802aa = 0x7f0802aa;

  public static final int resId7f08010a = 0x7f08010a;

  public static final int resId7f08054e = 0x7f08054e;

  public static final int resId7f0801da = 0x7f0801da;

  public static final int resId7f0800a2 = 0x7f0800a2;

  public static final int resId7f0803e2 = 0x7f0803e2;

  public static final int resId7f080242 = 0x7f080242;

  public static final int resId7f0800d6 = 0x7f0800d6;

  public static final int resId7f08002e = 0x7f08002e;

  public static final int resId7f0803d6 = 0x7f0803d6;

  public static final int resId7f08019a = 0x7f08019a;

  public static final int resId7f0804a6 = 0x7f0804a6;

  public static final int resId7f08043e = 0x7f08043e;

  public static final int resId7f08029e = 0x7f08029e;

  public static final int resId7f080166 = 0x7f080166;

  public static final int resId7f0805de = 0x7f0805de;

  public static final int resId7f08050e = 0x7f08050e;

  public static final int resId7f08033a = 0x7f08033a;

  public static final int resId7f080062 = 0x7f080062;

  public static final int resId7f080612 = 0x7f080612;

  public static final int resId7f080236 = 0x7f080236;

  public static final int resId7f080096 = 0x7f080096;

  public static final int resId7f0804da = 0x7f0804da;

  public static final int resId7f080542 = 0x7f080542;

  public static final int resId7f0801ce = 0x7f0801ce;

  public static final int resId7f08036e = 0x7f08036e;

  public static final int resId7f080472 = 0x7f080472;

  public static final int resId7f080306 = 0x7f080306;

  public static final int resId7f0805aa = 0x7f0805aa;

  public static final int resId7f0803a2 = 0x7f0803a2;

  public static final int resId7f0802d2 = 0x7f0802d2;

  public static final int resId7f080132 = 0x7f080132;

  public static final int resId7f080576 = 0x7f080576;

  public static final int resId7f080202 = 0x7f080202;

  public static final int resId7f0800ca = 0x7f0800ca;

  public static final int resId7f08040a = 0x7f08040a;

  public static final int resId7f08026a = 0x7f08026a;

  public static final int resId7f0800fe = 0x7f0800fe;

  public static final int resId7f080022 = 0x7f080022;

  public static final int resId7f0803ca = 0x7f0803ca;

  public static final int resId7f08018e = 0x7f08018e;

  public static final int resId7f08049a = 0x7f08049a;

  public static final int resId7f080432 = 0x7f080432;

  public static final int resId7f080292 = 0x7f080292;

  public static final int resId7f08015a = 0x7f08015a;

  public static final int resId7f0805d2 = 0x7f0805d2;

  public static final int resId7f080502 = 0x7f080502;

  public static final int resId7f08032e = 0x7f08032e;

  public static final int resId7f080056 = 0x7f080056;

  public static final int resId7f080606 = 0x7f080606;

  public static final int resId7f08022a = 0x7f08022a;

  public static final int resId7f08008a = 0x7f08008a;

  public static final int resId7f0804ce = 0x7f0804ce;

  public static final int resId7f080536 = 0x7f080536;

  public static final int resId7f0801c2 = 0x7f0801c2;

  public static final int resId7f080362 = 0x7f080362;

  public static final int resId7f080466 = 0x7f080466;

  public static final int resId7f0802fa = 0x7f0802fa;

  public static final int resId7f08059e = 0x7f08059e;

  public static final int resId7f080396 = 0x7f080396;

  public static final int resId7f0802c6 = 0x7f0802c6;

  public static final int resId7f080126 = 0x7f080126;

  public static final int resId7f08056a = 0x7f08056a;

  public static final int resId7f0801f6 = 0x7f0801f6;

  public static final int resId7f0800be = 0x7f0800be;

  public static final int resId7f0803fe = 0x7f0803fe;

  public static final int resId7f08025e = 0x7f08025e;

  public static final int resId7f0800f2 = 0x7f0800f2;

  public static final int resId7f080024 = 0x7f080024;

  public static final int resId7f0803cc = 0x7f0803cc;

  public static final int resId7f080190 = 0x7f080190;

  public static final int resId7f08049c = 0x7f08049c;

  public static final int resId7f080434 = 0x7f080434;

  public static final int resId7f080294 = 0x7f080294;

  public static final int resId7f08015c = 0x7f08015c;

  public static final int resId7f0805d4 = 0x7f0805d4;

  public static final int resId7f080504 = 0x7f080504;

  public static final int resId7f080330 = 0x7f080330;

  public static final int resId7f080058 = 0x7f080058;

  public static final int resId7f080608 = 0x7f080608;

  public static final int resId7f08022c = 0x7f08022c;

  public static final int resId7f08008c = 0x7f08008c;

  public static final int resId7f0804d0 = 0x7f0804d0;

  public static final int resId7f080538 = 0x7f080538;

  public static final int resId7f0801c4 = 0x7f0801c4;

  public static final int resId7f080364 = 0x7f080364;

  public static final int resId7f080468 = 0x7f080468;

  public static final int resId7f0802fc = 0x7f0802fc;

  public static final int resId7f0805a0 = 0x7f0805a0;

  public static final int resId7f080398 = 0x7f080398;

  public static final int resId7f0802c8 = 0x7f0802c8;

  public static final int resId7f080128 = 0x7f080128;

  public static final int resId7f08056c = 0x7f08056c;

  public static final int resId7f0801f8 = 0x7f0801f8;

  public static final int resId7f0800c0 = 0x7f0800c0;

  public static final int resId7f080400 = 0x7f080400;

  public static final int resId7f080260 = 0x7f080260;

  public static final int resId7f0800f4 = 0x7f0800f4;

  public static final int resId7f08000f = 0x7f08000f;

  public static final int resId7f0803b7 = 0x7f0803b7;

  public static final int resId7f08017b = 0x7f08017b;

  public static final int resId7f080487 = 0x7f080487;

  public static final int resId7f08041f = 0x7f08041f;

  public static final int resId7f08027f = 0x7f08027f;

  public static final int resId7f080147 = 0x7f080147;

  public static final int resId7f0805bf = 0x7f0805bf;

  public static final int resId7f0804ef = 0x7f0804ef;

  public static final int resId7f08031b = 0x7f08031b;

  public static final int resId7f080043 = 0x7f080043;

  public static final int resId7f0805f3 = 0x7f0805f3;

  public static final int resId7f080217 = 0x7f080217;

  public static final int resId7f080077 = 0x7f080077;

  public static final int resId7f0804bb = 0x7f0804bb;

  public static final int resId7f080523 = 0x7f080523;

  public static final int resId7f0801af = 0x7f0801af;

  public static final int resId7f08034f = 0x7f08034f;

  public static final int resId7f080453 = 0x7f080453;

  public static final int resId7f0802e7 = 0x7f0802e7;

  public static final int resId7f08058b = 0x7f08058b;

  public static final int resId7f080383 = 0x7f080383;

  public static final int resId7f0802b3 = 0x7f0802b3;

  public static final int resId7f080113 = 0x7f080113;

  public static final int resId7f080557 = 0x7f080557;

  public static final int resId7f0801e3 = 0x7f0801e3;

  public static final int resId7f0800ab = 0x7f0800ab;

  public static final int resId7f0803eb = 0x7f0803eb;

  public static final int resId7f08024b = 0x7f08024b;

  public static final int resId7f0800df = 0x7f0800df;

  public static final int resId7f080007 = 0x7f080007;

  public static final int resId7f0803af = 0x7f0803af;

  public static final int resId7f080173 = 0x7f080173;

  public static final int resId7f08047f = 0x7f08047f;

  public static final int resId7f080417 = 0x7f080417;

  public static final int resId7f080277 = 0x7f080277;

  public static final int resId7f08013f = 0x7f08013f;

  public static final int resId7f0805b7 = 0x7f0805b7;

  public static final int resId7f0804e7 = 0x7f0804e7;

  public static final int resId7f080313 = 0x7f080313;

  public static final int resId7f08003b = 0x7f08003b;

  public static final int resId7f0805eb = 0x7f0805eb;

  public static final int resId7f08020f = 0x7f08020f;

  public static final int resId7f08006f = 0x7f08006f;

  public static final int resId7f0804b3 = 0x7f0804b3;

  public static final int resId7f08051b = 0x7f08051b;

  public static final int resId7f0801a7 = 0x7f0801a7;

  public static final int resId7f080347 = 0x7f080347;

  public static final int resId7f08044b = 0x7f08044b;

  public static final int resId7f0802df = 0x7f0802df;

  public static final int resId7f080583 = 0x7f080583;

  public static final int resId7f08037b = 0x7f08037b;

  public static final int resId7f0802ab = 0x7f0802ab;

  public static final int resId7f08010b = 0x7f08010b;

  public static final int resId7f08054f = 0x7f08054f;

  public static final int resId7f0801db = 0x7f0801db;

  public static final int resId7f0800a3 = 0x7f0800a3;

  public static final int resId7f0803e3 = 0x7f0803e3;

  public static final int resId7f080243 = 0x7f080243;

  public static final int resId7f0800d7 = 0x7f0800d7;

  public static final int resId7f08002f = 0x7f08002f;

  public static final int resId7f0803d7 = 0x7f0803d7;

  public static final int resId7f08019b = 0x7f08019b;

  public static final int resId7f0804a7 = 0x7f0804a7;

  public static final int resId7f08043f = 0x7f08043f;

  public static final int resId7f08029f = 0x7f08029f;

  public static final int resId7f080167 = 0x7f080167;

  public static final int resId7f0805df = 0x7f0805df;

  public static final int resId7f08050f = 0x7f08050f;

  public static final int resId7f08033b = 0x7f08033b;

  public static final int resId7f080063 = 0x7f080063;

  public static final int resId7f080613 = 0x7f080613;

  public static final int resId7f080237 = 0x7f080237;

  public static final int resId7f080097 = 0x7f080097;

  public static final int resId7f0804db = 0x7f0804db;

  public static final int resId7f080543 = 0x7f080543;

  public static final int resId7f0801cf = 0x7f0801cf;

  public static final int resId7f08036f = 0x7f08036f;

  public static final int resId7f080473 = 0x7f080473;

  public static final int resId7f080307 = 0x7f080307;

  public static final int resId7f0805ab = 0x7f0805ab;

  public static final int resId7f0803a3 = 0x7f0803a3;

  public static final int resId7f0802d3 = 0x7f0802d3;

  public static final int resId7f080133 = 0x7f080133;

  public static final int resId7f080577 = 0x7f080577;

  public static final int resId7f080203 = 0x7f080203;

  public static final int resId7f0800cb = 0x7f0800cb;

  public static final int resId7f08040b = 0x7f08040b;

  public static final int resId7f08026b = 0x7f08026b;

  public static final int resId7f0800ff = 0x7f0800ff;

  public static final int resId7f08001c = 0x7f08001c;

  public static final int resId7f0803c4 = 0x7f0803c4;

  public static final int resId7f080188 = 0x7f080188;

  public static final int resId7f080494 = 0x7f080494;

  public static final int resId7f08042c = 0x7f08042c;

  public static final int resId7f08028c = 0x7f08028c;

  public static final int resId7f080154 = 0x7f080154;

  public static final int resId7f0805cc = 0x7f0805cc;

  public static final int resId7f0804fc = 0x7f0804fc;

  public static final int resId7f080328 = 0x7f080328;

  public static final int resId7f080050 = 0x7f080050;

  public static final int resId7f080600 = 0x7f080600;

  public static final int resId7f080224 = 0x7f080224;

  public static final int resId7f080084 = 0x7f080084;

  public static final int resId7f0804c8 = 0x7f0804c8;

  public static final int resId7f080530 = 0x7f080530;

  public static final int resId7f0801bc = 0x7f0801bc;

  public static final int resId7f08035c = 0x7f08035c;

  public static final int resId7f080460 = 0x7f080460;

  public static final int resId7f0802f4 = 0x7f0802f4;

  public static final int resId7f080598 = 0x7f080598;

  public static final int resId7f080390 = 0x7f080390;

  public static final int resId7f0802c0 = 0x7f0802c0;

  public static final int resId7f080120 = 0x7f080120;

  public static final int resId7f080564 = 0x7f080564;

  public static final int resId7f0801f0 = 0x7f0801f0;

  public static final int resId7f0800b8 = 0x7f0800b8;

  public static final int resId7f0803f8 = 0x7f0803f8;

  public static final int resId7f080258 = 0x7f080258;

  public static final int resId7f0800ec = 0x7f0800ec;

  public static final int resId7f08002c = 0x7f08002c;

  public static final int resId7f0803d4 = 0x7f0803d4;

  public static final int resId7f080198 = 0x7f080198;

  public static final int resId7f0804a4 = 0x7f0804a4;

  public static final int resId7f08043c = 0x7f08043c;

  public static final int resId7f08029c = 0x7f08029c;

  public static final int resId7f080164 = 0x7f080164;

  public static final int resId7f0805dc = 0x7f0805dc;

  public static final int resId7f08050c = 0x7f08050c;

  public static final int resId7f080338 = 0x7f080338;

  public static final int resId7f080060 = 0x7f080060;

  public static final int resId7f080610 = 0x7f080610;

  public static final int resId7f080234 = 0x7f080234;

  public static final int resId7f080094 = 0x7f080094;

  public static final int resId7f0804d8 = 0x7f0804d8;

  public static final int resId7f080540 = 0x7f080540;

  public static final int resId7f0801cc = 0x7f0801cc;

  public static final int resId7f08036c = 0x7f08036c;

  public static final int resId7f080470 = 0x7f080470;

  public static final int resId7f080304 = 0x7f080304;

  public static final int resId7f0805a8 = 0x7f0805a8;

  public static final int resId7f0803a0 = 0x7f0803a0;

  public static final int resId7f0802d0 = 0x7f0802d0;

  public static final int resId7f080130 = 0x7f080130;

  public static final int resId7f080574 = 0x7f080574;

  public static final int resId7f080200 = 0x7f080200;

  public static final int resId7f0800c8 = 0x7f0800c8;

  public static final int resId7f080408 = 0x7f080408;

  public static final int resId7f080268 = 0x7f080268;

  public static final int resId7f0800fc = 0x7f0800fc;

  public static final int resId7f08001e = 0x7f08001e;

  public static final int resId7f0803c6 = 0x7f0803c6;

  public static final int resId7f08018a = 0x7f08018a;

  public static final int resId7f080496 = 0x7f080496;

  public static final int resId7f08042e = 0x7f08042e;

  public static final int resId7f08028e = 0x7f08028e;

  public static final int resId7f080156 = 0x7f080156;

  public static final int resId7f0805ce = 0x7f0805ce;

  public static final int resId7f0804fe = 0x7f0804fe;

  public static final int resId7f08032a = 0x7f08032a;

  public static final int resId7f080052 = 0x7f080052;

  public static final int resId7f080602 = 0x7f080602;

  public static final int resId7f080226 = 0x7f080226;

  public static final int resId7f080086 = 0x7f080086;

  public static final int resId7f0804ca = 0x7f0804ca;

  public static final int resId7f080532 = 0x7f080532;

  public static final int resId7f0801be = 0x7f0801be;

  public static final int resId7f08035e = 0x7f08035e;

  public static final int resId7f080462 = 0x7f080462;

  public static final int resId7f0802f6 = 0x7f0802f6;

  public static final int resId7f08059a = 0x7f08059a;

  public static final int resId7f080392 = 0x7f080392;

  public static final int resId7f0802c2 = 0x7f0802c2;

  public static final int resId7f080122 = 0x7f080122;

  public static final int resId7f080566 = 0x7f080566;

  public static final int resId7f0801f2 = 0x7f0801f2;

  public static final int resId7f0800ba = 0x7f0800ba;

  public static final int resId7f0803fa = 0x7f0803fa;

  public static final int resId7f08025a = 0x7f08025a;

  public static final int resId7f0800ee = 0x7f0800ee;

  public static final int resId7f080028 = 0x7f080028;

  public static final int resId7f0803d0 = 0x7f0803d0;

  public static final int resId7f080194 = 0x7f080194;

  public static final int resId7f0804a0 = 0x7f0804a0;

  public static final int resId7f080438 = 0x7f080438;

  public static final int resId7f080298 = 0x7f080298;

  public static final int resId7f080160 = 0x7f080160;

  public static final int resId7f0805d8 = 0x7f0805d8;

  public static final int resId7f080508 = 0x7f080508;

  public static final int resId7f080334 = 0x7f080334;

  public static final int resId7f08005c = 0x7f08005c;

  public static final int resId7f08060c = 0x7f08060c;

  public static final int resId7f080230 = 0x7f080230;

  public static final int resId7f080090 = 0x7f080090;

  public static final int resId7f0804d4 = 0x7f0804d4;

  public static final int resId7f08053c = 0x7f08053c;

  public static final int resId7f0801c8 = 0x7f0801c8;

  public static final int resId7f080368 = 0x7f080368;

  public static final int resId7f08046c = 0x7f08046c;

  public static final int resId7f080300 = 0x7f080300;

  public static final int resId7f0805a4 = 0x7f0805a4;

  public static final int resId7f08039c = 0x7f08039c;

  public static final int resId7f0802cc = 0x7f0802cc;

  public static final int resId7f08012c = 0x7f08012c;

  public static final int resId7f080570 = 0x7f080570;

  public static final int resId7f0801fc = 0x7f0801fc;

  public static final int resId7f0800c4 = 0x7f0800c4;

  public static final int resId7f080404 = 0x7f080404;

  public static final int resId7f080264 = 0x7f080264;

  public static final int resId7f0800f8 = 0x7f0800f8;

  public static final int resId7f08000d = 0x7f08000d;

  public static final int resId7f0803b5 = 0x7f0803b5;

  public static final int resId7f080179 = 0x7f080179;

  public static final int resId7f080485 = 0x7f080485;

  public static final int resId7f08041d = 0x7f08041d;

  public static final int resId7f08027d = 0x7f08027d;

  public static final int resId7f080145 = 0x7f080145;

  public static final int resId7f0805bd = 0x7f0805bd;

  public static final int resId7f0804ed = 0x7f0804ed;

  public static final int resId7f080319 = 0x7f080319;

  public static final int resId7f080041 = 0x7f080041;

  public static final int resId7f0805f1 = 0x7f0805f1;

  public static final int resId7f080215 = 0x7f080215;

  public static final int resId7f080075 = 0x7f080075;

  public static final int resId7f0804b9 = 0x7f0804b9;

  public static final int resId7f080521 = 0x7f080521;

  public static final int resId7f0801ad = 0x7f0801ad;

  public static final int resId7f08034d = 0x7f08034d;

  public static final int resId7f080451 = 0x7f080451;

  public static final int resId7f0802e5 = 0x7f0802e5;

  public static final int resId7f080589 = 0x7f080589;

  public static final int resId7f080381 = 0x7f080381;

  public static final int resId7f0802b1 = 0x7f0802b1;

  public static final int resId7f080111 = 0x7f080111;

  public static final int resId7f080555 = 0x7f080555;

  public static final int resId7f0801e1 = 0x7f0801e1;

  public static final int resId7f0800a9 = 0x7f0800a9;

  public static final int resId7f0803e9 = 0x7f0803e9;

  public static final int resId7f080249 = 0x7f080249;

  public static final int resId7f0800dd = 0x7f0800dd;

  public static final int resId7f080015 = 0x7f080015;

  public static final int resId7f0803bd = 0x7f0803bd;

  public static final int resId7f080181 = 0x7f080181;

  public static final int resId7f08048d = 0x7f08048d;

  public static final int resId7f080425 = 0x7f080425;

  public static final int resId7f080285 = 0x7f080285;

  public static final int resId7f08014d = 0x7f08014d;

  public static final int resId7f0805c5 = 0x7f0805c5;

  public static final int resId7f0804f5 = 0x7f0804f5;

  public static final int resId7f080321 = 0x7f080321;

  public static final int resId7f080049 = 0x7f080049;

  public static final int resId7f0805f9 = 0x7f0805f9;

  public static final int resId7f08021d = 0x7f08021d;

  public static final int resId7f08007d = 0x7f08007d;

  public static final int resId7f0804c1 = 0x7f0804c1;

  public static final int resId7f080529 = 0x7f080529;

  public static final int resId7f0801b5 = 0x7f0801b5;

  public static final int resId7f080355 = 0x7f080355;

  public static final int resId7f080459 = 0x7f080459;

  public static final int resId7f0802ed = 0x7f0802ed;

  public static final int resId7f080591 = 0x7f080591;

  public static final int resId7f080389 = 0x7f080389;

  public static final int resId7f0802b9 = 0x7f0802b9;

  public static final int resId7f080119 = 0x7f080119;

  public static final int resId7f08055d = 0x7f08055d;

  public static final int resId7f0801e9 = 0x7f0801e9;

  public static final int resId7f0800b1 = 0x7f0800b1;

  public static final int resId7f0803f1 = 0x7f0803f1;

  public static final int resId7f080251 = 0x7f080251;

  public static final int resId7f0800e5 = 0x7f0800e5;

  public static final int resId7f080038 = 0x7f080038;

  public static final int resId7f0803e0 = 0x7f0803e0;

  public static final int resId7f0801a4 = 0x7f0801a4;

  public static final int resId7f0804b0 = 0x7f0804b0;

  public static final int resId7f080448 = 0x7f080448;

  public static final int resId7f0802a8 = 0x7f0802a8;

  public static final int resId7f080170 = 0x7f080170;

  public static final int resId7f0805e8 = 0x7f0805e8;

  public static final int resId7f080518 = 0x7f080518;

  public static final int resId7f080344 = 0x7f080344;

  public static final int resId7f08006c = 0x7f08006c;

  /**
   * Literals with large low bytes, such as 0x7f08061c, are still well inside int range, since the
   * top byte 0x7f keeps the sign bit clear.
   */
  public static final int resId7f08061c = 0x7f08061c;

  public static final int resId7f080240 = 0x7f080240;

  public static final int resId7f0800a0 = 0x7f0800a0;

  public static final int resId7f0804e4 = 0x7f0804e4;

  public static final int resId7f08054c = 0x7f08054c;

  public static final int resId7f0801d8 = 0x7f0801d8;

  public static final int resId7f080378 = 0x7f080378;

  public static final int resId7f08047c = 0x7f08047c;

  public static final int resId7f080310 = 0x7f080310;

  public static final int resId7f0805b4 = 0x7f0805b4;

  public static final int resId7f0803ac = 0x7f0803ac;

  public static final int resId7f0802dc = 0x7f0802dc;

  public static final int resId7f08013c = 0x7f08013c;

  public static final int resId7f080580 = 0x7f080580;

  public static final int resId7f08020c = 0x7f08020c;

  public static final int resId7f0800d4 = 0x7f0800d4;

  public static final int resId7f080414 = 0x7f080414;

  public static final int resId7f080274 = 0x7f080274;

  public static final int resId7f080108 = 0x7f080108;

  public static final int resId7f080030 = 0x7f080030;

  public static final int resId7f0803d8 = 0x7f0803d8;

  public static final int resId7f08019c = 0x7f08019c;

  public static final int resId7f0804a8 = 0x7f0804a8;

  public static final int resId7f080440 = 0x7f080440;

  public static final int resId7f0802a0 = 0x7f0802a0;

  public static final int resId7f080168 = 0x7f080168;

  public static final int resId7f0805e0 = 0x7f0805e0;

  public static final int resId7f080510 = 0x7f080510;

  public static final int resId7f08033c = 0x7f08033c;

  public static final int resId7f080064 = 0x7f080064;

  public static final int resId7f080614 = 0x7f080614;

  public static final int resId7f080238 = 0x7f080238;

  public static final int resId7f080098 = 0x7f080098;

  public static final int resId7f0804dc = 0x7f0804dc;

  public static final int resId7f080544 = 0x7f080544;

  public static final int resId7f0801d0 = 0x7f0801d0;

  public static final int resId7f080370 = 0x7f080370;

  public static final int resId7f080474 = 0x7f080474;

  public static final int resId7f080308 = 0x7f080308;

  public static final int resId7f0805ac = 0x7f0805ac;

  public static final int resId7f0803a4 = 0x7f0803a4;

  public static final int resId7f0802d4 = 0x7f0802d4;

  public static final int resId7f080134 = 0x7f080134;

  public static final int resId7f080578 = 0x7f080578;

  public static final int resId7f080204 = 0x7f080204;

  public static final int resId7f0800cc = 0x7f0800cc;

  public static final int resId7f08040c = 0x7f08040c;

  public static final int resId7f08026c = 0x7f08026c;

  public static final int resId7f080100 = 0x7f080100;

  public static final int resId7f080033 = 0x7f080033;

  public static final int resId7f0803db = 0x7f0803db;

  public static final int resId7f08019f = 0x7f08019f;

  public static final int resId7f0804ab = 0x7f0804ab;

  public static final int resId7f080443 = 0x7f080443;

  public static final int resId7f0802a3 = 0x7f0802a3;

  public static final int resId7f08016b = 0x7f08016b;

  public static final int resId7f0805e3 = 0x7f0805e3;

  public static final int resId7f080513 = 0x7f080513;

  public static final int resId7f08033f = 0x7f08033f;

  public static final int resId7f080067 = 0x7f080067;

  public static final int resId7f080617 = 0x7f080617;

  public static final int resId7f08023b = 0x7f08023b;

  public static final int resId7f08009b = 0x7f08009b;

  public static final int resId7f0804df = 0x7f0804df;

  public static final int resId7f080547 = 0x7f080547;

  public static final int resId7f0801d3 = 0x7f0801d3;

  public static final int resId7f080373 = 0x7f080373;

  public static final int resId7f080477 = 0x7f080477;

  public static final int resId7f08030b = 0x7f08030b;

  public static final int resId7f0805af = 0x7f0805af;

  public static final int resId7f0803a7 = 0x7f0803a7;

  public static final int resId7f0802d7 = 0x7f0802d7;

  public static final int resId7f080137 = 0x7f080137;

  public static final int resId7f08057b = 0x7f08057b;

  public static final int resId7f080207 = 0x7f080207;

  public static final int resId7f0800cf = 0x7f0800cf;

  public static final int resId7f08040f = 0x7f08040f;

  public static final int resId7f08026f = 0x7f08026f;

  public static final int resId7f080103 = 0x7f080103;

  public static final int resId7f0803ad = 0x7f0803ad;

  public static final int resId7f080171 = 0x7f080171;

  public static final int resId7f08047d = 0x7f08047d;

  public static final int resId7f080415 = 0x7f080415;

  public static final int resId7f080275 = 0x7f080275;

  public static final int resId7f08013d = 0x7f08013d;

  public static final int resId7f0805b5 = 0x7f0805b5;

  public static final int resId7f0804e5 = 0x7f0804e5;

  public static final int resId7f080311 = 0x7f080311;

  public static final int resId7f080039 = 0x7f080039;

  public static final int resId7f0805e9 = 0x7f0805e9;

  public static final int resId7f08020d = 0x7f08020d;

  public static final int resId7f08006d = 0x7f08006d;

  public static final int resId7f0804b1 = 0x7f0804b1;

  public static final int resId7f080519 = 0x7f080519;

  public static final int resId7f0801a5 = 0x7f0801a5;

  public static final int resId7f080345 = 0x7f080345;

  public static final int resId7f080449 = 0x7f080449;

  public static final int resId7f0802dd = 0x7f0802dd;

  public static final int resId7f080581 = 0x7f080581;

  public static final int resId7f080379 = 0x7f080379;

  public static final int resId7f0802a9 = 0x7f0802a9;

  public static final int resId7f080109 = 0x7f080109;

  public static final int resId7f08054d = 0x7f08054d;

  public static final int resId7f0801d9 = 0x7f0801d9;

  public static final int resId7f0800a1 = 0x7f0800a1;

  public static final int resId7f0803e1 = 0x7f0803e1;

  public static final int resId7f080241 = 0x7f080241;

  public static final int resId7f0800d5 = 0x7f0800d5;

  public static final int resId7f08001a = 0x7f08001a;

  public static final int resId7f0803c2 = 0x7f0803c2;

  public static final int resId7f080186 = 0x7f080186;

  public static final int resId7f080492 = 0x7f080492;

  public static final int resId7f08042a = 0x7f08042a;

  public static final int resId7f08028a = 0x7f08028a;

  public static final int resId7f080152 = 0x7f080152;

  public static final int resId7f0805ca = 0x7f0805ca;

  public static final int resId7f0804fa = 0x7f0804fa;

  public static final int resId7f080326 = 0x7f080326;

  public static final int resId7f08004e = 0x7f08004e;

  public static final int resId7f0805fe = 0x7f0805fe;

  public static final int resId7f080222 = 0x7f080222;

  public static final int resId7f080082 = 0x7f080082;

  public static final int resId7f0804c6 = 0x7f0804c6;

  public static final int resId7f08052e = 0x7f08052e;

  public static final int resId7f0801ba = 0x7f0801ba;

  public static final int resId7f08035a = 0x7f08035a;

  public static final int resId7f08045e = 0x7f08045e;

  public static final int resId7f0802f2 = 0x7f0802f2;

  public static final int resId7f080596 = 0x7f080596;

  public static final int resId7f08038e = 0x7f08038e;

  public static final int resId7f0802be = 0x7f0802be;

  public static final int resId7f08011e = 0x7f08011e;

  public static final int resId7f080562 = 0x7f080562;

  public static final int resId7f0801ee = 0x7f0801ee;

  public static final int resId7f0800b6 = 0x7f0800b6;

  public static final int resId7f0803f6 = 0x7f0803f6;

  public static final int resId7f080256 = 0x7f080256;

  public static final int resId7f0800ea = 0x7f0800ea;

  public static final int resId7f080027 = 0x7f080027;

  public static final int resId7f0803cf = 0x7f0803cf;

  public static final int resId7f080193 = 0x7f080193;

  public static final int resId7f08049f = 0x7f08049f;

  public static final int resId7f080437 = 0x7f080437;

  public static final int resId7f080297 = 0x7f080297;

  public static final int resId7f08015f = 0x7f08015f;

  public static final int resId7f0805d7 = 0x7f0805d7;

  public static final int resId7f080507 = 0x7f080507;

  public static final int resId7f080333 = 0x7f080333;

  public static final int resId7f08005b = 0x7f08005b;

  public static final int resId7f08060b = 0x7f08060b;

  public static final int resId7f08022f = 0x7f08022f;

  public static final int resId7f08008f = 0x7f08008f;

  public static final int resId7f0804d3 = 0x7f0804d3;

  public static final int resId7f08053b = 0x7f08053b;

  public static final int resId7f0801c7 = 0x7f0801c7;

  public static final int resId7f080367 = 0x7f080367;

  public static final int resId7f08046b = 0x7f08046b;

  public static final int resId7f0802ff = 0x7f0802ff;

  public static final int resId7f0805a3 = 0x7f0805a3;

  public static final int resId7f08039b = 0x7f08039b;

  public static final int resId7f0802cb = 0x7f0802cb;

  public static final int resId7f08012b = 0x7f08012b;

  public static final int resId7f08056f = 0x7f08056f;

  public static final int resId7f0801fb = 0x7f0801fb;

  public static final int resId7f0800c3 = 0x7f0800c3;

  public static final int resId7f080403 = 0x7f080403;

  public static final int resId7f080263 = 0x7f080263;

  public static final int resId7f0800f7 = 0x7f0800f7;

  public static final int resId7f080034 = 0x7f080034;

  public static final int resId7f0803dc = 0x7f0803dc;

  public static final int resId7f0801a0 = 0x7f0801a0;

  public static final int resId7f0804ac = 0x7f0804ac;

  public static final int resId7f080444 = 0x7f080444;

  public static final int resId7f0802a4 = 0x7f0802a4;

  public static final int resId7f08016c = 0x7f08016c;

  public static final int resId7f0805e4 = 0x7f0805e4;

  public static final int resId7f080514 = 0x7f080514;

  public static final int resId7f080340 = 0x7f080340;

  public static final int resId7f080068 = 0x7f080068;

  public static final int resId7f080618 = 0x7f080618;

  public static final int resId7f08023c = 0x7f08023c;

  public static final int resId7f08009c = 0x7f08009c;

  public static final int resId7f0804e0 = 0x7f0804e0;

  public static final int resId7f080548 = 0x7f080548;

  public static final int resId7f0801d4 = 0x7f0801d4;

  public static final int resId7f080374 = 0x7f080374;

  public static final int resId7f080478 = 0x7f080478;

  public static final int resId7f08030c = 0x7f08030c;

  public static final int resId7f0805b0 = 0x7f0805b0;

  public static final int resId7f0803a8 = 0x7f0803a8;

  public static final int resId7f0802d8 = 0x7f0802d8;

  public static final int resId7f080138 = 0x7f080138;

  public static final int resId7f08057c = 0x7f08057c;

  public static final int resId7f080208 = 0x7f080208;

  public static final int resId7f0800d0 = 0x7f0800d0;

  public static final int resId7f080410 = 0x7f080410;

  public static final int resId7f080270 = 0x7f080270;

  public static final int resId7f080104 = 0x7f080104;

  public static final int resId7f080023 = 0x7f080023;

  public static final int resId7f0803cb = 0x7f0803cb;

  public static final int resId7f08018f = 0x7f08018f;

  public static final int resId7f08049b = 0x7f08049b;

  public static final int resId7f080433 = 0x7f080433;

  public static final int resId7f080293 = 0x7f080293;

  public static final int resId7f08015b = 0x7f08015b;

  public static final int resId7f0805d3 = 0x7f0805d3;

  public static final int resId7f080503 = 0x7f080503;

  public static final int resId7f08032f = 0x7f08032f;

  public static final int resId7f080057 = 0x7f080057;

  public static final int resId7f080607 = 0x7f080607;

  public static final int resId7f08022b = 0x7f08022b;

  public static final int resId7f08008b = 0x7f08008b;

  public static final int resId7f0804cf = 0x7f0804cf;

  public static final int resId7f080537 = 0x7f080537;

  public static final int resId7f0801c3 = 0x7f0801c3;

  public static final int resId7f080363 = 0x7f080363;

  public static final int resId7f080467 = 0x7f080467;

  public static final int resId7f0802fb = 0x7f0802fb;

  public static final int resId7f08059f = 0x7f08059f;

  public static final int resId7f080397 = 0x7f080397;

  public static final int resId7f0802c7 = 0x7f0802c7;

  public static final int resId7f080127 = 0x7f080127;

  public static final int resId7f08056b = 0x7f08056b;

  public static final int resId7f0801f7 = 0x7f0801f7;

  public static final int resId7f0800bf = 0x7f0800bf;

  public static final int resId7f0803ff = 0x7f0803ff;

  public static final int resId7f08025f = 0x7f08025f;

  public static final int resId7f0800f3 = 0x7f0800f3;

  public static final int resId7f080032 = 0x7f080032;

  public static final int resId7f0803da = 0x7f0803da;

  public static final int resId7f08019e = 0x7f08019e;

  public static final int resId7f0804aa = 0x7f0804aa;

  public static final int resId7f080442 = 0x7f080442;

  public static final int resId7f0802a2 = 0x7f0802a2;

  public static final int resId7f08016a = 0x7f08016a;

  public static final int resId7f0805e2 = 0x7f0805e2;

  public static final int resId7f080512 = 0x7f080512;

  public static final int resId7f08033e = 0x7f08033e;

  public static final int resId7f080066 = 0x7f080066;

  public static final int resId7f080616 = 0x7f080616;

  public static final int resId7f08023a = 0x7f08023a;

  public static final int resId7f08009a = 0x7f08009a;

  public static final int resId7f0804de = 0x7f0804de;

  public static final int resId7f080546 = 0x7f080546;

  public static final int resId7f0801d2 = 0x7f0801d2;

  public static final int resId7f080372 = 0x7f080372;

  public static final int resId7f080476 = 0x7f080476;

  public static final int resId7f08030a = 0x7f08030a;

  public static final int resId7f0805ae = 0x7f0805ae;

  public static final int resId7f0803a6 = 0x7f0803a6;

  public static final int resId7f0802d6 = 0x7f0802d6;

  public static final int resId7f080136 = 0x7f080136;

  public static final int resId7f08057a = 0x7f08057a;

  public static final int resId7f080206 = 0x7f080206;

  public static final int resId7f0800ce = 0x7f0800ce;

  public static final int resId7f08040e = 0x7f08040e;

  public static final int resId7f08026e = 0x7f08026e;

  public static final int resId7f080102 = 0x7f080102;

  public static final int resId7f080026 = 0x7f080026;

  public static final int resId7f0803ce = 0x7f0803ce;

  public static final int resId7f080192 = 0x7f080192;

  public static final int resId7f08049e = 0x7f08049e;

  public static final int resId7f080436 = 0x7f080436;

  public static final int resId7f080296 = 0x7f080296;

  public static final int resId7f08015e = 0x7f08015e;

  public static final int resId7f0805d6 = 0x7f0805d6;

  public static final int resId7f080506 = 0x7f080506;

  public static final int resId7f080332 = 0x7f080332;

  public static final int resId7f08005a = 0x7f08005a;

  public static final int resId7f08060a = 0x7f08060a;

  public static final int resId7f08022e = 0x7f08022e;

  public static final int resId7f08008e = 0x7f08008e;

  public static final int resId7f0804d2 = 0x7f0804d2;

  public static final int resId7f08053a = 0x7f08053a;

  public static final int resId7f0801c6 = 0x7f0801c6;

  public static final int resId7f080366 = 0x7f080366;

  public static final int resId7f08046a = 0x7f08046a;

  public static final int resId7f0802fe = 0x7f0802fe;

  public static final int resId7f0805a2 = 0x7f0805a2;

  public static final int resId7f08039a = 0x7f08039a;

  public static final int resId7f0802ca = 0x7f0802ca;

  public static final int resId7f08012a = 0x7f08012a;

  public static final int resId7f08056e = 0x7f08056e;

  public static final int resId7f0801fa = 0x7f0801fa;

  public static final int resId7f0800c2 = 0x7f0800c2;

  public static final int resId7f080402 = 0x7f080402;

  public static final int resId7f080262 = 0x7f080262;

  public static final int resId7f0800f6 = 0x7f0800f6;

  public static final int resId7f080013 = 0x7f080013;

  public static final int resId7f0803bb = 0x7f0803bb;

  public static final int resId7f08017f = 0x7f08017f;

  public static final int resId7f08048b = 0x7f08048b;

  public static final int resId7f080423 = 0x7f080423;

  public static final int resId7f080283 = 0x7f080283;

  public static final int resId7f08014b = 0x7f08014b;

  public static final int resId7f0805c3 = 0x7f0805c3;

  public static final int resId7f0804f3 = 0x7f0804f3;

  public static final int resId7f08031f = 0x7f08031f;

  public static final int resId7f080047 = 0x7f080047;

  public static final int resId7f0805f7 = 0x7f0805f7;

  public static final int resId7f08021b = 0x7f08021b;

  public static final int resId7f08007b = 0x7f08007b;

  public static final int resId7f0804bf = 0x7f0804bf;

  public static final int resId7f080527 = 0x7f080527;

  public static final int resId7f0801b3 = 0x7f0801b3;

  public static final int resId7f080353 = 0x7f080353;

  public static final int resId7f080457 = 0x7f080457;

  public static final int resId7f0802eb = 0x7f0802eb;

  public static final int resId7f08058f = 0x7f08058f;

  public static final int resId7f080387 = 0x7f080387;

  public static final int resId7f0802b7 = 0x7f0802b7;

  public static final int resId7f080117 = 0x7f080117;

  public static final int resId7f08055b = 0x7f08055b;

  public static final int resId7f0801e7 = 0x7f0801e7;

  public static final int resId7f0800af = 0x7f0800af;

  public static final int resId7f0803ef = 0x7f0803ef;

  public static final int resId7f08024f = 0x7f08024f;

  public static final int resId7f0800e3 = 0x7f0800e3;

  public static final int resId7f080020 = 0x7f080020;

  public static final int resId7f0803c8 = 0x7f0803c8;

  public static final int resId7f08018c = 0x7f08018c;

  public static final int resId7f080498 = 0x7f080498;

  public static final int resId7f080430 = 0x7f080430;

  public static final int resId7f080290 = 0x7f080290;

  public static final int resId7f080158 = 0x7f080158;

  public static final int resId7f0805d0 = 0x7f0805d0;

  public static final int resId7f080500 = 0x7f080500;

  public static final int resId7f08032c = 0x7f08032c;

  public static final int resId7f080054 = 0x7f080054;

  public static final int resId7f080604 = 0x7f080604;

  public static final int resId7f080228 = 0x7f080228;

  public static final int resId7f080088 = 0x7f080088;

  public static final int resId7f0804cc = 0x7f0804cc;

  public static final int resId7f080534 = 0x7f080534;

  public static final int resId7f0801c0 = 0x7f0801c0;

  public static final int resId7f080360 = 0x7f080360;

  public static final int resId7f080464 = 0x7f080464;

  public static final int resId7f0802f8 = 0x7f0802f8;

  public static final int resId7f08059c = 0x7f08059c;

  public static final int resId7f080394 = 0x7f080394;

  public static final int resId7f0802c4 = 0x7f0802c4;

  public static final int resId7f080124 = 0x7f080124;

  public static final int resId7f080568 = 0x7f080568;

  public static final int resId7f0801f4 = 0x7f0801f4;

  public static final int resId7f0800bc = 0x7f0800bc;

  public static final int resId7f0803fc = 0x7f0803fc;

  public static final int resId7f08025c = 0x7f08025c;

  public static final int resId7f0800f0 = 0x7f0800f0;

  public static final int resId7f080029 = 0x7f080029;

  public static final int resId7f0803d1 = 0x7f0803d1;

  public static final int resId7f080195 = 0x7f080195;

  public static final int resId7f0804a1 = 0x7f0804a1;

  public static final int resId7f080439 = 0x7f080439;

  public static final int resId7f080299 = 0x7f080299;

  public static final int resId7f080161 = 0x7f080161;

  public static final int resId7f0805d9 = 0x7f0805d9;

  public static final int resId7f080509 = 0x7f080509;

  public static final int resId7f080335 = 0x7f080335;

  public static final int resId7f08005d = 0x7f08005d;

  public static final int resId7f08060d = 0x7f08060d;

  public static final int resId7f080231 = 0x7f080231;

  public static final int resId7f080091 = 0x7f080091;

  public static final int resId7f0804d5 = 0x7f0804d5;

  public static final int resId7f08053d = 0x7f08053d;

  public static final int resId7f0801c9 = 0x7f0801c9;

  public static final int resId7f080369 = 0x7f080369;

  public static final int resId7f08046d = 0x7f08046d;

  public static final int resId7f080301 = 0x7f080301;

  public static final int resId7f0805a5 = 0x7f0805a5;

  public static final int resId7f08039d = 0x7f08039d;

  public static final int resId7f0802cd = 0x7f0802cd;

  public static final int resId7f08012d = 0x7f08012d;

  public static final int resId7f080571 = 0x7f080571;

  public static final int resId7f0801fd = 0x7f0801fd;

  public static final int resId7f0800c5 = 0x7f0800c5;

  public static final int resId7f080405 = 0x7f080405;

  public static final int resId7f080265 = 0x7f080265;

  public static final int resId7f0800f9 = 0x7f0800f9;

  public static final int resId7f080035 = 0x7f080035;

  public static final int resId7f0803dd = 0x7f0803dd;

  public static final int resId7f0801a1 = 0x7f0801a1;

  public static final int resId7f0804ad = 0x7f0804ad;

  public static final int resId7f080445 = 0x7f080445;

  public static final int resId7f0802a5 = 0x7f0802a5;

  public static final int resId7f08016d = 0x7f08016d;

  public static final int resId7f0805e5 = 0x7f0805e5;

  public static final int resId7f080515 = 0x7f080515;

  public static final int resId7f080341 = 0x7f080341;

  public static final int resId7f080069 = 0x7f080069;

  public static final int resId7f080619 = 0x7f080619;

  public static final int resId7f08023d = 0x7f08023d;

  public static final int resId7f08009d = 0x7f08009d;

  public static final int resId7f0804e1 = 0x7f0804e1;

  public static final int resId7f080549 = 0x7f080549;

  public static final int resId7f0801d5 = 0x7f0801d5;

  public static final int resId7f080375 = 0x7f080375;

  public static final int resId7f080479 = 0x7f080479;

  public static final int resId7f08030d = 0x7f08030d;

  public static final int resId7f0805b1 = 0x7f0805b1;

  public static final int resId7f0803a9 = 0x7f0803a9;

  public static final int resId7f0802d9 = 0x7f0802d9;

  public static final int resId7f080139 = 0x7f080139;

  public static final int resId7f08057d = 0x7f08057d;

  public static final int resId7f080209 = 0x7f080209;

  public static final int resId7f0800d1 = 0x7f0800d1;

  public static final int resId7f080411 = 0x7f080411;

  public static final int resId7f080271 = 0x7f080271;

  public static final int resId7f080105 = 0x7f080105;

  public static final int resId7f080016 = 0x7f080016;

  public static final int resId7f0803be = 0x7f0803be;

  public static final int resId7f080182 = 0x7f080182;

  public static final int resId7f08048e = 0x7f08048e;

  public static final int resId7f080426 = 0x7f080426;

  public static final int resId7f080286 = 0x7f080286;

  public static final int resId7f08014e = 0x7f08014e;

  public static final int resId7f0805c6 = 0x7f0805c6;

  public static final int resId7f0804f6 = 0x7f0804f6;

  public static final int resId7f080322 = 0x7f080322;

  public static final int resId7f08004a = 0x7f08004a;

  public static final int resId7f0805fa = 0x7f0805fa;

  public static final int resId7f08021e = 0x7f08021e;

  public static final int resId7f08007e = 0x7f08007e;

  public static final int resId7f0804c2 = 0x7f0804c2;

  public static final int resId7f08052a = 0x7f08052a;

  public static final int resId7f0801b6 = 0x7f0801b6;

  public static final int resId7f080356 = 0x7f080356;

  public static final int resId7f08045a = 0x7f08045a;

  public static final int resId7f0802ee = 0x7f0802ee;

  public static final int resId7f080592 = 0x7f080592;

  public static final int resId7f08038a = 0x7f08038a;

  public static final int resId7f0802ba = 0x7f0802ba;

  public static final int resId7f08011a = 0x7f08011a;

  public static final int resId7f08055e = 0x7f08055e;

  public static final int resId7f0801ea = 0x7f0801ea;

  public static final int resId7f0800b2 = 0x7f0800b2;

  public static final int resId7f0803f2 = 0x7f0803f2;

  public static final int resId7f080252 = 0x7f080252;

  public static final int resId7f0800e6 = 0x7f0800e6;

  public static final int resId7f08002d = 0x7f08002d;

  public static final int resId7f0803d5 = 0x7f0803d5;

  public static final int resId7f080199 = 0x7f080199;

  public static final int resId7f0804a5 = 0x7f0804a5;

  public static final int resId7f08043d = 0x7f08043d;

  public static final int resId7f08029d = 0x7f08029d;

  public static final int resId7f080165 = 0x7f080165;

  public static final int resId7f0805dd = 0x7f0805dd;

  public static final int resId7f08050d = 0x7f08050d;

  public static final int resId7f080339 = 0x7f080339;

  public static final int resId7f080061 = 0x7f080061;

  public static final int resId7f080611 = 0x7f080611;

  public static final int resId7f080235 = 0x7f080235;

  public static final int resId7f080095 = 0x7f080095;

  public static final int resId7f0804d9 = 0x7f0804d9;

  public static final int resId7f080541 = 0x7f080541;

  public static final int resId7f0801cd = 0x7f0801cd;

  public static final int resId7f08036d = 0x7f08036d;

  public static final int resId7f080471 = 0x7f080471;

  public static final int resId7f080305 = 0x7f080305;

  public static final int resId7f0805a9 = 0x7f0805a9;

  public static final int resId7f0803a1 = 0x7f0803a1;

  public static final int resId7f0802d1 = 0x7f0802d1;

  public static final int resId7f080131 = 0x7f080131;

  public static final int resId7f080575 = 0x7f080575;

  public static final int resId7f080201 = 0x7f080201;

  public static final int resId7f0800c9 = 0x7f0800c9;

  public static final int resId7f080409 = 0x7f080409;

  public static final int resId7f080269 = 0x7f080269;

  public static final int resId7f0800fd = 0x7f0800fd;

  public static final int resId7f080012 = 0x7f080012;

  public static final int resId7f0803ba = 0x7f0803ba;

  public static final int resId7f08017e = 0x7f08017e;

  public static final int resId7f08048a = 0x7f08048a;

  public static final int resId7f080422 = 0x7f080422;

  public static final int resId7f080282 = 0x7f080282;

  public static final int resId7f08014a = 0x7f08014a;

  public static final int resId7f0805c2 = 0x7f0805c2;

  public static final int resId7f0804f2 = 0x7f0804f2;

  public static final int resId7f08031e = 0x7f08031e;

  public static final int resId7f080046 = 0x7f080046;

  public static final int resId7f0805f6 = 0x7f0805f6;

  public static final int resId7f08021a = 0x7f08021a;

  public static final int resId7f08007a = 0x7f08007a;

  public static final int resId7f0804be = 0x7f0804be;

  public static final int resId7f080526 = 0x7f080526;

  public static final int resId7f0801b2 = 0x7f0801b2;

  public static final int resId7f080352 = 0x7f080352;

  public static final int resId7f080456 = 0x7f080456;

  public static final int resId7f0802ea = 0x7f0802ea;

  public static final int resId7f08058e = 0x7f08058e;

  public static final int resId7f080386 = 0x7f080386;

  public static final int resId7f0802b6 = 0x7f0802b6;

  public static final int resId7f080116 = 0x7f080116;

  public static final int resId7f08055a = 0x7f08055a;

  public static final int resId7f0801e6 = 0x7f0801e6;

  public static final int resId7f0800ae = 0x7f0800ae;

  public static final int resId7f0803ee = 0x7f0803ee;

  public static final int resId7f08024e = 0x7f08024e;

  public static final int resId7f0800e2 = 0x7f0800e2;

  public static final int resId7f080036 = 0x7f080036;

  public static final int resId7f0803de = 0x7f0803de;

  public static final int resId7f0801a2 = 0x7f0801a2;

  public static final int resId7f0804ae = 0x7f0804ae;

  public static final int resId7f080446 = 0x7f080446;

  public static final int resId7f0802a6 = 0x7f0802a6;

  public static final int resId7f08016e = 0x7f08016e;

  public static final int resId7f0805e6 = 0x7f0805e6;

  public static final int resId7f080516 = 0x7f080516;

  public static final int resId7f080342 = 0x7f080342;

  public static final int resId7f08006a = 0x7f08006a;

  public static final int resId7f08061a = 0x7f08061a;

  public static final int resId7f08023e = 0x7f08023e;

  public static final int resId7f08009e = 0x7f08009e;

  public static final int resId7f0804e2 = 0x7f0804e2;

  public static final int resId7f08054a = 0x7f08054a;

  public static final int resId7f0801d6 = 0x7f0801d6;

  public static final int resId7f080376 = 0x7f080376;

  public static final int resId7f08047a = 0x7f08047a;

  public static final int resId7f08030e = 0x7f08030e;

  public static final int resId7f0805b2 = 0x7f0805b2;

  public static final int resId7f0803aa = 0x7f0803aa;

  public static final int resId7f0802da = 0x7f0802da;

  public static final int resId7f08013a = 0x7f08013a;

  public static final int resId7f08057e = 0x7f08057e;

  public static final int resId7f08020a = 0x7f08020a;

  public static final int resId7f0800d2 = 0x7f0800d2;

  public static final int resId7f080412 = 0x7f080412;

  public static final int resId7f080272 = 0x7f080272;

  public static final int resId7f080106 = 0x7f080106;

  public static final int resId7f08002a = 0x7f08002a;

  public static final int resId7f0803d2 = 0x7f0803d2;

  public static final int resId7f080196 = 0x7f080196;

  public static final int resId7f0804a2 = 0x7f0804a2;

  public static final int resId7f08043a = 0x7f08043a;

  public static final int resId7f08029a = 0x7f08029a;

  public static final int resId7f080162 = 0x7f080162;

  public static final int resId7f0805da = 0x7f0805da;

  public static final int resId7f08050a = 0x7f08050a;

  public static final int resId7f080336 = 0x7f080336;

  public static final int resId7f08005e = 0x7f08005e;

  public static final int resId7f08060e = 0x7f08060e;

  public static final int resId7f080232 = 0x7f080232;

  public static final int resId7f080092 = 0x7f080092;

  public static final int resId7f0804d6 = 0x7f0804d6;

  public static final int resId7f08053e = 0x7f08053e;

  public static final int resId7f0801ca = 0x7f0801ca;

  public static final int resId7f08036a = 0x7f08036a;

  public static final int resId7f08046e = 0x7f08046e;

  public static final int resId7f080302 = 0x7f080302;

  public static final int resId7f0805a6 = 0x7f0805a6;

  public static final int resId7f08039e = 0x7f08039e;

  public static final int resId7f0802ce = 0x7f0802ce;

  public static final int resId7f08012e = 0x7f08012e;

  public static final int resId7f080572 = 0x7f080572;

  public static final int resId7f0801fe = 0x7f0801fe;

  public static final int resId7f0800c6 = 0x7f0800c6;

  public static final int resId7f080406 = 0x7f080406;

  public static final int resId7f080266 = 0x7f080266;

  public static final int resId7f0800fa = 0x7f0800fa;

  public static final int resId7f08000a = 0x7f08000a;

  public static final int resId7f0803b2 = 0x7f0803b2;

  public static final int resId7f080176 = 0x7f080176;

  public static final int resId7f080482 = 0x7f080482;

  public static final int resId7f08041a = 0x7f08041a;

  public static final int resId7f08027a = 0x7f08027a;

  public static final int resId7f080142 = 0x7f080142;

  public static final int resId7f0805ba = 0x7f0805ba;

  public static final int resId7f0804ea = 0x7f0804ea;

  public static final int resId7f080316 = 0x7f080316;

  public static final int resId7f08003e = 0x7f08003e;

  public static final int resId7f0805ee = 0x7f0805ee;

  public static final int resId7f080212 = 0x7f080212;

  public static final int resId7f080072 = 0x7f080072;

  public static final int resId7f0804b6 = 0x7f0804b6;

  public static final int resId7f08051e = 0x7f08051e;

  public static final int resId7f0801aa = 0x7f0801aa;

  public static final int resId7f08034a = 0x7f08034a;

  public static final int resId7f08044e = 0x7f08044e;

  public static final int resId7f0802e2 = 0x7f0802e2;

  public static final int resId7f080586 = 0x7f080586;

  public static final int resId7f08037e = 0x7f08037e;

  public static final int resId7f0802ae = 0x7f0802ae;

  public static final int resId7f08010e = 0x7f08010e;

  public static final int resId7f080552 = 0x7f080552;

  public static final int resId7f0801de = 0x7f0801de;

  public static final int resId7f0800a6 = 0x7f0800a6;

  public static final int resId7f0803e6 = 0x7f0803e6;

  public static final int resId7f080246 = 0x7f080246;

  public static final int resId7f0800da = 0x7f0800da;

  public static final int resId7f080025 = 0x7f080025;

  public static final int resId7f0803cd = 0x7f0803cd;

  public static final int resId7f080191 = 0x7f080191;

  public static final int resId7f08049d = 0x7f08049d;

  public static final int resId7f080435 = 0x7f080435;

  public static final int resId7f080295 = 0x7f080295;

  public static final int resId7f08015d = 0x7f08015d;

  public static final int resId7f0805d5 = 0x7f0805d5;

  public static final int resId7f080505 = 0x7f080505;

  public static final int resId7f080331 = 0x7f080331;

  public static final int resId7f080059 = 0x7f080059;

  public static final int resId7f080609 = 0x7f080609;

  public static final int resId7f08022d = 0x7f08022d;

  public static final int resId7f08008d = 0x7f08008d;

  public static final int resId7f0804d1 = 0x7f0804d1;

  public static final int resId7f080539 = 0x7f080539;

  public static final int resId7f0801c5 = 0x7f0801c5;

  public static final int resId7f080365 = 0x7f080365;

  public static final int resId7f080469 = 0x7f080469;

  public static final int resId7f0802fd = 0x7f0802fd;

  public static final int resId7f0805a1 = 0x7f0805a1;

  public static final int resId7f080399 = 0x7f080399;

  public static final int resId7f0802c9 = 0x7f0802c9;

  public static final int resId7f080129 = 0x7f080129;

  public static final int resId7f08056d = 0x7f08056d;

  public static final int resId7f0801f9 = 0x7f0801f9;

  public static final int resId7f0800c1 = 0x7f0800c1;

  public static final int resId7f080401 = 0x7f080401;

  public static final int resId7f080261 = 0x7f080261;

  public static final int resId7f0800f5 = 0x7f0800f5;

  public static final int resId7f08001f = 0x7f08001f;

  public static final int resId7f0803c7 = 0x7f0803c7;

  public static final int resId7f08018b = 0x7f08018b;

  public static final int resId7f080497 = 0x7f080497;

  public static final int resId7f08042f = 0x7f08042f;

  public static final int resId7f08028f = 0x7f08028f;

  public static final int resId7f080157 = 0x7f080157;

  public static final int resId7f0805cf = 0x7f0805cf;

  public static final int resId7f0804ff = 0x7f0804ff;

  public static final int resId7f08032b = 0x7f08032b;

  public static final int resId7f080053 = 0x7f080053;

  public static final int resId7f080603 = 0x7f080603;

  public static final int resId7f080227 = 0x7f080227;

  public static final int resId7f080087 = 0x7f080087;

  public static final int resId7f0804cb = 0x7f0804cb;

  public static final int resId7f080533 = 0x7f080533;

  public static final int resId7f0801bf = 0x7f0801bf;

  public static final int resId7f08035f = 0x7f08035f;

  public static final int resId7f080463 = 0x7f080463;

  public static final int resId7f0802f7 = 0x7f0802f7;

  public static final int resId7f08059b = 0x7f08059b;

  public static final int resId7f080393 = 0x7f080393;

  public static final int resId7f0802c3 = 0x7f0802c3;

  public static final int resId7f080123 = 0x7f080123;

  public static final int resId7f080567 = 0x7f080567;

  public static final int resId7f0801f3 = 0x7f0801f3;

  public static final int resId7f0800bb = 0x7f0800bb;

  public static final int resId7f0803fb = 0x7f0803fb;

  public static final int resId7f08025b = 0x7f08025b;

  public static final int resId7f0800ef = 0x7f0800ef;

  public static final int resId7f08000e = 0x7f08000e;

  public static final int resId7f0803b6 = 0x7f0803b6;

  public static final int resId7f08017a = 0x7f08017a;

  public static final int resId7f080486 = 0x7f080486;

  public static final int resId7f08041e = 0x7f08041e;

  public static final int resId7f08027e = 0x7f08027e;

  public static final int resId7f080146 = 0x7f080146;

  public static final int resId7f0805be = 0x7f0805be;

  public static final int resId7f0804ee = 0x7f0804ee;

  public static final int resId7f08031a = 0x7f08031a;

  public static final int resId7f080042 = 0x7f080042;

  public static final int resId7f0805f2 = 0x7f0805f2;

  public static final int resId7f080216 = 0x7f080216;

  public static final int resId7f080076 = 0x7f080076;

  public static final int resId7f0804ba = 0x7f0804ba;

  public static final int resId7f080522 = 0x7f080522;

  public static final int resId7f0801ae = 0x7f0801ae;

  public static final int resId7f08034e = 0x7f08034e;

  public static final int resId7f080452 = 0x7f080452;

  public static final int resId7f0802e6 = 0x7f0802e6;

  public static final int resId7f08058a = 0x7f08058a;

  public static final int resId7f080382 = 0x7f080382;

  public static final int resId7f0802b2 = 0x7f0802b2;

  public static final int resId7f080112 = 0x7f080112;

  public static final int resId7f080556 = 0x7f080556;

  public static final int resId7f0801e2 = 0x7f0801e2;

  public static final int resId7f0800aa = 0x7f0800aa;

  public static final int resId7f0803ea = 0x7f0803ea;

  public static final int resId7f08024a = 0x7f08024a;

  public static final int resId7f0800de = 0x7f0800de;

  public static final int resId7f080008 = 0x7f080008;

  public static final int resId7f0803b0 = 0x7f0803b0;

  public static final int resId7f080174 = 0x7f080174;

  public static final int resId7f080480 = 0x7f080480;

  public static final int resId7f080418 = 0x7f080418;

  public static final int resId7f080278 = 0x7f080278;

  public static final int resId7f080140 = 0x7f080140;

  public static final int resId7f0805b8 = 0x7f0805b8;

  public static final int resId7f0804e8 = 0x7f0804e8;

  public static final int resId7f080314 = 0x7f080314;

  public static final int resId7f08003c = 0x7f08003c;

  public static final int resId7f0805ec = 0x7f0805ec;

  public static final int resId7f080210 = 0x7f080210;

  public static final int resId7f080070 = 0x7f080070;

  public static final int resId7f0804b4 = 0x7f0804b4;

  public static final int resId7f08051c = 0x7f08051c;

  public static final int resId7f0801a8 = 0x7f0801a8;

  public static final int resId7f080348 = 0x7f080348;

  public static final int resId7f08044c = 0x7f08044c;

  public static final int resId7f0802e0 = 0x7f0802e0;

  public static final int resId7f080584 = 0x7f080584;

  public static final int resId7f08037c = 0x7f08037c;

  public static final int resId7f0802ac = 0x7f0802ac;

  public static final int resId7f08010c = 0x7f08010c;

  public static final int resId7f080550 = 0x7f080550;

  public static final int resId7f0801dc = 0x7f0801dc;

  public static final int resId7f0800a4 = 0x7f0800a4;

  public static final int resId7f0803e4 = 0x7f0803e4;

  public static final int resId7f080244 = 0x7f080244;

  public static final int resId7f0800d8 = 0x7f0800d8;

  public static final int resId7f080018 = 0x7f080018;

  public static final int resId7f0803c0 = 0x7f0803c0;

  public static final int resId7f080184 = 0x7f080184;

  public static final int resId7f080490 = 0x7f080490;

  public static final int resId7f080428 = 0x7f080428;

  public static final int resId7f080288 = 0x7f080288;

  public static final int resId7f080150 = 0x7f080150;

  public static final int resId7f0805c8 = 0x7f0805c8;

  public static final int resId7f0804f8 = 0x7f0804f8;

  public static final int resId7f080324 = 0x7f080324;

  public static final int resId7f08004c = 0x7f08004c;

  public static final int resId7f0805fc = 0x7f0805fc;

  public static final int resId7f080220 = 0x7f080220;

  public static final int resId7f080080 = 0x7f080080;

  public static final int resId7f0804c4 = 0x7f0804c4;

  public static final int resId7f08052c = 0x7f08052c;

  public static final int resId7f0801b8 = 0x7f0801b8;

  public static final int resId7f080358 = 0x7f080358;

  public static final int resId7f08045c = 0x7f08045c;

  public static final int resId7f0802f0 = 0x7f0802f0;

  public static final int resId7f080594 = 0x7f080594;

  public static final int resId7f08038c = 0x7f08038c;

  public static final int resId7f0802bc = 0x7f0802bc;

  public static final int resId7f08011c = 0x7f08011c;

  public static final int resId7f080560 = 0x7f080560;

  public static final int resId7f0801ec = 0x7f0801ec;

  public static final int resId7f0800b4 = 0x7f0800b4;

  public static final int resId7f0803f4 = 0x7f0803f4;

  public static final int resId7f080254 = 0x7f080254;

  public static final int resId7f0800e8 = 0x7f0800e8;

  public static final int resId7f080010 = 0x7f080010;

  public static final int resId7f0803b8 = 0x7f0803b8;

  public static final int resId7f08017c = 0x7f08017c;

  public static final int resId7f080488 = 0x7f080488;

  public static final int resId7f080420 = 0x7f080420;

  public static final int resId7f080280 = 0x7f080280;

  public static final int resId7f080148 = 0x7f080148;

  public static final int resId7f0805c0 = 0x7f0805c0;

  public static final int resId7f0804f0 = 0x7f0804f0;

  public static final int resId7f08031c = 0x7f08031c;

  public static final int resId7f080044 = 0x7f080044;

  public static final int resId7f0805f4 = 0x7f0805f4;

  public static final int resId7f080218 = 0x7f080218;

  public static final int resId7f080078 = 0x7f080078;

  public static final int resId7f0804bc = 0x7f0804bc;

  public static final int resId7f080524 = 0x7f080524;

  public static final int resId7f0801b0 = 0x7f0801b0;

  public static final int resId7f080350 = 0x7f080350;

  public static final int resId7f080454 = 0x7f080454;

  public static final int resId7f0802e8 = 0x7f0802e8;

  public static final int resId7f08058c = 0x7f08058c;

  public static final int resId7f080384 = 0x7f080384;

  public static final int resId7f0802b4 = 0x7f0802b4;

  public static final int resId7f080114 = 0x7f080114;

  public static final int resId7f080558 = 0x7f080558;

  public static final int resId7f0801e4 = 0x7f0801e4;

  public static final int resId7f0800ac = 0x7f0800ac;

  public static final int resId7f0803ec = 0x7f0803ec;

  public static final int resId7f08024c = 0x7f08024c;

  public static final int resId7f0800e0 = 0x7f0800e0;

  public static final int resId7f080031 = 0x7f080031;

  public static final int resId7f0803d9 = 0x7f0803d9;

  public static final int resId7f08019d = 0x7f08019d;

  public static final int resId7f0804a9 = 0x7f0804a9;

  public static final int resId7f080441 = 0x7f080441;

  public static final int resId7f0802a1 = 0x7f0802a1;

  public static final int resId7f080169 = 0x7f080169;

  public static final int resId7f0805e1 = 0x7f0805e1;

  public static final int resId7f080511 = 0x7f080511;

  public static final int resId7f08033d = 0x7f08033d;

  public static final int resId7f080065 = 0x7f080065;

  public static final int resId7f080615 = 0x7f080615;

  public static final int resId7f080239 = 0x7f080239;

  public static final int resId7f080099 = 0x7f080099;

  public static final int resId7f0804dd = 0x7f0804dd;

  public static final int resId7f080545 = 0x7f080545;

  public static final int resId7f0801d1 = 0x7f0801d1;

  public static final int resId7f080371 = 0x7f080371;

  public static final int resId7f080475 = 0x7f080475;

  public static final int resId7f080309 = 0x7f080309;

  public static final int resId7f0805ad = 0x7f0805ad;

  public static final int resId7f0803a5 = 0x7f0803a5;

  public static final int resId7f0802d5 = 0x7f0802d5;

  public static final int resId7f080135 = 0x7f080135;

  public static final int resId7f080579 = 0x7f080579;

  public static final int resId7f080205 = 0x7f080205;

  public static final int resId7f0800cd = 0x7f0800cd;

  public static final int resId7f08040d = 0x7f08040d;

  public static final int resId7f08026d = 0x7f08026d;

  public static final int resId7f080101 = 0x7f080101;

  public static final int resId7f080009 = 0x7f080009;

  public static final int resId7f0803b1 = 0x7f0803b1;

  public static final int resId7f080175 = 0x7f080175;

  public static final int resId7f080481 = 0x7f080481;

  public static final int resId7f080419 = 0x7f080419;

  public static final int resId7f080279 = 0x7f080279;

  public static final int resId7f080141 = 0x7f080141;

  public static final int resId7f0805b9 = 0x7f0805b9;

  public static final int resId7f0804e9 = 0x7f0804e9;

  public static final int resId7f080315 = 0x7f080315;

  public static final int resId7f08003d = 0x7f08003d;

  public static final int resId7f0805ed = 0x7f0805ed;

  public static final int resId7f080211 = 0x7f080211;

  public static final int resId7f080071 = 0x7f080071;

  public static final int resId7f0804b5 = 0x7f0804b5;

  public static final int resId7f08051d = 0x7f08051d;

  public static final int resId7f0801a9 = 0x7f0801a9;

  public static final int resId7f080349 = 0x7f080349;

  public static final int resId7f08044d = 0x7f08044d;

  public static final int resId7f0802e1 = 0x7f0802e1;

  public static final int resId7f080585 = 0x7f080585;

  public static final int resId7f08037d = 0x7f08037d;

  public static final int resId7f0802ad = 0x7f0802ad;

  public static final int resId7f08010d = 0x7f08010d;

  public static final int resId7f080551 = 0x7f080551;

  public static final int resId7f0801dd = 0x7f0801dd;

  public static final int resId7f0800a5 = 0x7f0800a5;

  public static final int resId7f0803e5 = 0x7f0803e5;

  public static final int resId7f080245 = 0x7f080245;

  public static final int resId7f0800d9 = 0x7f0800d9;

  /**
   * Because the constructor is private and never called from inside the class, no ResourceIds
   * object can be created, even by code in the same package. All members are static, so an
   * instance would hold nothing anyway.
   */
  private ResourceIds() {}
}
