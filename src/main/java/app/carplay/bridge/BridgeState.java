/*
 * The lifecycle states the bridge publishes, each paired with a display label.
 */
package app.carplay.bridge;

public enum BridgeState {
    IDLE("未运行"),
    STARTING("启动中"),
    WAITING_DEVICE("等待 iPhone"),
    CONNECTING("连接中"),
    STREAMING("推流中"),
    RECONNECTING("重连中"),
    ERROR("异常");

    public final String label;

    BridgeState(String label) {
        this.label = label;
    }
}
