// Stand-in for Brigadier's dispatcher: runs a typed command through the registered tree, or lists its suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        LiteralArgumentBuilder<S> node = walk(input, context);
        if(node.command == null) {
            throw unknown(input);
        }
        return node.command.applyAsInt(context);
    }

    public List<String> suggest(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<String> suggestions = new ArrayList<>();
        for(LiteralArgumentBuilder<S> child : walk(input, context).children) {
            // Literal children add no suggestions in this stub, unlike Brigadier, which suggests
            // matching literal names.
            if(child instanceof RequiredArgumentBuilder<S, ?> argument && argument.suggestions != null) {
                suggestions.addAll(argument.suggestions.apply(context, new SuggestionsBuilder()).join());
            }
        }
        return suggestions;
    }

    // Follows the input down the tree to the node it reaches, filling the arguments.
    private LiteralArgumentBuilder<S> walk(String input, CommandContext<S> context) {
        LiteralArgumentBuilder<S> node = root;
        while(!input.isEmpty()) {
            String rest = null;
            for(LiteralArgumentBuilder<S> child : node.children) {
                rest = child.parse(input, context.arguments);
                if(rest != null) {
                    node = child;
                    break;
                }
            }
            if(rest == null) {
                throw unknown(input);
            }
            input = rest;
        }
        return node;
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("dispatcherUnknownCommand", () -> "Unknown or incomplete command: " + input);
    }
}
