// Stand-in for Compose runtime Applier (R8 name): f() = up, moving the current node to its parent.
package O;

public class c_2 {
    public final java.util.ArrayDeque<Object> stack = new java.util.ArrayDeque<>();
    public Object current;

    public c_2(Object root) {
        this.current = root;
    }

    /** down(node) */
    public void down(Object node) {
        stack.push(current);
        current = node;
    }

    /** up */
    public void f() {
        current = stack.pop();
    }
}
