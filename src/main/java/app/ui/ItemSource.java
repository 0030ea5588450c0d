package app.ui;

import java.util.List;

public interface ItemSource<T> {
   List<RequestBuilder4> listItems(T item);

   /** Same as listItems; the session's listeners read the items under this name. */
   default List<RequestBuilder4> getAll(T item) {
      return listItems(item);
   }
}
