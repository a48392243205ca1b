/* Stands in for androidx.compose.material3.TextFieldColors (43 colours with the text selection colours at
 * position 10; focusedTextColor first, focusedBorderColor at 11, unfocusedBorderColor at 12). copy keeps every
 * Unspecified (16) / null argument's current value, as TextFieldColors.copy does. */
package app.animation;

import androidx.compose.foundation.text.selection.TextSelectionColors;


public class ComponentColors {
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long iconColor;
    public final long textColor;
    public final long labelColor;
    public final long hintColor;
    public final long cursorColor;
    public final long focusIndicator;
    public final long disabledColor;
    public final TextSelectionColors selection;
    public final long leadingIconColor;
    public final long trailingIconColor;
    public final long errorText;
    public final long highlightColor;
    public final long placeholderColor;
    public final long accentColor;
    public final long toggleOnColor;
    public final long toggleOffColor;
    public final long toggleBorderColor;
    public final long toggleLabelColor;
    public final long buttonColor;
    public final long outlineButtonBorder;
    public final long hoverColor;
    public final long dangerColor;
    public final long successColor;
    public final long warningColor;
    public final long infoColor;
    public final long hintErrorColor;
    public final long textLink;
    public final long visitedLink;
    public final long clearColor;
    public final long badgeText;
    public final long badgeContainer;
    public final long badgeBordered;
    public final long cardContainer;
    public final long cardBorder;
    public final long cardText;
    public final long cardAccent;
    public final long cardHint;
    public final long cardIcon;
    public final long cardHighlight;
    public final long cardDisabled;

    public ComponentColors(long containerColor, long contentColor, long borderColor, long iconColor, long textColor, long labelColor, long hintColor, long cursorColor, long focusIndicator, long disabledColor, TextSelectionColors selection, long leadingIconColor, long trailingIconColor, long errorText, long highlightColor, long placeholderColor, long accentColor, long toggleOnColor, long toggleOffColor, long toggleBorderColor, long toggleLabelColor, long buttonColor, long outlineButtonBorder, long hoverColor, long dangerColor, long successColor, long warningColor, long infoColor, long hintErrorColor, long textLink, long visitedLink, long clearColor, long badgeText, long badgeContainer, long badgeBordered, long cardContainer, long cardBorder, long cardText, long cardAccent, long cardHint, long cardIcon, long cardHighlight, long cardDisabled) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.labelColor = labelColor;
        this.hintColor = hintColor;
        this.cursorColor = cursorColor;
        this.focusIndicator = focusIndicator;
        this.disabledColor = disabledColor;
        this.selection = selection;
        this.leadingIconColor = leadingIconColor;
        this.trailingIconColor = trailingIconColor;
        this.errorText = errorText;
        this.highlightColor = highlightColor;
        this.placeholderColor = placeholderColor;
        this.accentColor = accentColor;
        this.toggleOnColor = toggleOnColor;
        this.toggleOffColor = toggleOffColor;
        this.toggleBorderColor = toggleBorderColor;
        this.toggleLabelColor = toggleLabelColor;
        this.buttonColor = buttonColor;
        this.outlineButtonBorder = outlineButtonBorder;
        this.hoverColor = hoverColor;
        this.dangerColor = dangerColor;
        this.successColor = successColor;
        this.warningColor = warningColor;
        this.infoColor = infoColor;
        this.hintErrorColor = hintErrorColor;
        this.textLink = textLink;
        this.visitedLink = visitedLink;
        this.clearColor = clearColor;
        this.badgeText = badgeText;
        this.badgeContainer = badgeContainer;
        this.badgeBordered = badgeBordered;
        this.cardContainer = cardContainer;
        this.cardBorder = cardBorder;
        this.cardText = cardText;
        this.cardAccent = cardAccent;
        this.cardHint = cardHint;
        this.cardIcon = cardIcon;
        this.cardHighlight = cardHighlight;
        this.cardDisabled = cardDisabled;
    }

    public ComponentColors copy(long containerColor, long contentColor, long borderColor, long iconColor, long textColor, long labelColor, long hintColor, long cursorColor, long focusIndicator, long disabledColor, TextSelectionColors selection, long leadingIconColor, long trailingIconColor, long errorText, long highlightColor, long placeholderColor, long accentColor, long toggleOnColor, long toggleOffColor, long toggleBorderColor, long toggleLabelColor, long buttonColor, long outlineButtonBorder, long hoverColor, long dangerColor, long successColor, long warningColor, long infoColor, long hintErrorColor, long textLink, long visitedLink, long clearColor, long badgeText, long badgeContainer, long badgeBordered, long cardContainer, long cardBorder, long cardText, long cardAccent, long cardHint, long cardIcon, long cardHighlight, long cardDisabled) {
        return new ComponentColors(containerColor != 16L ? containerColor : this.containerColor, contentColor != 16L ? contentColor : this.contentColor, borderColor != 16L ? borderColor : this.borderColor, iconColor != 16L ? iconColor : this.iconColor, textColor != 16L ? textColor : this.textColor, labelColor != 16L ? labelColor : this.labelColor, hintColor != 16L ? hintColor : this.hintColor, cursorColor != 16L ? cursorColor : this.cursorColor, focusIndicator != 16L ? focusIndicator : this.focusIndicator, disabledColor != 16L ? disabledColor : this.disabledColor, selection != null ? selection : this.selection, leadingIconColor != 16L ? leadingIconColor : this.leadingIconColor, trailingIconColor != 16L ? trailingIconColor : this.trailingIconColor, errorText != 16L ? errorText : this.errorText, highlightColor != 16L ? highlightColor : this.highlightColor, placeholderColor != 16L ? placeholderColor : this.placeholderColor, accentColor != 16L ? accentColor : this.accentColor, toggleOnColor != 16L ? toggleOnColor : this.toggleOnColor, toggleOffColor != 16L ? toggleOffColor : this.toggleOffColor, toggleBorderColor != 16L ? toggleBorderColor : this.toggleBorderColor, toggleLabelColor != 16L ? toggleLabelColor : this.toggleLabelColor, buttonColor != 16L ? buttonColor : this.buttonColor, outlineButtonBorder != 16L ? outlineButtonBorder : this.outlineButtonBorder, hoverColor != 16L ? hoverColor : this.hoverColor, dangerColor != 16L ? dangerColor : this.dangerColor, successColor != 16L ? successColor : this.successColor, warningColor != 16L ? warningColor : this.warningColor, infoColor != 16L ? infoColor : this.infoColor, hintErrorColor != 16L ? hintErrorColor : this.hintErrorColor, textLink != 16L ? textLink : this.textLink, visitedLink != 16L ? visitedLink : this.visitedLink, clearColor != 16L ? clearColor : this.clearColor, badgeText != 16L ? badgeText : this.badgeText, badgeContainer != 16L ? badgeContainer : this.badgeContainer, badgeBordered != 16L ? badgeBordered : this.badgeBordered, cardContainer != 16L ? cardContainer : this.cardContainer, cardBorder != 16L ? cardBorder : this.cardBorder, cardText != 16L ? cardText : this.cardText, cardAccent != 16L ? cardAccent : this.cardAccent, cardHint != 16L ? cardHint : this.cardHint, cardIcon != 16L ? cardIcon : this.cardIcon, cardHighlight != 16L ? cardHighlight : this.cardHighlight, cardDisabled != 16L ? cardDisabled : this.cardDisabled);
    }
}
