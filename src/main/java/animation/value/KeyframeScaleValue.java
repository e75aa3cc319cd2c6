package animation.value;

import java.util.List;

public class KeyframeScaleValue extends BaseAnimatableValue {
    public KeyframeScaleValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.a_2 createAnimation() {
        // Each call returns a new k3.l_2 over the stored keyframes.
        return new k3.l_2(values);
    }
}
