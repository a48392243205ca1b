/* Stands in for androidx.compose.runtime.MutableState (SessionBridge / ReconnectAction name). */
package runtime;

public interface MutableState extends O.a0_2, ReadableState {
}
