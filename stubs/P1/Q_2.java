// Stand-in for Compose ui's PointerInputChange as the default drag predicate canDrag = { true }
// (app.convert.SwitchMapper index 13) takes it; none of its members is read.
package P1;

public final class Q_2 {
}
