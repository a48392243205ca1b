/* Stands in for a list Saver (R8 name): h = save(scope, value). */
package M0;

public interface z_2 {
    Object h(Z.b_2 scope, Object value);
}
