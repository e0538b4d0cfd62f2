/*
 * Keeps a SessionSource as its client after handing the source's base object up to BaseComponent.
 */
package unnamed;

public class ClientHolder extends BaseComponent {
   public final SessionSource client;

   public ClientHolder(final SessionSource sdk) {
      super(sdk.getBase());
      Preconditions2.checkNotNull(sdk);
      this.client = sdk;
   }
}
