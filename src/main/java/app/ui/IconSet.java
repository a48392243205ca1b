/*
 * The icon descriptors the AirPlay receiver advertises (AirPlayConfig's last argument). The bridge
 * ships no icons of its own, so the default set is empty and the iPhone shows its own.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

public final class IconSet {
    public static final List<?> DEFAULT = Collections.emptyList();

    private IconSet() {
    }
}
