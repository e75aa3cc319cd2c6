package start;

import androidx.compose.animation.graphics.res.AnimatedVectorPainterResources_androidKt;
import androidx.compose.animation.graphics.vector.AnimatedImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * animation-graphics is served at 1.8.0 only, whose animated painter calls
 * Composer.shouldExecute, which the Compose runtime of the build (1.7.6) lacks (../shared/deps.md).
 * On the host the animated vector is drawn still, as its first frame (robolectric.properties).
 */
@Implements(AnimatedVectorPainterResources_androidKt.class)
public class ShadowAnimatedVectorPainter {
    @Implementation
    protected static Painter rememberAnimatedVectorPainter(AnimatedImageVector animatedImageVector, boolean atEnd, Composer composer, int changed) {
        return VectorPainterKt.rememberVectorPainter(animatedImageVector.getImageVector(), composer, 0);
    }
}
