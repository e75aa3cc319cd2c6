/*
 * Loads images from packaged app assets. The nested factory screens each Uri and builds a fetcher
 * only for the ones it accepts. fetch() opens the asset at the derived path through
 * AssetManager.open, wraps it in a buffered Okio source and returns it as a FetchResult tagged
 * DISK.
 */
package app.image.fetch;

import T2.d_2;
import T2.o_2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import okio.Okio;

import pb.s_2;

// Opens the asset named by the Uri's path segments after the first one.
public final class AssetUriFetcher implements Fetcher {
    private final Uri uri;
    private final c3.l_2 options;

    public static final class AssetUriFetcherFactory implements Fetcher.Factory {
@Override
public Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader) {
    return createFetcher((Uri) data, options, imageLoader);
}

public Fetcher createFetcher(Uri data, c3.l_2 options, Q2.e_2 imageLoader) {
    // Returning null declines the Uri instead of throwing.
    if (!g3.j_2.q(data)) {
        return null;
    }
    return new AssetUriFetcher(data, options);
}
    }
    public AssetUriFetcher(Uri uri, c3.l_2 options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public Object fetch(tb.d_2 continuation) {
        Object pathSegments = this.uri.getPathSegments();
String path = s_2.s0((Iterable) s_2.c0((Iterable) pathSegments, 1), "/", null, null, 0, null, null, 62, null);
d_2 dataSource = d_2.DISK;

        try {
            o_2 source = o_2.b(Okio.buffer(Okio.source(this.options.g().getAssets().open(path))), this.options.g(), new T2.a_2(path));
            return new FetchResult(source, g3.j_2.j(MimeTypeMap.getSingleton(), path), dataSource);
        }
        catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the caught exception leaves unwrapped, including checked ones
        // such as an IOException from a missing asset. The throw at the call site tells the
        // compiler that path never returns.
        throw (T) thrown;
    }
}
