// Stand-in for Compose runtime PersistentCompositionLocalMap (Controller.getRequest, KeyWrapper key).
package compose.recomposer;

public interface Request {
}
