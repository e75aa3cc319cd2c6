package paging;

/**
 * What LoadStateCallback keeps per load type; it declares no members of its own.
 */
public interface LoadStateListener {
}
