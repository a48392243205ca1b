/* Part of the Jetpack Compose stand-in: the modifier elements the screen uses (size, padding, weight, background,
 * border, clip, scroll), read by the view builder. */
package compose.host;

public final class Els {
    private Els() {
    }

    /** fillMaxWidth / fillMaxHeight / fillMaxSize. */
    public static final class Fill {
        public final boolean width;
        public final boolean height;

        public Fill(boolean width, boolean height) {
            this.width = width;
            this.height = height;
        }
    }

    /** padding in dp. */
    public static final class Pad {
        public final float start, top, end, bottom;

        public Pad(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** RowScope/ColumnScope weight. */
    public static final class Weight {
        public final float weight;
        public final boolean fill;

        public Weight(float weight, boolean fill) {
            this.weight = weight;
            this.fill = fill;
        }
    }

    /** width/height/size in dp; NaN = not set. */
    public static final class Size {
        public final float width;
        public final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public static final class Background {
        public final long color;
        public final Object shape;

        public Background(long color, Object shape) {
            this.color = color;
            this.shape = shape;
        }
    }

    public static final class Border {
        public final float width;
        public final long color;
        public final Object shape;

        public Border(float width, long color, Object shape) {
            this.width = width;
            this.color = color;
            this.shape = shape;
        }
    }

    public static final class Clip {
        public final Object shape;

        public Clip(Object shape) {
            this.shape = shape;
        }
    }

    public static final class VerticalScroll {
        public final Object state;

        public VerticalScroll(Object state) {
            this.state = state;
        }
    }

    /** Window-insets padding (system bars / IME): the host view handles insets itself. */
    public static final class WindowInsets {
        public final int which;

        public WindowInsets(int which) {
            this.which = which;
        }
    }

    /** Inline PaddingValues (innerPadding of a Scaffold). */
    public static final class PaddingValues {
        public final float start, top, end, bottom;

        public PaddingValues(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }
}
