/*
 * Carries task display settings: a limit, a title, a priority, a label and several boolean flags.
 * Constructors fill the fields through private setters. The overloads differ in which values come
 * from arguments and which get fixed defaults, and the getters return what was stored. setLabel is
 * the only public mutator, so after construction only the label can change.
 */
package app.ui;

public class TaskOptions {

    private int limit;
    private String title;
    private int priority;
    private boolean expanded;
    private boolean visible;
    private String label;
    private boolean sticky;
    private boolean enabled;
    private boolean showIcon;
    private boolean cancelable;



    /**
     * The label comes from the argument; visible, expanded and sticky are all set to true.
     */
    public TaskOptions(int limit, String title, int priority, String label) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(true);
        this.setExpanded(true);
        this.setCancelable(false);
        this.setVisibleFlag(false);
        this.setEnabled(false);
        this.setLabel(label);
        this.setSticky(true);
    }
    /**
     * Same defaults as the four-argument label constructor, except that sticky is taken from the
     * caller.
     */
    public TaskOptions(int limit, String title, int priority, String label, boolean sticky) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(true);
        this.setExpanded(true);
        this.setCancelable(false);
        this.setVisibleFlag(false);
        this.setEnabled(false);
        this.setLabel(label);
        this.setSticky(sticky);
    }

    /**
     * The label becomes the empty string rather than null, so getLabel does not return null for
     * such an object unless setLabel is later given null.
     */
    public TaskOptions(int limit, String title, int priority) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(true);
        this.setExpanded(true);
        this.setCancelable(false);
        this.setVisibleFlag(false);
        this.setEnabled(false);
        this.setLabel("");
        this.setSticky(true);
    }

    /**
     * Matches the three-argument form except that the boolean argument is passed to setCancelable.
     */
    public TaskOptions(int limit, String title, int priority, boolean cancelable) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(true);
        this.setExpanded(true);
        this.setCancelable(cancelable);
        this.setVisibleFlag(false);
        this.setEnabled(false);
        this.setLabel("");
        this.setSticky(true);
    }

    /**
     * visible, expanded and sticky come from the arguments, and the label is set to the empty
     * string.
     */
    public TaskOptions(int limit, String title, int priority, boolean visible, boolean expanded, boolean cancelable,boolean sticky) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(visible);
        this.setExpanded(expanded);
        this.setCancelable(cancelable);
        this.setVisibleFlag(false);
        this.setLabel("");
        this.setSticky(sticky);
    }

    public TaskOptions(int limit, String title, int priority, boolean visible, boolean expanded, boolean cancelable,boolean sticky,boolean enabled) {
        this.setLimit(limit);
        this.setTitle(title);
        this.setPriority(priority);
        this.setVisible(visible);
        this.setExpanded(expanded);
        this.setCancelable(cancelable);
        this.setVisibleFlag(false);
        this.setEnabled(enabled);
        this.setLabel("");
        this.setSticky(true);
    }

    private void setEnabled(boolean enabled) {
        this.showIcon = enabled;
    }

    private void setCancelable(boolean canceable) {
        this.enabled = canceable;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setLimit(int limit) {
        this.limit = limit;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private void setVisibleFlag(boolean visible) {
        this.cancelable = visible;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * The only public setter; the value is stored as given, including null.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }



    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isSticky() {
        return sticky;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }
}
