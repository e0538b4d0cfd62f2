/*
 * Supplies the lazy initializer that builds the shared AudioServiceClient instance.
 */
package unnamed

import selsavex.SelsaVex

object InstanceFactory : Function0<AudioServiceClient> {
    override fun invoke(): AudioServiceClient {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return AudioServiceClient()
    }
}
