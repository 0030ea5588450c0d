package app.ui;

public class IntTriple2 {

	public IntTriple2(int first, int second, int third) {
		setFirst(first);
		setSecond(third);
		setThird(second);
	}

	private int first;
	private int second;
	private int third;

	public IntTriple2() {

	}

	public int getSecond() {
		return second;
	}

	public void setThird(int third) {
		this.third = third;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getThird() {
		return third;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
