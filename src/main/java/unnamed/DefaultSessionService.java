/*
 * A builder that starts from the default WindowConfig instance.
 */
package unnamed;

public final class DefaultSessionService extends AbstractBuilder implements yj5 {
	
	public DefaultSessionService(BuilderToken parent) {
		super(WindowConfig.getDefaultInstance());
		
	}
	
}
