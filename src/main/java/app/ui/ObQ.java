package app.ui;

public interface ObQ<Downstream, Upstream> {
    NbQ<? super Upstream> apply(NbQ<? super Downstream> observerDownstream) throws Exception;
}
