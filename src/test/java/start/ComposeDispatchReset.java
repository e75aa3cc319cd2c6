package start;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import java.lang.reflect.Field;
import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this as each test sets up its application (META-INF/services). Compose makes its
 * main-thread dispatcher once a JVM; when a test ends with a dispatch or frame still queued, Robolectric's
 * reset of the main looper and the choreographer drops it, and the dispatcher, which believes it is
 * scheduled, never schedules again: no later test's Compose screen recomposes. This tells it that nothing is
 * scheduled, so that the next dispatch or frame request schedules it again (and runs what it holds).
 */
public class ComposeDispatchReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Lazy<?> main = (Lazy<?>) field("Main$delegate").get(null);
            if (!main.isInitialized()) return;
            Object dispatcher = ((CoroutineContext) main.getValue()).get(ContinuationInterceptor.Key);
            synchronized (field("lock").get(dispatcher)) {
                field("scheduledTrampolineDispatch").set(dispatcher, false);
                field("scheduledFrameDispatch").set(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = AndroidUiDispatcher.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
