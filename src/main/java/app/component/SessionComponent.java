/*
 * Component contract extending ComponentBase that exposes a SessionRepository through
 * getRepository.
 */
package app.component;

import Rb.SessionRepository;

public interface SessionComponent extends ComponentBase {
   SessionRepository getRepository();
}
