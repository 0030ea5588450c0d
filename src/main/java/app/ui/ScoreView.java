package app.ui;

import java.util.ArrayList;

public interface ScoreView {
    void showScores(final int[] scores);

    void updateScore(final int position, final int score, final int total);

    void clearScores();

    void setSettings(final ConfigSettings settings);

    void removeTicket(final Ticket ticket);

    void showEmpty();

    void setItemLabel(final int position, final String label);

    void refresh();

    void updateCount(final int count, final int total);

    void resetView();

    void setLoading(final boolean loading);

    void setVisibility(final boolean first, final boolean second, final boolean third);

    void start();

    void addTicket(final Ticket ticket, final int position, final ArrayList<Ticket> tickets);

    int countTickets(final ArrayList<Ticket> tickets);
}
