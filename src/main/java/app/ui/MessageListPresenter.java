/*
 * Drives a message list screen. start() fetches the list from a URL chosen by the account settings
 * and then sets the heading. filterList() groups the fetched items under date headers, and
 * downloadItem() fetches an item's detail when that item is not yet flagged logged-in. Network
 * results come back through ListCallback and NamedConnectionHandler, and both are given this
 * presenter. Boolean attributes in preferences are set by refresh(), read by isEmpty() and reset
 * to false by clear(), and areEqual() copies an HTTPS response body into a log file.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class MessageListPresenter extends ActionHandler3 implements Controller4 {
	/**
	 * Parses item dates for formatDayMonth using the UK locale. SimpleDateFormat is not
	 * thread-safe, so parsing has to stay on one thread.
	 */
	private DateFormat dateFormat;
	private SessionManager7 preferences;
	private ViewCallbacks6 view;
	private AccountDetail settings;


	public MessageListPresenter(SessionManager7 preferences, ViewCallbacks6 view, AccountDetail settings) {
		super(preferences, view);

	    dateFormat = new SimpleDateFormat(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff27a)),
	    									Locale.UK);

		this.preferences = preferences;
		this.view = view;
		this.settings = settings;
		
		view.setPresenter(this);
	}


	/**
	 * Primary settings use the name followed by the number; for example, name "a" and number "7"
	 * give "a7". Other settings use the stored reference as it is.
	 */
	private String getServerUrl() {
		
		return this.settings.isPrimary() ? buildServerUrl() : this.settings.getReference();
	}


	private String buildServerUrl() {

		return this.settings.getName() + this.settings.getNumber();
	}
	
	/**
	 * Static accessor that gives other classes the private view field.
	 */
	public static ViewCallbacks6 getView(MessageListPresenter presenter) {

		return presenter.view;
	}


	/**
	 * try-with-resources closes the stream even when write throws, and the IOException still
	 * reaches the caller. A file already at that path is overwritten.
	 */
	private void writeFile(byte[] fileData, String fileName) throws IOException {

		try (FileOutputStream outputStream = new FileOutputStream(fileName)) {
			outputStream.write(fileData);
		}
	}

	@Override
	public void insertItem(int requestCode, boolean isPrimary, final UserProfile listItem) {

		// Acts only when all three hold: the item request code, the primary flag and a non-null
		// item. Any other combination is ignored.
		if (requestCode == ConfigValues3.ITEM_REQUEST && isPrimary && null != listItem)
			downloadItem(listItem);
	}


	@Override
	public void setItemState(final UserProfile listItem, boolean isPrimary, boolean fetchComplete) {

		// For non-primary state only the progress UI changes: a finished fetch hides progress and
		// an unfinished one shows the empty view. listItem is not read on this path, so it may be
		// null.
		if (!isPrimary) {
			if (fetchComplete) view.hideProgress(); else view.showEmpty();
			return;
		}

		// Primary items are downloaded unless they are already flagged logged-in; downloadItem
		// checks the same flag again.
		if (!listItem.isLoggedIn()) downloadItem(listItem);
	}

	
	/*
	 * Inserts a header item whenever the first space-separated token of an item's
	 * date changes, and replaces each item's date with its day and month text.
	 */
	@Override
	public ArrayList<UserProfile> filterList(ArrayList<UserProfile> copy_messages) {

	    ArrayList<UserProfile> processed_list = new ArrayList<UserProfile>();
	    UserProfile listItem;
	    String header;
	    String current_header = "";

	    // A header with empty text is added first, before any item, even when the input list is
	    // empty.
	    processed_list.add(new TextToggleItem("", true));

	    int next_userInputText = copy_messages.size();

	    for (int i = 0; i < next_userInputText; i++) {

	    	listItem = copy_messages.get(i);

	        header = listItem.getAddress().split(StringDecryptor.decryptAndOr(" ", (short) (RandomSource.nextInt() ^ 0xffff8ac9)))[0];

	        // The comparison ignores case. Only consecutive items share a header, so a key that
	        // reappears after a different one gets a new header.
	        if (!header.equalsIgnoreCase(current_header)) {

	            processed_list.add(new TextToggleItem(header, true));
	            current_header = header;
	        }

	    	// The logged-in flag is reset, so a later downloadItem call fetches this item again.
	    	// If the date cannot be parsed, setEmail receives an empty string.
	    	listItem.setEmail(formatDayMonth(listItem.getAddress()));
	    	listItem.setLoggedIn(false);
	        processed_list.add(listItem);
	    }

	    return processed_list;
	}


	public void fetchList(String remotePath) {

		// Shows the loading state before the request is sent. ListCallback receives the result
		// along with a reference to this presenter.
		view.showLoading();

		preferences.requestWithPm(remotePath, new ListCallback(this));
	}
	
	
	@Override
	public boolean isEmpty() {

		// The attribute is unboxed, so a null result throws NullPointerException and a value that
		// is not a Boolean throws ClassCastException.
		return ((Boolean) preferences.getAttribute(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc88c)))).booleanValue();
	}


	@Override
	public void refresh() {

		short key = (short) (RandomSource2.nextRandomInt() ^ 0x3b9f);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
			chars[index] = mapper.encode(mapper.decode(codePoint) - (key + key + index));
			index++;
		}

        // Stores true under a key built by shifting each code point back by twice the key plus its
        // index.
        preferences.setAttribute(new String(chars, 0, index), true);
	}


	public String buildFullText(String messageText) {

		// Appends, in this order: a stored preference value, a generated segment, the message
		// text, and two further generated segments.
		StringBuilder str = new StringBuilder();
		str.append(preferences.getStringValue(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa8db), (short) (SeedGenerator.seedInt() ^ 0xffffe48c))));

		short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x34fb);
		short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x33e);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
			chars[index] = mapper.encode(firstKey + index + mapper.decode(codePoint) + secondKey);
			index++;
		}
		str.append(new String(chars, 0, index));
		str.append(messageText);

		short thirdKey = (short) (RandomSource.nextInt() ^ 0xffffc941);
		short fourthKey = (short) (RandomSource.nextInt() ^ 0xffffc6c9);
		int[] chars1 = new int["".length()];
		CodePointReader reader1 = new CodePointReader("");
		int index1 = 0;
		while (reader1.hasNext()) {
			int codePoint = reader1.nextCodePoint();
			GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
			chars1[index1] = mapper.encode(mapper.decode(codePoint) - (thirdKey + index1) + fourthKey);
			index1++;
		}
		str.append(new String(chars1, 0, index1));

		short fifthKey = (short) (RandomSource2.nextRandomInt() ^ 0x7c03);
		short sixthKey = (short) (RandomSource2.nextRandomInt() ^ 0x53ba);
		int[] chars2 = new int["".length()];
		CodePointReader reader2 = new CodePointReader("");
		int index2 = 0;
		while (reader2.hasNext()) {
			int codePoint = reader2.nextCodePoint();
			GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
			chars2[index2] = mapper.encode(fifthKey + index2 + mapper.decode(codePoint) - sixthKey);
			index2++;
		}
		str.append(new String(chars2, 0, index2));
	    
		return str.toString();
	}


	/**
	 * Returns the day number, the suffix FormatUtils gives for it, a separator, and the full month
	 * name in the default locale. For example, a parsed date of 3 March gives "3", then the
	 * suffix, then the separator, then "March". On a parse failure the exception is reported and
	 * an empty string is returned.
	 */
	public String formatDayMonth(String userInputDate) {
		
		try {
			
		    Date date = dateFormat.parse(userInputDate);

		    Calendar calendar = new GregorianCalendar();
		    calendar.setTime(date);

		    // Calendar.MONTH is zero-based, which matches the index of the array that getMonths()
		    // returns.
		    int month = calendar.get(Calendar.MONTH);

		    int day = calendar.get(Calendar.DAY_OF_MONTH);

		    return (day + FormatUtils.getString(day))
		    		+ StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x2da6))
		    		+ new DateFormatSymbols().getMonths()[month];
		}
		catch (ParseException pe) {
			
			LogUtil.reportException(pe);
		    return "";
		}
	}

	
	public void downloadItem(final UserProfile listItem) {

		// Items already flagged logged-in are skipped. Otherwise loading is shown and the item is
		// requested by its user id, with NamedConnectionHandler holding both this presenter and
		// the item.
		if (!listItem.isLoggedIn()) {

	    	view.showLoading();
	    	
	    	preferences.requestWithCallback(listItem.getUserId(), new NamedConnectionHandler(this, listItem));
	    }
	}


	@Override
	public void showError(String errorMsg) {

		// Blank messages are dropped; non-blank ones become the view's title.
		if (!AppUtils2.isBlank(errorMsg))
    		view.showTitle(errorMsg);
	}


	@Override
	public void clear() {

		String savedIsEmpty = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7df4));

		// Writes only when the stored value is true; a null value here would throw while unboxing.
		if ((Boolean) preferences.getAttribute(savedIsEmpty))
			preferences.setAttribute(savedIsEmpty, false);
	}


	@Override
	public void start() {

		// The fetch starts first. The heading is then built from the spaced name, a generated
		// segment and the number, and passed to view.showError before the items are cleared.
		fetchList(this.getServerUrl());

		StringBuilder title = new StringBuilder().append(AppUtils2.formatSpaced(this.settings.getName()));
		short key = (short) (SeedGenerator.seedInt() ^ 0xffffd270);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
			chars[index] = mapper.encode(mapper.decode(codePoint) - (key + key + key + index));
			index++;
		}
		String heading = title.append(new String(chars, 0, index)).append(this.settings.getNumber()).toString();

		view.showError(heading);
		view.clearItems();
	}


	@Override
	public boolean areEqual(Object connection, Object logFileName) {
	    
		HttpsURLConnection urlConnection;
		BufferedInputStream in = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// A connection that is not HTTPS throws ClassCastException here; the catch below
			// handles it, so the method returns false.
			urlConnection = (HttpsURLConnection) connection;
			in = new BufferedInputStream(urlConnection.getInputStream());

	        final byte[] buffer = new byte[4096];
	        int read = 0;

	        // Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
	        while ((read = in.read(buffer)) > 0) {

	            baos.write(buffer, 0, read);
	        }

	        String logFileName_str = logFileName.toString();

			// The whole body is held in memory and then written to the path that findLogFile
			// returns for the name. Any failure, including the write, goes to the catch and the
			// method returns false.
			writeFile(baos.toByteArray(), AppUtils2.findLogFile(logFileName_str));

			return true;
			
		} catch (Exception inputStreamReadError) {

			view.logMessage(R.string.error_reading_inputStream);
			LogUtil.reportException(inputStreamReadError);
		}
		finally {
			
			// The stream is closed whether or not the copy succeeded. A failure to close is only
			// logged to the view and does not change the result.
			if (in != null) {

			    try {
			    	
			    	in.close();
			    }
			    catch (IOException inputStreamCloseError) {
			    	
					view.logMessage(R.string.error_closing_inputStream);
			    }
			}
		}
		
		return false;
	}
}
