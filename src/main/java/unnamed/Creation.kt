package unnamed

/** The vehicle-sync answer (SyncVehicleCoroutine, SyncVehicleRequest); its callers read no field of it. */
class Creation
