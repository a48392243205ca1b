/*
 * The reset step of Wi-Fi Direct group creation (MiscUtils.connectWithFallback calls invoke() before
 * the next attempt): P2pController removes the group it may have left half made.
 */
package app.airplay;

import kotlin.jvm.functions.Function0;

public interface GroupReset extends Function0<Object> {
}
