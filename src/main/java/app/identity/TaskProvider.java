/*
 * Two methods, each returning a Play services Task: getId, and fetchToken with a force flag.
 */
package app.identity;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {

    Task getId();

    Task fetchToken(boolean force);
}
