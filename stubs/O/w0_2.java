// Stand-in for Compose runtime Recomposer.State (R8 name), in the library's order.
package O;

public enum w0_2 {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
