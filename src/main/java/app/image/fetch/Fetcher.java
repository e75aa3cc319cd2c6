/*
 * Contract for image loaders. In this package, fetch() returns either a FetchResult wrapping a
 * stream or a DrawableResult.
 */
package app.image.fetch;

// Fetchers load a resource.
public interface Fetcher {
    Object fetch(tb.d_2 continuation);

    public interface Factory {
Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader);
    }
}
