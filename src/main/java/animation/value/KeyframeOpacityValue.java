package animation.value;

import java.util.List;

public class KeyframeOpacityValue extends BaseAnimatableValue {
    public KeyframeOpacityValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        // Each call returns a new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation sharing the stored keyframes.
        return new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation(values);
    }
}
