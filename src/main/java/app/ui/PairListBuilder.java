package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * App interface for building a {@link CertificatePinner}.
 */
public final class PairListBuilder {

    private final List<ServiceKey> entries = new ArrayList<>();

    /**
     * Constructs a {@link CertificatePinner} using {@code this}.
     */
    public CertificatePinner build() {
        return new CertificatePinner(MessageFormatter.immutableCopy(entries),
            null,  null);
    }

    /**
     * Pins certificates for {@code service} using {@code hashes}. Multiple hashes may be declared
     * per call to {@code add}. Repeat calls to {@code add} with the same {@code service} and
     * different {@code hashes} will accumulate.
     */
    public PairListBuilder add(final String service, final String... hashes) {

        if (service == null) {
            // decode the exception message before throwing
            final short key = (short) (SeedSource.current() ^ 0x5586);
            final short offset = (short) (SeedSource.current() ^ 0x791f);
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[count] = mapper.encode(key + count + mapper.decode(codePoint) - offset);
                count++;
            }
            final String message = new String(codes, 0, count);
            throw new NullPointerException(message);
        }

        for (final String h : hashes) {
            this.entries.add(new ServiceKey(service, h));
        }
        return this;
    }
}
