/* Stands in for a library marker interface of the merged class (no members are called). */
package app.core;

public interface Contract {
}
