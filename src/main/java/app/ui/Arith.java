package app.ui;

/** Another name of BitwiseMath (see IntArith). */
public final class Arith extends IntArith {
}
