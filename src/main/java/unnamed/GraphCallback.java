/*
 * Sends a completed Graph API response to one of two handlers, picked by the type code fixed at
 * construction.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallback implements GraphRequest.Callback {
    public final int type;
    public final Object payload;

    public GraphCallback(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // Type 0 casts payload to InstrumentData for ExceptionAnalyzer, and any other type casts
        // it to ArrayList for ErrorReportHandler, so a payload of the wrong class throws
        // ClassCastException here.
        switch (this.type) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) this.payload, graphResponse);
                return;
            default:
                ErrorReportHandler.b((ArrayList) this.payload, graphResponse);
                return;
        }
    }
}
