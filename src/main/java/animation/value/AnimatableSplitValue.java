/*
 * Holds one keyframe list and picks the animation type from its first keyframe: static builds a
 * float animation, otherwise a point animation.
 */
package animation.value;

import java.util.List;

public class AnimatableSplitValue implements AnimatableValue {
    private final List values;

    public AnimatableSplitValue(List values) {
        this.values = values;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        // get(0) on an empty list fails, so at least one keyframe is required here.
        if (((com.airbnb.lottie.value.Keyframe) values.get(0)).isStatic()) {
            return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(values);
        }
        return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation(values);
    }

    @Override
    public List getValues() {
        return values;
    }

    @Override
    public boolean isSingleKeyframe() {
        // The size check runs first, so an empty list returns false without reaching get(0).
        return values.size() == 1 && ((com.airbnb.lottie.value.Keyframe) values.get(0)).isStatic();
    }
}
