/*
 * Resolves reflected generic types to the classes they erase to.
 */
package app.net.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * A generic array yields the class of an empty array of its raw component, e.g. List<String>[]
 * gives List[]; a wildcard uses its first upper bound.
 */
object Types {
    /** The class that a declared type erases to: List<String> gives List, T gives Object. */
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> getRawType(type.rawType)
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Unexpected type: $type (${type.javaClass.name})")
    }
}
