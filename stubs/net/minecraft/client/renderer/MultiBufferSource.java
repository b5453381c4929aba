// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphics;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    /** Level drawing for one frame: projected with this matrix onto the frame's GUI image. */
    class BufferSource implements MultiBufferSource {
        public GuiGraphics target;
        public Matrix4f projection = new Matrix4f();

        public void endBatch() {
        }
    }
}
