/*
 * Client for account session requests. Each request method puts its arguments into the shared
 * pending map under keys computed at runtime, then calls AppSession2.sendKuTask with a computed
 * task name, passing that map and this object as the callback. completeTransfer handles the reply:
 * it clears pending, builds a result, attaches a ProfileDetails payload only for four computed
 * module names and passes the result to notifyReceived. requestTransfer forwards event notices to
 * the target.
 */
package app.ui;

import java.util.HashMap;

// Request keys and task names are decoded at runtime before use.
public class SessionStore3 extends AbstractTransport implements TransferCallback2 {

    /**
     * The callback is only passed up to AbstractTransport.
     */
    public SessionStore3(TransferCallback5 activityBase) {
        super(activityBase);
    }

    public void setUserToken(String name) {
        // pending is shared by every request method and is cleared here only in completeTransfer,
        // so entries left by an earlier call that got no reply are sent along with this one.
        HashMap pending = this.pending;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x42e0);
        // The array is sized to the source's char count. That bounds its code point count, so
        // count never runs past the end of the array.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Each output index is the code point's GlyphCodec index plus twice the key plus its
            // position; for example, with key k the code point at position 2 maps to index + 2k +
            // 2.
            codes[count] = codec.fromIndex(key + key + count + codec.toIndex(codePoint));
            count++;
        }
        // Only the first count entries are used, since surrogate pairs yield fewer code points
        // than chars.
        pending.put(new String(codes, 0, count), name);
        AppSession2 session = AppSession2.getInstance();
        HashMap request = this.pending;
        // Two keys are used here: each index has the first key, its position and the second key
        // subtracted from it.
        short first = (short) (CipherSeed.value() ^ 0xffffc3ba);
        short second = (short) (CipherSeed.value() ^ 0xffffdaa2);
        int[] taskCodes = new int["".length()];
        CodePointReader taskReader = new CodePointReader("");
        int taskCount = 0;
        while (taskReader.hasNext()) {
            int codePoint = taskReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            taskCodes[taskCount] = codec.fromIndex(codec.toIndex(codePoint) - (first + taskCount) - second);
            taskCount++;
        }
        // request is the same map object as this.pending, not a separate map.
        session.sendKuTask(new String(taskCodes, 0, taskCount), request, this);
    }

    public void setFlag(boolean usernameBool) {
        HashMap pending = this.pending;
        // The flag is stored as its string form, true or false.
        String value = String.valueOf(usernameBool);
        pending.put(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x359d)), value);

        AppSession2 session = AppSession2.getInstance();
        HashMap request = this.pending;
        short key = (short) (CipherSeed.value() ^ 0xfffff82b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Here each index is shifted up by twice the key plus the position.
            codes[count] = codec.fromIndex(key + key + count + codec.toIndex(codePoint));
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), request, this);
    }

    @Override
    public void completeTransfer(String module, boolean create, ConfigSource response) {
        this.pending.clear();
        ResultWrapper result = super.buildRequest(module, create, (short) 0, response);
        short key = (short) (CipherSalt.value() ^ 0xffffb74a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // This name subtracts three times the key plus the position from each index.
            codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + count));
            count++;
        }
        ProfileDetails responseResult;
        // The outer test checks two module names and the inner test two more; matching any of the
        // four leads on to building ProfileDetails.
        if (!module.equals(new String(codes, 0, count)) && !module.equals(StringDecryptor.decryptXorMix("", (short) (CipherSeed.value() ^ 0xffffb130)))) {
            short otherKey = (short) (CipherSeed.value() ^ 0xfffffddd);
            int[] otherCodes = new int["".length()];
            CodePointReader otherReader = new CodePointReader("");
            int otherCount = 0;
            while (otherReader.hasNext()) {
                int codePoint = otherReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                // This name subtracts twice the other key plus the position from each index.
                otherCodes[otherCount] = codec.fromIndex(codec.toIndex(codePoint) - (otherKey + otherKey + otherCount));
                otherCount++;
            }
            if (!module.equals(new String(otherCodes, 0, otherCount)) && !module.equals(StringDecryptor.decryptMasked("", (short) (CipherSalt.value() ^ 0xffffefd9)))) {
                // A module that matches none of the four still gets exactly one notifyReceived
                // call, with a null payload.
                responseResult = null;
                result.setPayload(responseResult);
                super.notifyReceived(result);
                return;
            }
        }
        responseResult = new ProfileDetails(response);
        result.setPayload(responseResult);
        super.notifyReceived(result);
    }

    /**
     * Sends a task with a null request map, so pending is neither sent nor changed by this call.
     */
    public void logout() {
        AppSession2 session = AppSession2.getInstance();
        short first = (short) (CipherSalt.value() ^ 0xffffbc3c);
        short second = (short) (CipherSalt.value() ^ 0xffffa312);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Both keys and the position are added to each index.
            codes[count] = codec.fromIndex(first + count + codec.toIndex(codePoint) + second);
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), null, this);
    }

    /**
     * Adds two entries, the flag as a string and the account, then sends the whole map under a
     * task name taken from StringDecryptor.decryptKeyPair.
     */
    public void setFlagAndToken(boolean flag, String account) {
        HashMap pending = this.pending;
        String value = String.valueOf(flag);
        pending.put(StringDecryptor.decryptDoubleKey("", (short) (SeedGenerator2.nextInt() ^ 0x236f),
                (short) (SeedGenerator2.nextInt() ^ 0x3084)), value);

        // pendingTask is only another name for this.pending; both entries land in the same map.
        HashMap pendingTask = this.pending;
        short first = (short) (RandomSource2.nextRandomInt() ^ 0x73ef);
        short second = (short) (RandomSource2.nextRandomInt() ^ 0x613a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(first + count + codec.toIndex(codePoint) + second);
            count++;
        }
        pendingTask.put(new String(codes, 0, count), account);

        AppSession2 session = AppSession2.getInstance();
        session.sendKuTask(StringDecryptor.decryptKeyPair("", (short) (CipherSalt.value() ^ 0xffffe79f), (short) (CipherSalt.value() ^ 0xffff91fa)), this.pending, this);
    }

    public void setUsername(String username) {
        HashMap pending = this.pending;
        short key = (short) (CipherSalt.value() ^ 0xfffff0b2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // The key plus the position is added to each index.
            codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint));
            count++;
        }
        pending.put(new String(codes, 0, count), username);

        AppSession2 session = AppSession2.getInstance();
        HashMap request = this.pending;
        short taskKey = (short) (RandomSource2.nextRandomInt() ^ 0x7aaa);
        int[] taskCodes = new int["".length()];
        CodePointReader taskReader = new CodePointReader("");
        int taskCount = 0;
        while (taskReader.hasNext()) {
            int codePoint = taskReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // The task key plus the position is subtracted from each index.
            taskCodes[taskCount] = codec.fromIndex(codec.toIndex(codePoint) - (taskKey + taskCount));
            taskCount++;
        }
        session.sendKuTask(new String(taskCodes, 0, taskCount), request, this);
    }

    public void setPassword(String password) {
        // The password is stored as given and stays in the shared map until completeTransfer
        // clears it.
        this.pending.put(StringDecryptor.decryptKeyPair("", (short) (SeedGenerator2.nextInt() ^ 0x3bfe), (short) (SeedGenerator2.nextInt() ^ 0x71bb)), password);

        AppSession2 session = AppSession2.getInstance();
        HashMap request = this.pending;
        short first = (short) (CipherSalt.value() ^ 0xfffffb03);
        short second = (short) (CipherSalt.value() ^ 0xffffca2d);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Each index becomes the first key plus the position plus the index, minus the second
            // key.
            codes[count] = codec.fromIndex(first + count + codec.toIndex(codePoint) - second);
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), request, this);
    }

    @Override
    public void requestTransfer(String event, ConfigSource payload, String target, String block) {
        // The notice is built from event, target, payload and block and is sent to target; pending
        // is not touched.
        super.notifyEvent(target, super.createNotice(event, target, payload, block));
    }
}
