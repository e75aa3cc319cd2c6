/*
 * Holds a ModelHolder.Accessors and returns Accessors.readEntry for it on every invoke, with no
 * caching between calls.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadEntryLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readEntry(this.receiver);
    }

    public ReadEntryLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }
}
