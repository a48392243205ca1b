/* Stands in for the Compose foundation selection CrossStatus. */
package androidx.compose.foundation.text.selection;

public enum CrossStatus {
    NOT_CROSSED, CROSSED, COLLAPSED
}
