package app.ui;

import java.util.List;

public interface ItemSource<T> {
   List<RequestBuilder4> listItems(T item);
}
