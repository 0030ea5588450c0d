/*
 * Holds 284 int constants and nothing else. Each one is named after its own hexadecimal value, and
 * every value lies between 0x7f010004 and 0x7f010336. All of them share the upper 16 bits 0x7f01
 * and differ only in the lower 16 bits. Because each field is static final with a constant
 * initializer, Java inlines the value into every class that reads it, and the constants can also
 * serve as case labels in a switch.
 */
package app.ui;

public final class AttrIds2 {
  /**
   * The private constructor and the final class keep this a pure holder of constants that is never
   * instantiated or subclassed.
   */
  private AttrIds2() {}

  /**
   * Each name is resId followed by the field's own value in lowercase hex, so resId7f010015 holds
   * 0x7f010015. If a value is edited, rename the field too, and recompile every class that uses
   * it, because the old number was copied into them at compile time.
   */
  public static final int resId7f010015 = 0x7f010015;

  public static final int resId7f01006c = 0x7f01006c;

  public static final int resId7f0100fa = 0x7f0100fa;

  public static final int resId7f010330 = 0x7f010330;

  public static final int resId7f0101ea = 0x7f0101ea;

  public static final int resId7f0102a4 = 0x7f0102a4;

  public static final int resId7f01000a = 0x7f01000a;

  public static final int resId7f010060 = 0x7f010060;

  public static final int resId7f0100e9 = 0x7f0100e9;

  public static final int resId7f010315 = 0x7f010315;

  public static final int resId7f0101db = 0x7f0101db;

  public static final int resId7f01028d = 0x7f01028d;

  public static final int resId7f010019 = 0x7f010019;

  public static final int resId7f01009d = 0x7f01009d;

  public static final int resId7f010127 = 0x7f010127;

  public static final int resId7f010334 = 0x7f010334;

  public static final int resId7f010209 = 0x7f010209;

  public static final int resId7f0102b2 = 0x7f0102b2;

  public static final int resId7f010017 = 0x7f010017;

  public static final int resId7f010088 = 0x7f010088;

  public static final int resId7f01010d = 0x7f01010d;

  public static final int resId7f010332 = 0x7f010332;

  public static final int resId7f0101f8 = 0x7f0101f8;

  public static final int resId7f0102b0 = 0x7f0102b0;

  public static final int resId7f01000f = 0x7f01000f;

  public static final int resId7f010065 = 0x7f010065;

  public static final int resId7f0100f2 = 0x7f0100f2;

  public static final int resId7f01031a = 0x7f01031a;

  public static final int resId7f0101e0 = 0x7f0101e0;

  public static final int resId7f010293 = 0x7f010293;

  public static final int resId7f01002c = 0x7f01002c;

  public static final int resId7f0100b6 = 0x7f0100b6;

  public static final int resId7f010153 = 0x7f010153;

  public static final int resId7f010256 = 0x7f010256;

  public static final int resId7f0102f1 = 0x7f0102f1;

  public static final int resId7f010009 = 0x7f010009;

  public static final int resId7f01005f = 0x7f01005f;

  public static final int resId7f0100e7 = 0x7f0100e7;

  public static final int resId7f010314 = 0x7f010314;

  public static final int resId7f0101da = 0x7f0101da;

  public static final int resId7f010286 = 0x7f010286;

  public static final int resId7f01001f = 0x7f01001f;

  public static final int resId7f0100ab = 0x7f0100ab;

  public static final int resId7f010131 = 0x7f010131;

  public static final int resId7f010217 = 0x7f010217;

  public static final int resId7f0102dd = 0x7f0102dd;

  public static final int resId7f01003c = 0x7f01003c;

  public static final int resId7f0100db = 0x7f0100db;

  public static final int resId7f01017f = 0x7f01017f;

  public static final int resId7f010273 = 0x7f010273;

  public static final int resId7f0102fe = 0x7f0102fe;

  public static final int resId7f01001b = 0x7f01001b;

  public static final int resId7f0100a5 = 0x7f0100a5;

  public static final int resId7f01012c = 0x7f01012c;

  public static final int resId7f010336 = 0x7f010336;

  public static final int resId7f01020b = 0x7f01020b;

  public static final int resId7f0102cf = 0x7f0102cf;

  public static final int resId7f010012 = 0x7f010012;

  public static final int resId7f010068 = 0x7f010068;

  public static final int resId7f0100f5 = 0x7f0100f5;

  public static final int resId7f01032d = 0x7f01032d;

  public static final int resId7f0101e3 = 0x7f0101e3;

  public static final int resId7f0102a1 = 0x7f0102a1;

  /**
   * This is the smallest value in the class: 0x7f010004 has low 16 bits 0x0004.
   */
  public static final int resId7f010004 = 0x7f010004;

  public static final int resId7f010040 = 0x7f010040;

  public static final int resId7f0100e1 = 0x7f0100e1;

  public static final int resId7f010305 = 0x7f010305;

  public static final int resId7f0101d3 = 0x7f0101d3;

  public static final int resId7f010277 = 0x7f010277;

  public static final int resId7f01002f = 0x7f01002f;

  public static final int resId7f0100bd = 0x7f0100bd;

  public static final int resId7f010164 = 0x7f010164;

  public static final int resId7f010262 = 0x7f010262;

  public static final int resId7f0102f4 = 0x7f0102f4;

  public static final int resId7f010020 = 0x7f010020;

  public static final int resId7f0100ac = 0x7f0100ac;

  public static final int resId7f010132 = 0x7f010132;

  public static final int resId7f010218 = 0x7f010218;

  public static final int resId7f0102df = 0x7f0102df;

  public static final int resId7f010022 = 0x7f010022;

  public static final int resId7f0100ae = 0x7f0100ae;

  public static final int resId7f010134 = 0x7f010134;

  public static final int resId7f01021a = 0x7f01021a;

  public static final int resId7f0102e1 = 0x7f0102e1;

  public static final int resId7f01000d = 0x7f01000d;

  public static final int resId7f010063 = 0x7f010063;

  public static final int resId7f0100f0 = 0x7f0100f0;

  public static final int resId7f010318 = 0x7f010318;

  public static final int resId7f0101de = 0x7f0101de;

  public static final int resId7f010290 = 0x7f010290;

  public static final int resId7f010005 = 0x7f010005;

  public static final int resId7f010043 = 0x7f010043;

  public static final int resId7f0100e3 = 0x7f0100e3;

  public static final int resId7f010306 = 0x7f010306;

  public static final int resId7f0101d6 = 0x7f0101d6;

  public static final int resId7f01027d = 0x7f01027d;

  public static final int resId7f010031 = 0x7f010031;

  public static final int resId7f0100be = 0x7f0100be;

  public static final int resId7f010165 = 0x7f010165;

  public static final int resId7f010263 = 0x7f010263;

  public static final int resId7f0102f5 = 0x7f0102f5;

  public static final int resId7f01001a = 0x7f01001a;

  public static final int resId7f0100a4 = 0x7f0100a4;

  public static final int resId7f01012b = 0x7f01012b;

  public static final int resId7f010335 = 0x7f010335;

  public static final int resId7f01020a = 0x7f01020a;

  public static final int resId7f0102b3 = 0x7f0102b3;

  public static final int resId7f01002d = 0x7f01002d;

  public static final int resId7f0100ba = 0x7f0100ba;

  public static final int resId7f010154 = 0x7f010154;

  public static final int resId7f010258 = 0x7f010258;

  public static final int resId7f0102f2 = 0x7f0102f2;

  public static final int resId7f01001c = 0x7f01001c;

  public static final int resId7f0100a6 = 0x7f0100a6;

  public static final int resId7f01012e = 0x7f01012e;

  public static final int resId7f01020c = 0x7f01020c;

  public static final int resId7f0102da = 0x7f0102da;

  public static final int resId7f010029 = 0x7f010029;

  public static final int resId7f0100b2 = 0x7f0100b2;

  public static final int resId7f01013f = 0x7f01013f;

  public static final int resId7f010253 = 0x7f010253;

  public static final int resId7f0102eb = 0x7f0102eb;

  public static final int resId7f01000b = 0x7f01000b;

  public static final int resId7f010061 = 0x7f010061;

  public static final int resId7f0100ec = 0x7f0100ec;

  public static final int resId7f010316 = 0x7f010316;

  public static final int resId7f0101dc = 0x7f0101dc;

  public static final int resId7f01028e = 0x7f01028e;

  public static final int resId7f010013 = 0x7f010013;

  public static final int resId7f010069 = 0x7f010069;

  public static final int resId7f0100f6 = 0x7f0100f6;

  public static final int resId7f01032e = 0x7f01032e;

  public static final int resId7f0101e4 = 0x7f0101e4;

  public static final int resId7f0102a2 = 0x7f0102a2;

  public static final int resId7f01003e = 0x7f01003e;

  public static final int resId7f0100dc = 0x7f0100dc;

  public static final int resId7f01018d = 0x7f01018d;

  public static final int resId7f010274 = 0x7f010274;

  public static final int resId7f0102ff = 0x7f0102ff;

  public static final int resId7f010032 = 0x7f010032;

  public static final int resId7f0100bf = 0x7f0100bf;

  public static final int resId7f010168 = 0x7f010168;

  public static final int resId7f010264 = 0x7f010264;

  public static final int resId7f0102f6 = 0x7f0102f6;

  public static final int resId7f010036 = 0x7f010036;

  public static final int resId7f0100ca = 0x7f0100ca;

  public static final int resId7f01016d = 0x7f01016d;

  public static final int resId7f010267 = 0x7f010267;

  public static final int resId7f0102f9 = 0x7f0102f9;

  public static final int resId7f01003f = 0x7f01003f;

  public static final int resId7f0100e0 = 0x7f0100e0;

  /**
   * Values are not declared in numeric order: 0x7f010300 sits between 0x7f0100e0 and 0x7f010192.
   * Look constants up by name, not by position.
   */
  public static final int resId7f010300 = 0x7f010300;

  public static final int resId7f010192 = 0x7f010192;

  public static final int resId7f010276 = 0x7f010276;

  public static final int resId7f010018 = 0x7f010018;

  public static final int resId7f01009b = 0x7f01009b;

  public static final int resId7f010113 = 0x7f010113;

  public static final int resId7f010333 = 0x7f010333;

  public static final int resId7f0101f9 = 0x7f0101f9;

  public static final int resId7f0102b1 = 0x7f0102b1;

  public static final int resId7f010025 = 0x7f010025;

  public static final int resId7f0100b1 = 0x7f0100b1;

  public static final int resId7f01013e = 0x7f01013e;

  public static final int resId7f01021d = 0x7f01021d;

  public static final int resId7f0102e8 = 0x7f0102e8;

  public static final int resId7f010037 = 0x7f010037;

  public static final int resId7f0100d2 = 0x7f0100d2;

  public static final int resId7f01016e = 0x7f01016e;

  public static final int resId7f01026d = 0x7f01026d;

  public static final int resId7f0102fb = 0x7f0102fb;

  public static final int resId7f010021 = 0x7f010021;

  public static final int resId7f0100ad = 0x7f0100ad;

  public static final int resId7f010133 = 0x7f010133;

  public static final int resId7f010219 = 0x7f010219;

  public static final int resId7f0102e0 = 0x7f0102e0;

  public static final int resId7f010035 = 0x7f010035;

  public static final int resId7f0100c1 = 0x7f0100c1;

  public static final int resId7f01016c = 0x7f01016c;

  public static final int resId7f010266 = 0x7f010266;

  public static final int resId7f0102f8 = 0x7f0102f8;

  public static final int resId7f010024 = 0x7f010024;

  public static final int resId7f0100b0 = 0x7f0100b0;

  public static final int resId7f010136 = 0x7f010136;

  public static final int resId7f01021c = 0x7f01021c;

  public static final int resId7f0102e6 = 0x7f0102e6;

  public static final int resId7f010011 = 0x7f010011;

  public static final int resId7f010067 = 0x7f010067;

  public static final int resId7f0100f4 = 0x7f0100f4;

  public static final int resId7f01032c = 0x7f01032c;

  public static final int resId7f0101e2 = 0x7f0101e2;

  public static final int resId7f0102a0 = 0x7f0102a0;

  public static final int resId7f01001e = 0x7f01001e;

  public static final int resId7f0100aa = 0x7f0100aa;

  public static final int resId7f010130 = 0x7f010130;

  public static final int resId7f010216 = 0x7f010216;

  public static final int resId7f0102dc = 0x7f0102dc;

  public static final int resId7f01002a = 0x7f01002a;

  public static final int resId7f0100b3 = 0x7f0100b3;

  public static final int resId7f010146 = 0x7f010146;

  public static final int resId7f010254 = 0x7f010254;

  public static final int resId7f0102ef = 0x7f0102ef;

  public static final int resId7f010038 = 0x7f010038;

  public static final int resId7f0100d5 = 0x7f0100d5;

  public static final int resId7f01016f = 0x7f01016f;

  public static final int resId7f010271 = 0x7f010271;

  public static final int resId7f0102fc = 0x7f0102fc;

  public static final int resId7f010014 = 0x7f010014;

  public static final int resId7f01006b = 0x7f01006b;

  public static final int resId7f0100f8 = 0x7f0100f8;

  public static final int resId7f01032f = 0x7f01032f;

  public static final int resId7f0101e9 = 0x7f0101e9;

  public static final int resId7f0102a3 = 0x7f0102a3;

  public static final int resId7f01002e = 0x7f01002e;

  public static final int resId7f0100bc = 0x7f0100bc;

  public static final int resId7f01015e = 0x7f01015e;

  public static final int resId7f010259 = 0x7f010259;

  public static final int resId7f0102f3 = 0x7f0102f3;

  public static final int resId7f010010 = 0x7f010010;

  public static final int resId7f010066 = 0x7f010066;

  public static final int resId7f0100f3 = 0x7f0100f3;

  public static final int resId7f01032b = 0x7f01032b;

  public static final int resId7f0101e1 = 0x7f0101e1;

  public static final int resId7f01029f = 0x7f01029f;

  public static final int resId7f010039 = 0x7f010039;

  public static final int resId7f0100da = 0x7f0100da;

  public static final int resId7f010177 = 0x7f010177;

  public static final int resId7f010272 = 0x7f010272;

  public static final int resId7f0102fd = 0x7f0102fd;

  public static final int resId7f01002b = 0x7f01002b;

  public static final int resId7f0100b5 = 0x7f0100b5;

  public static final int resId7f01014c = 0x7f01014c;

  public static final int resId7f010255 = 0x7f010255;

  public static final int resId7f0102f0 = 0x7f0102f0;

  public static final int resId7f010008 = 0x7f010008;

  public static final int resId7f01005e = 0x7f01005e;

  public static final int resId7f0100e6 = 0x7f0100e6;

  public static final int resId7f010313 = 0x7f010313;

  public static final int resId7f0101d9 = 0x7f0101d9;

  public static final int resId7f010284 = 0x7f010284;

  public static final int resId7f010023 = 0x7f010023;

  public static final int resId7f0100af = 0x7f0100af;

  public static final int resId7f010135 = 0x7f010135;

  public static final int resId7f01021b = 0x7f01021b;

  public static final int resId7f0102e2 = 0x7f0102e2;

  public static final int resId7f01001d = 0x7f01001d;

  public static final int resId7f0100a9 = 0x7f0100a9;

  public static final int resId7f01012f = 0x7f01012f;

  public static final int resId7f01020f = 0x7f01020f;

  public static final int resId7f0102db = 0x7f0102db;

  public static final int resId7f01000c = 0x7f01000c;

  public static final int resId7f010062 = 0x7f010062;

  public static final int resId7f0100ef = 0x7f0100ef;

  public static final int resId7f010317 = 0x7f010317;

  public static final int resId7f0101dd = 0x7f0101dd;

  public static final int resId7f01028f = 0x7f01028f;

  public static final int resId7f010006 = 0x7f010006;

  public static final int resId7f010044 = 0x7f010044;

  public static final int resId7f0100e4 = 0x7f0100e4;

  public static final int resId7f010307 = 0x7f010307;

  public static final int resId7f0101d7 = 0x7f0101d7;

  public static final int resId7f01027e = 0x7f01027e;

  public static final int resId7f010016 = 0x7f010016;

  public static final int resId7f010083 = 0x7f010083;

  public static final int resId7f010106 = 0x7f010106;

  public static final int resId7f010331 = 0x7f010331;

  public static final int resId7f0101f2 = 0x7f0101f2;

  public static final int resId7f0102a5 = 0x7f0102a5;

  public static final int resId7f01000e = 0x7f01000e;

  public static final int resId7f010064 = 0x7f010064;

  public static final int resId7f0100f1 = 0x7f0100f1;

  public static final int resId7f010319 = 0x7f010319;

  public static final int resId7f0101df = 0x7f0101df;

  public static final int resId7f010291 = 0x7f010291;

  public static final int resId7f010033 = 0x7f010033;

  public static final int resId7f0100c0 = 0x7f0100c0;

  public static final int resId7f01016b = 0x7f01016b;

  public static final int resId7f010265 = 0x7f010265;

  public static final int resId7f0102f7 = 0x7f0102f7;

  public static final int resId7f010007 = 0x7f010007;

  public static final int resId7f010050 = 0x7f010050;

  public static final int resId7f0100e5 = 0x7f0100e5;

  public static final int resId7f010312 = 0x7f010312;

  public static final int resId7f0101d8 = 0x7f0101d8;

  /**
   * The last declaration, 0x7f010283, is not the largest value; 0x7f010336 is. The order of
   * declarations carries no meaning.
   */
  public static final int resId7f010283 = 0x7f010283;
}
