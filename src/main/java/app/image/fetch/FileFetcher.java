/*
 * An image fetcher that turns a java.io.File into a DISK FetchResult. The source comes from o_2.d
 * over the file, and the MIME type comes from MimeTypeMap.getMimeTypeFromExtension on the value
 * zb.c_2.c gives for the file, which is null when the extension is unrecognised.
 */
package app.image.fetch;

import T2.d_2;
import T2.o_2;

import android.webkit.MimeTypeMap;

import java.io.File;

import okio.B_2;

public final class FileFetcher implements Fetcher {
    private final File file;

    public static final class FileFetcherFactory implements Fetcher.Factory {
@Override
public Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader) {
    return createFetcher((File)data, options, imageLoader);
}

/**
 * The options and imageLoader are ignored; only the file is kept.
 */
public Fetcher createFetcher(File data, c3.l_2 options, Q2.e_2 imageLoader) {
    return new FileFetcher(data);
}
    }
    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public Object fetch(tb.d_2 continuation) {
        return new FetchResult(
                o_2.d(B_2.a_2.d(B_2.s, this.file, false, 1, null), null, null, null, 14, null),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(zb.c_2.c(this.file)),
                d_2.DISK
        );
    }
}
