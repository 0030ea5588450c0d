package app.ui;

public final class ScheduledTask2 implements Comparable<ScheduledTask2> {
    public final long time;
    public final Runnable task;
    public final DisposableWorker scheduler;
    public final long sequence;

    public ScheduledTask2(DisposableWorker scheduler, long time, Runnable task, long sequence) {
        this.time = time;
        this.task = task;
        this.scheduler = scheduler;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ScheduledTask2 q) {
        long thisTime = time;
        long otherTime = q.time;
        if (thisTime == otherTime) {
            return Functions.compareLong(sequence, q.sequence);
        }
        return Functions.compareLong(thisTime, otherTime);
    }

    @Override
    public String toString() {
        Object[] values = {Long.valueOf(time), task.toString()};
        short shiftA = (short) (SeedGenerator.seedInt() ^ 0xffff86d5);
        short shiftB = (short) (SeedGenerator.seedInt() ^ 0xfffff896);
        int[] decoded;
        int count = 0;
        CharReader charReader = new CharReader(new String(""));
        decoded = new int[new String("").length()];
        while (charReader.hasNext()) {
            int decodedChar = charReader.nextChar();
            CodeUnitType instanceForCP = CodeUnitType.forCodePoint(decodedChar);
            decoded[count] = instanceForCP.decodeChar(instanceForCP.cipherKey(decodedChar) + (shiftA + count) + shiftB);
            count++;
        }
        return String.format(new String(decoded, 0, count), values);
    }
}
