/*
 * Orders strings by comparing their upper-cased copies, so "apple" and "APPLE" compare as 0 and
 * "b" sorts after "A".
 */
package app.ui;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String>
{
	public CaseInsensitiveComparator(StateSelectActivity _parent)
	{
		parent = _parent;
	}
	
	public int compare(String s1, String s2)
	{
		s1 = s1.toUpperCase();
		s2 = s2.toUpperCase();
		
		return s1.compareTo(s2);
	}
	
	public final StateSelectActivity parent;
}
