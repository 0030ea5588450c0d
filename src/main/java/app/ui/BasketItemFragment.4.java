package app.ui;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

	public static LinkedHashSet<String> suggestedListSize2Items = new LinkedHashSet<>();
	private static LinkedHashSet<String> suggestedGroupPickUp = new LinkedHashSet<>();
	private boolean singular;
	private int maxQuantity;
	private int matchCount;
	private String instGrp2P;
	private String tertiaryLabel;
	private Vector<AccountInfo7> currentitems;
	private Vector<ServerConfig3> currentLine;
	private String instGrp3P;
	private String instGrp1;
	private int position;
	private String mSecondaryLabel;
	private int offset;
	private String description;
	private String selectedCode;
	private Vector<AccountInfo3> dataGrp;
	private int touchX;
	private int touchY;
	private TextView headerView = null;
	private TextView oneTitle = null;
	private TextView oneView = null;
	private TextView twoTitle = null;
	private TextView twoView = null;
	private TextView threeTitle = null;
	private TextView threeView = null;
	private TextView editView = null;
	private ImageView fgImage = null;
	private ImageView basketImage = null;
	private ImageView bgImage = null;
	private ImageView fgImageLineItem = null;
	private ImageView basketImageCheckOne = null;
	private ImageView fgImageOne = null;
	private ImageView select1Image = null;
	private ImageView fgImageTwo = null;
	private Button basketButton = null;
	private LinearLayout fgHolder = null;
	private LinearLayout bgHolder2 = null;
	private LinearLayout gdHolder = null;
	private LinearLayout editLineHolder = null;
	private LinearLayout bgHolder = null;
	private LinearLayout lineItemHolder = null;
	private View btnXian = null;
	private View xian3 = null;
	private View xian2 = null;
	private View xian1 = null;
	private View linexian = null;
	private EditText editText = null;
	private int selectedQuantity = 0;
	private ServerConfig6 serverConfig = null;
	private boolean empty1 = true;
	private boolean empty2 = true;
	private boolean empty3 = true;
	private String currentPickingUp = "";
	private String currentItem = "";
	private String properedPickingUp = "";
	private String instGrp2L = "";
	private String currentPickUp2 = "";
	private String instGrp3 = "";

	private void onShow() {
		bgHolder.setVisibility(View.VISIBLE);
		btnXian.setVisibility(View.VISIBLE);

		if (currentitems.size() == 1) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
		}

		else if (currentitems.size() == 2) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
			bgHolder2.setVisibility(View.VISIBLE);
			xian2.setVisibility(View.VISIBLE);

		}

		else if (currentitems.size() == 3) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
			bgHolder2.setVisibility(View.VISIBLE);
			xian2.setVisibility(View.VISIBLE);
			gdHolder.setVisibility(View.VISIBLE);
			xian1.setVisibility(View.VISIBLE);
		}

		String configUrl = serverConfig.getUrl();
		String matchingUrl = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe317));
		boolean urlMatches = configUrl.equalsIgnoreCase(matchingUrl);

		// Decode the prefix placed before the category in the edit hint
		short hintKey = (short) (RandomSource.nextInt() ^ 0xb23);
		int[] hintCodes = new int["".length()];
		CodePointReader hintReader = new CodePointReader("");
		int hintLength = 0;
		while (hintReader.hasMore()) {
			int codePoint = hintReader.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			hintCodes[hintLength] = mapper.encode(mapper.decode(codePoint) - (hintKey + hintKey + hintLength));
			hintLength++;
		}
		String hintPrefix = new String(hintCodes, 0, hintLength);

		if (!urlMatches && serverConfig.isHidden()) {
			if (!StringUtils2.isNullOrBlank(serverConfig.getCategory())) {
				editView.setText(serverConfig.getCategory());
				editText.setHint(hintPrefix + serverConfig.getCategory());
				editLineHolder.setVisibility(View.VISIBLE);
				linexian.setVisibility(View.VISIBLE);
			} else {
				editLineHolder.setVisibility(View.VISIBLE);
				linexian.setVisibility(View.VISIBLE);
			}
		} else {
			HashMap<Object, Object> map = ((BaseFragment3) this).params;
			short paramKey = (short) (KeySeed.value() ^ 0xffffe0f2);
			int[] paramCodes = new int["".length()];
			CodePointReader paramReader = new CodePointReader("");
			int paramLength = 0;
			while (paramReader.hasMore()) {
				int codePoint = paramReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				paramCodes[paramLength] = mapper.encode(paramKey + paramLength + mapper.decode(codePoint));
				paramLength++;
			}
			map.put(new String(paramCodes, 0, paramLength), "");
		}
		if (serverConfig.getUrl().equalsIgnoreCase(matchingUrl)
				&& !StringUtils2.isNullOrBlank(serverConfig.getCategory())) {
			editView.setText(serverConfig.getCategory());
			editText.setHint(hintPrefix + serverConfig.getCategory());
			editLineHolder.setVisibility(View.VISIBLE);
			linexian.setVisibility(View.VISIBLE);
		}

		selectedCode = serverConfig.getTag();
		int index = 0;
		while (true) {
			if (index >= currentitems.size()) {
				try {
					if (containsCurrencyMarker(oneView.getText().toString())) {
						bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
					} else {
						String firstValue = oneView.getText().toString();
						short markerKey = (short) (KeySeed.value() ^ 0xffffc2fc);
						int[] markerCodes = new int["".length()];
						CodePointReader markerReader = new CodePointReader("");
						int markerLength = 0;
						while (markerReader.hasMore()) {
							int codePoint = markerReader.next();
							GlyphMapper mapper = GlyphMapper.of(codePoint);
							markerCodes[markerLength] = mapper.encode(markerKey + markerKey + markerKey + markerLength
									+ mapper.decode(codePoint));
							markerLength++;
						}
						String valueMarker = new String(markerCodes, 0, markerLength);
						if (!firstValue.contains(valueMarker) && selectedQuantity != 1 && selectedQuantity != 0) {
							bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
						} else {
							bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
						}
					}
				} catch (Exception localException) {
					LogUtil.reportException(localException);
				}
				break;
			}

			short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff9f57);
			int[] prefixCodes = new int["".length()];
			CodePointReader prefixReader = new CodePointReader("");
			int prefixLength = 0;
			while (prefixReader.hasMore()) {
				int codePoint = prefixReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				prefixCodes[prefixLength] = mapper.encode(mapper.decode(codePoint) - (prefixKey + prefixLength));
				prefixLength++;
			}
			String emptyPrefix = new String(prefixCodes, 0, prefixLength);

			short secondaryKey = (short) (KeySeed.value() ^ 0xfffffec3);
			int[] secondaryCodes = new int["".length()];
			CodePointReader secondaryReader = new CodePointReader("");
			int secondaryLength = 0;
			while (secondaryReader.hasMore()) {
				int codePoint = secondaryReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				secondaryCodes[secondaryLength] = mapper.encode(secondaryKey + secondaryKey + secondaryLength
						+ mapper.decode(codePoint));
				secondaryLength++;
			}
			String secondaryRegion = new String(secondaryCodes, 0, secondaryLength);

			short primaryKey = (short) (KeySeed.value() ^ 0xffff8b9d);
			short primaryOffset = (short) (KeySeed.value() ^ 0xfffffb39);
			int[] primaryCodes = new int["".length()];
			CodePointReader primaryReader = new CodePointReader("");
			int primaryLength = 0;
			while (primaryReader.hasMore()) {
				int codePoint = primaryReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				primaryCodes[primaryLength] = mapper.encode(mapper.decode(codePoint) - (primaryKey + primaryLength)
						- primaryOffset);
				primaryLength++;
			}
			String primaryRegion = new String(primaryCodes, 0, primaryLength);

			try {
				if (index == 0) {
					oneTitle.setText(toCharSequence(currentitems.get(index).getToken()));
					currentItem = instGrp1 = currentitems.get(index).getToken();

					if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
						singular = true;
						setOptionSelected(0, true);
					} else
						singular = false;

					if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
						oneView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
						currentPickingUp = "";
						empty1 = true;
					} else {
						if (BasketFragment.debugFlag) {
							oneView.setText(description);
						} else {
							oneView.setText(toCharSequence(currentitems.get(index).getLabel()));
							currentPickingUp = oneView.getText().toString();
							if (serverConfig.getUrl().equalsIgnoreCase(StringDecryptor.decryptMix("",
									(short) (KeySeed.value() ^ 0xffff9d8d),
									(short) (KeySeed.value() ^ 0xffffb85f)))
									&& containsCurrencyMarker(oneView.getText().toString())) {
								basketButton.setEnabled(false);
								bgImage.setClickable(false);
								basketImage.setClickable(false);
								bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
							} else {
								basketButton.setEnabled(true);
								bgImage.setClickable(true);
								basketImage.setClickable(true);
								bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
							}
						}
						empty1 = false;
						if (currentitems.size() == 1) {
							for (AccountInfo3 group : dataGrp) {
								currentLine = group.getEntries();
								matchCount = 0;
								for (ServerConfig3 entry : currentLine) {
									if (entry.getFirst().equalsIgnoreCase(currentItem)
											&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
										matchCount++;
									if (matchCount == 1 && group.getCount() > 0) {
										selectedCode = group.getCode();
										maxQuantity = group.getCount();
										LogUtil.verbose(StringDecryptor.decryptItemProperty("",
												(short) (RandomSource.nextInt() ^ 0x3ef1),
												(short) (RandomSource.nextInt() ^ 0x60a)), "" + selectedQuantity);
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											fgImageOne.setVisibility(0);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
										}
										continue;
									}
									if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
										fgImageOne.setVisibility(4);
										oneView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
								}
								if (matchCount == 1)
									break;
							}
							selectedQuantity = maxQuantity;
							if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
								updateSelection();
							}
						}
					}
				} else {
					String logTag = StringDecryptor.decryptKeyed("",
							(short) (RandomSource.nextInt() ^ 0x6b77), (short) (RandomSource.nextInt() ^ 0x6e42));
					if (index == 1) {
						twoTitle.setText(toCharSequence(currentitems.get(index).getToken()));
						instGrp2L = instGrp2P = currentitems.get(index).getToken();
						if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
							singular = true;
							setOptionSelected(1, true);
						} else {
							singular = false;
						}
						if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
							twoView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
							properedPickingUp = "";
							empty2 = true;
						} else {
							if (BasketFragment.debugFlag)
								twoView.setText(mSecondaryLabel);
							else
								twoView.setText(toCharSequence(currentitems.get(index).getLabel()));

							properedPickingUp = twoView.getText().toString();
							empty2 = false;
							if (currentitems.size() == 2) {
								for (AccountInfo3 group : dataGrp) {
									currentLine = group.getEntries();
									matchCount = 0;
									for (ServerConfig3 entry : currentLine) {
										if (entry.getFirst().equalsIgnoreCase(currentItem)
												&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp2L)
												&& entry.getSecond().equalsIgnoreCase(properedPickingUp))
											matchCount++;
										if (matchCount == 2 && group.getCount() > 0) {
											selectedCode = group.getCode();
											maxQuantity = group.getCount();
											LogUtil.verbose(StringDecryptor.decryptStringObfuscation("",
													(short) (KeySeed.value() ^ 0xffffb86e)), "" + maxQuantity);
											if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
												select1Image.setVisibility(0);
												twoView.setTextColor(getResources()
														.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											}
											fgImageOne.setVisibility(0);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											continue;
										}
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											select1Image.setVisibility(4);
											twoView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										}
										fgImageOne.setVisibility(4);
										select1Image.setVisibility(4);
										oneView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										twoView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
									if (matchCount == 2)
										break;
								}
								selectedQuantity = maxQuantity;
								LogUtil.verbose(logTag, "" + selectedQuantity);
								if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
									updateSuggestions(currentPickingUp);
									updateSelection();
								}
							}
						}
					} else if (index == 2) {
						threeTitle.setText(toCharSequence(currentitems.get(index).getToken()));
						instGrp3 = instGrp3P = currentitems.get(index).getToken();
						if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
							singular = true;
							setOptionSelected(2, true);
						} else {
							singular = false;
						}
						if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
							threeView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
							currentPickUp2 = "";
							empty3 = true;
						} else {
							if (BasketFragment.debugFlag)
								threeView.setText(tertiaryLabel);
							else
								threeView.setText(toCharSequence(currentitems.get(index).getLabel()));
							currentPickUp2 = threeView.getText().toString();
							empty3 = false;
							if (properedPickingUp != null && !properedPickingUp.equalsIgnoreCase("")) {
								for (AccountInfo3 group : dataGrp) {
									currentLine = group.getEntries();
									matchCount = 0;
									for (ServerConfig3 entry : currentLine) {
										if (entry.getFirst().equalsIgnoreCase(currentItem)
												&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp2L)
												&& entry.getSecond().equalsIgnoreCase(properedPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp3)
												&& entry.getSecond().equalsIgnoreCase(currentPickUp2))
											matchCount++;
										if (matchCount == 3 && group.getCount() > 0) {
											selectedCode = group.getCode();
											maxQuantity = group.getCount();
											if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
												fgImageTwo.setVisibility(0);
												threeView.setTextColor(getResources()
														.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											}
											fgImageOne.setVisibility(0);
											select1Image.setVisibility(0);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											twoView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											continue;
										}
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											fgImageTwo.setVisibility(4);
											fgImageOne.setVisibility(4);
											threeView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										}
										select1Image.setVisibility(4);
										twoView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
									if (matchCount == 3)
										break;
								}
								selectedQuantity = maxQuantity;
								if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
									LogUtil.verbose(logTag, "" + selectedQuantity);
									updateSuggestions(currentPickingUp);
									updateSelection();
								}
							}
						}
					}
				}
			} catch (Exception localException) {
				LogUtil.reportException(localException);
				break;
			}
			index++;
		}

		String quantityText = "" + maxQuantity;
		LogUtil.verbose(StringDecryptor.decryptCrypto("", (short) (RandomSource.nextInt() ^ 0x5393)), quantityText);

		if ((this.currentitems.size() == 1) && (this.empty1))
			basketButton.setEnabled(false);
		else if ((this.currentitems.size() == 2)
				&& ((this.empty1) || (this.empty2)))
			basketButton.setEnabled(false);
		else if ((this.currentitems.size() == 3)
				&& ((this.empty1) || (this.empty2) || (this.empty3)))
			basketButton.setEnabled(false);
		else if (BasketFragment.debugFlag)
			basketButton.setEnabled(false);
	}

	private void updateSuggestions(String qtyValue) {
		suggestedListSize2Items.clear();
		suggestedGroupPickUp.clear();
		ArrayList entries = new ArrayList<>();
		Iterator<ServerConfig3> itr1;
		AccountInfo3 currDada;
		ServerConfig3 matches;
		Iterator<AccountInfo3> itr2 = dataGrp.iterator();
		while (itr2.hasNext()) 
        {
            currDada = itr2.next();
            currentLine = currDada.getEntries();
		    matchCount = 0;
		    itr1 = currentLine.iterator();
		    while(itr1.hasNext()) 
			{
		        matches = itr1.next();
		        if ((matches.getFirst().equalsIgnoreCase(currentItem))
		                && (matches.getSecond().equalsIgnoreCase(qtyValue)))
		            matchCount++;
		        
		        if (matchCount == 1) 
		        {
		            if(currDada.getCount() > 0)
		                entries.add(currDada);
		        }
		        
		        if (matchCount == 1) 
		        {
		            break;
		        }
		    }
        }
		for(int i=0;i < entries.size(); i++){
			
			Vector<ServerConfig3> currEntries = (Vector<ServerConfig3>) ((AccountInfo3)entries.get(i)).getEntries();
			for(ServerConfig3 matches1 : currEntries)
            {
                if (matches1.getFirst().equalsIgnoreCase(instGrp2L)) {
                    suggestedListSize2Items.add(matches1.getSecond());
                    continue;
                }
                if (matches1.getFirst().equalsIgnoreCase(instGrp3))
                	suggestedGroupPickUp.add(matches1.getSecond());
            }
		}
		if (suggestedListSize2Items.isEmpty()) {
			select1Image.setVisibility(4);
			this.twoView.setTextColor(getResources().getColor(
					com.cyterex.apps.pingit.R.color.grey_8c8c8c));
			this.twoView.setClickable(false);
		} else {
			if(this.currentitems.size()==2 && this.singular)
			select1Image.setVisibility(8);
			else
				select1Image.setVisibility(0);
			this.twoView.setTextColor(getResources().getColor(
					com.cyterex.apps.pingit.R.color.blue_dark));
			this.twoView.setClickable(true);
		}

		if (!suggestedGroupPickUp.isEmpty()) {
			this.basketImageCheckOne.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
		} else {
			this.basketImageCheckOne.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
		}
	}
}
