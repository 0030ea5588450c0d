package app.ui;

public class KeywordDetails {
	private String label;
	private int start = 0, end = 0, color = 0, flags = 0;
	public String getLabel() {
		return label;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public String getDescription() {
		return description;
	}
	public String getLink() {
		return link;
	}
	public String getTitle() {
		return title;
	}
	private String title,subtitle,description,link;

	/**
	 * Initializes a new instance of the {@link KeywordDetails} class with the
	 * specified start, color and flags.
	 * 
	 * @param start
	 *            the start
	 * @param color
	 *            the color
	 * @param flags
	 *            the flags
	 */
	public KeywordDetails(int start, int color, int flags) {
		super();
		this.start = start;
		this.color = color;
		this.flags = flags;
	}

	/**
	 * Initializes a new instance of the {@link KeywordDetails} class with the
	 * specified label, start, end, color and flags.
	 * 
	 * @param label
	 *            the label
	 * @param start
	 *            the start
	 * @param end
	 *            the end
	 * @param color
	 *            the color
	 * @param flags
	 *            the flags
	 */
	public KeywordDetails(String label, int start, int end, int color, int flags) {
		super();
		this.label = label;
		this.start = start;
		this.end = end;
		this.color = color;
		this.flags = flags;
	}
	
	public KeywordDetails(String label, String subtitle, String title, String description, String link) {
		super();
		this.label = label;
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.link = link;
	}

	public int getColor() {
		return color;
	}

	public int getFlags() {
		return flags;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

}
