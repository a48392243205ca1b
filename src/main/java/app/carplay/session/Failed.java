/*
 * State carrying the text shown for a failed attempt; two Failed values are equal when their
 * messages are.
 */
package app.carplay.session;

import java.util.Objects;

public final class Failed extends State {
        public final String message;

        public Failed(final String message) {
            this.message = message;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Failed)) return false;
            return Objects.equals(this.message, ((Failed) o).message);
        }

        @Override
        public int hashCode() {
            // Requires a non-null message; TunnelTask supplies a class name when an exception has
            // none.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Failed(message=" + this.message + ")";
        }
    }
