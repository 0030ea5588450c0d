package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HeaderDecoder {
    private final int maxTableSize;
    private final List<CredentialPair> headers;
    private final ReadableSource input;
    private int        headerTableSize;
    public  int        head;
    public  int        count;
    public  int        size;
    public  CredentialPair[] dynamicTable;

    public HeaderDecoder(int table_size, int encoded_size, ReadableChannel input) {
        this.headers = new ArrayList<>();
        this.dynamicTable = new CredentialPair[8];
        this.head = this.dynamicTable.length - 1;
        this.count = 0;
        this.size = 0;
        this.maxTableSize = table_size;
        this.headerTableSize = encoded_size;
        this.input = StreamFactory.bufferedSource(input);
    }

    public HeaderDecoder(int table_size, ReadableChannel input) {
        this(table_size, table_size, input);
    }

    private void addLiteralEntry() throws IOException {
        ByteString name = HeaderTable.checkName(this.readString());
        ByteString value = this.readString();
        this.insertEntry(-1, new CredentialPair(name, value));
    }

    private void insertEntry(final int index, final CredentialPair entry) {
        this.headers.add(entry);
        int delta = entry.encodedLength;
        if (index != -1) {
            delta -= this.dynamicTable[this.dynamicIndex(index)].encodedLength;
        }
        if (delta > this.headerTableSize) {
            this.clearTable();
            return;
        }
        final int bytesToEvict = this.size + delta - this.headerTableSize;
        final int evictedEntries = this.evictEntries(bytesToEvict);
        if (index == -1) {
            if (this.count + 1 > this.dynamicTable.length) {
                // Grow the table; existing entries move to the upper half
                final CredentialPair[] newTable = new CredentialPair[this.dynamicTable.length * 2];
                System.arraycopy(this.dynamicTable, 0, newTable, this.dynamicTable.length, this.dynamicTable.length);
                this.head = this.dynamicTable.length - 1;
                this.dynamicTable = newTable;
            }
            this.dynamicTable[this.head--] = entry;
            ++this.count;
        }
        else {
            this.dynamicTable[index + (this.dynamicIndex(index) + evictedEntries)] = entry;
        }
        this.size += delta;
    }

    private void clearTable() {
        this.headers.clear();
        Arrays.fill(this.dynamicTable, null);
        this.head = this.dynamicTable.length - 1;
        this.count = 0;
        this.size = 0;
    }

    private int readByte() throws IOException {
        return this.input.readByte() & 0xFF;
    }

    private void insertIndexedName(final int index) throws IOException {
        this.checkNameIndex(index);
        ByteString name = nameAt(index);
        ByteString value = this.readString();
        insertEntry(-1, new CredentialPair(name, value));
    }

    private int dynamicIndex(final int index) {
        return this.head + 1 + index;
    }

    private void addLiteralHeader() throws IOException {
        ByteString name = HeaderTable.checkName(this.readString());
        ByteString value = this.readString();
        this.headers.add(new CredentialPair(name, value));
    }

    private boolean isStaticIndex(final int index) {
        return index >= 0 && index <= HeaderTable.staticTable().length - 1;
    }

    private void enforceSizeLimit() {
        if (this.headerTableSize < this.size) {
            if (this.headerTableSize == 0) {
                this.clearTable();
            }
            else {
                this.evictEntries(this.size - this.headerTableSize);
            }
        }
    }

    private void readIndexedHeader(final int index) throws IOException {
        if (this.isStaticIndex(index)) {
            final CredentialPair staticEntry = HeaderTable.staticTable()[index];
            this.headers.add(staticEntry);
        }
        else {
            final int dynIndex = this.dynamicIndex(index - HeaderTable.staticTable().length);
            if (dynIndex <= this.head || dynIndex > this.dynamicTable.length - 1) {
                throw new IOException(StringCipher.decipher("", (short) (RandomSource.nextInt() ^ 0xffff8fd2)) + (index + 1));
            }
            this.headers.add(this.dynamicTable[dynIndex]);
        }
    }

    // Drops the oldest entries until at least the given number of bytes is freed
    private int evictEntries(final int bytesToEvict) {
        int remaining = bytesToEvict;
        int evicted = 0;
        if (remaining > 0) {
            for (int j = this.dynamicTable.length - 1; j >= this.head && remaining > 0; remaining -= this.dynamicTable[j].encodedLength, this.size -= this.dynamicTable[j].encodedLength, --this.count, ++evicted, --j) {}
            System.arraycopy(this.dynamicTable, this.head + 1, this.dynamicTable, this.head + 1 + evicted, this.count);
            this.head += evicted;
        }
        return evicted;
    }

    private void addIndexedNameHeader(final int index) throws IOException {
        this.checkNameIndex(index);
        final ByteString name = this.nameAt(index);
        final ByteString value = this.readString();
        this.headers.add(new CredentialPair(name, value));
    }

    private void checkNameIndex(final int index) throws IOException {
        if (this.isStaticIndex(index)) {
            return;
        }
        final int dynIndex = this.dynamicIndex(index - HeaderTable.staticTable().length);
        if (dynIndex <= this.head || dynIndex > this.dynamicTable.length - 1) {
            throw new IOException("Header index too large " + (index + 1));
        }
    }

    private ByteString nameAt(final int index) {
        if (this.isStaticIndex(index)) {
            return HeaderTable.staticTable()[index].first;
        }
        return this.dynamicTable[this.dynamicIndex(index - HeaderTable.staticTable().length)].first;
    }

    public int getHeaderTableSize() {
        return this.headerTableSize;
    }

    // Reads a prefix-encoded integer continued in 7-bit groups
    public int readInt(final int firstByte, final int prefixMask) throws IOException {
        final int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int result = prefixMask;
        int shift = 0;
        int b;
        while (true) {
            b = this.readByte();
            if ((b & 0x80) == 0x0) {
                break;
            }
            result += (b & 0x7F) << shift;
            shift += 7;
        }
        return result + (b << shift);
    }

    public void decode() throws IOException {
        while (!this.input.exhausted()) {
            final int b = this.input.readByte() & 0xFF;
            if (b == 128) {
                throw new IOException(StringCipher.unscramble("", (short) (RandomSource.nextInt() ^ 0xfffffee7)));
            }
            if ((b & 0x80) == 0x80) {
                final int index = this.readInt(b, 127) - 1;
                this.readIndexedHeader(index);
            }
            else if (b == 64) {
                this.addLiteralEntry();
            }
            else if ((b & 0x40) == 0x40) {
                final int index = this.readInt(b, 63) - 1;
                this.insertIndexedName(index);
            }
            else if ((b & 0x20) == 0x20) {
                this.headerTableSize = this.readInt(b, 31);
                if (this.headerTableSize < 0 || this.headerTableSize > this.maxTableSize) {
                    throw new IOException(StringCipher.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x7967)) + this.headerTableSize);
                }
                this.enforceSizeLimit();
            }
            else if (b == 16 || b == 0) {
                this.addLiteralHeader();
            }
            else {
                final int index = this.readInt(b, 15) - 1;
                this.addIndexedNameHeader(index);
            }
        }
    }

    public ByteString readString() throws IOException {
        final int firstByte = this.readByte();
        final boolean huffmanEncoded = (firstByte & 0x80) == 0x80;
        final int length = this.readInt(firstByte, 127);
        if (length < 0) {
            throw new IOException("Invalid string length " + length);
        }
        if (huffmanEncoded) {
            return ByteString.of(HuffmanCodec.get().decode(this.input.readByteArray(length)));
        }
        return this.input.readByteString(length);
    }

    public List<CredentialPair> drainHeaders() {
        final List<CredentialPair> result = new ArrayList<>(this.headers);
        this.headers.clear();
        return result;
    }
}
