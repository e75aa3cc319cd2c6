/*
 * Each createAnimation call builds a new PathKeyframeAnimation over the same stored keyframe list;
 * all other behavior is inherited.
 */
package animation.value;

import java.util.List;

public class KeyframePathValue extends BaseAnimatableValue {
    public KeyframePathValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation(values);
    }
}
