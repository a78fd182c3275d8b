/*
 * Holds the mod's settings and stores them as pretty-printed JSON in the loader's config
 * directory. The compiled pattern is transient, so it is never saved, and recompilePattern must
 * run after loading and after any matcher change, before getMatcher is used.
 */
package lol.sylvie.ignorinator.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lol.sylvie.ignorinator.Ignorinator;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    protected static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    protected static final File FILE = FabricLoader.getInstance().getConfigDir().resolve(Ignorinator.MOD_ID + ".json").toFile();

    public String serverIp = "mccisland.net";
    public HashSet<String> phrases = new HashSet<>();
    /**
     * With the default, "Steve: hi" gives group 2 "Steve" and group 3 "hi"; group 1 takes an
     * optional "[PM From] " prefix.
     */
    public String matcher = "^(\\[PM From\\] )?[^\\x00-\\x7F]*([a-zA-Z0-9_]{2,16})[^\\x00-\\x7F]*: (.*)";

    private transient Pattern pattern;

    public void recompilePattern() {
        pattern = Pattern.compile(matcher);
    }

    public Matcher getMatcher(String message) {
        return pattern.matcher(message);
    }

    /**
     * A missing file, malformed JSON or an empty file, for which Gson returns null, falls back to
     * defaults.
     */
    public static ModConfig load() {
        try(FileReader reader = new FileReader(FILE)) {
            ModConfig config = GSON.fromJson(reader, ModConfig.class);
            if(config == null) {
                config = new ModConfig();
            }
            config.recompilePattern();
            return config;
        } catch (IOException | JsonSyntaxException exception) {
            ModConfig config = new ModConfig();
            config.recompilePattern();
            return config;
        }
    }

    /**
     * Write failures are only logged, leaving the in-memory settings in use.
     */
    public void save() {
        try(FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException exception) {
            Ignorinator.LOGGER.error("Couldn't save config file!", exception);
        }
    }
}
