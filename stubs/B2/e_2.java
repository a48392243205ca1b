/* Stands in for a library holder object (R8 name) read by a Compose default provider; it has no members that are called. */
package B2;

public final class e_2 {
}
