// Stand-in for Compose runtime Applier: down(node) and up(), moving the current node to its parent.
package androidx.compose.runtime;

public class Applier {
    public final java.util.ArrayDeque<Object> stack = new java.util.ArrayDeque<>();
    public Object current;

    public Applier(Object root) {
        this.current = root;
    }

    /** down(node) */
    public void down(Object node) {
        stack.push(current);
        current = node;
    }

    /** up */
    public void up() {
        current = stack.pop();
    }
}
