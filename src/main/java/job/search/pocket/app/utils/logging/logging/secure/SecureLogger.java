/*
 * Provides a java.util.logging Logger whose records are encrypted and written to rotating files
 * instead of the system log. Each record is formatted and appended to a LogBufferCollector. When
 * 8192 bytes of text are ready, the delegate encrypts them with the current random 128-bit AES key
 * and encrypts that key with an RSA public key built from the fixed modulus and exponent. It then
 * writes the framed SecureLogMessage through a RotatedFilesWriter and switches to a fresh AES key.
 * getSecureLogger must run before createFileWithLastLog, since it creates the single instance and
 * sets the static context that picks the log directory.
 */
package job.search.pocket.app.utils.logging.logging.secure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import job.search.pocket.app.utils.logging.logging.FileMerger;
import job.search.pocket.app.utils.logging.logging.PureLogFormatter;
import job.search.pocket.app.utils.logging.logging.RotatedFilesWriter;

@SuppressLint("SystemLog")
public class SecureLogger {

    private static final int SIZE_MB = 1024 * 1024;
    /**
     * Bytes per encrypted chunk. AES/ECB/NoPadding needs input in whole 16-byte blocks, and 8192
     * bytes is 512 blocks.
     */
    private static final int CHUNK_SIZE = 8 * 1024;
    private static final int ENCRYPTED_LOGS_SLICES_COUNT = 4;
    private static final int ENCRYPTED_LOG_SLICE_SIZE = 5 * SIZE_MB;
    private static final int AES_KEY_SIZE_IN_BYTES = 128 / 8;

    private static final String TAG = "SecureLogger";
    private static final String MERGED_LOG_FILE_NAME = "e_pure.log";
    private static final String ENCRYPTED_FILENAME_PFX = "e_log.txt";

    private static final String RSA_CIPHER_NAME = "RSA/ECB/PKCS1Padding";
    private static final String AES_CIPHER_NAME = "AES/ECB/NOPADDING";
    private static final String AES_CIPHER_SHORT_NAME = "AES";

    private static Context context;
    private static SecureLogger instance;
    private Key currentAESKey;
    private Key publicRSAKey;
    private Cipher aesCipher, rsaCipher;

    private final BigInteger modulus = new BigInteger("789019981621237944031833705480801627575563096858015101667220983320972159206514572426968919874723615925539022149282035718194312932956521653701638439121967362522929051110061532056237265243198318255859832215991973954546924503838501102172858372727228320482520847931837642750458104130943138866974986636757526008312761781680181226840743229228541812946141987329213411529559812841528513672224227786684666634171725549070674020974810545322518002220149451513758385388088116038302533649354179892098144821479319183335318442006558280711978847059339484822308945651009770792974620556581377487736781248415542785109993904763329145218423308102308823731535623956510513269299144307951095033848206261420795917802907879314508116186933943022979839820121041346793391401647083063473288603379585995075975568641779877403752425752376223681991333616526064841470149085128566593470318873675467620525486346132572391694958885859542121790888008026253833129793443351291994709252403187698373262517926198564297479212579782000057316100195307487575588898079637632691339835018273618526469512638693416632024091270794971529874144909696077327527382079878215383295029406854917538473580506041970246314186228415588529827942051313041876311928712882987997111044942006846064740795687");
    private final BigInteger publicExponent = new BigInteger("65537");

    /**
     * Declared before bufferCollector so that field's initializer receives a non-null delegate.
     * The header is encrypted from the current key before generateNextAESKey replaces it, so each
     * message carries the key that encrypted its own body.
     */
    private LogBufferCollector.LogBufferCollectorDelegate bufferCollectorDelegate = new LogBufferCollector.LogBufferCollectorDelegate() {
        @Override
        public void onBufferCollected(byte[] collectedBuffer) {
            byte[] encryptedKeyHeader = encryptWithRSA(currentAESKey.getEncoded());
            byte[] encryptedBody = encryptWithAES(collectedBuffer);

            SecureLogMessage message = new SecureLogMessage(encryptedKeyHeader, encryptedBody);
            generateNextAESKey();
            writeToFile(message);
        }
    };

    private final Formatter formatter = new PureLogFormatter();
    private SecureRandom secureRandom = new SecureRandom();

    private final LogBufferCollector bufferCollector = new LogBufferCollector(bufferCollectorDelegate, CHUNK_SIZE);
    private final Logger secureLOGGER = Logger.getLogger("amaretto");
    /**
     * Evaluated during construction, so it reads the static context that getSecureLogger sets just
     * before creating the instance. It must come before rotatedFilesWriter, which uses it.
     */
    private final String logFileDirectoryPath = getLogDirectoryPath();
    /**
     * Keeps up to 4 slices of 5 MB each in the log directory.
     */
    private final RotatedFilesWriter rotatedFilesWriter = new RotatedFilesWriter(ENCRYPTED_LOGS_SLICES_COUNT, ENCRYPTED_LOG_SLICE_SIZE,
            logFileDirectoryPath + ENCRYPTED_FILENAME_PFX);
    private final Object fileCreationLock = new Object();

    private SecureLogger() {
        configurateLogger();
        initRSA();
        initAES();
    }

    private void configurateLogger() {
        // Detached from parent handlers, so records reach only the buffer handler below and not
        // the root logger's output.
        secureLOGGER.setUseParentHandlers(false);
        secureLOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                bufferCollector.appendMessage(formatter.format(record));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * If any step throws, the exception is swallowed and the remaining fields stay unset; initRSA
     * follows the same pattern.
     */
    private void initAES() {
        try {
            aesCipher = Cipher.getInstance(AES_CIPHER_NAME);
            currentAESKey = new SecretKeySpec(generateRandomBytes(AES_KEY_SIZE_IN_BYTES), AES_CIPHER_SHORT_NAME);
            aesCipher.init(Cipher.ENCRYPT_MODE, currentAESKey);
        } catch (Exception ignored) {
        }
    }

    private void initRSA() {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, publicExponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicRSAKey = keyFactory.generatePublic(spec);
            rsaCipher = Cipher.getInstance(RSA_CIPHER_NAME);
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicRSAKey);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when doFinal throws; encryptWithRSA behaves the same way.
     */
    private byte[] encryptWithAES(byte[] dataToEncrypt) {
        byte[] encrypted = null;
        try {
            encrypted = aesCipher.doFinal(dataToEncrypt);
        } catch (Exception ignored) {
        }
        return encrypted;
    }

    private byte[] encryptWithRSA(byte[] dataToEncrypt) {
        byte[] encrypted = null;
        try {
            encrypted = rsaCipher.doFinal(dataToEncrypt);
        } catch (Exception ignored) {
        }
        return encrypted;
    }

    /**
     * Each chunk gets its own random 16-byte key, and the cipher is initialised again so the next
     * doFinal uses it.
     */
    private void generateNextAESKey() {
        try {
            currentAESKey = new SecretKeySpec(generateRandomBytes(AES_KEY_SIZE_IN_BYTES), AES_CIPHER_SHORT_NAME);
            aesCipher.init(Cipher.ENCRYPT_MODE, currentAESKey);
        } catch (InvalidKeyException ignored) {
        }
    }

    private byte[] generateRandomBytes(int size) {
        byte[] bytes = new byte[size];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    @SuppressLint("NewApi")
    private static String getLogDirectoryPath() {
        // Prefers the app-specific external files directory and falls back to the external storage
        // root when context is null or that directory is unavailable. The trailing slash lets
        // ENCRYPTED_FILENAME_PFX be appended directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && context != null) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath() + "/";
            }
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    private void writeToFile(SecureLogMessage message) {
        rotatedFilesWriter.write(message.rawMessage);
    }

    public static synchronized Logger getSecureLogger(Context ctx) {
        // Each call overwrites the static context, but only the context present at the first call
        // affects the directory, because the path is fixed when the instance is built.
        context = ctx;
        // Built on first use, once the context is set, so the logs go to the app's own folder.
        if (instance == null) {
            instance = new SecureLogger();
        }
        return instance.secureLOGGER;
    }

    public static File createFileWithLastLog() {
        // The lock serialises concurrent merges. The merged file e_pure.log goes in the same
        // directory, with a size limit of 4 × 5 MB = 20,971,520 bytes, the total the rotated
        // slices can hold.
        synchronized (instance.fileCreationLock) {
            FileMerger fileMerger = new FileMerger(instance.logFileDirectoryPath, MERGED_LOG_FILE_NAME);
            fileMerger.setMaxMergedFileSize(ENCRYPTED_LOGS_SLICES_COUNT * ENCRYPTED_LOG_SLICE_SIZE);
            return fileMerger.mergeFiles(instance.rotatedFilesWriter.getFiles());
        }
    }
}
