// Stand-in for Brigadier's literal builder, used as a node of the command tree: matches one word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class LiteralArgumentBuilder<S> {
    public final String name;
    public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    public ToIntFunction<CommandContext<S>> command;

    public LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public void then(LiteralArgumentBuilder<S> child) {
        children.add(child);
    }

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    // Returns the input left after this node, or null when it does not match.
    public String parse(String input, Map<String, String> arguments) {
        String[] words = input.split(" ", 2);
        if(!words[0].equals(name)) {
            return null;
        }
        return words.length > 1 ? words[1] : "";
    }
}
