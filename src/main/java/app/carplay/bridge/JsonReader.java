/*
 * Holds one object and one int and reads them in different ways depending on which methods a
 * caller uses. As a JSON reader, the String constructor stores the text and position is a cursor
 * that expect, peekChar, skipWhitespace, parseString and parseValue all advance in step.
 * parseObject is the top-level entry, and it also requires that nothing follows the closing brace.
 * As a set of longs, source is a long[] and position counts the live entries kept by add, contains
 * and remove. parseGradient returns an instance holding either a Shader in source or a colour in
 * position, and getValueFromNanos and getVelocityFromNanos forward to an animation spec (VectorizedDurationBasedAnimationSpec) held in source.
 */
package app.carplay.bridge;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.core.Styleable;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ColorStops;
import airplay.rtsp.Session;

import kotlin.text.CharsKt;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each method casts source to the type its own role needs, so calling a method meant for another
 * role throws ClassCastException.
 */
public final class JsonReader implements VectorizedDurationBasedAnimationSpec {
    public Object source;
    /**
     * Holds the cursor into the JSON text, the count of stored longs, a resolved colour, or -1
     * after release, depending on use.
     */
    public int position;

    /**
     * parseGradient uses this form in two ways: a selector result carries its colour in position
     * with source null, and a gradient result carries its Shader in source with position 0.
     */
    public JsonReader(int position, Object source) {
        this.source = source;
        this.position = position;
    }

    /**
     * Starts a JSON read at index 0, since position keeps its default value.
     */
    public JsonReader(String source) {
        this.source = source;
    }

    /**
     * Inflates a colour resource by walking to the first start tag. A <gradient> root builds a
     * Shader and a <selector> root gives a single colour. Any other root tag throws
     * XmlPullParserException naming the tag, and a resource with no start tag at all throws as
     * well.
     */
    public static JsonReader parseGradient(Resources res, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = res.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips the prolog and any non-tag events until the first START_TAG or END_DOCUMENT.
        do {
            type = parser.next();
            if (type == XmlPullParser.START_TAG) break;
        } while (type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        int color;
        String element = parser.getName();
        switch (element) {
            case "gradient" -> {
                String name = parser.getName();
                if (name.equals("gradient")) {
                    // With a theme, obtainStyledAttributes resolves values against it; without
                    // one, plain obtainAttributes reads the resources alone.
                    TypedArray gradientAttributes = theme == null ? res.obtainAttributes(attrs, Styleable.GradientColor)
                            : theme.obtainStyledAttributes(attrs, Styleable.GradientColor, 0, 0);
                    // Each value is read from the TypedArray only when the parser sees the
                    // attribute in the android namespace; otherwise it stays 0. An absent colour
                    // is therefore 0 (fully transparent) and an absent coordinate is the origin.
                    float x0 = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
                            ? gradientAttributes.getFloat(8, 0.0f) : 0.0f;
                    float y0 = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
                            ? gradientAttributes.getFloat(9, 0.0f) : 0.0f;
                    float x1 = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
                            ? gradientAttributes.getFloat(10, 0.0f) : 0.0f;
                    float y1 = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
                            ? gradientAttributes.getFloat(11, 0.0f) : 0.0f;
                    float cx = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
                            ? gradientAttributes.getFloat(3, 0.0f) : 0.0f;
                    float cy = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
                            ? gradientAttributes.getFloat(4, 0.0f) : 0.0f;
                    int gradientType = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
                            ? gradientAttributes.getInt(2, 0) : 0;
                    int startColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
                            ? gradientAttributes.getColor(0, 0) : 0;
                    // hasCenter later decides between a three-colour and a two-colour fallback
                    // when the gradient has no <item> children.
                    boolean hasCenter = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
                    int centerColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                            ? gradientAttributes.getColor(7, 0) : 0;
                    int endColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
                            ? gradientAttributes.getColor(1, 0) : 0;
                    int tileMode = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
                            ? gradientAttributes.getInt(6, 0) : 0;
                    float radius = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
                            ? gradientAttributes.getFloat(5, 0.0f) : 0.0f;
                    // Recycled before the child loop, which obtains its own array for each item.
                    gradientAttributes.recycle();

                    // Children of the gradient sit one level deeper. For example, a root
                    // <gradient> at depth 1 gives innerDepth 2, and <item> tags at depth 2 are
                    // collected.
                    int innerDepth = parser.getDepth() + 1;
                    List<Float> offsetList = new ArrayList(20);
                    List<Integer> colorList = new ArrayList(20);

                    int depth;
                    do {
                        int eventType = parser.next();
                        if (eventType == XmlPullParser.END_DOCUMENT) {
                            break;
                        }

                        depth = parser.getDepth();
                        // Stops at the gradient's own end tag, which is the first END_TAG
                        // shallower than the items.
                        if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                            break;
                        }

                        // Deeper tags and non-item tags are skipped without error. An <item> needs
                        // both a colour and an offset; otherwise parsing fails with the parser's
                        // position in the message.
                        if (eventType == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                            TypedArray itemAttributes = theme == null ? res.obtainAttributes(attrs, Styleable.GradientColorItem)
                                    : theme.obtainStyledAttributes(attrs, Styleable.GradientColorItem, 0, 0);
                            boolean hasColor = itemAttributes.hasValue(0);
                            boolean hasOffset = itemAttributes.hasValue(1);
                            if (hasColor && hasOffset) {
                                color = itemAttributes.getColor(0, 0);
                                float offset = itemAttributes.getFloat(1, 0.0f);
                                itemAttributes.recycle();
                                colorList.add(color);
                                offsetList.add(offset);
                            } else {
                                throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                            }
                        }
                    } while (true);

                    // Explicit <item> stops take priority; the start, center and end attributes
                    // are used only when there were none. Both lists are filled in matching order,
                    // so index k of each describes one stop.
                    ColorStops colorStops = null;
                    if (colorList.size() > 0) {
                        colorStops = new ColorStops(colorList, offsetList);
                    }

                    if (colorStops == null) {
                        if (hasCenter) {
                            colorStops = new ColorStops(startColor, centerColor, endColor);
                        } else {
                            colorStops = new ColorStops(startColor, endColor);
                        }
                    }

                    // gradientType picks the shader. 1 gives a radial gradient around (cx, cy), 2
                    // gives a sweep around the same centre, and any other value, including a missing type,
                    // gives a linear gradient from (x0, y0) to (x1, y1).
                    Shader gradient = switch (gradientType) {
                        case 1 -> {
                            // A radial gradient with a radius of 0 or below is rejected, and that
                            // includes a missing gradientRadius.
                            if (radius <= 0.0F) {
                                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                            }

                            // tileMode 1 maps to REPEAT, 2 to MIRROR, and any other value to
                            // CLAMP; the sweep branch takes no tile mode.
                            Shader.TileMode tileModeEnum = switch (tileMode) {
                                case 1 -> Shader.TileMode.REPEAT;
                                case 2 -> Shader.TileMode.MIRROR;
                                default -> Shader.TileMode.CLAMP;
                            };

                            int[] colorArray = colorStops.colors;
                            float[] offsetArray = colorStops.offsets;
                            yield new RadialGradient(cx, cy, radius, colorArray, offsetArray, tileModeEnum);
                        }
                        case 2 -> {
                            int[] colorArray = colorStops.colors;
                            float[] offsetArray = colorStops.offsets;
                            yield new SweepGradient(cx, cy, colorArray, offsetArray);
                        }
                        default -> {
                            Shader.TileMode tileModeEnum = switch (tileMode) {
                                case 1 -> Shader.TileMode.REPEAT;
                                case 2 -> Shader.TileMode.MIRROR;
                                default -> Shader.TileMode.CLAMP;
                            };

                            int[] colorArray = colorStops.colors;
                            float[] offsetArray = colorStops.offsets;
                            yield new LinearGradient(x0, y0, x1, y1, colorArray, offsetArray, tileModeEnum);
                        }
                    };

                    // position is 0 here, and callers read the Shader from source.
                    return new JsonReader(0, gradient);
                }

                String message = parser.getPositionDescription() + ": invalid gradient color tag " + name;
                throw new XmlPullParserException(message);
            }
            case "selector" -> {
                // A selector yields only the default colour of what ColorStateListInflaterCompat.createFromXmlInner returns, stored in
                // position with source left null.
                color = ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme).getDefaultColor();
                return new JsonReader(color, null);
            }
            default -> {
                String message = parser.getPositionDescription() + ": unsupported complex color tag ";
                throw new XmlPullParserException(message + element);
            }
        }
    }

    /**
     * Appends value unless it is already present, growing the backing array when it is full. The
     * new capacity is max(count + 1, length * 2), so a 0-length array grows to 1 and a full 4-slot
     * array grows to 8. Insertion order is kept, and because the duplicate check is a linear scan,
     * each add costs O(count).
     */
    public void add(long value) {
        if (!this.contains(value)) {
            if (position >= ((long[]) source).length) {
                long[] grown = Arrays.copyOf((long[]) source, Math.max(position + 1, ((long[]) source).length * 2));
                source = grown;
            }

            long[] values = (long[]) source;
            values[position] = value;
            if (position >= position) {
                ++position;
            }
        }
    }

    public synchronized void reserve(int mode) {
        if (position == mode && ((Session) source) != null) {
            return;
        }
    }

    /**
     * Drops the held object and sets position to -1; with a negative count, the loops in contains
     * and remove run zero times and find nothing.
     */
    public synchronized void release() {
        position = -1;
        source = null;
    }

    /**
     * Scans only the first position entries. Slots past the count may still hold values left
     * behind by remove and are ignored.
     */
    public boolean contains(long value) {
        int count = position;
        int i = 0;

        while (i < count) {
            if (((long[]) source)[i] == value) {
                return true;
            }

            ++i;
        }

        return false;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Forwards the call unchanged to the animation spec in source; throws ClassCastException
        // when source holds anything else.
        return ((VectorizedDurationBasedAnimationSpec) source).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedDurationBasedAnimationSpec) source).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public int getDurationMillis() {
        return position;
    }

    /**
     * Called after the top-level closing brace and its trailing whitespace. For example, with the
     * text {} x the cursor stops at 'x' and this throws.
     */
    public void checkEnd() {
        if (position != ((String) source).length()) {
            throw new IllegalArgumentException("Unexpected trailing JSON content at index " + position);
        }
    }

    @Override
    public int getDelayMillis() {
        return 0;
    }

    /**
     * Consumes exactly the expected char or throws with the current index; running off the end
     * counts as a mismatch.
     */
    public void expect(char expected) {
        if (position >= ((String) source).length() || ((String) source).charAt(position) != expected) {
            throw new IllegalArgumentException("Expected '" + expected + "' at index " + position);
        }

        ++position;
    }

    /**
     * Top-level entry: the text must be a single JSON object, optionally surrounded by whitespace,
     * so a top-level array or scalar throws at expect('{'). Keys keep their first insertion order,
     * and a repeated key overwrites the earlier value. Values come from parseValue as String,
     * Long, Double, Boolean, null, a nested LinkedHashMap or an ArrayList.
     */
    public LinkedHashMap parseObject() {
        skipWhitespace();
        expect('{');
        LinkedHashMap result = new LinkedHashMap();

        skipWhitespace();
        // An empty object still runs the trailing-content check before returning.
        if (peekChar() == '}') {
            ++position;
            skipWhitespace();
            checkEnd();
            return result;
        }

        while (true) {
            skipWhitespace();
            String key = parseString();
            skipWhitespace();
            expect(':');
            skipWhitespace();
            Object value = parseValue();
            result.put(key, value);
            skipWhitespace();
            char next = peekChar();
            // A comma loops back for the next key. A trailing comma, as in {"a":1,}, then fails in
            // parseString because '}' is not a quote.
            switch (next) {
                case ',' -> {
                    ++position;
                }
                case '}' -> {
                    ++position;
                    skipWhitespace();
                    checkEnd();
                    return result;
                }

                default -> {
                    throw new IllegalArgumentException("Expected ',' or '}' at index " + position);
                }
            }
        }
    }

    /**
     * Unlike the bounds checks in the scanning loops, reaching the end here is always an error,
     * because every caller needs another token.
     */
    public char peekChar() {
        if (position >= ((String) source).length()) {
            throw new IllegalArgumentException("Unexpected end of JSON");
        }

        return ((String) source).charAt(position);
    }

    /**
     * Reads from an opening quote through its closing quote and leaves position just past the
     * closing quote. Only backslash escapes are translated; raw control characters are copied
     * unchanged.
     */
    public String parseString() {
        expect('"');
        StringBuilder builder = new StringBuilder();

        while (true) {
            if (position >= ((String) source).length()) {
                throw new IllegalArgumentException("Unterminated JSON string");
            }

            char ch = ((String) source).charAt(position++);
            if (ch == '"') {
                String result = builder.toString();
                return result;
            }

            if (ch == '\\') {
                if (position >= ((String) source).length()) {
                    throw new IllegalArgumentException("Unterminated escape");
                }

                char escape = ((String) source).charAt(position++);

                switch (escape) {
                    case '"':
                    case '\\':
                    case '/':
                        builder.append(escape);
                        continue;
                    case 'b':
                        builder.append('\b');
                        continue;
                    case 't':
                        builder.append('\t');
                        continue;
                    case 'n':
                        builder.append('\n');
                        continue;
                    case 'f':
                        builder.append('\f');
                        continue;
                    case 'r':
                        builder.append('\r');
                        continue;
                    default:
                        if (escape == 'u') {
                            if (position + 4 > ((String) source).length()) {
                                throw new IllegalArgumentException("Invalid unicode escape");
                            }

                            String hex = ((String) source).substring(position, position + 4);
                            CharsKt.checkRadix(16);
                            int codePoint = Integer.parseInt(hex, 16);
                            builder.append((char) codePoint);
                            position += 4;
                            continue;
                        }

                        throw new IllegalArgumentException("Invalid JSON escape '\\" + escape + "'");
                }
            }

            builder.append(ch);
        }
    }

    /**
     * Dispatches on the first non-whitespace character and leaves position just after the value;
     * any trailing whitespace is left for the caller.
     */
    public Serializable parseValue() {
        skipWhitespace();
        if (position >= ((String) source).length()) {
            throw new IllegalArgumentException("Unexpected end of JSON");
        }

        char ch = ((String) source).charAt(position);
        switch (ch) {
            case '{': {
                // nested objects are not followed by the trailing-content check
                expect('{');
                LinkedHashMap result = new LinkedHashMap();
                skipWhitespace();
                if (peekChar() == '}') {
                    ++position;
                    return result;
                }

                while (true) {
                    skipWhitespace();
                    String key = parseString();
                    skipWhitespace();
                    expect(':');
                    // No skipWhitespace is needed before the value, because parseValue skips
                    // leading whitespace itself.
                    Object value = parseValue();
                    result.put(key, value);
                    skipWhitespace();
                    char next = peekChar();
                    switch (next) {
                        case ',' -> {
                            ++position;
                        }
                        case '}' -> {
                            ++position;
                            return result;
                        }

                        default -> {
                            throw new IllegalArgumentException("Expected ',' or '}' at index " + position);
                        }
                    }
                }
            }

            case '[': {
                expect('[');
                ArrayList items = new ArrayList();
                skipWhitespace();
                if (peekChar() == ']') {
                    ++position;
                    return items;
                }

                // Each element is read by a recursive call, so nesting depth is bounded only by
                // the thread's stack.
                while (true) {
                    Object item = parseValue();
                    items.add(item);
                    skipWhitespace();
                    char next = peekChar();
                    switch (next) {
                        case ',' -> {
                            ++position;
                        }
                        case ']' -> {
                            ++position;
                            return items;
                        }

                        default -> {
                            throw new IllegalArgumentException("Expected ',' or ']' at index " + position);
                        }
                    }
                }
            }

            case '"':
                return parseString();
            // Only the literal itself is checked, not what follows it. With truex, true is
            // consumed and the enclosing object or array then fails on 'x'.
            case 't', 'f':
                if (((String) source).startsWith("true", position)) {
                    position += 4;
                    return true;
                }

                if (((String) source).startsWith("false", position)) {
                    position += 5;
                    return false;
                }

                throw new IllegalArgumentException("Invalid boolean at index " + position);
            case '-':
            // Scans an optional minus sign, digits, an optional fraction and an optional exponent.
            // A fraction or exponent makes the result a Double, so 2.5 stays 2.5 and 1e3 gives
            // 1000.0; otherwise the result is a Long, such as -42. A value outside the 64-bit
            // range, or a lone minus sign, makes Long.parseLong throw NumberFormatException, which
            // is a subclass of IllegalArgumentException.
            case '0', '1', '2', '3', '4', '5', '6', '7', '8', '9':
                int start = position;
                if (((String) source).charAt(position) == '-') {
                    ++position;
                }

                while (position < ((String) source).length() && Character.isDigit(((String) source).charAt(position))) {
                    ++position;
                }

                boolean isDouble = false;
                if (position < ((String) source).length() && ((String) source).charAt(position) == '.') {
                    isDouble = true;
                    ++position;

                    while (position < ((String) source).length() && Character.isDigit(((String) source).charAt(position))) {
                        ++position;
                    }
                }

                if (position < ((String) source).length() && (((String) source).charAt(position) == 'e' || ((String) source).charAt(position) == 'E')) {
                    isDouble = true;
                    ++position;
                    if (position < ((String) source).length() && (((String) source).charAt(position) == '+' || ((String) source).charAt(position) == '-')) {
                        ++position;
                    }

                    while (position < ((String) source).length() && Character.isDigit(((String) source).charAt(position))) {
                        ++position;
                    }
                }

                String number = ((String) source).substring(start, position);
                if (isDouble) {
                    return Double.parseDouble(number);
                } else {
                    return Long.parseLong(number);
                }
            case 'n':
                if (((String) source).startsWith("null", position)) {
                    position += 4;
                    return null;
                }

                throw new IllegalArgumentException("Invalid null literal at index " + position);
            default:
                throw new IllegalArgumentException("Unexpected JSON char '" + ch + "' at index " + position);
        }
    }

    /**
     * Deletes the first occurrence by shifting later entries one slot left and decrementing the
     * count. For example, [5, 7, 9] with count 3: removing 7 copies 9 into slot 1 and sets the
     * count to 2, leaving [5, 9]. The old last slot is not cleared, and a value that is not
     * present changes nothing.
     */
    public void remove(long value) {
        int count = position;
        int i = 0;

        while (i < count) {
            if (value == ((long[]) source)[i]) {
                int endIndex = position - 1;
                if (i < endIndex) {
                    while (true) {
                        long[] values = (long[]) source;
                        int to = i++;
                        values[to] = values[i];
                        if (i >= endIndex) {
                            break;
                        }
                    }
                }

                --position;
                return;
            }

            ++i;
        }
    }

    /**
     * Advances past every char that CharsKt.isWhitespace accepts and stops at the end of the text
     * without error.
     */
    public void skipWhitespace() {
        while (true) {
            if (position < ((String) source).length() && CharsKt.isWhitespace(((String) source).charAt(position))) {
                ++position;
            } else {
                return;
            }
        }
    }

    public JsonReader() {}
}
