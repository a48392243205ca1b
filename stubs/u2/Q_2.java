/* Stands in for kotlinx.coroutines.Job (R8-renamed) as a coroutine-context element. */
package u2;

public interface Q_2 extends b2.f_2 {
}
