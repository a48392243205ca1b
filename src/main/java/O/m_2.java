/*
 * The reset step of Wi-Fi Direct group creation (MiscUtils.connectWithFallback calls a() before
 * the next attempt): P2pController removes the group it may have left half made.
 */
package O;

public interface m_2 extends k2.a_2 {
}
