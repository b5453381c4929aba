// Stand-in for the Forge loader and the game around the mod: it finds and constructs the mods on
// the classpath as Forge does, fires their registration and setup events, keeps one world with one
// op player, and runs commands, ticks, key presses, clicks and frames for the runner and the tests.
package runner;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import javax.imageio.ImageIO;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class Host {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    /** Every line the host and the stand-ins have printed, in order. */
    public static final List<String> LOG = new ArrayList<>();
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    private static boolean started;
    private static ServerPlayer player;
    private static String cameraAngles;

    public static void log(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    /** Loads every mod on the classpath, once per process. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                Language.load(mod.value());
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's dist and modid are ignored, so client-only subscribers register
            // too; Forge registers only those for the running side.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // RegisterEvent fires only for these three registries; Forge fires it once for every
        // registry.
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new FMLCommonSetupEvent());
        for (ModConfig config : ModLoadingContext.get().configs) {
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new RegisterKeyMappingsEvent());
        OVERLAYS.putAll(modBus.post(new RegisterGuiOverlaysEvent()).overlays);
        // Fired once per process; the game fires it whenever a server loads its commands,
        // including on reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /** The classes of each mod: those beside a META-INF/mods.toml, less the stand-in's own. */
    private static List<Class<?>> modClasses() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    if (!name.matches("(net\\.minecraft|net\\.minecraftforge|com\\.mojang|org\\.joml|runner)\\..*")) {
                        classes.add(Class.forName(name, false, loader));
                    }
                }
            }
        }
        return classes;
    }

    /** A new player joins the world, closing whatever screen was open, and is the client's player. */
    public static ServerPlayer login() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        LocalPlayer joining = new LocalPlayer();
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<Entity>(joining)).getCapabilities().values()
                .forEach(joining::attachCapability);
        player = joining;
        minecraft.setPlayer(joining);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
        return joining;
    }

    /** Runs a command as the player with the given permission level; failures are logged as [error]. */
    public static void command(String line, int permissionLevel) {
        try {
            // Only syntax errors are caught; the game also reports any other exception from a
            // command, which here propagates.
            DISPATCHER.execute(line.startsWith("/") ? line.substring(1) : line,
                    new CommandSourceStack(player, permissionLevel, Host::log));
        } catch (CommandSyntaxException exception) {
            log("[error] " + exception.getMessage());
        }
    }

    public static void command(String line) {
        command(line, 4);
    }

    public static List<String> suggest(String partial) {
        return DISPATCHER.suggest(partial.startsWith("/") ? partial.substring(1) : partial,
                new CommandSourceStack(player, 4, Host::log));
    }

    public static void tick(int count) {
        for (int tick = 0; tick < count; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            Minecraft.m_91087_().tick();
        }
    }

    /** A key goes to the open screen, else to the key mappings bound to it. */
    public static void press(String name) {
        int key = name.equalsIgnoreCase("ESCAPE") ? InputConstants.KEY_ESCAPE : Character.toUpperCase(name.charAt(0));
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.keyPressed(key, 0, 0);
        } else {
            KeyMapping.click(key);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        }
    }

    public static void click(int x, int y) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91067_.xpos = x;
        minecraft.f_91067_.ypos = y;
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.mouseClicked(x, y, 0);
        }
    }

    public static void scroll(int x, int y, double delta) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_6050_(x, y, delta);
        }
    }

    /** Toggles flying, as a double jump does, when the player may fly. */
    public static void fly() {
        Abilities abilities = player.getAbilities();
        if (abilities.mayfly) {
            abilities.setFlying(!abilities.flying);
        }
        log("[fly] " + (abilities.mayfly ? "flying " + abilities.flying : "not allowed to fly"));
    }

    public static void inventory() {
        List<ItemStack> items = player.m_150109_().items;
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                log("[inv] slot " + slot + ": " + items.get(slot));
            }
        }
        player.dropped.forEach(stack -> log("[inv] dropped: " + stack));
    }

    /**
     * One frame: the camera angles, the level (a plain backdrop and what mods draw in it), the GUI
     * overlays, then the open screen. shot saves it and prints the angles when a mod moved them.
     */
    public static GuiGraphics frame() {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics(WIDTH, HEIGHT);
        graphics.fill(0, 0, WIDTH, HEIGHT, 0xFF4A6B8A);
        // Angles start at zero and the partial tick at 0, instead of the player's facing and the
        // frame's progress.
        ViewportEvent.ComputeCameraAngles angles = MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(0.0D, 0.0F, 0.0F, 0.0F));
        cameraAngles = angles.getYaw() == 0.0F && angles.getPitch() == 0.0F && angles.getRoll() == 0.0F ? null
                : String.format(Locale.ROOT, "[camera] yaw %.2f pitch %.2f roll %.2f", angles.getYaw(), angles.getPitch(), angles.getRoll());
        // Eye height stays at the standing 1.62, which the game lowers while sneaking.
        Camera camera = new Camera(new Vec3(player.getX(), player.getY() + 1.62D, player.getZ()), angles.getYaw(), angles.getPitch());
        PoseStack pose = new PoseStack();
        pose.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(angles.getRoll())));
        pose.mulPose(new Quaternionf().rotationX((float) Math.toRadians(angles.getPitch())));
        pose.mulPose(new Quaternionf().rotationY((float) Math.toRadians(angles.getYaw() + 180.0F)));
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0D), WIDTH / (float) HEIGHT, 0.05F, 1000.0F);
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
        buffers.target = graphics;
        buffers.projection = projection;
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, 0.0F, camera));
        buffers.target = null;
        ForgeGui gui = new ForgeGui();
        OVERLAYS.values().forEach(overlay -> overlay.render(gui, graphics, 0.0F, WIDTH, HEIGHT));
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.render(graphics, (int) minecraft.f_91067_.xpos, (int) minecraft.f_91067_.ypos, 0.0F);
        }
        return graphics;
    }

    public static void shot(String file) throws IOException {
        ImageIO.write(frame().image(), "png", new File(file));
        if (cameraAngles != null) {
            log(cameraAngles);
        }
        log("[shot] " + file);
    }
}
