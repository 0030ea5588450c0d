/*
 * Fixed-point amount kept as an int count of hundredths; fromFloat rounds to the nearest
 * hundredth, e.g. 2.5f becomes 250, and toFloat gives back 2.5f.
 */
package app.ui;

public class CentValue {
   private int value;

   private CentValue(int i) {
      this.value = i;
   }

   public static CentValue fromFloat(float f) {
      return new CentValue(Math.round(f * 100.0F));
   }

   public static CentValue fromHundredths(int i) {
      return new CentValue(i);
   }

   public float toFloat() {
      return ((float)this.value) / 100.0F;
   }

   public int getHundredths() {
      return this.value;
   }
}
