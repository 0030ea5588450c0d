/*
 * Passes TransferCallback2 events on to a RequestHelper and then to a SkillView.
 */
package app.ui;

public class TransferCallbackImpl implements TransferCallback2
{
    public final RequestHelper service;
    public final SkillView view;
    
    public TransferCallbackImpl(final RequestHelper service, final SkillView view) {
        super();
        this.service = service;
        this.view = view;
    }
    
    @Override
    public void completeTransfer(final String s, final boolean b, final ConfigSource configSource) {
        // s is unused. b and configSource are forwarded together with a string built at runtime
        // and a zero short, and the view is then told the skill failed, whatever the value of b.
        final RequestHelper service = this.service;
        final short nextInt = (short)(SeedGenerator2.nextInt() ^ 0x6DA8);
        RequestHelper.forwardRequest(service, StringDecryptor.decodePair("", nextInt, (short)(SeedGenerator2.nextInt() ^ 0x7D16)), b, (short) 0, configSource);
        this.view.onSkillFailed();
    }
    
    @Override
    public void requestTransfer(final String s, final ConfigSource configSource, final String s2, final String s3) {
        // Arguments go to forwardVerify in the order s, s2, configSource, s3; the view then
        // receives s2 along with the returned ResultWrapper.
        final ResultWrapper forwardVerify = RequestHelper.forwardVerify(this.service, s, s2, configSource, s3);
        this.view.onSkillReady(s2, forwardVerify);
    }
}
