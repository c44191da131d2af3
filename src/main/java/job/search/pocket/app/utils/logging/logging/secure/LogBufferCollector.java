/*
 * Gathers formatted log text and hands it on in fixed-size pieces. appendMessage adds text, then
 * checkIfBufferIsCollected cuts the first bufferSize/2 chars, turns them into bufferSize bytes at
 * two bytes per char, and passes them to the delegate. A remainder at or below that size stays
 * buffered until later appends push the total past the limit.
 */
package job.search.pocket.app.utils.logging.logging.secure;

import android.annotation.SuppressLint;

@SuppressLint("SystemLog")
class LogBufferCollector {

    private static final String TAG = "LogBufferCollector";
    private final LogBufferCollectorDelegate delegate;
    private final int bufferSizeInChars;

    private final StringBuffer stringBuffer = new StringBuffer();
    private final Object lock;

    public interface LogBufferCollectorDelegate {
        void onBufferCollected(byte[] buffer);
    }

    public LogBufferCollector(LogBufferCollectorDelegate delegate, int bufferSize) {
        this.delegate = delegate;
        // Halved because each char becomes two bytes: a bufferSize of 8192 gives 4096-char slices
        // and 8192-byte chunks.
        bufferSizeInChars = (bufferSize / 2);
        lock = new Object();
    }

    void appendMessage(String message) {
        stringBuffer.append(message);
        checkIfBufferIsCollected();
    }

    private void checkIfBufferIsCollected() {
        // Loops until a pass extracts nothing, so one large append can emit several chunks; the
        // length is checked again under the lock before cutting.
        do {
            char[] charBuffer = null;
            if (stringBuffer.length() > bufferSizeInChars) {
                synchronized (lock) {
                    if (stringBuffer.length() > bufferSizeInChars) {
                        charBuffer = new char[bufferSizeInChars];
                        stringBuffer.getChars(0, bufferSizeInChars, charBuffer, 0);
                        stringBuffer.replace(0, bufferSizeInChars, "");
                        delegate.onBufferCollected(byteArrayFromCharArray(charBuffer));
                    }
                }
            }
            if (charBuffer == null) {
                return;
            }
        } while (true);
    }

    private static byte[] byteArrayFromCharArray(char[] src) {
        byte[] result = new byte[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            // High byte first, so 'A' (0x0041) becomes 0x00 then 0x41.
            result[i * 2] = (byte) (src[i] >> 8);
            result[i * 2 + 1] = (byte) src[i];
        }
        return result;
    }
}
