/* Stands in for org.slf4j.Logger: where a named logger writes. */
package app.logging;

public interface LogSink {
}
