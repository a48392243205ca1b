// Stand-in for Compose runtime MovableContentStateReference (parameter type of Controller.open).
package compose.recomposer;

public interface OpenRequest {
}
