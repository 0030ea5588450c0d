/*
 * A lazily created shared loader that sends one keyed request through the app session. load resets
 * the inherited header map and puts the argument under a header name computed at runtime. It then
 * dispatches a task, whose name is also computed at runtime, with a callback wrapping this loader
 * and the listener. The two static helpers only forward to builder methods on the loader passed
 * in.
 */
package app.ui;

import java.util.HashMap;

public class ConfigLoader3 extends BaseHandler {



    private static ConfigLoader3 instance;

    public static ResultWrapper fetchByKey(ConfigLoader3 loader, String str, String str2, ConfigSource configSource, String str3) {
        return loader.createNotice(str, str2, configSource, str3);
    }

    public static ResultWrapper fetchByFlag(ConfigLoader3 loader, String str, boolean z, short s, ConfigSource configSource) {
        return loader.buildResponse(str, z, s, configSource);
    }

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static ConfigLoader3 getInstance() {
        if (instance == null) {
            instance = new ConfigLoader3();
        }
        return instance;
    }

    public void load(String str, ResponseListener8 listener) {
        // headers is shared by every call, so clearing it drops any header left from an earlier
        // load.
        this.headers.clear();

        this.headers.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8bde), (short) (SeedGenerator.seedInt() ^ 0xffffa94a)), str);
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> map = this.headers;
        ApiCallbackImpl callback = new ApiCallbackImpl(this, listener);
        // decode the task name one code point at a time
        short key = (short) (RandomSource.nextInt() ^ 0xfffffec2);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper charMapper = CharMapper.of(ch);
            // Each character's mapped index is lowered by three times the key plus its position.
            codes[count] = charMapper.fromIndex(charMapper.toIndex(ch) - (key + key + key + count));
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), map, callback);
    }

}
