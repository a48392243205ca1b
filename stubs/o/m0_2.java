/* Stands in for a Compose foundation default object (R8 name) that a default provider builds anew. */
package o;

public final class m0_2 {
}
