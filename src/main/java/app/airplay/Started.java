/*
 * Single shared status value with no data: every Started equals every other, hashes to one fixed
 * constant and prints as Started.
 */
package app.airplay;

import app.carplay.session.State;

public final class Started extends State {
    public static final Started INSTANCE = new Started();

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Started)) return false;
        return true;
    }

    public int hashCode() {
        return 1118797777;
    }

    public String toString() {
        return "Started";
    }
}
