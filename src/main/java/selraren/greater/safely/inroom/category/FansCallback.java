/*
 * Receives the reply to a fans relation request from the activity and moves its processing onto
 * the cached executor as a FansApplyTask; errors are ignored.
 */
package selraren.greater.safely.inroom.category;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.ApiResponse;
import unnamed.ExecutorUtils;
import unnamed.ResponseConverter;
import unnamed.UserProfile;

public final class FansCallback extends ResponseConverter<ApiResponse<List<UserProfile>>> {
   public final NewFansActivity activity;

   public FansCallback(NewFansActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onResponse(int code, ApiResponse<List<UserProfile>> extra, int taskId, Object result) {
      SelsaVex.SelsaVex &= 0xe;
      this.onFansLoaded(code, (ApiResponse)extra, taskId, result);
   }

   public void onFansLoaded(int code, ApiResponse<List<UserProfile>> response, int taskId, Object result) {
      SelsaVex.SelsaVex &= 0xe;
      // Passes this callback so the task can reach the owning activity, and the reply is applied
      // off the calling thread.
      ExecutorUtils.executeOnCachedExecutor(new FansApplyTask(this, response));
   }

   @Override
   public void onError(int uid, String token, int category, Object extra) {
      SelsaVex.SelsaVex &= 0xe;
   }
}
