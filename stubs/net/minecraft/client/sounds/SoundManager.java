// Stand-in for Minecraft.
package net.minecraft.client.sounds;

import com.google.gson.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.resources.ResourceLocation;
import runner.Host;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** Nothing is heard: starts and stops are logged, and each event is looked up in its sounds.json. */
public class SoundManager {
    private static final Map<String, JsonObject> SOUNDS = new HashMap<>();
    private final List<AbstractTickableSoundInstance> ticking = new ArrayList<>();

    public void play(SoundInstance sound) {
        ResourceLocation location = sound.getLocation();
        JsonObject sounds = SOUNDS.computeIfAbsent(location.getNamespace(), SoundManager::load);
        if (!sounds.has(location.getPath())) {
            Host.log("[warn] sound event " + location + " is missing from sounds.json");
        }
        // An event missing from sounds.json is still logged as started and ticked here, where
        // Minecraft warns and does not play it.
        Host.log("[sound] started " + location);
        if (sound instanceof AbstractTickableSoundInstance tickable) {
            ticking.add(tickable);
        }
    }

    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(ticking)) {
            if (!sound.m_7801_()) {
                sound.tick();
            }
            if (sound.m_7801_()) {
                ticking.remove(sound);
                Host.log("[sound] stopped " + sound.getLocation());
            }
        }
    }

    private static JsonObject load(String namespace) {
        InputStream stream = SoundManager.class.getResourceAsStream("/assets/" + namespace + "/sounds.json");
        return stream == null ? new JsonObject()
                : new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class);
    }
}
