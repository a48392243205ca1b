/* Stands in for the Compose runtime parameter type of compose.recomposer.Controller.connect (the
 * CompositionContext's movable content state reference). */
package androidx.compose.runtime;

public interface MovableContentStateReference {
}
