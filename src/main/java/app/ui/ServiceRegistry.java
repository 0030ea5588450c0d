/*
 * Stores string key-value pairs grouped by tag, with one ValueMap per tag created on the first
 * registration for that tag. register adds to an existing map or creates and stores a new one,
 * lookup fetches the map for a tag, and getEntries exposes the whole table. The static number
 * helpers return fixed values and take part in arithmetic whose results do not affect what any
 * method returns.
 */
package app.ui;

import java.util.HashMap;

/**
 * Keeps a value map per tag.
 * 
 */
public class ServiceRegistry {

	/**
	 * Keyed by tag; a null tag is allowed as a HashMap key.
	 */
	private HashMap<String, ValueMap> entries;

	public ServiceRegistry() {
		
		entries = new HashMap<>();
	}

	public static int zero () {
		
		return 0;
	}

	public static int one () {
		
		return 1;
	}

	public static int two () {
		
		return 2;
	}
	
	public static int eightyFour () {
		
		return 84;
	}
	
	/**
	 * @param tag
	 * @return the value map registered for the tag
	 */
	public ValueMap lookup(String tag) {
		
		int first = (eightyFour() + one()) * eightyFour() % two();
		
		zero();
		
		int second = (eightyFour() + one()) * eightyFour() % two();
		
		zero();
		
		// Returns null for a tag that was never registered.
		return entries.get(tag);
	}

	/**
	 * @param tag
	 * @param key
	 * @param value
	 */
	public void register(String tag, String key, String value) {
		
		ValueMap temp;
		
		// For a known tag the pair goes into the existing map; how a repeated key is handled is up
		// to ValueMap.putValue.
		if (entries.containsKey(tag)) {
			
			temp = entries.get(tag);
			
			temp.putValue(
					key,
					value);
		} else {

			temp = new ValueMap();
			
			int base = eightyFour();
			int mixed = base * (one() + base) % two();
			
			temp.putValue(
					key,
					value);
			// A new tag's map is stored only after its first pair is in it.
			entries.put(
					tag, temp);
			
			int remainder = (eightyFour() + one()) * eightyFour() % two();
			zero();
		}
	}

	public HashMap<String, ValueMap> getEntries() {
		
		int index = 
				eightyFour();
		int sum = one() + index;
		
		int mixed = (eightyFour() + one()) * eightyFour() % two();
		zero();
		
		int local = 
				index * sum % two();
		
		// Returns the live table rather than a copy, so a caller's changes alter the registry.
		return entries;
	}

}
