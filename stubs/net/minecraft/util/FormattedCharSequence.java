// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text) {
    /**
     * Drops the style here, while Minecraft's version keeps it for each character.
     */
    public static FormattedCharSequence forward(String text, Style style) {
        return new FormattedCharSequence(text);
    }
}
