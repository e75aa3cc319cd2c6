package animation.value;

import java.util.List;

public class KeyframeScaleValue extends BaseAnimatableValue {
    public KeyframeScaleValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        // Each call returns a new com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation over the stored keyframes.
        return new com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation(values);
    }
}
