/*
 * Each createAnimation call builds a new FloatKeyframeAnimation over the same stored keyframe
 * list; nothing else is overridden.
 */
package animation.value;

import java.util.List;

public class KeyframeFloatValue extends BaseAnimatableValue {
    public KeyframeFloatValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(values);
    }
}
