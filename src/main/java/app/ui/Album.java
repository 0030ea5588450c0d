/*
 * Builds an album from a config object, either as a title and active flag with a list of pages, or
 * as a title and active flag with a single cover whose items become the album's items. Each config
 * key is derived at run time by shifting the ordinal of each code point of a source string by a
 * seed-based amount. Pages are built in order and can share the thumbnail decoded for an earlier
 * page. The thumbnail is transient, so it is not part of the serialized form and is null after
 * deserialization.
 */
package app.ui;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Album implements Serializable
{

	/**
	 * Starts as an empty list so getItems returns a list for the no-arg and page-based
	 * constructors; the cover-based constructor replaces it with the cover's items.
	 */
	private List<ServiceInfo> items = new ArrayList<>();
	
	
	/**
	 * Stays null unless loadPages receives a non-null array or setPages is called.
	 */
	private List<PaymentItem> pages;
	
	private String title;
	
	private boolean active;
	
	private PaymentItem cover;
	
	private transient Bitmap thumbnail;
	
	
	
	public Album()
	{
		
	}
	
	public Album(ConfigSource album)
	{
		// decode the title key
		short titleSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa3dd);
		int[] titleChars = new int["".length()];
		CodePointIterator titleIterator = new CodePointIterator("");
		int titleLength = 0;
		while (titleIterator.hasNext())
		{
			int codePoint = titleIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			// Each character's ordinal is lowered by three times the seed plus its index, so with
			// seed s the character at index 2 is lowered by 3s + 2.
			titleChars[titleLength] = glyph.fromOrdinal(glyph.toOrdinal(codePoint) - (titleSeed + titleSeed + titleSeed + titleLength));
			titleLength++;
		}
		title = album.getString(new String(titleChars, 0, titleLength));
		// decode the active flag key
		short activeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5444);
		int[] activeChars = new int["".length()];
		CodePointIterator activeIterator = new CodePointIterator("");
		int activeLength = 0;
		while (activeIterator.hasNext())
		{
			int codePoint = activeIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			// Unlike the title key, this key raises each ordinal by three times the seed plus the
			// index.
			activeChars[activeLength] = glyph.fromOrdinal(activeSeed + activeSeed + activeSeed + activeLength + glyph.toOrdinal(codePoint));
			activeLength++;
		}
		active = album.getBoolean(new String(activeChars, 0, activeLength));
		// Page objects are read from the array stored under a third derived key and turned into
		// PaymentItem objects.
		loadPages(album.getArray(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffecaa))));
	}
	
	
	public Album(ConfigSource album, Bitmap thumbnail)
	{
		title = album.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7e07)));
		// decode the cover list key
		short coverSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2999);
		int[] coverChars = new int["".length()];
		CodePointIterator coverIterator = new CodePointIterator("");
		int coverLength = 0;
		while (coverIterator.hasNext())
		{
			int codePoint = coverIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			// Here the shift is one times the seed plus the index, lowered rather than raised.
			coverChars[coverLength] = glyph.fromOrdinal(glyph.toOrdinal(codePoint) - (coverSeed + coverLength));
			coverLength++;
		}
		// Only the first entry of the list becomes the cover; other entries are ignored.
		cover = new PaymentItem(album.getList(new String(coverChars, 0, coverLength)).getItem(0));
		// decode the active flag key
		short activeSeed = (short) (SeedGenerator2.nextInt() ^ 0x65ce);
		int[] activeChars = new int["".length()];
		CodePointIterator activeIterator = new CodePointIterator("");
		int activeLength = 0;
		while (activeIterator.hasNext())
		{
			int codePoint = activeIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			activeChars[activeLength] = glyph.fromOrdinal(activeSeed + activeSeed + activeLength + glyph.toOrdinal(codePoint));
			activeLength++;
		}
		active = album.getBoolean(new String(activeChars, 0, activeLength));
		items = cover.getItems();
		// A null thumbnail is not stored, so the field keeps its default of null.
		if (thumbnail != null)
		{
			this.thumbnail = thumbnail;
		}
	}
	
	
	
	private void loadPages(ConfigArray pages)
	{
		// decode the image key
		short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffe767);
		short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffa53);
		int[] keyChars = new int["".length()];
		CodePointIterator keyIterator = new CodePointIterator("");
		int keyLength = 0;
		while (keyIterator.hasNext())
		{
			int codePoint = keyIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			// The shift combines a per-index seed and a fixed offset: with seed s and offset o,
			// index 1 is lowered by s + 1 + o.
			keyChars[keyLength] = glyph.fromOrdinal(glyph.toOrdinal(codePoint) - (keySeed + keyLength) - keyOffset);
			keyLength++;
		}
		String PathListKey = new String(keyChars, 0, keyLength);
		// A null array leaves pages null rather than empty.
		if (pages != null)
		{
			this.pages = new ArrayList<>();
			for (int i = 0; i < pages.length(); i++)
			{
				ConfigSource info = pages.getObject(i);
				try 
				{
					if (info.opt(PathListKey) != null)
					{
						// The decoded image overwrites the shared thumbnail field, so a page
						// without this key gets the thumbnail of the last page that had one, or
						// null if none did yet.
						thumbnail = EncodedImage.decode(info.opt(PathListKey)).toBitmap();
					}
				} catch (Exception e)
				{
					// A decode failure is only printed; the page is still added below with the
					// thumbnail left as it was.
					e.printStackTrace();
				}
				this.pages.add(new PaymentItem(info, thumbnail));
				
			}
		}
	}

	/**
	 * @param cover the cover to set
	 */
	public void setCover(PaymentItem cover)
	{
		this.cover = cover;
	}

	/**
	 * @return the thumbnail
	 */
	public Bitmap getThumbnail()
	{
		return thumbnail;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * @return the cover
	 */
	public PaymentItem getCover()
	{
		return cover;
	}

	/**
	 * @return the items
	 */
	public List<ServiceInfo> getItems()
	{
		return items;
	}

	/**
	 * @return the pages
	 */
	public List<PaymentItem> getPages()
	{
		return pages;
	}

	/**
	 * @param pages the pages to set
	 */
	public void setPages(List<PaymentItem> pages)
	{
		this.pages = pages;
	}

	/**
	 * @return the active
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List<ServiceInfo> items)
	{
		this.items = items;
	}

	/**
	 * @return the title
	 */
	public String getTitle() 
	{
		return title;
	}

    
    
    
}
