/*
 * Writes a 5000-byte temp file of zeros with the marker at two offsets. It then checks that search
 * returns the first offset, searchFrom starts at a given offset, and a pattern that is not there
 * gives -1.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/** The byte search through which the scanner tells an encrypted PDF ("/Encrypt") from a plain one. */
public class FileSearcherTest {
    @Test
    public void findsFirstOffsetOrMinusOne() throws Exception {
        byte[] data = new byte[5000];
        byte[] marker = "/Encrypt".getBytes(StandardCharsets.US_ASCII);
        // Two copies let searchFrom show that it skips a match before its start.
        System.arraycopy(marker, 0, data, 2100, marker.length);
        System.arraycopy(marker, 0, data, 3300, marker.length);
        File file = File.createTempFile("search", ".pdf");
        file.deleteOnExit();
        Files.write(file.toPath(), data);

        FileSearcher searcher = new FileSearcher();
        assertEquals(Long.valueOf(2100), searcher.search(file, marker));
        // Starting at 2101, one byte past the first match, the search finds the second match at
        // 3300.
        assertEquals(Long.valueOf(3300), searcher.searchFrom(file, marker, 2101));
        // Offsets are boxed Long, so -1 is compared as Long.valueOf(-1).
        assertEquals(Long.valueOf(-1), searcher.search(file, "/Linearized".getBytes(StandardCharsets.US_ASCII)));
    }
}
