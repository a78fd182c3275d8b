package lol.sylvie.ignorinator;

import java.util.Locale;
import java.util.regex.Matcher;

import lol.sylvie.ignorinator.command.ModCommand;
import lol.sylvie.ignorinator.config.ModConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Ignorinator implements ModInitializer {
    public static final String MOD_ID = "ignorinator";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    public static ModConfig CONFIG;
    @Override
    public void onInitialize() {
        CONFIG = ModConfig.load();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            class_310 client = class_310.method_1551();
            class_642 server = client.method_1558();
            if(server == null) {
                return;
            }
            // serverIp is checked, lowercased, as a substring of the lowercased field_3761, so case
            // does not matter; "play.mccisland.net" contains "mccisland.net".
            if(!server.field_3761.toLowerCase(Locale.ROOT).contains(CONFIG.serverIp.toLowerCase(Locale.ROOT))) {
                return;
            }

            String rawContent = message.getString();
            Matcher messageParser = CONFIG.getMatcher(rawContent);
            // group 2 is the sender's name, group 3 the message text
            if(!messageParser.find() || messageParser.groupCount() < 3) {
                return;
            }

            String username = messageParser.group(2);

            // Skips lines whose parsed name is the player's own, ignoring case, so the player
            // never ignores themself.
            if(username.equalsIgnoreCase(client.method_53462().name())) {
                return;
            }

            // The text and each phrase are lowercased, so a phrase matches whatever its case.
            String content = messageParser.group(3).toLowerCase(Locale.ROOT);

            String found = null;
            // HashSet order is unspecified, so which of several matching phrases gets logged is
            // arbitrary.
            for(String phrase : CONFIG.phrases) {
                if(content.contains(phrase.toLowerCase(Locale.ROOT))) {
                    found = phrase;
                    break;
                }
            }

            if(found == null) {
                return;
            }

            class_634 connection = client.method_1562();
            if(connection == null) {
                return;
            }

            // Sent once per matching line, so repeated matches send repeated ignore commands.
            connection.method_45730("ignore " + username);

            LOGGER.info("Ignored {} for phrase: {}", username, found);

        });
        ModCommand.init();
    }
}
