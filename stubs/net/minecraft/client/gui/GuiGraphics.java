// Stand-in for Minecraft.
// Draws into an image; every string drawn is also kept in texts, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import runner.Host;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;

public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    public final List<String> texts = new ArrayList<>();
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public BufferedImage image() {
        return image;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private Graphics2D prepare(int color) {
        graphics.setTransform(new AffineTransform());
        graphics.setClip(scissors.peek());
        Matrix4f matrix = pose.last().pose();
        // Only the 2D part of the pose is applied, meaning x and y scale, shear and translation; z
        // and any rotation out of the screen plane are dropped, unlike Minecraft, which renders
        // with the full matrix.
        graphics.setTransform(new AffineTransform(matrix.m00(), matrix.m01(), matrix.m10(), matrix.m11(), matrix.m30(), matrix.m31()));
        graphics.setColor(new Color(color, true));
        return graphics;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        prepare(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        m_280509_(x1, y1, x2, y2, color);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        // As in Minecraft, a colour with no alpha is drawn opaque.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        if (shadow) {
            drawChars(text, x + 1, y + 1, (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2);
        }
        drawChars(text, x, y, argb);
        return x + font.m_92895_(text);
    }

    private void drawChars(String text, int x, int y, int color) {
        Graphics2D target = prepare(color);
        for (int index = 0; index < text.length(); index++) {
            target.drawString(String.valueOf(text.charAt(index)), x + index * Font.CHAR_WIDTH, y + 8);
        }
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280614_(font, text, x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.text(), x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280649_(font, text, x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    /** Draws part of a texture from assets/&lt;namespace&gt;/&lt;path&gt;; a missing one is drawn magenta. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        if (source == null) {
            m_280509_(x, y, x + width, y + height, 0xFFFF00FF);
            return;
        }
        double scaleX = source.getWidth() / (double) textureWidth;
        double scaleY = source.getHeight() / (double) textureHeight;
        prepare(0).drawImage(source, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + uWidth) * scaleX), (int) ((v + vHeight) * scaleY), null);
    }

    private static BufferedImage load(ResourceLocation texture) {
        try (InputStream stream = GuiGraphics.class.getResourceAsStream("/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (stream == null) {
                Host.log("[warn] missing texture " + texture);
                return null;
            }
            return ImageIO.read(stream);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** An item is drawn as a square in a colour of its own. */
    public void m_280480_(ItemStack stack, int x, int y) {
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().toString().hashCode() & 0xFFFFFF);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // The new rectangle replaces the current clip, while Minecraft intersects it with the
        // enclosing scissor.
        scissors.push(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    public void m_280618_() {
        scissors.pop();
    }
}
