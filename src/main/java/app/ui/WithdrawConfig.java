/*
 * Provides a singleton TimedExecutor whose workers run on threads from one shared
 * NamedThreadFactory. The static initializer rebuilds a label, a key and a thread name at runtime,
 * and reads a thread priority from a system property. It then creates INSTANCE and the factory.
 * getInstance always returns that single instance, and newWorker wraps the factory in a new
 * scheduler on each call.
 */
package app.ui;

public final class WithdrawConfig extends TimedExecutor {

    private static final String LABEL;
    private static final String KEY;
    private static final WithdrawConfig INSTANCE;
    private static final NamedThreadFactory THREAD_FACTORY;

    static {
        short labelShift = (short) (SeedGenerator.seedInt() ^ 0xffff8839);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelCount = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            labelChars[labelCount] = codec.fromCode(labelShift + labelShift + labelShift + labelCount + codec.toCode(codePoint));
            labelCount++;
        }
        LABEL = new String(labelChars, 0, labelCount);
        KEY = EnergyController.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0xc7));
        INSTANCE = new WithdrawConfig();
        // priority from a system property, kept within 1..10
        int priority = Math.max(1,
                Math.min(10,
                Integer.getInteger(EnergyController.decodeString("",
                (short) (SeedGenerator2.nextInt() ^ 0x73f8)), 5).intValue()));
        short nameShift = (short) (SeedGenerator.seedInt() ^ 0xffffd71b);
        int[] nameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameChars[nameCount] = codec.fromCode(codec.toCode(codePoint) - (nameShift + nameCount));
            nameCount++;
        }
        String threadName = new String(nameChars, 0, nameCount);
        // If the property is unset or not a number, the priority is 5; a value of 15 is clamped to
        // 10 and 0 is raised to 1. The factory is assigned after INSTANCE is built, and newWorker
        // reads it at call time.
        THREAD_FACTORY = new NamedThreadFactory(threadName, priority);
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private WithdrawConfig() {
        /* empty */
    }

    public static WithdrawConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public AbstractScheduler newWorker() {
        // Each call returns a new scheduler, and all of them share one thread factory, with its
        // name and priority.
        return new ScheduledTaskScheduler(THREAD_FACTORY);
    }
}
