/*
 * A daemon thread that keeps taking the next expired DeadlineTimeout and calling its timedOut. An
 * interrupt is caught and the loop starts again, so it runs for the life of the process. Being a
 * daemon, it does not keep the JVM alive.
 */
package app.ui;

public final class TaskQueueThread extends Thread {

	public TaskQueueThread() {
		super(decodeThreadName());
		setDaemon(true);
	}

	private static String decodeThreadName() {
		short key = (short) (SeedGenerator.seedInt() ^ 0xb3f7);
		int[] terms = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
        while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			terms[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
			++index;
		}
		return new String(terms, 0, index);
	}

	@Override
	public void run() {
		while (true) {
			try {
				while (true) {
					DeadlineTimeout j = DeadlineTimeout.takeNextExpired();
					// A null result is skipped, and the next one is requested at once.
					if (j != null) {
						j.timedOut();
					}
				}
			} catch (InterruptedException ignored) {
			}
		}
	}
}
