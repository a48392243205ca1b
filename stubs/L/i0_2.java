/* Stands in for a Material3 default object (R8 name) that a default provider builds anew. */
package L;

public final class i0_2 {
}
