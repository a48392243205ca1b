/* Stands in for a Compose ui layout value type (R8 name) a Material3 composition local holds. */
package z0;

public final class i_2 {
}
