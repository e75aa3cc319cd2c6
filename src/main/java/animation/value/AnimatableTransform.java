/*
 * Groups the nine animatable properties of a transform and exposes them through getters; any of
 * them may be null, and the no-argument form leaves every one null. toParams hands this whole
 * object to p_2. A separate resolved flag can be set and read independently of the properties.
 */
package animation.value;

import com.airbnb.lottie.q_2;

import k3.p_2;

public class AnimatableTransform implements p3.c_2 {
    private final AnimatableSplitValue anchorPoint;
    private final AnimatableValue position;
    private final KeyframeScaleValue scale;
    private final KeyframePathValue rotation;
    private final KeyframeOpacityValue opacity;
    private final KeyframePathValue skew;
    private final KeyframePathValue skewAngle;
    private final KeyframePathValue startOpacity;
    private final KeyframePathValue endOpacity;
    /**
     * The only mutable field; it starts false and changes only through setResolved, with no link
     * to the property values.
     */
    private boolean resolved = false;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(
            AnimatableSplitValue anchorPoint,
            AnimatableValue position,
            KeyframeScaleValue scale,
            KeyframePathValue rotation,
            KeyframeOpacityValue opacity,
            KeyframePathValue skew,
            KeyframePathValue skewAngle,
            KeyframePathValue startOpacity,
            KeyframePathValue endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Passes this instance itself, not its individual properties, to the p_2 constructor.
     */
    public p_2 toParams() {
        return new p_2(this);
    }

    @Override
    public j3.c_2 a(
            q_2 lottieDrawable, h3.i_2 layer, q3.b_2 baseLayer) {
        // Returns null for every argument, so callers of this interface method get no content
        // object from a transform.
        return null;
    }

    public AnimatableSplitValue getAnchorPoint() {
        return anchorPoint;
    }

    public AnimatableValue getPosition() {
        return position;
    }

    public KeyframePathValue getRotation() {
        return rotation;
    }

    /**
     * Returns the same field as getPosition.
     */
    public AnimatableValue getPositionAnimatable() {
        return position;
    }

    public KeyframeScaleValue getScale() {
        return scale;
    }

    public KeyframeOpacityValue getOpacity() {
        return opacity;
    }

    public KeyframePathValue getSkew() {
        return skew;
    }

    public KeyframePathValue getSkewAngle() {
        return skewAngle;
    }

    public KeyframePathValue getStartOpacity() {
        return startOpacity;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }
}
