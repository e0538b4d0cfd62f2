/*
 * Keeps a paged list of BookInfo items in step with results from the ReportUploader and
 * ItemEventHub singletons, which this object joins when built and leaves in release(), so
 * release() must run to drop those references. A successful onResponse removes the item whose
 * getCount() equals the Integer payload and re-sets items. onReported and onFavoriteChanged change
 * one matching item in place and post it on changedItems. appendItems and notifyError post
 * reloadSignal after the base loader handles them, and the other callbacks do nothing here beyond
 * the shared first statement.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import selsavex.SelsaVex;

public abstract class AbstractItemListener extends PagedListLoader<BookInfo> implements ReportUploader.Listener, ItemEventHub.ItemListener {
   /**
    * Gets the same instance that sits in the list, not a copy, so observers see the change made in
    * place.
    */
   public final MutableLiveData<BookInfo> changedItems = new MutableLiveData<>();
   /**
    * Set to true after each page append and each error, and never to false in this class.
    */
   public final MutableLiveData<Boolean> reloadSignal = new MutableLiveData<>();

   @Override
   public void onResponse(boolean success, int postid, Object object) {
      SelsaVex.SelsaVex &= 0xe;
      // A delete that failed leaves its item in the list.
      if (!success) {
         return;
      }
      int pid;
      try {
         // A null payload throws on unboxing and a non-Integer one throws on the cast; both are
         // caught and the list is left alone.
         pid = (Integer) object;
      } catch (Exception exception) {
         exception.printStackTrace();
         return;
      }
      try {
         // A null list makes this throw, and the catch below ends the call without a change.
         Iterator<BookInfo> iterator = this.items.getValue().iterator();
         while (iterator.hasNext()) {
            if (pid == iterator.next().getCount()) {
               iterator.remove();
               // Setting the same list again makes observers notice the in-place removal; setValue
               // must run on the main thread, unlike the postValue calls elsewhere.
               this.items.setValue(this.items.getValue());
               // Only the first item with a matching count is removed.
               return;
            }
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public void onEmpty(boolean success) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onVoteChanged(boolean success, int orderid, int vote, String msg) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onCommentPosted(boolean success, int orderid, EntryInfo entry, String msg) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onDeleted(boolean success, int pid, int entid, String msg) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onFinish(boolean success, int taskid, BookInfo book, int endIndex, Object object) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onResult(boolean success, int orderid, Object object) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void release() {
      SelsaVex.SelsaVex &= 0xe;
      // The base release runs first, and only then does this object leave both singletons.
      super.release();
      ReportUploader.getInstance().removeListener(this);
      ItemEventHub.getInstance().removeListener(this);
   }

   @Override
   public void notifyError(boolean endOfList, int startIndex, int resultCount, String msg) {
      SelsaVex.SelsaVex &= 0xe;
      super.notifyError(endOfList, startIndex, resultCount, msg);
      this.reloadSignal.postValue(true);
   }

   @Override
   public void onItems(boolean endOfList, int startIndex, List<EntryData> list) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void appendItems(boolean endOfList, int startIndex, List<BookInfo> itemList) {
      SelsaVex.SelsaVex &= 0xe;
      super.appendItems(endOfList, startIndex, itemList);
      this.reloadSignal.postValue(true);
   }

   public void cancelItem(BookInfo item) {
      SelsaVex.SelsaVex &= 0xe;
      // The item stays in the list until a successful onResponse gets back an Integer equal to its
      // getCount().
      ReportUploader.getInstance().uploadReport(item.getCount());
   }

   /**
    * From here until release() runs, both singletons hold this object and call it back.
    */
   public AbstractItemListener() {
      ReportUploader.getInstance().addListener(this);
      ItemEventHub.getInstance().addListener(this);
   }

   @Override
   public void onMuteChanged(boolean success, int orderid, int vid, String msg) {
      SelsaVex.SelsaVex &= 0xe;
   }

   @Override
   public void onReported(boolean success, int pid, int eid, String msg) {
      SelsaVex.SelsaVex &= 0xe;
      if (success) {
         List<BookInfo> items = this.items.getValue();
         if (items == null) return;
         for (BookInfo item : items) {
            // Both ids must match: with pid 7 and eid 3, only an item whose getCount() is 7 and
            // getPageSize() is 3 is changed.
            if (pid == item.getCount() && item.getPageSize() == eid) {
               // items itself is not set again, so only changedItems observers learn of the
               // change.
               item.setLastPage(1);
               item.setEndIndex(1);
               this.changedItems.postValue(item);
               return;
            }
         }
      }
   }

   @Override
   public void onFavoriteChanged(boolean success, int pid, int eid, String msg) {
      SelsaVex.SelsaVex &= 0xe;
      if (success) {
         List<BookInfo> items = this.items.getValue();
         if (items == null) return;
         for (BookInfo item : items) {
            if (pid == item.getCount() && item.getPageSize() == eid) {
               // Same match as onReported, but writes 0 where that method writes 1.
               item.setLastPage(0);
               item.setEndIndex(0);
               this.changedItems.postValue(item);
               return;
            }
         }
      }
   }
}
