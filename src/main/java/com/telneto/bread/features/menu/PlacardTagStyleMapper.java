/*
 * Converts a PlacardTagMapping into a ProductBadge. Its text and background colour strings are
 * parsed with ColorParser. When a string is null or fails to parse, the fallback constants
 * ColorParser.surface and ColorParser.tagBackground are used instead, each colour chosen on its
 * own. Display and accessibility text pass through unchanged.
 */
package com.telneto.bread.features.menu;

import androidx.compose.ui.graphics.Color;

import app.ui.typography.ColorParser;

import com.telneto.bread.common.models.PlacardTagMapping;
import com.telneto.bread.features.menu.productgrid.ProductBadge;

public abstract class PlacardTagStyleMapper {
    public static final ProductBadge toPlacardTagStyle(PlacardTagMapping placardTagMapping) {
        long textColorValue;
        long backgroundColorValue;
        String textColor = placardTagMapping.getTextColor();
        Color parsedTextColor;
        // A null result from parse takes the fallback just as a null string does; parse is not
        // called at all for a null string.
        if (textColor != null && (parsedTextColor = ColorParser.parse(Color.a, textColor)) != null) {
            textColorValue = parsedTextColor.i();
        } else {
            textColorValue = ColorParser.surface;
        }
        String backgroundColor = placardTagMapping.getBackgroundColor();
        Color parsedBackgroundColor;
        if (backgroundColor != null && (parsedBackgroundColor = ColorParser.parse(Color.a, backgroundColor)) != null) {
            backgroundColorValue = parsedBackgroundColor.i();
        } else {
            backgroundColorValue = ColorParser.tagBackground;
        }
        return new ProductBadge(textColorValue, backgroundColorValue, placardTagMapping.getDisplayText(), placardTagMapping.getAccessibilityText());
    }
}
