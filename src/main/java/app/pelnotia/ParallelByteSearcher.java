/*
 * Splits a byte array into chunks that overlap by the pattern length and searches each chunk on a
 * fixed thread pool with ByteSearcher.findAll. It then merges the offsets without duplicates and
 * sorts them ascending. search derives the chunk count from chunkSize, while searchParallel takes
 * it directly. Each call creates and shuts down its own pool, and a failed or interrupted chunk
 * aborts the whole search with IllegalStateException.
 */
package app.pelnotia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ParallelByteSearcher extends ByteSearcher {
    private int threadCount;
    private int chunkSize;

    /**
     * Searches one chunk: each task uses a new ByteSearcher, and the end it passes, start +
     * length, is inclusive.
     */
    final class SearchTask implements Callable<List<Integer>> {
        final byte[] data;
        final byte[] pattern;
        final int start;
        final int length;

        SearchTask(byte[] data, byte[] pattern, int start, int length) {
            this.data = data;
            this.start = start;
            this.length = length;
            this.pattern = pattern;
        }

        @Override
        public List<Integer> call() {
            ByteSearcher byteSearcher = new ByteSearcher();
            return byteSearcher.findAll(this.data, this.pattern, this.start, this.start + this.length);
        }
    }

    {
        // Defaults are 512-byte chunks and a pool of 128 threads.
        this.chunkSize = 1024 / 2;
        this.threadCount = 256 / 2;
    }

    public List<Integer> search(byte[] data, byte[] pattern) {
        int chunkByteCount = this.chunkSize;
        // For example, 2000 bytes with 512-byte chunks gives 3 chunks; data shorter than one chunk
        // still gets 1.
        int chunkCount = data.length / chunkByteCount;
        if (chunkCount == 0) {
            chunkCount = 1;
        }
        return searchParallel(data, pattern, chunkCount);
    }

    public List<Integer> searchParallel(byte[] data, byte[] pattern, int chunkCount) {
        if (chunkCount == 0) {
            chunkCount = 1;
        }
        int dataLength = data.length;
        int patternLength = pattern.length;
        // With 2000 bytes, a 4-byte pattern and 3 chunks, chunkLength is 1996/3 = 665, so the
        // chunks cover 0..669, 665..1334 and 1330..1999.
        int chunkLength = (data.length - patternLength) / chunkCount;
        // A thread count of 0 gives one thread per chunk.
        ExecutorService executor = Executors.newFixedThreadPool(this.threadCount == 0 ? chunkCount : this.threadCount);
        ArrayList futures = new ArrayList();
        for (int i = 0; i < chunkCount; i++) {
            int offset = chunkLength * i;
            // chunks overlap by the pattern length; the last chunk runs to the end of the data
            futures.add(executor.submit(new SearchTask(data, pattern, offset, i == chunkCount - 1 ? (dataLength - offset) - 1 : chunkLength + patternLength)));
        }
        // shutdown lets the submitted chunks finish but refuses new work, so the pool's threads
        // end once the tasks complete.
        executor.shutdown();
        CopyOnWriteArrayList results = new CopyOnWriteArrayList();
        Iterator it = futures.iterator();
        while (it.hasNext()) {
            // A chunk that fails, or an interrupt while waiting, ends the search with an exception.
            try {
                // Futures are read in submission order, so get blocks on each chunk in turn.
                List<Integer> list = (List) ((Future) it.next()).get();
                for (int j = 0; j < list.size(); j++) {
                    Integer position = list.get(j);
                    // A match lying in the overlap of two chunks is found by both, so only its
                    // first occurrence is kept.
                    if (!results.contains(position)) {
                        results.add(position);
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                // Restoring the interrupt flag keeps the interrupt visible to the caller after the
                // exception is thrown.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                // shutdownNow drops queued chunks and interrupts the running ones.
                executor.shutdownNow();
                throw new IllegalStateException("Chunk search did not complete", e);
            }
        }
        // Sorting after the merge gives ascending offsets, whatever order the chunks produced them
        // in.
        results.sort(new Comparator<Integer>() {
            // Orders by numeric value: 1 when first is larger, -1 when it is smaller, 0 when they
            // are equal.
            public int compareIntegers(Integer first, Integer second) {
                if (first > second) {
                    return 1;
                }
                return first.intValue() < second.intValue() ? -1 : 0;
            }

            @Override
            public int compare(Integer first, Integer second) {
                return compareIntegers(first, second);
            }
        });
        return results;
    }

    /**
     * Only search reads this value, dividing the data length by it to get the chunk count.
     */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Read when searchParallel builds its pool; 0 gives one thread per chunk.
     */
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }
}
