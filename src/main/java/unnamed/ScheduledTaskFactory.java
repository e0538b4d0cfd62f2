package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements SchedulerSupport.FutureFactory {

    public final int mode;

    public final TaskScheduler scheduler;

    public final Runnable task;

    public final long initialDelay;

    public final long period;

    public final TimeUnit unit;

    public ScheduledTaskFactory(TaskScheduler scheduler, Runnable task, long initialDelay, long period, TimeUnit unit, int mode){
        this.mode = mode;
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }
    @Override
    public final ScheduledFuture create(SchedulerSupport.TaskHandle service) {
        // Mode 0 schedules with schedulePeriodic and any other mode with scheduleRepeating. Both
        // get the same delay, period, unit and handle.
        switch (this.mode){
            case 0:
                return TaskScheduler.schedulePeriodic(this.scheduler, this.task, this.initialDelay, this.period, this.unit, service);
            default:
                return TaskScheduler.scheduleRepeating(this.scheduler,this.task, this.initialDelay, this.period, this.unit, service);
        }
    }
}
