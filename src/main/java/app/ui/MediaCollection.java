/*
 * Builds three lists of FeedItem from one configuration object. The constructor computes three
 * keys at runtime and reads two arrays and one object under them. Each private setter turns its
 * input into a list, and a null input gives an empty list instead of null. After construction the
 * getters therefore never return null. An owner reference can be attached later through setOwner.
 */
package app.ui;

import java.util.ArrayList;

public class MediaCollection {

    private ArrayList<FeedItem> mediaItems;
    private ArrayList playlist;
    private ArrayList albums;
    private ItemIndex owner;

    public ItemIndex getOwner() {
        return owner;
    }

    public void setOwner(ItemIndex owner) {
        this.owner = owner;
    }

    public MediaCollection(ConfigSource jsonObject) {
        {
            // Each block computes its key one character at a time from a table entry, a seed, the
            // index and an offset, then reads the matching value from jsonObject. Each block fills
            // a different field, so their order does not change the result.
            short seed = (short) (RandomSource.nextInt() ^ 0xffffa63d);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffcb6f);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(codec.decode(code) - (seed + length) - offset);
                length++;
            }
            this.setPlaylist(jsonObject.getArray(new String(chars, 0, length)));
        }
        {
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb47f);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff852f);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(seed + length + codec.decode(code) + offset);
                length++;
            }
            this.setAlbums(jsonObject.getArray(new String(chars, 0, length)));
        }
        {
            short seed = (short) (RandomSource.nextInt() ^ 0xffff8388);
            short offset = (short) (RandomSource.nextInt() ^ 0xfffff7ed);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(codec.decode(code) - (seed + length) + offset);
                length++;
            }
            // Unlike the other two keys, this one is read as a single object, which setMediaItems
            // wraps in a one-element list.
            this.setMediaItems(jsonObject.getObject(new String(chars, 0, length)));
        }
    }

    /**
     * albums and playlist are declared raw, but only the setters assign them, and always with
     * FeedItem lists. Returning them as ArrayList<FeedItem> holds for that reason.
     */
    public ArrayList<FeedItem> getAlbums() { 
        return albums; 
    }

    public ArrayList<FeedItem> getMediaItems() { 
        return mediaItems; 
    }

    public ArrayList<FeedItem> getPlaylist() {
        return playlist;
    }
    
    private void setPlaylist(ConfigArray playlistArray) {
        FeedItem tmpItem;
        ConfigSource tmpObject;
        int i, l;
        
        // A missing array gives an empty list with capacity 0, so playlist is never left null.
        if (playlistArray == null) {
            playlist = new ArrayList<FeedItem>(0);
            return;
        }

        l = playlistArray.length();
        // Capacity is preset to the array length. Entries are wrapped in order, so an array of 3
        // objects gives 3 items with index 0 first.
        playlist = new ArrayList<FeedItem>(l);
        for (i = 0; i < l; i++) {
            tmpObject = playlistArray.getObject(i);
            tmpItem = new FeedItem(tmpObject);
            playlist.add(tmpItem);
        }
    }
    
    private void setAlbums(ConfigArray albumsArray) {
        FeedItem tmpItem;
        ConfigSource tmpObject;
        int i, l;
        
        if (albumsArray == null) {
            albums = new ArrayList<FeedItem>(0);
            return;
        }       

        l = albumsArray.length();
        albums = new ArrayList<FeedItem>(l);
        for (i = 0; i < l; i++) {
            tmpObject = albumsArray.getObject(i);
            tmpItem = new FeedItem(tmpObject);
            albums.add(tmpItem);
        }
    }

    private void setMediaItems(ConfigSource mediaItemsObject) {
        FeedItem tmpItem;
        if (mediaItemsObject == null) {
            mediaItems = new ArrayList<FeedItem>(0);
            return;
        }       

        // One FeedItem is made from the whole object, so a present object always gives a list of
        // size 1.
        mediaItems = new ArrayList<FeedItem>();
        tmpItem = new FeedItem(mediaItemsObject);
        mediaItems.add(tmpItem);
    }
    
}
