/*
 * Plain mutable holder for four strings with getters and setters. Every field starts as null, and
 * values are stored as given, with no validation and no synchronization.
 */
package app.ui;

public class StringFields
{
	private String first;
	private String second;
	private String third;
	private String fourth;
	
	public String getSecond() {return second;}
	public void setSecond(final String v) {second = v;}
	public String getFourth() {return fourth;}
	public void setFourth(final String v) {this.fourth = v;}
	public void setThird(final String v) {this.third = v;}
	public void setFirst(final String v) {first = v;}
	public String getFirst() {return first;}
	public String getThird() {return third;}
}
