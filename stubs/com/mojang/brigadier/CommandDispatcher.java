// Stand-in for Brigadier.
// Commands are words separated by spaces; each word is matched against a node's children.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.*;

/**
 * Input is split at spaces, and each word is tried against the children in the order they were
 * registered, taking the first that parses; Brigadier reads arguments from a cursor and prefers a
 * matching literal over arguments.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            node = child(node, word, context);
        }
        if (node.getCommand() == null) {
            throw CommandSyntaxException.of("Unknown or incomplete command: " + input.trim());
        }
        return node.getCommand().run(context);
    }

    /** The suggestions for the last (possibly empty) word of the input. */
    public List<String> suggest(String input, S source) {
        List<String> result = new ArrayList<>();
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        try {
            for (int index = 0; index < words.length - 1; index++) {
                node = child(node, words[index], context);
            }
            String partial = words[words.length - 1];
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }
                // Literals are matched case-sensitively here, whereas Brigadier compares them in
                // lower case.
                if (child.getType() == null && child.getName().startsWith(partial)) {
                    result.add(child.getName());
                } else if (child.getSuggestions() != null) {
                    result.addAll(child.getSuggestions().getSuggestions(context, new SuggestionsBuilder(partial)).join().getList());
                }
            }
        } catch (CommandSyntaxException ignored) {
            // An earlier word does not parse, so nothing follows it.
        }
        return result;
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!child.getRequirement().test(context.getSource())) {
                continue;
            }
            if (child.getType() == null) {
                if (child.getName().equals(word)) {
                    return child;
                }
                continue;
            }
            try {
                context.put(child.getName(), child.getType().parse(word));
                return child;
            } catch (CommandSyntaxException exception) {
                failure = exception;
            }
        }
        throw failure != null ? failure : CommandSyntaxException.of(
                (node == root ? "Unknown or incomplete command" : "Incorrect argument for command") + " at: " + word);
    }
}
