package unnamed;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public abstract class PagedLoader<T> extends BaseItemList<T> {
   @Override
   public void refresh(boolean clearData) {
      SelsaVex.SelsaVex &= 14;
      int currentPage = clearData ? this.page : 1;
      this.page = currentPage;
      this.loadPage(clearData, currentPage);
   }

   @Override
   public void notifyError(boolean clearData, int pageIndex, int errorCode, String errorMessage) {
      SelsaVex.SelsaVex &= 14;
      if (this.page == pageIndex) {
         mg2<ct2<Integer, String>> statusLiveData = this.status;
         if (clearData) {
            statusLiveData.postValue(ct2.a(-2, ""));
         } else {
            statusLiveData.postValue(ct2.a(-1, errorMessage));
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
         mg2<List<T>> itemsLiveData = this.items;
         List<T> currentItems = itemsLiveData.getValue();
         this.page += 1;
         if (currentItems == null) {
            currentItems = new ArrayList<>();
         }

         if (!clearData) {
            currentItems.clear();
         }

         currentItems.addAll(newItems);
         itemsLiveData.postValue(currentItems);
      } else {
         mg2<ct2<Integer, String>> statusLiveData = this.status;
         if (clearData) {
            statusLiveData.postValue(ct2.a(1, ""));
         } else {
            statusLiveData.postValue(ct2.a(0, ""));
         }
      }
   }

   @Override
   public abstract void loadPage(boolean clearData, int pageIndex);
}
