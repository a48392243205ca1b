// Stand-in for Compose foundation TextContextMenuSession (R8 name; ScopeCloser implements it).
package B;

public interface g_2 extends app.text.TextMenuSession {
}
