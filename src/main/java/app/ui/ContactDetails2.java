/*
 * Holds one contact's details in mutable fields, with plain getters and setters that do no
 * validation. Some fields have two names: getName/getContactName and setName/setContactName share
 * the one name field. Likewise isRegistered/isRegisteredUser and setIsRegistered/setRegistered
 * share one flag, so a write through either setter shows in both getters.
 */
package app.ui;

public class ContactDetails2 {

    private String name;
    private String email;
    private String phone;
    private String photoUrl;
    private boolean isRegistered;
    /**
     * Kept apart from name; nothing here derives one from the other, so each must be set on its
     * own.
     */
    private String displayName;
    private String groupName;
    private boolean isFavourite;
    /**
     * Independent of isFavourite; both boolean flags stay false until set.
     */
    private boolean isSelected;
    private String status;

    public String getName() {
        return name;
    }

    public String getContactName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The photo accessors read and write photoUrl unchecked, returning whatever string was last
     * stored.
     */
    public String getPhoto() {
        return photoUrl;
    }

    public void setPhoto(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public boolean isRegisteredUser() {
        return isRegistered;
    }

    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
