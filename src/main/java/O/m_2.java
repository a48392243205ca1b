/*
 * The reset step of Wi-Fi Direct group creation (MiscUtils.connectWithFallback calls a() before
 * the next attempt): P2pController removes the group it may have left half made.
 */
package O;

import kotlin.jvm.functions.Function0;

public interface m_2 extends Function0<Object> {
}
