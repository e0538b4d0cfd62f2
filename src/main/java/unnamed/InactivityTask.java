package unnamed;

/**
 * Disconnects from the service when this task runs while the service is still connected.
 */
public final class InactivityTask extends DelayedTask {
  public final AppMeasurementImpl service;

  public InactivityTask(AppMeasurementImpl service, TaskExecutor tasks) {
    super(tasks);
    this.service = service;
  }

  @Override
  public final void doOnMainThread() {
    // Initialization is ensured before the connection state is read. The service is unbound only
    // when it is still connected.
    service.ensureInitialized();
    if (!service.isServiceConnected()) {
      // Already disconnected, don't need to do anything else.
      return;
    }

    service.runtime.getLogger().getInfoLogger().info("Inactivity, disconnecting from the service");
    service.unbind();
  }
}
