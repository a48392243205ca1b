/* Part of the Jetpack Compose stand-in: one emitted UI element (layout node, text, button, chip, switch, text
 * field, spacer, box, card, scaffold, snackbar); the tree of them is turned into Android views by ViewSync. */
package compose.host;

import java.util.ArrayList;
import java.util.List;

public final class UiNode {
    public static final int LAYOUT = 0, TEXT = 1, BUTTON = 2, CHIP = 3, SWITCH = 4, FIELD = 5, SPACER = 6, BOX = 7,
            CARD = 8, SCAFFOLD = 9, SNACKBAR = 10;

    public final int kind;
    public long key;
    public Policy policy;
    public Object modifier;
    public final List<UiNode> children = new ArrayList<>();
    public UiNode parent;

    // text
    public String text;
    public long color = 16L;
    public float fontSizeSp = Float.NaN;
    public boolean bold;
    public boolean mono;

    // controls
    public Object onClick;
    public Object onChange;
    public boolean enabled = true;
    public boolean checked;
    public String label;
    public boolean password;
    public int keyboardType = 1;
    /** 0 filled button, 1 outlined, 2 text button. */
    public int buttonStyle;
    public long containerColor = 16L;
    public long contentColor = 16L;
    public long borderColor = 16L;
    public float cornerDp;

    public UiNode(int kind) {
        this.kind = kind;
    }

    public void add(UiNode child) {
        child.parent = this;
        children.add(child);
    }

    /** Every text below this node, joined with a space (a button's or chip's label). */
    public String collectText() {
        StringBuilder sb = new StringBuilder();
        collect(this, sb);
        return sb.toString();
    }

    private static void collect(UiNode node, StringBuilder sb) {
        if (node.kind == TEXT && node.text != null) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(node.text);
        }
        for (UiNode child : node.children) {
            collect(child, sb);
        }
    }

    /** First text colour below this node, or 16 (unspecified). */
    public long firstTextColor() {
        if (kind == TEXT && color != 16L) {
            return color;
        }
        for (UiNode child : children) {
            long c = child.firstTextColor();
            if (c != 16L) {
                return c;
            }
        }
        return 16L;
    }

    public float firstTextSize() {
        if (kind == TEXT && !Float.isNaN(fontSizeSp)) {
            return fontSizeSp;
        }
        for (UiNode child : children) {
            float s = child.firstTextSize();
            if (!Float.isNaN(s)) {
                return s;
            }
        }
        return Float.NaN;
    }
}
