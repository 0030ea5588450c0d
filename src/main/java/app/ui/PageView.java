package app.ui;

public interface PageView {
    void clearPages();

    void onPageSelected(int position);

    void setLoading(Boolean loading);

    void setPageEnabled(int position, boolean enabled);

    void setSwipeEnabled(boolean enabled);

    void showPage(int position);

    void start();
}
