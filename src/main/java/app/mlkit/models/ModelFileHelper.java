/*
 * Keeps the ModelFileSource given to the constructor, alongside a logger and three package-name
 * constants built by filling one format string. For example, the translate constant becomes
 * com.google.mlkit.translate.models; the class declares no methods beyond its constructor.
 */
package app.mlkit.models;

import app.mlkit.source.ModelFileSource;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper {
    private final ModelFileSource modelFileSource;
    private static final GmsLogger LOGGER = new GmsLogger("ModelFileHelper", "");
    public static final String TRANSLATE_MODEL_PACKAGE = String.format("com.google.mlkit.%s.models", "translate");
    public static final String CUSTOM_MODEL_PACKAGE = String.format("com.google.mlkit.%s.models", "custom");
    /**
     * BASE_MODEL_PACKAGE is package-private, unlike the two public names above it.
     */
    static final String BASE_MODEL_PACKAGE = String.format("com.google.mlkit.%s.models", "base");

    public ModelFileHelper(ModelFileSource modelFileSource) {
        this.modelFileSource = modelFileSource;
    }
}
