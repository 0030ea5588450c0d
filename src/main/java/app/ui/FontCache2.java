package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache2 {
	private static Map<String, Typeface> cache = new HashMap<String, Typeface>();
	/**
	 * Loads a font from the given asset path, caching it; returns null if it cannot be loaded.
	 */
	public static Typeface loadFromAsset(String path, Context context) {
		Typeface t = null;
		if(cache.containsKey(path)){
			t = cache.get(path);
		} else {
			try {
				t = Typeface.createFromAsset(context.getAssets(), path);
				cache.put(path, t);
			} catch (Exception e) {
				// the font could not be loaded; null is returned
			}
		}

		return t;
	}
	public static Typeface loadFromResource(ThemeStyle mTheme, Context context) {
		String path = context.getString(mTheme.getColorRes());
		Typeface t = cache.get(path);
		if(t == null){
			try {
				t = Typeface.createFromAsset(context.getAssets(), path);
			} catch (Exception e) {
				return null;
			}
			cache.put(path, t);
		}
		return t;
	}

}
