/*
 * Keeps the kotlin Metadata class and one shared sentinel Object; getSentinel always returns that
 * same instance, which equals only itself.
 */
package app.meta;

import kotlin.Metadata;

public abstract class MetadataHolder {
    private static final Class metadataClass = Metadata.class;
    private static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
