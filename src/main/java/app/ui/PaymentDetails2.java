/*
 * Mutable holder for payment text fields, a status and two string lists, with plain getters and
 * setters. The strings start empty and the lists start as new empty lists, so getters return null
 * only after a setter stored null.
 */
package app.ui;

import java.util.ArrayList;

public class PaymentDetails2 {
    private String title = "";
    private String recipient = "";
    private String reference = "";
    private String note = "";
    /**
     * Starts at -1 until setStatus is called.
     */
    private int status = -1;
    private ArrayList<String> recentList = new ArrayList<>();
    private ArrayList<String> selectedList = new ArrayList<>();

    public void setRecentList(ArrayList<String> recentList) {
        // Keeps the caller's list object itself, so the caller's later changes show through
        // getRecentList; setSelectedList behaves the same.
        this.recentList = recentList;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReference() {
        return reference;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getSelectedList() {
        // Returns the held list itself, so callers can change it in place.
        return selectedList;
    }

    public String getTitle() {
        return title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSelectedList(ArrayList<String> selectedList) {
        this.selectedList = selectedList;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public ArrayList<String> getRecentList() {
        return recentList;
    }

}
