/* Stands in for kotlin.Lazy (R8-renamed): the lazily computed value. */
package X1;

public interface d_2 {
    Object getValue();
}
