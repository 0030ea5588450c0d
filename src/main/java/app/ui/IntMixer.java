package app.ui;

/** Another name of KeyMixer. */
public final class IntMixer extends KeyMixer {
}
