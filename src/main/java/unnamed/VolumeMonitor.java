/*
 * Abstract volume source whose nested listener type is handed the monitor instance that changed.
 */
package unnamed;

public abstract class VolumeMonitor {

    public abstract static class VolumeListener {
        public abstract void onVolumeChanged(VolumeMonitor provider);
    }
}
