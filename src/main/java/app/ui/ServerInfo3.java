/*
 * Holds descriptive fields read from one configuration object: four strings read with optString
 * and a null fallback, two strings read with getString, and two string lists. Each key is computed
 * at runtime, either by inline character loops or by StringDecryptor calls. The values are stored
 * through private setters, so no public setter exists and callers read them only through the
 * getters.
 */
package app.ui;

import java.util.ArrayList;

public class ServerInfo3 {

    private String title;
	private String description;
	private String imageUrl;
	private String url;
    private String token;
    private String name;

    private ArrayList<String> tags;
	private ArrayList<String> items;

    public ServerInfo3(ConfigSource jsonObject ) {
        {
            // Each inline block computes its key one character at a time from a table entry, a
            // seed, the index and an offset. It then looks that key up in jsonObject.
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x7ae);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x5370);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(seed + length + codec.decode(code) + offset);
                length++;
            }
            // null is passed as the fallback value here, as it is for token, url and description.
            setTitle(jsonObject.optString(new String(chars, 0, length), null));
        }
        setToken(jsonObject.optString(StringDecryptor.decryptShiftAdd("", (short) (RandomSource.nextInt() ^ 0xfffff168), (short) (RandomSource.nextInt() ^ 0xffff902e)), null));
        {
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x71a9);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x7b0a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(seed + length + codec.decode(code) - offset);
                length++;
            }
            setUrl(jsonObject.optString(new String(chars, 0, length), null));
        }
        setDescription(jsonObject.optString(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffe036)), null));
        // imageUrl and name use getString with no fallback, unlike the four fields read with
        // optString.
        setImageUrl(jsonObject.getString(StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffd8f2))));
        {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5b35);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(codec.decode(code) - (seed + seed + length));
                length++;
            }
            setName(jsonObject.getString(new String(chars, 0, length)));
        }
		// Both lists start empty, so a null array below still leaves an empty list rather than
		// null.
		ArrayList<String> tagArr = new ArrayList<>();
		ArrayList<String> itemsArr = new ArrayList<>();
        ConfigArray jsonArr = jsonObject.getArray(StringDecryptor.decryptShifted("", (short) (SeedGenerator2.nextInt() ^ 0x373)));
        ConfigArray myArr;
        {
            short seed = (short) (RandomSource.nextInt() ^ 0xffffed0a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(codec.decode(code) - (seed + length));
                length++;
            }
            myArr = jsonObject.getArray(new String(chars, 0, length));
        }
		// i and l are shared by both loops, and each loop resets them, so the first loop does not
		// affect the second.
		int i = 0, l;
		if (jsonArr != null) {
			// Strings are copied in array order; for example, an array of 2 strings gives tags of
			// size 2 with index 0 first.
			for (i = 0, l = jsonArr.length(); i < l; i++) {
				tagArr.add(jsonArr.getString(i));
			}
		}
		this.setTags(tagArr);
		if (myArr != null) {
			for (i = 0, l = myArr.length(); i < l; i++) {
				itemsArr.add(myArr.getString(i));
			}
		}
		this.setItems(itemsArr);
	}
    
    private void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

    private void setTitle(String title) {
        this.title = title;
    }
    
    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setUrl(String url) {
        this.url = url;
    }
    
    private void setItems(ArrayList<String> items) {
		this.items = items;
	}
	
	private void setToken(String token) {
		this.token = token;
	}
	
	private void setName(String name) {
		this.name = name;
	}
	
	private void setDescription(String description) {
		this.description = description;
	}

    public String getName() {
    	return name;
    }
    
    /**
     * The getters return the stored lists themselves, so callers share them and any change they
     * make is seen here.
     */
    public ArrayList<String> getItems(){
    	return items;
    }
    public String getUrl() {
        return url;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getDescription() {
    	return description;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public String getToken() {
    	return token;
    }
    
    public ArrayList<String> getTags() {
    	return tags;
    }
       
}
