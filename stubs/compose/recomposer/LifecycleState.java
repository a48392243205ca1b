// Stand-in for Compose runtime Recomposer.State (also seen as O.w0_2).
package compose.recomposer;

public enum LifecycleState {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
