/*
 * Contract for keyframe-backed values: build an animation, expose keyframes, report
 * single-keyframe state.
 */
package animation.value;

import java.util.List;

public interface AnimatableValue {
    com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation();
    List getValues();
    boolean isSingleKeyframe();
}
