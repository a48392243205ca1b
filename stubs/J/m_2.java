/* Stands in for the Compose foundation long-press / drag outcome enum (R8 name). */
package J;

public enum m_2 {
    Cancel, Up, Drag, Timeout
}
