/*
 * Supplies fixed numbers to the UI code. There are several hundred int constants named resourceId
 * plus one or two letters. There is a long run of int arrays whose entries are Android-style
 * resource ids. Three more arrays alias arrays of the app's generated R.styleable class. No method
 * computes anything and no field is reassigned after class initialization, so callers simply read
 * members statically. The int constants are compile-time constants that javac copies into each
 * caller, while reading any array field initializes this class, and that in turn reads R.styleable
 * for the last three fields.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a namespace, as in ResourceIds12.resourceIdAA. Because each int member is a
 * constant expression, a caller compiled against one value keeps that value in its own bytecode
 * until it is recompiled. Editing a number here without rebuilding every class that reads it
 * therefore leaves those classes using the old number.
 */
public final class ResourceIds12 {

    /**
     * The 51 single-letter constants, resourceIdA through resourceIdz, are each 1, and every
     * constant in this block lies between 0 and 0x7c (124). Values repeat freely, both inside a
     * letter group and across groups, so a name maps to one number but a number cannot be mapped
     * back to one name. A switch that uses two of these with the same value as case labels does
     * not compile.
     */
    public static final int resourceIdA = 0x00000001;
    /**
     * Across the 52 letter groups the ...A constants run from 0x3d (resourceIdbA) to 0x5e
     * (resourceIdYA); 0x46 here is 70.
     */
    public static final int resourceIdAA = 0x00000046;
    /**
     * Smaller suffixes stay in narrow bands in every group: ...B is 5 or 6, ...G is 4 or 5, ...W
     * is 6 to 8, ...P is 9 to 0xb, ...x is 0xb to 0xd, ...E is 0xd to 0x10, ...o is 0x10 to 0x13,
     * ...i is 0x14 to 0x17 and ...K is 0x17 to 0x1d.
     */
    public static final int resourceIdAB = 0x00000006;
    /**
     * Every ...D constant is 0, and so is every ...c constant, so resourceIdAD and resourceIdAc
     * hold the same value and code branching on one cannot tell it from the other.
     */
    public static final int resourceIdAD = 0x00000000;
    public static final int resourceIdAE = 0x0000000e;
    public static final int resourceIdAG = 0x00000005;
    public static final int resourceIdAK = 0x00000019;
    /**
     * Every ...L constant is 1 except resourceIdYL, which is 2; in this group resourceIdAL
     * therefore equals the single-letter resourceIdA.
     */
    public static final int resourceIdAL = 0x00000001;
    public static final int resourceIdAP = 0x0000000a;
    /**
     * Every ...Q constant is 2 and every ...r constant is 4. ...v is 2 or 3, and ...u is 8 or 9.
     * ...z is 3 except resourceIdIz, resourceIdYz and resourceIdpz, which are 4.
     */
    public static final int resourceIdAQ = 0x00000002;
    public static final int resourceIdAW = 0x00000007;
    public static final int resourceIdAX = 0x00000020;
    public static final int resourceIdAc = 0x00000000;
    public static final int resourceIdAi = 0x00000015;
    /**
     * The ...m constants run from 0x2b (resourceIdbm) to 0x3d (resourceIdYm); 0x31 is 49.
     */
    public static final int resourceIdAm = 0x00000031;
    /**
     * Sorted by value, group A reads 0 (AD, Ac), 1 (A, AL), 2 (AQ, Av), then 3, 4, 5, 6, 7, 8,
     * 0xa, 0xc, 0xe, 0x11, 0x15, 0x19, 0x20, 0x31, 0x46 and 0x71. So 0x11 (17) puts ...o in the
     * middle of its group.
     */
    public static final int resourceIdAo = 0x00000011;
    public static final int resourceIdAr = 0x00000004;
    public static final int resourceIdAu = 0x00000008;
    public static final int resourceIdAv = 0x00000002;
    /**
     * Each ...w constant is either 0 or one of the 30 consecutive values 0x5f through 0x7c. Each
     * of those 30 values belongs to exactly one group, so a nonzero ...w is the one constant here
     * that singles out its group; 0x71 is 113.
     */
    public static final int resourceIdAw = 0x00000071;
    public static final int resourceIdAx = 0x0000000c;
    public static final int resourceIdAz = 0x00000003;
    public static final int resourceIdB = 0x00000001;
    /**
     * 0x41 is shared with resourceIdWA, one of several cross-group ties among the ...A constants;
     * resourceIdLA and resourceIdQA tie at 0x3e, and resourceIdvA and resourceIdzA tie at 0x3f.
     */
    public static final int resourceIdBA = 0x00000041;
    public static final int resourceIdBB = 0x00000005;
    public static final int resourceIdBD = 0x00000000;
    public static final int resourceIdBE = 0x0000000e;
    public static final int resourceIdBG = 0x00000004;
    public static final int resourceIdBK = 0x00000018;
    public static final int resourceIdBL = 0x00000001;
    public static final int resourceIdBP = 0x00000009;
    public static final int resourceIdBQ = 0x00000002;
    public static final int resourceIdBW = 0x00000007;
    public static final int resourceIdBX = 0x0000001e;
    public static final int resourceIdBc = 0x00000000;
    public static final int resourceIdBi = 0x00000014;
    public static final int resourceIdBm = 0x0000002e;
    public static final int resourceIdBo = 0x00000011;
    public static final int resourceIdBr = 0x00000004;
    public static final int resourceIdBu = 0x00000008;
    public static final int resourceIdBv = 0x00000002;
    public static final int resourceIdBw = 0x00000066;
    public static final int resourceIdBx = 0x0000000b;
    public static final int resourceIdBz = 0x00000003;
    public static final int resourceIdC = 0x00000001;
    /**
     * Groups C and c both hold 0x48 here and agree on B, E, G, K, P, W, X, i, u, v, x and z. They
     * part on m (0x33 against 0x32), o (0x12 against 0x11) and w (0x75 against 0x74).
     */
    public static final int resourceIdCA = 0x00000048;
    public static final int resourceIdCB = 0x00000006;
    public static final int resourceIdCD = 0x00000000;
    public static final int resourceIdCE = 0x0000000e;
    public static final int resourceIdCG = 0x00000005;
    public static final int resourceIdCK = 0x00000019;
    public static final int resourceIdCL = 0x00000001;
    public static final int resourceIdCP = 0x0000000a;
    public static final int resourceIdCQ = 0x00000002;
    public static final int resourceIdCW = 0x00000007;
    public static final int resourceIdCX = 0x00000021;
    public static final int resourceIdCc = 0x00000000;
    public static final int resourceIdCi = 0x00000015;
    public static final int resourceIdCm = 0x00000033;
    public static final int resourceIdCo = 0x00000012;
    public static final int resourceIdCr = 0x00000004;
    public static final int resourceIdCu = 0x00000008;
    public static final int resourceIdCv = 0x00000002;
    public static final int resourceIdCw = 0x00000075;
    public static final int resourceIdCx = 0x0000000c;
    public static final int resourceIdCz = 0x00000003;
    public static final int resourceIdD = 0x00000001;
    /**
     * Group D matches group w constant for constant except the ...w pair. resourceIdDw is 0x73 and
     * resourceIdww is 0x72, while resourceIdDA and resourceIdwA are both 0x47.
     */
    public static final int resourceIdDA = 0x00000047;
    public static final int resourceIdDB = 0x00000006;
    public static final int resourceIdDD = 0x00000000;
    public static final int resourceIdDE = 0x0000000e;
    public static final int resourceIdDG = 0x00000005;
    public static final int resourceIdDK = 0x00000019;
    public static final int resourceIdDL = 0x00000001;
    public static final int resourceIdDP = 0x0000000a;
    public static final int resourceIdDQ = 0x00000002;
    public static final int resourceIdDW = 0x00000007;
    public static final int resourceIdDX = 0x00000021;
    public static final int resourceIdDc = 0x00000000;
    public static final int resourceIdDi = 0x00000015;
    public static final int resourceIdDm = 0x00000032;
    public static final int resourceIdDo = 0x00000011;
    public static final int resourceIdDr = 0x00000004;
    public static final int resourceIdDu = 0x00000008;
    public static final int resourceIdDv = 0x00000002;
    public static final int resourceIdDw = 0x00000073;
    public static final int resourceIdDx = 0x0000000c;
    public static final int resourceIdDz = 0x00000003;
    public static final int resourceIdE = 0x00000001;
    /**
     * Group E matches group x everywhere except ...w, where resourceIdEw is 0x6b and resourceIdxw
     * is 0x6a; both ...A constants are 0x43 (67).
     */
    public static final int resourceIdEA = 0x00000043;
    public static final int resourceIdEB = 0x00000005;
    public static final int resourceIdED = 0x00000000;
    public static final int resourceIdEE = 0x0000000e;
    public static final int resourceIdEG = 0x00000005;
    public static final int resourceIdEK = 0x00000018;
    public static final int resourceIdEL = 0x00000001;
    public static final int resourceIdEP = 0x0000000a;
    public static final int resourceIdEQ = 0x00000002;
    public static final int resourceIdEW = 0x00000007;
    public static final int resourceIdEX = 0x0000001f;
    public static final int resourceIdEc = 0x00000000;
    public static final int resourceIdEi = 0x00000014;
    public static final int resourceIdEm = 0x0000002f;
    public static final int resourceIdEo = 0x00000011;
    public static final int resourceIdEr = 0x00000004;
    public static final int resourceIdEu = 0x00000008;
    public static final int resourceIdEv = 0x00000002;
    public static final int resourceIdEw = 0x0000006b;
    public static final int resourceIdEx = 0x0000000c;
    public static final int resourceIdEz = 0x00000003;
    public static final int resourceIdF = 0x00000001;
    /**
     * The 22 groups whose ...w is 0 all have an ...A of at least 0x4c, and the 30 groups with a
     * nonzero ...w all have an ...A of at most 0x4c. Group F, at 0x51 (81), is in the first set;
     * groups N and f both sit on the 0x4c boundary, one on each side.
     */
    public static final int resourceIdFA = 0x00000051;
    public static final int resourceIdFB = 0x00000006;
    public static final int resourceIdFD = 0x00000000;
    public static final int resourceIdFE = 0x0000000f;
    public static final int resourceIdFG = 0x00000005;
    public static final int resourceIdFK = 0x0000001b;
    public static final int resourceIdFL = 0x00000001;
    public static final int resourceIdFP = 0x0000000b;
    public static final int resourceIdFQ = 0x00000002;
    public static final int resourceIdFW = 0x00000007;
    public static final int resourceIdFX = 0x00000027;
    public static final int resourceIdFc = 0x00000000;
    public static final int resourceIdFi = 0x00000016;
    public static final int resourceIdFm = 0x00000038;
    public static final int resourceIdFo = 0x00000013;
    public static final int resourceIdFr = 0x00000004;
    public static final int resourceIdFu = 0x00000009;
    public static final int resourceIdFv = 0x00000003;
    /**
     * Zero, as in 21 other groups, so resourceIdFw equals resourceIdFD and resourceIdFc and does
     * not single out group F the way a nonzero ...w would.
     */
    public static final int resourceIdFw = 0x00000000;
    public static final int resourceIdFx = 0x0000000d;
    public static final int resourceIdFz = 0x00000003;
    public static final int resourceIdG = 0x00000001;
    /**
     * Group G matches group r except for ...w, where resourceIdGw is 0x65 and resourceIdrw is
     * 0x64; both ...A constants are 0x40 (64).
     */
    public static final int resourceIdGA = 0x00000040;
    public static final int resourceIdGB = 0x00000005;
    public static final int resourceIdGD = 0x00000000;
    public static final int resourceIdGE = 0x0000000e;
    public static final int resourceIdGG = 0x00000004;
    public static final int resourceIdGK = 0x00000018;
    public static final int resourceIdGL = 0x00000001;
    public static final int resourceIdGP = 0x00000009;
    public static final int resourceIdGQ = 0x00000002;
    public static final int resourceIdGW = 0x00000007;
    public static final int resourceIdGX = 0x0000001e;
    public static final int resourceIdGc = 0x00000000;
    public static final int resourceIdGi = 0x00000014;
    public static final int resourceIdGm = 0x0000002d;
    public static final int resourceIdGo = 0x00000010;
    public static final int resourceIdGr = 0x00000004;
    public static final int resourceIdGu = 0x00000008;
    public static final int resourceIdGv = 0x00000002;
    public static final int resourceIdGw = 0x00000065;
    public static final int resourceIdGx = 0x0000000b;
    public static final int resourceIdGz = 0x00000003;
    public static final int resourceIdH = 0x00000001;
    public static final int resourceIdHA = 0x0000004b;
    public static final int resourceIdHB = 0x00000006;
    public static final int resourceIdHD = 0x00000000;
    public static final int resourceIdHE = 0x0000000f;
    public static final int resourceIdHG = 0x00000005;
    public static final int resourceIdHK = 0x0000001a;
    public static final int resourceIdHL = 0x00000001;
    public static final int resourceIdHP = 0x0000000a;
    public static final int resourceIdHQ = 0x00000002;
    public static final int resourceIdHW = 0x00000007;
    public static final int resourceIdHX = 0x00000023;
    public static final int resourceIdHc = 0x00000000;
    public static final int resourceIdHi = 0x00000015;
    public static final int resourceIdHm = 0x00000035;
    public static final int resourceIdHo = 0x00000012;
    public static final int resourceIdHr = 0x00000004;
    public static final int resourceIdHu = 0x00000009;
    public static final int resourceIdHv = 0x00000002;
    /**
     * 0x7b (123) is the second-highest ...w; only resourceIdNw, at 0x7c, is higher.
     */
    public static final int resourceIdHw = 0x0000007b;
    public static final int resourceIdHx = 0x0000000c;
    public static final int resourceIdHz = 0x00000003;
    public static final int resourceIdI = 0x00000001;
    public static final int resourceIdIA = 0x0000005d;
    public static final int resourceIdIB = 0x00000006;
    public static final int resourceIdID = 0x00000000;
    public static final int resourceIdIE = 0x00000010;
    public static final int resourceIdIG = 0x00000005;
    public static final int resourceIdIK = 0x0000001c;
    public static final int resourceIdIL = 0x00000001;
    public static final int resourceIdIP = 0x0000000b;
    public static final int resourceIdIQ = 0x00000002;
    public static final int resourceIdIW = 0x00000008;
    public static final int resourceIdIX = 0x0000002b;
    public static final int resourceIdIi = 0x00000017;
    public static final int resourceIdIm = 0x0000003c;
    public static final int resourceIdIo = 0x00000013;
    public static final int resourceIdIr = 0x00000004;
    public static final int resourceIdIu = 0x00000009;
    public static final int resourceIdIv = 0x00000003;
    public static final int resourceIdIw = 0x00000000;
    public static final int resourceIdIx = 0x0000000d;
    public static final int resourceIdIz = 0x00000004;
    public static final int resourceIdJ = 0x00000001;
    public static final int resourceIdJA = 0x00000049;
    public static final int resourceIdJB = 0x00000006;
    public static final int resourceIdJD = 0x00000000;
    public static final int resourceIdJE = 0x0000000f;
    public static final int resourceIdJG = 0x00000005;
    public static final int resourceIdJK = 0x00000019;
    public static final int resourceIdJL = 0x00000001;
    public static final int resourceIdJP = 0x0000000a;
    public static final int resourceIdJQ = 0x00000002;
    public static final int resourceIdJW = 0x00000007;
    public static final int resourceIdJX = 0x00000022;
    public static final int resourceIdJc = 0x00000000;
    public static final int resourceIdJi = 0x00000015;
    public static final int resourceIdJm = 0x00000033;
    public static final int resourceIdJo = 0x00000012;
    public static final int resourceIdJr = 0x00000004;
    public static final int resourceIdJu = 0x00000008;
    public static final int resourceIdJv = 0x00000002;
    public static final int resourceIdJw = 0x00000077;
    public static final int resourceIdJx = 0x0000000c;
    public static final int resourceIdJz = 0x00000003;
    public static final int resourceIdK = 0x00000001;
    public static final int resourceIdKA = 0x00000045;
    public static final int resourceIdKB = 0x00000006;
    public static final int resourceIdKD = 0x00000000;
    public static final int resourceIdKE = 0x0000000e;
    public static final int resourceIdKG = 0x00000005;
    public static final int resourceIdKK = 0x00000018;
    public static final int resourceIdKL = 0x00000001;
    public static final int resourceIdKP = 0x0000000a;
    public static final int resourceIdKQ = 0x00000002;
    public static final int resourceIdKW = 0x00000007;
    public static final int resourceIdKX = 0x00000020;
    public static final int resourceIdKc = 0x00000000;
    public static final int resourceIdKi = 0x00000015;
    public static final int resourceIdKm = 0x00000030;
    public static final int resourceIdKo = 0x00000011;
    public static final int resourceIdKr = 0x00000004;
    public static final int resourceIdKu = 0x00000008;
    public static final int resourceIdKv = 0x00000002;
    public static final int resourceIdKw = 0x0000006e;
    public static final int resourceIdKx = 0x0000000c;
    public static final int resourceIdKz = 0x00000003;
    public static final int resourceIdL = 0x00000001;
    /**
     * Group L matches group Q everywhere except ...w: resourceIdLw is 0x60 and resourceIdQw is
     * 0x61. Both ...A constants are 0x3e (62), and both ...X constants are 0x1d, the lowest ...X
     * value.
     */
    public static final int resourceIdLA = 0x0000003e;
    public static final int resourceIdLB = 0x00000005;
    public static final int resourceIdLD = 0x00000000;
    public static final int resourceIdLE = 0x0000000d;
    public static final int resourceIdLG = 0x00000004;
    public static final int resourceIdLK = 0x00000017;
    public static final int resourceIdLL = 0x00000001;
    public static final int resourceIdLP = 0x00000009;
    public static final int resourceIdLQ = 0x00000002;
    public static final int resourceIdLW = 0x00000006;
    public static final int resourceIdLX = 0x0000001d;
    public static final int resourceIdLc = 0x00000000;
    public static final int resourceIdLi = 0x00000014;
    public static final int resourceIdLm = 0x0000002c;
    public static final int resourceIdLo = 0x00000010;
    public static final int resourceIdLr = 0x00000004;
    public static final int resourceIdLu = 0x00000008;
    public static final int resourceIdLv = 0x00000002;
    /**
     * 0x60 (96) is the second-lowest nonzero ...w, one above resourceIdbw.
     */
    public static final int resourceIdLw = 0x00000060;
    public static final int resourceIdLx = 0x0000000b;
    public static final int resourceIdLz = 0x00000003;
    public static final int resourceIdM = 0x00000001;
    public static final int resourceIdMA = 0x00000054;
    public static final int resourceIdMB = 0x00000006;
    public static final int resourceIdMD = 0x00000000;
    public static final int resourceIdME = 0x0000000f;
    public static final int resourceIdMG = 0x00000005;
    public static final int resourceIdMK = 0x0000001b;
    public static final int resourceIdML = 0x00000001;
    public static final int resourceIdMP = 0x0000000b;
    public static final int resourceIdMQ = 0x00000002;
    public static final int resourceIdMW = 0x00000007;
    public static final int resourceIdMX = 0x00000028;
    public static final int resourceIdMc = 0x00000000;
    public static final int resourceIdMi = 0x00000016;
    public static final int resourceIdMm = 0x00000039;
    public static final int resourceIdMo = 0x00000013;
    public static final int resourceIdMr = 0x00000004;
    public static final int resourceIdMu = 0x00000009;
    public static final int resourceIdMv = 0x00000003;
    public static final int resourceIdMw = 0x00000000;
    public static final int resourceIdMx = 0x0000000d;
    public static final int resourceIdMz = 0x00000003;
    public static final int resourceIdN = 0x00000001;
    public static final int resourceIdNA = 0x0000004c;
    public static final int resourceIdNB = 0x00000006;
    public static final int resourceIdND = 0x00000000;
    public static final int resourceIdNE = 0x0000000f;
    public static final int resourceIdNG = 0x00000005;
    public static final int resourceIdNK = 0x0000001a;
    public static final int resourceIdNL = 0x00000001;
    public static final int resourceIdNP = 0x0000000a;
    public static final int resourceIdNQ = 0x00000002;
    public static final int resourceIdNW = 0x00000007;
    public static final int resourceIdNX = 0x00000024;
    public static final int resourceIdNc = 0x00000000;
    public static final int resourceIdNi = 0x00000016;
    public static final int resourceIdNm = 0x00000035;
    public static final int resourceIdNo = 0x00000012;
    public static final int resourceIdNr = 0x00000004;
    public static final int resourceIdNu = 0x00000009;
    public static final int resourceIdNv = 0x00000002;
    /**
     * 0x7c (124) is the largest constant in the block; group N's ...A of 0x4c is also the highest
     * ...A among groups with a nonzero ...w.
     */
    public static final int resourceIdNw = 0x0000007c;
    public static final int resourceIdNx = 0x0000000c;
    public static final int resourceIdNz = 0x00000003;
    public static final int resourceIdO = 0x00000001;
    public static final int resourceIdOA = 0x0000004d;
    public static final int resourceIdOB = 0x00000006;
    public static final int resourceIdOD = 0x00000000;
    public static final int resourceIdOE = 0x0000000f;
    public static final int resourceIdOG = 0x00000005;
    public static final int resourceIdOK = 0x0000001a;
    public static final int resourceIdOL = 0x00000001;
    public static final int resourceIdOP = 0x0000000a;
    public static final int resourceIdOQ = 0x00000002;
    public static final int resourceIdOW = 0x00000007;
    public static final int resourceIdOX = 0x00000024;
    public static final int resourceIdOc = 0x00000000;
    public static final int resourceIdOi = 0x00000016;
    public static final int resourceIdOm = 0x00000036;
    public static final int resourceIdOo = 0x00000012;
    public static final int resourceIdOr = 0x00000004;
    public static final int resourceIdOu = 0x00000009;
    public static final int resourceIdOv = 0x00000003;
    public static final int resourceIdOw = 0x00000000;
    public static final int resourceIdOx = 0x0000000c;
    public static final int resourceIdOz = 0x00000003;
    public static final int resourceIdP = 0x00000001;
    public static final int resourceIdPA = 0x00000042;
    public static final int resourceIdPB = 0x00000005;
    public static final int resourceIdPD = 0x00000000;
    public static final int resourceIdPE = 0x0000000e;
    public static final int resourceIdPG = 0x00000005;
    public static final int resourceIdPK = 0x00000018;
    public static final int resourceIdPL = 0x00000001;
    public static final int resourceIdPP = 0x0000000a;
    public static final int resourceIdPQ = 0x00000002;
    public static final int resourceIdPW = 0x00000007;
    public static final int resourceIdPX = 0x0000001f;
    public static final int resourceIdPc = 0x00000000;
    public static final int resourceIdPi = 0x00000014;
    public static final int resourceIdPm = 0x0000002f;
    public static final int resourceIdPo = 0x00000011;
    public static final int resourceIdPr = 0x00000004;
    public static final int resourceIdPu = 0x00000008;
    public static final int resourceIdPv = 0x00000002;
    public static final int resourceIdPw = 0x00000069;
    public static final int resourceIdPx = 0x0000000b;
    public static final int resourceIdPz = 0x00000003;
    public static final int resourceIdQ = 0x00000001;
    /**
     * Same as resourceIdLA; the rest of group Q repeats group L apart from resourceIdQw.
     */
    public static final int resourceIdQA = 0x0000003e;
    public static final int resourceIdQB = 0x00000005;
    public static final int resourceIdQD = 0x00000000;
    public static final int resourceIdQE = 0x0000000d;
    public static final int resourceIdQG = 0x00000004;
    public static final int resourceIdQK = 0x00000017;
    public static final int resourceIdQL = 0x00000001;
    public static final int resourceIdQP = 0x00000009;
    public static final int resourceIdQQ = 0x00000002;
    public static final int resourceIdQW = 0x00000006;
    public static final int resourceIdQX = 0x0000001d;
    public static final int resourceIdQc = 0x00000000;
    public static final int resourceIdQi = 0x00000014;
    public static final int resourceIdQm = 0x0000002c;
    public static final int resourceIdQo = 0x00000010;
    public static final int resourceIdQr = 0x00000004;
    public static final int resourceIdQu = 0x00000008;
    public static final int resourceIdQv = 0x00000002;
    public static final int resourceIdQw = 0x00000061;
    public static final int resourceIdQx = 0x0000000b;
    public static final int resourceIdQz = 0x00000003;
    public static final int resourceIdR = 0x00000001;
    public static final int resourceIdRA = 0x00000055;
    public static final int resourceIdRB = 0x00000006;
    public static final int resourceIdRD = 0x00000000;
    public static final int resourceIdRE = 0x0000000f;
    public static final int resourceIdRG = 0x00000005;
    public static final int resourceIdRK = 0x0000001b;
    public static final int resourceIdRL = 0x00000001;
    public static final int resourceIdRP = 0x0000000b;
    public static final int resourceIdRQ = 0x00000002;
    public static final int resourceIdRW = 0x00000007;
    public static final int resourceIdRX = 0x00000028;
    public static final int resourceIdRc = 0x00000000;
    public static final int resourceIdRi = 0x00000016;
    public static final int resourceIdRm = 0x00000039;
    public static final int resourceIdRo = 0x00000013;
    public static final int resourceIdRr = 0x00000004;
    public static final int resourceIdRu = 0x00000009;
    public static final int resourceIdRv = 0x00000003;
    public static final int resourceIdRw = 0x00000000;
    public static final int resourceIdRx = 0x0000000d;
    public static final int resourceIdRz = 0x00000003;
    public static final int resourceIdS = 0x00000001;
    /**
     * Groups J and S agree on A (0x49), X (0x22), m (0x33) and several smaller suffixes, but
     * differ on E (0xf against 0xe) and on w (0x77 against 0x76).
     */
    public static final int resourceIdSA = 0x00000049;
    public static final int resourceIdSB = 0x00000006;
    public static final int resourceIdSD = 0x00000000;
    public static final int resourceIdSE = 0x0000000e;
    public static final int resourceIdSG = 0x00000005;
    public static final int resourceIdSK = 0x00000019;
    public static final int resourceIdSL = 0x00000001;
    public static final int resourceIdSP = 0x0000000a;
    public static final int resourceIdSQ = 0x00000002;
    public static final int resourceIdSW = 0x00000007;
    public static final int resourceIdSX = 0x00000022;
    public static final int resourceIdSc = 0x00000000;
    public static final int resourceIdSi = 0x00000015;
    public static final int resourceIdSm = 0x00000033;
    public static final int resourceIdSo = 0x00000012;
    public static final int resourceIdSr = 0x00000004;
    public static final int resourceIdSu = 0x00000008;
    public static final int resourceIdSv = 0x00000002;
    public static final int resourceIdSw = 0x00000076;
    public static final int resourceIdSx = 0x0000000c;
    public static final int resourceIdSz = 0x00000003;
    public static final int resourceIdT = 0x00000001;
    public static final int resourceIdTA = 0x00000052;
    public static final int resourceIdTB = 0x00000006;
    public static final int resourceIdTD = 0x00000000;
    public static final int resourceIdTE = 0x0000000f;
    public static final int resourceIdTG = 0x00000005;
    public static final int resourceIdTK = 0x0000001b;
    public static final int resourceIdTL = 0x00000001;
    public static final int resourceIdTP = 0x0000000b;
    public static final int resourceIdTQ = 0x00000002;
    public static final int resourceIdTW = 0x00000007;
    public static final int resourceIdTX = 0x00000027;
    public static final int resourceIdTc = 0x00000000;
    public static final int resourceIdTi = 0x00000016;
    public static final int resourceIdTm = 0x00000038;
    public static final int resourceIdTo = 0x00000013;
    public static final int resourceIdTr = 0x00000004;
    public static final int resourceIdTu = 0x00000009;
    public static final int resourceIdTv = 0x00000003;
    public static final int resourceIdTw = 0x00000000;
    public static final int resourceIdTx = 0x0000000d;
    public static final int resourceIdTz = 0x00000003;
    public static final int resourceIdU = 0x00000001;
    public static final int resourceIdUA = 0x0000004a;
    public static final int resourceIdUB = 0x00000006;
    public static final int resourceIdUD = 0x00000000;
    public static final int resourceIdUE = 0x0000000f;
    public static final int resourceIdUG = 0x00000005;
    public static final int resourceIdUK = 0x00000019;
    public static final int resourceIdUL = 0x00000001;
    public static final int resourceIdUP = 0x0000000a;
    public static final int resourceIdUQ = 0x00000002;
    public static final int resourceIdUW = 0x00000007;
    public static final int resourceIdUX = 0x00000022;
    public static final int resourceIdUc = 0x00000000;
    public static final int resourceIdUi = 0x00000015;
    public static final int resourceIdUm = 0x00000034;
    public static final int resourceIdUo = 0x00000012;
    public static final int resourceIdUr = 0x00000004;
    public static final int resourceIdUu = 0x00000008;
    public static final int resourceIdUv = 0x00000002;
    public static final int resourceIdUw = 0x00000078;
    public static final int resourceIdUx = 0x0000000c;
    public static final int resourceIdUz = 0x00000003;
    public static final int resourceIdV = 0x00000001;
    /**
     * Group V and group k are identical member for member: both have ...A 0x4f, ...X 0x26, ...m
     * 0x37, ...w 0 and the same values for every smaller suffix.
     */
    public static final int resourceIdVA = 0x0000004f;
    public static final int resourceIdVB = 0x00000006;
    public static final int resourceIdVD = 0x00000000;
    public static final int resourceIdVE = 0x0000000f;
    public static final int resourceIdVG = 0x00000005;
    public static final int resourceIdVK = 0x0000001b;
    public static final int resourceIdVL = 0x00000001;
    public static final int resourceIdVP = 0x0000000a;
    public static final int resourceIdVQ = 0x00000002;
    public static final int resourceIdVW = 0x00000007;
    public static final int resourceIdVX = 0x00000026;
    public static final int resourceIdVc = 0x00000000;
    public static final int resourceIdVi = 0x00000016;
    public static final int resourceIdVm = 0x00000037;
    public static final int resourceIdVo = 0x00000012;
    public static final int resourceIdVr = 0x00000004;
    public static final int resourceIdVu = 0x00000009;
    public static final int resourceIdVv = 0x00000003;
    public static final int resourceIdVw = 0x00000000;
    public static final int resourceIdVx = 0x0000000d;
    public static final int resourceIdVz = 0x00000003;
    public static final int resourceIdW = 0x00000001;
    public static final int resourceIdWA = 0x00000041;
    public static final int resourceIdWB = 0x00000005;
    public static final int resourceIdWD = 0x00000000;
    public static final int resourceIdWE = 0x0000000e;
    public static final int resourceIdWG = 0x00000004;
    public static final int resourceIdWK = 0x00000018;
    public static final int resourceIdWL = 0x00000001;
    public static final int resourceIdWP = 0x0000000a;
    public static final int resourceIdWQ = 0x00000002;
    public static final int resourceIdWW = 0x00000007;
    public static final int resourceIdWX = 0x0000001e;
    public static final int resourceIdWc = 0x00000000;
    public static final int resourceIdWi = 0x00000014;
    public static final int resourceIdWm = 0x0000002e;
    public static final int resourceIdWo = 0x00000011;
    public static final int resourceIdWr = 0x00000004;
    public static final int resourceIdWu = 0x00000008;
    public static final int resourceIdWv = 0x00000002;
    public static final int resourceIdWw = 0x00000067;
    public static final int resourceIdWx = 0x0000000b;
    public static final int resourceIdWz = 0x00000003;
    public static final int resourceIdX = 0x00000001;
    public static final int resourceIdXA = 0x00000045;
    public static final int resourceIdXB = 0x00000006;
    public static final int resourceIdXD = 0x00000000;
    public static final int resourceIdXE = 0x0000000e;
    public static final int resourceIdXG = 0x00000005;
    public static final int resourceIdXK = 0x00000019;
    public static final int resourceIdXL = 0x00000001;
    public static final int resourceIdXP = 0x0000000a;
    public static final int resourceIdXQ = 0x00000002;
    public static final int resourceIdXW = 0x00000007;
    public static final int resourceIdXX = 0x00000020;
    public static final int resourceIdXc = 0x00000000;
    public static final int resourceIdXi = 0x00000015;
    public static final int resourceIdXm = 0x00000031;
    public static final int resourceIdXo = 0x00000011;
    public static final int resourceIdXr = 0x00000004;
    public static final int resourceIdXu = 0x00000008;
    public static final int resourceIdXv = 0x00000002;
    public static final int resourceIdXw = 0x0000006f;
    public static final int resourceIdXx = 0x0000000c;
    public static final int resourceIdXz = 0x00000003;
    public static final int resourceIdY = 0x00000001;
    /**
     * 0x5e (94) is the highest ...A in the block.
     */
    public static final int resourceIdYA = 0x0000005e;
    public static final int resourceIdYB = 0x00000006;
    public static final int resourceIdYD = 0x00000000;
    public static final int resourceIdYE = 0x00000010;
    public static final int resourceIdYG = 0x00000005;
    /**
     * Group Y also holds the top ...K (0x1d), the top ...X (0x2b, tied with group I) and the top
     * ...m (0x3d).
     */
    public static final int resourceIdYK = 0x0000001d;
    /**
     * The only ...L constant that is not 1; code that assumes ...L equals the single-letter
     * constant of its group gets 2 here against resourceIdY's 1.
     */
    public static final int resourceIdYL = 0x00000002;
    public static final int resourceIdYP = 0x0000000b;
    public static final int resourceIdYQ = 0x00000002;
    public static final int resourceIdYW = 0x00000008;
    public static final int resourceIdYX = 0x0000002b;
    public static final int resourceIdYi = 0x00000017;
    public static final int resourceIdYm = 0x0000003d;
    public static final int resourceIdYo = 0x00000013;
    public static final int resourceIdYr = 0x00000004;
    public static final int resourceIdYu = 0x00000009;
    public static final int resourceIdYv = 0x00000003;
    public static final int resourceIdYw = 0x00000000;
    public static final int resourceIdYx = 0x0000000d;
    public static final int resourceIdYz = 0x00000004;
    public static final int resourceIdZ = 0x00000001;
    public static final int resourceIdZA = 0x00000056;
    public static final int resourceIdZB = 0x00000006;
    public static final int resourceIdZD = 0x00000000;
    public static final int resourceIdZE = 0x00000010;
    public static final int resourceIdZG = 0x00000005;
    public static final int resourceIdZK = 0x0000001b;
    public static final int resourceIdZL = 0x00000001;
    public static final int resourceIdZP = 0x0000000b;
    public static final int resourceIdZQ = 0x00000002;
    public static final int resourceIdZW = 0x00000008;
    public static final int resourceIdZX = 0x00000028;
    public static final int resourceIdZc = 0x00000000;
    public static final int resourceIdZi = 0x00000017;
    public static final int resourceIdZm = 0x0000003a;
    public static final int resourceIdZo = 0x00000013;
    public static final int resourceIdZr = 0x00000004;
    public static final int resourceIdZu = 0x00000009;
    public static final int resourceIdZv = 0x00000003;
    public static final int resourceIdZw = 0x00000000;
    public static final int resourceIdZx = 0x0000000d;
    public static final int resourceIdZz = 0x00000003;
    public static final int resourceIda = 0x00000001;
    public static final int resourceIdaA = 0x00000059;
    public static final int resourceIdaB = 0x00000006;
    public static final int resourceIdaD = 0x00000000;
    public static final int resourceIdaE = 0x00000010;
    public static final int resourceIdaG = 0x00000005;
    public static final int resourceIdaK = 0x0000001c;
    public static final int resourceIdaL = 0x00000001;
    public static final int resourceIdaP = 0x0000000b;
    public static final int resourceIdaQ = 0x00000002;
    public static final int resourceIdaW = 0x00000008;
    public static final int resourceIdaX = 0x00000029;
    public static final int resourceIdai = 0x00000017;
    public static final int resourceIdam = 0x0000003b;
    public static final int resourceIdao = 0x00000013;
    public static final int resourceIdar = 0x00000004;
    public static final int resourceIdau = 0x00000009;
    public static final int resourceIdav = 0x00000003;
    public static final int resourceIdaw = 0x00000000;
    public static final int resourceIdax = 0x0000000d;
    public static final int resourceIdaz = 0x00000003;
    /**
     * 0x3d (61) is the lowest ...A in the block; group b also has the lowest ...m, 0x2b.
     */
    public static final int resourceIdbA = 0x0000003d;
    public static final int resourceIdbB = 0x00000005;
    public static final int resourceIdbD = 0x00000000;
    public static final int resourceIdbE = 0x0000000d;
    public static final int resourceIdbG = 0x00000004;
    public static final int resourceIdbK = 0x00000017;
    public static final int resourceIdbL = 0x00000001;
    public static final int resourceIdbP = 0x00000009;
    public static final int resourceIdbQ = 0x00000002;
    public static final int resourceIdbW = 0x00000006;
    public static final int resourceIdbX = 0x0000001d;
    public static final int resourceIdbc = 0x00000000;
    public static final int resourceIdbi = 0x00000014;
    public static final int resourceIdbm = 0x0000002b;
    public static final int resourceIdbo = 0x00000010;
    public static final int resourceIdbr = 0x00000004;
    public static final int resourceIdbu = 0x00000008;
    public static final int resourceIdbv = 0x00000002;
    /**
     * 0x5f (95) is the lowest nonzero ...w, the bottom of the 0x5f to 0x7c run.
     */
    public static final int resourceIdbw = 0x0000005f;
    public static final int resourceIdbx = 0x0000000b;
    public static final int resourceIdbz = 0x00000003;
    public static final int resourceIdc = 0x00000001;
    public static final int resourceIdcA = 0x00000048;
    public static final int resourceIdcB = 0x00000006;
    public static final int resourceIdcD = 0x00000000;
    public static final int resourceIdcE = 0x0000000e;
    public static final int resourceIdcG = 0x00000005;
    public static final int resourceIdcK = 0x00000019;
    public static final int resourceIdcL = 0x00000001;
    public static final int resourceIdcP = 0x0000000a;
    public static final int resourceIdcQ = 0x00000002;
    public static final int resourceIdcW = 0x00000007;
    public static final int resourceIdcX = 0x00000021;
    public static final int resourceIdcc = 0x00000000;
    public static final int resourceIdci = 0x00000015;
    public static final int resourceIdcm = 0x00000032;
    public static final int resourceIdco = 0x00000011;
    public static final int resourceIdcr = 0x00000004;
    public static final int resourceIdcu = 0x00000008;
    public static final int resourceIdcv = 0x00000002;
    public static final int resourceIdcw = 0x00000074;
    public static final int resourceIdcx = 0x0000000c;
    public static final int resourceIdcz = 0x00000003;
    public static final int resourceIdd = 0x00000001;
    public static final int resourceIddA = 0x0000004e;
    public static final int resourceIddB = 0x00000006;
    public static final int resourceIddD = 0x00000000;
    public static final int resourceIddE = 0x0000000f;
    public static final int resourceIddG = 0x00000005;
    public static final int resourceIddK = 0x0000001a;
    public static final int resourceIddL = 0x00000001;
    public static final int resourceIddP = 0x0000000a;
    public static final int resourceIddQ = 0x00000002;
    public static final int resourceIddW = 0x00000007;
    public static final int resourceIddX = 0x00000025;
    public static final int resourceIddc = 0x00000000;
    public static final int resourceIddi = 0x00000016;
    public static final int resourceIddm = 0x00000037;
    public static final int resourceIddo = 0x00000012;
    public static final int resourceIddr = 0x00000004;
    public static final int resourceIddu = 0x00000009;
    public static final int resourceIddv = 0x00000003;
    public static final int resourceIddw = 0x00000000;
    public static final int resourceIddx = 0x0000000c;
    public static final int resourceIddz = 0x00000003;
    public static final int resourceIde = 0x00000001;
    public static final int resourceIdeA = 0x0000005a;
    public static final int resourceIdeB = 0x00000006;
    public static final int resourceIdeD = 0x00000000;
    public static final int resourceIdeE = 0x00000010;
    public static final int resourceIdeG = 0x00000005;
    public static final int resourceIdeK = 0x0000001c;
    public static final int resourceIdeL = 0x00000001;
    public static final int resourceIdeP = 0x0000000b;
    public static final int resourceIdeQ = 0x00000002;
    public static final int resourceIdeW = 0x00000008;
    public static final int resourceIdeX = 0x0000002a;
    public static final int resourceIdei = 0x00000017;
    public static final int resourceIdem = 0x0000003b;
    public static final int resourceIdeo = 0x00000013;
    public static final int resourceIder = 0x00000004;
    public static final int resourceIdeu = 0x00000009;
    public static final int resourceIdev = 0x00000003;
    public static final int resourceIdew = 0x00000000;
    public static final int resourceIdex = 0x0000000d;
    public static final int resourceIdez = 0x00000003;
    public static final int resourceIdf = 0x00000001;
    public static final int resourceIdfA = 0x0000004c;
    public static final int resourceIdfB = 0x00000006;
    public static final int resourceIdfD = 0x00000000;
    public static final int resourceIdfE = 0x0000000f;
    public static final int resourceIdfG = 0x00000005;
    public static final int resourceIdfK = 0x0000001a;
    public static final int resourceIdfL = 0x00000001;
    public static final int resourceIdfP = 0x0000000a;
    public static final int resourceIdfQ = 0x00000002;
    public static final int resourceIdfW = 0x00000007;
    public static final int resourceIdfX = 0x00000024;
    public static final int resourceIdfc = 0x00000000;
    public static final int resourceIdfi = 0x00000016;
    public static final int resourceIdfm = 0x00000035;
    public static final int resourceIdfo = 0x00000012;
    public static final int resourceIdfr = 0x00000004;
    public static final int resourceIdfu = 0x00000009;
    public static final int resourceIdfv = 0x00000003;
    public static final int resourceIdfw = 0x00000000;
    public static final int resourceIdfx = 0x0000000c;
    public static final int resourceIdfz = 0x00000003;
    public static final int resourceIdg = 0x00000001;
    public static final int resourceIdgA = 0x00000058;
    public static final int resourceIdgB = 0x00000006;
    public static final int resourceIdgD = 0x00000000;
    public static final int resourceIdgE = 0x00000010;
    public static final int resourceIdgG = 0x00000005;
    public static final int resourceIdgK = 0x0000001c;
    public static final int resourceIdgL = 0x00000001;
    public static final int resourceIdgP = 0x0000000b;
    public static final int resourceIdgQ = 0x00000002;
    public static final int resourceIdgW = 0x00000008;
    public static final int resourceIdgX = 0x00000029;
    public static final int resourceIdgi = 0x00000017;
    public static final int resourceIdgm = 0x0000003a;
    public static final int resourceIdgo = 0x00000013;
    public static final int resourceIdgr = 0x00000004;
    public static final int resourceIdgu = 0x00000009;
    public static final int resourceIdgv = 0x00000003;
    public static final int resourceIdgw = 0x00000000;
    public static final int resourceIdgx = 0x0000000d;
    public static final int resourceIdgz = 0x00000003;
    public static final int resourceIdh = 0x00000001;
    public static final int resourceIdhA = 0x0000004e;
    public static final int resourceIdhB = 0x00000006;
    public static final int resourceIdhD = 0x00000000;
    public static final int resourceIdhE = 0x0000000f;
    public static final int resourceIdhG = 0x00000005;
    public static final int resourceIdhK = 0x0000001a;
    public static final int resourceIdhL = 0x00000001;
    public static final int resourceIdhP = 0x0000000a;
    public static final int resourceIdhQ = 0x00000002;
    public static final int resourceIdhW = 0x00000007;
    public static final int resourceIdhX = 0x00000025;
    public static final int resourceIdhc = 0x00000000;
    public static final int resourceIdhi = 0x00000016;
    public static final int resourceIdhm = 0x00000036;
    public static final int resourceIdho = 0x00000012;
    public static final int resourceIdhr = 0x00000004;
    public static final int resourceIdhu = 0x00000009;
    public static final int resourceIdhv = 0x00000003;
    public static final int resourceIdhw = 0x00000000;
    public static final int resourceIdhx = 0x0000000c;
    public static final int resourceIdhz = 0x00000003;
    public static final int resourceIdi = 0x00000001;
    /**
     * Group i matches group o except for ...w, where resourceIdiw is 0x6d and resourceIdow is
     * 0x6c; both ...A constants are 0x44 (68).
     */
    public static final int resourceIdiA = 0x00000044;
    public static final int resourceIdiB = 0x00000006;
    public static final int resourceIdiD = 0x00000000;
    public static final int resourceIdiE = 0x0000000e;
    public static final int resourceIdiG = 0x00000005;
    public static final int resourceIdiK = 0x00000018;
    public static final int resourceIdiL = 0x00000001;
    public static final int resourceIdiP = 0x0000000a;
    public static final int resourceIdiQ = 0x00000002;
    public static final int resourceIdiW = 0x00000007;
    public static final int resourceIdiX = 0x0000001f;
    public static final int resourceIdic = 0x00000000;
    public static final int resourceIdii = 0x00000014;
    public static final int resourceIdim = 0x00000030;
    public static final int resourceIdio = 0x00000011;
    public static final int resourceIdir = 0x00000004;
    public static final int resourceIdiu = 0x00000008;
    public static final int resourceIdiv = 0x00000002;
    public static final int resourceIdiw = 0x0000006d;
    public static final int resourceIdix = 0x0000000c;
    public static final int resourceIdiz = 0x00000003;
    public static final int resourceIdj = 0x00000001;
    public static final int resourceIdjA = 0x0000004b;
    public static final int resourceIdjB = 0x00000006;
    public static final int resourceIdjD = 0x00000000;
    public static final int resourceIdjE = 0x0000000f;
    public static final int resourceIdjG = 0x00000005;
    public static final int resourceIdjK = 0x0000001a;
    public static final int resourceIdjL = 0x00000001;
    public static final int resourceIdjP = 0x0000000a;
    public static final int resourceIdjQ = 0x00000002;
    public static final int resourceIdjW = 0x00000007;
    public static final int resourceIdjX = 0x00000023;
    public static final int resourceIdjc = 0x00000000;
    public static final int resourceIdji = 0x00000015;
    public static final int resourceIdjm = 0x00000034;
    public static final int resourceIdjo = 0x00000012;
    public static final int resourceIdjr = 0x00000004;
    public static final int resourceIdju = 0x00000009;
    public static final int resourceIdjv = 0x00000002;
    public static final int resourceIdjw = 0x0000007a;
    public static final int resourceIdjx = 0x0000000c;
    public static final int resourceIdjz = 0x00000003;
    public static final int resourceIdk = 0x00000001;
    /**
     * Same value as resourceIdVA; every constant in group k equals its group V counterpart.
     */
    public static final int resourceIdkA = 0x0000004f;
    public static final int resourceIdkB = 0x00000006;
    public static final int resourceIdkD = 0x00000000;
    public static final int resourceIdkE = 0x0000000f;
    public static final int resourceIdkG = 0x00000005;
    public static final int resourceIdkK = 0x0000001b;
    public static final int resourceIdkL = 0x00000001;
    public static final int resourceIdkP = 0x0000000a;
    public static final int resourceIdkQ = 0x00000002;
    public static final int resourceIdkW = 0x00000007;
    public static final int resourceIdkX = 0x00000026;
    public static final int resourceIdkc = 0x00000000;
    public static final int resourceIdki = 0x00000016;
    public static final int resourceIdkm = 0x00000037;
    public static final int resourceIdko = 0x00000012;
    public static final int resourceIdkr = 0x00000004;
    public static final int resourceIdku = 0x00000009;
    public static final int resourceIdkv = 0x00000003;
    public static final int resourceIdkw = 0x00000000;
    public static final int resourceIdkx = 0x0000000d;
    public static final int resourceIdkz = 0x00000003;
    public static final int resourceIdl = 0x00000001;
    public static final int resourceIdlA = 0x0000005b;
    public static final int resourceIdlB = 0x00000006;
    public static final int resourceIdlD = 0x00000000;
    public static final int resourceIdlE = 0x00000010;
    public static final int resourceIdlG = 0x00000005;
    public static final int resourceIdlK = 0x0000001c;
    public static final int resourceIdlL = 0x00000001;
    public static final int resourceIdlP = 0x0000000b;
    public static final int resourceIdlQ = 0x00000002;
    public static final int resourceIdlW = 0x00000008;
    public static final int resourceIdlX = 0x0000002a;
    public static final int resourceIdli = 0x00000017;
    public static final int resourceIdlm = 0x0000003b;
    public static final int resourceIdlo = 0x00000013;
    public static final int resourceIdlr = 0x00000004;
    public static final int resourceIdlu = 0x00000009;
    public static final int resourceIdlv = 0x00000003;
    public static final int resourceIdlw = 0x00000000;
    public static final int resourceIdlx = 0x0000000d;
    public static final int resourceIdlz = 0x00000003;
    public static final int resourceIdm = 0x00000001;
    /**
     * Group m matches group A except for ...w: resourceIdmw is 0x70 and resourceIdAw is 0x71. Both
     * ...A constants are 0x46.
     */
    public static final int resourceIdmA = 0x00000046;
    public static final int resourceIdmB = 0x00000006;
    public static final int resourceIdmD = 0x00000000;
    public static final int resourceIdmE = 0x0000000e;
    public static final int resourceIdmG = 0x00000005;
    public static final int resourceIdmK = 0x00000019;
    public static final int resourceIdmL = 0x00000001;
    public static final int resourceIdmP = 0x0000000a;
    public static final int resourceIdmQ = 0x00000002;
    public static final int resourceIdmW = 0x00000007;
    public static final int resourceIdmX = 0x00000020;
    public static final int resourceIdmc = 0x00000000;
    public static final int resourceIdmi = 0x00000015;
    public static final int resourceIdmm = 0x00000031;
    public static final int resourceIdmo = 0x00000011;
    public static final int resourceIdmr = 0x00000004;
    public static final int resourceIdmu = 0x00000008;
    public static final int resourceIdmv = 0x00000002;
    public static final int resourceIdmw = 0x00000070;
    public static final int resourceIdmx = 0x0000000c;
    public static final int resourceIdmz = 0x00000003;
    public static final int resourceIdn = 0x00000001;
    public static final int resourceIdnA = 0x00000053;
    public static final int resourceIdnB = 0x00000006;
    public static final int resourceIdnD = 0x00000000;
    public static final int resourceIdnE = 0x0000000f;
    public static final int resourceIdnG = 0x00000005;
    public static final int resourceIdnK = 0x0000001b;
    public static final int resourceIdnL = 0x00000001;
    public static final int resourceIdnP = 0x0000000b;
    public static final int resourceIdnQ = 0x00000002;
    public static final int resourceIdnW = 0x00000007;
    public static final int resourceIdnX = 0x00000027;
    public static final int resourceIdnc = 0x00000000;
    public static final int resourceIdni = 0x00000016;
    public static final int resourceIdnm = 0x00000039;
    public static final int resourceIdno = 0x00000013;
    public static final int resourceIdnr = 0x00000004;
    public static final int resourceIdnu = 0x00000009;
    public static final int resourceIdnv = 0x00000003;
    public static final int resourceIdnw = 0x00000000;
    public static final int resourceIdnx = 0x0000000d;
    public static final int resourceIdnz = 0x00000003;
    public static final int resourceIdo = 0x00000001;
    public static final int resourceIdoA = 0x00000044;
    public static final int resourceIdoB = 0x00000006;
    public static final int resourceIdoD = 0x00000000;
    public static final int resourceIdoE = 0x0000000e;
    public static final int resourceIdoG = 0x00000005;
    public static final int resourceIdoK = 0x00000018;
    public static final int resourceIdoL = 0x00000001;
    public static final int resourceIdoP = 0x0000000a;
    public static final int resourceIdoQ = 0x00000002;
    public static final int resourceIdoW = 0x00000007;
    public static final int resourceIdoX = 0x0000001f;
    public static final int resourceIdoc = 0x00000000;
    public static final int resourceIdoi = 0x00000014;
    public static final int resourceIdom = 0x00000030;
    public static final int resourceIdoo = 0x00000011;
    public static final int resourceIdor = 0x00000004;
    public static final int resourceIdou = 0x00000008;
    public static final int resourceIdov = 0x00000002;
    public static final int resourceIdow = 0x0000006c;
    public static final int resourceIdox = 0x0000000c;
    public static final int resourceIdoz = 0x00000003;
    public static final int resourceIdp = 0x00000001;
    public static final int resourceIdpA = 0x0000005c;
    public static final int resourceIdpB = 0x00000006;
    public static final int resourceIdpD = 0x00000000;
    public static final int resourceIdpE = 0x00000010;
    public static final int resourceIdpG = 0x00000005;
    public static final int resourceIdpK = 0x0000001c;
    public static final int resourceIdpL = 0x00000001;
    public static final int resourceIdpP = 0x0000000b;
    public static final int resourceIdpQ = 0x00000002;
    public static final int resourceIdpW = 0x00000008;
    public static final int resourceIdpX = 0x0000002a;
    public static final int resourceIdpi = 0x00000017;
    public static final int resourceIdpm = 0x0000003c;
    public static final int resourceIdpo = 0x00000013;
    public static final int resourceIdpr = 0x00000004;
    public static final int resourceIdpu = 0x00000009;
    public static final int resourceIdpv = 0x00000003;
    public static final int resourceIdpw = 0x00000000;
    public static final int resourceIdpx = 0x0000000d;
    public static final int resourceIdpz = 0x00000004;
    public static final int resourceIdq = 0x00000001;
    public static final int resourceIdqA = 0x00000050;
    public static final int resourceIdqB = 0x00000006;
    public static final int resourceIdqD = 0x00000000;
    public static final int resourceIdqE = 0x0000000f;
    public static final int resourceIdqG = 0x00000005;
    public static final int resourceIdqK = 0x0000001b;
    public static final int resourceIdqL = 0x00000001;
    public static final int resourceIdqP = 0x0000000b;
    public static final int resourceIdqQ = 0x00000002;
    public static final int resourceIdqW = 0x00000007;
    public static final int resourceIdqX = 0x00000026;
    public static final int resourceIdqc = 0x00000000;
    public static final int resourceIdqi = 0x00000016;
    public static final int resourceIdqm = 0x00000038;
    public static final int resourceIdqo = 0x00000013;
    public static final int resourceIdqr = 0x00000004;
    public static final int resourceIdqu = 0x00000009;
    public static final int resourceIdqv = 0x00000003;
    public static final int resourceIdqw = 0x00000000;
    public static final int resourceIdqx = 0x0000000d;
    public static final int resourceIdqz = 0x00000003;
    public static final int resourceIdr = 0x00000001;
    /**
     * Mirrors resourceIdGA; group r differs from group G only in ...w, 0x64 against 0x65.
     */
    public static final int resourceIdrA = 0x00000040;
    public static final int resourceIdrB = 0x00000005;
    public static final int resourceIdrD = 0x00000000;
    public static final int resourceIdrE = 0x0000000e;
    public static final int resourceIdrG = 0x00000004;
    public static final int resourceIdrK = 0x00000018;
    public static final int resourceIdrL = 0x00000001;
    public static final int resourceIdrP = 0x00000009;
    public static final int resourceIdrQ = 0x00000002;
    public static final int resourceIdrW = 0x00000007;
    public static final int resourceIdrX = 0x0000001e;
    public static final int resourceIdrc = 0x00000000;
    public static final int resourceIdri = 0x00000014;
    public static final int resourceIdrm = 0x0000002d;
    public static final int resourceIdro = 0x00000010;
    public static final int resourceIdrr = 0x00000004;
    public static final int resourceIdru = 0x00000008;
    public static final int resourceIdrv = 0x00000002;
    public static final int resourceIdrw = 0x00000064;
    public static final int resourceIdrx = 0x0000000b;
    public static final int resourceIdrz = 0x00000003;
    public static final int resourceIds = 0x00000001;
    public static final int resourceIdsA = 0x0000004d;
    public static final int resourceIdsB = 0x00000006;
    public static final int resourceIdsD = 0x00000000;
    public static final int resourceIdsE = 0x0000000f;
    public static final int resourceIdsG = 0x00000005;
    public static final int resourceIdsK = 0x0000001a;
    public static final int resourceIdsL = 0x00000001;
    public static final int resourceIdsP = 0x0000000a;
    public static final int resourceIdsQ = 0x00000002;
    public static final int resourceIdsW = 0x00000007;
    public static final int resourceIdsX = 0x00000025;
    public static final int resourceIdsc = 0x00000000;
    public static final int resourceIdsi = 0x00000016;
    public static final int resourceIdsm = 0x00000036;
    public static final int resourceIdso = 0x00000012;
    public static final int resourceIdsr = 0x00000004;
    public static final int resourceIdsu = 0x00000009;
    public static final int resourceIdsv = 0x00000003;
    public static final int resourceIdsw = 0x00000000;
    public static final int resourceIdsx = 0x0000000c;
    public static final int resourceIdsz = 0x00000003;
    public static final int resourceIdt = 0x00000001;
    public static final int resourceIdtA = 0x0000004a;
    public static final int resourceIdtB = 0x00000006;
    public static final int resourceIdtD = 0x00000000;
    public static final int resourceIdtE = 0x0000000f;
    public static final int resourceIdtG = 0x00000005;
    public static final int resourceIdtK = 0x0000001a;
    public static final int resourceIdtL = 0x00000001;
    public static final int resourceIdtP = 0x0000000a;
    public static final int resourceIdtQ = 0x00000002;
    public static final int resourceIdtW = 0x00000007;
    public static final int resourceIdtX = 0x00000023;
    public static final int resourceIdtc = 0x00000000;
    public static final int resourceIdti = 0x00000015;
    public static final int resourceIdtm = 0x00000034;
    public static final int resourceIdto = 0x00000012;
    public static final int resourceIdtr = 0x00000004;
    public static final int resourceIdtu = 0x00000008;
    public static final int resourceIdtv = 0x00000002;
    public static final int resourceIdtw = 0x00000079;
    public static final int resourceIdtx = 0x0000000c;
    public static final int resourceIdtz = 0x00000003;
    public static final int resourceIdu = 0x00000001;
    public static final int resourceIduA = 0x00000042;
    public static final int resourceIduB = 0x00000005;
    public static final int resourceIduD = 0x00000000;
    public static final int resourceIduE = 0x0000000e;
    public static final int resourceIduG = 0x00000005;
    public static final int resourceIduK = 0x00000018;
    public static final int resourceIduL = 0x00000001;
    public static final int resourceIduP = 0x0000000a;
    public static final int resourceIduQ = 0x00000002;
    public static final int resourceIduW = 0x00000007;
    public static final int resourceIduX = 0x0000001e;
    public static final int resourceIduc = 0x00000000;
    public static final int resourceIdui = 0x00000014;
    public static final int resourceIdum = 0x0000002e;
    public static final int resourceIduo = 0x00000011;
    public static final int resourceIdur = 0x00000004;
    public static final int resourceIduu = 0x00000008;
    public static final int resourceIduv = 0x00000002;
    public static final int resourceIduw = 0x00000068;
    public static final int resourceIdux = 0x0000000b;
    public static final int resourceIduz = 0x00000003;
    public static final int resourceIdv = 0x00000001;
    public static final int resourceIdvA = 0x0000003f;
    public static final int resourceIdvB = 0x00000005;
    public static final int resourceIdvD = 0x00000000;
    public static final int resourceIdvE = 0x0000000d;
    public static final int resourceIdvG = 0x00000004;
    public static final int resourceIdvK = 0x00000017;
    public static final int resourceIdvL = 0x00000001;
    public static final int resourceIdvP = 0x00000009;
    public static final int resourceIdvQ = 0x00000002;
    public static final int resourceIdvW = 0x00000007;
    public static final int resourceIdvX = 0x0000001d;
    public static final int resourceIdvc = 0x00000000;
    public static final int resourceIdvi = 0x00000014;
    public static final int resourceIdvm = 0x0000002c;
    public static final int resourceIdvo = 0x00000010;
    public static final int resourceIdvr = 0x00000004;
    public static final int resourceIdvu = 0x00000008;
    public static final int resourceIdvv = 0x00000002;
    public static final int resourceIdvw = 0x00000062;
    public static final int resourceIdvx = 0x0000000b;
    public static final int resourceIdvz = 0x00000003;
    public static final int resourceIdw = 0x00000001;
    /**
     * Equal to resourceIdDA; group w repeats group D except that resourceIdww is one lower than
     * resourceIdDw.
     */
    public static final int resourceIdwA = 0x00000047;
    public static final int resourceIdwB = 0x00000006;
    public static final int resourceIdwD = 0x00000000;
    public static final int resourceIdwE = 0x0000000e;
    public static final int resourceIdwG = 0x00000005;
    public static final int resourceIdwK = 0x00000019;
    public static final int resourceIdwL = 0x00000001;
    public static final int resourceIdwP = 0x0000000a;
    public static final int resourceIdwQ = 0x00000002;
    public static final int resourceIdwW = 0x00000007;
    public static final int resourceIdwX = 0x00000021;
    public static final int resourceIdwc = 0x00000000;
    public static final int resourceIdwi = 0x00000015;
    public static final int resourceIdwm = 0x00000032;
    public static final int resourceIdwo = 0x00000011;
    public static final int resourceIdwr = 0x00000004;
    public static final int resourceIdwu = 0x00000008;
    public static final int resourceIdwv = 0x00000002;
    public static final int resourceIdww = 0x00000072;
    public static final int resourceIdwx = 0x0000000c;
    public static final int resourceIdwz = 0x00000003;
    public static final int resourceIdx = 0x00000001;
    /**
     * Equal to resourceIdEA; group x repeats group E except that resourceIdxw is one lower than
     * resourceIdEw.
     */
    public static final int resourceIdxA = 0x00000043;
    public static final int resourceIdxB = 0x00000005;
    public static final int resourceIdxD = 0x00000000;
    public static final int resourceIdxE = 0x0000000e;
    public static final int resourceIdxG = 0x00000005;
    public static final int resourceIdxK = 0x00000018;
    public static final int resourceIdxL = 0x00000001;
    public static final int resourceIdxP = 0x0000000a;
    public static final int resourceIdxQ = 0x00000002;
    public static final int resourceIdxW = 0x00000007;
    public static final int resourceIdxX = 0x0000001f;
    public static final int resourceIdxc = 0x00000000;
    public static final int resourceIdxi = 0x00000014;
    public static final int resourceIdxm = 0x0000002f;
    public static final int resourceIdxo = 0x00000011;
    public static final int resourceIdxr = 0x00000004;
    public static final int resourceIdxu = 0x00000008;
    public static final int resourceIdxv = 0x00000002;
    public static final int resourceIdxw = 0x0000006a;
    public static final int resourceIdxx = 0x0000000c;
    public static final int resourceIdxz = 0x00000003;
    public static final int resourceIdy = 0x00000001;
    public static final int resourceIdyA = 0x00000057;
    public static final int resourceIdyB = 0x00000006;
    public static final int resourceIdyD = 0x00000000;
    public static final int resourceIdyE = 0x00000010;
    public static final int resourceIdyG = 0x00000005;
    public static final int resourceIdyK = 0x0000001c;
    public static final int resourceIdyL = 0x00000001;
    public static final int resourceIdyP = 0x0000000b;
    public static final int resourceIdyQ = 0x00000002;
    public static final int resourceIdyW = 0x00000008;
    public static final int resourceIdyX = 0x00000029;
    public static final int resourceIdyc = 0x00000000;
    public static final int resourceIdyi = 0x00000017;
    public static final int resourceIdym = 0x0000003a;
    public static final int resourceIdyo = 0x00000013;
    public static final int resourceIdyr = 0x00000004;
    public static final int resourceIdyu = 0x00000009;
    public static final int resourceIdyv = 0x00000003;
    public static final int resourceIdyw = 0x00000000;
    public static final int resourceIdyx = 0x0000000d;
    public static final int resourceIdyz = 0x00000003;
    public static final int resourceIdz = 0x00000001;
    /**
     * Shared with resourceIdvA, but groups v and z diverge on ...K (0x17 against 0x18), so they
     * are not interchangeable.
     */
    public static final int resourceIdzA = 0x0000003f;
    public static final int resourceIdzB = 0x00000005;
    public static final int resourceIdzD = 0x00000000;
    public static final int resourceIdzE = 0x0000000d;
    public static final int resourceIdzG = 0x00000004;
    public static final int resourceIdzK = 0x00000018;
    public static final int resourceIdzL = 0x00000001;
    public static final int resourceIdzP = 0x00000009;
    public static final int resourceIdzQ = 0x00000002;
    public static final int resourceIdzW = 0x00000007;
    public static final int resourceIdzX = 0x0000001d;
    public static final int resourceIdzc = 0x00000000;
    public static final int resourceIdzi = 0x00000014;
    public static final int resourceIdzm = 0x0000002d;
    public static final int resourceIdzo = 0x00000010;
    public static final int resourceIdzr = 0x00000004;
    public static final int resourceIdzu = 0x00000008;
    public static final int resourceIdzv = 0x00000002;
    public static final int resourceIdzw = 0x00000063;
    public static final int resourceIdzx = 0x0000000b;
    public static final int resourceIdzz = 0x00000003;

    /**
     * 29 ids, all beginning 0x7f04, in ascending order as every literal array here is. Java names
     * are case-sensitive, so this field and styleablegC further down are unrelated arrays. The
     * same holds for the lc/lC, pc/pC, Ic/IC and Yc/YC pairs.
     */
    public static final int[] styleablegc = new int[]{
            0x7f04003c, 0x7f04003e, 0x7f04003f, 0x7f0400bc,
            0x7f0400bd, 0x7f0400be, 0x7f0400bf, 0x7f0400c0,
            0x7f0400c1, 0x7f0400d2, 0x7f0400e0, 0x7f0400e1,
            0x7f04010d, 0x7f040146, 0x7f04014c, 0x7f040153,
            0x7f040154, 0x7f04015e, 0x7f04016e, 0x7f04017f,
            0x7f0401e9, 0x7f04020c, 0x7f040254, 0x7f040258,
            0x7f040259, 0x7f0402a1, 0x7f0402a4, 0x7f0402f9,
            0x7f040307
    };
    /**
     * A single id, 0x010100b3, which is also the first entry of styleableRC and styleabletC. Each
     * array is its own object, so == between such fields is false even where contents match.
     */
    public static final int[] styleableac = new int[]{
            0x010100b3
    };
    /**
     * A single id, 0x0101013f, which also opens styleableKC and appears in styleableCC and
     * styleableJC.
     */
    public static final int[] styleableec = new int[]{
            0x0101013f
    };
    /**
     * Length zero: a loop over it runs no times, and reading element 0 throws
     * ArrayIndexOutOfBoundsException. Not to be confused with styleablelC, which holds 32 ids.
     */
    public static final int[] styleablelc = new int[]{};
    /**
     * Six ids. Five of them (0x7f04003c, 0x7f04003e, 0x7f040146, 0x7f0402a4, 0x7f040307) also
     * appear in styleablegc, while 0x7f0400a4 does not.
     */
    public static final int[] styleablepc = new int[]{
            0x7f04003c, 0x7f04003e, 0x7f0400a4,
            0x7f040146, 0x7f0402a4, 0x7f040307
    };
    /**
     * Two ids, both beginning 0x7f04; unrelated to styleableIC, whose six entries all begin
     * 0x0101.
     */
    public static final int[] styleableIc = new int[]{
            0x7f040113, 0x7f04016f
    };
    /**
     * Eight ids: one beginning 0x0101 and then seven beginning 0x7f04. Ascending order puts every
     * 0x0101 id ahead of every 0x7f04 id, the layout each mixed array here follows.
     */
    public static final int[] styleableYc = new int[]{
            0x010100f2, 0x7f040065, 0x7f040066, 0x7f0401da,
            0x7f0401db, 0x7f040209, 0x7f040284, 0x7f040286
    };
    /**
     * Its six entries equal those of styleablegS element for element, yet the fields are separate
     * array objects; writing into one leaves the other unchanged.
     */
    public static final int[] styleablebC = new int[]{
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    public static final int[] styleableLC = new int[]{
            0x010100d0, 0x01010199
    };
    /**
     * Four 0x0101 ids; 0x01010199 at its head also closes styleableLC and is the only entry of
     * styleableaS.
     */
    public static final int[] styleableQC = new int[]{
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };
    /**
     * Three 0x0101 ids, then three 0x7f04 ids. 0x7f04010d also appears in styleablegc,
     * styleableEC, styleablesC, styleableQS and styleableZS.
     */
    public static final int[] styleablevC = new int[]{
            0x010100d4, 0x0101048f, 0x01010540, 0x7f04010d,
            0x7f040114, 0x7f0401d2
    };
    /**
     * Four adjacent ids, 0x7f040294 through 0x7f040297.
     */
    public static final int[] styleablezC = new int[]{
            0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297
    };
    /**
     * Two adjacent ids, 0x7f0401ce and 0x7f0401cf, just above the 0x7f040199 to 0x7f0401cd span
     * covered by styleableCC.
     */
    public static final int[] styleablerC = new int[]{
            0x7f0401ce, 0x7f0401cf
    };
    /**
     * One 0x0101 id followed by 0x7f040291 and the adjacent pair 0x7f0402f7, 0x7f0402f8.
     */
    public static final int[] styleableGC = new int[]{
            0x01010119, 0x7f040291, 0x7f0402f7, 0x7f0402f8
    };
    /**
     * 0x01010142, which also appears in styleablepS, followed by the three adjacent ids 0x7f0402f4
     * to 0x7f0402f6.
     */
    public static final int[] styleableBC = new int[]{
            0x01010142, 0x7f0402f4, 0x7f0402f5, 0x7f0402f6
    };
    /**
     * Seven ids, all beginning 0x0101. 0x01010034 at its head also leads styleableuC, styleableXC
     * and styleableQJ.
     */
    public static final int[] styleableWC = new int[]{
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
            0x01010170, 0x01010392, 0x01010393
    };
    /**
     * 21 entries: 0x01010034 followed by 20 ids beginning 0x7f04. Those 20 include all four 0x7f04
     * ids of styleablebJ: 0x7f04012c, 0x7f040135, 0x7f0402cf and 0x7f0402eb.
     */
    public static final int[] styleableuC = new int[]{
            0x01010034, 0x7f040035, 0x7f040036, 0x7f040037,
            0x7f040038, 0x7f040039, 0x7f0400e6, 0x7f0400e7,
            0x7f0400e9, 0x7f0400ec, 0x7f0400f0, 0x7f0400f1,
            0x7f0400f2, 0x7f0400f3, 0x7f040127, 0x7f04012c,
            0x7f040135, 0x7f04018d, 0x7f0401d3, 0x7f0402cf,
            0x7f0402eb
    };
    /**
     * The longest array here, 125 entries: 0x01010057 and 0x010100ae, then 123 ids beginning
     * 0x7f04 up to 0x7f040336. Any position used to read it must lie in 0 to 124; other arrays are
     * far shorter, so a position valid here is not valid everywhere.
     */
    public static final int[] styleablePC = new int[]{
            0x01010057, 0x010100ae, 0x7f040004, 0x7f040005,
            0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009,
            0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d,
            0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040012,
            0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016,
            0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a,
            0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e,
            0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022,
            0x7f040025, 0x7f040029, 0x7f04002a, 0x7f04002b,
            0x7f04002c, 0x7f040033, 0x7f040050, 0x7f04005e,
            0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062,
            0x7f040068, 0x7f040069, 0x7f040083, 0x7f040088,
            0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad,
            0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1,
            0x7f0400b2, 0x7f0400b5, 0x7f0400ca, 0x7f0400da,
            0x7f0400db, 0x7f0400dc, 0x7f0400e3, 0x7f0400e5,
            0x7f0400f5, 0x7f0400f6, 0x7f0400f8, 0x7f0400fa,
            0x7f040106, 0x7f040153, 0x7f04016d, 0x7f0401d6,
            0x7f0401d7, 0x7f0401d8, 0x7f0401d9, 0x7f0401dc,
            0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0,
            0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4,
            0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f040253,
            0x7f040255, 0x7f040264, 0x7f040265, 0x7f040266,
            0x7f040267, 0x7f040273, 0x7f040274, 0x7f040276,
            0x7f040277, 0x7f04028e, 0x7f04028f, 0x7f0402b2,
            0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd,
            0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
            0x7f0402e6, 0x7f0402e8, 0x7f040312, 0x7f040313,
            0x7f040314, 0x7f040315, 0x7f04032b, 0x7f04032d,
            0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f040331,
            0x7f040332, 0x7f040333, 0x7f040334, 0x7f040335,
            0x7f040336
    };
    /**
     * 0x7f040040, a run of four adjacent ids 0x7f04011c to 0x7f04011f, then 0x7f04014d.
     */
    public static final int[] styleablexC = new int[]{
            0x7f040040, 0x7f04011c, 0x7f04011d, 0x7f04011e,
            0x7f04011f, 0x7f04014d
    };
    /**
     * Ten ids. Five of them (0x7f04010d, 0x7f040178, 0x7f04017e, 0x7f040184, 0x7f0401f9) also
     * appear in styleableQS, so changes to one list bear on the other.
     */
    public static final int[] styleableEC = new int[]{
            0x7f04010d, 0x7f040178, 0x7f04017b, 0x7f04017d,
            0x7f04017e, 0x7f040182, 0x7f040183, 0x7f040184,
            0x7f04018a, 0x7f0401f9
    };
    /**
     * Two adjacent pairs, 0x7f040049 to 0x7f04004a and 0x7f04004c to 0x7f04004d. The id between
     * them, 0x7f04004b, is the sole entry of styleableFS.
     */
    public static final int[] styleableoC = new int[]{
            0x7f040049, 0x7f04004a, 0x7f04004c, 0x7f04004d
    };
    public static final int[] styleableiC = new int[]{
            0x7f04002d
    };
    /**
     * 13 entries: 0x0101013f and 0x01010140, then eleven 0x7f04 ids. Those form the run 0x7f040074
     * to 0x7f04007a, less 0x7f040077 (held by styleablewS), and the run 0x7f0400c2 to 0x7f0400c6.
     */
    public static final int[] styleableKC = new int[]{
            0x0101013f, 0x01010140, 0x7f040074,
            0x7f040075, 0x7f040076, 0x7f040078,
            0x7f040079, 0x7f04007a, 0x7f0400c2,
            0x7f0400c3, 0x7f0400c4, 0x7f0400c5,
            0x7f0400c6
    };
    /**
     * 34 entries: five beginning 0x0101 and 29 beginning 0x7f04. It shares 0x7f04014b, 0x7f04026c
     * and 0x7f040282 with styleablesC.
     */
    public static final int[] styleableXC = new int[]{
            0x01010034, 0x010100ab, 0x0101011f, 0x0101014f,
            0x010101e5, 0x7f040085, 0x7f040086,
            0x7f040087, 0x7f040089, 0x7f04008a,
            0x7f04008b, 0x7f04008d, 0x7f04008e,
            0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092,
            0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009d,
            0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1,
            0x7f0400a2, 0x7f0400a3, 0x7f04014b, 0x7f04015f,
            0x7f040163, 0x7f04026c, 0x7f040282, 0x7f0402e9,
            0x7f0402ee
    };
    /**
     * Six ids; 0x7f040287 also appears in styleableKS.
     */
    public static final int[] styleablemC = new int[]{
            0x7f040084, 0x7f040093, 0x7f040094, 0x7f040095,
            0x7f040287, 0x7f040289
    };
    /**
     * 16 ids, including the seven adjacent ids 0x7f040115 to 0x7f04011b. 0x7f0402f9 recurs in
     * styleablegc and styleablevJ.
     */
    public static final int[] styleableAC = new int[]{
            0x7f0400a7, 0x7f0400a8, 0x7f0400c7, 0x7f040115,
            0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119,
            0x7f04011a, 0x7f04011b, 0x7f04026e, 0x7f040270,
            0x7f040299, 0x7f0402f9, 0x7f0402fa, 0x7f040311
    };
    public static final int[] styleablewC = new int[]{
            0x7f040197, 0x7f040198
    };
    /**
     * Two 0x0101 ids and 0x7f04002e; 0x010101a5 also opens styleableTC.
     */
    public static final int[] styleableDC = new int[]{
            0x010101a5, 0x0101031f, 0x7f04002e
    };
    /**
     * 0x01010107, then three ids, of which 0x7f04006b and 0x7f04006c are adjacent.
     */
    public static final int[] styleablecC = new int[]{
            0x01010107, 0x7f040063, 0x7f04006b, 0x7f04006c
    };
    /**
     * 60 entries: five beginning 0x0101 and 55 beginning 0x7f04. Most of them fall in 0x7f040199
     * to 0x7f0401ca, skipping 0x7f0401c2, which styletabletC holds. Every entry except 0x7f0400b7
     * and 0x7f0401cd also appears in styleableJC.
     */
    public static final int[] styleableCC = new int[]{
            0x010100c4, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x7f040045, 0x7f040046, 0x7f040082,
            0x7f0400b7, 0x7f0400b8, 0x7f040199, 0x7f04019a,
            0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e,
            0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2,
            0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6,
            0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa,
            0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae,
            0x7f0401af, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2,
            0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401b6,
            0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 0x7f0401ba,
            0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0401be,
            0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c3,
            0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7,
            0x7f0401c8, 0x7f0401c9, 0x7f0401ca, 0x7f0401cd
    };
    public static final int[] styleableSC = new int[]{
            0x7f0400b9, 0x7f04010e
    };
    /**
     * 80 entries: 27 beginning 0x0101 and 53 beginning 0x7f04. Its 0x7f04 part is that of
     * styleableCC without 0x7f0400b7 and 0x7f0401cd, so the two lists overlap almost completely.
     */
    public static final int[] styleableJC = new int[]{
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x0101031f, 0x01010320, 0x01010321,
            0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5,
            0x010103b6, 0x010103fa, 0x01010440, 0x7f040045,
            0x7f040046, 0x7f040082, 0x7f0400b8, 0x7f040199,
            0x7f04019a, 0x7f04019b, 0x7f04019c, 0x7f04019d,
            0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1,
            0x7f0401a2, 0x7f0401a3, 0x7f0401a4, 0x7f0401a5,
            0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9,
            0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad,
            0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1,
            0x7f0401b2, 0x7f0401b3, 0x7f0401b4, 0x7f0401b5,
            0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9,
            0x7f0401ba, 0x7f0401bb, 0x7f0401bc, 0x7f0401bd,
            0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c1,
            0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6,
            0x7f0401c7, 0x7f0401c8, 0x7f0401c9, 0x7f0401ca
    };
    public static final int[] styleableUC = new int[]{
            0x7f040185, 0x7f040298
    };
    /**
     * Seven ids: 0x010100b3, the run 0x7f040194 to 0x7f040196, then 0x7f0401c2, 0x7f0401cb and
     * 0x7f0401cc.
     */
    public static final int[] styleabletC = new int[]{
            0x010100b3, 0x7f040194, 0x7f040195,
            0x7f040196, 0x7f0401c2, 0x7f0401cb, 0x7f0401cc
    };
    public static final int[] styleablejC = new int[]{
            0x7f04012d
    };
    public static final int[] styleableHC = new int[]{
            0x7f040285
    };
    /**
     * 0x7f040053 and 0x7f040054, which are also the first two entries of styleablelC.
     */
    public static final int[] styleableNC = new int[]{
            0x7f040053, 0x7f040054
    };
    public static final int[] styleablefC = new int[]{
            0x7f0400f7
    };
    /**
     * Eight ids, all beginning 0x7f04 and none adjacent to the next.
     */
    public static final int[] styleableOC = new int[]{
            0x7f040031, 0x7f040032, 0x7f040044, 0x7f0400a9,
            0x7f0400ef, 0x7f04013e, 0x7f04028d, 0x7f0402f0
    };
    /**
     * 13 ids, all beginning 0x7f04; 0x7f040040 and 0x7f040043 also lead styleableGJ after its
     * single 0x0101 id.
     */
    public static final int[] styleablesC = new int[]{
            0x7f040040, 0x7f040043, 0x7f04004f, 0x7f04010d,
            0x7f040120, 0x7f040121, 0x7f04014b, 0x7f04015d,
            0x7f0401f3, 0x7f040257, 0x7f04026c, 0x7f040282,
            0x7f040326
    };
    public static final int[] styleablehC = new int[]{
            0x7f040048
    };
    public static final int[] styleabledC = new int[]{
            0x7f040180, 0x7f0401d4
    };
    /**
     * Six adjacent ids, 0x7f04012e through 0x7f040133.
     */
    public static final int[] styleableVC = new int[]{
            0x7f04012e, 0x7f04012f, 0x7f040130, 0x7f040131,
            0x7f040132, 0x7f040133
    };
    /**
     * Five 0x0101 ids, then 0x7f04012b, the run 0x7f040134 to 0x7f040136, and 0x7f04031a.
     */
    public static final int[] styleablekC = new int[]{
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f04012b, 0x7f040134,
            0x7f040135, 0x7f040136, 0x7f04031a
    };
    public static final int[] styleableqC = new int[]{
            0x01010109, 0x01010200, 0x7f04013d
    };
    /**
     * Twelve ids, all beginning 0x0101; the last four, 0x01010510 to 0x01010513, are adjacent.
     */
    public static final int[] styleableFC = new int[]{
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] styleableTC = new int[]{
            0x010101a5, 0x01010514
    };
    /**
     * A single id, 0x010100c4, which also opens styleableCC, styleableJC and styleablekS and is
     * the second entry of styleableMC.
     */
    public static final int[] styleablenC = new int[]{
            0x010100c4
    };
    /**
     * Five 0x0101 ids followed by four 0x7f04 ids; the first three 0x0101 entries after 0x010100c4
     * are the adjacent 0x01010126 to 0x01010128.
     */
    public static final int[] styleableMC = new int[]{
            0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f0400e1, 0x7f0400e4,
            0x7f0401f8, 0x7f04027e
    };
    public static final int[] styleableRC = new int[]{
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] styleableZC = new int[]{
            0x010102ac, 0x010102ad
    };
    public static final int[] styleableyC = new int[]{
            0x7f04009b, 0x7f04016b, 0x7f04016c
    };
    /**
     * 24 ids, all beginning 0x7f04, including the runs 0x7f04006d to 0x7f040073 and 0x7f04031c to
     * 0x7f040323. Despite the name it is unrelated to styleablegc at the top.
     */
    public static final int[] styleablegC = new int[]{
            0x7f040030, 0x7f04006d, 0x7f04006e,
            0x7f04006f, 0x7f040070, 0x7f040071,
            0x7f040072, 0x7f040073, 0x7f04018e,
            0x7f04018f, 0x7f040190, 0x7f040191,
            0x7f0401e5, 0x7f0401ec, 0x7f04031c,
            0x7f04031d, 0x7f04031e, 0x7f04031f,
            0x7f040320, 0x7f040321, 0x7f040322,
            0x7f040323, 0x7f040328, 0x7f040337
    };
    /**
     * 16 entries, led by the four adjacent 0x0101 ids 0x010101b7 to 0x010101ba. Its last two,
     * 0x7f04029b and 0x7f04029c, make up the whole of styleableeC.
     */
    public static final int[] styleableaC = new int[]{
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x7f040040, 0x7f040043, 0x7f0400cc,
            0x7f04015e, 0x7f040160, 0x7f040161,
            0x7f040162, 0x7f040164, 0x7f040165,
            0x7f04026c, 0x7f04029b, 0x7f04029c
    };
    public static final int[] styleableeC = new int[]{
            0x7f04029b, 0x7f04029c
    };
    /**
     * 32 ids, all beginning 0x7f04, with the ten adjacent ids 0x7f0402d0 to 0x7f0402d9 near the
     * end. It holds 0x7f0402ca, the one id skipped inside the run of styleableYS.
     */
    public static final int[] styleablelC = new int[]{
            0x7f040053, 0x7f040054, 0x7f04008c,
            0x7f040096, 0x7f04009a, 0x7f0400aa,
            0x7f0400ab, 0x7f0400b1, 0x7f0400b2,
            0x7f0400b4, 0x7f040106, 0x7f040128,
            0x7f0401ee, 0x7f0401ef, 0x7f04020d,
            0x7f04026f, 0x7f04028a, 0x7f0402ca,
            0x7f0402d0, 0x7f0402d1, 0x7f0402d2,
            0x7f0402d3, 0x7f0402d4, 0x7f0402d5,
            0x7f0402d6, 0x7f0402d7, 0x7f0402d8,
            0x7f0402d9, 0x7f0402de, 0x7f0402e3,
            0x7f0402e4, 0x7f0402ea
    };
    /**
     * Eleven adjacent ids, 0x7f0401fe through 0x7f040208.
     */
    public static final int[] styleablepC = new int[]{
            0x7f0401fe, 0x7f0401ff, 0x7f040200,
            0x7f040201, 0x7f040202, 0x7f040203,
            0x7f040204, 0x7f040205, 0x7f040206,
            0x7f040207, 0x7f040208
    };
    /**
     * Six 0x0101 ids. All but 0x010101e0 also appear in styleableYC.
     */
    public static final int[] styleableIC = new int[]{
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    /**
     * 23 entries: 13 beginning 0x0101 and 10 beginning 0x7f04.
     */
    public static final int[] styleableYC = new int[]{
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
            0x0101026f, 0x7f040011, 0x7f040023, 0x7f040024,
            0x7f04002f, 0x7f0400ba, 0x7f040164, 0x7f040165,
            0x7f04020f, 0x7f04027d, 0x7f040316
    };
    public static final int[] styleablebS = new int[]{
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f040256,
            0x7f04029f
    };
    public static final int[] styleableLS = new int[]{
            0x0101011f, 0x01010120, 0x7f0401ed
    };
    /**
     * Twelve entries: three beginning 0x0101 and nine beginning 0x7f04.
     */
    public static final int[] styleableQS = new int[]{
            0x010100d4, 0x010100dd, 0x0101011f, 0x7f04010d,
            0x7f040141, 0x7f040178, 0x7f04017a, 0x7f04017c,
            0x7f04017e, 0x7f040181, 0x7f040184, 0x7f0401f9
    };
    /**
     * Five adjacent ids, 0x7f040211 to 0x7f040215; the id just below them, 0x7f040210, is the sole
     * entry of styleablezS.
     */
    public static final int[] styleablevS = new int[]{
            0x7f040211, 0x7f040212, 0x7f040213,
            0x7f040214, 0x7f040215
    };
    public static final int[] styleablezS = new int[]{
            0x7f040210
    };
    /**
     * Eleven adjacent ids, 0x7f040223 through 0x7f04022d.
     */
    public static final int[] styleablerS = new int[]{
            0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226,
            0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a,
            0x7f04022b, 0x7f04022c, 0x7f04022d
    };
    /**
     * 14 ids, all beginning 0x7f04, with the runs 0x7f040137 to 0x7f04013c and 0x7f040142 to
     * 0x7f040145.
     */
    public static final int[] styleableGS = new int[]{
            0x7f040028, 0x7f040047, 0x7f040137,
            0x7f040138, 0x7f040139, 0x7f04013a,
            0x7f04013b, 0x7f04013c, 0x7f040142,
            0x7f040143, 0x7f040144, 0x7f040145,
            0x7f0401f1, 0x7f0401fc
    };
    public static final int[] styleableBS = new int[]{
            0x7f04003a, 0x7f04003b, 0x7f04003d,
            0x7f04004e, 0x7f040171
    };
    public static final int[] styleableWS = new int[]{
            0x7f040179, 0x7f040281
    };
    public static final int[] styleableuS = new int[]{
            0x7f040327
    };
    /**
     * Five adjacent ids, 0x7f04007c through 0x7f040080.
     */
    public static final int[] styleablePS = new int[]{
            0x7f04007c, 0x7f04007d, 0x7f04007e,
            0x7f04007f, 0x7f040080
    };
    public static final int[] styleablexS = new int[]{
            0x7f0400d3
    };
    public static final int[] styleableES = new int[]{
            0x7f0400e2, 0x7f040175
    };
    /**
     * 28 entries: 0x01010220 and 27 ids beginning 0x7f04. 0x01010220 also opens styleableKS and
     * appears in styleableTS.
     */
    public static final int[] styleableoS = new int[]{
            0x01010220, 0x7f040027, 0x7f040042,
            0x7f0400bb, 0x7f0400c9, 0x7f0400ce,
            0x7f0400df, 0x7f0400eb, 0x7f0400ee,
            0x7f0400ff, 0x7f040103, 0x7f040105,
            0x7f04010a, 0x7f04010c, 0x7f04012a,
            0x7f040152, 0x7f04016a, 0x7f040170,
            0x7f040174, 0x7f04018c, 0x7f0401f5,
            0x7f0401f7, 0x7f040261, 0x7f04027c,
            0x7f040288, 0x7f0402e7, 0x7f0402ed,
            0x7f04032a
    };
    public static final int[] styleableiS = new int[]{
            0x7f040001, 0x7f040002
    };
    /**
     * 26 entries: 0x01010220 and 25 ids beginning 0x7f04, in the same layout as styleableoS.
     */
    public static final int[] styleableKS = new int[]{
            0x01010220, 0x7f040026, 0x7f040041,
            0x7f0400ba, 0x7f0400c8, 0x7f0400cd,
            0x7f0400de, 0x7f0400e8, 0x7f0400ea,
            0x7f0400ed, 0x7f0400fe, 0x7f040102,
            0x7f040104, 0x7f04010b, 0x7f040129,
            0x7f040150, 0x7f040169, 0x7f04018b,
            0x7f0401f4, 0x7f0401f6, 0x7f040260,
            0x7f04027b, 0x7f040287, 0x7f0402e5,
            0x7f0402ec, 0x7f040329
    };
    public static final int[] styleableXS = new int[]{
            0x7f040147, 0x7f0401d0, 0x7f0401d1,
            0x7f0401fa, 0x7f0401fb
    };
    /**
     * Eight adjacent ids, 0x7f040155 through 0x7f04015c.
     */
    public static final int[] styleablemS = new int[]{
            0x7f040155, 0x7f040156, 0x7f040157,
            0x7f040158, 0x7f040159, 0x7f04015a,
            0x7f04015b, 0x7f04015c
    };
    public static final int[] styleableAS = new int[]{
            0x7f040236, 0x7f040237, 0x7f040238
    };
    /**
     * 0x7f040077, the id left out of styleableKC's run, and 0x7f04020e.
     */
    public static final int[] styleablewS = new int[]{
            0x7f040077, 0x7f04020e
    };
    public static final int[] styleableDS = new int[]{
            0x7f040166, 0x7f040167
    };
    /**
     * Ten ids. Together with styleablejS, styleableNS, styleableOS, styleableAS, styleableCS,
     * styleabletS and styleablefS, it covers each of the 37 ids 0x7f04022e to 0x7f040252 exactly
     * once.
     */
    public static final int[] styleablecS = new int[]{
            0x7f040235, 0x7f040239, 0x7f04023a,
            0x7f04023b, 0x7f04023c, 0x7f04023d,
            0x7f04023e, 0x7f04023f, 0x7f040248,
            0x7f04024f
    };
    /**
     * Six adjacent ids, 0x7f040240 through 0x7f040245, filling the stretch between styleablecS's
     * 0x7f04023f and 0x7f040248.
     */
    public static final int[] styleableCS = new int[]{
            0x7f040240, 0x7f040241, 0x7f040242,
            0x7f040243, 0x7f040244, 0x7f040245
    };
    public static final int[] styleableSS = new int[]{
            0x7f04009c, 0x7f0400d6, 0x7f040269, 0x7f04026a,
            0x7f04026b, 0x7f040301
    };
    /**
     * Six adjacent ids, 0x7f04025a through 0x7f04025f.
     */
    public static final int[] styleableJS = new int[]{
            0x7f04025a, 0x7f04025b, 0x7f04025c,
            0x7f04025d, 0x7f04025e, 0x7f04025f
    };
    public static final int[] styleableUS = new int[]{
            0x7f040034, 0x7f04006a, 0x7f0401e6,
            0x7f0401e7, 0x7f0401e8, 0x7f0401eb,
            0x7f040279, 0x7f040325
    };
    public static final int[] styleabletS = new int[]{
            0x7f040249, 0x7f04024a, 0x7f04024b,
            0x7f04024c, 0x7f04024d
    };
    public static final int[] styleablejS = new int[]{
            0x7f04022e, 0x7f04022f, 0x7f040246,
            0x7f040247, 0x7f04024e, 0x7f040250
    };
    /**
     * Two runs of three adjacent ids, 0x7f0400d7 to 0x7f0400d9 and 0x7f040302 to 0x7f040304.
     */
    public static final int[] styleableHS = new int[]{
            0x7f0400d7, 0x7f0400d8, 0x7f0400d9,
            0x7f040302, 0x7f040303, 0x7f040304
    };
    public static final int[] styleableNS = new int[]{
            0x7f040230, 0x7f040231, 0x7f040232,
            0x7f040234, 0x7f040252
    };
    public static final int[] styleablefS = new int[]{
            0x7f040251
    };
    public static final int[] styleableOS = new int[]{
            0x7f040000, 0x7f040003, 0x7f0400d4,
            0x7f0400dd, 0x7f0401d5, 0x7f040233
    };
    /**
     * Nine adjacent ids, 0x7f040308 through 0x7f040310.
     */
    public static final int[] styleablesS = new int[]{
            0x7f040308, 0x7f040309, 0x7f04030a,
            0x7f04030b, 0x7f04030c, 0x7f04030d,
            0x7f04030e, 0x7f04030f, 0x7f040310
    };
    public static final int[] styleablehS = new int[]{
            0x01010176, 0x010102c9, 0x7f040216
    };
    public static final int[] styleabledS = new int[]{
            0x7f040293
    };
    public static final int[] styleableVS = new int[]{
            0x7f040217, 0x7f04021a
    };
    /**
     * Eleven entries: two beginning 0x0101, then the run 0x7f040122 to 0x7f040126 and four more
     * 0x7f04 ids.
     */
    public static final int[] styleablekS = new int[]{
            0x010100c4, 0x010100f1, 0x7f040122,
            0x7f040123, 0x7f040124, 0x7f040125,
            0x7f040126, 0x7f040193, 0x7f040268,
            0x7f04028c, 0x7f040292
    };
    public static final int[] styleableqS = new int[]{
            0x7f040173
    };
    public static final int[] styleableFS = new int[]{
            0x7f04004b
    };
    /**
     * 17 entries: four beginning 0x0101 and 13 beginning 0x7f04.
     */
    public static final int[] styleableTS = new int[]{
            0x010100da, 0x0101011f, 0x01010220, 0x01010264,
            0x7f04009d, 0x7f0400b6, 0x7f0400d5, 0x7f04013f,
            0x7f040168, 0x7f040192, 0x7f040262, 0x7f040263,
            0x7f040271, 0x7f040272, 0x7f0402a0, 0x7f0402a5,
            0x7f04032c
    };
    /**
     * Ten adjacent ids, 0x7f0402a6 through 0x7f0402af.
     */
    public static final int[] styleablenS = new int[]{
            0x7f0402a6, 0x7f0402a7, 0x7f0402a8,
            0x7f0402a9, 0x7f0402aa, 0x7f0402ab,
            0x7f0402ac, 0x7f0402ad, 0x7f0402ae,
            0x7f0402af
    };
    public static final int[] styleableMS = new int[]{
            0x7f040067, 0x7f0400b3, 0x7f04026d
    };
    /**
     * Two adjacent ids; 0x7f04028a also appears in styleablelC.
     */
    public static final int[] styleableRS = new int[]{
            0x7f04028a, 0x7f04028b
    };
    public static final int[] styleableZS = new int[]{
            0x0101011f, 0x7f04010d, 0x7f0401f0
    };
    public static final int[] styleableyS = new int[]{
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
            0x7f040254
    };
    /**
     * Same six entries as styleablebC, in a separate array object.
     */
    public static final int[] styleablegS = new int[]{
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    public static final int[] styleableaS = new int[]{
            0x01010199
    };
    /**
     * 25 entries: 22 beginning 0x0101 and only three beginning 0x7f04, namely 0x7f040140,
     * 0x7f040176 and 0x7f04029a.
     */
    public static final int[] styleableeS = new int[]{
            0x0101007f, 0x010100d5, 0x010100d6,
            0x010100d7, 0x010100d8, 0x010100d9,
            0x010100de, 0x010100e0, 0x010100eb,
            0x010100fb, 0x010100fc, 0x010100fd,
            0x010100fe, 0x01010100, 0x01010101,
            0x01010129, 0x0101012a, 0x0101012b,
            0x01010226, 0x010102c1, 0x01010335,
            0x010103a5, 0x7f040140,
            0x7f040176, 0x7f04029a
    };
    public static final int[] styleablelS = new int[]{
            0x7f04029d, 0x7f04029e
    };
    /**
     * 14 entries: three beginning 0x0101 and eleven beginning 0x7f04, ending with the adjacent
     * 0x7f040317 to 0x7f040319.
     */
    public static final int[] styleablepS = new int[]{
            0x01010124, 0x01010125, 0x01010142,
            0x7f040283, 0x7f040290, 0x7f0402b0,
            0x7f0402b1, 0x7f0402b3, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3, 0x7f040317,
            0x7f040318, 0x7f040319
    };
    /**
     * Three 0x0101 ids; unrelated to styleableIc and styleableIC despite the similar names.
     */
    public static final int[] styleableIS = new int[]{
            0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * 25 ids: the 22 adjacent ids 0x7f0402b4 to 0x7f0402c9 and then 0x7f0402cb to 0x7f0402cd. The
     * id between them, 0x7f0402ca, lives in styleablelC.
     */
    public static final int[] styleableYS = new int[]{
            0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
            0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
            0x7f0402bd, 0x7f0402be, 0x7f0402bf,
            0x7f0402c0, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
            0x7f0402c9, 0x7f0402cb, 0x7f0402cc,
            0x7f0402cd
    };
    /**
     * 16 entries: twelve beginning 0x0101 and four beginning 0x7f04.
     */
    public static final int[] styleablebJ = new int[]{
            0x01010095, 0x01010096, 0x01010097,
            0x01010098, 0x0101009a, 0x0101009b,
            0x01010161, 0x01010162, 0x01010163,
            0x01010164, 0x010103ac, 0x01010585,
            0x7f04012c, 0x7f040135, 0x7f0402cf,
            0x7f0402eb
    };
    /**
     * 28 entries: two beginning 0x0101 and 26 beginning 0x7f04, including the nine adjacent ids
     * 0x7f040055 to 0x7f04005d and the five adjacent ids 0x7f04021e to 0x7f040222.
     */
    public static final int[] styleableLJ = new int[]{
            0x0101009a, 0x01010150, 0x7f040055,
            0x7f040056, 0x7f040057, 0x7f040058,
            0x7f040059, 0x7f04005a, 0x7f04005b,
            0x7f04005c, 0x7f04005d, 0x7f0400cd,
            0x7f0400cf, 0x7f0400d0, 0x7f0400d1,
            0x7f040111, 0x7f040112, 0x7f040148,
            0x7f040149, 0x7f04014a, 0x7f04014e,
            0x7f04014f, 0x7f040151, 0x7f04021e,
            0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222
    };
    public static final int[] styleableQJ = new int[]{
            0x01010034, 0x7f04010f, 0x7f040110
    };
    /**
     * 30 entries: two beginning 0x0101 and 28 beginning 0x7f04. It shares the run 0x7f0400bc to
     * 0x7f0400c1 with styleablegc.
     */
    public static final int[] styleablevJ = new int[]{
            0x010100af, 0x01010140, 0x7f040064,
            0x7f0400a5, 0x7f0400a6, 0x7f0400bc,
            0x7f0400bd, 0x7f0400be, 0x7f0400bf,
            0x7f0400c0, 0x7f0400c1, 0x7f0401e9,
            0x7f0401ea, 0x7f0401f2, 0x7f0401f9,
            0x7f04020a, 0x7f04020b, 0x7f040254,
            0x7f0402a1, 0x7f0402a2, 0x7f0402a3,
            0x7f0402f9, 0x7f0402fb, 0x7f0402fc,
            0x7f0402fd, 0x7f0402fe, 0x7f0402ff,
            0x7f040300, 0x7f040305, 0x7f040306
    };
    public static final int[] styleablezJ = new int[]{
            0x7f04031b
    };
    /**
     * Opens with 0x01010000, the smallest value in any literal array here.
     */
    public static final int[] styleablerJ = new int[]{
            0x01010000, 0x010100da, 0x7f040218,
            0x7f040219, 0x7f0402ef
    };
    public static final int[] styleableGJ = new int[]{
            0x010100d4, 0x7f040040, 0x7f040043
    };
    public static final int[] styleableBJ = new int[]{
            0x010100d0, 0x010100f2, 0x010100f3
    };
    /**
     * 14 ids, all beginning 0x7f04, with the run 0x7f040186 to 0x7f040189.
     */
    public static final int[] styleableWJ = new int[]{
            0x7f0400f9, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd,
            0x7f040100, 0x7f040101, 0x7f040107, 0x7f040108,
            0x7f040109, 0x7f040186, 0x7f040187, 0x7f040188,
            0x7f040189, 0x7f04027a
    };

    /**
     * Assigning an array reference copies no elements, so this field and R.styleable.ShowcaseView
     * name the same array object, and a write through either name is seen through the other. Not
     * being a compile-time constant, it is set when this class initializes, which also initializes
     * R's styleable class.
     */
    public static final int[] SHOWCASE_VIEW_ATTRS = R.styleable.ShowcaseView;
    /**
     * Another alias rather than a copy: fontAttrs and R.styleable.FontStyler are one array. Its
     * length and order are whatever R defines, not any literal listed above.
     */
    public static final int[] fontAttrs = R.styleable.FontStyler;
    /**
     * Same aliasing as the two fields above, here of R.styleable.StickyScrollView. It is assigned
     * after every literal array, since static fields initialize in textual order.
     */
    public static final int[] stickyScrollViewAttrs = R.styleable.StickyScrollView;

    /**
     * The only constructor and private, so no code outside this class can create an instance, and
     * no subclass could call it even without the final modifier.
     */
    private ResourceIds12() {
    }
}
