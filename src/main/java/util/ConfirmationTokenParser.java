/*
 * Reads a remembered Wi-Fi Direct token "selection|requested|observed|generation|uuid" (written by
 * ConfirmationTokenFactory) back into a ConfirmationRecord, or null when it is not one: selection
 * "system" means the framework's default band, "frequency" the requested frequency, which must be
 * one a fixed-band attempt can use (MiscUtils.toWifiChannel).
 */
package util;

import app.airplay.ConfirmationRecord;
import app.airplay.P2pCreationRequest;
import app.util.MiscUtils;

import java.util.UUID;

public final class ConfirmationTokenParser {
    private ConfirmationTokenParser() {
    }

    public static ConfirmationRecord parse(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\|", -1);
        if (parts.length != 5) {
            return null;
        }
        int requested;
        int observed;
        int generation;
        try {
            requested = Integer.parseInt(parts[1]);
            observed = Integer.parseInt(parts[2]);
            generation = Integer.parseInt(parts[3]);
            UUID.fromString(parts[4]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (observed <= 0 || generation < 0) {
            return null;
        }
        P2pCreationRequest request;
        if ("system".equals(parts[0]) && requested == 0) {
            request = new P2pCreationRequest();
        } else if ("frequency".equals(parts[0])) {
            request = MiscUtils.toWifiChannel(requested);
            if (request == null) {
                return null;
            }
        } else {
            return null;
        }
        return new ConfirmationRecord(request, observed, generation, token);
    }
}
