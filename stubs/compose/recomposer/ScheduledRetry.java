// Stand-in for Compose runtime MovableContentState (return type of Controller.open).
package compose.recomposer;

public interface ScheduledRetry {
}
