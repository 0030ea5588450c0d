/*
 * Shows a shopping basket kept in the shared params map: one inflated row per SessionInfo2 item
 * with image, quantity, up to three option lines and line price, plus a total and a
 * delivery-address area. onCreateView binds the views and draws the rows, and tapping the address
 * area starts EditDeliveryDetailsActivity. onActivityResult then reads totals, stock and balance
 * flags back from params to set the low-balance or out-of-stock message, the total and whether
 * checkout is enabled. Removing a row through the context menu goes through refreshBasketState,
 * which writes the list and its count back into params or clears them when empty. Checkout sends a
 * CheckoutRequest, and onSuccess opens BuyItReviewDetailsActivity with the returned Account, while
 * later result codes finish the hosting activity; static accessors expose the per-item fields that
 * selectItem and fillItemDetails fill in.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener for the checkout button, the start-shopping button and both address
 * holders; params, config and tag are not declared here and come from BaseFragment.
 */
public class BasketFragment extends BaseFragment implements View.OnClickListener
{
	private View emptyBasketView = null;
	private TextView merchantTitleView = null;
	private TextView deliveryAddressView = null;
	private TextView deliveryCostView = null;
	private TextView itemPriceView = null;
	private TextView errorView = null;
	private Button checkoutButton = null;
	private Button startShoppingButton = null;
	private RelativeLayout filledAddressHolder = null;
	private RelativeLayout emptyHolder = null;
	private RelativeLayout filledHolder = null;
	private RelativeLayout emptyAddressHolder = null;
	private TextView emptyItemPriceView;
	private LinearLayout listContainer = null;
	private LinearLayout basketListLayout = null;
	/**
	 * True when any basket item reports isPrivate, recomputed by updateEligibility; it is sent as
	 * a string extra to the address and review screens and picks the branch taken in
	 * onActivityResult.
	 */
	private boolean eligibleFlag = false;

	/**
	 * The Account payload of the last successful checkout reply, also stored in params before the
	 * review screen opens.
	 */
	private Account selectedOffer = null;

	/**
	 * Read from params in the non-private address branch; updateTotals strips the R.string.Pound
	 * text before parsing it, while onActivityResult drops its first character with substring(1).
	 */
	private String deliveryCharge;
	private String customerId;
	private String authToken;
	private String deliveryId;
	private String methodId;
	/**
	 * basketKey, merchantId and productId are copied from params by selectItem and are the same
	 * for every row.
	 */
	private String basketKey;
	private String merchantId;
	private String productId;
	/**
	 * Set only when the selected item is not verified; a verified item leaves the previous value
	 * in place.
	 */
	private String pendingProductId;
	private String addressKey;
	private String productName;
	private String merchantName;
	private String selectedAddress;
	/**
	 * unitPrice, secondPrice and optionThreeValue are filled by fillItemDetails from the third
	 * kept piece of the first, second and third option strings.
	 */
	private String unitPrice;
	private String secondPrice;
	private String optionThreeValue;
	private String quantity;
	private String price;
	private String sessionToken;
	private boolean inStock;
	/**
	 * Read from params after the address screen returns; it becomes a BigDecimal total only when
	 * it is non-zero.
	 */
	private double totalAmount;
	private boolean canPay;
	/**
	 * Only tested against zero in onResume, where a non-zero value turns on the top-up balance
	 * check.
	 */
	private double lowBalanceThreshold;
	private ServerConfig7 basketStore;
	/**
	 * Replaced by the list object found in params in bindViews; because it is the same reference,
	 * later removals also change the list held in params.
	 */
	private ArrayList<SessionInfo2> basketItems = new ArrayList<SessionInfo2>();
	/**
	 * The row being built; loadItemImage looks up its progress bar here, so this must be the
	 * current row while that method runs.
	 */
	private View currentItemView;
	/**
	 * Set when the address result shows a low balance; it turns the total red and makes the
	 * checkout button show a dialog instead of sending a request.
	 */
	private boolean lowBalanceWarning = false;
	private Vector<Settings2> offerList = null;
	private boolean contextMenuShown = false;
	private int selectedIndex;
	/**
	 * Stays null until a non-zero totalAmount is seen; the total display and the onResume balance
	 * check format and parse it, so it must be set by then.
	 */
	private BigDecimal totalValue = null;
	public static int pendingRequestCode;
	private ScrollView scrollView;
	public static boolean debugFlag;
	// The basket row last opened for editing (TabClickListener).
	public static boolean tabClicked;
	public static int selectedTab;
	private NumberFormat currencyFormat;
	/**
	 * Created in onCreateView before bindViews, because bindViews can call updateTotals, which
	 * formats with it.
	 */
	private NumberFormat decimalFormat;

	/**
	 * Sends customerId and authToken, which are set by the address result in onActivityResult; the
	 * reply arrives in onSuccess.
	 */
	private void startCheckout()
	{
		new CheckoutRequest(this).send(customerId, authToken);
	}



	/**
	 * Uses the cached image file when it exists and its hash matches photoHash; otherwise it falls
	 * through to a ThumbnailTask that fetches photoUrl into the same path, showing the current
	 * row's progress bar meanwhile.
	 */
	private void loadItemImage(final String photoUrl, final String photoFile, final String photoHash, final AspectRatioImageView itemImage)
	{
		// photoFile is passed through ImageUtils.getFilePath here, and the same path is checked,
		// hashed and handed to the download task below.
		File imageFile = new File(ImageUtils.getFilePath(getActivity().getBaseContext(), photoFile));

		if(imageFile.exists())
		{
			final String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd040));
			final String message = "";
			LogUtil.verbose(logTag, message);

			// A file whose hash does not match is deleted, so the download below writes a fresh
			// copy instead of showing the stale one.
			if(!ImageUtils.verifyFileHash(ImageUtils.getFilePath(getActivity().getBaseContext(), photoFile), photoHash))
			{
				final String logTag2 = "";
				final String message2 = "";
				LogUtil.verbose(logTag2, message2);

				imageFile.delete();

			}
			else
			{
				final String logTag3 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffef5b), (short) (RandomSource.nextInt() ^ 0xffff9921));
				LogUtil.verbose(logTag3, message);

				// The existence check is repeated before decoding; if the file is gone by now,
				// control falls through to the download instead of decoding a missing file.
				if(imageFile.exists())
				{
					setItemImage(photoFile, itemImage);
					return;
				}
			}
		}
		else
		{
			final String logTag3 = "";
			LogUtil.verbose(logTag3, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2e9f)));
		}

		// The progress bar comes from currentItemView, not from itemImage's parent, which is why
		// addItemView must have just set that field.
		final ProgressBar progressBar = (ProgressBar) currentItemView
							.findViewById(com.cyterex.apps.pingit.R.id.progressBar1);
		final String imagePath = ImageUtils.getFilePath(getActivity().getBaseContext(), photoFile);
		final int retryCount = 10, retryInterval = 1, requestMethod = 5000;
		ThumbnailTask task = new ThumbnailTask(getActivity().getBaseContext(), itemImage, progressBar, null, imagePath, photoUrl, photoHash, retryCount, retryInterval, requestMethod);
		// Runs asynchronously with no string parameters, since the task already holds the file
		// path, URL and hash from its constructor.
		task.execute(new String[0]);
	}



	/**
	 * Fills the session fields used when a row is opened: merchant, product and basket key come
	 * from params for every index, while the session token depends on whether the item at index is
	 * verified.
	 */
	private void selectItem(int index)
	{
		merchantId = params.get("").toString();
		productId = params.get("").toString();
		basketKey = params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1f3b))).toString();

		LogUtil.verbose("", merchantId);
		LogUtil.verbose("", productId);
		LogUtil.verbose("", basketKey);

		// A verified item supplies its own name as the session token and clears
		// BasketItemFragment.firstRun; an unverified one takes the token from params, keeps its
		// name as pendingProductId and sets firstRun.
		if(basketItems.get(index).isVerified())
		{
			sessionToken = basketItems.get(index).getName();
			LogUtil.verbose("", sessionToken);
			BasketItemFragment.firstRun = false;
		}
		else
		{
			sessionToken = params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x54c2), (short) (RandomSource.nextInt() ^ 0x708e))).toString();
			pendingProductId = basketItems.get(index).getName();
			BasketItemFragment.firstRun = true;

		}
	}

	/**
	 * Inflates one row for entry, tags it with its list index and registers it for the context
	 * menu; the tag is both the context menu item id and the key used by findViewWithTag when a
	 * row is removed.
	 */
	private void addItemView(SessionInfo2 entry, int index)
	{
		final String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeef0), (short) (RandomSource.nextInt() ^ 0xffffe8ee));
		final String logTag1 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff11b), (short) (RandomSource.nextInt() ^ 0xffffd254));
		currentItemView = LayoutInflater.from(getActivity()).inflate(com.cyterex.apps.pingit.R.layout.basket_item, basketListLayout, false);
		currentItemView.setTag(index);
		registerForContextMenu(currentItemView);
		TextView productName = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemName);
		// Across this class getToken serves as the item name, getPhotoUrl as the quantity and
		// getEmail as the unit price; updateTotals and fillItemDetails read the same getters in
		// the same roles.
		productName.setText(entry.getToken());
		((TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemQuantity)).setText(entry.getPhotoUrl());
		((TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemPrice)).setText(entry.getEmail());
		// This is the same view that received the plain quantity above; the text is set again
		// below through Html.fromHtml.
		TextView quantityView = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemQuantity);
		TextView optionOneTextView = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemOptionOne);
		TextView optionTwoTextView = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemOptionTwo);
		TextView optionThreeTextView = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemOptionThree);
		TextView priceTextView = (TextView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.basketItemPrice);
		AspectRatioImageView itemImage = (AspectRatioImageView) currentItemView.findViewById(com.cyterex.apps.pingit.R.id.imageProduct);
		// The image URL comes from getDescription, the cache file from the item's token and the
		// expected hash from getSourceUrl.
		loadItemImage(entry.getDescription(), ImageUtils.getFilePath(getActivity().getBaseContext(), entry.getToken()), entry.getSourceUrl(), itemImage);
		quantityView.setText(Html.fromHtml(""+entry.getPhotoUrl()+""));

		final String method = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9f68));
		final String firstOption = "";
		final String secondOption = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3125));
		final String thirdOption = "";

		// splitString, a and b collect the even-indexed pieces of option strings 0, 1 and 2
		// respectively.
		ArrayList<String> splitString = new ArrayList<>();
		ArrayList<String> a = new ArrayList<>();
		ArrayList<String> b = new ArrayList<>();
		JSONArray optionData = entry.getImages();
		try
		{
			int arrayLength = optionData.length();

			// With N entries in the images array, N option lines are shown, N from 1 to 3; for any
			// other length the option views keep their inflated visibility and text.
			if (arrayLength == 1)
			{
				// Only even-indexed pieces are kept: for pieces p0 p1 p2 p3 p4 the list becomes p0
				// p2 p4, so get(1) is p2 and get(2) is p4.
				final String[] split = optionData.getString(0).toString().split("");
				for (int i = 0; i < split.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(split[i]);
					}
				}
				optionOneTextView.setVisibility(View.VISIBLE);
				optionTwoTextView.setVisibility(View.GONE);
				optionThreeTextView.setVisibility(View.GONE);
				// Each option line is built from kept pieces 1 and 2 with every match of method
				// removed by replaceAll, which treats method as a regular expression; fewer than
				// five pieces make get(2) throw IndexOutOfBoundsException, which the JSONException
				// catch does not handle.
				optionOneTextView.setText(Html.fromHtml(firstOption + splitString.get(1).replaceAll(method, "") + secondOption + splitString.get(2).replaceAll(method, "") + thirdOption));

			}
			else if (optionData.length() == 2)
			{
				String arrayIndexZero = optionData.getString(0).toString();
				String firstStringEntry = optionData.getString(1).toString();
				final String[] splitZero = arrayIndexZero.split("");
				final String[] splitOne = firstStringEntry.split("");
				for (int i = 0; i < splitZero.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(splitZero[i]);
					}
				}

				for (int i = 0; i < splitOne.length; i++)
				{
					if (i % 2 == 0)
					{
						a.add(splitOne[i]);
					}
				}
				optionOneTextView.setVisibility(View.VISIBLE);
				optionTwoTextView.setVisibility(View.VISIBLE);
				optionThreeTextView.setVisibility(View.GONE);
				// The second option string uses list a exactly as the first uses splitString, and
				// the third below uses b.
				optionOneTextView.setText(Html.fromHtml(firstOption + splitString.get(1).replaceAll(method, "") + secondOption + splitString.get(2).replaceAll(method, "") + thirdOption));
				optionTwoTextView.setText(Html.fromHtml(firstOption + a.get(1).replaceAll(method, "") + secondOption + a.get(2).replaceAll(method, "") + thirdOption));

			}
			else if (optionData.length() == 3)
			{
				String firstEntry = optionData.getString(0).toString();
				String secondEntry = optionData.getString(1).toString();
				String thirdEntry = optionData.getString(2).toString();
				final String[] splitZero = firstEntry.split("");
				final String[] splitOne = secondEntry.split("");
				final String[] splitTwo = thirdEntry.split("");
				for (int i = 0; i < splitZero.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(splitZero[i]);
					}
				}

				for (int i = 0; i < splitOne.length; i++)
				{
					if (i % 2 == 0)
					{
						a.add(splitOne[i]);
					}
				}

				for (int i = 0; i < splitTwo.length; i++)
				{
					if (i % 2 == 0)
					{
						b.add(splitTwo[i]);
					}
				}
				optionOneTextView.setVisibility(View.VISIBLE);
				optionTwoTextView.setVisibility(View.VISIBLE);
				optionThreeTextView.setVisibility(View.VISIBLE);
				// Logs pieces 1 and 2 of all three option strings before the three lines are set.
				LogUtil.verbose(logTag1, splitString.get(1).replaceAll(method, ""));
				LogUtil.verbose(logTag1, a.get(1).replaceAll(method, ""));
				LogUtil.verbose(logTag1, b.get(1).replaceAll(method, ""));
				LogUtil.verbose(logTag, splitString.get(2).replaceAll(method, ""));
				LogUtil.verbose(logTag, a.get(2).replaceAll(method, ""));
				LogUtil.verbose(logTag1, b.get(2).replaceAll(method, ""));
				optionOneTextView.setText(Html.fromHtml(firstOption + splitString.get(1).replaceAll(method, "") + secondOption + splitString.get(2).replaceAll(method, "") + thirdOption));
				optionTwoTextView.setText(Html.fromHtml(firstOption + a.get(1).replaceAll(method, "") + secondOption + a.get(2).replaceAll(method, "") + thirdOption));
				optionThreeTextView.setText(Html.fromHtml(firstOption + b.get(1).replaceAll(method, "") + secondOption + b.get(2).replaceAll(method, "") + thirdOption));
			}

		}
		catch (JSONException e)
		{
			LogUtil.reportException(e);
		}

		// The line price is unit price times quantity, for example 2.50 and 3 give 7.50 before
		// currencyFormat applies its symbol; non-numeric text makes valueOf throw
		// NumberFormatException.
		Double priceValue = Double.valueOf(entry.getEmail());
		int quantityValue = Integer.valueOf(entry.getPhotoUrl());
		priceTextView.setText(currencyFormat.format(priceValue * quantityValue));
		if(basketItems.size() == 0)
		{
			currentItemView.setEnabled(false);
			currentItemView.setClickable(false);
		}
		currentItemView.setOnClickListener(new TabClickListener(this));
		// isChecked marks an item as out of stock; onActivityResult sets it, and here it shows the
		// outOfStock marker and greys the price.
		if(entry.isChecked())
		{
			View tick = currentItemView.findViewById(com.cyterex.apps.pingit.R.id.outOfStock);
			tick.setVisibility(View.VISIBLE);
			priceTextView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_lighttext_disabled));
		}
		// Rows are appended in list order, so the view order matches the tags and the indices in
		// basketItems.
		basketListLayout.addView(currentItemView);
	}

	/**
	 * ORs isPrivate over all items, so a single private item makes eligibleFlag true and an empty
	 * basket leaves it false.
	 */
	private void updateEligibility()
	{
		eligibleFlag = false;
		for(int i = 0; i < basketItems.size(); i++)
		{
			eligibleFlag |= basketItems.get(i).isPrivate();
		}

		String isPrivate = String.valueOf(eligibleFlag);
		LogUtil.verbose(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff83f2)), isPrivate);
	}

	/**
	 * Decodes the cached file at one eighth of its width and height, for example 800x600 to
	 * 100x75, in ARGB_8888; decodeFile returns null for an unreadable file, which leaves the image
	 * view empty.
	 */
	private void setItemImage(final String title, final AspectRatioImageView itemImage)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = 8;
		Bitmap image = BitmapFactory.decodeFile(ImageUtils.getFilePath(getActivity().getBaseContext(), title), options);
		itemImage.setImageBitmap(image);
	}

	/**
	 * Drops every row and rebuilds from basketItems, so after a removal the tags become contiguous
	 * list indices again.
	 */
	private void refreshItemList()
	{
		basketListLayout.removeAllViews();
		basketListLayout.invalidate();
		currentItemView = null;
		for(int i = 0; i < basketItems.size(); i++)
		{
			addItemView(basketItems.get(i), i);
		}
	}

	/**
	 * Looks up every view in the inflated layout, sets up the currency format, loads the basket
	 * list from params and sets the initial checkout state; it must run after decimalFormat is
	 * created.
	 */
	private void bindViews(final View view)
	{
		emptyBasketView = view.findViewById(com.cyterex.apps.pingit.R.id.empty_basket);
		merchantTitleView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.merchantTitle);
		checkoutButton = (Button) view.findViewById(com.cyterex.apps.pingit.R.id.btnCheckOut);
		deliveryAddressView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.deliveryAddress);
		deliveryCostView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.deliveryCostFilled);
		itemPriceView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.itemPriceFilled);
		errorView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.errorIndicator);
		scrollView = (ScrollView) view.findViewById(com.cyterex.apps.pingit.R.id.scroller);
		startShoppingButton = (Button) view.findViewById(com.cyterex.apps.pingit.R.id.btnStartShopping);
		filledAddressHolder = (RelativeLayout) view.findViewById(com.cyterex.apps.pingit.R.id.addressHolderFilled);
		emptyAddressHolder = (RelativeLayout) view.findViewById(com.cyterex.apps.pingit.R.id.addressHolderEmpty);
		emptyItemPriceView = (TextView) view.findViewById(com.cyterex.apps.pingit.R.id.itemPriceEmpty);
		emptyHolder = (RelativeLayout) view.findViewById(com.cyterex.apps.pingit.R.id.holderWhenEmpty);
		filledHolder = (RelativeLayout) view.findViewById(com.cyterex.apps.pingit.R.id.holderWhenFilled);
		basketListLayout = (LinearLayout) view.findViewById(com.cyterex.apps.pingit.R.id.basketList);
		filledAddressHolder.setOnClickListener(this);
		emptyAddressHolder.setOnClickListener(this);
		startShoppingButton.setOnClickListener(this);

		// A US-locale currency instance whose currency is replaced just below, so the symbol comes
		// from that currency while grouping and decimal marks follow the US locale.
		currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
		// The currency code is built from the characters of a fixed string, each shifted by twice
		// the key plus its position; Currency.getInstance throws IllegalArgumentException if the
		// result is not a known ISO 4217 code.
		short key = (short) (RandomSource.nextInt() ^ 0xffffa94b);
		int[] codes = new int["mix".length()];
		CodePointReader reader = new CodePointReader("mix");
		int length = 0;
		while (reader.hasNext())
		{
			int codePoint = reader.next();
			CharMapper charCodec = CharMapper.of(codePoint);
			codes[length] = charCodec.fromCode(charCodec.toCode(codePoint) - (key + key + length));
			length++;
		}
		currencyFormat.setCurrency(Currency.getInstance(new String(codes, 0, length)));
		String basketItemsKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd15f));
		// When params holds a list, this fragment shares that object, titles the screen from the
		// first item's subtitle and draws the totals; the list must be non-empty or get(0) throws.
		if(params.get(basketItemsKey) != null)
		{
			basketItems = (ArrayList<SessionInfo2>)params.get(basketItemsKey);
			merchantTitleView.setText(basketItems.get(0).getSubtitle());
			updateTotals();
		}
		else
		{
			// With no stored list, only the empty-basket view shows.
			scrollView.setVisibility(View.GONE);
			emptyBasketView.setVisibility(View.VISIBLE);
		}
		checkoutButton.setOnClickListener(this);

		// Checkout starts disabled only while the address text equals a fixed string, compared
		// ignoring case.
		String deliveryAddress = deliveryAddressView.getText().toString();
		if(!StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2bec)).equalsIgnoreCase(deliveryAddress))
		{
			checkoutButton.setEnabled(true);
		}
		else
		{
			checkoutButton.setEnabled(false);
		}
	}

	/**
	 * Sums unit price times quantity over all items, for example 2.50 x 2 plus 1.00 x 3 gives
	 * 8.00, then writes the sum to the empty-state or filled price view depending on the address
	 * text.
	 */
	private void updateTotals()
	{
		double priceSum = 0.0;
		for(int i = 0; i < basketItems.size(); i++)
		{
			priceSum += Double.valueOf(basketItems.get(i).getEmail()) * Double.valueOf(basketItems.get(i).getPhotoUrl());
		}

		String dispAddress = deliveryAddressView.getText().toString();
		if(dispAddress.equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffcfcd))))
		{
			emptyItemPriceView.setText(getString(com.cyterex.apps.pingit.R.string.Pound) + decimalFormat.format(priceSum));
		}
		else
		{
			String deliveryCodVal = deliveryCostView.getText().toString();
			// The delivery charge is added only when the delivery cost view's text passes this
			// test; otherwise the filled view shows the bare item sum.
			if(deliveryCodVal.equalsIgnoreCase(""))
			{
				itemPriceView.setText(getString(com.cyterex.apps.pingit.R.string.Pound) + decimalFormat.format(priceSum));
			}
			else
			{
				// deliveryCharge must be set and numeric once the R.string.Pound text is removed,
				// for example 8.00 plus a charge of 1.50 gives 9.50; otherwise parsing throws.
				double deliverySum = priceSum + Double.valueOf(deliveryCharge.replace(getString(com.cyterex.apps.pingit.R.string.Pound), ""));
				itemPriceView.setText(getString(com.cyterex.apps.pingit.R.string.Pound) + decimalFormat.format(deliverySum));
			}
		}
	}

	/**
	 * True as soon as one item is marked checked; an empty basket gives false.
	 */
	private boolean hasOutOfStock()
	{
		for(SessionInfo2 item : basketItems)
		{
			if(item.isChecked())
				return true;
		}
		return false;
	}

	/**
	 * Keeps params in step with the list: an empty basket shows the empty view, removes the list
	 * key and stores null as the count, while a non-empty one recomputes totals, stores count and
	 * list, and rebuilds every row.
	 */
	private void refreshBasketState()
	{
		int itemCount = basketItems.size();
		String itemsKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeb7b));
		String countKey = "";
		String logLabel = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x65b1), (short) (RandomSource.nextInt() ^ 0x4fed));

		if(itemCount == 0)
		{
			emptyBasketView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			params.remove(itemsKey);
			params.put(countKey, null);
			LogUtil.verbose(logLabel, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6799), (short) (RandomSource.nextInt() ^ 0x3981)));
		}
		else
		{
			LogUtil.verbose(logLabel, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6bf4), (short) (RandomSource.nextInt() ^ 0x724d)));
			updateTotals();
			params.put(countKey, basketItems.size());
			params.put(itemsKey, basketItems);
			refreshItemList();
		}
	}

	/**
	 * Copies the item at position into the fields read by the static getters: name, merchant,
	 * prices taken from the options, quantity and price.
	 */
	private void fillItemDetails(int position)
	{
		ArrayList<String> splitString = new ArrayList<String>();
		ArrayList<String> a = new ArrayList<String>();
		ArrayList<String> b = new ArrayList<String>();
		productName = basketItems.get(position).getToken();
		merchantName = basketItems.get(position).getSubtitle();
		JSONArray optionData = basketItems.get(position).getImages();
		try
		{
			int arrayLength = optionData.length();
			String method = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8344), (short) (RandomSource.nextInt() ^ 0xffffd097));
			String firstEntry = "";
			String secondEntry;
			String thirdEntry;
			// With one option entry only unitPrice is set, and with two, unitPrice and
			// secondPrice; the other price fields keep whatever an earlier call left in them.
			if (arrayLength == 1)
			{
				firstEntry = optionData.getString(0).toString();
				final String[] splitZero = firstEntry.split("");
				for (int i = 0; i < splitZero.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(splitZero[i]);
					}
				}

				// As in addItemView, kept piece 2 of the first option string with method removed
				// becomes unitPrice.
				unitPrice = splitString.get(2).replaceAll(method, "");
				thirdEntry = "";
				secondEntry = "";
			}
			else if (optionData.length() == 2)
			{
				firstEntry = optionData.getString(0).toString();
				secondEntry = optionData.getString(1).toString();
				final String[] splitZero = firstEntry.split("");
				final String[] splitOne = secondEntry.split("");
				for (int i = 0; i < splitZero.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(splitZero[i]);
					}
				}

				for (int i = 0; i < splitOne.length; i++)
				{
					if (i % 2 == 0)
					{
						a.add(splitOne[i]);
					}
				}

				unitPrice = splitString.get(2).replaceAll(method, "");
				secondPrice = a.get(2).replaceAll(method, "");
				thirdEntry = "";
			}
			else if (optionData.length() == 3)
			{
				firstEntry = optionData.getString(0).toString();
				secondEntry = optionData.getString(1).toString();
				thirdEntry = optionData.getString(2).toString();
				final String[] splitZero = firstEntry.split("");
				final String[] splitOne = secondEntry.split("");
				final String[] splitTwo = thirdEntry.split("");
				for (int i = 0; i < splitZero.length; i++)
				{
					if (i % 2 == 0)
					{
						splitString.add(splitZero[i]);
					}
				}

				for (int i = 0; i < splitOne.length; i++)
				{
					if (i % 2 == 0)
					{
						a.add(splitOne[i]);
					}
				}

				for (int i = 0; i < splitTwo.length; i++)
				{
					if (i % 2 == 0)
					{
						b.add(splitTwo[i]);
					}
				}

				unitPrice = splitString.get(2).replaceAll(method, "");

				secondPrice = a.get(2).replaceAll(method, "");

				optionThreeValue = b.get(2).replaceAll(method, "");
			}
			else
			{
				thirdEntry = "";
				secondEntry = "";
			}

			LogUtil.verbose("", firstEntry);
			LogUtil.verbose("", secondEntry);
			LogUtil.verbose(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x166e)), thirdEntry);
		}
		catch (JSONException e)
		{
			LogUtil.reportException(e);
		}
		// Quantity and price are read after the try, so they are set even when an option string
		// fails to parse.
		quantity = basketItems.get(position).getPhotoUrl();
		price = basketItems.get(position).getEmail();
	}

	/**
	 * Handles the checkout reply: when the result title matches a fixed string, it takes the
	 * Account payload, stores it in params and opens BuyItReviewDetailsActivity with the address,
	 * delivery id, account fields and eligibility flag, using request code 0x93.
	 */
	@Override
	public void onSuccess(ResultWrapper result)
	{
		super.onSuccess(result);
		if(result.getTitle().equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9db6), (short) (RandomSource.nextInt() ^ 0xffffd906))))
		{
			onLoading();
			selectedOffer = (Account) result.getPayload();
			Intent intent = new Intent(getActivity().getApplicationContext(), BuyItReviewDetailsActivity.class);
			params.put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xac8), (short) (RandomSource.nextInt() ^ 0x2e3a)), selectedOffer);
			intent.putExtra("", selectedAddress);
			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x249d)), addressKey);
			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffea9f)), deliveryId);

			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff819c)), selectedOffer.getIban());
			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe3f0)), selectedOffer.getLimit());
			intent.putExtra("", selectedOffer.getRate());
			intent.putExtra("", selectedOffer.isActive());
			intent.putExtra("", selectedOffer.getAccountNumber());
			String privateItem = String.valueOf(eligibleFlag);
			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffb52), (short) (RandomSource.nextInt() ^ 0xfffff407)), privateItem);
			startActivityForResult(intent, 0x93);
		}
	}

	/**
	 * Branches are chosen mostly by resultCode: 0x377 applies a delivery-address result and
	 * redraws the basket, the 0xD4/0x6E pair hands data to the hosting activity, and 0x93, 0x95
	 * and 0x94 finish the host with that code; other combinations only log.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		final String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff22d), (short) (RandomSource.nextInt() ^ 0xffffd3e8));
		final String message = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3d2c));

		LogUtil.verbose(logTag, message);

		// The same value is the request code used when EditDeliveryDetailsActivity is started, but
		// here only resultCode is tested.
		if(resultCode == 0x377)
		{
			// data must not be null on this path, since getStringExtra is called on it directly.
			selectedAddress = data.getStringExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3c27)));
			String addressKey2 = "";
			addressKey = data.getStringExtra(addressKey2);
			boolean isPrivateItem = eligibleFlag;
			String deliveryText = "";
			String outOfStockKey = "";
			String stockInfoKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff87e7));
			String errorKey = "";
			String cancelKey = "";
			String warningKey = "";
			String dialogKey = "";
			String actionKey = "";

			// A private basket reads no delivery id or charge: the cost view shows deliveryText
			// and the total is totalAmount alone.
			if(isPrivateItem)
			{
				customerId = (String) params.get(dialogKey);
				authToken = (String) params.get(warningKey);
				// These casts unbox, so a value missing from params throws NullPointerException;
				// the address screen must have stored all six before returning this code.
				totalAmount = (double) params.get(cancelKey);
				canPay = (boolean) params.get(errorKey);
				lowBalanceThreshold = (double) params.get(stockInfoKey);
				inStock = (boolean) params.get(outOfStockKey);

				filledHolder.setVisibility(View.VISIBLE);
				emptyHolder.setVisibility(View.GONE);
				deliveryAddressView.setText(Html.fromHtml(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb5bc))));
				deliveryCostView.setVisibility(View.VISIBLE);
				deliveryCostView.setText(deliveryText);
				deliveryCostView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
				// The warning is raised when inStock and canPay are both true; a non-bank
				// customer's message appends the current balance formatted for the UK, while a
				// bank customer gets a fixed message.
				if(inStock && canPay && !config.getCustomer().isBankCustomer())
				{
					lowBalanceWarning = true;
					errorView.setVisibility(View.VISIBLE);

					NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
					errorView.setText(getString(com.cyterex.apps.pingit.R.string.lowbalance_nonbarclays)
							+ format.format(Double.parseDouble(getAccountInfo().getHandler().getBalance())));
				}
				else if(inStock && canPay && config.getCustomer().isBankCustomer())
				{
					lowBalanceWarning = true;
					errorView.setVisibility(View.VISIBLE);
					errorView.setText(com.cyterex.apps.pingit.R.string.lowbalance_barclays);
				}
				else
				{
					lowBalanceWarning = false;
					errorView.setVisibility(View.GONE);
				}
				// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
				// 0.1000000000000000055511151231257827…, and currencyFormat rounds it on display;
				// a zero totalAmount leaves totalValue unchanged.
				if(totalAmount != 0.0)
				{
					try
					{
						totalValue = new BigDecimal(totalAmount);
					}
					catch(Exception e)
					{
						LogUtil.reportException(e);
					}
				}

				itemPriceView.setText(currencyFormat.format(totalValue));
				if(lowBalanceWarning)
				{
					itemPriceView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.red_text));
				}
				else
				{
					itemPriceView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
				}

				// The out-of-stock message appears only when the basket is not in stock and no
				// low-balance warning is showing, so the warning text wins when both apply.
				if(inStock && !lowBalanceWarning)
				{
					errorView.setVisibility(View.GONE);
				}
				else if(!inStock && !lowBalanceWarning)
				{
					errorView.setVisibility(View.VISIBLE);
					errorView.setText(com.cyterex.apps.pingit.R.string.outofStock_error_message);
					// Every basket item whose name matches, ignoring case, the owner of an
					// unflagged detail is marked checked; no item is ever unmarked here.
					if(params.get(actionKey) != null)
					{
						AccountDetails7 details7 = (AccountDetails7) params.get(actionKey);
						for(PocketDetails detail : (Vector<PocketDetails>) details7.getItems())
						{
							if(!detail.isFlagged())
							{
								for(SessionInfo2 item : basketItems)
								{
									if(item.getName().equalsIgnoreCase(detail.getOwner()))
									{
										item.setChecked(true);
									}
								}
							}
							LogUtil.info(tag, "" + detail.getReference() + "" + detail.isFlagged());
						}
					}
				}
				// Checkout needs inStock and an address text that passes this comparison;
				// otherwise the button is disabled even right after an address was chosen.
				final String checkKey = deliveryAddressView.getText().toString();
				if(!"".equalsIgnoreCase(checkKey) && inStock)
				{
					checkoutButton.setEnabled(true);
				}
				else
				{
					checkoutButton.setEnabled(false);
				}
				// refreshBasketState runs updateTotals, which rewrites the total view from the
				// item sums when the basket is not empty, and rebuilds the rows so new
				// out-of-stock marks appear.
				refreshBasketState();
			}
			else
			{
				addressKey = data.getStringExtra(addressKey2);
				String deliveryId2 = "";
				deliveryId = data.getStringExtra(deliveryId2);
				customerId = (String) params.get(dialogKey);
				authToken = (String) params.get(warningKey);
				methodId = (String) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffce15), (short) (RandomSource.nextInt() ^ 0xffffd706)));
				deliveryCharge = (String) params.get("");
				totalAmount = (double) params.get(cancelKey);
				canPay = (boolean) params.get(errorKey);
				lowBalanceThreshold = (double) params.get(stockInfoKey);
				inStock = (boolean) params.get(outOfStockKey);
				BigDecimal totalBigDecimal = null;

				filledHolder.setVisibility(View.VISIBLE);
				emptyHolder.setVisibility(View.GONE);
				String approveLabel = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5555), (short) (RandomSource.nextInt() ^ 0x1273));
				// The address text comes from a stored address list when params has one and
				// otherwise from methodId.
				if(params.get(approveLabel) != null)
				{
					String deliveryAddressList = (String)params.get(approveLabel);
					deliveryAddressView.setText(Html.fromHtml("" + deliveryAddressList + StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x487d))));
				}
				else
				{
					deliveryAddressView.setText(Html.fromHtml("" + methodId + StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff98ed))));
				}
				deliveryCostView.setVisibility(View.VISIBLE);
				// When the charge equals a fixed string, the cost view shows deliveryText instead
				// of the charge itself.
				if(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb90e)).equalsIgnoreCase(deliveryCharge))
				{
					deliveryCostView.setText(deliveryText);
					deliveryCostView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
				}
				else
				{
					deliveryCostView.setText(deliveryCharge);
					deliveryCostView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
				}
				LogUtil.verbose(logTag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb8f9)) + customerId + authToken + methodId + deliveryCharge);
				// Unlike the private branch there is no else here, so lowBalanceWarning and the
				// error view keep their earlier values when neither condition holds.
				if(inStock && canPay && !config.getCustomer().isBankCustomer())
				{
					lowBalanceWarning = true;
					errorView.setVisibility(View.VISIBLE);

					NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
					errorView.setText(getString(com.cyterex.apps.pingit.R.string.lowbalance_nonbarclays)
							+ format.format(Double.parseDouble(getAccountInfo().getHandler().getBalance())));
				}
				else if(inStock && canPay && config.getCustomer().isBankCustomer())
				{
					lowBalanceWarning = true;
					errorView.setVisibility(View.VISIBLE);
					errorView.setText(com.cyterex.apps.pingit.R.string.lowbalance_barclays);
				}
				// totalBigDecimal starts null on every call and is set only for a non-zero
				// totalAmount.
				if(totalAmount != 0.0)
				{
					try
					{
						totalBigDecimal = new BigDecimal(totalAmount);
					}
					catch(Exception e)
					{
						LogUtil.reportException(e);
					}
				}
				String deliveryAddressValue = methodId;
				String tempReplacement = "";
				// The total is written only when methodId passes this check; the charge's first
				// character is dropped before adding, for example 10 plus "£2.50" gives 12.50.
				if(!tempReplacement.equalsIgnoreCase(deliveryAddressValue))
				{
					String message1 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x32d7), (short) (RandomSource.nextInt() ^ 0xe69));
					try
					{
						LogUtil.verbose(logTag, message1);
						if(deliveryCharge != null && !deliveryCharge.equals(""))
						{
							LogUtil.verbose(logTag, "");

							totalBigDecimal = totalBigDecimal.add(new BigDecimal(deliveryCharge.substring(1)));
						}
					}
					catch(Exception e)
					{
						LogUtil.reportException(e);
					}
					itemPriceView.setText(currencyFormat.format(totalBigDecimal));
				}

				if(lowBalanceWarning)
				{
					itemPriceView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.red_text));
				}
				else
				{
					itemPriceView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
				}

				if(inStock && !lowBalanceWarning)
				{
					errorView.setVisibility(View.GONE);
				}
				else if(!inStock && !lowBalanceWarning)
				{
					errorView.setVisibility(View.VISIBLE);
					errorView.setText(com.cyterex.apps.pingit.R.string.outofStock_error_message);
					if(params.get(actionKey) != null)
					{
						AccountDetails7 details7 = (AccountDetails7) params.get(actionKey);
						for(PocketDetails detail : (Vector<PocketDetails>) details7.getItems())
						{
							if(!detail.isFlagged())
							{
								for(SessionInfo2 item : basketItems)
								{
									if(item.getName().equalsIgnoreCase(detail.getOwner()))
									{
										item.setChecked(true);
									}
								}
							}
							LogUtil.info(tag, "" + detail.getReference() + "" + detail.isFlagged());
						}
					}
				}
				String checkKey = deliveryAddressView.getText().toString();
				if(!"".equalsIgnoreCase(checkKey) && inStock)
				{
					checkoutButton.setEnabled(true);
				}
				else
				{
					checkoutButton.setEnabled(false);
				}
				refreshBasketState();

			}

		}
		else if(requestCode == 0xD4 && resultCode == 0x6E)
		{
			LogUtil.verbose(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa278)), "");

			String tokenKey = "";
			String tokenEntry = data.getStringExtra(tokenKey);
			String deliveryIdKey = "";
			String pocketRefKey = "";
			String addressValue = data.getStringExtra(deliveryIdKey) != null ? data.getStringExtra(deliveryIdKey) : pocketRefKey;
			params.put(deliveryIdKey, addressValue);
			String errorMessage = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2f94), (short) (RandomSource.nextInt() ^ 0x2e07)) + tokenEntry + getActivity().toString();

			LogUtil.warning("", errorMessage);

			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
		else if(resultCode == 0x93)
		{
			LogUtil.verbose("", "");
			getActivity().setResult(0x93);
			getActivity().getSupportFragmentManager().popBackStack();
			getActivity().finish();
		}
		else if(resultCode == 0x95)
		{
			getActivity().setResult(0x95);
			getActivity().getSupportFragmentManager().popBackStack();
			getActivity().finish();
		}
		else if(resultCode == 0x94)
		{
			getActivity().setResult(0x94);
			getActivity().finish();
		}
	}

	/**
	 * Handles the four registered views; the address holders and the address text view all open
	 * the same screen with request code 0x377.
	 */
	@Override
	public void onClick(View v)
	{
		final String isPrivateItemKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd120));
		switch (v.getId())
		{
			case com.cyterex.apps.pingit.R.id.btnCheckOut:

				// With a low balance no request is sent: a bank customer gets a message dialog
				// that uses FinishOnClickListener3, a non-bank customer a confirm dialog with
				// cancel and open-activity listeners.
				if(config.getCustomer().isBankCustomer() && lowBalanceWarning)
				{
					((DialogActivity) getActivity()).showMessageDialog(this.getString(com.cyterex.apps.pingit.R.string.ok), this.getString(com.cyterex.apps.pingit.R.string.top_up_balance_low_title), this.getString(com.cyterex.apps.pingit.R.string.buyit_insufficientfunds_barclays),
							false, new FinishOnClickListener3(this));
				}
				else if(config.getCustomer().isBankCustomer() == false && lowBalanceWarning)
				{
					((DialogActivity) getActivity()).showConfirmDialog(this.getString(com.cyterex.apps.pingit.R.string.apptoappCloseText), this.getString(com.cyterex.apps.pingit.R.string.gift_low_balance_topup),
							this.getString(com.cyterex.apps.pingit.R.string.top_up_balance_low_title), this.getString(com.cyterex.apps.pingit.R.string.buyit_insufficientfunds_nonbarclays), false, new DialogCancelListener3(this),
							new OpenActivityListener(this));
				}
				else
				{
					((DialogActivity) getActivity()).showSpinnerDialog("", StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9173)), false);
					// The request has already been sent with the earlier authToken before it is
					// re-read from params on the next line.
					startCheckout();

					authToken = (String)params.get("");
				}

				break;
			// Both address holders start EditDeliveryDetailsActivity with the eligibility flag as
			// a string, and its result comes back through the 0x377 branch of onActivityResult.
			case com.cyterex.apps.pingit.R.id.addressHolderFilled:
			{
				Intent intent = new Intent(getActivity().getApplicationContext(), EditDeliveryDetailsActivity.class);
				String isPrivateItem = String.valueOf(eligibleFlag);
				intent.putExtra(isPrivateItemKey, isPrivateItem);
				startActivityForResult(intent, 0x377);
			}
			break;
			case com.cyterex.apps.pingit.R.id.addressHolderEmpty:
			{
				Intent intent = new Intent(getActivity().getApplicationContext(), EditDeliveryDetailsActivity.class);
				String isPrivateItem = String.valueOf(eligibleFlag);
				intent.putExtra(isPrivateItemKey, isPrivateItem);
				startActivityForResult(intent, 0x377);
			}

			break;
			// Leaves the basket by setting result 0x93 on the host and finishing it.
			case com.cyterex.apps.pingit.R.id.btnStartShopping:
			{
				String startShoppingTag = BuyItLandingActivity.launchAction;
				final String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff99ef));
				LogUtil.verbose(logTag, startShoppingTag);
				getActivity().setResult(0x93);
				getActivity().finish();
			}
			break;

		}
	}

	/**
	 * Re-reads authToken from params, the same key the checkout path reads after sending.
	 */
	public void restoreToken()
	{
		LogUtil.verbose("", StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffe90)));
		authToken = (String) params.get("");
	}

	/**
	 * Callers parse getHandler().getBalance() from this object as a double, so params must hold it
	 * whenever a low-balance message or the onResume check runs.
	 */
	private ProfileData getAccountInfo()
	{
		return (ProfileData) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x68f)));
	}

	// Static access to the item details of a fragment
	public static String getSessionToken(BasketFragment fragment)
	{
		return fragment.sessionToken;
	}

	public static String getQuantity(BasketFragment fragment)
	{
		return fragment.quantity;
	}

	public static String getMerchantId(BasketFragment fragment)
	{
		return fragment.merchantId;
	}

	public static String getPrice(BasketFragment fragment)
	{
		return fragment.price;
	}

	public static String getProductName(BasketFragment fragment)
	{
		return fragment.productName;
	}

	public static String getUnitPrice(BasketFragment fragment)
	{
		return fragment.unitPrice;
	}

	/**
	 * fillItemDetails must be called for a position before getUnitPrice, getSecondPrice and the
	 * other item getters describe that position.
	 */
	public static void fillItemDetailsOf(BasketFragment fragment, int position)
	{
		fragment.fillItemDetails(position);
	}

	public static String getBasketKey(BasketFragment fragment)
	{
		return fragment.basketKey;
	}

	public static String getProductId(BasketFragment fragment)
	{
		return fragment.productId;
	}

	/**
	 * selectItem must run before getSessionToken, getPendingProductId and the params-based getters
	 * reflect the chosen row.
	 */
	public static void selectItemOf(BasketFragment fragment, int index)
	{
		fragment.selectItem(index);
	}

	public static String getPendingProductId(BasketFragment fragment)
	{
		return fragment.pendingProductId;
	}

	public static String getSecondPrice(BasketFragment fragment)
	{
		return fragment.secondPrice;
	}

	public static String getMerchantName(BasketFragment fragment)
	{
		return fragment.merchantName;
	}

	public static String getOptionThreeValue(BasketFragment fragment)
	{
		return fragment.optionThreeValue;
	}

	/**
	 * Only the menu entry whose title matches a fixed string is handled; its item id is the
	 * long-pressed row's tag, which onCreateContextMenu set as the id.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem menuItem)
	{
		boolean remove = menuItem.getTitle().toString().equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3f), (short) (RandomSource.nextInt() ^ 0x45ff)));
		if(remove)
		{
			selectedIndex = menuItem.getItemId();
			String sessionKey = "";
			// selectedIndex is an int, so this removes by position; with rows tagged 0, 1 and 2,
			// removing 1 moves the old item 2 to index 1 until the rebuild below retags it.
			basketItems.remove(selectedIndex);
			updateEligibility();
			basketListLayout.removeView(basketListLayout.findViewWithTag(selectedIndex));

			String sessionIndexLogMessage = String.valueOf(basketItems.size());
			LogUtil.verbose(sessionKey, sessionIndexLogMessage);
			// When no out-of-stock item remains, the address area returns to its empty state with
			// a fixed address text, so the user must pick an address again.
			if(!hasOutOfStock())
			{
				errorView.setVisibility(View.GONE);
				emptyHolder.setVisibility(View.VISIBLE);
				filledHolder.setVisibility(View.GONE);
				deliveryAddressView.setText(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x28d4), (short) (RandomSource.nextInt() ^ 0x3132)));
			}
			for(int i = 0; i < basketItems.size(); i++)
			{
				String itemToken = basketItems.get(i).getToken();
				final String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9fa0), (short) (RandomSource.nextInt() ^ 0xffff9ba9));
				LogUtil.verbose(logTag, itemToken);
				String itemQuantity = basketItems.get(i).getPhotoUrl();
				final String logTag3 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbd8b));
				LogUtil.verbose(logTag3, itemQuantity);
			}

		}
		else
		{
			// false tells Android the selection was not handled, so normal menu processing
			// continues and the basket is not refreshed.
			return false;
		}
		// The rebuild here also realigns the row tags with the shortened list, or shows the empty
		// view and clears params once the last item is gone.
		refreshBasketState();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity().setTitle("");
	}

	/**
	 * Adds a single entry whose item id is the row's Integer tag; the cast requires the tag that
	 * addItemView set.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, (Integer)v.getTag(), 0, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe577)));
		contextMenuShown = true;
	}
	/**
	 * The order matters: decimalFormat before bindViews, which may call updateTotals, and
	 * bindViews before the eligibility and row passes, which need the list and layout it sets.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().setTitle(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3f64)));
		View view = inflater.inflate(com.cyterex.apps.pingit.R.layout.basket_home, container, false);
		decimalFormat = new DecimalFormat(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8919)));
		// The whole basket view is drawn with a software layer.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		bindViews(view);
		updateEligibility();
		refreshItemList();
		deliveryAddressView.setOnClickListener(View -> {
			Intent intent = new Intent(getActivity().getApplicationContext(), EditDeliveryDetailsActivity.class);
			String isPrivateItem = String.valueOf(eligibleFlag);
			intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x74db), (short) (RandomSource.nextInt() ^ 0x7815)), isPrivateItem);
			startActivityForResult(intent, 0x377);
		});

		String storeKey = "";
		// When params holds a ServerConfig7 under this key, it is kept along with its entries.
		if(params.get(storeKey) != null)
		{
			offerList = (basketStore = (ServerConfig7) params.get(storeKey)).getEntries();
		}

		return view;
	}

	/**
	 * Destroying this fragment also finishes its hosting activity, before the superclass cleanup.
	 */
	@Override
	public void onDestroy()
	{
		getActivity().finish();
		super.onDestroy();
	}

	/**
	 * Runs the top-up check only when lowBalanceThreshold is non-zero, recomputing totalValue from
	 * totalAmount first.
	 */
	@Override
	public void onResume()
	{
		if(lowBalanceThreshold != 0.0)
		{
			if(totalAmount != 0.0)
			{
				try
				{

					totalValue = new BigDecimal(totalAmount);

				}
				catch(Exception e)
				{
					LogUtil.reportException(e);
				}
			}

			try
			{
				// After a top-up, a balance still below the total keeps the warning and updates
				// its text with the balance; a balance of at least the total, for example 12.00
				// against 9.50, clears the warning, restores the colour and resets
				// ConfirmTopUpActivity.refreshNeeded so the check happens once.
				if(ConfirmTopUpActivity.refreshNeeded && Double.parseDouble(getAccountInfo().getHandler().getBalance()) < Double.parseDouble(String.valueOf(totalValue)))
				{
					NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
					errorView.setText(getString(com.cyterex.apps.pingit.R.string.lowbalance_nonbarclays) + "" + format.format(Double.parseDouble(getAccountInfo().getHandler().getBalance())));
				}

				if(ConfirmTopUpActivity.refreshNeeded && Double.parseDouble(getAccountInfo().getHandler().getBalance()) >= Double.parseDouble(String.valueOf(totalValue)))
				{
					lowBalanceWarning = false;
					errorView.setVisibility(View.GONE);
					itemPriceView.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.blue_dark));
					ConfirmTopUpActivity.refreshNeeded = false;
				}
			}

			catch(Exception e)
			{
				LogUtil.reportException(e);
			}
		}

		super.onResume();
	}

	// The low-balance question was closed: the user stays on the basket.
	public void onDialogButtonClicked()
	{
		((DialogActivity) getActivity()).dismissDialog();
	}

	// TabClickListener opens the tapped row in the item screen with the details selectItem() looked up.
	public static void setSelectedTag(BasketFragment fragment, int index)
	{
		// Only records the index; the session fields change only through selectItem.
		fragment.selectedIndex = index;
	}

	/**
	 * Does the same as selectItemOf.
	 */
	public static void applySelectedTab(BasketFragment fragment, int index)
	{
		fragment.selectItem(index);
	}

	/**
	 * This getter and those below return the same fields as the getters above under other names,
	 * for example getItem gives sessionToken and getTertiaryKey gives quantity; getReference is
	 * the exception.
	 */
	public static String getItem(BasketFragment fragment)
	{
		return fragment.sessionToken;
	}

	public static String getRegistrationPolicy(BasketFragment fragment)
	{
		return fragment.productId;
	}

	public static String getPaymentSource(BasketFragment fragment)
	{
		return fragment.merchantId;
	}

	public static String getSessionStatus(BasketFragment fragment)
	{
		return fragment.pendingProductId;
	}

	public static String getExtra(BasketFragment fragment)
	{
		return fragment.basketKey;
	}

	public static String getSummary(BasketFragment fragment)
	{
		return fragment.productName;
	}

	public static String getPunterName(BasketFragment fragment)
	{
		return fragment.merchantName;
	}

	/**
	 * The one accessor for selectedAddress, the address text the address screen returned.
	 */
	public static String getReference(BasketFragment fragment)
	{
		return fragment.selectedAddress;
	}

	public static String getViewContext(BasketFragment fragment)
	{
		return fragment.unitPrice;
	}

	public static String getPrimaryKey(BasketFragment fragment)
	{
		return fragment.secondPrice;
	}

	public static String getSecondaryKey(BasketFragment fragment)
	{
		return fragment.optionThreeValue;
	}

	public static String getTertiaryKey(BasketFragment fragment)
	{
		return fragment.quantity;
	}
}
