/* Stands in for the savedstate controller's owner hook (R8-renamed): a() runs once when the controller attaches (the library adds its Recreator there). */
package androidx.lifecycle;

public interface J_2 {
    void a();
}
