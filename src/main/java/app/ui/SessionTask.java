package app.ui;

public class SessionTask implements Runnable {
    public final MakeRequestActivity session;
    public final FormData listener;

    public SessionTask(MakeRequestActivity session, FormData listener) {
        super();
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(session);
        short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2DFF);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            actionCodes[actionLength] = mapper.fromCode(mapper.toCode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionLength), session, listener);
    }
}
