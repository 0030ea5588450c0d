/*
 * Decides, from a stored HttpResponse and a new RequestConfig2, whether to send the request, serve
 * the stored response, or send a conditional request that revalidates it. The constructor scans
 * the stored response headers once and keeps the date, expiry, age and entity-tag values.
 * getCandidate calls computeCandidate, which combines cacheAgeMillis, freshnessLifetimeMillis and
 * the cache-control settings of both sides. The outcome is a RedirectPolicy whose first slot holds
 * the request to send and whose second slot holds the response to use, either of which may be
 * null.
 */
package app.ui;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CacheStrategy {
    /**
     * Stays -1 unless a matching header parses to an integer; cacheAgeMillis and parseIntOr both
     * treat -1 as absent.
     */
    private int ageSeconds = -1; // -1 means unset
    public final HttpResponse response;
    public final RequestConfig2 request;
    public final long nowMillis;

    private Date servedDate;
    private String servedDateText;

    private Date lastModified;
    private String lastModifiedText;

    private Date expires;

    private long sentRequestMillis;
    private long receivedResponseMillis;
    private String etag;

    /**
     * All fields besides the three final ones stay at their defaults when httpResponse is null,
     * and computeCandidate then returns before reading any of them.
     */
    public CacheStrategy(long now_s, RequestConfig2 requestConfig, HttpResponse httpResponse){
        this.nowMillis = now_s;
        this.request = requestConfig;
        this.response = httpResponse;
        if(response != null){
            this.sentRequestMillis = response.sentRequestAtMillis();
            this.receivedResponseMillis = response.receivedResponseAtMillis();
            Headers headers = response.headers();

            // Each header is matched against up to five names in turn, and the first match wins,
            // so a header fills at most one field; a later duplicate of the same header overwrites
            // the earlier value.
            for(int i = 0, size = headers.size(); i < size; i++) {
                String field = headers.name(i);
                String value = headers.value(i);
                // Each name to match is built one code point at a time: CharCodec decodes the
                // character, the code adds a key derived from the seed plus the running position,
                // and the result is encoded again before the case-insensitive comparison with the
                // field name.
                short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffffd597);
                short firstShift = (short) (SeedGenerator.seedInt() ^ 0xffffd0ce);
                int[] firstCodes = new int["".length()];
                CharCursor firstCursor = new CharCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int ch = firstCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    firstCodes[firstLength] = codec.encode(firstKey + firstLength + codec.decode(ch) - firstShift);
                    firstLength++;
                }
                if(new String(firstCodes, 0, firstLength).equalsIgnoreCase(field)) {
                    // Both the parsed Date and the raw text are kept, because the raw text is
                    // later sent back unchanged as a condition value.
                    lastModified = DateUtils.parse2(value);
                    lastModifiedText = value;
                } else {
                    short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x759d);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondCodes[secondLength] = codec.encode(codec.decode(ch) - (secondKey + secondKey + secondKey + secondLength));
                        secondLength++;
                    }
                    if(new String(secondCodes, 0, secondLength).equalsIgnoreCase(field)) {
                        expires = DateUtils.parse2(value);
                    } else if(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffc5dd)).equalsIgnoreCase(field)) {
                        servedDate = DateUtils.parse2(value);
                        servedDateText = value;
                    } else {
                        short thirdKey = (short) (RandomSource.nextInt() ^ 0xffffb99f);
                        int[] thirdCodes = new int["".length()];
                        CharCursor thirdCursor = new CharCursor("");
                        int thirdLength = 0;
                        while (thirdCursor.hasNext()) {
                            int ch = thirdCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            thirdCodes[thirdLength] = codec.encode(codec.decode(ch) - (thirdKey + thirdKey + thirdLength));
                            thirdLength++;
                        }
                        if(new String(thirdCodes, 0, thirdLength).equalsIgnoreCase(field)) {
                            etag = value;
                        } else {
                            short fourthKey = (short) (SeedGenerator2.nextInt() ^ 0x5bc1);
                            int[] fourthCodes = new int["".length()];
                            CharCursor fourthCursor = new CharCursor("");
                            int fourthLength = 0;
                            while (fourthCursor.hasNext()) {
                                int ch = fourthCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                fourthCodes[fourthLength] = codec.encode(fourthKey + fourthLength + codec.decode(ch));
                                fourthLength++;
                            }
                            if(new String(fourthCodes, 0, fourthLength).equalsIgnoreCase(field)) {
                                // A value that does not parse leaves ageSeconds at -1, which is
                                // the same as the header being absent.
                                ageSeconds = HeaderUtils.parseIntOr(value, -1);
                            }
                        }
                    }
                }
            }
        }
    }

   	/**
   	 * Sums the age the response had on arrival, the time in transit and the time held since. For
   	 * example, with lastModified 1,000, received 5,000, sent 4,000, now 10,000 (all ms) and
   	 * ageSeconds 3, the apparent age is 4,000 and the received age is max(4,000, 3,000) = 4,000.
   	 * Transit adds 1,000 and holding adds 5,000, giving 10,000 ms.
   	 */
   	private long cacheAgeMillis() {
   		long apparentReceivedAge = 0;
   		if (lastModified != null) {
   			long cacheCreation = receivedResponseMillis - lastModified.getTime();
   			// Clamped at zero so a lastModified later than the receive time cannot make the age
   			// negative.
   			apparentReceivedAge = Math.max(0, cacheCreation);
   		}
   		long receivedAge = ageSeconds == -1 ? apparentReceivedAge :
   			Math.max(apparentReceivedAge, TimeUnit.SECONDS.toMillis(ageSeconds));
   		long responseDuration = receivedResponseMillis - sentRequestMillis;
   		long residentDuration = nowMillis - receivedResponseMillis;
   		return receivedAge + responseDuration + residentDuration;
   	}

   	/**
   	 * Takes the first rule that applies: the response max-age, then expires, then a fraction of a
   	 * date difference, else 0 ms. For example, max-age 60 gives 60,000 ms; with no max-age,
   	 * expires at 20,000 and lastModified at 5,000 give 15,000 ms.
   	 */
   	private long freshnessLifetimeMillis() {
        CacheControl responseCaching = response.cacheControl();

        if (responseCaching.getMaxAgeSeconds() != -1) {
            return TimeUnit.SECONDS.toMillis(responseCaching.getMaxAgeSeconds());

        } else if (expires != null) {
            long servedMillis = lastModified != null ? lastModified.getTime() : receivedResponseMillis;
            long delta = expires.getTime() - servedMillis;
            // An expiry before the reference time gives zero freshness rather than a negative
            // value.
            return delta > 0 ? delta : 0;

        } else if (servedDate != null && response.request().spec().query() == null) {
            long servedMillis = lastModified != null
                    ? lastModified.getTime()
                    : sentRequestMillis;
            long delta = servedMillis - servedDate.getTime();
            return delta > 0 ? (delta / 10) : 0;
        }
        return 0;
    }

   	/**
   	 * Returns true when the request resolves a policy for either of two names built like the
   	 * header names in the constructor; the second name is tried only when the first gives null.
   	 */
   	private static boolean hasConditions(RequestConfig2 request) {
        short firstKey = (short) (RandomSource.nextInt() ^ 0xffffc42a);
        short firstShift = (short) (RandomSource.nextInt() ^ 0xffffb8b4);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstCodes[firstLength] = codec.encode(firstKey + firstLength + codec.decode(ch) - firstShift);
            firstLength++;
        }
        if (request.resolvePolicy(new String(firstCodes, 0, firstLength)) == null) {
            short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffff9531);
            int[] secondCodes = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int ch = secondCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondCodes[secondLength] = codec.encode(codec.decode(ch) - (secondKey + secondKey + secondKey + secondLength));
                secondLength++;
            }
            if (request.resolvePolicy(new String(secondCodes, 0, secondLength)) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Early returns hand back the unchanged request with no response whenever the stored response
     * is missing or unusable, so the caller falls back to a plain network request.
     */
    private RedirectPolicy computeCandidate() {
        if (response == null) {
            return new RedirectPolicy(request, null, null);
        }
        if (request.isSpecEmpty() && response.handshake() == null) {
            return new RedirectPolicy(request, null, null);
        }
        if (!RedirectPolicy.shouldRedirect(response, request)) {
            return new RedirectPolicy(request, null, null);
        }
        CacheControl requestCaching = request.resolvedInstance();
        // A no-cache request or one that already carries its own conditions skips the freshness
        // check entirely.
        if (requestCaching.isNoCache() || hasConditions(request)) {
            return new RedirectPolicy(request, null, null);
        }
        long ageMillis = cacheAgeMillis();
        long freshMillis = freshnessLifetimeMillis();

        // The request's own max-age can only shorten the response's freshness lifetime, never
        // extend it.
        if (requestCaching.getMaxAgeSeconds() != -1) {
            freshMillis = Math.min(freshMillis, TimeUnit.SECONDS.toMillis(requestCaching.getMaxAgeSeconds()));
        }

        long minFreshMillis = 0;
        if (requestCaching.getMinFreshSeconds() != -1) {
            minFreshMillis = TimeUnit.SECONDS.toMillis(requestCaching.getMinFreshSeconds());
        }

        long maxStaleMillis = 0;
        CacheControl responseCaching = response.cacheControl();
        // A must-revalidate response ignores any max-stale allowance the request asks for.
        if (!responseCaching.isMustRevalidate() && requestCaching.getMaxStaleSeconds() != -1) {
            maxStaleMillis = TimeUnit.SECONDS.toMillis(requestCaching.getMaxStaleSeconds());
        }

        if (!responseCaching.isNoCache() && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
            RequestBuilder8 builder = response.newBuilder();
            String headerName = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x4195));
            if (ageMillis + minFreshMillis >= freshMillis) {
                short key = (short) (SeedGenerator2.nextInt() ^ 0xcee);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.encode(key + key + length + codec.decode(ch));
                    length++;
                }
                builder.addHeader(headerName, new String(codes, 0, length));
            }
            // A response older than one day (86,400,000 ms) with neither max-age nor expires gets
            // a second header under the same name.
            if (ageMillis > 86400000L && isExpiryUnset()) {
                builder.addHeader(headerName, StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5fa6), (short) (RandomSource2.nextRandomInt() ^ 0x4967)));
            }
            // No request is returned here, so no network call is made and the rebuilt stored
            // response is used as it is.
            return new RedirectPolicy(null, builder.build(), null);
        }

        // The condition comes from the entity tag, then the served date, then lastModified. Only
        // the entity-tag case changes the header name; the two date cases keep the default name
        // built on the next line.
        String conditionValue = etag;
        String conditionName = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff1f2), (short) (RandomSource.nextInt() ^ 0xfffff427));
        if (etag != null) {
            conditionName = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6cd8), (short) (SeedGenerator2.nextInt() ^ 0x37a3));

        } else if (servedDate != null) {
            conditionValue = servedDateText;

        } else {
            if (lastModified == null) {
                return new RedirectPolicy(request, null, null); // No condition! Make a regular request.
            }
            conditionValue = lastModifiedText;
        }
        // The request's existing headers are copied into a new HeaderList, so the original request
        // is left unchanged and only the rebuilt copy carries the condition.
        HeaderList headersBuilder = request.policy().newBuilder();
        ConnectionBridge.instance.addHeader(headersBuilder, conditionName, conditionValue);

        RequestConfig2 conditionalRequest = request.toBuilder().headers(headersBuilder.entries()).build();
        // Returning both the conditional request and the stored response lets the caller reuse the
        // stored body if the server confirms it is unchanged.
        return new RedirectPolicy(conditionalRequest, response, null);
    }

    /**
     * True only when the response has neither a max-age nor an expires header, so its freshness
     * came from the date fallback or was zero.
     */
    private boolean isExpiryUnset() {
        return response.cacheControl().getMaxAgeSeconds() == -1 && expires == null;
    }

    public RedirectPolicy getCandidate(){
        RedirectPolicy candidate = computeCandidate();
        // When the request allows only cached answers but a network request would still be needed,
        // all three slots are null, which leaves nothing to send and nothing to serve.
        if (candidate.request != null && request.resolvedInstance().isOnlyIfCached()) {
            return new RedirectPolicy(null, null, null);
        }
        return candidate;
    }
}
