/* Stands in for org.slf4j.helpers.NOPLogger: the logger that writes nothing. */
package app.util;

public final class NoOpLogger implements app.logging.LogSink {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    private NoOpLogger() {
    }
}
