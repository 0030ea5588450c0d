/*
 * Holds static data and no behaviour: 431 int constants named INDEX_k_n or INDEX_k whose value is
 * k, and 44 int arrays of attribute ids. Within every array the ids run in ascending order. For
 * each k, the number of INDEX_k constants equals the number of arrays holding more than k entries,
 * so the groups shrink from 43 at value 0 to one each for 30 through 124. The 431 constants match
 * the 431 entries across all arrays. The private constructor leaves the static members as the only
 * way in.
 */
package app.ui;

public final class ResourceIds24 {
	// Attribute index constants, named by their index value.
	public static final int INDEX_0_1 = 0;
	/**
	 * The value-0 group has 43 constants: the 44 arrays minus ATTR_SET_4, which is empty, leave 43
	 * arrays in which position 0 exists. Each constant is a static final int set from a literal,
	 * so javac treats it as a compile-time constant and copies the number into every class that
	 * reads it. Changing a value reaches those classes only when they are recompiled.
	 */
	public static final int INDEX_0_2 = 0;
	public static final int INDEX_0_3 = 0;
	public static final int INDEX_0_4 = 0;
	public static final int INDEX_0_5 = 0;
	public static final int INDEX_0_6 = 0;
	public static final int INDEX_0_7 = 0;
	public static final int INDEX_0_8 = 0;
	public static final int INDEX_0_9 = 0;
	public static final int INDEX_0_10 = 0;
	public static final int INDEX_0_11 = 0;
	public static final int INDEX_0_12 = 0;
	public static final int INDEX_0_13 = 0;
	public static final int INDEX_0_14 = 0;
	public static final int INDEX_0_15 = 0;
	public static final int INDEX_0_16 = 0;
	public static final int INDEX_0_17 = 0;
	public static final int INDEX_0_18 = 0;
	public static final int INDEX_0_19 = 0;
	public static final int INDEX_0_20 = 0;
	public static final int INDEX_0_21 = 0;
	public static final int INDEX_0_22 = 0;
	public static final int INDEX_0_23 = 0;
	public static final int INDEX_0_24 = 0;
	public static final int INDEX_0_25 = 0;
	public static final int INDEX_0_26 = 0;
	public static final int INDEX_0_27 = 0;
	public static final int INDEX_0_28 = 0;
	public static final int INDEX_0_29 = 0;
	public static final int INDEX_0_30 = 0;
	public static final int INDEX_0_31 = 0;
	public static final int INDEX_0_32 = 0;
	public static final int INDEX_0_33 = 0;
	public static final int INDEX_0_34 = 0;
	public static final int INDEX_0_35 = 0;
	public static final int INDEX_0_36 = 0;
	public static final int INDEX_0_37 = 0;
	public static final int INDEX_0_38 = 0;
	public static final int INDEX_0_39 = 0;
	public static final int INDEX_0_40 = 0;
	public static final int INDEX_0_41 = 0;
	public static final int INDEX_0_42 = 0;
	public static final int INDEX_0_43 = 0;
	
	/**
	 * There are 38 constants with value 1, matching the arrays with at least two ids: the 43
	 * non-empty arrays minus the five holding exactly one, which are ATTR_SET_2, ATTR_SET_3,
	 * ATTR_SET_16, ATTR_SET_32 and ATTR_SET_38. Constants with the same value are interchangeable
	 * wherever an int is expected; the name by itself does not tie a constant to any array.
	 */
	public static final int INDEX_1_1 = 1;
	public static final int INDEX_1_2 = 1;
	public static final int INDEX_1_3 = 1;
	public static final int INDEX_1_4 = 1;
	public static final int INDEX_1_5 = 1;
	public static final int INDEX_1_6 = 1;
	public static final int INDEX_1_7 = 1;
	public static final int INDEX_1_8 = 1;
	public static final int INDEX_1_9 = 1;
	public static final int INDEX_1_10 = 1;
	public static final int INDEX_1_11 = 1;
	public static final int INDEX_1_12 = 1;
	public static final int INDEX_1_13 = 1;
	public static final int INDEX_1_14 = 1;
	public static final int INDEX_1_15 = 1;
	public static final int INDEX_1_16 = 1;
	public static final int INDEX_1_17 = 1;
	public static final int INDEX_1_18 = 1;
	public static final int INDEX_1_19 = 1;
	public static final int INDEX_1_20 = 1;
	public static final int INDEX_1_21 = 1;
	public static final int INDEX_1_22 = 1;
	public static final int INDEX_1_23 = 1;
	public static final int INDEX_1_24 = 1;
	public static final int INDEX_1_25 = 1;
	public static final int INDEX_1_26 = 1;
	public static final int INDEX_1_27 = 1;
	public static final int INDEX_1_28 = 1;
	public static final int INDEX_1_29 = 1;
	public static final int INDEX_1_30 = 1;
	public static final int INDEX_1_31 = 1;
	public static final int INDEX_1_32 = 1;
	public static final int INDEX_1_33 = 1;
	public static final int INDEX_1_34 = 1;
	public static final int INDEX_1_35 = 1;
	public static final int INDEX_1_36 = 1;
	public static final int INDEX_1_37 = 1;
	public static final int INDEX_1_38 = 1;
	
	/**
	 * There are 33 constants with value 2: from the 38 arrays counted for value 1, the two-entry
	 * arrays ATTR_SET_6, ATTR_SET_9, ATTR_SET_23, ATTR_SET_26 and ATTR_SET_33 drop out.
	 */
	public static final int INDEX_2_1 = 2;
	public static final int INDEX_2_2 = 2;
	public static final int INDEX_2_3 = 2;
	public static final int INDEX_2_4 = 2;
	public static final int INDEX_2_5 = 2;
	public static final int INDEX_2_6 = 2;
	public static final int INDEX_2_7 = 2;
	public static final int INDEX_2_8 = 2;
	public static final int INDEX_2_9 = 2;
	public static final int INDEX_2_10 = 2;
	public static final int INDEX_2_11 = 2;
	public static final int INDEX_2_12 = 2;
	public static final int INDEX_2_13 = 2;
	public static final int INDEX_2_14 = 2;
	public static final int INDEX_2_15 = 2;
	public static final int INDEX_2_16 = 2;
	public static final int INDEX_2_17 = 2;
	public static final int INDEX_2_18 = 2;
	public static final int INDEX_2_19 = 2;
	public static final int INDEX_2_20 = 2;
	public static final int INDEX_2_21 = 2;
	public static final int INDEX_2_22 = 2;
	public static final int INDEX_2_23 = 2;
	public static final int INDEX_2_24 = 2;
	public static final int INDEX_2_25 = 2;
	public static final int INDEX_2_26 = 2;
	public static final int INDEX_2_27 = 2;
	public static final int INDEX_2_28 = 2;
	public static final int INDEX_2_29 = 2;
	public static final int INDEX_2_30 = 2;
	public static final int INDEX_2_31 = 2;
	public static final int INDEX_2_32 = 2;
	public static final int INDEX_2_33 = 2;
	
	/**
	 * There are 27 constants with value 3, because six arrays stop at three entries: ATTR_SET_17,
	 * ATTR_SET_27, ATTR_SET_31, ATTR_SET_35, ATTR_SET_43 and ATTR_SET_44; 33 minus 6 gives 27.
	 */
	public static final int INDEX_3_1 = 3;
	public static final int INDEX_3_2 = 3;
	public static final int INDEX_3_3 = 3;
	public static final int INDEX_3_4 = 3;
	public static final int INDEX_3_5 = 3;
	public static final int INDEX_3_6 = 3;
	public static final int INDEX_3_7 = 3;
	public static final int INDEX_3_8 = 3;
	public static final int INDEX_3_9 = 3;
	public static final int INDEX_3_10 = 3;
	public static final int INDEX_3_11 = 3;
	public static final int INDEX_3_12 = 3;
	public static final int INDEX_3_13 = 3;
	public static final int INDEX_3_14 = 3;
	public static final int INDEX_3_15 = 3;
	public static final int INDEX_3_16 = 3;
	public static final int INDEX_3_17 = 3;
	public static final int INDEX_3_18 = 3;
	public static final int INDEX_3_19 = 3;
	public static final int INDEX_3_20 = 3;
	public static final int INDEX_3_21 = 3;
	public static final int INDEX_3_22 = 3;
	public static final int INDEX_3_23 = 3;
	public static final int INDEX_3_24 = 3;
	public static final int INDEX_3_25 = 3;
	public static final int INDEX_3_26 = 3;
	public static final int INDEX_3_27 = 3;
	
	/**
	 * There are 22 constants with value 4; the four-entry arrays ATTR_SET_10, ATTR_SET_11,
	 * ATTR_SET_12, ATTR_SET_18 and ATTR_SET_25 take the count from 27 down to 22.
	 */
	public static final int INDEX_4_1 = 4;
	public static final int INDEX_4_2 = 4;
	public static final int INDEX_4_3 = 4;
	public static final int INDEX_4_4 = 4;
	public static final int INDEX_4_5 = 4;
	public static final int INDEX_4_6 = 4;
	public static final int INDEX_4_7 = 4;
	public static final int INDEX_4_8 = 4;
	public static final int INDEX_4_9 = 4;
	public static final int INDEX_4_10 = 4;
	public static final int INDEX_4_11 = 4;
	public static final int INDEX_4_12 = 4;
	public static final int INDEX_4_13 = 4;
	public static final int INDEX_4_14 = 4;
	public static final int INDEX_4_15 = 4;
	public static final int INDEX_4_16 = 4;
	public static final int INDEX_4_17 = 4;
	public static final int INDEX_4_18 = 4;
	public static final int INDEX_4_19 = 4;
	public static final int INDEX_4_20 = 4;
	public static final int INDEX_4_21 = 4;
	public static final int INDEX_4_22 = 4;
	
	/**
	 * There are 20 constants with value 5: only ATTR_SET_36 and ATTR_SET_42 hold exactly five ids,
	 * so this group is two shorter than the value-4 group.
	 */
	public static final int INDEX_5_1 = 5;
	public static final int INDEX_5_2 = 5;
	public static final int INDEX_5_3 = 5;
	public static final int INDEX_5_4 = 5;
	public static final int INDEX_5_5 = 5;
	public static final int INDEX_5_6 = 5;
	public static final int INDEX_5_7 = 5;
	public static final int INDEX_5_8 = 5;
	public static final int INDEX_5_9 = 5;
	public static final int INDEX_5_10 = 5;
	public static final int INDEX_5_11 = 5;
	public static final int INDEX_5_12 = 5;
	public static final int INDEX_5_13 = 5;
	public static final int INDEX_5_14 = 5;
	public static final int INDEX_5_15 = 5;
	public static final int INDEX_5_16 = 5;
	public static final int INDEX_5_17 = 5;
	public static final int INDEX_5_18 = 5;
	public static final int INDEX_5_19 = 5;
	public static final int INDEX_5_20 = 5;
	
	/**
	 * There are 15 constants with value 6, after the six-entry arrays ATTR_SET_5, ATTR_SET_8,
	 * ATTR_SET_20, ATTR_SET_28 and ATTR_SET_37 leave the tally.
	 */
	public static final int INDEX_6_1 = 6;
	public static final int INDEX_6_2 = 6;
	public static final int INDEX_6_3 = 6;
	public static final int INDEX_6_4 = 6;
	public static final int INDEX_6_5 = 6;
	public static final int INDEX_6_6 = 6;
	public static final int INDEX_6_7 = 6;
	public static final int INDEX_6_8 = 6;
	public static final int INDEX_6_9 = 6;
	public static final int INDEX_6_10 = 6;
	public static final int INDEX_6_11 = 6;
	public static final int INDEX_6_12 = 6;
	public static final int INDEX_6_13 = 6;
	public static final int INDEX_6_14 = 6;
	public static final int INDEX_6_15 = 6;
	
	/**
	 * There are 14 constants with value 7, because ATTR_SET_13 is the one array with exactly seven
	 * ids.
	 */
	public static final int INDEX_7_1 = 7;
	public static final int INDEX_7_2 = 7;
	public static final int INDEX_7_3 = 7;
	public static final int INDEX_7_4 = 7;
	public static final int INDEX_7_5 = 7;
	public static final int INDEX_7_6 = 7;
	public static final int INDEX_7_7 = 7;
	public static final int INDEX_7_8 = 7;
	public static final int INDEX_7_9 = 7;
	public static final int INDEX_7_10 = 7;
	public static final int INDEX_7_11 = 7;
	public static final int INDEX_7_12 = 7;
	public static final int INDEX_7_13 = 7;
	public static final int INDEX_7_14 = 7;
	
	/**
	 * There are 12 constants with value 8, since ATTR_SET_7 and ATTR_SET_19 each hold eight ids.
	 */
	public static final int INDEX_8_1 = 8;
	public static final int INDEX_8_2 = 8;
	public static final int INDEX_8_3 = 8;
	public static final int INDEX_8_4 = 8;
	public static final int INDEX_8_5 = 8;
	public static final int INDEX_8_6 = 8;
	public static final int INDEX_8_7 = 8;
	public static final int INDEX_8_8 = 8;
	public static final int INDEX_8_9 = 8;
	public static final int INDEX_8_10 = 8;
	public static final int INDEX_8_11 = 8;
	public static final int INDEX_8_12 = 8;
	
	/**
	 * There are 10 constants with value 9; ATTR_SET_24 and ATTR_SET_30 hold nine ids each.
	 */
	public static final int INDEX_9_1 = 9;
	public static final int INDEX_9_2 = 9;
	public static final int INDEX_9_3 = 9;
	public static final int INDEX_9_4 = 9;
	public static final int INDEX_9_5 = 9;
	public static final int INDEX_9_6 = 9;
	public static final int INDEX_9_7 = 9;
	public static final int INDEX_9_8 = 9;
	public static final int INDEX_9_9 = 9;
	public static final int INDEX_9_10 = 9;
	
	/**
	 * There are 9 constants with value 10, one fewer because ATTR_SET_21 holds exactly ten ids.
	 */
	public static final int INDEX_10_1 = 10;
	public static final int INDEX_10_2 = 10;
	public static final int INDEX_10_3 = 10;
	public static final int INDEX_10_4 = 10;
	public static final int INDEX_10_5 = 10;
	public static final int INDEX_10_6 = 10;
	public static final int INDEX_10_7 = 10;
	public static final int INDEX_10_8 = 10;
	public static final int INDEX_10_9 = 10;
	
	/**
	 * The count stays at 9 for value 11, since no array holds exactly eleven ids. The nine arrays
	 * still counted are ATTR_SET_1, 14, 15, 22, 29, 34, 39, 40 and 41.
	 */
	public static final int INDEX_11_1 = 11;
	public static final int INDEX_11_2 = 11;
	public static final int INDEX_11_3 = 11;
	public static final int INDEX_11_4 = 11;
	public static final int INDEX_11_5 = 11;
	public static final int INDEX_11_6 = 11;
	public static final int INDEX_11_7 = 11;
	public static final int INDEX_11_8 = 11;
	public static final int INDEX_11_9 = 11;
	
	/**
	 * There are 8 constants with value 12, after ATTR_SET_22 and its twelve ids drop out.
	 */
	public static final int INDEX_12_1 = 12;
	public static final int INDEX_12_2 = 12;
	public static final int INDEX_12_3 = 12;
	public static final int INDEX_12_4 = 12;
	public static final int INDEX_12_5 = 12;
	public static final int INDEX_12_6 = 12;
	public static final int INDEX_12_7 = 12;
	public static final int INDEX_12_8 = 12;
	
	/**
	 * Value 13 keeps 8 constants, since no array holds exactly thirteen ids.
	 */
	public static final int INDEX_13_1 = 13;
	public static final int INDEX_13_2 = 13;
	public static final int INDEX_13_3 = 13;
	public static final int INDEX_13_4 = 13;
	public static final int INDEX_13_5 = 13;
	public static final int INDEX_13_6 = 13;
	public static final int INDEX_13_7 = 13;
	public static final int INDEX_13_8 = 13;
	
	/**
	 * There are 7 constants with value 14, because ATTR_SET_39 holds fourteen ids.
	 */
	public static final int INDEX_14_1 = 14;
	public static final int INDEX_14_2 = 14;
	public static final int INDEX_14_3 = 14;
	public static final int INDEX_14_4 = 14;
	public static final int INDEX_14_5 = 14;
	public static final int INDEX_14_6 = 14;
	public static final int INDEX_14_7 = 14;
	
	/**
	 * Value 15 keeps 7 constants, since no array holds exactly fifteen ids.
	 */
	public static final int INDEX_15_1 = 15;
	public static final int INDEX_15_2 = 15;
	public static final int INDEX_15_3 = 15;
	public static final int INDEX_15_4 = 15;
	public static final int INDEX_15_5 = 15;
	public static final int INDEX_15_6 = 15;
	public static final int INDEX_15_7 = 15;
	
	/**
	 * There are 6 constants with value 16, because ATTR_SET_40 ends at sixteen ids.
	 */
	public static final int INDEX_16_1 = 16;
	public static final int INDEX_16_2 = 16;
	public static final int INDEX_16_3 = 16;
	public static final int INDEX_16_4 = 16;
	public static final int INDEX_16_5 = 16;
	public static final int INDEX_16_6 = 16;
	
	/**
	 * There are 5 constants with value 17, after ATTR_SET_34 and its seventeen ids. The same five
	 * arrays remain through value 20, which is why the groups for 18, 19 and 20 also have five
	 * constants.
	 */
	public static final int INDEX_17_1 = 17;
	public static final int INDEX_17_2 = 17;
	public static final int INDEX_17_3 = 17;
	public static final int INDEX_17_4 = 17;
	public static final int INDEX_17_5 = 17;
	
	public static final int INDEX_18_1 = 18;
	public static final int INDEX_18_2 = 18;
	public static final int INDEX_18_3 = 18;
	public static final int INDEX_18_4 = 18;
	public static final int INDEX_18_5 = 18;
	
	public static final int INDEX_19_1 = 19;
	public static final int INDEX_19_2 = 19;
	public static final int INDEX_19_3 = 19;
	public static final int INDEX_19_4 = 19;
	public static final int INDEX_19_5 = 19;
	
	public static final int INDEX_20_1 = 20;
	public static final int INDEX_20_2 = 20;
	public static final int INDEX_20_3 = 20;
	public static final int INDEX_20_4 = 20;
	public static final int INDEX_20_5 = 20;
	
	/**
	 * There are 4 constants with value 21, because ATTR_SET_14 stops at 21 ids. That leaves
	 * ATTR_SET_1, 15, 29 and 41, so the count stays at four through value 22.
	 */
	public static final int INDEX_21_1 = 21;
	public static final int INDEX_21_2 = 21;
	public static final int INDEX_21_3 = 21;
	public static final int INDEX_21_4 = 21;
	
	public static final int INDEX_22_1 = 22;
	public static final int INDEX_22_2 = 22;
	public static final int INDEX_22_3 = 22;
	public static final int INDEX_22_4 = 22;
	
	/**
	 * There are 3 constants with value 23, as ATTR_SET_29 holds 23 ids; ATTR_SET_1, 15 and 41 keep
	 * the count at three up to value 28.
	 */
	public static final int INDEX_23_1 = 23;
	public static final int INDEX_23_2 = 23;
	public static final int INDEX_23_3 = 23;
	
	public static final int INDEX_24_1 = 24;
	public static final int INDEX_24_2 = 24;
	public static final int INDEX_24_3 = 24;
	
	public static final int INDEX_25_1 = 25;
	public static final int INDEX_25_2 = 25;
	public static final int INDEX_25_3 = 25;
	
	public static final int INDEX_26_1 = 26;
	public static final int INDEX_26_2 = 26;
	public static final int INDEX_26_3 = 26;
	
	public static final int INDEX_27_1 = 27;
	public static final int INDEX_27_2 = 27;
	public static final int INDEX_27_3 = 27;
	
	public static final int INDEX_28_1 = 28;
	public static final int INDEX_28_2 = 28;
	public static final int INDEX_28_3 = 28;
	
	/**
	 * Only 2 constants have value 29: ATTR_SET_1 holds 29 ids, so index 29 exists only in
	 * ATTR_SET_15 and ATTR_SET_41.
	 */
	public static final int INDEX_29_1 = 29;
	public static final int INDEX_29_2 = 29;
	
	/**
	 * From here each value has a single constant without a numbered suffix. ATTR_SET_41 holds 30
	 * ids, so only ATTR_SET_15, with 125, reaches index 30 and above.
	 */
	public static final int INDEX_30 = 30;
	public static final int INDEX_31 = 31;
	public static final int INDEX_32 = 32;
	public static final int INDEX_33 = 33;
	public static final int INDEX_34 = 34;
	public static final int INDEX_35 = 35;
	public static final int INDEX_36 = 36;
	public static final int INDEX_37 = 37;
	public static final int INDEX_38 = 38;
	public static final int INDEX_39 = 39;
	public static final int INDEX_40 = 40;
	public static final int INDEX_41 = 41;
	public static final int INDEX_42 = 42;
	public static final int INDEX_43 = 43;
	public static final int INDEX_44 = 44;
	public static final int INDEX_45 = 45;
	public static final int INDEX_46 = 46;
	public static final int INDEX_47 = 47;
	public static final int INDEX_48 = 48;
	public static final int INDEX_49 = 49;
	public static final int INDEX_50 = 50;
	public static final int INDEX_51 = 51;
	public static final int INDEX_52 = 52;
	public static final int INDEX_53 = 53;
	public static final int INDEX_54 = 54;
	public static final int INDEX_55 = 55;
	public static final int INDEX_56 = 56;
	public static final int INDEX_57 = 57;
	public static final int INDEX_58 = 58;
	public static final int INDEX_59 = 59;
	public static final int INDEX_60 = 60;
	public static final int INDEX_61 = 61;
	public static final int INDEX_62 = 62;
	public static final int INDEX_63 = 63;
	public static final int INDEX_64 = 64;
	public static final int INDEX_65 = 65;
	public static final int INDEX_66 = 66;
	public static final int INDEX_67 = 67;
	public static final int INDEX_68 = 68;
	public static final int INDEX_69 = 69;
	public static final int INDEX_70 = 70;
	public static final int INDEX_71 = 71;
	public static final int INDEX_72 = 72;
	public static final int INDEX_73 = 73;
	public static final int INDEX_74 = 74;
	public static final int INDEX_75 = 75;
	public static final int INDEX_76 = 76;
	public static final int INDEX_77 = 77;
	public static final int INDEX_78 = 78;
	public static final int INDEX_79 = 79;
	public static final int INDEX_80 = 80;
	public static final int INDEX_81 = 81;
	public static final int INDEX_82 = 82;
	public static final int INDEX_83 = 83;
	public static final int INDEX_84 = 84;
	public static final int INDEX_85 = 85;
	public static final int INDEX_86 = 86;
	public static final int INDEX_87 = 87;
	public static final int INDEX_88 = 88;
	public static final int INDEX_89 = 89;
	public static final int INDEX_90 = 90;
	public static final int INDEX_91 = 91;
	public static final int INDEX_92 = 92;
	public static final int INDEX_93 = 93;
	public static final int INDEX_94 = 94;
	public static final int INDEX_95 = 95;
	public static final int INDEX_96 = 96;
	public static final int INDEX_97 = 97;
	public static final int INDEX_98 = 98;
	public static final int INDEX_99 = 99;
	public static final int INDEX_100 = 100;
	public static final int INDEX_101 = 101;
	public static final int INDEX_102 = 102;
	public static final int INDEX_103 = 103;
	public static final int INDEX_104 = 104;
	public static final int INDEX_105 = 105;
	public static final int INDEX_106 = 106;
	public static final int INDEX_107 = 107;
	public static final int INDEX_108 = 108;
	public static final int INDEX_109 = 109;
	public static final int INDEX_110 = 110;
	public static final int INDEX_111 = 111;
	public static final int INDEX_112 = 112;
	public static final int INDEX_113 = 113;
	public static final int INDEX_114 = 114;
	public static final int INDEX_115 = 115;
	public static final int INDEX_116 = 116;
	public static final int INDEX_117 = 117;
	public static final int INDEX_118 = 118;
	public static final int INDEX_119 = 119;
	public static final int INDEX_120 = 120;
	public static final int INDEX_121 = 121;
	public static final int INDEX_122 = 122;
	public static final int INDEX_123 = 123;
	/**
	 * 124 is the last index of ATTR_SET_15, which holds 125 ids; no array reaches index 125, so no
	 * constant exists for it.
	 */
	public static final int INDEX_124 = 124;
	
	// Attribute id sets.
	public static final int[] ATTR_SET_1 = {
		2130968636,
		2130968638,
		2130968639,
		2130968764,
		2130968765,
		2130968766,
		2130968767,
		2130968768,
		2130968769,
		2130968786,
		2130968800,
		2130968801,
		2130968845,
		2130968902,
		2130968908,
		2130968915,
		2130968916,
		2130968926,
		2130968942,
		2130968959,
		2130969065,
		2130969100,
		2130969172,
		2130969176,
		2130969177,
		2130969249,
		2130969252,
		2130969337,
		2130969351
	};
	
	/**
	 * Holds one id, the same value that opens ATTR_SET_25. An entry's position in an array is its
	 * index, so inserting or removing an id shifts every later entry and changes which id a given
	 * index reaches. This holds for every array below.
	 */
	public static final int[] ATTR_SET_2 = {
		16842931
	};
	
	/**
	 * Holds a single id that appears in no other array here.
	 */
	public static final int[] ATTR_SET_3 = {
		16843071
	};
	
	/**
	 * Empty, with length 0: a loop over it runs no times, and reading index 0 throws
	 * ArrayIndexOutOfBoundsException. This is why the 44 arrays yield only 43 value-0 constants.
	 */
	public static final int[] ATTR_SET_4 = {
		
	};
	
	/**
	 * Five of these six ids, all but 2130968740, also appear in ATTR_SET_1, but at other
	 * positions. For example, 2130968902 is at index 3 here and at index 13 in ATTR_SET_1, so one
	 * index picks different ids in the two arrays.
	 */
	public static final int[] ATTR_SET_5 = {
		2130968636,
		2130968638,
		2130968740,
		2130968902,
		2130969252,
		2130969351
	};
	
	/**
	 * Holds two ids, smallest first, the ascending order that every array in this class keeps.
	 */
	public static final int[] ATTR_SET_6 = {
		2130968851,
		2130968943
	};
	
	/**
	 * Its first id, 16842994, also sits at index 1 of ATTR_SET_44.
	 */
	public static final int[] ATTR_SET_7 = {
		16842994,
		2130968677,
		2130968678,
		2130969050,
		2130969051,
		2130969097,
		2130969220,
		2130969222
	};
	
	/**
	 * Holds the same six ids in the same order as ATTR_SET_37. They are still two separate array
	 * objects, so == between them is false while Arrays.equals is true, and writing into one
	 * leaves the other unchanged.
	 */
	public static final int[] ATTR_SET_8 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	
	/**
	 * 16843161 at index 1 here is also index 0 of ATTR_SET_10 and the only id in ATTR_SET_38.
	 * 16842960 at index 0 also appears in ATTR_SET_28 and ATTR_SET_44.
	 */
	public static final int[] ATTR_SET_9 = {
		16842960,
		16843161
	};
	
	public static final int[] ATTR_SET_10 = {
		16843161,
		16843849,
		16843850,
		16843851
	};
	
	public static final int[] ATTR_SET_11 = {
		16843033,
		2130969233,
		2130969335,
		2130969336
	};
	
	/**
	 * 16843074 is at index 0 here and at index 2 of ATTR_SET_39.
	 */
	public static final int[] ATTR_SET_12 = {
		16843074,
		2130969332,
		2130969333,
		2130969334
	};
	
	/**
	 * Starts with 16842804, the same first id as ATTR_SET_14; the two arrays share no other id.
	 */
	public static final int[] ATTR_SET_13 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	
	public static final int[] ATTR_SET_14 = {
		16842804,
		2130968629,
		2130968630,
		2130968631,
		2130968632,
		2130968633,
		2130968806,
		2130968807,
		2130968809,
		2130968812,
		2130968816,
		2130968817,
		2130968818,
		2130968819,
		2130968871,
		2130968876,
		2130968885,
		2130968973,
		2130969043,
		2130969295,
		2130969323
	};
	
	/**
	 * The longest array, with 125 ids at indexes 0 through 124. It is the only array the constants
	 * valued 30 to 124 can index without going out of bounds.
	 */
	public static final int[] ATTR_SET_15 = {
		16842839,
		16842926,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968591,
		2130968592,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968613,
		2130968617,
		2130968618,
		2130968619,
		2130968620,
		2130968627,
		2130968656,
		2130968670,
		2130968671,
		2130968672,
		2130968673,
		2130968674,
		2130968680,
		2130968681,
		2130968707,
		2130968712,
		2130968746,
		2130968747,
		2130968748,
		2130968749,
		2130968750,
		2130968751,
		2130968752,
		2130968753,
		2130968754,
		2130968757,
		2130968778,
		2130968794,
		2130968795,
		2130968796,
		2130968803,
		2130968805,
		2130968821,
		2130968822,
		2130968824,
		2130968826,
		2130968838,
		2130968915,
		2130968941,
		2130969046,
		2130969047,
		2130969048,
		2130969049,
		2130969052,
		2130969053,
		2130969054,
		2130969055,
		2130969056,
		2130969057,
		2130969058,
		2130969059,
		2130969060,
		2130969115,
		2130969116,
		2130969117,
		2130969171,
		2130969173,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969203,
		2130969204,
		2130969206,
		2130969207,
		2130969230,
		2130969231,
		2130969266,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969318,
		2130969320,
		2130969362,
		2130969363,
		2130969364,
		2130969365,
		2130969387,
		2130969389,
		2130969390,
		2130969391,
		2130969392,
		2130969393,
		2130969394,
		2130969395,
		2130969396,
		2130969397,
		2130969398
	};
	
	public static final int[] ATTR_SET_16 = {
		2130968621
	};
	
	/**
	 * Shares its first id, 16843173, with ATTR_SET_23.
	 */
	public static final int[] ATTR_SET_17 = {
		16843173,
		16843551,
		2130968622
	};
	
	public static final int[] ATTR_SET_18 = {
		16843015,
		2130968675,
		2130968683,
		2130968684
	};
	
	public static final int[] ATTR_SET_19 = {
		2130968625,
		2130968626,
		2130968644,
		2130968745,
		2130968815,
		2130968894,
		2130969229,
		2130969328
	};
	
	public static final int[] ATTR_SET_20 = {
		2130968878,
		2130968879,
		2130968880,
		2130968881,
		2130968882,
		2130968883
	};
	
	/**
	 * 2130968885 at index 7 here also appears in ATTR_SET_14 and ATTR_SET_40.
	 */
	public static final int[] ATTR_SET_21 = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130968875,
		2130968884,
		2130968885,
		2130968886,
		2130969370
	};
	
	public static final int[] ATTR_SET_22 = {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	
	public static final int[] ATTR_SET_23 = {
		16843173,
		16844052
	};
	
	/**
	 * Begins with 16842927, as ATTR_SET_41 does, and 2130968801 here also appears in ATTR_SET_1.
	 */
	public static final int[] ATTR_SET_24 = {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968801,
		2130968804,
		2130969080,
		2130969214
	};
	
	public static final int[] ATTR_SET_25 = {
		16842931,
		16842996,
		16842997,
		16843137
	};
	
	public static final int[] ATTR_SET_26 = {
		16843436,
		16843437
	};
	
	public static final int[] ATTR_SET_27 = {
		2130968731,
		2130968939,
		2130968940
	};
	
	public static final int[] ATTR_SET_28 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	
	/**
	 * Five ids here, 16842766, 16842960, 16843156, 16843230 and 16843231, also appear in
	 * ATTR_SET_28. 16843232, the last id of ATTR_SET_28, is not in this array.
	 */
	public static final int[] ATTR_SET_29 = {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968593,
		2130968611,
		2130968612,
		2130968623,
		2130968762,
		2130968932,
		2130968933,
		2130969103,
		2130969213,
		2130969366
	};
	
	/**
	 * Its first id, 16842926, is also index 1 of ATTR_SET_15.
	 */
	public static final int[] ATTR_SET_30 = {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969174,
		2130969247
	};
	
	public static final int[] ATTR_SET_31 = {
		16843126,
		16843465,
		2130969110
	};
	
	public static final int[] ATTR_SET_32 = {
		2130969235
	};
	
	public static final int[] ATTR_SET_33 = {
		2130969111,
		2130969114
	};
	
	public static final int[] ATTR_SET_34 = {
		16842970,
		16843039,
		16843296,
		16843364,
		2130968733,
		2130968758,
		2130968789,
		2130968895,
		2130968936,
		2130968978,
		2130969186,
		2130969187,
		2130969201,
		2130969202,
		2130969248,
		2130969253,
		2130969388
	};
	
	public static final int[] ATTR_SET_35 = {
		2130968679,
		2130968755,
		2130969197
	};
	
	/**
	 * 2130969172 also appears in ATTR_SET_1 and ATTR_SET_41, and 16843126 is also index 0 of
	 * ATTR_SET_31.
	 */
	public static final int[] ATTR_SET_36 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969172
	};
	
	public static final int[] ATTR_SET_37 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	
	public static final int[] ATTR_SET_38 = {
		16843161
	};
	
	public static final int[] ATTR_SET_39 = {
		16843044,
		16843045,
		16843074,
		2130969219,
		2130969232,
		2130969264,
		2130969265,
		2130969267,
		2130969329,
		2130969330,
		2130969331,
		2130969367,
		2130969368,
		2130969369
	};
	
	/**
	 * The last four ids, 2130968876, 2130968885, 2130969295 and 2130969323, sit at indexes 12
	 * through 15 here. They also appear in ATTR_SET_14, at indexes 15, 16, 19 and 20.
	 */
	public static final int[] ATTR_SET_40 = {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130968876,
		2130968885,
		2130969295,
		2130969323
	};
	
	/**
	 * Holds 30 ids. Its run 2130968764 to 2130968769 sits at indexes 5 through 10, while
	 * ATTR_SET_1 holds the same six ids at indexes 3 through 8.
	 */
	public static final int[] ATTR_SET_41 = {
		16842927,
		16843072,
		2130968676,
		2130968741,
		2130968742,
		2130968764,
		2130968765,
		2130968766,
		2130968767,
		2130968768,
		2130968769,
		2130969065,
		2130969066,
		2130969074,
		2130969081,
		2130969098,
		2130969099,
		2130969172,
		2130969249,
		2130969250,
		2130969251,
		2130969337,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969349,
		2130969350
	};
	
	/**
	 * 16842970 at index 1 is also the first id of ATTR_SET_34.
	 */
	public static final int[] ATTR_SET_42 = {
		16842752,
		16842970,
		2130969112,
		2130969113,
		2130969327
	};
	
	public static final int[] ATTR_SET_43 = {
		16842964,
		2130968640,
		2130968643
	};
	
	public static final int[] ATTR_SET_44 = {
		16842960,
		16842994,
		16842995
	};
	
	/**
	 * Private and empty, so no instance can be made from outside the class; every member is
	 * reached statically.
	 */
	private ResourceIds24() {
	}
}
