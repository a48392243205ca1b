/* Stands in for androidx.compose.material3.TextFieldColors (43 colours with the text selection colours at
 * position 10; the outlined field's focused and unfocused border colours are the indicator colours at 11 and 12).
 * copy keeps every Unspecified (16) / null argument's current value, as TextFieldColors.copy does. */
package androidx.compose.material3;

import androidx.compose.foundation.text.selection.TextSelectionColors;


/**
 * Equality here is identity, unlike material3's TextFieldColors, whose equals compares every
 * colour and the selection colours.
 */
public class TextFieldColors {
    public final long focusedTextColor;
    public final long unfocusedTextColor;
    public final long disabledTextColor;
    public final long errorTextColor;
    public final long focusedContainerColor;
    public final long unfocusedContainerColor;
    public final long disabledContainerColor;
    public final long errorContainerColor;
    public final long cursorColor;
    public final long errorCursorColor;
    public final TextSelectionColors textSelectionColors;
    public final long focusedIndicatorColor;
    public final long unfocusedIndicatorColor;
    public final long disabledIndicatorColor;
    public final long errorIndicatorColor;
    public final long focusedLeadingIconColor;
    public final long unfocusedLeadingIconColor;
    public final long disabledLeadingIconColor;
    public final long errorLeadingIconColor;
    public final long focusedTrailingIconColor;
    public final long unfocusedTrailingIconColor;
    public final long disabledTrailingIconColor;
    public final long errorTrailingIconColor;
    public final long focusedLabelColor;
    public final long unfocusedLabelColor;
    public final long disabledLabelColor;
    public final long errorLabelColor;
    public final long focusedPlaceholderColor;
    public final long unfocusedPlaceholderColor;
    public final long disabledPlaceholderColor;
    public final long errorPlaceholderColor;
    public final long focusedSupportingTextColor;
    public final long unfocusedSupportingTextColor;
    public final long disabledSupportingTextColor;
    public final long errorSupportingTextColor;
    public final long focusedPrefixColor;
    public final long unfocusedPrefixColor;
    public final long disabledPrefixColor;
    public final long errorPrefixColor;
    public final long focusedSuffixColor;
    public final long unfocusedSuffixColor;
    public final long disabledSuffixColor;
    public final long errorSuffixColor;

    public TextFieldColors(long focusedTextColor, long unfocusedTextColor, long disabledTextColor, long errorTextColor, long focusedContainerColor, long unfocusedContainerColor, long disabledContainerColor, long errorContainerColor, long cursorColor, long errorCursorColor, TextSelectionColors textSelectionColors, long focusedIndicatorColor, long unfocusedIndicatorColor, long disabledIndicatorColor, long errorIndicatorColor, long focusedLeadingIconColor, long unfocusedLeadingIconColor, long disabledLeadingIconColor, long errorLeadingIconColor, long focusedTrailingIconColor, long unfocusedTrailingIconColor, long disabledTrailingIconColor, long errorTrailingIconColor, long focusedLabelColor, long unfocusedLabelColor, long disabledLabelColor, long errorLabelColor, long focusedPlaceholderColor, long unfocusedPlaceholderColor, long disabledPlaceholderColor, long errorPlaceholderColor, long focusedSupportingTextColor, long unfocusedSupportingTextColor, long disabledSupportingTextColor, long errorSupportingTextColor, long focusedPrefixColor, long unfocusedPrefixColor, long disabledPrefixColor, long errorPrefixColor, long focusedSuffixColor, long unfocusedSuffixColor, long disabledSuffixColor, long errorSuffixColor) {
        this.focusedTextColor = focusedTextColor;
        this.unfocusedTextColor = unfocusedTextColor;
        this.disabledTextColor = disabledTextColor;
        this.errorTextColor = errorTextColor;
        this.focusedContainerColor = focusedContainerColor;
        this.unfocusedContainerColor = unfocusedContainerColor;
        this.disabledContainerColor = disabledContainerColor;
        this.errorContainerColor = errorContainerColor;
        this.cursorColor = cursorColor;
        this.errorCursorColor = errorCursorColor;
        this.textSelectionColors = textSelectionColors;
        this.focusedIndicatorColor = focusedIndicatorColor;
        this.unfocusedIndicatorColor = unfocusedIndicatorColor;
        this.disabledIndicatorColor = disabledIndicatorColor;
        this.errorIndicatorColor = errorIndicatorColor;
        this.focusedLeadingIconColor = focusedLeadingIconColor;
        this.unfocusedLeadingIconColor = unfocusedLeadingIconColor;
        this.disabledLeadingIconColor = disabledLeadingIconColor;
        this.errorLeadingIconColor = errorLeadingIconColor;
        this.focusedTrailingIconColor = focusedTrailingIconColor;
        this.unfocusedTrailingIconColor = unfocusedTrailingIconColor;
        this.disabledTrailingIconColor = disabledTrailingIconColor;
        this.errorTrailingIconColor = errorTrailingIconColor;
        this.focusedLabelColor = focusedLabelColor;
        this.unfocusedLabelColor = unfocusedLabelColor;
        this.disabledLabelColor = disabledLabelColor;
        this.errorLabelColor = errorLabelColor;
        this.focusedPlaceholderColor = focusedPlaceholderColor;
        this.unfocusedPlaceholderColor = unfocusedPlaceholderColor;
        this.disabledPlaceholderColor = disabledPlaceholderColor;
        this.errorPlaceholderColor = errorPlaceholderColor;
        this.focusedSupportingTextColor = focusedSupportingTextColor;
        this.unfocusedSupportingTextColor = unfocusedSupportingTextColor;
        this.disabledSupportingTextColor = disabledSupportingTextColor;
        this.errorSupportingTextColor = errorSupportingTextColor;
        this.focusedPrefixColor = focusedPrefixColor;
        this.unfocusedPrefixColor = unfocusedPrefixColor;
        this.disabledPrefixColor = disabledPrefixColor;
        this.errorPrefixColor = errorPrefixColor;
        this.focusedSuffixColor = focusedSuffixColor;
        this.unfocusedSuffixColor = unfocusedSuffixColor;
        this.disabledSuffixColor = disabledSuffixColor;
        this.errorSuffixColor = errorSuffixColor;
    }

    public TextFieldColors copy(long focusedTextColor, long unfocusedTextColor, long disabledTextColor, long errorTextColor, long focusedContainerColor, long unfocusedContainerColor, long disabledContainerColor, long errorContainerColor, long cursorColor, long errorCursorColor, TextSelectionColors textSelectionColors, long focusedIndicatorColor, long unfocusedIndicatorColor, long disabledIndicatorColor, long errorIndicatorColor, long focusedLeadingIconColor, long unfocusedLeadingIconColor, long disabledLeadingIconColor, long errorLeadingIconColor, long focusedTrailingIconColor, long unfocusedTrailingIconColor, long disabledTrailingIconColor, long errorTrailingIconColor, long focusedLabelColor, long unfocusedLabelColor, long disabledLabelColor, long errorLabelColor, long focusedPlaceholderColor, long unfocusedPlaceholderColor, long disabledPlaceholderColor, long errorPlaceholderColor, long focusedSupportingTextColor, long unfocusedSupportingTextColor, long disabledSupportingTextColor, long errorSupportingTextColor, long focusedPrefixColor, long unfocusedPrefixColor, long disabledPrefixColor, long errorPrefixColor, long focusedSuffixColor, long unfocusedSuffixColor, long disabledSuffixColor, long errorSuffixColor) {
        return new TextFieldColors(focusedTextColor != 16L ? focusedTextColor : this.focusedTextColor, unfocusedTextColor != 16L ? unfocusedTextColor : this.unfocusedTextColor, disabledTextColor != 16L ? disabledTextColor : this.disabledTextColor, errorTextColor != 16L ? errorTextColor : this.errorTextColor, focusedContainerColor != 16L ? focusedContainerColor : this.focusedContainerColor, unfocusedContainerColor != 16L ? unfocusedContainerColor : this.unfocusedContainerColor, disabledContainerColor != 16L ? disabledContainerColor : this.disabledContainerColor, errorContainerColor != 16L ? errorContainerColor : this.errorContainerColor, cursorColor != 16L ? cursorColor : this.cursorColor, errorCursorColor != 16L ? errorCursorColor : this.errorCursorColor, textSelectionColors != null ? textSelectionColors : this.textSelectionColors, focusedIndicatorColor != 16L ? focusedIndicatorColor : this.focusedIndicatorColor, unfocusedIndicatorColor != 16L ? unfocusedIndicatorColor : this.unfocusedIndicatorColor, disabledIndicatorColor != 16L ? disabledIndicatorColor : this.disabledIndicatorColor, errorIndicatorColor != 16L ? errorIndicatorColor : this.errorIndicatorColor, focusedLeadingIconColor != 16L ? focusedLeadingIconColor : this.focusedLeadingIconColor, unfocusedLeadingIconColor != 16L ? unfocusedLeadingIconColor : this.unfocusedLeadingIconColor, disabledLeadingIconColor != 16L ? disabledLeadingIconColor : this.disabledLeadingIconColor, errorLeadingIconColor != 16L ? errorLeadingIconColor : this.errorLeadingIconColor, focusedTrailingIconColor != 16L ? focusedTrailingIconColor : this.focusedTrailingIconColor, unfocusedTrailingIconColor != 16L ? unfocusedTrailingIconColor : this.unfocusedTrailingIconColor, disabledTrailingIconColor != 16L ? disabledTrailingIconColor : this.disabledTrailingIconColor, errorTrailingIconColor != 16L ? errorTrailingIconColor : this.errorTrailingIconColor, focusedLabelColor != 16L ? focusedLabelColor : this.focusedLabelColor, unfocusedLabelColor != 16L ? unfocusedLabelColor : this.unfocusedLabelColor, disabledLabelColor != 16L ? disabledLabelColor : this.disabledLabelColor, errorLabelColor != 16L ? errorLabelColor : this.errorLabelColor, focusedPlaceholderColor != 16L ? focusedPlaceholderColor : this.focusedPlaceholderColor, unfocusedPlaceholderColor != 16L ? unfocusedPlaceholderColor : this.unfocusedPlaceholderColor, disabledPlaceholderColor != 16L ? disabledPlaceholderColor : this.disabledPlaceholderColor, errorPlaceholderColor != 16L ? errorPlaceholderColor : this.errorPlaceholderColor, focusedSupportingTextColor != 16L ? focusedSupportingTextColor : this.focusedSupportingTextColor, unfocusedSupportingTextColor != 16L ? unfocusedSupportingTextColor : this.unfocusedSupportingTextColor, disabledSupportingTextColor != 16L ? disabledSupportingTextColor : this.disabledSupportingTextColor, errorSupportingTextColor != 16L ? errorSupportingTextColor : this.errorSupportingTextColor, focusedPrefixColor != 16L ? focusedPrefixColor : this.focusedPrefixColor, unfocusedPrefixColor != 16L ? unfocusedPrefixColor : this.unfocusedPrefixColor, disabledPrefixColor != 16L ? disabledPrefixColor : this.disabledPrefixColor, errorPrefixColor != 16L ? errorPrefixColor : this.errorPrefixColor, focusedSuffixColor != 16L ? focusedSuffixColor : this.focusedSuffixColor, unfocusedSuffixColor != 16L ? unfocusedSuffixColor : this.unfocusedSuffixColor, disabledSuffixColor != 16L ? disabledSuffixColor : this.disabledSuffixColor, errorSuffixColor != 16L ? errorSuffixColor : this.errorSuffixColor);
    }
}
