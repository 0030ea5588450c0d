package app.ui;

/** Another name of BitwiseMath. */
public final class Arithmetic extends BitwiseMath {
}
