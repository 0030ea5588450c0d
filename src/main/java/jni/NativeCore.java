/*
 * Binds Java to a native library: a static initializer rebuilds the library's name from an encoded
 * literal and loads it, and the class then exposes native methods whose bodies live in that
 * library. The load runs once, during class initialization, so it always comes before any native
 * call on an instance. Most methods take and return byte arrays, and some also take long, int,
 * byte or OS arguments. The shown code does not link the methods to each other, so any call order
 * or shared state is kept on the native side.
 */
package jni;

import com.cyterex.android.container.v4.legacy.OS;

import app.ui.CharReader;
import app.ui.CodeUnitType;
import app.ui.RandomSource2;

/**
 * Holds no Java fields. Each method is native, so the loaded library must export a matching JNI
 * symbol for every declared signature, or the first call to a missing one throws
 * UnsatisfiedLinkError.
 */
public class NativeCore
{
    /**
     * An Error thrown here, such as UnsatisfiedLinkError from loadLibrary, propagates out of class
     * initialization and marks the class as failed. Later uses then throw NoClassDefFoundError
     * instead of retrying the load.
     */
    static
    {
        // Decodes the native library name and loads it.
        final short keyOffset, keyShift;
        final int n = "".length();
        // Both keys combine a RandomSource2 value with a fixed mask. The name decodes correctly
        // only if these two calls, made in this order, return the values the literal was encoded
        // against.
        keyOffset = (short)(RandomSource2.nextRandomInt() ^ 0x77A1);
        keyShift = (short)(RandomSource2.nextRandomInt() ^ 0x2E88);
        // Sized by the literal's length, giving one slot per UTF-16 code unit, so CharReader must
        // yield no more units than that.
        final int[] cipherText = new int[n];
        final CharReader reader = new CharReader("");
        int nextCipherChar = 0;
        while (reader.hasNext()) {
            final int codeUnit = reader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codeUnit);
            // Each unit is keyed through its CodeUnitType, then shifted down by keyOffset plus its
            // position and by keyShift, and mapped back. For the unit at index 2 the total
            // subtraction is keyOffset + 2 + keyShift, so the same unit decodes differently at
            // another position.
            cipherText[nextCipherChar] = forCodePoint.decodeChar(forCodePoint.cipherKey(codeUnit) - (keyOffset + nextCipherChar) - keyShift);
            ++nextCipherChar;
        }
        // Only the filled prefix is used. String(int[], int, int) reads the entries as code points
        // and throws IllegalArgumentException if any is invalid. On Android, loadLibrary maps the
        // name to a file such as lib<name>.so.
        System.loadLibrary(new String(cipherText, 0, nextCipherChar));
    }
    
    /**
     * The arguments reach the library exactly as declared, and no Java-side check is made for null
     * arrays, lengths or ranges.
     */
    public native byte[] AwCWHE(final byte[] first, final byte[] second, final byte[] third);
    
    public native boolean BdL4GA(final byte[] first, final long second, final byte[] third, final byte[] fourth);
    
    public native boolean Bzfwkk(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native boolean DCvjrI();
    
    public native byte[] EvSUKt();
    
    public native boolean FypCix(final byte[] first, final byte[] second, final byte[] third);
    
    public native byte[] GA5KeU(final byte[] first, final String second);
    
    public native boolean GHXAFk(final byte[] first, final byte[] second, final long third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native byte[] HCzmCe(final byte[] first, final byte[] second);
    
    public native byte[] HVbb9F(final long first, final byte[] second, final byte[] third, final byte fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native boolean HoFgkR(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh, final byte[] eighth);
    
    public native byte[] IpSlRE(final byte[] data);
    
    public native byte[] Ivj4Dr(final byte[] first, final long second, final byte[] third);
    
    public native boolean J3sqjB(final byte[] first, final byte[] second, final byte[] third);
    
    public native byte[] J4zoPM(final int value);
    
    public native byte[] KEvYUW(final byte[] data);
    
    public native byte[] KHkasw(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth);
    
    public native byte[] KwmLTO(final long first, final byte[] second, final byte[] third, final byte[] fourth, final byte fifth, final byte[] sixth, final byte[] seventh, final byte[] eighth);
    
    public native void LBFNqB();
    
    public native boolean LzQIhx(final byte[] data);
    
    public native byte[] Nrwiat(final byte[] first, final byte[] second);
    
    public native void Svyj01(final byte[] first, final int second, final int third);
    
    public native byte[] UNH4Lt(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth);
    
    public native int UQzdvD(final long first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native byte[] VFzuF_(final byte[] first, final byte[] second, final byte[] third);
    
    public native byte[] VXGXy5();
    
    public native boolean YWzDOK(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth);
    
    public native byte[] ZWPPV5(final byte[] first, final byte[] second);
    
    public native byte[] _rgxv0(final long value);
    
    public native void ap3VkE();
    
    public native long avGq5f();
    
    public native byte[] cCMuK7(final byte[] first, final byte[] second, final byte[] third);
    
    public native byte[] cJZn77(final byte[] first, final byte[] second);
    
    public native byte[] coMseV(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth);
    
    public native byte[] dEfMVT(final long first, final byte[] second, final byte third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native void dIzifC(final long value);
    
    /**
     * The OS object is handed to native code as a reference, and the Java side neither reads nor
     * keeps it.
     */
    public native void erca6B(final OS os);
    
    public native int fNGolT(final byte[] first, final byte[] second);
    
    public native boolean hI2Kf6(final byte[] data);
    
    public native byte[] hcQyeu(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte[] seventh);
    
    public native byte[] k5PQWC(final long first, final byte[] second, final byte[] third);
    
    public native byte[] k9_ZFQ(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth);
    
    public native boolean A6nOKM();
    
    public native boolean uis2Fi(final byte[] data);
    
    public native byte[] u_Bb0g(final byte[] first, final byte[] second);
    
    public native byte[] v8yJgG(final long first, final byte[] second);
    
    public native void vZWvHK();
    
    /**
     * The int, long, boolean and array results come from the native code and are returned to the
     * caller without any Java-side processing.
     */
    public native int wGi790();
    
    public native int xiR2ld(final byte[] data);
    
    public native byte[] khffcA(final byte[] first, final byte[] second, final byte[] third);
    
    public native byte[] maHNXT(final long first, final long second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth, final byte seventh, final byte[] eighth, final byte[] ninth, final byte[] tenth, final byte[] eleventh);
    
    public native int mxo9TQ(final OS first, final byte[] second, final byte[] third);
    
    public native void qp_orU();
    
    public native boolean t14Z8K(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth);
    
    public native boolean tb8Nh4(final byte[] first, final byte[] second, final byte[] third, final byte[] fourth, final byte[] fifth, final byte[] sixth);
}
