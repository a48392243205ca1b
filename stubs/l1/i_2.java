/* Stands in for the Compose holder of a pointer's VelocityTracker (R8-renamed): b = the tracker. */
package l1;

public final class i_2 {
    public Object b = new w0.b_2();
}
