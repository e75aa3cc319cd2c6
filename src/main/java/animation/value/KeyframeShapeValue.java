/*
 * createAnimation is declared to return ShapeKeyframeAnimation, so callers get that type without a
 * cast; each call builds a new one.
 */
package animation.value;

import java.util.List;

public class KeyframeShapeValue extends BaseAnimatableValue {
    public KeyframeShapeValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation(values);
    }
}
