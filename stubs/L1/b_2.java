// Stand-in for Compose ui-text's TextLayoutResult as the default no-op onTextLayout = {}
// (app.convert.SwitchMapper index 14) takes it; none of its members is read.
package L1;

public final class b_2 {
}
