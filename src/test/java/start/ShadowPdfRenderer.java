/*
 * Fakes Android's PdfRenderer by scanning the file's text for page dictionaries. The constructor
 * reads the whole descriptor into memory, checks for the %PDF header, and keeps each page's
 * MediaBox upper-right corner as an integer width and height, in file order. getPageCount and
 * openPage read that array. openPage calls Page's real constructor, which ShadowPage intercepts;
 * ShadowPage fetches this shadow and copies the page's size. Rendering only fills the bitmap with
 * white.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's PdfRenderer is native code (pdfium) that the JVM host lacks: here it reads the page
 * objects of the file (their count and MediaBox) and renders each page as a blank white page.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer real;
    /**
     * Starts empty, so the page count is 0 until a constructor has parsed a file.
     */
    private int[][] sizes = new int[0][];

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            bytes = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to one char, so binary streams decode without error.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("not a PDF");
        // The negative lookahead skips /Pages. The lazy [^>]*? keeps the match inside one
        // dictionary. Groups 1 and 2 are the MediaBox's third and fourth numbers; for example,
        // "/Type /Page /MediaBox [0 0 612 792]" gives 612×792.
        Matcher page = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])[^>]*?/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(text);
        java.util.List<int[]> found = new java.util.ArrayList<>();
        while (page.find()) found.add(new int[] {(int) Double.parseDouble(page.group(1)), (int) Double.parseDouble(page.group(2))});
        // The int casts truncate fractional sizes; for example, 595.28 becomes 595.
        sizes = found.toArray(new int[0][]);
    }

    @Implementation
    protected int getPageCount() {
        return sizes.length;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= sizes.length) throw new IllegalArgumentException("Invalid page index");
        // Robolectric routes this constructor call to ShadowPage.__constructor__, which reads this
        // renderer's sizes.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        return page;
    }

    @Implementation
    protected void close() {
    }

    /**
     * Lets ShadowPage read a page's size, as {width, height}.
     */
    int[] size(int index) {
        return sizes[index];
    }

    /** A page of ShadowPdfRenderer: its size from the MediaBox, drawn blank. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int width;
        private int height;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract returns the shadow whose constructor already parsed this renderer's
            // file.
            ShadowPdfRenderer shadow = org.robolectric.shadow.api.Shadow.extract(renderer);
            this.index = index;
            this.width = shadow.size(index)[0];
            this.height = shadow.size(index)[1];
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Fills the whole bitmap with opaque white; the clip, transform and render mode have
            // no effect.
            destination.eraseColor(0xFFFFFFFF);
        }

        @Implementation
        protected void close() {
        }
    }
}
