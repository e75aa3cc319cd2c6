/*
 * Joins two independent path keyframe values, one per axis, into one animatable value. Each axis
 * is animated on its own and createAnimation wraps the pair, while getValues has no single
 * combined keyframe list to give.
 */
package animation.value;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatableValue {
    private final KeyframePathValue xValue;
    private final KeyframePathValue yValue;

    public AnimatableSplitDimensionPathValue(KeyframePathValue xValue, KeyframePathValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation(
                xValue.createAnimation(),
                yValue.createAnimation());
    }

    @Override
    public List getValues() {
        throw new UnsupportedOperationException(
                "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isSingleKeyframe() {
        // Example: a static single x keyframe with a three-keyframe y gives false.
        return xValue.isSingleKeyframe() && yValue.isSingleKeyframe();
    }
}
