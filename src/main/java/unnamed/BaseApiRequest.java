/*
 * Base for API requests that pass their client to the Play services superclass under
 * ApiSpec.CLIENT_KEY.
 */
package unnamed;

public abstract class BaseApiRequest extends com.google.android.gms.common.api.internal.a {
    public BaseApiRequest(ApiClient apiClient) {
        super(ApiSpec.CLIENT_KEY, apiClient);
    }
}
