package lazy;

import T0.l0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Measure scope for lazy items. It adds measureItem on top of measureScope and forwards every
 * other call to it unchanged. Measured results are kept per index for the life of this object.
 */
public final class CachedMeasureScope implements ItemMeasureScope, T0.N_2 {
    private final FormField itemFactory;
    private final l0_2 measureScope;
    private final Illustration itemProvider;
    // Placeables already measured, keyed by item index
    private final HashMap cache;

    public CachedMeasureScope(FormField itemFactory, l0_2 measureScope) {
        this.itemFactory = itemFactory;
        this.measureScope = measureScope;
        // The provider is read once here, so keys and content types come from this snapshot even
        // if the factory's provider changes later.
        this.itemProvider = (Illustration)itemFactory.getItemProvider().invoke();
        this.cache = new HashMap<>();
    }

    /**
     * This and the other one-line overrides below only delegate to measureScope and hold no state
     * of their own.
     */
    @Override
    public int C1(float px) {
        return this.measureScope.C1(px);
    }

    @Override
    public long J1(long sp) {
        return this.measureScope.J1(sp);
    }

    @Override
    public long L0(float dp) {
        return this.measureScope.L0(dp);
    }

    @Override
    public float O1(long sp) {
        return this.measureScope.O1(sp);
    }

    /**
     * The cache is keyed by index alone. A second call for the same index returns the first list
     * even when the constraints differ.
     */
    @Override
    public List measureItem(int index, long constraints) {
        List placeables = (List)this.cache.get(index);
        if (placeables == null) {
            Object key = this.itemProvider.getKey(index);
            Object contentType = this.itemProvider.getContentType(index);
            Bb.p_2 content = this.itemFactory.getContent(index, key, contentType);
            List measurables = this.measureScope.Z0(key, content);
            // Indexed loop with a size read once. The list is presized to that count, so zero
            // measurables yields an empty list that is still cached.
            int size = measurables.size();
            ArrayList measured = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                measured.add(((T0.K_2)measurables.get(i)).T(constraints));
            }
            Integer cacheKey = index;
            // The list is cached even when empty, so later calls for this index skip composing and
            // measuring.
            this.cache.put(cacheKey, measured);
            placeables = measured;
        }
        return placeables;
    }

    @Override
    public float U0(float sp) {
        return this.measureScope.U0(sp);
    }

    @Override
    public long a0(float dp) {
        return this.measureScope.a0(dp);
    }

    @Override
    public long b0(long px) {
        return this.measureScope.b0(px);
    }

    @Override
    public float c1() {
        return this.measureScope.c1();
    }

    @Override
    public float getDensity() {
        return this.measureScope.getDensity();
    }

    @Override
    public o1.t_2 getLayoutDirection() {
        return this.measureScope.getLayoutDirection();
    }

    @Override
    public boolean h1() {
        return this.measureScope.h1();
    }

    @Override
    public T0.M_2 j1(int width, int height, Map alignmentLines, Bb.l_2 placementBlock) {
        return this.measureScope.j1(width, height, alignmentLines, placementBlock);
    }

    @Override
    public float k0(long px) {
        return this.measureScope.k0(px);
    }

    @Override
    public float k1(float px) {
        return this.measureScope.k1(px);
    }

    @Override
    public int t1(long sp) {
        return this.measureScope.t1(sp);
    }

    @Override
    public T0.M_2 w0(int width, int height, Map alignmentLines, Bb.l_2 placementBlock, Bb.l_2 rulerBlock) {
        return this.measureScope.w0(width, height, alignmentLines, placementBlock, rulerBlock);
    }

    @Override
    public float z(int px) {
        return this.measureScope.z(px);
    }
}
