/* Stands in for jmdns NameRegister (R8-renamed here; unrelated to the app's BridgeMode enums): gives the next free variant of a name. */
package airplay.rtsp;

public interface BridgeMode {
    String renameWithSuffix(int type, String name);
}
