// Stand-in for Minecraft.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** en_us translations of every loaded mod, read from assets/&lt;modid&gt;/lang/en_us.json. */
public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    public static void load(String namespace) {
        InputStream stream = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (stream == null) {
            System.out.println("[warn] no en_us.json for " + namespace);
            return;
        }
        STRINGS.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType()));
    }

    /** Like Minecraft, an untranslated key shows as itself. */
    public static String get(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
