/*
 * Encrypts and decrypts fixed-size blocks as two words, using add-rotate-xor rounds driven by a
 * table of round keys. The constructor stores the ModeLayout, then reflectively invokes a
 * byte[]-taking instance method on this; the int[] it returns becomes the key table. G builds such
 * a table by matching the key length against the layout's supported sizes and expanding the key
 * words. encryptBlock reads the input as two words, runs one round per key from first to last, and
 * writes both words out; decryptBlock reads the same way but walks the keys from last to first.
 * Every helper, from word input and output to the two-argument round functions and the layout
 * query, is looked up by reflection under names assembled at run time, and exceptions from invoked
 * helpers are unwrapped from InvocationTargetException and rethrown.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

// Two-word ARX block cipher; its helpers (word I/O, rotations, key schedule) are resolved reflectively.
public class ReflectiveKeySchedule implements BlockCipher {
    /**
     * Round-key table with one entry per round. encryptBlock walks it from index 0 upward,
     * decryptBlock from the last index down, and reset overwrites it in place, so the same
     * instance cannot decrypt earlier output after a reset.
     */
    private final int[] keys;
    /**
     * Layout fields used throughout: half is the byte width of one word, size is the reported
     * block size, step and extent are the shift amounts passed to the round helpers, and roundBase
     * feeds the round count in G.
     */
    private final ModeLayout host;

    /**
     * The key table is produced by a reflective call during construction, so any exception raised
     * while building it surfaces here as that exception's own type rather than as a reflection
     * wrapper.
     */
    public ReflectiveKeySchedule(byte[] keyBytes, ModeLayout host) throws Throwable {
        // host must be set before the reflective call below, because an invoked instance method
        // that reads host (as G does for half, step and extent) would otherwise see null.
        this.host = host;
        short k0 = (short) (SeedSource.nextInt() ^ 0xfffff7fb);
        short k1 = (short) (SeedSource.nextInt() ^ 0xffffe458);
        int[] selfChars = new int["".length()];
        CharCursor selfCursor = new CharCursor("");
        int selfLen = 0;
        // Each pass reads one value from the cursor, lets CharCodec.of choose a codec for it, and
        // writes back the codec value combined through IntArith with k0, k1 and the running index,
        // so equal characters at different positions map to different results. selfLen counts the
        // entries written and bounds the String built afterwards.
        while (selfCursor.hasNext()) {
            int ch = selfCursor.next();
            CharCodec codec = CharCodec.of(ch);
            selfChars[selfLen] = codec.write(IntArith.sum(codec.read(ch) - IntArith.add(k0, selfLen), k1));
            selfLen = IntArith.plus(selfLen, 1);
        }
        // The assembled text is used as a fully qualified class name; a name that resolves to no
        // class raises ClassNotFoundException, which the constructor propagates.
        Class<?> cSelf = Class.forName(new String(selfChars, 0, selfLen));
        Class<?>[] pSelf = new Class<?>[]{byte[].class};
        Object[] aSelf = new Object[]{keyBytes};
        int seedA = SeedCounter.nextInt();
        int seedB = SeedCounter.nextInt();
        Method mSelf = cSelf.getDeclaredMethod(StringDecryptor.decryptMsc("", (short) (seedA ^ 0x3ae), (short) (seedB ^ 0x578b)), pSelf);
        Object table;
        // setAccessible allows a private method to be called. Invoking on this (not null) means
        // the target is an instance method of this object. Unwrapping getCause rethrows the
        // helper's own exception, for example an IllegalArgumentException about key length.
        try { mSelf.setAccessible(true); table = mSelf.invoke(this, aSelf); } catch (InvocationTargetException e) { throw e.getCause(); }
        // The cast requires the invoked method to return an int[]; any other result type raises
        // ClassCastException here.
        this.keys = (int[]) table;
    }

    // rotates a word right by n bits
    private int r(int x, int n) {
        // The complementary shift is the word width in bits minus n, so for half 4 (32 bits) and n
        // 8 the value is x >>> 8 combined with x << 24.
        return BitOps.or(x >>> n, x << (host.half * 8 - n));
    }

    // rotates a word left by n bits
    private int z(int x, int n) {
        // For half 4 and n 3 the complementary shift is 29. Java masks int shift counts to their
        // low five bits, so n equal to the full width shifts by 0.
        return BitOps.orComplement(x << n, x >>> (host.half * 8 - n));
    }

    @Override
    public int getBlockSize() {
        // Reports host.size, while encryptBlock and decryptBlock return half * 2 as the byte count
        // processed; callers rely on these two agreeing.
        return host.size;
    }

    @Override
    public int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // One word spans half bytes. The block's first word starts at the given offset and its
            // second starts half bytes later, in both input and output.
            int half = host.half;

            // Same name-building scheme as in the constructor: each character is shifted by a
            // key-derived offset plus its index before the class is resolved.
            short kX = (short) (SeedPool.nextInt() ^ 0x27c5);
            int[] cXChars = new int["".length()];
            CharCursor cXCursor = new CharCursor("");
            int cXLen = 0;
            while (cXCursor.hasNext()) {
                int ch = cXCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cXChars[cXLen] = codec.write(codec.read(ch) - IntArith.sum(kX, cXLen));
                cXLen = IntArith.add(cXLen, 1);
            }
            Class<?> cX = Class.forName(new String(cXChars, 0, cXLen));
            Class<?>[] pX = new Class<?>[]{byte[].class, int.class, int.class};
            // Arguments for a static word-reading helper (invoked with a null receiver): the input
            // array, the start offset and the word width. Its Integer result becomes x, the first
            // word.
            Object[] aX = new Object[]{in, inOff, half};
            short kMX = (short) (SeedCounter.nextInt() ^ 0x2bc);
            int[] mXChars = new int["".length()];
            CharCursor mXCursor = new CharCursor("");
            int mXLen = 0;
            while (mXCursor.hasNext()) {
                int ch = mXCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int twice = kMX + kMX;
                mXChars[mXLen] = codec.write(IntArith.add(IntArith.sum(twice, mXLen), code));
                mXLen = IntArith.sum(mXLen, 1);
            }
            Method mX = cX.getDeclaredMethod(new String(mXChars, 0, mXLen), pX);
            int x;
            try { mX.setAccessible(true); x = (Integer)mX.invoke(null, aX); } catch (InvocationTargetException e) { throw e.getCause(); }

            // The second word begins directly after the first, so for inOff 0 and half 4 it is
            // read from bytes 4 to 7.
            int yOff = IntArith.add(inOff, half);
            short kY = (short) (SeedCounter.nextInt() ^ 0x2192);
            short kY2 = (short) (SeedCounter.nextInt() ^ 0x7ac4);
            int[] cYChars = new int["".length()];
            CharCursor cYCursor = new CharCursor("");
            int cYLen = 0;
            while (cYCursor.hasNext()) {
                int ch = cYCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cYChars[cYLen] = codec.write(codec.read(ch) - IntArith.sum(kY, cYLen) - kY2);
                cYLen = IntArith.sum(cYLen, 1);
            }
            Class<?> cY = Class.forName(new String(cYChars, 0, cYLen));
            Class<?>[] pY = new Class<?>[]{byte[].class, int.class, int.class};
            // The same static reader is called at yOff to obtain y, the second word of the pair.
            Object[] aY = new Object[]{in, yOff, half};
            Method mY = cY.getDeclaredMethod(StringDecryptor.decryptAdditive("", (short) IntMixer.blend(SeedPool.nextInt(), 25828), (short) IntMixer.blend(SeedPool.nextInt(), 22408)), pY);
            int y;
            try { mY.setAccessible(true); y = (Integer)mY.invoke(null, aY); } catch (InvocationTargetException e) { throw e.getCause(); }

            // One round per table entry. The lookups of classes and methods below are repeated in
            // every round of every block, so their cost scales with keys.length times the number
            // of blocks.
            int[] table = this.keys;
            int count = table.length;
            for (int i = 0; i < count; i = IntArith.plus(i, 1)) {
                int k = table[i];
                // step is the shift amount passed with y; extent is the one passed with x later in
                // the round.
                int sh = host.step;

                short kS = (short) (SeedSource.nextInt() ^ -6317);
                short kS2 = (short) (SeedSource.nextInt() ^ -8858);
                int[] cSChars = new int["".length()];
                CharCursor cSCursor = new CharCursor("");
                int cSLen = 0;
                while (cSCursor.hasNext()) {
                    int ch = cSCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cSChars[cSLen] = codec.write(IntArith.sum(codec.read(ch) - IntArith.plus(kS, cSLen), kS2));
                    cSLen = IntArith.plus(cSLen, 1);
                }
                Class<?> cS = Class.forName(new String(cSChars, 0, cSLen));
                Class<?>[] pS = new Class<?>[]{int.class, int.class};
                // Arguments for an instance round helper invoked on this with y and the step
                // amount; its result rot is the transformed second word.
                Object[] aS = new Object[]{y, sh};
                Method mS = cS.getDeclaredMethod(StringDecryptor.decryptMsc("", (short) (SeedPool.nextInt() ^ 0x6fe0), (short) IntMixer.mix(SeedPool.nextInt(), 14039)), pS);
                int rot;
                try { mS.setAccessible(true); rot = (Integer)mS.invoke(this, aS); } catch (InvocationTargetException e) { throw e.getCause(); }

                // Plain int addition wraps modulo 2^32, so 0x7FFFFFFF + 1 yields 0x80000000
                // without error. The new y is that sum XORed with the round key.
                int t = rot + x;
                y = t ^ k;
                int sub = host.extent;

                Class<?> cQ = Class.forName(StringDecryptor.decryptSub("", (short) IntMixer.blend(SeedSource.nextInt(), -32650)));
                Class<?>[] pQ = new Class<?>[]{int.class, int.class};
                // The second round helper receives the old x and the extent amount, and is invoked
                // on this like the first.
                Object[] aQ = new Object[]{x, sub};
                short kQ = (short) (SeedCounter.nextInt() ^ 0x36cb);
                int[] mQChars = new int["".length()];
                CharCursor mQCursor = new CharCursor("");
                int mQLen = 0;
                while (mQCursor.hasNext()) {
                    int ch = mQCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.read(ch);
                    int triple = IntArith.plus(kQ, kQ) + kQ;
                    mQChars[mQLen] = codec.write(IntArith.add(triple + mQLen, code));
                    mQLen++;
                }
                Method mQ = cQ.getDeclaredMethod(new String(mQChars, 0, mQLen), pQ);
                int rot2;
                try { mQ.setAccessible(true); rot2 = (Integer)mQ.invoke(this, aQ); } catch (InvocationTargetException e) { throw e.getCause(); }

                // The new x combines the transformed old x with the already updated y, so y must
                // be computed before this line within each round.
                x = IntMixer.mix(rot2, y);
            }

            Class<?> cOut = Class.forName(StringDecryptor.decryptDiv("", (short) IntMixer.fold(SeedCache.seedInt(), -21083)));
            Class<?>[] pOut = new Class<?>[]{int.class, byte[].class, int.class, int.class};
            // Arguments for a static word-writing helper: x goes to out at outOff across half
            // bytes, mirroring how it was read.
            Object[] aOut = new Object[]{x, out, outOff, half};
            Method mOut = cOut.getDeclaredMethod(StringDecryptor.decryptXor("", (short) IntMixer.blend(SeedCache.seedInt(), -18499)), pOut);
            try { mOut.setAccessible(true); mOut.invoke(null, aOut); } catch (InvocationTargetException e) { throw e.getCause(); }

            // y is written immediately after x, at outOff + half, keeping the same word order as
            // the input.
            int outOff2 = outOff + half;
            short kU = (short) (SeedCounter.nextInt() ^ 0x7a1a);
            int[] cUChars = new int["".length()];
            CharCursor cUCursor = new CharCursor("");
            int cULen = 0;
            while (cUCursor.hasNext()) {
                int ch = cUCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cUChars[cULen] = codec.write(codec.read(ch) - (kU + cULen));
                cULen = cULen + 1;
            }
            Class<?> cU = Class.forName(new String(cUChars, 0, cULen));
            Class<?>[] pU = new Class<?>[]{int.class, byte[].class, int.class, int.class};
            Object[] aU = new Object[]{y, out, outOff2, half};
            short kMU = (short) IntMixer.mix(SeedCache.seedInt(), -12970);
            int[] mUChars = new int["".length()];
            CharCursor mUCursor = new CharCursor("");
            int mULen = 0;
            while (mUCursor.hasNext()) {
                int ch = mUCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                mUChars[mULen] = codec.write(IntArith.add(IntArith.plus(kMU + kMU, mULen), code));
                mULen = mULen + 1;
            }
            Method mU = cU.getDeclaredMethod(new String(mUChars, 0, mULen), pU);
            try { mU.setAccessible(true); mU.invoke(null, aU); } catch (InvocationTargetException e) { throw e.getCause(); }

            // Two words of half bytes each were written, so the return value is the total byte
            // count; for half 4 that is 8.
            return half * 2;
        } catch (Throwable thrown) {
            // Every Throwable, including reflection failures and exceptions from the helpers,
            // leaves the method unchanged and unwrapped, even when it is a checked type not in the
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int half = host.half;

            short kX = (short) IntMixer.mix(SeedCounter.nextInt(), 15933);
            int[] dXChars = new int["".length()];
            CharCursor dXCursor = new CharCursor("");
            int dXLen = 0;
            while (dXCursor.hasNext()) {
                int ch = dXCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int base = IntArith.sum(kX, kX) + dXLen;
                dXChars[dXLen] = codec.write(code - base);
                dXLen = IntArith.add(dXLen, 1);
            }
            Class<?> dX = Class.forName(new String(dXChars, 0, dXLen));
            Class<?>[] pX = new Class<?>[]{byte[].class, int.class, int.class};
            // decryptBlock reads the pair with the same layout as encryptBlock: x from inOff, y
            // from inOff + half.
            Object[] aX = new Object[]{in, inOff, half};
            short kMX = (short) (SeedCache.seedInt() ^ -21873);
            int[] mXChars = new int[" ".length()];
            CharCursor mXCursor = new CharCursor(" ");
            int mXLen = 0;
            while (mXCursor.hasNext()) {
                int ch = mXCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int offset = IntArith.sum(kMX, mXLen);
                mXChars[mXLen] = codec.write(offset + code);
                mXLen = mXLen + 1;
            }
            Method mX = dX.getDeclaredMethod(new String(mXChars, 0, mXLen), pX);
            int x;
            try { mX.setAccessible(true); x = (Integer)mX.invoke(null, aX); } catch (InvocationTargetException e) { throw e.getCause(); }

            int seedY = SeedCache.seedInt();
            Class<?> dY = Class.forName(StringDecryptor.decryptInc("", (short) (seedY ^ -17664)));
            Class<?>[] pY = new Class<?>[]{byte[].class, int.class, int.class};
            Object[] aY = new Object[]{in, inOff + half, half};
            short kMY = (short) (SeedCounter.nextInt() ^ 0x132e);
            int[] mYChars = new int["".length()];
            CharCursor mYCursor = new CharCursor("");
            int mYLen = 0;
            while (mYCursor.hasNext()) {
                int ch = mYCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                mYChars[mYLen] = codec.write(IntArith.add(IntArith.add(kMY, kMY), mYLen) + code);
                mYLen = IntArith.sum(mYLen, 1);
            }
            Method mY = dY.getDeclaredMethod(new String(mYChars, 0, mYLen), pY);
            int y;
            try { mY.setAccessible(true); y = (Integer)mY.invoke(null, aY); } catch (InvocationTargetException e) { throw e.getCause(); }

            int count = this.keys.length;
            // rounds run in reverse key order
            for (int i = count - 1; i >= 0; i = IntArith.add(i, -1)) {
                // Recovery order mirrors the encryption round in reverse. First x is restored from
                // the current pair using extent, and then y is restored from the restored x and
                // the round key using step.
                int mixed = IntMixer.mix(y, x);
                int sub = host.extent;

                short kR = (short) (SeedSource.nextInt() ^ 0xffffde4d);
                short kR2 = (short) (SeedSource.nextInt() ^ 0xffffe016);
                int[] dRChars = new int["".length()];
                CharCursor dRCursor = new CharCursor("");
                int dRLen = 0;
                while (dRCursor.hasNext()) {
                    int ch = dRCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    dRChars[dRLen] = codec.write(codec.read(ch) - IntArith.add(kR, dRLen) - kR2);
                    dRLen = IntArith.sum(dRLen, 1);
                }
                Class<?> dR = Class.forName(new String(dRChars, 0, dRLen));
                Class<?>[] pR = new Class<?>[]{int.class, int.class};
                Object[] aR = new Object[]{mixed, sub};
                int seedR = SeedSource.nextInt();
                Method mR = dR.getDeclaredMethod(StringDecryptor.decryptAdditive("", (short) (seedR ^ 0xffffabe8), (short) IntMixer.mix(SeedSource.nextInt(), -30266)), pR);
                // The restored x overwrites x before the key step below, which needs the previous
                // round's x rather than the current one.
                try { mR.setAccessible(true); x = (Integer)mR.invoke(this, aR); } catch (InvocationTargetException e) { throw e.getCause(); }

                int k = this.keys[i];
                // Undoes the key XOR and then subtracts the restored x, with int wraparound,
                // leaving the value that the step helper maps back to the previous y.
                int diff = (k ^ y) - x;
                int sh = host.step;

                short kL = (short) IntMixer.blend(SeedCounter.nextInt(), 24517);
                short kL2 = (short) IntMixer.mix(SeedCounter.nextInt(), 25221);
                int[] dLChars = new int["".length()];
                CharCursor dLCursor = new CharCursor("");
                int dLLen = 0;
                while (dLCursor.hasNext()) {
                    int ch = dLCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.read(ch) - IntArith.sum(kL, dLLen);
                    code = code + kL2;
                    dLChars[dLLen] = codec.write(code);
                    dLLen++;
                }
                Class<?> dL = Class.forName(new String(dLChars, 0, dLLen));
                Class<?>[] pL = new Class<?>[]{int.class, int.class};
                Object[] aL = new Object[]{diff, sh};
                int seedL = SeedCache.seedInt();
                Method mL = dL.getDeclaredMethod(StringDecryptor.decryptMsc("", (short) (seedL ^ -518), (short) IntMixer.blend(SeedCache.seedInt(), -4855)), pL);
                // The helper result becomes y for the next, lower-indexed round; after index 0 has
                // been processed, x and y hold the values to be written.
                try { mL.setAccessible(true); y = (Integer)mL.invoke(this, aL); } catch (InvocationTargetException e) { throw e.getCause(); }
            }

            short kOut = (short) (SeedCounter.nextInt() ^ 0x1c3c);
            int[] dOutChars = new int["".length()];
            CharCursor dOutCursor = new CharCursor("");
            int dOutLen = 0;
            while (dOutCursor.hasNext()) {
                int ch = dOutCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int base = IntArith.add(IntArith.plus(kOut, kOut), kOut) + dOutLen;
                dOutChars[dOutLen] = codec.write(code - base);
                dOutLen = IntArith.plus(dOutLen, 1);
            }
            Class<?> dOut = Class.forName(new String(dOutChars, 0, dOutLen));
            Class<?>[] pOut = new Class<?>[]{int.class, byte[].class, int.class, int.class};
            // Output layout matches the input layout: x at outOff and y at outOff + half, each
            // half bytes wide.
            Object[] aOut = new Object[]{x, out, outOff, half};
            short kMOut = (short) IntMixer.fold(SeedCounter.nextInt(), 2083);
            int[] mOutChars = new int["".length()];
            CharCursor mOutCursor = new CharCursor("");
            int mOutLen = 0;
            while (mOutCursor.hasNext()) {
                int ch = mOutCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int triple = IntArith.plus(IntArith.sum(kMOut, kMOut), kMOut);
                mOutChars[mOutLen] = codec.write(IntArith.add(triple + mOutLen, code));
                mOutLen = mOutLen + 1;
            }
            Method mOut = dOut.getDeclaredMethod(new String(mOutChars, 0, mOutLen), pOut);
            try { mOut.setAccessible(true); mOut.invoke(null, aOut); } catch (InvocationTargetException e) { throw e.getCause(); }

            int outOff2 = IntArith.plus(outOff, half);
            short kOut2 = (short) IntMixer.fold(SeedCache.seedInt(), -19180);
            int[] dOut2Chars = new int["".length()];
            CharCursor dOut2Cursor = new CharCursor("");
            int dOut2Len = 0;
            while (dOut2Cursor.hasNext()) {
                int ch = dOut2Cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.read(ch);
                int base = kOut2 + kOut2 + dOut2Len;
                dOut2Chars[dOut2Len] = codec.write(code - base);
                dOut2Len++;
            }
            Class<?> dOut2 = Class.forName(new String(dOut2Chars, 0, dOut2Len));
            Class<?>[] pOut2 = new Class<?>[]{int.class, byte[].class, int.class, int.class};
            Object[] aOut2 = new Object[]{y, out, outOff2, half};
            Method mOut2 = dOut2.getDeclaredMethod(StringDecryptor.decryptXor("", (short) IntMixer.mix(SeedCounter.nextInt(), 23281)), pOut2);
            try { mOut2.setAccessible(true); mOut2.invoke(null, aOut2); } catch (InvocationTargetException e) { throw e.getCause(); }

            // Returns the same byte count as encryptBlock, two words of half bytes.
            return half * 2;
        } catch (Throwable thrown) {
            // As in encryptBlock, every Throwable is rethrown as is through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the round-key table for keyBytes. It first asks the layout for its supported key
     * lengths, then expands the key words into roundBase + words - 2 round keys. A length not in
     * the list raises IllegalArgumentException that lists the supported sizes.
     */
    private int[] G(byte[] keyBytes) throws Throwable {
        ModeLayout layout = this.host;
        short k0 = (short) (SeedSource.nextInt() ^ 0xffffc5db);
        int[] layoutChars = new int["".length()];
        CharCursor layoutCursor = new CharCursor("");
        int layoutLen = 0;
        while (layoutCursor.hasNext()) {
            int ch = layoutCursor.next();
            CharCodec codec = CharCodec.of(ch);
            layoutChars[layoutLen] = codec.write(codec.read(ch) - (IntArith.plus(IntArith.plus(k0, k0), k0) + layoutLen));
            layoutLen++;
        }
        Class<?> cLayout = Class.forName(new String(layoutChars, 0, layoutLen));
        Class<?>[] pSizes = new Class<?>[0];
        Object[] aSizes = new Object[0];
        short k1 = (short) IntMixer.mix(SeedCache.seedInt(), -10251);
        int[] sizesChars = new int["".length()];
        CharCursor sizesCursor = new CharCursor("");
        int sizesLen = 0;
        while (sizesCursor.hasNext()) {
            int ch = sizesCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.read(ch);
            int triple = k1 + k1 + k1;
            sizesChars[sizesLen] = codec.write(IntArith.plus(triple + sizesLen, code));
            sizesLen = IntArith.sum(sizesLen, 1);
        }
        // getMethod finds only public methods, including inherited ones. The no-argument result is
        // cast to int[] and taken as the list of accepted key lengths in bytes.
        Method mSizes = cLayout.getMethod(new String(sizesChars, 0, sizesLen), pSizes);
        Object sizesResult;
        try { mSizes.setAccessible(true); sizesResult = mSizes.invoke(layout, aSizes); } catch (InvocationTargetException e) { throw e.getCause(); }
        int[] keySizes = (int[]) sizesResult;

        // The first size equal to the key length wins and returns from inside the loop, so
        // duplicate entries in the list have no further effect.
        for (int keySize : keySizes) {
            if (keyBytes.length == keySize) {
                int half = this.host.half;
                // words counts the key words; e.g. a 16-byte key with half 4 gives 4 words. rounds
                // adds roundBase, and the table holds rounds - 2 entries, so roundBase + words
                // must be at least 3 for index 0 to exist.
                int words = keyBytes.length / half;
                int rounds = this.host.roundBase + words;
                int[] roundKeys = new int[IntArith.plus(rounds, -2)];
                // the first round key is the last key word
                int lastWordOff = IntArith.plus(words, -1) * half;

                Class<?> cFirst = Class.forName(StringDecryptor.decryptDiv("", (short) IntMixer.mix(SeedSource.nextInt(), -11224)));
                Class<?>[] pFirst = new Class<?>[]{byte[].class, int.class, int.class};
                // The word at (words - 1) * half, offset 12 for 4 words of 4 bytes, is read by a
                // static helper and seeds roundKeys[0].
                Object[] aFirst = new Object[]{keyBytes, lastWordOff, half};
                short k2 = (short) IntMixer.mix(SeedCounter.nextInt(), 32114);
                int[] firstChars = new int["".length()];
                CharCursor firstCursor = new CharCursor("");
                int firstLen = 0;
                while (firstCursor.hasNext()) {
                    int ch = firstCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.read(ch);
                    int offset = IntArith.add(k2, firstLen);
                    firstChars[firstLen] = codec.write(offset + code);
                    firstLen = IntArith.add(firstLen, 1);
                }
                Method mFirst = cFirst.getDeclaredMethod(new String(firstChars, 0, firstLen), pFirst);
                Object first;
                try { mFirst.setAccessible(true); first = mFirst.invoke(null, aFirst); } catch (InvocationTargetException e) { throw e.getCause(); }
                roundKeys[0] = (Integer) first;

                // the remaining key words, read from the end towards the start
                int[] keyWords = new int[words];
                // Only words - 1 entries are filled here; the last entry starts at 0 and is first
                // written by the expansion loop. With 4 words of 4 bytes, entries 0, 1 and 2 come
                // from offsets 8, 4 and 0.
                for (int w = 0; w < IntArith.plus(words, -1); w = IntArith.sum(w, 1)) {
                    Class<?> cWord = Class.forName(StringDecryptor.decryptInc("", (short) IntMixer.fold(SeedCache.seedInt(), -7327)));
                    Class<?>[] pWord = new Class<?>[]{byte[].class, int.class, int.class};
                    Object[] aWord = new Object[]{keyBytes, (words - w - 2) * half, half};
                    short k3 = (short) (SeedSource.nextInt() ^ 0xffff8ef4);
                    int[] wordChars = new int["".length()];
                    CharCursor wordCursor = new CharCursor("");
                    int wordLen = 0;
                    while (wordCursor.hasNext()) {
                        int ch = wordCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.read(ch);
                        wordChars[wordLen] = codec.write(IntArith.plus(IntArith.plus(k3 + k3, wordLen), code));
                        wordLen = IntArith.plus(wordLen, 1);
                    }
                    Method mWord = cWord.getDeclaredMethod(new String(wordChars, 0, wordLen), pWord);
                    Object word;
                    try { mWord.setAccessible(true); word = mWord.invoke(null, aWord); } catch (InvocationTargetException e) { throw e.getCause(); }
                    keyWords[w] = (Integer) word;
                }

                // Each pass derives roundKeys[i + 1] from roundKeys[i], so the loop stops once i
                // reaches the last index and returns the fully filled table.
                int i = 0;
                while (true) {
                    int last = roundKeys.length - 1;
                    if (i >= last) {
                        return roundKeys;
                    }
                    // With IntArith acting as addition, slot is (i + words - 1) % words. For 4
                    // words, i 0 gives slot 3 and i 1 gives slot 0, so each pass writes the entry
                    // just behind the one it reads, cyclically.
                    int slot = IntArith.add(IntArith.sum(i, words), -1) % words;
                    int word = keyWords[i % words];
                    int sh = this.host.step;

                    int seedC = SeedCache.seedInt();
                    Class<?> cRot = Class.forName(StringDecryptor.decryptShift("", (short) (seedC ^ -6452), (short) (SeedCache.seedInt() ^ 0xffff81d1)));
                    Class<?>[] pRot = new Class<?>[]{int.class, int.class};
                    // The key word at i % words is passed with the step amount to an instance
                    // helper; its result is combined with the current round key.
                    Object[] aRot = new Object[]{word, sh};
                    short k4 = (short) IntMixer.mix(SeedCache.seedInt(), -29928);
                    int seedD = SeedCache.seedInt();
                    Method mRot = cRot.getDeclaredMethod(StringDecryptor.decryptAdditive("", k4, (short) (seedD ^ -10012)), pRot);
                    Object rotated;
                    try { mRot.setAccessible(true); rotated = mRot.invoke(this, aRot); } catch (InvocationTargetException e) { throw e.getCause(); }

                    int mixed = IntArith.sum((Integer) rotated, roundKeys[i]);
                    // XORing in the round index i makes passes differ even when the words and
                    // round keys repeat; the updated word is stored back into slot.
                    keyWords[slot] = mixed ^ i;
                    int next = i + 1;
                    int current = roundKeys[i];
                    int ext = this.host.extent;

                    short k5 = (short) IntMixer.blend(SeedCounter.nextInt(), 30638);
                    int seedE = SeedCounter.nextInt();
                    Class<?> cNext = Class.forName(StringDecryptor.decryptMul("", k5, (short) (seedE ^ 0x551f)));
                    Class<?>[] pNext = new Class<?>[]{int.class, int.class};
                    Object[] aNext = new Object[]{current, ext};
                    short k6 = (short) (SeedPool.nextInt() ^ 0x2c04);
                    short k7 = (short) (SeedPool.nextInt() ^ 0x49cd);
                    int[] nextChars = new int["".length()];
                    CharCursor nextCursor = new CharCursor("");
                    int nextLen = 0;
                    while (nextCursor.hasNext()) {
                        int ch = nextCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.read(ch);
                        nextChars[nextLen] = codec.write(k6 + nextLen + code - k7);
                        nextLen = IntArith.sum(nextLen, 1);
                    }
                    Method mNext = cNext.getDeclaredMethod(new String(nextChars, 0, nextLen), pNext);
                    Object rotatedNext;
                    try { mNext.setAccessible(true); rotatedNext = mNext.invoke(this, aNext); } catch (InvocationTargetException e) { throw e.getCause(); }

                    // The next round key is the current one, transformed with the extent amount,
                    // XORed with the word just updated in slot, so it depends on this pass's
                    // write.
                    roundKeys[next] = ((Integer) rotatedNext).intValue() ^ keyWords[slot];
                    i = i + 1;
                }
            }
        }

        // key length is not one of the supported sizes
        StringBuilder sb = new StringBuilder();
        short k8 = (short) IntMixer.blend(SeedCache.seedInt(), -7936);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLen = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixChars[prefixLen] = codec.write(codec.read(ch) - IntArith.plus(IntArith.add(k8, k8) + k8, prefixLen));
            prefixLen = IntArith.add(prefixLen, 1);
        }
        // The error message is a text prefix, then the supported sizes as formatted by
        // Arrays.toString (e.g. "[16, 24]"), then a text suffix.
        StringBuilder withSizes = sb.append(new String(prefixChars, 0, prefixLen)).append(Arrays.toString(keySizes));
        short k9 = (short) (SeedSource.nextInt() ^ 0xffff879b);
        int[] suffixChars = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLen = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.read(ch);
            int triple = k9 + k9 + k9;
            suffixChars[suffixLen] = codec.write(IntArith.sum(triple, suffixLen) + code);
            suffixLen++;
        }
        String message = withSizes.append(new String(suffixChars, 0, suffixLen)).toString();
        // Reached only when no supported size equals keyBytes.length; the constructor unwraps and
        // rethrows this exception to its caller.
        throw new IllegalArgumentException(message);
    }

    @Override
    public void reset() {
        // A fresh Random is created per call with no fixed seed, so the noise differs between
        // calls and between instances.
        Random r = new Random();
        for (int i = 0; i < keys.length; i = IntArith.add(i, 1)) {
            int noise = r.nextInt();
            // (a | b) & (~a | ~b) equals a ^ b. For a 1100 and b 1010 it gives 1110 & 0111 = 0110,
            // so each round key is XORed with a fresh random word in place.
            keys[i] = (keys[i] | noise) & (~keys[i] | ~noise);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown as
        // is. The method never returns normally; callers write throw sneakyThrow(...) so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }

}
