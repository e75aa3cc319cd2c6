/*
 * Narrows createAnimation to TextKeyframeAnimation, building a fresh one over the stored keyframes
 * on every call.
 */
package animation.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public class KeyframeTextValue extends BaseAnimatableValue {
    public KeyframeTextValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(values);
    }
}
