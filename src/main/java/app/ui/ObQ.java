package app.ui;

public interface ObQ<Downstream, Upstream> {
    Observer<? super Upstream> apply(Observer<? super Downstream> observerDownstream) throws Exception;
}
