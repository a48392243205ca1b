/* Stands in for a kotlin reflection reference type (R8 name) held by a library holder; no members are called. */
package l2;

public interface v_2 {
}
