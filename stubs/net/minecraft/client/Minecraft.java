// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import runner.Host;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public final ClientLevel f_91073_ = new ClientLevel();
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setPlayer(LocalPlayer localPlayer) {
        player = f_91074_ = localPlayer;
        f_91073_.addEntity(localPlayer);
    }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        // A null screen stays null here, unlike Minecraft, which puts up the title screen when
        // there is no level and the death screen when the player is dead.
        if (screen != null) {
            screen = MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen)).getNewScreen();
        }
        if (old != null && old != screen) {
            old.removed();
            Host.log("[screen] closed " + old.getClass().getSimpleName());
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.m_85443_(), window.m_85444_());
            Host.log("[screen] opened " + screen.getClass().getSimpleName());
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.tick();
        }
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
