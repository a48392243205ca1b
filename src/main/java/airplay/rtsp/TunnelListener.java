/*
 * Listener for the AirPlay iAP tunnel: the session reports connect, data, errors and close.
 */
package airplay.rtsp;

public interface TunnelListener {
    void onTunnelClosed(Exception error);

    void onTunnelConnected(String remote);

    void onTunnelData(byte[] data);

    void onTunnelError(String message);
}
