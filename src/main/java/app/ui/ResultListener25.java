package app.ui;

/**
 * Single-method callback that is handed a ProductInfo result.
 */
public interface ResultListener25
{
	public void onResult(ProductInfo info);
}
