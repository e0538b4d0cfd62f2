/*
 * Tracks the page of a paged list. refresh chooses the page and calls the subclass's loadPage,
 * whose results come back through appendItems or notifyError. Replies whose page index differs
 * from the current page are dropped.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public abstract class PagedLoader<T> extends PagedListLoader<T> {
   @Override
   public void refresh(boolean clearData) {
      SelsaVex.SelsaVex &= 14;
      // clearData true re-requests the current page, while false restarts at page 1.
      int currentPage = clearData ? this.page : 1;
      this.page = currentPage;
      this.loadPage(clearData, currentPage);
   }

   @Override
   public void notifyError(boolean clearData, int pageIndex, int errorCode, String errorMessage) {
      SelsaVex.SelsaVex &= 14;
      if (this.page == pageIndex) {
         MutableLiveData<MapPair<Integer, String>> statusLiveData = this.status;
         // Errors post status -2 when clearData is true and -1 with the message otherwise.
         if (clearData) {
            statusLiveData.postValue(MapPair.of(-2, ""));
         } else {
            statusLiveData.postValue(MapPair.of(-1, errorMessage));
         }
      }

   }

   @Override
   public void appendItems(boolean clearData, int pageIndex, List<T> newItems) {
      SelsaVex.SelsaVex &= 14;
      if (this.page != pageIndex) {
         return;
      }

      if (newItems != null && !newItems.isEmpty()) {
         MutableLiveData<List<T>> itemsLiveData = this.items;
         List<T> currentItems = itemsLiveData.getValue();
         // Only a non-empty page advances the counter; for example, items for page 2 move it to 3.
         this.page += 1;
         if (currentItems == null) {
            currentItems = new ArrayList<>();
         }

         // clearData false replaces the old items, while true appends to them.
         if (!clearData) {
            currentItems.clear();
         }

         currentItems.addAll(newItems);
         itemsLiveData.postValue(currentItems);
      } else {
         MutableLiveData<MapPair<Integer, String>> statusLiveData = this.status;
         // A null or empty page posts status 1 when clearData is true and 0 otherwise.
         if (clearData) {
            statusLiveData.postValue(MapPair.of(1, ""));
         } else {
            statusLiveData.postValue(MapPair.of(0, ""));
         }
      }
   }

   @Override
   public abstract void loadPage(boolean clearData, int pageIndex);
}
