/* Stands in for the text context menu component-adding node (R8 name): s = its builder block. */
package E;

public class c_2 {
    public final Builder s;

    public c_2(Builder s) {
        this.s = s;
    }

    /** The builder block: h(scope, local value). */
    public interface Builder {
        Object h(A.a_2 scope, Object value);
    }
}
