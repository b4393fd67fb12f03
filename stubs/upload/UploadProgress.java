// Stands in for RxHttp's Progress (not served): one upload progress step.
package upload;

public final class UploadProgress {
    /** Whole percent of the body written, 0 to 100. */
    public final int percent;
    public final long bytesWritten;
    public final long totalBytes;

    public UploadProgress(int percent, long bytesWritten, long totalBytes) {
        this.percent = percent;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }
}
