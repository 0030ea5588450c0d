/*
 * Holds 32 named integer constants in a class that cannot be instantiated.
 */
package app.ui;

public final class DimenIds {
   /**
    * The 32 values are distinct and consecutive, 2131361792 through 2131361823, though the fields
    * are not listed in numeric order; dimenResId10 holds the lowest and dimenResId26 the highest.
    * As static final ints with constant initialisers, they are inlined into any class that uses
    * them at compile time. A changed value therefore takes effect only after those callers are
    * recompiled.
    */
   public static final int dimenResId1 = 2131361809;
   public static final int dimenResId2 = 2131361798;
   public static final int dimenResId3 = 2131361813;
   public static final int dimenResId4 = 2131361811;
   public static final int dimenResId5 = 2131361803;
   public static final int dimenResId6 = 2131361797;
   public static final int dimenResId7 = 2131361819;
   public static final int dimenResId8 = 2131361815;
   public static final int dimenResId9 = 2131361806;
   public static final int dimenResId10 = 2131361792;
   public static final int dimenResId11 = 2131361820;
   public static final int dimenResId12 = 2131361822;
   public static final int dimenResId13 = 2131361801;
   public static final int dimenResId14 = 2131361793;
   public static final int dimenResId15 = 2131361814;
   public static final int dimenResId16 = 2131361816;
   public static final int dimenResId17 = 2131361799;
   public static final int dimenResId18 = 2131361807;
   public static final int dimenResId19 = 2131361812;
   public static final int dimenResId20 = 2131361821;
   public static final int dimenResId21 = 2131361805;
   public static final int dimenResId22 = 2131361818;
   public static final int dimenResId23 = 2131361808;
   public static final int dimenResId24 = 2131361804;
   public static final int dimenResId25 = 2131361796;
   public static final int dimenResId26 = 2131361823;
   public static final int dimenResId27 = 2131361817;
   public static final int dimenResId28 = 2131361800;
   public static final int dimenResId29 = 2131361794;
   public static final int dimenResId30 = 2131361810;
   public static final int dimenResId31 = 2131361802;
   public static final int dimenResId32 = 2131361795;

   /**
    * The private constructor keeps the class a pure holder of constants.
    */
   private DimenIds() {
   }
}
