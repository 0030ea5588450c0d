package app.ui;

import java.util.List;

public interface ChatView extends ResultCallback25<ListenerEvent> {

    void showTyping();

    void clearInput();

    boolean isScrolling();

    boolean isEmpty();

    void scrollToEnd();

    void showLoading();

    void hideKeyboard();

    void refreshList();

    void showEmptyState();

    void hideEmptyState();

    String getDraft();

    void showKeyboard();

    void markRead();

    void clearHistory();

    void showSuggestions(List<String> suggestions);

    void showGroups(List<String> groupLabels, List<String> suggestions);

    void scrollToTop();

    void showError();

    void hideError();

    void showProgress();

}
