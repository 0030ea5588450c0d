package app.ui;

public interface BranchView<T> extends Tracker<T> {
    void showQuery(String query);

    void selectBranch(int position);

    void clearBranches();
}
