/*
 * Reads the app's screen from its view tree: one line per visible text, field, button, chip or
 * switch, with its enabled/checked state. Used by the tests and by the start command (StartApp).
 */
package com.dashrelay.galdalio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ScreenDump {
    private ScreenDump() {
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** The screen as lines, in view order. */
    public static List<String> lines(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(root(activity), out);
        return out;
    }

    public static String text(Activity activity) {
        return String.join("\n", lines(activity));
    }

    private static void walk(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(describe((TextView) view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out);
            }
        }
    }

    public static String describe(TextView view) {
        String state = view.isEnabled() ? "" : " (disabled)";
        String text = String.valueOf(view.getText());
        if (view instanceof EditText) {
            CharSequence hint = view.getHint();
            return "[field" + (hint != null && hint.length() > 0 ? " " + hint : "") + state + "] " + text;
        }
        if (view instanceof Switch) {
            return "[switch " + (((CompoundButton) view).isChecked() ? "on" : "off") + state + "] " + text;
        }
        if (view instanceof ToggleButton) {
            return "[chip" + (((CompoundButton) view).isChecked() ? " selected" : "") + state + "] " + text;
        }
        if (view instanceof Button) {
            return "[button" + state + "] " + text;
        }
        return text;
    }

    /** All views of the tree that match. */
    public static List<View> find(Activity activity, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        collect(root(activity), test, out);
        return out;
    }

    private static void collect(View view, Predicate<View> test, List<View> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), test, out);
            }
        }
    }

    /** The first button whose text contains the given text, or null. */
    public static Button button(Activity activity, String text) {
        for (View v : find(activity, v -> v instanceof Button && !(v instanceof CompoundButton)
                && String.valueOf(((Button) v).getText()).contains(text))) {
            return (Button) v;
        }
        return null;
    }

    /** The first field showing exactly the given text, or null. */
    public static EditText field(Activity activity, String text) {
        for (View v : find(activity, v -> v instanceof EditText && String.valueOf(((EditText) v).getText()).equals(text))) {
            return (EditText) v;
        }
        return null;
    }

    /** Whether some visible text contains the given text. */
    public static boolean shows(Activity activity, String text) {
        for (String line : lines(activity)) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
