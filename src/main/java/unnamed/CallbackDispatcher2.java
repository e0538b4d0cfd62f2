package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

/**
 * Graph API 응답을 type 값에 따라 전달한다.
 */
public final class CallbackDispatcher2 implements GraphRequest.Callback {
    public final int type;

    /**
     * The type is fixed at construction, so one instance always routes responses the same way.
     */
    public CallbackDispatcher2(int type) {
        this.type = type;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Type 0 passes the response to AppEventsCAPIManager. Any other value takes the default
        // branch.
        switch (this.type) {
            case 0:
                AppEventsCAPIManager.a(response);
                break;
            default:
                // companion method reached through a null reference
                ((ViewIndexer.Companion) null).a(response);
        } // end switch
    } // end method onCompleted(GraphResponse)
} // end class CallbackDispatcher2
