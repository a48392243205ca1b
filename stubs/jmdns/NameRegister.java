/* Stands in for javax.jmdns.impl.NameRegister as the app implements it: incrementName gives the next free variant of a name (the library's own takes an address and a NameType). */
package jmdns;

public interface NameRegister {
    String incrementName(int type, String name);
}
