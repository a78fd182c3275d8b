// Stand-in for the game's client and the Fabric loader: loads the mod, then plays a session from standard input.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;

public class Client {
    // Arguments: the server address and the player's name.
    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject();
        // Only the mod's en_us file is loaded, whatever language the game would be set to.
        class_2561.LANGUAGE.putAll(new Gson().fromJson(resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"), Map.class));
        new class_310(args[0], args[1]);
        for(JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        for(ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners) {
            callback.register(dispatcher, new class_7157());
        }

        FabricClientCommandSource source = new FabricClientCommandSource();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line = input.readLine(); line != null; line = input.readLine()) {
            if(!line.startsWith("/")) {
                for(ClientReceiveMessageEvents.Chat listener : ClientReceiveMessageEvents.CHAT.listeners) {
                    // Only the text is real here; the game hands in the signed message, sender,
                    // message parameters and reception time, all null in this stub.
                    listener.onReceiveChatMessage(class_2561.method_43470(line), null, null, null, null);
                }
                continue;
            }
            try {
                if(line.endsWith("\t")) {
                    dispatcher.suggest(line.substring(1, line.length() - 1), source).forEach(System.out::println);
                } else {
                    dispatcher.execute(line.substring(1), source);
                }
            } catch (Exception exception) {
                System.out.println(exception.getMessage());
            }
        }
    }

    private static Reader resource(String name) {
        return new InputStreamReader(Client.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
