// Stand-in for Minecraft.
package net.minecraft.util;

/** One line of text as Font.split gives it. */
public record FormattedCharSequence(String text) {
}
