/* Part of the Jetpack Compose stand-in: the material3 / foundation composables the settings screen calls (Text,
 * Button / OutlinedButton / TextButton, Card, Scaffold, MaterialTheme, SnackbarHost, Switch, OutlinedTextField,
 * FilterChip, Spacer, Box), emitting UiNodes through the composer. Every entry (TextKt.Text, ButtonKt.Button,
 * ButtonKt.OutlinedButton, CardKt.Card ...) hands its call here after reading its $default mask. */
package compose.host;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.TextFieldColors;
import compose.recomposer.Composer;

public final class Ui {
    /** LocalContentColor's value where nothing else sets it: the screen's primary text colour. */
    public static final long DEFAULT_TEXT_COLOR = ((0xFFF1F5F9L) << 32);
    public static final Local LOCAL_CONTENT_COLOR = new Local(DEFAULT_TEXT_COLOR);
    public static final Object ROW_SCOPE = new RowScopeImpl();
    public static final Object COLUMN_SCOPE = new ColumnScopeImpl();

    private Ui() {
    }

    /** Packs an ARGB int as a Compose Color long (sRGB). */
    public static long color(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    /** The ARGB int of a Compose Color long (16 = Unspecified gives 0). */
    public static int argb(long color) {
        if (color == 16L) {
            return 0;
        }
        return (int) (color >>> 32);
    }

    public static long withAlpha(long color, float alpha) {
        if (color == 16L) {
            return color;
        }
        int argb = argb(color);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return color(((long) a << 24) | (argb & 0xffffffL));
    }

    public static long compositeOver(long top, long bottom) {
        int t = argb(top);
        int b = argb(bottom);
        float ta = ((t >>> 24) & 0xff) / 255f;
        float ba = ((b >>> 24) & 0xff) / 255f;
        float a = ta + ba * (1 - ta);
        if (a == 0f) {
            return color(0);
        }
        int r = Math.round((((t >> 16) & 0xff) * ta + ((b >> 16) & 0xff) * ba * (1 - ta)) / a);
        int g = Math.round((((t >> 8) & 0xff) * ta + ((b >> 8) & 0xff) * ba * (1 - ta)) / a);
        int bl = Math.round(((t & 0xff) * ta + (b & 0xff) * ba * (1 - ta)) / a);
        return color(((long) Math.round(a * 255) << 24) | ((long) r << 16) | ((long) g << 8) | bl);
    }

    /** Int.sp as a packed TextUnit. */
    public static long sp(float value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    public static float spValue(long textUnit) {
        // Any unit type passes this check, so an em size is read as its bare number in sp; Compose
        // scales an em size by the current font size instead.
        if ((textUnit & 0xff00000000L) == 0) {
            return Float.NaN;
        }
        return Float.intBitsToFloat((int) textUnit);
    }

    // ------------------------------------------------------------------ text

    /** Text; defaults bits (material3 order): 2 modifier, 4 color, 16 fontSize, 64 fontWeight, 128 fontFamily. */
    public static void text(Composer composer, String text, Object modifier, long color, long fontSize, Object fontWeight,
            Object fontFamily, int defaults) {
        UiNode node = new UiNode(UiNode.TEXT);
        node.text = text;
        node.modifier = (defaults & 2) != 0 ? null : modifier;
        node.color = (defaults & 4) != 0 || color == 16L ? (Long) composer.consume(LOCAL_CONTENT_COLOR) : color;
        node.fontSizeSp = (defaults & 16) != 0 ? Float.NaN : spValue(fontSize);
        Object weight = (defaults & 64) != 0 ? null : fontWeight;
        // Weights of 600 and up show as bold and all lighter ones as normal; Compose draws each
        // weight the font provides.
        node.bold = weight instanceof FontWeightImpl && ((FontWeightImpl) weight).weight >= 600;
        Object family = (defaults & 128) != 0 ? null : fontFamily;
        node.mono = family instanceof FontFamilyImpl && ((FontFamilyImpl) family).monospace;
        composer.emit(node);
    }

    // ------------------------------------------------------------------ buttons

    public static final int FILLED = 0, OUTLINED = 1, TEXT = 2;

    /** Button / OutlinedButton / TextButton; content is a RowScope lambda (Function3). */
    public static void button(Composer composer, int style, Object onClick, Object modifier, boolean enabled, Object shape,
            Object colors, Object content) {
        composer.startGroup(-1200 - style);
        UiNode node = new UiNode(UiNode.BUTTON);
        node.buttonStyle = style;
        node.onClick = onClick;
        node.modifier = modifier;
        node.enabled = enabled;
        node.cornerDp = ShapeImpl.corner(shape);
        if (colors instanceof ButtonColorsImpl) {
            node.containerColor = ((ButtonColorsImpl) colors).containerColor;
            node.contentColor = ((ButtonColorsImpl) colors).contentColor;
        }
        composer.emit(node);
        composer.pushContainer(node);
        // Without ButtonColorsImpl the content colour is a fixed value per style, where Compose's
        // button defaults read the MaterialTheme colour scheme.
        long contentColor = node.contentColor != 16L ? node.contentColor
                : style == FILLED ? color(0xFF062033L) : color(0xFF38BDF8L);
        composer.provide(LOCAL_CONTENT_COLOR, contentColor);
        Fn.call3(content, ROW_SCOPE, composer, 6);
        composer.endProvide();
        composer.popNode();
        node.text = node.collectText();
        composer.end(false);
    }

    // ------------------------------------------------------------------ containers

    /** Card: a column in a rounded, bordered surface; content is a ColumnScope lambda (Function3). */
    public static void card(Composer composer, Object modifier, Object shape, long containerColor, long contentColor,
            Object content) {
        composer.startGroup(-1300);
        UiNode node = new UiNode(UiNode.CARD);
        node.modifier = modifier;
        node.cornerDp = ShapeImpl.corner(shape);
        node.containerColor = containerColor;
        composer.emit(node);
        composer.pushContainer(node);
        if (contentColor != 16L) {
            composer.provide(LOCAL_CONTENT_COLOR, contentColor);
        }
        Fn.call3(content, COLUMN_SCOPE, composer, 6);
        if (contentColor != 16L) {
            composer.endProvide();
        }
        composer.popNode();
        composer.end(false);
    }

    /** A plain Column container emitted directly (used by lambdas that lay out a section). */
    public static void column(Composer composer, Object modifier, float spacingDp, Object content, Object scopeArg) {
        composer.startGroup(-1310);
        UiNode node = new UiNode(UiNode.LAYOUT);
        node.policy = new Policy(Policy.COLUMN, new Arr(Arr.KIND_SPACED, spacingDp), null);
        node.modifier = modifier;
        composer.emit(node);
        composer.pushContainer(node);
        Fn.call3(content, scopeArg != null ? scopeArg : COLUMN_SCOPE, composer, 6);
        composer.popNode();
        composer.end(false);
    }

    /** Scaffold: the screen surface; content gets the inner padding, the snackbar host sits at the bottom. */
    public static void scaffold(Composer composer, Object snackbarHost, long containerColor, Object content) {
        composer.startGroup(-1400);
        UiNode node = new UiNode(UiNode.SCAFFOLD);
        node.containerColor = containerColor;
        composer.emit(node);
        composer.pushContainer(node);
        // The content always gets zero inner padding; Compose's Scaffold passes padding sized to
        // its top and bottom bars.
        Fn.call3(content, new PaddingValues(0f, 0f, 0f, 0f), composer, 6);
        if (snackbarHost != null) {
            Fn.call2(snackbarHost, composer, 6);
        }
        composer.popNode();
        composer.end(false);
    }

    /** MaterialTheme: the colour scheme for everything composed inside. */
    public static void theme(Composer composer, Object colorScheme, Object content) {
        composer.startGroup(-1500);
        if (colorScheme != null) {
            composer.provide(ThemeKeys.COLOR_SCHEME, colorScheme);
        }
        if (colorScheme instanceof ColorScheme) {
            composer.provide(LOCAL_CONTENT_COLOR, ((ColorScheme) colorScheme).get(16));
        }
        Fn.call2(content, composer, 6);
        if (colorScheme instanceof ColorScheme) {
            composer.endProvide();
        }
        if (colorScheme != null) {
            composer.endProvide();
        }
        composer.end(false);
    }

    /** SnackbarHost: shows the message the state currently holds. */
    public static void snackbarHost(Composer composer, Object state) {
        UiNode node = new UiNode(UiNode.SNACKBAR);
        if (state instanceof SnackbarState) {
            // Only the message text is shown, with no action button such as Compose's Snackbar can
            // have.
            node.text = ((SnackbarState) state).currentMessage();
        }
        composer.emit(node);
    }

    // ------------------------------------------------------------------ inputs

    public static void switchControl(Composer composer, boolean checked, Object onCheckedChange, Object modifier,
            boolean enabled) {
        UiNode node = new UiNode(UiNode.SWITCH);
        node.checked = checked;
        node.onChange = onCheckedChange;
        node.modifier = modifier;
        node.enabled = enabled;
        composer.emit(node);
    }

    /** OutlinedTextField (single line); keyboardType 3 = Number; password masks the text. */
    public static void textField(Composer composer, String value, Object onValueChange, Object modifier, boolean enabled,
            Object label, boolean password, int keyboardType, Object colors) {
        composer.startGroup(-1600);
        UiNode node = new UiNode(UiNode.FIELD);
        node.text = value;
        node.onChange = onValueChange;
        node.modifier = modifier;
        node.enabled = enabled;
        node.password = password;
        node.keyboardType = keyboardType;
        // Only the focused text and indicator colours are taken, and they are used in every state;
        // Compose's OutlinedTextField picks among its colours by focus, enabled and error state.
        if (colors instanceof TextFieldColors) {
            TextFieldColors c = (TextFieldColors) colors;
            node.color = c.focusedTextColor;
            node.borderColor = c.focusedIndicatorColor;
        }
        composer.emit(node);
        if (label != null) {
            composer.pushContainer(node);
            Fn.call2(label, composer, 6);
            composer.popNode();
            // The label keeps only its joined text and its nodes are dropped, so an icon or
            // styling inside the label lambda is not shown.
            node.label = node.collectText();
            node.children.clear();
        }
        composer.end(false);
    }

    /** FilterChip: selected state, click, and a label lambda. */
    public static void chip(Composer composer, boolean selected, Object onClick, Object label, Object modifier,
            boolean enabled, Object colors) {
        composer.startGroup(-1700);
        UiNode node = new UiNode(UiNode.CHIP);
        node.checked = selected;
        node.onClick = onClick;
        node.modifier = modifier;
        node.enabled = enabled;
        if (colors instanceof ChipColorsImpl) {
            // An unselected chip gets unspecified colours, so the colours an unselected Compose
            // FilterChip takes from its chip colours are not used.
            node.containerColor = selected ? ((ChipColorsImpl) colors).selectedContainer : 16L;
            node.contentColor = selected ? ((ChipColorsImpl) colors).selectedLabel : 16L;
        }
        composer.emit(node);
        composer.pushContainer(node);
        Fn.call2(label, composer, 6);
        composer.popNode();
        node.text = node.collectText();
        node.children.clear();
        composer.end(false);
    }

    public static void spacer(Composer composer, Object modifier) {
        UiNode node = new UiNode(UiNode.SPACER);
        node.modifier = modifier;
        composer.emit(node);
    }

    /** Box(modifier) without content (a coloured dot, a strip). */
    public static void box(Composer composer, Object modifier) {
        UiNode node = new UiNode(UiNode.BOX);
        node.modifier = modifier;
        composer.emit(node);
    }

    // ------------------------------------------------------------------ small value types shared by the names

    /** RowScope receiver of button contents. */
    public static final class RowScopeImpl implements RowScope {
    }

    /** ColumnScope receiver of card contents. */
    public static final class ColumnScopeImpl {
    }

    /** ButtonColors. */
    public static class ButtonColorsImpl {
        public final long containerColor;
        public final long contentColor;

        public ButtonColorsImpl(long containerColor, long contentColor) {
            this.containerColor = containerColor;
            this.contentColor = contentColor;
        }
    }

    /** SelectableChipColors. */
    public static class ChipColorsImpl {
        public final long selectedContainer;
        public final long selectedLabel;

        public ChipColorsImpl(long selectedContainer, long selectedLabel) {
            this.selectedContainer = selectedContainer;
            this.selectedLabel = selectedLabel;
        }
    }

    /** FontWeight. */
    public static class FontWeightImpl {
        public final int weight;

        public FontWeightImpl(int weight) {
            this.weight = weight;
        }
    }

    /** FontFamily. */
    public static class FontFamilyImpl {
        public final boolean monospace;

        public FontFamilyImpl(boolean monospace) {
            this.monospace = monospace;
        }
    }

    /** The composition-local keys of the theme. */
    public static final class ThemeKeys {
        public static final Local COLOR_SCHEME = new Local(null);

        private ThemeKeys() {
        }
    }

    /** SnackbarHostState as the host reads it. */
    public interface SnackbarState {
        String currentMessage();
    }
}
