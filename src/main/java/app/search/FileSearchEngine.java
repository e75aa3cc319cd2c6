/*
 * Finds every offset where a byte pattern occurs in a file. It maps the file read-only in windows
 * of up to bufferSize bytes, hands each window to a ParallelByteSearcher, and turns
 * window-relative hits into file offsets. scan does the work and reports progress after each
 * window. searchFrom wraps scan with a listener that calls stop once any hit exists, then returns
 * the smallest offset. The running flag links scan and stop: scan sets it true on entry, and the
 * loop reads it only before mapping the next window.
 */
package app.search;

import app.pelnotia.ParallelByteSearcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 逐段内存映射文件，搜索字节数组出现的位置
 */
public class FileSearchEngine {
    // 是否允许继续
    private boolean running = true;
    /**
     * Window size in bytes; it is capped at the file size, and a pattern longer than the capped
     * window is rejected.
     */
    private int bufferSize = 1048576;
    private int threadCount = 32;
    private int chunkSize = 512;
    private ProgressListener listener;
    public interface ProgressListener {
        void onProgress(List<Long> results, float progress, float doneCount, float startPos, long endPos);
    }

    /**
     * 在文件中搜索字节数组出现的位置
     */
    public Long searchFrom(File file, byte[] bytes, long startPos) {
        // Length -1 scans to the end of the file. Stopping takes effect only before the next
        // window, so every hit in the window that held the first hit is still collected.
        List<Long> results = scan(file, bytes, startPos, -1, new ProgressListener() {
            @Override
            public void onProgress(List<Long> results, float progress, float doneCount, float startPos, long endPos) {
                if (listener != null) {
                    listener.onProgress(results, progress, doneCount, startPos, endPos);
                }
                // 找到结果后停止搜索
                if (results.size() > 0) {
                    stop();
                }
            }
        });
        // Results are sorted, so this is the lowest offset. It is -1 when nothing matched.
        return results.size() > 0 ? results.get(0) : -1;
    }

    /**
     * <pre>
     * 根据搜索字节和指定的字节长度搜索
     * 返回出现位置
     *
     * 注意：返回的字节出现位置，是该字节在指定文件中的相对位置
     * </pre>
     * @param length 指定字节范围长度，-1 为文件末尾
     */
    protected List<Long> scan(File file, byte[] bytes, long startPos, long length, ProgressListener listener) {
        // 每次查询都要清零标志
        running = true;
        List<Long> results = new ArrayList<>();
        long size;
        FileChannel fileChannel = null;
        try {
            // 参与搜索的字节流范围
            long lowerPosLimit = startPos;
            long upperPosLimit;

            ParallelByteSearcher searcher = new ParallelByteSearcher();
            searcher.setThreadCount(threadCount);
            searcher.setChunkSize(chunkSize);
            boolean keepLength = length > 0;
            fileChannel = FileChannel.open(Paths.get(file.getAbsolutePath()), StandardOpenOption.READ);
            size = fileChannel.size();
            // startPos equal to the file size passes this check.
            if (startPos < 0 || startPos > size) throw new RuntimeException("StartPos is invalid.");
            // This is the inclusive last offset. For example, startPos 100, length 50 and size
            // 1000 give 149; length -1, or a range running past the end of the file, gives size -
            // 1.
            upperPosLimit = keepLength && startPos + length <= size ? startPos + length - 1 : size - 1;

            int loopLength = (int) Math.min(bufferSize, size),
                    targetLen = bytes.length;
            if (targetLen > loopLength) {
                throw new RuntimeException("The length of the target bytes is less than bufferSize."
                        + "Please set more bigger bufferSize.");
            }
            byte[] mappedChunk = new byte[loopLength]; // retained for the full-chunk fast path
            long readPos;
            long seekPos = lowerPosLimit;
            // 逐段映射内存
            while (running) {
                // 本次映射出（待查询）的内存长度
                int mapLen = (int) Math.min(loopLength, size - seekPos);
                // 内存映射
                MappedByteBuffer mbb = fileChannel.map(FileChannel.MapMode.READ_ONLY, seekPos, mapLen);
                mbb.get(mappedChunk, 0, mapLen);
                byte[] segment;
                // 满足条件时才改变子数组的范围
                if (keepLength && seekPos + mapLen >= upperPosLimit + 1) {
                    // NOTE: upperPosLimit is inclusive (valid indices: lowerPosLimit … upperPosLimit inclusive).
                    // upperBoundExtra is exclusive (one past the last valid index).
                    long upperBoundExtra = upperPosLimit + 1;
                    // 这里此子数组的最后一个字节是在原范围内的
                    int tailPartLength = (int) (upperBoundExtra - seekPos);
                    segment = new byte[tailPartLength];
                    // After the bulk copy the position is at mapLen; rewind returns it to 0 so the
                    // copy starts at seekPos.
                    mbb.rewind();
                    mbb.get(segment, 0, segment.length);
                }
                else if (mapLen == loopLength) {
                    // mappedChunk is overwritten by the next window, so hits are turned into file
                    // offsets before the loop repeats.
                    segment = mappedChunk; // full-size chunk: reuse allocation
                }
                else {
                    // 末尾块读取字节数小于loopLength
                    segment = new byte[mapLen];
                    // flip sets the limit to the current position, mapLen, and the position to 0,
                    // so get copies exactly this window.
                    mbb.flip();
                    mbb.get(segment);
                }
                List<Integer> result = searcher.search(segment, bytes);
                // 文件中出现的位置=子数组开始位置(seekPos)+目标字符串在子数组中的下标(tempResult)
                for (int tempResult : result) {
                    results.add(seekPos + ((long) tempResult));
                }
                // The next window starts here: the last targetLen - 1 bytes are scanned again,
                // because a match starting there cannot fit in this window. Example: seekPos 0, a
                // 1000-byte segment and a 4-byte pattern give 997.
                readPos = seekPos + (segment.length - (targetLen - 1));
                // The loop ends when this equals targetLen - 1, which happens once the window
                // reached the end of the range. In the 1000-byte example, 1000 - 997 = 3; in the
                // 50-byte range example, 150 - 147 = 3.
                long remaining = Math.min(size, upperPosLimit + 1) - readPos;

                if (listener == null) listener = this.listener; // 未传入监听器则使用默认监听器
                if (listener != null) {
                    // Progress is readPos divided by the inclusive last offset, for example 997 /
                    // 999 for a 1000-byte file, before the final report of 1.
                    listener.onProgress(results, ((float) readPos) / (upperPosLimit), readPos, lowerPosLimit, upperPosLimit);
                }
                // 搜索结束
                if (remaining == targetLen - 1) {
                    if (listener == null) listener = this.listener;
                    if (listener != null) {
                        listener.onProgress(results, 1, readPos, lowerPosLimit, upperPosLimit);
                    }
                    break;
                }
                // Advancing by mapLen minus the overlap makes consecutive windows share targetLen
                // - 1 bytes.
                seekPos += (mapLen - (targetLen - 1));
            }
            sortResults(results);
            return results;
        } catch (FileNotFoundException e) {
            // Whatever was collected is sorted and returned instead of an exception.
            e.printStackTrace();
        } catch (IOException e) {
            // Read errors reach the caller as an unchecked exception; finally still closes the channel.
            throw new RuntimeException(e);
        } finally {
            try {
                if (fileChannel != null) fileChannel.close();
            } catch (IOException e) {}
        }
        sortResults(results);
        return results;
    }

    // Sort results in ascending order.
    protected void sortResults(List<Long> results) {
        // The comparison is by numeric value, since > and < unbox both Long objects; equal offsets
        // compare as 0.
        results.sort(new Comparator<Long>() {
            // 用来比较两个Long对象
            private int compareLongs(Long o1, Long o2) {
                if (o1 > o2) return 1;
                else if (o1 < o2) return -1;
                else return 0;
            }

            @Override
            public int compare(Long o1, Long o2) {
                return compareLongs(o1, o2);
            }
        });
    }

    /**
     * This only clears the flag. A running scan finishes its current window, and calling stop
     * before a scan has no effect because scan sets the flag again.
     */
    public void stop() {
        running = false;
    }
}
