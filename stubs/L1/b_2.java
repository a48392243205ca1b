// Stand-in for an unidentified library type that an R8-merged no-op callback (app.convert.SwitchMapper
// index 14) accepts; it carries no members.
package L1;

public final class b_2 {
}
