/*
 * Finds a byte pattern in an array within the inclusive range from start to end. indexOf returns
 * the first match, and findAll calls it repeatedly, jumping past each hit, to collect
 * non-overlapping match offsets in ascending order.
 */
package app.pelnotia;

import java.util.ArrayList;
import java.util.List;

public class ByteSearcher {
    public int indexOf(byte[] data, byte[] pattern, int start, int end) {
        int patternLength = pattern.length;
        // An empty pattern, or a range shorter than the pattern, returns -1 at once.
        if (patternLength != 0 && end - start + 1 >= patternLength) {
            // lastStart caps candidate starts so the pattern never reads past the array. For
            // example, data [1,2,3,1,2], pattern [1,2], start 1 and end 4 give min(3,4)=3, and the
            // scan returns 3.
            int lastStart = Math.min(data.length - patternLength, end);
            int lastMatched = -1;
            search:
            while (start <= lastStart) {
                for (int j = 0; j < patternLength; j++) {
                    int position = start + j;
                    // On the first mismatching byte the candidate start moves up by one and
                    // comparison restarts from the pattern's first byte.
                    if (data[position] != pattern[j]) {
                        start++;
                        continue search;
                    }
                    lastMatched = position;
                }
                // the first full match counts only if it ends within the range
                return (end >= lastMatched && lastMatched - start + 1 >= patternLength) ? start : -1;
            }
        }
        return -1;
    }

    public List<Integer> findAll(byte[] data, byte[] pattern, int start, int end) {
        List<Integer> offsets = new ArrayList<>();
        int i = start;
        // The loop runs until i passes end; when indexOf finds nothing, i advances one byte at a
        // time.
        while (i < end + 1) {
            int position = indexOf(data, pattern, i, end);
            if (position >= 0) {
                offsets.add(position);
                // Jumping past the whole hit skips overlapping matches: data [1,1,1,1], pattern
                // [1,1] and range 0..3 yield [0,2], not [0,1,2].
                i = position + pattern.length;
            } else {
                i++;
            }
        }
        return offsets;
    }
}
