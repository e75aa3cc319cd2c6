/*
 * A marker annotation with no members, kept in class files and readable through reflection at
 * runtime.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeRetainedAnnotation {
}
