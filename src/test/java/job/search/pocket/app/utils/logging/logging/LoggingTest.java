/*
 * Robolectric tests for the logging helpers. The tests cover logcat output and the persistent log
 * format, cutting long text into pieces of at most 1024 characters, merging rotated files oldest
 * first under a size cap, zipping a file, and how RotatedFilesWriter moves its lock file. They
 * also cover SecureLogger writing encrypted chunks only once its buffer passes 4096 characters,
 * and GoogleAnalyticsTracker turning events into hits. The file helpers write into a JUnit
 * temporary folder.
 */
package job.search.pocket.app.utils.logging.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import job.search.pocket.app.application.GoogleAnalyticsTracker;
import job.search.pocket.app.utils.logging.logging.secure.SecureLogger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication(); // starts the app, which sets up logging
    }

    @Test
    public void logLinesGoToLogcatAndToThePersistentLog() {
        // Log resolves to this package's Log class, since android.util.Log is not imported.
        Log.d("LogTest", "debug line");
        Log.i("LogTest", "info line");
        Log.w("LogTest", "warn line");
        Log.e("LogTest", "error line", new IllegalStateException("boom"));

        List<String> logcat = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines whose tag starts with the test tag are kept, because the logcat tag has
            // the thread id in parentheses added to it.
            if (item.tag.startsWith("LogTest(")) {
                logcat.add(item.type + " " + item.msg);
            }
        }
        // 3 to 6 are the Android priorities DEBUG, INFO, WARN and ERROR, in the order the lines
        // were logged.
        assertEquals(Arrays.asList("3 debug line", "4 info line", "5 warn line", "6 error line"), logcat);

        String log = PersistentLogFeature.createStringWithLastLog(100000);
        // Parsing starts right after the separator before "debug line", so lines[0] is the whole
        // debug record.
        String[] lines = log.substring(log.lastIndexOf(PureLogFormatter.LINE_SEPARATOR, log.indexOf("debug line")) + 1)
                .split(PureLogFormatter.LINE_SEPARATOR);
        // Each record is a timestamp with milliseconds, the java.util.logging level (debug maps to
        // FINE), the tag with the thread id, " : ", and the message.
        assertTrue(lines[0], lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} FINE LogTest\\(\\d+\\) : debug line"));
        assertTrue(lines[1].endsWith(" INFO LogTest(" + Thread.currentThread().getId() + ") : info line"));
        assertTrue(lines[2].contains(" WARNING ") && lines[3].contains(" SEVERE ") && lines[3].endsWith("error line"));
        // The exception follows on its own lines: its type and message first, then stack frames
        // starting with "at ".
        assertEquals("java.lang.IllegalStateException: boom", lines[4]);
        assertTrue(lines[5].trim().startsWith("at "));
    }

    @Test
    public void longTextIsLoggedInPiecesOf1024() {
        List<String> pieces = new ArrayList<>();
        Logger logger = Logger.getAnonymousLogger();
        logger.setLevel(Level.ALL);
        // No parent handlers are used, so the handler added below is the only one that receives
        // the pieces.
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                pieces.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        // 2500 characters become 1024, 1024 and 452. 2048 characters become exactly two pieces of
        // 1024, and the empty string logs nothing.
        LogUtils.printLongLog(logger, text('a', 2500));
        LogUtils.printLongLog(logger, text('b', 2048));
        LogUtils.printLongLog(logger, "");

        List<Integer> sizes = new ArrayList<>();
        for (String piece : pieces) {
            sizes.add(piece.length());
        }
        assertEquals(Arrays.asList(1024, 1024, 452, 1024, 1024), sizes);
    }

    @Test
    public void filesMergeOldestFirstUpToTheCapAndCompressIntoAZip() throws Exception {
        // Timestamps are given in seconds and the files are created out of age order, so the merge
        // must sort them by last-modified time.
        File newest = write("newest", text('n', 20000), 3000);
        File oldest = write("oldest", text('o', 20000), 1000);
        File middle = write("middle", text('m', 20000), 2000);
        File missing = new File(folder.getRoot(), "missing");

        FileMerger merger = new FileMerger(folder.getRoot() + "/", "merged.log");
        // The missing file is skipped, and the others are joined oldest first.
        String merged = read(merger.mergeFiles(new File[]{newest, missing, oldest, middle}));
        assertEquals(text('o', 20000) + text('m', 20000) + text('n', 20000), merged);

        // With a 30,000 cap the merge stops once that size is reached: the oldest file's 20,000
        // plus part or all of the middle file, and nothing from the newest.
        merger.setMaxMergedFileSize(30000);
        merged = read(merger.mergeFiles(new File[]{newest, oldest, middle}));
        assertTrue(merged.length() >= 30000 && merged.length() < 40000);
        assertTrue(merged.startsWith(text('o', 20000) + "m") && !merged.contains("n"));

        File zip = FileUtils.compress(oldest, folder.getRoot() + "/oldest.zip");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("oldest", entry.getName());
            // The buffer has one spare byte, so reading exactly 20,000 shows the entry holds the
            // whole file and nothing more.
            byte[] content = new byte[20001];
            int read = 0;
            for (int n; (n = in.read(content, read, content.length - read)) > 0; ) {
                read += n;
            }
            assertEquals(20000, read);
        }
        // Compressing a file that does not exist returns null instead of a zip.
        assertEquals(null, FileUtils.compress(missing, folder.getRoot() + "/missing.zip"));
    }

    @Test
    public void rotatedFilesMoveTheLockOnWhenTheCurrentOneIsFull() {
        String prefix = folder.getRoot() + "/r";
        // The writer has three files r0 to r2 with a 10-byte limit, and the file being written
        // carries the .lock suffix.
        RotatedFilesWriter writer = new RotatedFilesWriter(3, 10, prefix);
        assertEquals(Arrays.asList("r0.lock", "r1", "r2"), names(writer.getFiles()));

        // The full 11 bytes land in r0 even though it passes the limit. The lock only moves on the
        // next write, which goes to r1.
        writer.write(text('x', 11).getBytes(StandardCharsets.US_ASCII));
        writer.write("y".getBytes(StandardCharsets.US_ASCII));
        assertEquals(Arrays.asList("r0", "r1.lock", "r2"), names(writer.getFiles()));
        assertEquals(11, writer.getFiles()[0].length());
        assertEquals(1, writer.getFiles()[1].length());

        // a new writer goes on with the file that holds the lock
        writer = new RotatedFilesWriter(3, 10, prefix);
        assertEquals(Arrays.asList("r0", "r1.lock", "r2"), names(writer.getFiles()));
        writer.write(text('z', 10).getBytes(StandardCharsets.US_ASCII));
        writer.write(text('z', 11).getBytes(StandardCharsets.US_ASCII));
        assertEquals(Arrays.asList("r0", "r1", "r2.lock"), names(writer.getFiles()));
        assertEquals(11, writer.getFiles()[1].length());

        // after the last file the oldest is emptied and locked
        writer.write("w".getBytes(StandardCharsets.US_ASCII));
        assertEquals(Arrays.asList("r0.lock", "r1", "r2"), names(writer.getFiles()));
        assertEquals(1, writer.getFiles()[0].length());
    }

    @Test
    public void secureLogWritesEncryptedChunksOnceTheBufferIsFull() throws Exception {
        Logger secure = SecureLogger.getSecureLogger(app);
        // Whatever the log holds before this test becomes the baseline that later reads compare
        // against.
        String before = read(SecureLogger.createFileWithLastLog());
        assertEquals(app.getExternalFilesDir(null), SecureLogger.createFileWithLastLog().getParentFile());

        // 3000 characters stay in the buffer, so the file is unchanged.
        secure.info(text('s', 3000));
        assertEquals(before, read(SecureLogger.createFileWithLastLog()));

        secure.info(text('t', 3000)); // past 4096 characters: one chunk
        byte[] merged = Files.readAllBytes(SecureLogger.createFileWithLastLog().toPath());
        // The log is read as ISO-8859-1, one character per byte, so the old length is also the
        // byte offset where the new chunk starts.
        byte[] chunk = Arrays.copyOfRange(merged, before.length(), merged.length);
        // 5 markers, the AES key wrapped by the 4096-bit RSA key, 4096 characters as 8192 bytes
        assertEquals(5 + 512 + 8192, chunk.length);
        // Every chunk starts with five bytes of value 42.
        assertArrayEquals(new byte[]{42, 42, 42, 42, 42}, Arrays.copyOf(chunk, 5));
        // The plaintext "t" run is absent when the bytes are decoded as UTF-16BE, so the text was
        // encrypted.
        assertFalse(new String(chunk, StandardCharsets.UTF_16BE).contains(text('t', 16)));
    }

    @Test
    public void eventsWithParamsBecomeHitsAndOthersAreDropped() throws Exception {
        GoogleAnalyticsTracker.init(app);
        GoogleAnalyticsTracker listener = new GoogleAnalyticsTracker();

        // Without params no hit is recorded.
        listener.send("search", "opened", "details", null);
        assertTrue(GoogleAnalyticsTracker.tracker.sentHits.isEmpty());

        JSONObject params = new JSONObject().put("job", "k1");
        listener.send("search", "opened", "details", params);
        // The hit takes its category from the first argument, its action from the third and its
        // label from the params as JSON. The second argument is not part of it.
        assertEquals(Arrays.asList(new HitBuilders.EventBuilder().setCategory("search")
                .setAction("details").setLabel("{\"job\":\"k1\"}").build()), GoogleAnalyticsTracker.tracker.sentHits);
    }

    /**
     * The modification time is given in seconds and stored in milliseconds.
     */
    private File write(String name, String content, long modified) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.US_ASCII));
        assertTrue(file.setLastModified(modified * 1000));
        return file;
    }

    private static String read(File file) throws Exception {
        // ISO-8859-1 maps each byte to one character, so string lengths equal byte counts.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static List<String> names(File[] files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    private static String text(char c, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
