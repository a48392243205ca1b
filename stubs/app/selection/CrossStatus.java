// Stand-in for Compose foundation selection CrossStatus.
package app.selection;

public enum CrossStatus {
    NOT_CROSSED, CROSSED, COLLAPSED
}
