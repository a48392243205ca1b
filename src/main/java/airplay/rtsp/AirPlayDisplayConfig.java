/*
 * Immutable display mode made of width and height in pixels plus frame rate, with value equality
 * over all three.
 */
package airplay.rtsp;

public final class AirPlayDisplayConfig {
    public final int fps;
    public final int heightPixels;
    public final int widthPixels;

    public AirPlayDisplayConfig(int widthPixels, int heightPixels, int fps) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.fps = fps;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirPlayDisplayConfig)) {
            return false;
        }
        AirPlayDisplayConfig airPlayDisplayConfig = (AirPlayDisplayConfig) other;
        if (this.widthPixels != airPlayDisplayConfig.widthPixels || this.heightPixels != airPlayDisplayConfig.heightPixels || this.fps != airPlayDisplayConfig.fps) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int widthHash = Integer.hashCode(this.widthPixels);
        // The hash starts from the width's hash times 31 and mixes in height, fps and a constant 1
        // (the fields that are always null add nothing but a factor of 31 each). Only these three fields feed it, so equal configs always hash
        // alike.
        int hash = (widthHash * 31 + Integer.hashCode(this.heightPixels)) * 29791;
        return ((hash + Integer.hashCode(this.fps)) * 31 + Integer.hashCode(1)) * 923521;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AirPlayDisplayConfig(widthPixels=");
        builder.append(this.widthPixels);
        builder.append(", heightPixels=");
        builder.append(this.heightPixels);
        // The printed form also lists fixed text for physical size, primary input device, view and
        // safe areas, and initial URL, none of which the class stores. Only width, height and fps
        // vary between instances.
        builder.append(", widthPhysicalMm=null, heightPhysicalMm=null, fps=");
        return builder.append(this.fps).append(", primaryInputDevice=1, viewArea=null, safeArea=null, safeAreaDrawOutside=null, initialUrl=null)").toString();
    }
}
