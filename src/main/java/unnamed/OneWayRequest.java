/*
 * Request that succeeds with no value when the response carries a true "ack" flag, and otherwise
 * fails with error code 4; a missing flag counts as false.
 */
package unnamed;

import android.os.Bundle;

public final class OneWayRequest extends BaseRequest<Void> {
   public OneWayRequest(int requestId, int what, Bundle data) {
      super(requestId, 2, data);
   }

   @Override
   public final boolean expectsResponse() {
      return true;
   }

   @Override
   public final void handleResponse(Bundle response) {
      if (response.getBoolean("ack", false)) {
         this.complete(null);
      } else {
         this.fail(new ErrorResult(4, "Invalid response to one way request", null));
      }

   }
}
