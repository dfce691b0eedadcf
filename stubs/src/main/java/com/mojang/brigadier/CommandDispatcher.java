// Stand-in for brigadier's CommandDispatcher: a tree of literal and argument nodes under a root.
// execute() walks the tree word by word (a literal node takes one word, an argument node lets
// its type read what it wants), checks each node's requirement and runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        StringReader reader = new StringReader(input);
        while (reader.canRead()) {
            if (node != root) {
                reader.setCursor(reader.getCursor() + 1); // the space between two nodes
            }
            CommandNode<S> next = parseChild(node, reader, source);
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            node = next;
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }

    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, S source) throws CommandSyntaxException {
        int start = reader.getCursor();
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode && child.getName().equals(word)) {
                reader.setCursor(start + word.length());
                return child;
            }
            if (child instanceof ArgumentCommandNode) {
                reader.setCursor(start);
                ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                return child;
            }
        }
        return null;
    }
}
