// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;
import org.joml.Vector4f;

import java.util.*;

/** A fixed-width font: every character is 6 pixels wide and a line is 9 pixels high. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(text.text());
    }

    /** Wraps at spaces to lines no wider than maxWidth; a longer word is cut. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                lines.add(new FormattedCharSequence(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
            while (line.length() > perLine) {
                lines.add(new FormattedCharSequence(line.substring(0, perLine)));
                line.delete(0, perLine);
            }
        }
        if (line.length() > 0) {
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        return m_92923_(text, maxWidth);
    }

    /** Level text: the origin is projected onto the frame's image and the text drawn there, unscaled. */
    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        // Mode, background colour and packed light are ignored, whereas Minecraft's Font draws a
        // background quad for a non-zero backgroundColor and uses the mode and light.
        MultiBufferSource.BufferSource frame = (MultiBufferSource.BufferSource) buffers;
        Vector4f point = frame.projection.transform(matrix.transform(new Vector4f(x, y, 0.0F, 1.0F)));
        if (point.w > 0.0F && frame.target != null) {
            int width = frame.target.image().getWidth();
            int height = frame.target.image().getHeight();
            frame.target.m_280056_(this, text, Math.round((point.x / point.w + 1.0F) * width / 2.0F),
                    Math.round((1.0F - point.y / point.w) * height / 2.0F), color, shadow);
        }
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
