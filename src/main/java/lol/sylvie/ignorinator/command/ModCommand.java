/*
 * Builds the client-side "/ignorinator" command tree, whose subcommands read and edit the shared
 * settings object in Ignorinator.CONFIG: add, remove and list chat phrases, replace the chat-line
 * pattern, and set the server address filter. Each editing subcommand changes the object in memory
 * first and then writes the whole file with save(), so the chat listener sees the change on the
 * very next message. init only hooks register onto the registration event, and CONFIG must already
 * be loaded by the time any subcommand runs.
 */
package lol.sylvie.ignorinator.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import lol.sylvie.ignorinator.Ignorinator;
import lol.sylvie.ignorinator.config.ModConfig;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import org.jspecify.annotations.NonNull;

public class ModCommand {
    /**
     * Called from the registration event set up in init; each helper returns a new literal node,
     * and all five hang under one root literal, so every subcommand is typed as /ignorinator
     * followed by its name.
     */
    protected static void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess) {

        LiteralArgumentBuilder<FabricClientCommandSource> root = ClientCommandManager.literal("ignorinator");
        root.then(addSubcommand());
        root.then(removeSubcommand());
        root.then(listSubcommand());
        root.then(parserSubcommand());
        root.then(serverSubcommand());

        dispatcher.register(root);
    }

    /**
     * greedyString takes the rest of the line, spaces included, so "/ignorinator add free coins"
     * stores the single phrase "free coins".
     */
    private static @NonNull LiteralArgumentBuilder<FabricClientCommandSource> addSubcommand() {
        LiteralArgumentBuilder<FabricClientCommandSource> add = ClientCommandManager.literal("add");
        RequiredArgumentBuilder<FabricClientCommandSource, String> phrase =
                ClientCommandManager.argument("phrase", StringArgumentType.greedyString())
                .executes(context -> {
                    HashSet<String> phrases = Ignorinator.CONFIG.phrases;
                    String newPhrase = StringArgumentType.getString(context, "phrase");
                    // HashSet lookup is exact and case-sensitive, so "Spam" is refused only if
                    // "Spam" itself is stored, while "spam" would be added alongside it. Throwing
                    // here reports the error and skips the save below.
                    if(phrases.contains(newPhrase)) {
                        throw new CommandSyntaxException(
                                CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect(),
                                class_2561.method_43471("error.ignorinator.already_added")
                        );
                    }
                    // Stored exactly as typed; matching lowercases both the phrase and the chat text.
                    phrases.add(newPhrase);
                    // save logs and swallows write errors, so the phrase stays active for this
                    // session even if the file was not written.
                    Ignorinator.CONFIG.save();
                    context.getSource().sendFeedback(class_2561.method_43471("feedback.ignorinator.add.success"));
                    return 0;
                });

        add.then(phrase);
        return add;
    }

    /**
     * Removal needs the stored text exactly, case included; the suggestions below offer each
     * stored phrase so it can be picked rather than retyped.
     */
    private static @NonNull LiteralArgumentBuilder<FabricClientCommandSource> removeSubcommand() {
        LiteralArgumentBuilder<FabricClientCommandSource> remove = ClientCommandManager.literal("remove");
        RequiredArgumentBuilder<FabricClientCommandSource, String> phrase =
                ClientCommandManager.argument("phrase", StringArgumentType.greedyString())
                .suggests((context, builder) -> {
                    // Suggestions follow HashSet iteration order, not the order in which phrases
                    // were added.
                    Ignorinator.CONFIG.phrases.forEach(builder::suggest);
                    return CompletableFuture.completedFuture(builder.build());
                }).executes(context -> {
                    HashSet<String> phrases = Ignorinator.CONFIG.phrases;
                    String oldPhrase = StringArgumentType.getString(context, "phrase");
                    // A phrase that differs only in case from a stored one counts as missing and
                    // raises the error, leaving the set and the file untouched.
                    if(!phrases.contains(oldPhrase)) {
                        throw new CommandSyntaxException(
                                CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect(),
                                class_2561.method_43471("error.ignorinator.does_not_exist")
                        );
                    }
                    phrases.remove(oldPhrase);
                    Ignorinator.CONFIG.save();
                    context.getSource().sendFeedback(class_2561.method_43471("feedback.ignorinator.remove.success"));
                    return 0;
                });

        remove.then(phrase);
        return remove;
    }

    private static @NonNull LiteralArgumentBuilder<FabricClientCommandSource> listSubcommand() {
        LiteralArgumentBuilder<FabricClientCommandSource> list = ClientCommandManager.literal("list");

        // Sends a header line and then one "- phrase" line per entry, in HashSet order; with no
        // phrases only the header appears.
        list.executes(context -> {
            FabricClientCommandSource source = context.getSource();
            source.sendFeedback(class_2561.method_43471("feedback.ignorinator.list"));
            for(String phrase : Ignorinator.CONFIG.phrases) {
                source.sendFeedback(class_2561.method_43470("- " + phrase));
            }
            return 0;
        });

        return list;
    }

    /**
     * Takes the rest of the line as a regular expression, so spaces in it are kept, e.g.
     * "/ignorinator set_parser ^(x)?(\w+): (.*)" gives the name in group 2 and the text in group
     * 3.
     */
    public static @NonNull LiteralArgumentBuilder<FabricClientCommandSource> parserSubcommand() {
        LiteralArgumentBuilder<FabricClientCommandSource> parser = ClientCommandManager.literal("set_parser");
        RequiredArgumentBuilder<FabricClientCommandSource, String> pattern =
                ClientCommandManager.argument("pattern", StringArgumentType.greedyString())
                        .executes(context -> {
                            ModConfig config = Ignorinator.CONFIG;
                            // Recompiling has to follow the assignment because chat matching reads
                            // the compiled pattern, not this string. The pattern must have at
                            // least three groups, group 2 the name and group 3 the text, or every
                            // line is skipped. A malformed pattern throws here, before it is stored.
                            Pattern.compile(StringArgumentType.getString(context, "pattern"));
                            config.matcher = StringArgumentType.getString(context, "pattern");
                            config.recompilePattern();
                            config.save();
                            context.getSource().sendFeedback(class_2561.method_43471("feedback.ignorinator.set_parser.success"));
                            return 0;
                        });

        parser.then(pattern);
        return parser;
    }

    /**
     * Saves the text without checking it; the listener compares it against the current server's
     * address on every message, so a value that matches no address silently stops all
     * auto-ignoring rather than raising an error.
     */
    public static @NonNull LiteralArgumentBuilder<FabricClientCommandSource> serverSubcommand() {
        LiteralArgumentBuilder<FabricClientCommandSource> server = ClientCommandManager.literal("set_server");
        RequiredArgumentBuilder<FabricClientCommandSource, String> ip =
                ClientCommandManager.argument("ip", StringArgumentType.greedyString())
                        .executes(context -> {
                            ModConfig config = Ignorinator.CONFIG;
                            // Stored as typed and lowercased, like the address, when compared. No
                            // recompile is needed because it is read fresh for each message.
                            config.serverIp = StringArgumentType.getString(context, "ip");
                            config.save();
                            context.getSource().sendFeedback(class_2561.method_43469("feedback.ignorinator.set_server.success", config.serverIp));
                            return 0;
                        });

        server.then(ip);
        return server;
    }

    /**
     * Must run once during initialisation; it only registers the callback, and register itself
     * runs later, each time the event fires.
     */
    public static void init() {
        ClientCommandRegistrationCallback.EVENT.register(ModCommand::register);
    }
}
