package unnamed;

/**
 * Asks the app's server (path payState) for the user's pay state, which the pay rule reads before
 * it picks a page or a dialog (Router.applyPayRule). A failed request tells the callback nothing.
 */
public final class PayStateLoader {
    private static final PayStateLoader INSTANCE = new PayStateLoader();

    public interface Callback {
        void onLoaded(int result, long timeInterval, long timeDelay, int nonRecharge, String errMsg);
    }

    /** The server's answer: the time since the last fee dialog, the delay before the next, and 0 when the user never recharged. */
    public static class PayState {
        public long timeInterval;
        public long timeDelay;
        public int nonRecharge;
    }

    private PayStateLoader() {
    }

    public static PayStateLoader getInstance() {
        return INSTANCE;
    }

    public void load(final Callback callback) {
        HttpClient2.post(ApiParams.buildParams("payState"), new ResponseConverter<ApiResponse<PayState>>() {
            @Override
            public void onSuccess(int code, ApiResponse<PayState> response, int requestId, Object tag) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    PayState state = response.getData();
                    callback.onLoaded(response.getStatusCode(), state.timeInterval, state.timeDelay, state.nonRecharge,
                            response.getErrorMessage());
                }
            }
        });
    }
}
