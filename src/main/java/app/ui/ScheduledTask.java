/*
 * Presenter that registers itself on a ScreenView2 when built and maps Playback calls to screen
 * actions. start hides loading and, unless skipStart is set, shows retry followed by success or
 * loading according to showDialog. stop shows the empty state only when target matches one of two
 * strings, ignoring case; pause shows the content and resume clears it.
 */
package app.ui;

public class ScheduledTask extends ActionHandler3 implements Playback {

    private ScreenView2 host7;
    protected boolean showDialog;
    protected boolean skipStart;
    private String target;

    @Override
    public void resume() {
        host7.clearContent();
    }

    public ScheduledTask(ConfigStore5 config, ScreenView2 screen, boolean required, boolean send, String opt) {
        super(config, screen);

        this.host7 = screen;
        this.showDialog = required;
        this.skipStart = send;
        this.target = opt;

        // Registration happens in the constructor, so the screen holds this presenter before any
        // start call.
        screen.setPresenter(this);
    }

    @Override
    public void pause() {
        host7.showContent();
    }

    protected void dispatch()
    {
        host7.showRetry();
        if(showDialog)
        {
            host7.showSuccess();
        }
        else
        {
            host7.showLoading();
        }

    }

    @Override
    public void stop() {
        // A blank target leaves the screen unchanged.
        if(!AppUtils2.isBlank(target))
        {
            if(!target.equalsIgnoreCase(StringDecoder.unscramble("",
                    (short) (SeedSource.seed() ^ 0x24b9), (short) (SeedSource.seed() ^ 0x78ab))))
            {
                // the second accepted value is decoded at runtime
                short key = (short) (RandomSource.nextInt() ^ 0xffffea73);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[index] = codec.fromValue(codec.toValue(c) - (key + key + key + index));
                    index++;
                }
                // If neither accepted value matches, stop returns without showing the empty state.
                if(!target.equalsIgnoreCase(new String(codes, 0, index)))
                    return;
            }
            host7.showEmptyState();
        }
    }

    @Override
    public void start() {
        host7.hideLoading();
        // With skipStart set, only hideLoading runs.
        if(skipStart)
            return;
        dispatch();
    }
}
