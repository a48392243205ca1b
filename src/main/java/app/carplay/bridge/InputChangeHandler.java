/*
 * Turns a text-field edit into a settings update: each call writes the new text, or only its
 * digits, into the state holder, then gives callback a function that copies BridgeSettings. Kinds
 * 0 to 2 forward the raw text as a TextUpdater of the same kind. Kinds 3, 4, 5 and any other keep
 * digits only and forward a SettingsCopier, but only when toIntOrNull yields a non-null Number. The mapping
 * from handler kind to copier kind is not in order: 3 to 0, 4 to 1, 5 to 3, and any other to 2.
 */
package app.carplay.bridge;

import compose.recomposer.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputChangeHandler implements Function1<Object, Object> {
    public final StateHolder state;
    public final Function1 callback;
    public final int kind;
    /**
     * Both constructors set the same three fields with the parameters swapped, so callers may pass
     * state and callback in either order.
     */
    public InputChangeHandler(StateHolder state, Function1 callback, int kind) { this.kind = kind; this.state = state; this.callback = callback; }
    public InputChangeHandler(Function1 callback, StateHolder state, int kind) { this.kind = kind; this.callback = callback; this.state = state; }
    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "it");
            // The state is written first and unconditionally, so the field always holds exactly
            // what was typed.
            this.state.setValue(text);
            this.callback.invoke(new TextUpdater(text, 0));
            return Unit.INSTANCE;
        }
            case 1: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "it");
            this.state.setValue(text);
            this.callback.invoke(new TextUpdater(text, 1));
            return Unit.INSTANCE;
        }
            case 2: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "value");
            this.state.setValue(text);
            this.callback.invoke(new TextUpdater(text, 2));
            return Unit.INSTANCE;
        }
            case 3: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "value");
            // keep only the digit characters
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                // Character.isDigit also accepts digits from non-Latin scripts, so the kept string
                // is not limited to 0 to 9.
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            // The filtered string is stored even when empty: input "a1b2" leaves "12" in the
            // field, and input "abc" leaves "".
            this.state.setValue(digits);
            // Settings change only when toIntOrNull returns non-null, using intValue of that Number;
            // otherwise the field shows the filtered text and settings keep their old value.
            Number number = StringsKt.toIntOrNull(digits);
            if (number != null) {
                // Handler kind 3 produces copier kind 0.
                this.callback.invoke(new SettingsCopier(number.intValue(), 0));
            }
            return Unit.INSTANCE;
        }
            case 4: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "value");
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            Number number = StringsKt.toIntOrNull(digits);
            if (number != null) {
                // Handler kind 4 produces copier kind 1.
                this.callback.invoke(new SettingsCopier(number.intValue(), 1));
            }
            return Unit.INSTANCE;
        }
            case 5: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "value");
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            Number number = StringsKt.toIntOrNull(digits);
            if (number != null) {
                // Handler kind 5 produces copier kind 3, not 2.
                this.callback.invoke(new SettingsCopier(number.intValue(), 3));
            }
            return Unit.INSTANCE;
        }
            default: {
            String text = (String) obj;

            Intrinsics.checkNotNullParameter(text, "value");
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            this.state.setValue(digits);
            Number number = StringsKt.toIntOrNull(digits);
            if (number != null) {
                // Any other handler kind produces copier kind 2.
                this.callback.invoke(new SettingsCopier(number.intValue(), 2));
            }
            return Unit.INSTANCE;
        }
}
    }
}
