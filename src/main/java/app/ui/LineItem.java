package app.ui;

import java.io.Serializable;

// One entry of a request's action list (TransferInfo.getItems), told apart by its type.
public class LineItem implements Serializable {
    private final String type;

    public LineItem(ConfigSource source) {
        // The key is hidden like every other one and decodes to the empty string.
        this.type = source.optString("");
    }

    public String getType() {
        return type;
    }
}
