// Stand-in for Compose foundation Orientation.
package app.media;

public enum Orientation {
    Vertical, Horizontal
}
