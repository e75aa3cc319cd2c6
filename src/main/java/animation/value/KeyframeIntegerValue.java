package animation.value;

import java.util.List;

public class KeyframeIntegerValue extends BaseAnimatableValue {
    public KeyframeIntegerValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        // Each call returns a new com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation over the same stored list.
        return new com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation(values);
    }
}
