/*
 * Builds the byte record for one encrypted chunk: five marker bytes of value 42, then the
 * encrypted key header, then the encrypted log body, so rawMessage length is 5 plus the two input
 * lengths.
 */
package job.search.pocket.app.utils.logging.logging.secure;

import java.util.Arrays;

class SecureLogMessage {
    private static final byte MARKERS_COUNT = 5;
    private static final byte CHUNK_MARKER = 42;
    final byte[] rawMessage;

    /**
     * @param keyHeader     RSA encrypted key
     * @param encryptedLogs log text encrypted with AES
     */
    public SecureLogMessage(byte[] keyHeader, byte[] encryptedLogs) {
        rawMessage = concat(createMarker(MARKERS_COUNT), concat(keyHeader, encryptedLogs));
    }

    /**
     * Copies b1 and then b2 into a new array, so neither input is modified.
     */
    private byte[] concat(byte[] b1, byte[] b2) {
        int b1Length = b1.length;
        int b2Length = b2.length;
        byte[] concatenatedByteArray = new byte[b1Length + b2Length];
        System.arraycopy(b1, 0, concatenatedByteArray, 0, b1Length);
        System.arraycopy(b2, 0, concatenatedByteArray, b1Length, b2Length);
        return concatenatedByteArray;
    }

    private static byte[] createMarker(int size) {
        byte[] marker = new byte[size];
        Arrays.fill(marker, CHUNK_MARKER);
        return marker;
    }

    @Override
    public String toString() {
        // Prints the bytes as a signed decimal list such as [42, 42, ...], not as text.
        return Arrays.toString(rawMessage);
    }
}
