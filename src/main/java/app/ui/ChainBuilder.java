/*
 * Collects multipart parts in the order they are added and turns them into a MultiPartPayload with
 * a request id and a base media type. Every add method wraps its arguments in a ResourceDescriptor
 * and passes it to addItem. addItem rejects null, appends the part to the shared list and returns
 * the builder, so calls can be chained. setBase may replace the default media type, but only with
 * a type whose subtype passes a check. build refuses to run until at least one part has been
 * added.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds a {@link MultiPartPayload} from a list of {@link ResourceDescriptor} parts.
 */
public final class ChainBuilder
{

    /**
     * Request id held as bytes, fixed at construction and passed unchanged to every payload this
     * builder produces.
     */
    private final ByteString requestId;

    /**
     * Parts in insertion order, handed to the payload constructor by build; duplicates are kept,
     * and addItem ensures null never enters.
     */
    private final List<ResourceDescriptor> items = new ArrayList<ResourceDescriptor>();

    /**
     * Media type used by build when setBase is never called or every setBase call failed.
     */
    private MediaType base = MultiPartPayload.FORM_NAME;


    public ChainBuilder()
    {
        // A fresh random UUID string becomes the request id, so two builders made with this
        // constructor get different ids.
        this(UUID.randomUUID().toString());
    }


    public ChainBuilder(final String requestId)
    {
        this.requestId = ByteString.of(requestId);
    }


    public ChainBuilder addFromPair(final Headers headers, final RequestBody body)
    {
        // Any check done by validatedOf on the headers and body happens here, before the part
        // reaches addItem.
        return addItem(ResourceDescriptor.validatedOf(headers, body));
    }


    public ChainBuilder addItem(final ResourceDescriptor item)
    {
        // A null part is refused with NullPointerException before the list is touched, so items
        // never contains null.
        if (item == null)
        {
            final short offset = (short) (RandomSource.nextInt() ^ 0xffffea80);
            final short shift = (short) (RandomSource.nextInt() ^ 0xffffa396);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                chars[length] = mapper.fromOffset(offset + length + mapper.toOffset(codePoint) + shift);
                length++;
            }
            throw new NullPointerException(new String(chars, 0, length));
        }
        this.items.add(item);
        return this;
    }


    public ChainBuilder addNamed(final String name, final String filename, final RequestBody body)
    {
        return addItem(ResourceDescriptor.create(name, filename, body));
    }


    public ChainBuilder addNamedPair(final String name, final String value)
    {
        return addItem(ResourceDescriptor.of(name, value));
    }


    public ChainBuilder addSimple(final RequestBody body)
    {
        return addItem(ResourceDescriptor.ofValue(body));
    }


    public ChainBuilder setBase(final MediaType base)
    {
        // A null type is refused with NullPointerException, leaving the current base unchanged.
        if (base == null)
        {
            final short key = (short) (RandomSource.nextInt() ^ 0xffffe296);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                chars[length] = mapper.fromOffset(key + key + key + length + mapper.toOffset(codePoint));
                length++;
            }
            throw new NullPointerException(new String(chars, 0, length));
        }
        // A non-null type is kept only if its subtype equals the expected value. Otherwise
        // IllegalArgumentException is thrown with the rejected type appended to its message, and
        // the previous base stays in effect.
        if (!base.subtype().equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x67fb), (short) (SeedGenerator2.nextInt() ^ 0x543f))))
        {
            final short key = (short) (SeedGenerator.seedInt() ^ 0xffff9155);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                chars[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + length));
                length++;
            }
            throw new IllegalArgumentException(new StringBuilder().append(new String(chars, 0, length)).append(base).toString());
        }
        this.base = base;
        return this;
    }


    public MultiPartPayload build()
    {
        // An empty builder cannot produce a payload, so IllegalStateException is thrown instead of
        // building one with no parts.
        if (items.isEmpty())
        {
            throw new IllegalStateException(StringDecryptor.decryptAndMix("", (short) (SeedGenerator2.nextInt() ^ 0x301d), (short) (SeedGenerator2.nextInt() ^ 0x1356)));
        }
        return new MultiPartPayload(requestId, base, items);
    }

}
