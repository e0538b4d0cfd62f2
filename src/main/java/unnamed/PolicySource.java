/*
 * Extends NamedPayload with a getter for a set of Policy values.
 */
package unnamed;

import java.util.Set;

public interface PolicySource extends NamedPayload {
	Set<Policy> getPolicies();
}
