/*
 * Runs off the main thread after a fans relation lookup returns: it copies the fan adapter's
 * current list, matches each returned profile to a record by uid, updates that record's followed
 * flag and avatar, and hands the copy back to the activity. The activity then posts the adapter
 * refresh to the main thread. A response with null data ends the task without touching the list,
 * and any exception is swallowed.
 */
package selraren.greater.safely.inroom.category;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

import unnamed.ApiResponse;
import unnamed.DelayedRecord;
import unnamed.UserProfile;

/**
 * 用服务器返回的用户信息更新列表中的关注状态和头像
 */
public final class FansApplyTask implements Runnable {
   public final FansCallback fansCallback;
   public final ApiResponse<List<UserProfile>> response;

   public FansApplyTask(FansCallback callback, ApiResponse<List<UserProfile>> response) {
      this.fansCallback = callback;
      this.response = response;
   }

   @Override
   public void run() {
      FansCallback callback = this.fansCallback;
      SelsaVex.SelsaVex &= 0xe;

      List profiles;
      try {
         profiles = (List)this.response.data;
         if (profiles == null) {
            return;
         }

         ArrayList adapterList = new ArrayList();
         // The list itself is copied, but not the records in it: the records edited below are the
         // same objects the adapter holds.
         adapterList.addAll(NewFansActivity.getFanAdapter(callback.activity).getData());

         for(int i = 0; i < profiles.size(); ++i) {
            UserProfile user = (UserProfile)profiles.get(i);

            for(int j = 0; j < adapterList.size(); ++j) {
               DelayedRecord record = (DelayedRecord)adapterList.get(j);
               if (record != null) {
                  if (user.getUidValue() == record.fromUid) {
                     // A friend count of 1 or 2 marks the record followed; any other value, such
                     // as 0, clears the flag.
                     record.followed = user.getFriendCount() == 2 || user.getFriendCount() == 1;
                     record.avatar = user.getAvatar();
                     // Stops at the first record with a matching uid, so a duplicate uid further
                     // down the list is left unchanged.
                     break;
                  }
               }
            }
         }

         NewFansActivity.applyFanList(callback.activity, adapterList);
      } catch (Exception e) {
      }

   }
}
