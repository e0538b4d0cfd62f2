/*
 * Declares an analytics-style surface. It supplies app, app-instance and GMP app identifiers,
 * session start time and origin, and supports event logging and reading, setting and clearing
 * plain and conditional user properties by origin and name.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    String getAppId();

    long getSessionStartTime();

    String getAppInstanceId();

    String getGmpAppId();

    String getOrigin();

    Map getUserProperties(String origin, String name, boolean includeInternal);

    int getMaxUserProperties(String origin);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    void setUserProperty(String origin, String name, Bundle value);

    void setConditionalEventParams(Bundle conditionalUserProperty);

    void clearConditionalUserProperty(String name);

    void setUserIdProperty(String userId);
}
