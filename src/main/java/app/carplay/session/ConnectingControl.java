/*
 * Singleton State for the control-connection step; equality is by type, so every ConnectingControl
 * equals INSTANCE and shares one constant hash.
 */
package app.carplay.session;

public final class ConnectingControl extends State {
        public static final ConnectingControl INSTANCE = new ConnectingControl();

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            return o instanceof ConnectingControl;
        }

        @Override
        public int hashCode() {
            return 1047870157;
        }

        @Override
        public String toString() {
            return "ConnectingControl";
        }
    }
