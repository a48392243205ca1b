/*
 * The credentials of the Wi-Fi Direct group the accessory owns: network name and passphrase
 * (P2pController makes them; CreateGroupAction and RemoveGroupCallback read them). Wi-Fi Direct
 * names start with "DIRECT-" and two characters.
 */
package app.airplay;

import java.security.SecureRandom;

public final class P2pGroupCredentials {
    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    public final String networkName;
    public final String passphrase;

    public P2pGroupCredentials(String networkName, String passphrase) {
        this.networkName = networkName;
        this.passphrase = passphrase;
    }

    // A fresh group: DIRECT-xy-<label> and a 12-character passphrase.
    public static P2pGroupCredentials generate(String label) {
        SecureRandom random = new SecureRandom();
        return new P2pGroupCredentials("DIRECT-" + pick(random, 2) + "-" + label, pick(random, 12));
    }

    private static String pick(SecureRandom random, int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // The passphrase stays out of logs.
        return "P2pGroupCredentials(networkName=" + networkName + ")";
    }
}
