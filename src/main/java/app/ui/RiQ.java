package app.ui;

public final class RiQ implements uLQ<Tl<wbQ<Object>>, HD<?>> {
    private final uLQ<? super Tl<Throwable>, ? extends HD<?>> L;

    public RiQ(uLQ<? super Tl<Throwable>, ? extends HD<?>> handler) {
        L = handler;
    }

    @Override
    public HD<?> apply(Tl<wbQ<Object>> notifications) throws Exception {
        Tl errors = notifications.sWQ(siQ.Q).YuQ(siQ.Q);
        return (HD) ((uLQ) L).apply(errors);
    }
}
