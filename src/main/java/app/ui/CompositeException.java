/*
 * Bundles several throwables into one runtime exception. The constructor flattens nested
 * CompositeExceptions, turns null entries or a null input into NullPointerExceptions, drops
 * repeats while keeping first-seen order, and stores an unmodifiable list with a message that
 * starts with the count. getCause builds, once, a LoadFailureException chain that links each
 * stored exception and its causes end to end. All printStackTrace variants go through printTo,
 * which writes this trace and then each numbered inner trace into one string for a sink.
 */
package app.ui;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CompositeException extends RuntimeException {
    private static final long serialVersionUID = 3026362227162912146L;
    /**
     * Unmodifiable and never empty. It holds no null entries and no CompositeException, because
     * the constructor splices those in.
     */
    private final List<Throwable> exceptions;
    private final String message;

    /**
     * Stays null until the first getCause call, which is synchronized so the chain is built only
     * once.
     */
    private Throwable cause;

    public CompositeException(Iterable<? extends Throwable> errors) {
        // The LinkedHashSet drops repeated entries and keeps first-seen order, so the input [a, b,
        // a] is stored as [a, b].
        Set<Throwable> deDuppedExceptions = new LinkedHashSet<Throwable>();
        List<Throwable> localExceptions = new ArrayList<Throwable>();
        if (errors != null) {
            for (Throwable ex : errors) {
                if (ex instanceof CompositeException) {
                    // The nested list was already flattened by its own constructor, so splicing it
                    // in leaves no composite inside another.
                    deDuppedExceptions.addAll(((CompositeException) ex).getExceptions());
                } else
                if (ex != null) {
                    deDuppedExceptions.add(ex);
                } else {
                    // A null element is replaced by a NullPointerException, so the list never
                    // holds null.
                    deDuppedExceptions.add(new NullPointerException(StringDecryptor.unfold("", (short) (KeyOffset.value() ^ 0xffffde70))));
                }
            }
        } else {
            // A null iterable still gives one entry, so the only way to reach an empty set is an
            // empty iterable.
            deDuppedExceptions.add(new NullPointerException(StringDecryptor.unrotate("", (short) (KeyMask.value() ^ 0x4ede))));
        }

        // An empty input ends here with IllegalArgumentException. For example, new
        // CompositeException() with no varargs wraps an empty array, and that list is empty.
        if (deDuppedExceptions.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.unshift("", (short) (KeyMask.value() ^ 0x1fbc)));
        }

        localExceptions.addAll(deDuppedExceptions);
        this.exceptions = Collections.unmodifiableList(localExceptions);
        // The message begins with the number of distinct exceptions, followed by a fixed suffix.
        // Three exceptions give a message starting "3".
        this.message = exceptions.size() + StringDecryptor.unmask("", (short) (KeyOffset.value() ^ 0xfffff14b));
    }

    public CompositeException(Throwable... errors) {
        this(asThrowableList(errors));
    }

    /**
     * A non-null array comes back as a fixed-size list view. A null array becomes a single
     * NullPointerException whose message is rebuilt by the code-point loop.
     */
    private static List asThrowableList(Throwable[] errors) {
        if (errors != null) {
            return Arrays.asList(errors);
        }
        short key = (short) (KeyMask.value() ^ 0x20c7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + count));
            count++;
        }
        return Arrays.asList(new NullPointerException(new String(codes, 0, count)));
    }

    @Override
    public synchronized Throwable getCause() {
        if (cause == null) {
            // we lazy-init this
            LoadFailureException _cause = new LoadFailureException();

            Set<Throwable> seenCauses = new HashSet<Throwable>();

            Throwable chain = _cause;
            for (Throwable e : exceptions) {
                // An exception that already showed up inside an earlier one's cause chain is
                // skipped, so it is not linked a second time.
                if (seenCauses.contains(e)) {
                    continue;
                }

                seenCauses.add(e);

                List<Throwable> listOfCauses = getCauseChain(e);
                for (Throwable child : listOfCauses) {
                    if (seenCauses.contains(child)) {
                        // If a cause was already seen, the exception is swapped for a plain
                        // RuntimeException, so the chain cannot loop back. The scan still goes on,
                        // and it marks the remaining children as seen.
                        e = new RuntimeException(StringDecryptor.unrotate("", (short) (KeySalt.value() ^ 0x29ea)));
                    } else {
                        seenCauses.add(child);
                    }
                }

                // initCause throws if a cause is already set or the argument is the throwable
                // itself. Ignoring that lets the remaining exceptions still be linked.
                try {
                    chain.initCause(e);
                } catch (Throwable t) {
                    // ignore
                }
                // For example, if the chain is root → A and A is caused by B, chain moves to B,
                // and the next exception C is attached under B.
                chain = findRootCause(chain);
            }

            this.cause = _cause;
        }

        return cause;
    }

    /**
     * Returns chain itself when it has no cause or its cause is this.cause. Otherwise it follows
     * getCause down and stops at a null or self-referencing cause.
     */
    private Throwable findRootCause(Throwable chain) {
        Throwable rootCause = chain.getCause();
        if (rootCause == null || cause == rootCause) {
            // we're at the end of the rabbit hole
            return chain;
        }

        while (true) {
            // we now walk to the bottom of the hole
            Throwable nextCause = rootCause.getCause();
            if (nextCause == null || nextCause == rootCause) {
                return rootCause;
            }
            rootCause = nextCause;
        }
    }

    /**
     * Lists ex's causes from the nearest to the deepest, without ex itself. The list is empty when
     * there is no cause or ex is its own cause, and the walk stops at a throwable that names
     * itself as cause.
     */
    private List<Throwable> getCauseChain(Throwable ex) {
        List<Throwable> causeChain = new ArrayList<Throwable>();

        Throwable cause = ex.getCause();
        if (cause == null || cause == ex) {
            return causeChain;
        }
        while (true) {
            causeChain.add(cause);
            Throwable nextCause = cause.getCause();
            if (nextCause == null || nextCause == cause) {
                break;
            }
            cause = nextCause;
        }
        return causeChain;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    @Override
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    @Override
    public void printStackTrace(PrintStream s) {
        PrintStreamLogger logger = new PrintStreamLogger(s);
        printTo(logger);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        PrintWriterSink sink = new PrintWriterSink(s);
        printTo(sink);
    }

    /**
     * Builds the whole report in one StringBuilder and calls sink.accept once: first this
     * exception and its frames, then each inner exception with its own header.
     */
    private void printTo(AbstractConsumer sink) {
        StringBuilder builder = new StringBuilder(128);
        builder.append(this).append('\n');
        for (StackTraceElement stackTraceElement : getStackTrace()) {
            builder.append(StringDecryptor.unpermute("", (short) (KeySalt.value() ^ 0x5924), (short) (KeySalt.value() ^ 0x79b0))).append(stackTraceElement).append('\n');
        }

        // Inner exceptions are numbered from 1 in list order.
        int i = 1;
        for (Throwable ex : exceptions) {
            builder.append(StringDecryptor.unmix("", (short) (KeyMask.value() ^ 0x2e9), (short) (KeyMask.value() ^ 0x5be9))).append(i);
            short key = (short) (KeySalt.value() ^ 0x420b);
            short key2 = (short) (KeySalt.value() ^ 0x399e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint) - key2);
                count++;
            }
            builder.append(new String(codes, 0, count));
            short captionKey = (short) (KeyMask.value() ^ 0x704c);
            int[] captionCodes = new int["".length()];
            CodePointReader captionReader = new CodePointReader("");
            int captionCount = 0;
            while (captionReader.hasNext()) {
                int codePoint = captionReader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                captionCodes[captionCount] = mapper.fromCode(mapper.toCode(codePoint) - (captionKey + captionKey + captionKey + captionCount));
                captionCount++;
            }
            // The caption string is rebuilt for each exception and passed in as the header prefix.
            appendCause(builder, ex, new String(captionCodes, 0, captionCount));
            i++;
        }
        sink.accept(builder.toString());
    }

    /**
     * Writes the caption, the throwable and a line for each frame. It then recurses into the cause
     * with an empty caption, so every level of the cause chain is written the same way.
     */
    private void appendCause(StringBuilder builder, Throwable ex, String caption) {
        builder.append(caption).append(ex).append('\n');

        for (StackTraceElement stackTraceElement : ex.getStackTrace()) {
            short key = (short) (KeyShift.value() ^ 0xfffffa9f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + key + count + mapper.toCode(codePoint));
                count++;
            }
            builder.append(new String(codes, 0, count)).append(stackTraceElement).append('\n');
        }

        if (ex.getCause() != null) {
            builder.append(StringDecryptor.unscramble("", (short) (KeySalt.value() ^ 0xfac), (short) (KeySalt.value() ^ 0x348e)));
            appendCause(builder, ex.getCause(), "");
        }
    }

    /**
     * Counts distinct exceptions after flattening. For example, two equal entries plus one nested
     * composite holding two gives 3.
     */
    public int size() {
        return exceptions.size();
    }
}
