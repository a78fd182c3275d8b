// Stand-in for the Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class ClientCommandManager {
    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    /**
     * Ignores the type, which Fabric's builder keeps for parsing.
     */
    public static RequiredArgumentBuilder<FabricClientCommandSource, String> argument(String name, StringArgumentType type) {
        return new RequiredArgumentBuilder<>(name);
    }
}
