/*
 * One createGroup call of a P2pSessionState: P2pActionListener marks it done, with the error when
 * the framework refused it.
 */
package app.airplay;

import java.io.IOException;

public final class GroupOperation {
    public boolean done;
    public IOException error;
}
