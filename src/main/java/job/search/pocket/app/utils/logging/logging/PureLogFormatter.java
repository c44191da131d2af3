/*
 * Renders java.util.logging records as text for a handler to write: one line per record, with a
 * stack trace after it when the record carries a throwable.
 */
package job.search.pocket.app.utils.logging.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One record a line: time, level and message, then a throwable's stack trace if there is one.
 */
public class PureLogFormatter extends Formatter {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @Override
    public String format(LogRecord record) {
        // The %< flags reuse the millis argument for date, time and milliseconds, giving
        // yyyy-MM-dd HH:mm:ss.SSS in the default time zone, then the level name such as WARNING
        // and the message after formatMessage fills in any parameters.
        StringBuilder line = new StringBuilder(String.format(Locale.US, "%tF %<tT.%<tL %s %s",
                record.getMillis(), record.getLevel().getName(), formatMessage(record)));
        line.append(LINE_SEPARATOR);
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            // printStackTrace ends each line with a separator itself, so nothing is added after
            // the trace.
            line.append(trace);
        }
        return line.toString();
    }
}
