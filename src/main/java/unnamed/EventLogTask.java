/*
 * A Runnable that, when run, builds an event through the owner service's event factory and hands
 * it back to that same service to be logged under the same name.
 */
package unnamed;

import android.os.Bundle;

/**
 * 事件记录相关 task
 */
public final class EventLogTask implements Runnable {
    public final EventScheduler owner;
    public final String eventName;
    /** 错误后缀 */
    public final String errorSuffix;
    public final Bundle params;

    public EventLogTask(EventScheduler owner, String eventName, String errorSuffix, Bundle params) {
        this.owner = owner;
        this.eventName = eventName;
        this.errorSuffix = "_err"; // 传入的 errorSuffix 不使用，固定为 "_err"
        this.params = params;
    }

    @Override
    public final void run() {
        EventScheduler owner = this.owner;
        // The event is stamped with the service clock's current time and the literal "auto", and
        // the two trailing boolean arguments are fixed at false and true.
        LoggedEvent event = owner.service.getEventFactory().createEvent(eventName, errorSuffix, params, "auto", ((Clock3) owner.service.getClock()).now(), false, true);

        owner.service.logEvent(Preconditions2.checkNotNull(event), eventName);
    }
}
