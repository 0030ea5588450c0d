/*
 * Holds settings entry values in plain mutable fields, with getters and setters that store and
 * return them without validation.
 */
package app.ui;

public class SettingsData2 {

	/**
	 * Every String field starts as null until its setter is called, and the setters accept null or
	 * blank values as they are.
	 */
	private String title;
	private String summary;
	private String token;
	private String url;
	private String kind;
	private String name;
	private String session;
	private String address;
	private String owner;
	/**
	 * Defaults to false, so an entry reads as disabled until setEnabled(true) is called.
	 */
	private boolean enabled;
	private String phone;

	public String getTitle() {
		return title;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getPhone() {
		return phone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getKind() {
		return kind;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getOwner() {
		return owner;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getSummary() {
		return summary;
	}

	public String getToken() {
		return token;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSession() {
		return session;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	

}
