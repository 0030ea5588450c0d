/*
 * Holds compile-time int constants and int arrays for reading view attributes, and nothing else.
 * It has a long series of small index numbers, several attribute id arrays, a run of zero-length
 * arrays, and aliases of the generated R.styleable tables for ValidatedEditText and
 * LabeledEditField. No state lives here beyond static final values, and the class is only ever
 * reached through its static members. The aliases follow the generated convention in which an
 * X_attr field is the position of attr inside the X array, so each EDIT_, LABEL_ and WEIGHTED
 * index pairs with STYLEABLE, and ATTR_FONT_NAME pairs with ATTRS_ONE_LAYOUT.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated;
 * every member is static.
 */
public final class AttrIds4 {
    /**
     * The ATTR_INDEX values are small non-negative ints, from 0 up to 29, that climb in runs of
     * four to six and then drop back to a small number. For example, 1, 4, 9, 16 is followed by 0,
     * 1, 4, 7, 14 and then 0, 2, 5, 9, 16.
     */
    public static final int ATTR_INDEX_1 = 1;
    /**
     * Being static final ints with literal initializers, these are compile-time constants that
     * javac copies into every class that reads them, so a changed value only takes effect once
     * those readers are recompiled.
     */
    public static final int ATTR_INDEX_2 = 4;
    public static final int ATTR_INDEX_3 = 9;
    public static final int ATTR_INDEX_4 = 16;
    public static final int ATTR_INDEX_5 = 0;
    /**
     * Many names share a value; ATTR_INDEX_1 and ATTR_INDEX_6 are both 1. Two such constants can't
     * both be case labels in one switch, and a value can't be mapped back to a single name.
     */
    public static final int ATTR_INDEX_6 = 1;
    public static final int ATTR_INDEX_7 = 4;
    public static final int ATTR_INDEX_8 = 7;
    public static final int ATTR_INDEX_9 = 14;
    public static final int ATTR_INDEX_10 = 0;
    public static final int ATTR_INDEX_11 = 2;
    public static final int ATTR_INDEX_12 = 5;
    public static final int ATTR_INDEX_13 = 9;
    public static final int ATTR_INDEX_14 = 16;
    public static final int ATTR_INDEX_15 = 0;
    public static final int ATTR_INDEX_16 = 1;
    public static final int ATTR_INDEX_17 = 4;
    public static final int ATTR_INDEX_18 = 9;
    public static final int ATTR_INDEX_19 = 16;
    /**
     * Each run rises strictly; here 0, 1, 4, 8, 15 runs from ATTR_INDEX_20 to ATTR_INDEX_24, and
     * the next run starts again at 0.
     */
    public static final int ATTR_INDEX_20 = 0;
    public static final int ATTR_INDEX_21 = 1;
    public static final int ATTR_INDEX_22 = 4;
    public static final int ATTR_INDEX_23 = 8;
    public static final int ATTR_INDEX_24 = 15;
    public static final int ATTR_INDEX_25 = 0;
    public static final int ATTR_INDEX_26 = 2;
    public static final int ATTR_INDEX_27 = 6;
    public static final int ATTR_INDEX_28 = 11;
    public static final int ATTR_INDEX_29 = 20;
    public static final int ATTR_INDEX_30 = 1;
    public static final int ATTR_INDEX_31 = 4;
    public static final int ATTR_INDEX_32 = 7;
    public static final int ATTR_INDEX_33 = 14;
    public static final int ATTR_INDEX_34 = 0;
    public static final int ATTR_INDEX_35 = 2;
    public static final int ATTR_INDEX_36 = 5;
    public static final int ATTR_INDEX_37 = 10;
    public static final int ATTR_INDEX_38 = 18;
    public static final int ATTR_INDEX_39 = 0;
    public static final int ATTR_INDEX_40 = 3;
    public static final int ATTR_INDEX_41 = 7;
    public static final int ATTR_INDEX_42 = 13;
    public static final int ATTR_INDEX_43 = 25;
    public static final int ATTR_INDEX_44 = 2;
    public static final int ATTR_INDEX_45 = 5;
    public static final int ATTR_INDEX_46 = 9;
    /**
     * The longest runs hold six values, such as 0, 1, 3, 7, 13, 27 from ATTR_INDEX_53 through
     * ATTR_INDEX_58; the shortest hold four, such as 3, 6, 11, 21 right after it.
     */
    public static final int ATTR_INDEX_47 = 17;
    public static final int ATTR_INDEX_48 = 0;
    public static final int ATTR_INDEX_49 = 1;
    public static final int ATTR_INDEX_50 = 4;
    public static final int ATTR_INDEX_51 = 8;
    public static final int ATTR_INDEX_52 = 15;
    public static final int ATTR_INDEX_53 = 0;
    public static final int ATTR_INDEX_54 = 1;
    public static final int ATTR_INDEX_55 = 3;
    public static final int ATTR_INDEX_56 = 7;
    public static final int ATTR_INDEX_57 = 13;
    public static final int ATTR_INDEX_58 = 27;
    public static final int ATTR_INDEX_59 = 3;
    public static final int ATTR_INDEX_60 = 6;
    public static final int ATTR_INDEX_61 = 11;
    public static final int ATTR_INDEX_62 = 21;
    public static final int ATTR_INDEX_63 = 2;
    public static final int ATTR_INDEX_64 = 5;
    public static final int ATTR_INDEX_65 = 10;
    public static final int ATTR_INDEX_66 = 18;
    public static final int ATTR_INDEX_67 = 0;
    public static final int ATTR_INDEX_68 = 2;
    public static final int ATTR_INDEX_69 = 5;
    public static final int ATTR_INDEX_70 = 10;
    public static final int ATTR_INDEX_71 = 19;
    public static final int ATTR_INDEX_72 = 1;
    public static final int ATTR_INDEX_73 = 4;
    public static final int ATTR_INDEX_74 = 8;
    public static final int ATTR_INDEX_75 = 14;
    public static final int ATTR_INDEX_76 = 0;
    public static final int ATTR_INDEX_77 = 1;
    public static final int ATTR_INDEX_78 = 3;
    public static final int ATTR_INDEX_79 = 7;
    public static final int ATTR_INDEX_80 = 13;
    public static final int ATTR_INDEX_81 = 27;
    public static final int ATTR_INDEX_82 = 3;
    public static final int ATTR_INDEX_83 = 6;
    public static final int ATTR_INDEX_84 = 12;
    public static final int ATTR_INDEX_85 = 22;
    public static final int ATTR_INDEX_86 = 2;
    public static final int ATTR_INDEX_87 = 5;
    public static final int ATTR_INDEX_88 = 9;
    public static final int ATTR_INDEX_89 = 17;
    public static final int ATTR_INDEX_90 = 0;
    public static final int ATTR_INDEX_91 = 2;
    public static final int ATTR_INDEX_92 = 6;
    public static final int ATTR_INDEX_93 = 11;
    public static final int ATTR_INDEX_94 = 21;
    public static final int ATTR_INDEX_95 = 2;
    public static final int ATTR_INDEX_96 = 5;
    public static final int ATTR_INDEX_97 = 9;
    public static final int ATTR_INDEX_98 = 17;
    public static final int ATTR_INDEX_99 = 0;
    public static final int ATTR_INDEX_100 = 2;
    public static final int ATTR_INDEX_101 = 5;
    public static final int ATTR_INDEX_102 = 11;
    public static final int ATTR_INDEX_103 = 20;
    public static final int ATTR_INDEX_104 = 1;
    public static final int ATTR_INDEX_105 = 4;
    public static final int ATTR_INDEX_106 = 8;
    public static final int ATTR_INDEX_107 = 14;
    public static final int ATTR_INDEX_108 = 0;
    public static final int ATTR_INDEX_109 = 1;
    public static final int ATTR_INDEX_110 = 4;
    public static final int ATTR_INDEX_111 = 8;
    public static final int ATTR_INDEX_112 = 15;
    public static final int ATTR_INDEX_113 = 0;
    public static final int ATTR_INDEX_114 = 3;
    public static final int ATTR_INDEX_115 = 7;
    public static final int ATTR_INDEX_116 = 13;
    public static final int ATTR_INDEX_117 = 26;
    public static final int ATTR_INDEX_118 = 3;
    public static final int ATTR_INDEX_119 = 6;
    public static final int ATTR_INDEX_120 = 12;
    public static final int ATTR_INDEX_121 = 22;
    public static final int ATTR_INDEX_122 = 3;
    public static final int ATTR_INDEX_123 = 6;
    public static final int ATTR_INDEX_124 = 12;
    public static final int ATTR_INDEX_125 = 23;
    public static final int ATTR_INDEX_126 = 3;
    public static final int ATTR_INDEX_127 = 7;
    public static final int ATTR_INDEX_128 = 13;
    public static final int ATTR_INDEX_129 = 26;
    public static final int ATTR_INDEX_130 = 1;
    public static final int ATTR_INDEX_131 = 4;
    public static final int ATTR_INDEX_132 = 9;
    public static final int ATTR_INDEX_133 = 16;
    public static final int ATTR_INDEX_134 = 0;
    public static final int ATTR_INDEX_135 = 2;
    public static final int ATTR_INDEX_136 = 5;
    public static final int ATTR_INDEX_137 = 11;
    public static final int ATTR_INDEX_138 = 19;
    public static final int ATTR_INDEX_139 = 3;
    public static final int ATTR_INDEX_140 = 6;
    public static final int ATTR_INDEX_141 = 12;
    public static final int ATTR_INDEX_142 = 24;
    public static final int ATTR_INDEX_143 = 2;
    public static final int ATTR_INDEX_144 = 5;
    public static final int ATTR_INDEX_145 = 10;
    public static final int ATTR_INDEX_146 = 18;
    public static final int ATTR_INDEX_147 = 0;
    public static final int ATTR_INDEX_148 = 3;
    public static final int ATTR_INDEX_149 = 6;
    public static final int ATTR_INDEX_150 = 12;
    public static final int ATTR_INDEX_151 = 23;
    public static final int ATTR_INDEX_152 = 2;
    public static final int ATTR_INDEX_153 = 5;
    public static final int ATTR_INDEX_154 = 10;
    public static final int ATTR_INDEX_155 = 19;
    public static final int ATTR_INDEX_156 = 1;
    public static final int ATTR_INDEX_157 = 4;
    public static final int ATTR_INDEX_158 = 8;
    public static final int ATTR_INDEX_159 = 15;
    public static final int ATTR_INDEX_160 = 0;
    public static final int ATTR_INDEX_161 = 2;
    public static final int ATTR_INDEX_162 = 5;
    public static final int ATTR_INDEX_163 = 10;
    public static final int ATTR_INDEX_164 = 18;
    public static final int ATTR_INDEX_165 = 0;
    public static final int ATTR_INDEX_166 = 2;
    public static final int ATTR_INDEX_167 = 6;
    public static final int ATTR_INDEX_168 = 11;
    public static final int ATTR_INDEX_169 = 20;
    public static final int ATTR_INDEX_170 = 3;
    public static final int ATTR_INDEX_171 = 7;
    public static final int ATTR_INDEX_172 = 12;
    public static final int ATTR_INDEX_173 = 24;
    public static final int ATTR_INDEX_174 = 1;
    public static final int ATTR_INDEX_175 = 4;
    public static final int ATTR_INDEX_176 = 8;
    public static final int ATTR_INDEX_177 = 15;
    public static final int ATTR_INDEX_178 = 0;
    public static final int ATTR_INDEX_179 = 2;
    public static final int ATTR_INDEX_180 = 6;
    public static final int ATTR_INDEX_181 = 11;
    public static final int ATTR_INDEX_182 = 21;
    public static final int ATTR_INDEX_183 = 1;
    public static final int ATTR_INDEX_184 = 4;
    public static final int ATTR_INDEX_185 = 8;
    public static final int ATTR_INDEX_186 = 15;
    public static final int ATTR_INDEX_187 = 0;
    public static final int ATTR_INDEX_188 = 3;
    public static final int ATTR_INDEX_189 = 7;
    public static final int ATTR_INDEX_190 = 12;
    public static final int ATTR_INDEX_191 = 25;
    public static final int ATTR_INDEX_192 = 2;
    public static final int ATTR_INDEX_193 = 6;
    public static final int ATTR_INDEX_194 = 11;
    public static final int ATTR_INDEX_195 = 20;
    public static final int ATTR_INDEX_196 = 1;
    public static final int ATTR_INDEX_197 = 3;
    public static final int ATTR_INDEX_198 = 7;
    public static final int ATTR_INDEX_199 = 13;
    /**
     * 29 is the largest value in the series, so an array indexed by any of these constants needs
     * at least 30 elements to avoid ArrayIndexOutOfBoundsException. No array literal in this class
     * has more than six elements, so values such as 16 or 29 are out of range for all of them.
     */
    public static final int ATTR_INDEX_200 = 29;
    public static final int ATTR_INDEX_201 = 2;
    public static final int ATTR_INDEX_202 = 5;
    public static final int ATTR_INDEX_203 = 10;
    public static final int ATTR_INDEX_204 = 19;
    public static final int ATTR_INDEX_205 = 2;
    public static final int ATTR_INDEX_206 = 5;
    public static final int ATTR_INDEX_207 = 10;
    public static final int ATTR_INDEX_208 = 17;
    public static final int ATTR_INDEX_209 = 0;
    public static final int ATTR_INDEX_210 = 1;
    public static final int ATTR_INDEX_211 = 4;
    public static final int ATTR_INDEX_212 = 8;
    public static final int ATTR_INDEX_213 = 14;
    public static final int ATTR_INDEX_214 = 0;
    public static final int ATTR_INDEX_215 = 1;
    public static final int ATTR_INDEX_216 = 3;
    public static final int ATTR_INDEX_217 = 7;
    public static final int ATTR_INDEX_218 = 13;
    public static final int ATTR_INDEX_219 = 28;
    public static final int ATTR_INDEX_220 = 1;
    public static final int ATTR_INDEX_221 = 4;
    public static final int ATTR_INDEX_222 = 9;
    public static final int ATTR_INDEX_223 = 16;
    public static final int ATTR_INDEX_224 = 0;
    public static final int ATTR_INDEX_225 = 1;
    public static final int ATTR_INDEX_226 = 4;
    public static final int ATTR_INDEX_227 = 8;
    public static final int ATTR_INDEX_228 = 14;
    public static final int ATTR_INDEX_229 = 0;
    public static final int ATTR_INDEX_230 = 3;
    public static final int ATTR_INDEX_231 = 6;
    public static final int ATTR_INDEX_232 = 12;
    public static final int ATTR_INDEX_233 = 22;
    public static final int ATTR_INDEX_234 = 1;
    public static final int ATTR_INDEX_235 = 3;
    public static final int ATTR_INDEX_236 = 7;
    public static final int ATTR_INDEX_237 = 13;
    public static final int ATTR_INDEX_238 = 28;
    /**
     * A zero-length array has no elements that could be overwritten, so exposing it publicly needs
     * no copy. Each EMPTY_ field is still its own object, so EMPTY_ATTRS == EMPTY_ATTRS_ALT is
     * false even though both have length 0.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * The single values here fall in the same low band as the arrays named ANDROID, between
     * 16842700 and 16843500, while the arrays named THEME sit just above 2130968000.
     */
    public static final int[] ATTRS_SINGLE_ANDROID = {16842931};
    public static final int[] ATTRS_ANDROID_FLAG = {16843071};
    public static final int[] EMPTY_ATTRS_ALT = new int[0];
    /**
     * Every array literal here with more than one element lists its values in ascending order, as
     * 2130968636 up to 2130969351 here. Inserting a value in the middle shifts the position of
     * every later element and so changes what any index into the array selects.
     */
    public static final int[] ATTRS_SIX_THEME = {
            2130968636,
            2130968638,
            2130968740,
            2130968902,
            2130969252,
            2130969351
    };
    /**
     * final fixes only the field's reference. The elements of these public arrays can still be
     * assigned, and since every reader shares the one array, any such write would be seen
     * everywhere, so the contents are to be treated as read-only.
     */
    public static final int[] ATTRS_TWO_THEME = {2130968851, 2130968943};
    public static final int[] EMPTY_ATTRS_1 = new int[0];
    public static final int[] EMPTY_ATTRS_2 = new int[0];
    public static final int[] EMPTY_ATTRS_3 = new int[0];
    public static final int[] EMPTY_ATTRS_4 = new int[0];
    /**
     * Four ascending values, whose first element, 16842931, is also the only element of
     * ATTRS_SINGLE_ANDROID.
     */
    public static final int[] ATTRS_FOUR_ANDROID = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] ATTRS_TWO_ANDROID = {16843436, 16843437};
    public static final int[] ATTRS_SIX_ANDROID = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public static final int[] EMPTY_ATTRS_5 = new int[0];
    public static final int[] EMPTY_ATTRS_6 = new int[0];
    /**
     * Two values from the low band come first, then one from the high band, which keeps the
     * ascending order used by the other arrays.
     */
    public static final int[] ATTRS_THREE_MIXED = {
            16843126,
            16843465,
            2130969110
    };
    public static final int[] ATTRS_ONE_THEME = {2130969235};
    public static final int[] EMPTY_ATTRS_7 = new int[0];
    /**
     * Shares 16843126 with ATTRS_THREE_MIXED, and as there, the one high-band value comes last.
     */
    public static final int[] ATTRS_FIVE_MIXED = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969172
    };
    public static final int[] EMPTY_ATTRS_8 = new int[0];
    public static final int[] EMPTY_ATTRS_9 = new int[0];
    public static final int[] EMPTY_ATTRS_10 = new int[0];
    /**
     * Holds the same reference as R.styleable.ValidatedEditText, not a copy, so both names always
     * denote one array object.
     */
    public static final int[] ATTRS_ONE_LAYOUT = R.styleable.ValidatedEditText;
    public static final int[] ATTRS_FIVE_LAYOUT = {
            16842752,
            16842970,
            2130969112,
            2130969113,
            2130969327
    };
    /**
     * 16842960 here also appears in ATTRS_SIX_ANDROID, at position 1 of that array but position 0
     * of this one.
     */
    public static final int[] ATTRS_THREE_ANDROID = {16842960, 16842994, 16842995};
    public static final int[] EMPTY_ATTRS_11 = new int[0];
    /**
     * The position of fontName inside ATTRS_ONE_LAYOUT, under the generated X_attr naming. It is
     * meaningful only as an index into that array, not into STYLEABLE.
     */
    public static final int ATTR_FONT_NAME = R.styleable.ValidatedEditText_fontName;
    /**
     * The EDIT_ and LABEL_ constants and WEIGHTED are positions inside STYLEABLE, the
     * LabeledEditField array declared further down. Reading them against any other array gives an
     * unrelated entry or an out-of-range index.
     */
    public static final int EDIT_COLOR = R.styleable.LabeledEditField_editColor;
    public static final int EDIT_FOCUSABLE = R.styleable.LabeledEditField_editFocusable;
    public static final int EDIT_FOCUSABLE_IN_TOUCH = R.styleable.LabeledEditField_editFocusableInTouch;
    public static final int EDIT_GRAVITY = R.styleable.LabeledEditField_editGravity;
    public static final int EDIT_HINT = R.styleable.LabeledEditField_editHint;
    public static final int EDIT_HINT_COLOR = R.styleable.LabeledEditField_editHintColor;
    public static final int EDIT_SIZE = R.styleable.LabeledEditField_editSize;
    public static final int EDIT_TEXT = R.styleable.LabeledEditField_editText;
    /**
     * The label entries mirror the edit entries for colour, gravity, size and text, so the same
     * attribute kinds can be read for both parts from one STYLEABLE array.
     */
    public static final int LABEL_COLOR = R.styleable.LabeledEditField_labelColor;
    public static final int LABEL_GRAVITY = R.styleable.LabeledEditField_labelGravity;
    public static final int LABEL_SIZE = R.styleable.LabeledEditField_labelSize;
    public static final int LABEL_TEXT = R.styleable.LabeledEditField_labelText;
    /**
     * Same reference as R.styleable.LabeledEditField, so an index taken from the R class and one
     * taken from the fields above point at the same entry.
     */
    public static final int[] STYLEABLE = R.styleable.LabeledEditField;
    public static final int WEIGHTED = R.styleable.LabeledEditField_weighted;


    /**
     * Never called from within the class, so no instance of it ever exists.
     */
    private AttrIds4() {
    }
}
