/*
 * Reacts to the two outcomes reported through SettingsBase by writing a verbose log line and then
 * reporting to the listener held by a ResponseHandler15. The dispatch path reports through
 * onFailed with the holder's secret. The process path turns the action, settings and error details
 * into a ResultWrapper via SessionManager4 and hands it on with the error code.
 */
package app.ui;

public class ActionHandler9 extends SettingsBase {
    
    /**
     * The holder supplies the client, listener and secret that both callbacks use; it is the only
     * state this handler keeps.
     */
    public final ResponseHandler15 holder;
    
    public ActionHandler9(final ResponseHandler15 handlerHolder) {
        super();
        this.holder = handlerHolder;
    }
    
    @Override
    public void dispatch(final boolean success, final ConfigSource source) {
        // Builds the log tag one code point at a time: each unit's cipher key is reduced by three
        // times a key from RandomSource plus the unit's position, and the result is mapped back
        // through decodeChar.
        short _k0 = (short) (RandomSource.nextInt() ^ 0xffffe31a);
        final int[] _d0 = new int[("")
.length()];
        final CharReader _r0 = new CharReader("");
        int _i0 = 0;
        while (_r0.hasNext()) {
            final int _c0 = _r0.nextChar();
            final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
            _d0[_i0] = _u0.decodeChar(_u0.cipherKey(_c0) - (_k0 + _k0 + _k0 + _i0));
            ++_i0;
        }
        final String _tag = new String(_d0, 0, _i0);
        // The message is built in the opposite direction, adding three times its own key and the
        // position to each cipher key.
        short _k1 = (short) (SeedGenerator2.nextInt() ^ 0x39b7);
        final int[] _d1 = new int[("")
.length()];
        final CharReader _r1 = new CharReader("");
        int _i1 = 0;
        while (_r1.hasNext()) {
            final int _c1 = _r1.nextChar();
            final CodeUnitType _u1 = CodeUnitType.forCodePoint(_c1);
            _d1[_i1] = _u1.decodeChar(_k1 + _k1 + _k1 + _i1 + _u1.cipherKey(_c1));
            ++_i1;
        }
        final String _msg = new String(_d1, 0, _i1);
        LogUtil.verbose(_tag, _msg);
        // Reporting comes after logging, so the log line is written even if the listener call
        // throws.
        this.holder.listener.onFailed(this.holder.secret);
    }
    
    @Override
    public void process(final String action, final ConfigSource settings, final String errorCode, final String errorMessage) {
        // The tag is built the same way as in dispatch, but with twice the key instead of three
        // times.
        short _k0 = (short) (SeedGenerator.seedInt() ^ 0xffffd1a1);
        final int[] _d0 = new int[("")
.length()];
        final CharReader _r0 = new CharReader("");
        int _i0 = 0;
        while (_r0.hasNext()) {
            final int _c0 = _r0.nextChar();
            final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
            _d0[_i0] = _u0.decodeChar(_u0.cipherKey(_c0) - (_k0 + _k0 + _i0));
            ++_i0;
        }
        final String _tag = new String(_d0, 0, _i0);
        LogUtil.verbose(_tag, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5c09)));
        // buildResult takes its arguments in the order client, action, errorCode, settings,
        // errorMessage, which differs from this method's own parameter order.
        final ResultWrapper _result = SessionManager4.buildResult(this.holder.client, action, errorCode, settings, errorMessage);
        this.holder.listener.onComplete(errorCode, _result);
    }
}
