/* Part of the Jetpack Compose stand-in: brings an Android view tree up to date with an emitted UiNode tree.
 * Views are matched to nodes by their group key and kind, so a view (and an EditText's focus, text and cursor)
 * stays the same object from one composition to the next; new nodes get new views, gone nodes lose theirs.
 * Row/Column/Box -> LinearLayout/FrameLayout (ScrollView when scrolled), Text -> TextView, buttons -> Button,
 * FilterChip -> ToggleButton, Switch -> Switch, OutlinedTextField -> EditText, Card/Scaffold -> LinearLayout. */
package compose.host;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewSync {
    private ViewSync() {
    }

    /** What a view was made from; kept as the view's tag. */
    public static final class Holder {
        final int signature;
        long key;
        /** The node the view shows now (callbacks read it, so they always see the latest lambdas). */
        public UiNode node;
        /** The ViewGroup children go into (the LinearLayout inside a ScrollView). */
        ViewGroup inner;
        boolean updating;

        Holder(int signature, long key) {
            this.signature = signature;
            this.key = key;
        }
    }

    public static void sync(ViewGroup root, UiNode tree) {
        syncChildren(root, tree.children, null);
    }

    private static int signature(UiNode node) {
        int sub = 0;
        if (node.kind == UiNode.LAYOUT) {
            sub = node.policy != null ? node.policy.kind + 1 : 0;
            if (find(node.modifier, Els.VerticalScroll.class) != null) {
                sub += 10;
            }
        }
        return node.kind * 100 + sub;
    }

    private static void syncChildren(ViewGroup group, List<UiNode> nodes, UiNode parentNode) {
        Map<Long, View> byKey = new HashMap<>();
        List<View> old = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            old.add(v);
            if (v.getTag() instanceof Holder) {
                byKey.put(((Holder) v.getTag()).key, v);
            }
        }
        List<View> wanted = new ArrayList<>();
        for (UiNode node : nodes) {
            View v = byKey.remove(node.key);
            if (v != null && ((Holder) v.getTag()).signature != signature(node)) {
                v = null;
            }
            if (v == null) {
                v = create(group.getContext(), node);
            }
            update(v, node);
            wanted.add(v);
        }
        // Place the wanted views in order; drop the rest.
        for (View v : old) {
            if (!wanted.contains(v)) {
                group.removeView(v);
            }
        }
        for (int i = 0; i < wanted.size(); i++) {
            View v = wanted.get(i);
            if (i < group.getChildCount() && group.getChildAt(i) == v) {
                continue;
            }
            if (v.getParent() == group) {
                group.removeView(v);
            } else if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            group.addView(v, i);
        }
        for (int i = 0; i < wanted.size(); i++) {
            applyLayoutParams(wanted.get(i), nodes.get(i), group, parentNode, i);
        }
    }

    // ------------------------------------------------------------------ creating views

    private static View create(Context ctx, UiNode node) {
        View view;
        ViewGroup inner = null;
        switch (node.kind) {
            case UiNode.LAYOUT: {
                if (find(node.modifier, Els.VerticalScroll.class) != null) {
                    ScrollView scroll = new ScrollView(ctx);
                    scroll.setFillViewport(true);
                    LinearLayout column = new LinearLayout(ctx);
                    column.setOrientation(LinearLayout.VERTICAL);
                    scroll.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    view = scroll;
                    inner = column;
                } else if (node.policy != null && node.policy.kind == Policy.BOX) {
                    view = new FrameLayout(ctx);
                } else {
                    LinearLayout ll = new LinearLayout(ctx);
                    ll.setOrientation(node.policy != null && node.policy.kind == Policy.ROW ? LinearLayout.HORIZONTAL
                            : LinearLayout.VERTICAL);
                    view = ll;
                }
                break;
            }
            case UiNode.TEXT:
            case UiNode.SNACKBAR:
                view = new TextView(ctx);
                break;
            case UiNode.BUTTON: {
                Button button = new Button(ctx);
                button.setAllCaps(false);
                button.setOnClickListener(v -> Fn.call0(holder(v).node.onClick));
                view = button;
                break;
            }
            case UiNode.CHIP: {
                ToggleButton chip = new ToggleButton(ctx);
                chip.setAllCaps(false);
                chip.setOnClickListener(v -> {
                    UiNode n = holder(v).node;
                    // The chip shows the composed selection; the click only reports.
                    ((ToggleButton) v).setChecked(n.checked);
                    Fn.call0(n.onClick);
                });
                view = chip;
                break;
            }
            case UiNode.SWITCH: {
                Switch sw = new Switch(ctx);
                sw.setOnCheckedChangeListener((b, isChecked) -> {
                    Holder h = holder(b);
                    if (h.updating) {
                        return;
                    }
                    UiNode n = h.node;
                    Fn.call1(n.onChange, isChecked);
                    // A controlled switch: it shows what the composition says until the next pass.
                    h.updating = true;
                    b.setChecked(h.node.checked);
                    h.updating = false;
                });
                view = sw;
                break;
            }
            case UiNode.FIELD: {
                EditText edit = new EditText(ctx);
                edit.setSingleLine(true);
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Holder h = holder(edit);
                        if (h == null || h.updating || h.node == null) {
                            return;
                        }
                        String text = s.toString();
                        if (text.equals(h.node.text)) {
                            return;
                        }
                        // Unlike Compose's controlled text field, the typed text stays in the view
                        // even when onValueChange does not store it; update rewrites the field
                        // only on a later pass whose value differs.
                        Fn.call1(h.node.onChange, text);
                    }
                });
                view = edit;
                break;
            }
            case UiNode.CARD: {
                LinearLayout ll = new LinearLayout(ctx);
                ll.setOrientation(LinearLayout.VERTICAL);
                view = ll;
                break;
            }
            case UiNode.SCAFFOLD:
                // The body fills the surface; the snackbar floats over its bottom edge.
                view = new FrameLayout(ctx);
                break;
            case UiNode.SPACER:
            case UiNode.BOX:
            default:
                view = new View(ctx);
                break;
        }
        Holder holder = new Holder(signature(node), node.key);
        holder.inner = inner != null ? inner : view instanceof ViewGroup ? (ViewGroup) view : null;
        view.setTag(holder);
        return view;
    }

    private static Holder holder(View v) {
        return v.getTag() instanceof Holder ? (Holder) v.getTag() : null;
    }

    // ------------------------------------------------------------------ updating views

    private static void update(View view, UiNode node) {
        Holder holder = holder(view);
        holder.node = node;
        holder.key = node.key;
        holder.updating = true;
        try {
            Context ctx = view.getContext();
            switch (node.kind) {
                case UiNode.TEXT: {
                    TextView tv = (TextView) view;
                    setText(tv, node.text);
                    styleText(tv, node.color, node.fontSizeSp, node.bold, node.mono);
                    break;
                }
                case UiNode.SNACKBAR: {
                    TextView tv = (TextView) view;
                    setText(tv, node.text == null ? "" : node.text);
                    tv.setVisibility(node.text == null ? View.GONE : View.VISIBLE);
                    // The snackbar colours are fixed here; Compose's material3 Snackbar takes them
                    // from the theme's inverse surface colours.
                    tv.setTextColor(0xFFF1F5F9);
                    tv.setBackgroundColor(0xFF334155);
                    int p = px(ctx, 12);
                    tv.setPadding(p, p, p, p);
                    break;
                }
                case UiNode.BUTTON: {
                    Button b = (Button) view;
                    // The button shows only the joined text of its content, in the size and colour
                    // of its first text; icons and other content are not drawn, unlike Compose's
                    // Button, which lays out any RowScope content.
                    setText(b, node.text);
                    b.setEnabled(node.enabled);
                    long content = node.contentColor != 16L ? node.contentColor : node.firstTextColor();
                    styleText(b, content, node.firstTextSize(), false, false);
                    // Default container and outline colours are fixed values, where Compose's
                    // Button and OutlinedButton read the theme's primary and outline colours.
                    if (node.buttonStyle == Ui.FILLED) {
                        long container = node.containerColor != 16L ? node.containerColor : Ui.color(0xFF38BDF8L);
                        b.setBackground(shape(ctx, container, node.cornerDp, 0, 16L));
                    } else if (node.buttonStyle == Ui.OUTLINED) {
                        b.setBackground(shape(ctx, Ui.color(0), node.cornerDp, 1, Ui.color(0xFF94A3B8L)));
                    } else {
                        b.setBackground(null);
                    }
                    break;
                }
                case UiNode.CHIP: {
                    ToggleButton chip = (ToggleButton) view;
                    chip.setTextOn(node.text);
                    chip.setTextOff(node.text);
                    chip.setChecked(node.checked);
                    setText(chip, node.text);
                    chip.setEnabled(node.enabled);
                    long fg = node.contentColor != 16L ? node.contentColor : Ui.color(0xFFF1F5F9L);
                    chip.setTextColor(Ui.argb(fg));
                    long bg = node.containerColor != 16L ? node.containerColor : Ui.color(0);
                    chip.setBackground(shape(ctx, bg, 8, 1, Ui.color(0xFF24324DL)));
                    break;
                }
                case UiNode.SWITCH: {
                    Switch sw = (Switch) view;
                    sw.setChecked(node.checked);
                    sw.setEnabled(node.enabled);
                    break;
                }
                case UiNode.FIELD: {
                    EditText edit = (EditText) view;
                    String value = node.text == null ? "" : node.text;
                    if (!edit.getText().toString().equals(value)) {
                        edit.setText(value);
                        edit.setSelection(value.length());
                    }
                    edit.setHint(node.label);
                    edit.setContentDescription(node.label);
                    edit.setEnabled(node.enabled);
                    int type;
                    if (node.keyboardType == 3 || node.keyboardType == 4) {
                        type = InputType.TYPE_CLASS_NUMBER;
                    } else if (node.password) {
                        type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    } else {
                        type = InputType.TYPE_CLASS_TEXT;
                    }
                    if (edit.getInputType() != type) {
                        edit.setInputType(type);
                    }
                    if (node.color != 16L) {
                        edit.setTextColor(Ui.argb(node.color));
                    }
                    edit.setHintTextColor(0xFF94A3B8);
                    break;
                }
                case UiNode.CARD: {
                    view.setBackground(shape(ctx, node.containerColor, node.cornerDp, 0, 16L));
                    syncChildren((ViewGroup) view, node.children, node);
                    break;
                }
                case UiNode.SCAFFOLD: {
                    if (node.containerColor != 16L) {
                        view.setBackgroundColor(Ui.argb(node.containerColor));
                    }
                    syncChildren((ViewGroup) view, node.children, node);
                    break;
                }
                case UiNode.LAYOUT: {
                    if (holder.inner instanceof LinearLayout && node.policy != null) {
                        LinearLayout ll = (LinearLayout) holder.inner;
                        int gravity = 0;
                        if (node.policy.alignment != null) {
                            gravity |= node.policy.alignment.gravity();
                        }
                        if (node.policy.arrangement.kind == Arr.KIND_CENTER) {
                            gravity |= node.policy.kind == Policy.ROW ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
                        }
                        ll.setGravity(gravity == 0 ? Gravity.START | Gravity.TOP : gravity);
                    }
                    syncChildren(holder.inner, node.children, node);
                    break;
                }
                default:
                    break;
            }
            applyModifier(view, node);
        } finally {
            holder.updating = false;
        }
    }

    private static void setText(TextView tv, String text) {
        String value = text == null ? "" : text;
        if (!value.contentEquals(tv.getText())) {
            tv.setText(value);
        }
    }

    private static void styleText(TextView tv, long color, float sizeSp, boolean bold, boolean mono) {
        if (color != 16L) {
            tv.setTextColor(Ui.argb(color));
        }
        // A text with no size shows at a fixed 14 sp; inside Compose's material3 MaterialTheme an
        // unsized Text takes the body text style's size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.isNaN(sizeSp) ? 14f : sizeSp);
        Typeface face = mono ? Typeface.MONOSPACE : Typeface.DEFAULT;
        tv.setTypeface(face, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    private static GradientDrawable shape(Context ctx, long color, float cornerDp, float strokeDp, long strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Ui.argb(color));
        d.setCornerRadius(px(ctx, cornerDp));
        if (strokeDp > 0 && strokeColor != 16L) {
            d.setStroke(Math.max(1, px(ctx, strokeDp)), Ui.argb(strokeColor));
        }
        return d;
    }

    private static void applyModifier(View view, UiNode node) {
        List<Object> els = elements(node.modifier);
        Context ctx = view.getContext();
        // Padding from every element is summed into the view's inner padding, and the last
        // background, border and clip are painted over the whole view, whatever their order in the
        // chain; Compose applies modifiers in order, so padding placed before a background shrinks
        // the painted area.
        float l = 0, t = 0, r = 0, b = 0;
        Els.Background background = null;
        Els.Border border = null;
        Object clip = null;
        for (Object e : els) {
            if (e instanceof Els.Pad) {
                Els.Pad p = (Els.Pad) e;
                l += p.start;
                t += p.top;
                r += p.end;
                b += p.bottom;
            } else if (e instanceof Els.PaddingValues) {
                Els.PaddingValues p = (Els.PaddingValues) e;
                l += p.start;
                t += p.top;
                r += p.end;
                b += p.bottom;
            } else if (e instanceof Els.Background) {
                background = (Els.Background) e;
            } else if (e instanceof Els.Border) {
                border = (Els.Border) e;
            } else if (e instanceof Els.Clip) {
                clip = ((Els.Clip) e).shape;
            }
        }
        boolean padded = l != 0 || t != 0 || r != 0 || b != 0;
        if (padded || node.kind == UiNode.LAYOUT || node.kind == UiNode.CARD || node.kind == UiNode.TEXT) {
            // Buttons, chips, fields, snackbars and switches keep their own padding, so a padding
            // modifier on them has no effect, while Compose applies it to any element.
            if (node.kind != UiNode.BUTTON && node.kind != UiNode.CHIP && node.kind != UiNode.FIELD
                    && node.kind != UiNode.SNACKBAR && node.kind != UiNode.SWITCH) {
                View target = view;
                target.setPadding(px(ctx, l), px(ctx, t), px(ctx, r), px(ctx, b));
            }
        }
        if (background != null || border != null) {
            Object shapeSource = background != null ? background.shape : border.shape;
            // A clip only sets the corner radius of this background; child views are not clipped
            // as Compose's clip modifier clips content.
            float corner = ShapeImpl.corner(clip != null ? clip : shapeSource);
            if (ShapeImpl.isCircle(clip) || ShapeImpl.isCircle(shapeSource)) {
                corner = 999f;
            }
            long color = background != null ? background.color : Ui.color(0);
            GradientDrawable d = shape(ctx, color, corner, border != null ? border.width : 0,
                    border != null ? border.color : 16L);
            view.setBackground(d);
        } else if (node.kind == UiNode.CARD) {
            // The card's own surface already set in update.
        }
        if (node.kind == UiNode.CARD) {
            Els.Border cardBorder = find(node.modifier, Els.Border.class);
            if (cardBorder != null) {
                view.setBackground(shape(ctx, node.containerColor, node.cornerDp, cardBorder.width, cardBorder.color));
            }
        }
    }

    // ------------------------------------------------------------------ layout params from the modifier

    private static void applyLayoutParams(View view, UiNode node, ViewGroup parent, UiNode parentNode, int index) {
        Context ctx = view.getContext();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        float weight = 0f;
        for (Object e : elements(node.modifier)) {
            if (e instanceof Els.Fill) {
                if (((Els.Fill) e).width) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (((Els.Fill) e).height) {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else if (e instanceof Els.Size) {
                Els.Size s = (Els.Size) e;
                if (!Float.isNaN(s.width)) {
                    width = px(ctx, s.width);
                }
                if (!Float.isNaN(s.height)) {
                    height = px(ctx, s.height);
                }
            } else if (e instanceof Els.Weight) {
                weight = ((Els.Weight) e).weight;
            }
        }
        // Cards and scaffolds, and text fields with no weight, fill the parent's width without any
        // fillMaxWidth; Compose sizes a Card to its content.
        if (node.kind == UiNode.CARD || node.kind == UiNode.SCAFFOLD || node.kind == UiNode.FIELD
                && weight == 0f) {
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        if (node.kind == UiNode.SCAFFOLD) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ViewGroup.LayoutParams lp;
        if (parent instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) parent;
            boolean horizontal = ll.getOrientation() == LinearLayout.HORIZONTAL;
            LinearLayout.LayoutParams p;
            if (weight > 0f) {
                p = horizontal ? new LinearLayout.LayoutParams(0, height, weight)
                        : new LinearLayout.LayoutParams(width, 0, weight);
            } else {
                p = new LinearLayout.LayoutParams(width, height);
            }
            if (index > 0 && parentNode != null) {
                float gap = spacing(parentNode);
                if (horizontal) {
                    p.leftMargin = px(ctx, gap);
                } else {
                    p.topMargin = px(ctx, gap);
                }
            }
            lp = p;
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
            if (node.kind == UiNode.SNACKBAR) {
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.gravity = Gravity.BOTTOM;
            }
            lp = p;
        } else {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        view.setLayoutParams(lp);
    }

    private static float spacing(UiNode parentNode) {
        if (parentNode.kind == UiNode.LAYOUT && parentNode.policy != null
                && parentNode.policy.arrangement.kind == Arr.KIND_SPACED) {
            return parentNode.policy.arrangement.spacingDp;
        }
        return 0f;
    }

    // ------------------------------------------------------------------ helpers

    static List<Object> elements(Object modifier) {
        if (modifier instanceof Mod) {
            return ((Mod) modifier).elements();
        }
        return java.util.Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Object modifier, Class<T> type) {
        for (Object e : elements(modifier)) {
            if (type.isInstance(e)) {
                return (T) e;
            }
        }
        return null;
    }

    static int px(Context ctx, float dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
