/* Stands in for kotlinx.coroutines.ChildHandle (R8-renamed): the handle a child job keeps to its parent. */
package u2;

public interface j_2 {
    Q_2 getParent();
}
