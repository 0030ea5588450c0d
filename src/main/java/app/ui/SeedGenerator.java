/*
 * Produces one pseudo-random int per process from a fixed sixteen-word state. nextValue reads the
 * current word and the next one, mixes them with shifts and xors, stores the result in the next
 * slot, and returns it times a fixed odd constant. seedInt runs that step ten times on first use
 * under a lock and keeps the last output in cachedValue. From then on it returns that value's low
 * 32 bits, and the alias methods all return the same value.
 */
package app.ui;

public class SeedGenerator {
  /**
   * The fixed starting words make the sequence, and so the cached value, identical on every run.
   */
  public static long state0 = 2190978509184682578L, state1 = 1377350232346276986L, state2 = 6924848601905197862L, state3 = 3693156720464909616L,
                      state4 = 1204051052803629537L, state5 = 7490431247857136207L, state6 = 8176628472991737235L, state7 = 1687855165842405685L,
                      state8 = 2871181046902393507L, state9 = 5499035385711510825L, state10 = 8101500369716435500L, state11 = 232431666660130028L,
                      state12 = 8967357017192669233L, state13 = 8860220296343393094L, state14 = 2342129221018618651L, state15 = 3553213180917147676L;
  public static boolean initialized = false;
  public static long cachedValue = 16;
  public static int stateIndex = 0;
  public static Object lock = new Object();
  /**
   * Indices outside 0 to 15 read as 0.
   */
  public static long getState(int i) {
    switch (i) {
    case 0: return state0;
    case 1: return state1;
    case 2: return state2;
    case 3: return state3;
    case 4: return state4;
    case 5: return state5;
    case 6: return state6;
    case 7: return state7;
    case 8: return state8;
    case 9: return state9;
    case 10: return state10;
    case 11: return state11;
    case 12: return state12;
    case 13: return state13;
    case 14: return state14;
    case 15: return state15;
    default: return 0;
    }
  }
  /**
   * Indices outside 0 to 15 are ignored.
   */
  public static void setState(int i, long value) {
    switch (i) {
      case 0: { state0 = value; break; }
      case 1: { state1 = value; break; }
      case 2: { state2 = value; break; }
      case 3: { state3 = value; break; }
      case 4: { state4 = value; break; }
      case 5: { state5 = value; break; }
      case 6: { state6 = value; break; }
      case 7: { state7 = value; break; }
      case 8: { state8 = value; break; }
      case 9: { state9 = value; break; }
      case 10: { state10 = value; break; }
      case 11: { state11 = value; break; }
      case 12: { state12 = value; break; }
      case 13: { state13 = value; break; }
      case 14: { state14 = value; break; }
      case 15: { state15 = value; break; }
    }
  }
  public static long nextValue() {
    long st0 = getState(stateIndex);
    // Masking with 15 wraps the index: 15 + 1 = 16, and 16 & 15 = 0.
    stateIndex = (stateIndex + 1) & ((1 << 4) - 1);
    long st1 = getState(stateIndex);
    
    st1 ^= st1 << 31;
    st1 ^= st1 >> 11;
    setState(stateIndex, st1 ^ (st0 ^ (st0 >> 30)));
    
    // The product wraps around in 64-bit arithmetic; only its bits matter.
    return 1181783497276652981L * getState(stateIndex);
  }
  
  public static int seedInt() {
    if (!initialized) {
      // The flag is checked again inside the lock so that only one thread runs the warm-up steps.
      synchronized (lock) {
        if (!initialized) {      
          for (long i = 0; i < 10; ) {
            cachedValue = nextValue();
            // adds one to i bit by bit
            long i1 = 1;
            // Adds one to i with carries. For i = 3: i becomes 2 with carry 2, then 0 with carry
            // 4, then 4 with no carry left.
            while (i1 != 0) {
              long i2 = i ^ i1;
              i1 = (i & i1) << 1;
              i = i2;
            }
          }
          initialized = true;
        }
      }
    }
    // Only the low 32 bits of the cached value are returned.
    return (int) cachedValue;
  }

    // Other names of seedInt that callers use.

    public static int nextSeed() {
        return seedInt();
    }

    public static int nextInt() {
        return seedInt();
    }

    public static int key() {
        return seedInt();
    }

    public static int seed() {
        return seedInt();
    }
}
