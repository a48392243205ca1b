/* Stands in for kotlinx.coroutines.CoroutineScope under the name scope.TaskScope; it is a u2.s_2. */
package scope;

public interface TaskScope extends u2.s_2 {
}
