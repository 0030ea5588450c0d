/*
 * Holds two strings that are set only during construction, since both setters are private. The
 * strings are either passed in directly or looked up in a ConfigSource under keys built character
 * by character.
 */
package app.ui;

public class Pair3
{
	private String first, second;

	public Pair3(String first, String second)
	{
		setFirst(first);
		setSecond(second);
	}

	/**
	 * Each key is built by reading code points from a CharReader and mapping them through
	 * CodeUnitType with a position-dependent key. The finished key is passed to
	 * configSource.getValue, and whatever that returns is stored.
	 */
	public Pair3(ConfigSource configSource)
	{
		// The key comes from RandomSource2.nextRandomInt() XORed with a constant and is narrowed
		// to short. The first key is added to the code unit's cipher value.
		short firstKey = (short)(RandomSource2.nextRandomInt() ^ 0x2909);
		int[] firstChars = new int["".length()];
		CharReader firstReader = new CharReader("");
		int firstLength = 0;
		while(firstReader.hasNext())
		{
			int ch = firstReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(ch);
			firstChars[firstLength] = unit.decodeChar(firstKey + firstLength + unit.cipherKey(ch));
			firstLength++;
		}
		setFirst(configSource.getValue(new String(firstChars, 0, firstLength)));
		// Unlike the first key, this one uses SeedGenerator2 and is subtracted from the cipher
		// value together with the position.
		short secondKey = (short)(SeedGenerator2.nextInt() ^ 0x6d89);
		int[] secondChars = new int["".length()];
		CharReader secondReader = new CharReader("");
		int secondLength = 0;
		while(secondReader.hasNext())
		{
			int ch = secondReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(ch);
			secondChars[secondLength] = unit.decodeChar(unit.cipherKey(ch) - (secondKey + secondLength));
			secondLength++;
		}
		setSecond(configSource.getValue(new String(secondChars, 0, secondLength)));
	}

	public String getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}

	private void setFirst(String first)
	{
		this.first = first;
	}

	private void setSecond(String second)
	{
		this.second = second;
	}
}
