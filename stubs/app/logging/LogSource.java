/* Stands in for org.slf4j.ILoggerFactory: gives the logger of a name. */
package app.logging;

public interface LogSource {
    LogSink loggerFor(String name);
}
