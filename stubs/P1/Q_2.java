// Stand-in for an unidentified library type that an R8-merged predicate (app.convert.SwitchMapper
// index 13) accepts; it carries no members.
package P1;

public final class Q_2 {
}
