package app.dropdown

import app.logging.AppLogger

/**
 * Registry for field validators, keyed by id.
 */
class ValidatorRegistry {
    private val validators = mutableMapOf<Int, () -> Boolean>()

    /**
     * Registers a validator for a field.
     */
    fun add(viewId: Int, validator: () -> Boolean) {
        // Each id holds one validator, so adding again for the same id replaces the earlier one.
        validators[viewId] = validator
        AppLogger.log("ADDED $viewId")
    }

    /**
     * Removes a validator for a field.
     */
    fun remove(viewId: Int) {
        // Removing an id with no validator changes nothing but is still logged.
        validators.remove(viewId)
        AppLogger.log("REMOVED $viewId")
    }

    /**
     * Runs the validator registered for a field.
     * @return the validator's result, or false if none is registered
     */
    fun validate(viewId: Int): Boolean = validators[viewId]?.invoke() ?: false

    /**
     * True when no validators are registered.
     */
    val isEmpty: Boolean get() = validators.isEmpty()
}
