/*
 * Searches a file for a byte pattern by delegating to one FileSearchEngine. search starts at
 * offset 0, and both methods return the lowest match offset or -1.
 */
package app.search;

import java.io.File;

public class FileSearcher {
    private boolean enabled = true;
    /**
     * One engine serves every call on this searcher, so its running flag is shared across them.
     */
    private final FileSearchEngine engine = new FileSearchEngine();
    private int bufferSize = 1048576;

    private int threadCount = 32;
    // 分块大小
    private int chunkSize = 512;

    private long maxFileSize = 10485760L;
    // 分页大小
    private int pageSize = 24;

    /**
     * 在文件中搜索字节数组出现的位置
     */
    public Long search(File file, byte[] bytes) {
        return searchFrom(file, bytes, 0);
    }

    /**
     * @param startPos 指定开始位置
     */
    public Long searchFrom(File file, byte[] bytes, long startPos) {
        return engine.searchFrom(file, bytes, startPos);
    }
}
