/*
 * Names one field for encoders and carries the annotations attached to it, keyed by annotation
 * type. Instances come from of, which gives an empty property map, or from the Builder, which
 * collects annotations and freezes a copy in build(). Equality and hashing use both the name and
 * that map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map properties;

    private FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder builder(String fieldName) {
        return new Builder(fieldName);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up by annotation class and returns null when no annotation of that type was added.
     */
    public Annotation getAnnotation(Class annotationType) {
        return (Annotation) this.properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        if (!this.name.equals(that.name) || !this.properties.equals(that.properties)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the name and the properties the same way equals compares them, so equal
        // descriptors get equal hashes. A null name makes this method and equals throw
        // NullPointerException.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public static final class Builder {
        private final String name;
        private Map properties = null;

        Builder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            Map propertiesMap;
            String fieldName = this.name;
            if (this.properties == null) {
                propertiesMap = Collections.emptyMap();
            } else {
                // Copies into a fresh HashMap before wrapping it, so later addProperty calls on
                // the same Builder do not change descriptors already built.
                propertiesMap = Collections.unmodifiableMap(new HashMap(this.properties));
            }
            return new FieldDescriptor(fieldName, propertiesMap);
        }

        public Builder addProperty(Annotation property) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // The map is keyed by annotationType(), so adding a second annotation of the same type
            // replaces the first.
            this.properties.put(property.annotationType(), property);
            return this;
        }
    }
}
