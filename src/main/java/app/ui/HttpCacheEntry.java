/*
 * Holds the metadata of one cached HTTP response and converts it to and from a line-based record.
 * One constructor copies fields from a live HttpResponse; the other reads a record from a channel
 * in exactly the order writeTo writes it, so the two must change together. Request-send and
 * response-receive times travel as two extra pseudo-headers whose names are built once in the
 * static block, and the reader extracts and removes them. newResponse rebuilds a response whose
 * body reads from a disk snapshot, and matchesRequest decides whether a later request may reuse
 * this entry.
 */
package app.ui;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpCacheEntry {
    /**
     * Pseudo-header name under which writeTo stores the request send time; the reading constructor
     * looks it up and then strips it from the response headers.
     */
    private static final String sentMillisKey;
    /**
     * Pseudo-header name for the response receive time, handled the same way as sentMillisKey.
     */
    private static final String receivedMillisKey;
    private final long receivedResponseMillis;
    private final String httpMethod;
    private final String strURL;
    /**
     * Request headers selected by the response's Vary header, kept so matchesRequest can compare
     * them against a later request.
     */
    private final Headers varyHeaders;
    private final Protocol protocol;
    private final int httpCode;
    private final String responseMessage;
    private final Headers responseHeaders;
    /**
     * TLS session details; set to null when the stored URL fails the isHttps test.
     */
    private final SslSessionInfo handshake;
    private final long sentRequestMillis;

    static {
        // Both keys begin with the platform name, so a stored time is found only when the platform
        // reports the same name at read time; otherwise that time reads back as 0.
        StringBuilder builder = new StringBuilder().append(TlsPlatform.get().getPlatformName());
        short key = (short) (KeySeed.value() ^ 0x137b);
        short offset = (short) (KeySeed.value() ^ 0x37af);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code unit is shifted down by key plus its index plus offset before being mapped
            // back to a character.
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + i) - offset);
            i++;
        }
        sentMillisKey = builder.append(new String(iArr, 0, i)).toString();
        receivedMillisKey = TlsPlatform.get().getPlatformName()
                + TextDecoder.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x70b4), (short) (SeedGenerator2.nextInt() ^ 0x4440));
    }

    public HttpCacheEntry(HttpResponse response) {
        this.strURL = response.request().spec().toString();
        this.varyHeaders = HeaderUtils.varyHeaders(response);
        this.httpMethod = response.request().name();
        this.protocol = response.protocol();
        this.httpCode = response.code();
        this.responseMessage = response.message();
        this.responseHeaders = response.headers();
        this.handshake = response.handshake();
        this.sentRequestMillis = response.sentRequestAtMillis();
        this.receivedResponseMillis = response.receivedResponseAtMillis();
    }

    /**
     * Expects, in order: URL, method, a vary-header count with its lines, the status line, a
     * response-header count with its lines, and for https a blank line, cipher suite, peer and
     * local certificates and an optional TLS version. The channel is closed on both success and
     * failure.
     */
    public HttpCacheEntry(ReadableChannel readableChannel) throws IOException {
        try {
            ReadableSource bufferedSource = StreamFactory.bufferedSource(readableChannel);
            this.strURL = bufferedSource.readUtf8();
            this.httpMethod = bufferedSource.readUtf8();
            HeaderList builder = new HeaderList();
            // The count must be consumed at exactly this position, because writeTo writes it
            // immediately before the header lines.
            int readIntFrom = DiskLruCache.read(bufferedSource);
            for (int i = 0; i < readIntFrom; i++) {
                builder.addLine(bufferedSource.readUtf8());
            }
            this.varyHeaders = builder.entries();
            StatusLine parse = StatusLine.parse(bufferedSource.readUtf8());
            this.protocol = parse.version;
            this.httpCode = parse.code;
            this.responseMessage = parse.reason;
            HeaderList builder2 = new HeaderList();
            int readIntFrom2 = DiskLruCache.read(bufferedSource);
            for (int i2 = 0; i2 < readIntFrom2; i2++) {
                builder2.addLine(bufferedSource.readUtf8());
            }
            // The time pseudo-headers are pulled out before the headers are frozen, so callers of
            // responseHeaders never see them; a missing one sets its time to 0.
            String str = builder2.get(sentMillisKey);
            String str2 = builder2.get(receivedMillisKey);
            builder2.removeAll(sentMillisKey);
            builder2.removeAll(receivedMillisKey);
            // Long.parseLong throws NumberFormatException on a malformed value, which the catch
            // below rethrows after closing the channel.
            this.sentRequestMillis = str != null ? Long.parseLong(str) : 0;
            this.receivedResponseMillis = str2 != null ? Long.parseLong(str2) : 0;
            this.responseHeaders = builder2.entries();
            if (isHttps()) {
                String readUtf8 = bufferedSource.readUtf8();
                // writeTo always puts an empty line before the handshake fields, so a non-empty
                // line here stops reading with an IOException that quotes the line.
                if (readUtf8.length() > 0) {
                    StringBuilder message = new StringBuilder();
                    String prefix = TextDecoder.decodeWithOffsets("", (short) (SaltSeed.value() ^ 0xffffdd4e), (short) (SaltSeed.value() ^ 0xffffe795));
                    message.append(prefix).append(readUtf8);
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x5d62);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x6bf5);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int n = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[n] = forCodePoint.decodeChar(key + n + forCodePoint.cipherKey(nextChar) - offset);
                        n++;
                    }
                    throw new IOException(message.append(new String(iArr, 0, n)).toString());
                } else {
                    // Read in writeTo's order: cipher suite, then peer certificates, then local
                    // certificates.
                    CipherSuite cipherSuite = CipherSuite.forJavaName(bufferedSource.readUtf8());
                    List<Certificate> peerCertificates = readCertificates(bufferedSource);
                    List<Certificate> localCertificates = readCertificates(bufferedSource);
                    // The TLS version line is optional; if the source is already exhausted the
                    // protocol is stored as null, matching writeTo, which writes it only when it
                    // is known.
                    this.handshake = SslSessionInfo.create(!bufferedSource.exhausted() ? TlsVersion.forJavaName(bufferedSource.readUtf8()) : null, cipherSuite, peerCertificates, localCertificates);
                }
            } else {
                this.handshake = null;
            }
        } catch (Throwable th) {
            // Closes before rethrowing, so a failed parse leaves no open channel.
            readableChannel.close();
            throw th;
        }
        readableChannel.close();
    }

    /**
     * Reads a count, then that many base64 lines, each decoded into one certificate; a count of -1
     * gives an empty list. A CertificateException is rethrown as an IOException carrying the same
     * message.
     */
    private List<Certificate> readCertificates(ReadableSource bufferedSource) throws IOException {
        int readIntFrom = DiskLruCache.read(bufferedSource);
        if (readIntFrom == -1) {
            return Collections.emptyList();
        }
        try {
            CertificateFactory instance = CertificateFactory.getInstance(TextDecoder.decodeShifted("", (short) (KeySeed.value() ^ 0x5e75)));
            List<Certificate> arrayList = new ArrayList<>(readIntFrom);
            for (int i = 0; i < readIntFrom; i++) {
                String line = bufferedSource.readUtf8();
                Buffer2 buffer = new Buffer2();
                buffer.write(ByteString.decodeBase64(line));
                arrayList.add(instance.generateCertificate(buffer.inputStream()));
            }
            return arrayList;
        } catch (CertificateException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Writes the list size followed by one base64 line per certificate's encoded bytes, the layout
     * that readCertificates consumes.
     */
    private void writeCertificates(ByteSink bufferedSink, List<Certificate> list) throws IOException {
        try {
            bufferedSink.writeHexLong((long) list.size()).writeByte(10);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                bufferedSink.writeUtf8(ByteString.of(list.get(i).getEncoded()).base64()).writeByte(10);
            }
        } catch (CertificateEncodingException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Tests whether the URL starts with a decoded prefix; the reader and writeTo both call it, so
     * they agree on whether the handshake section exists.
     */
    private boolean isHttps() {
        short key = (short) (SaltSeed.value() ^ 0xffffb159);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // The shift for each code unit is three times the key plus its index.
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + key + key + i));
            i++;
        }
        return this.strURL.startsWith(new String(iArr, 0, i));
    }

    /**
     * The rebuilt request carries the stored URL, method and vary headers with no body. The body
     * reads from the given snapshot, along with two values looked up by name in the stored
     * response headers.
     */
    public HttpResponse newResponse(DiskCacheSnapshot diskCacheSnapshot) {
        String str = this.responseHeaders.get(TextDecoder.decodeRotated("", (short) (SeedGenerator2.nextInt() ^ 0xa7a)));
        String str2 = this.responseHeaders.get(TextDecoder.decodeMasked("", (short) (KeySeed.value() ^ 0x5361)));
        return new RequestBuilder8().request(new RequestBuilder6().url(this.strURL).method(this.httpMethod, null).headers(this.varyHeaders).build()).protocol(this.protocol).code(this.httpCode).message(this.responseMessage).headers(this.responseHeaders).body(new HttpResponseBody(diskCacheSnapshot, str, str2)).handshake(this.handshake).sentRequestAtMillis(this.sentRequestMillis).receivedResponseAtMillis(this.receivedResponseMillis).build();
    }

    /**
     * Reuse requires the same URL string and method name, and the Vary check in
     * HeaderUtils.varyMatches must also pass.
     */
    public boolean matchesRequest(RequestConfig2 requestConfig2, HttpResponse httpResponse) {
        return this.strURL.equals(requestConfig2.spec().toString()) && this.httpMethod.equals(requestConfig2.name()) && HeaderUtils.varyMatches(httpResponse, this.varyHeaders, requestConfig2);
    }

    /**
     * Writes into slot 0 of the editor, in exactly the order the reading constructor expects; any
     * change here must be mirrored there.
     */
    public void writeTo(CacheEditor editor) throws IOException {
        ByteSink bufferedSink = StreamFactory.bufferedSink(editor.newSink(0));
        bufferedSink.writeUtf8(this.strURL).writeByte(10);
        bufferedSink.writeUtf8(this.httpMethod).writeByte(10);
        bufferedSink.writeHexLong((long) this.varyHeaders.size()).writeByte(10);
        int size2 = this.varyHeaders.size();
        short key = (short) (KeySeed.value() ^ 0x1bcf);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int length = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[length] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + length));
            length++;
        }
        // Decoded once and reused between every header name and value below.
        String separator = new String(iArr, 0, length);
        for (int i = 0; i < size2; i++) {
            bufferedSink.writeUtf8(this.varyHeaders.name(i)).writeUtf8(separator).writeUtf8(this.varyHeaders.value(i)).writeByte(10);
        }
        bufferedSink.writeUtf8(new StatusLine(this.protocol, this.httpCode, this.responseMessage).toString()).writeByte(10);
        // The count is two higher than the real header count because the two time pseudo-headers
        // are appended afterwards; for example, 5 headers write 7, and the reader removes the
        // extra two.
        bufferedSink.writeHexLong((long) (this.responseHeaders.size() + 2)).writeByte(10);
        int size22 = this.responseHeaders.size();
        for (int i2 = 0; i2 < size22; i2++) {
            bufferedSink.writeUtf8(this.responseHeaders.name(i2)).writeUtf8(separator).writeUtf8(this.responseHeaders.value(i2)).writeByte(10);
        }
        bufferedSink.writeUtf8(sentMillisKey).writeUtf8(separator).writeHexLong(this.sentRequestMillis).writeByte(10);
        bufferedSink.writeUtf8(receivedMillisKey).writeUtf8(separator).writeHexLong(this.receivedResponseMillis).writeByte(10);
        // The blank line is what the reader checks for before the handshake fields; this path
        // dereferences handshake without a null check, so an https entry needs one.
        if (isHttps()) {
            bufferedSink.writeByte(10);
            bufferedSink.writeUtf8(this.handshake.getCipherSuite().javaName()).writeByte(10);
            writeCertificates(bufferedSink, this.handshake.getPeerCertificates());
            writeCertificates(bufferedSink, this.handshake.getLocalCertificates());
            // Written last, so the reader can detect its absence by reaching the end of input.
            if (this.handshake.getProtocol() != null) {
                bufferedSink.writeUtf8(this.handshake.getProtocol().javaName()).writeByte(10);
            }
        }
        bufferedSink.close();
    }
}
