/* Stands in for an unidentified library holder object read by a Compose default provider; it has no members that are called. */
package compose.defaults;

public final class HolderObject {
}
