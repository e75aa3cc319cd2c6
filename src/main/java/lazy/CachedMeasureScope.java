/*
 * Measures lazy-layout items on demand and caches the results per item index. For an index,
 * measureItem gets the key and content type from the item provider and the content from the
 * factory. It subcomposes that content under the key and measures each resulting measurable with
 * the given constraints. The resulting list of placeables is stored in the cache, and nothing in
 * this class ever removes cache entries.
 */
package lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CachedMeasureScope implements LazyLayoutMeasureScope, androidx.compose.ui.layout.MeasureScope {
    private final LazyLayoutItemContentFactory itemFactory;
    private final SubcomposeMeasureScope measureScope;
    private final LazyLayoutItemProvider itemProvider;
    // Placeables already measured, keyed by item index
    private final HashMap cache;

    public CachedMeasureScope(LazyLayoutItemContentFactory itemFactory, SubcomposeMeasureScope measureScope) {
        this.itemFactory = itemFactory;
        this.measureScope = measureScope;
        // The provider is fetched once, here, by invoking the factory's provider function. Later
        // changes to what that function returns are not seen by this instance.
        this.itemProvider = (LazyLayoutItemProvider)itemFactory.getItemProvider().invoke();
        this.cache = new HashMap<>();
    }

    /**
     * This and every override below, except measureItem, forwards its arguments to measureScope
     * and returns the result unchanged, so unit conversions and layout match the wrapped scope
     * exactly.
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

    @Override
    public List measureItem(int index, long constraints) {
        // The lookup key is the boxed index alone. A hit returns the earlier list even when
        // constraints differ, because constraints are not part of the key.
        List placeables = (List)this.cache.get(index);
        if (placeables == null) {
            Object key = this.itemProvider.getKey(index);
            Object contentType = this.itemProvider.getContentType(index);
            kotlin.jvm.functions.Function2 content = this.itemFactory.getContent(index, key, contentType);
            // The provider's key serves as the subcompose slot id, and the content comes from the
            // factory for this index, key and content type.
            List measurables = this.measureScope.subcompose(key, content);
            // An item yielding zero measurables gives an empty list, which is still cached.
            int size = measurables.size();
            ArrayList measured = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each measurable is passed through T with the same constraints, in subcompose
                // order. For example, 3 measurables give a list of 3 placeables in matching
                // positions.
                measured.add(((androidx.compose.ui.layout.Measurable)measurables.get(i)).T(constraints));
            }
            Integer cacheKey = index;
            // Storing the list before returning means a second call with the same index, e.g.
            // measureItem(3, c) twice, subcomposes only once.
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
    public float getFontScale() {
        return this.measureScope.getFontScale();
    }

    @Override
    public float getDensity() {
        return this.measureScope.getDensity();
    }

    @Override
    public androidx.compose.ui.unit.LayoutDirection getLayoutDirection() {
        return this.measureScope.getLayoutDirection();
    }

    @Override
    public boolean isLookingAhead() {
        return this.measureScope.isLookingAhead();
    }

    @Override
    public androidx.compose.ui.layout.MeasureResult layout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
        return this.measureScope.layout(width, height, alignmentLines, placementBlock);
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
    public androidx.compose.ui.layout.MeasureResult layout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock, kotlin.jvm.functions.Function1 rulerBlock) {
        return this.measureScope.layout(width, height, alignmentLines, placementBlock, rulerBlock);
    }

    @Override
    public float z(int px) {
        return this.measureScope.z(px);
    }
}
