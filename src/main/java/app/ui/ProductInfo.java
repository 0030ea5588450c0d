/*
 * Serializable record of names, texts, card values, flags and prices built from a ConfigSource.
 * The constructor reads top-level string and boolean keys, then a price section and a sales
 * section, either of which may be missing. Keys are computed at run time, either by
 * StringDecryptor calls or by inline loops that shift each code point by its position. setSpec
 * also splits the spec into unit and subtitle, so its call comes after setUnit and setSubtitle in
 * the constructor and overwrites what they set; the public setters let callers fill the fields the
 * constructor leaves alone.
 */
package app.ui;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductInfo implements Serializable {
    // Keys of a payment card's own values; like the other keys they are hidden strings, empty at
    // run time.
    private static final String CARD_NUMBER_KEY = "";
    private static final String CARD_TYPE_KEY = "";
    private static final String EXPIRY_DATE_KEY = "";
    private static final String EXPIRED_KEY = "";

    private String name;
    private BigDecimal cost;
    private int quantity;
    private BigDecimal salePrice;
    private BigDecimal originalPrice;
    private BigDecimal finalPrice;
    private BigDecimal minPrice;

    private String title;
    private String subtitle;
    private String description;
    private String brand;
    private String category;
    private int count;
    private String productCode;
    private String unit;
    private boolean active;
    private String spec;
    private String label;
    private BigDecimal limit;
    private String region;
    private String imageUrl;

    private boolean visible;
    private boolean enabled;

    private String cardNumber;
    private String cardType;
    private String expiryDate;
    private boolean expired;

    public String getProductCode() {
        return productCode;
    }

    public String getUnit() {
        return unit;
    }

    public ProductInfo() {
    }

    public boolean isActive() {
        return active;
    }

    public String getBrand() {
        return brand;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public String getTitle() {
        return title;
    }

    public String getSpec() {
        return spec;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public String getRegion() {
        return region;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getFinalPrice() {
        return finalPrice;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Order matters: setUnit and setSubtitle run before setSpec, which replaces both with the two
     * halves of the spec. A null ConfigSource throws at the first read.
     */
    public ProductInfo(ConfigSource config) {
        setName(config.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffea48))));
        // The four card values use the class constants directly as keys, read with the optional
        // getter rather than getString.
        this.cardNumber = config.getOptionalString(CARD_NUMBER_KEY);
        this.cardType = config.getOptionalString(CARD_TYPE_KEY);
        this.expiryDate = config.getOptionalString(EXPIRY_DATE_KEY);
        this.expired = config.getBooleanOrDefault(EXPIRED_KEY);

        // Each key loop below has the same shape: codes gets one slot per char of the source
        // string, each code point read is shifted by its position plus the shift values and
        // written back through the same CodePointMapper, and length counts filled slots. A
        // supplementary code point takes two chars but one slot, so new String(codes, 0, length)
        // uses only the filled part.
        short enabledShift = (short) (RandomSource2.nextRandomInt() ^ 0x29c5);
        int[] enabledCodes = new int["".length()];
        CodePointReader enabledReader = new CodePointReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int codePoint = enabledReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Position i is moved up by twice enabledShift plus i, so neighbouring characters get
            // different offsets.
            enabledCodes[enabledLength] = mapper.fromValue(enabledShift + enabledShift + enabledLength + mapper.toValue(codePoint));
            enabledLength++;
        }
        // getBoolean on this key gives enabled; the card flag above uses getBooleanOrDefault
        // instead.
        setEnabled(config.getBoolean(new String(enabledCodes, 0, enabledLength)));

        // Product code, title, description and the section keys come from StringDecryptor calls,
        // each given one or two shifts made by XOR of a generator value with a constant.
        setProductCode(config.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff82d0), (short) (RandomSource.nextInt() ^ 0xffff9e56))));
        setTitle(config.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4bb2), (short) (RandomSource2.nextRandomInt() ^ 0x4aa3))));

        short regionShift = (short) (SeedGenerator.seedInt() ^ 0xffffc3b6);
        short regionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa9e8);
        int[] regionCodes = new int["".length()];
        CodePointReader regionReader = new CodePointReader("");
        int regionLength = 0;
        while (regionReader.hasNext()) {
            int codePoint = regionReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Here the step is subtracted: regionShift plus i is taken off and regionOffset added
            // back.
            regionCodes[regionLength] = mapper.fromValue(mapper.toValue(codePoint) - (regionShift + regionLength) + regionOffset);
            regionLength++;
        }
        setRegion(config.getString(new String(regionCodes, 0, regionLength)));

        setDescription(config.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x43df), (short) (SeedGenerator2.nextInt() ^ 0x57ef))));

        short unitShift = (short) (RandomSource.nextInt() ^ 0xffff81cc);
        int[] unitCodes = new int["".length()];
        CodePointReader unitReader = new CodePointReader("");
        int unitLength = 0;
        while (unitReader.hasNext()) {
            int codePoint = unitReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Three times unitShift plus i is subtracted at position i.
            unitCodes[unitLength] = mapper.fromValue(mapper.toValue(codePoint) - (unitShift + unitShift + unitShift + unitLength));
            unitLength++;
        }
        setUnit(config.getString(new String(unitCodes, 0, unitLength)));

        short subtitleShift = (short) (RandomSource2.nextRandomInt() ^ 0x2b77);
        int[] subtitleCodes = new int["".length()];
        CodePointReader subtitleReader = new CodePointReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int codePoint = subtitleReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // The mirror of the unit loop: three times subtitleShift plus i is added.
            subtitleCodes[subtitleLength] = mapper.fromValue(subtitleShift + subtitleShift + subtitleShift + subtitleLength + mapper.toValue(codePoint));
            subtitleLength++;
        }
        setSubtitle(config.getString(new String(subtitleCodes, 0, subtitleLength)));

        short specShift = (short) (RandomSource2.nextRandomInt() ^ 0x6f50);
        int[] specCodes = new int["".length()];
        CodePointReader specReader = new CodePointReader("");
        int specLength = 0;
        while (specReader.hasNext()) {
            int codePoint = specReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Twice specShift plus i is subtracted.
            specCodes[specLength] = mapper.fromValue(mapper.toValue(codePoint) - (specShift + specShift + specLength));
            specLength++;
        }
        setSpec(config.getString(new String(specCodes, 0, specLength)));

        final ConfigSource priceConfig = config.getSection(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff91ec)));

        short countShift = (short) (SeedGenerator.seedInt() ^ 0xffff9603);
        int[] countCodes = new int["".length()];
        CodePointReader countReader = new CodePointReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int codePoint = countReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            countCodes[countLength] = mapper.fromValue(mapper.toValue(codePoint) - (countShift + countLength));
            countLength++;
        }
        // count and quan are built once and used as keys in both the price and the sales section.
        final String count = new String(countCodes, 0, countLength);

        short quanShift = (short) (RandomSource2.nextRandomInt() ^ 0x49ae);
        int[] quanCodes = new int["".length()];
        CodePointReader quanReader = new CodePointReader("");
        int quanLength = 0;
        while (quanReader.hasNext()) {
            int codePoint = quanReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            quanCodes[quanLength] = mapper.fromValue(quanShift + quanShift + quanLength + mapper.toValue(codePoint));
            quanLength++;
        }
        final String quan = new String(quanCodes, 0, quanLength);

        // Without a price section quantity and count stay 0, and cost and salePrice stay null.
        if (priceConfig != null) {
            setQuantity(priceConfig.getInt(quan));
            setCount(priceConfig.getInt(count));
            // Prices are ints turned into BigDecimals of scale 0: a count of 1250 gives cost 1250,
            // not 12.50. cost mirrors count and salePrice mirrors quantity.
            setCost(BigDecimal.valueOf(getCount()));
            setSalePrice(BigDecimal.valueOf(getQuantity()));
        }

        short salesShift = (short) (SeedGenerator.seedInt() ^ 0xffffbd90);
        short salesOffset = (short) (SeedGenerator.seedInt() ^ 0xffffbb00);
        int[] salesCodes = new int["".length()];
        CodePointReader salesReader = new CodePointReader("");
        int salesLength = 0;
        while (salesReader.hasNext()) {
            int codePoint = salesReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            salesCodes[salesLength] = mapper.fromValue(mapper.toValue(codePoint) - (salesShift + salesLength) - salesOffset);
            salesLength++;
        }
        // Same keys, other section: with count 3 and quan 7 in the sales section, limit becomes 3
        // and originalPrice 7. Without it all four sales prices stay null.
        ConfigSource sales = config.getSection(new String(salesCodes, 0, salesLength));
        if (sales != null) {
            setLimit(BigDecimal.valueOf(sales.getInt(count)));
            setOriginalPrice(BigDecimal.valueOf(sales.getInt(quan)));

            short finalShift = (short) (SeedGenerator2.nextInt() ^ 0x595c);
            short finalOffset = (short) (SeedGenerator2.nextInt() ^ 0x64d7);
            int[] finalCodes = new int["".length()];
            CodePointReader finalReader = new CodePointReader("");
            int finalLength = 0;
            while (finalReader.hasNext()) {
                int codePoint = finalReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                // Here finalShift, finalOffset and i are all added.
                finalCodes[finalLength] = mapper.fromValue(finalShift + finalLength + mapper.toValue(codePoint) + finalOffset);
                finalLength++;
            }
            // finalPrice and minPrice come from keys of their own in the same sales section.
            setFinalPrice(BigDecimal.valueOf(sales.getInt(new String(finalCodes, 0, finalLength))));
            setMinPrice(BigDecimal.valueOf(sales.getInt(StringDecryptor.decryptMixPair("", (short) (SeedGenerator.seedInt() ^ 0xffffab7a),
                    (short) (SeedGenerator.seedInt() ^ 0xffff8569)))));
        }
    }

    /**
     * Private, like the setters for description, quantity, limit and the prices: only the
     * constructor sets those fields.
     */
    private void setCount(int value) {
        this.count = value;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setOriginalPrice(BigDecimal balance) {
        this.originalPrice = balance;
    }

    private void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private void setFinalPrice(BigDecimal finalBalance) {
        this.finalPrice = finalBalance;
    }

    private void setMinPrice(BigDecimal balance) {
        this.minPrice = balance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Also overwrites unit and subtitle: split takes the separator as a regular expression, index
     * 0 goes to unit and index 1 to subtitle, so a spec "A<sep>B" yields unit A and subtitle B. A
     * null spec throws NullPointerException, and a spec without the separator has no index 1 and
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setSpec(String spec) {
        this.spec = spec;
        // The spec holds the unit and the subtitle joined by a separator
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x374b);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x1c19);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Position i is shifted by shift plus i minus offset.
            codes[length] = mapper.fromValue(shift + length + mapper.toValue(codePoint) - offset);
            length++;
        }
        String splt = new String(codes, 0, length);
        setUnit(spec.split(splt)[0]);
        setSubtitle(spec.split(splt)[1]);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Card values are set only from the constructor's optional keys; there are no setters for
     * them.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isExpired() {
        return expired;
    }

    // The standing order screen asks this of the first card: an expired card can't be paid from.
    public boolean isSuccessful() {
        // Returns the expired flag unchanged, so true means expired.
        return isExpired();
    }
}
