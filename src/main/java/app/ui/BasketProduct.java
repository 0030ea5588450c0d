package app.ui;

import java.util.Vector;

/** One line of a basket: the product, its unit price, how many and the options chosen (name and value). */
public class BasketProduct {
    private final String name;
    private final String price;
    private final int quantity;
    private final Vector<BasketItem> options;

    public BasketProduct(String name, String price, int quantity, Vector<BasketItem> options) {
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.options = options != null ? options : new Vector<>();
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public Vector<BasketItem> getOptions() {
        return options;
    }
}
