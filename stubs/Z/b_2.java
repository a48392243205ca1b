/* Stands in for androidx.compose.runtime.saveable.SaverScope (R8 name): b = the registry that decides what can be saved. */
package Z;

public class b_2 {
    public final c_2 b;

    public b_2(c_2 registry) {
        this.b = registry;
    }
}
