// Stand-in for Compose foundation TextContextMenuSession (the name DismissSignal implements).
package app.text;

public interface TextMenuSession extends ResourceHolder {
}
