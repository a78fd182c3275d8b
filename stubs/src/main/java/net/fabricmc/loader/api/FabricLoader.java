// Stand-in for the Fabric loader: the config directory is config/ in the game directory.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public class FabricLoader {
    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public Path getConfigDir() {
        File directory = new File("config");
        directory.mkdirs();
        return directory.toPath();
    }
}
