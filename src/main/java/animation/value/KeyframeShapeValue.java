package animation.value;

import java.util.List;

public class KeyframeShapeValue extends BaseAnimatableValue {
    public KeyframeShapeValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.m_2 createAnimation() {
        return new k3.m_2(values);
    }
}
