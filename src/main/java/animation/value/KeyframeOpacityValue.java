package animation.value;

import java.util.List;

public class KeyframeOpacityValue extends BaseAnimatableValue {
    public KeyframeOpacityValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.a_2 createAnimation() {
        // Each call returns a new k3.f_2 sharing the stored keyframes.
        return new k3.f_2(values);
    }
}
