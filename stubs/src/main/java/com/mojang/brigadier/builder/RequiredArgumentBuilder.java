// Stand-in for Brigadier's argument builder: a greedy string argument that takes the rest of the line.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.ToIntFunction;

public class RequiredArgumentBuilder<S, T> extends LiteralArgumentBuilder<S> {
    public BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<List<String>>> suggestions;

    public RequiredArgumentBuilder(String name) {
        super(name);
    }

    @Override
    public RequiredArgumentBuilder<S, T> executes(ToIntFunction<CommandContext<S>> command) {
        super.executes(command);
        return this;
    }

    public RequiredArgumentBuilder<S, T> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<List<String>>> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    /**
     * Takes the whole rest of the input whatever the argument type; in Brigadier only a greedy
     * string does that.
     */
    @Override
    public String parse(String input, Map<String, String> arguments) {
        arguments.put(name, input);
        return "";
    }
}
