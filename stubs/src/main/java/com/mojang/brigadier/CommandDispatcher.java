// Stand-in for Brigadier: a small dispatcher over literal and argument nodes, one word a node.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	/**
	 * Walks the tree word by word through the children that the source may use. A word that no
	 * child takes, or input that ends on a node without a command, fails as Brigadier fails.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = input.isBlank() ? new String[0] : input.trim().split(" +");
		ArgumentBuilder<S, ?> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (int i = 0; i < words.length; i++) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = null;
			for (ArgumentBuilder<S, ?> child : node.getArguments()) {
				if (!child.getRequirement().test(source))
					continue;
				try {
					if (child.parse(words[i], arguments)) {
						next = child;
						break;
					}
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
			if (next == null)
				throw error != null ? error : new CommandSyntaxException(i == 0 ? "Unknown command" : "Incorrect argument for command");
			node = next;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown command");
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	/**
	 * Every full command line, in usage form, that the source may run.
	 */
	public List<String> getAllUsage(S source) {
		List<String> usage = new ArrayList<>();
		addUsage(root, "", source, usage);
		return usage;
	}

	private void addUsage(ArgumentBuilder<S, ?> node, String prefix, S source, List<String> usage) {
		for (ArgumentBuilder<S, ?> child : node.getArguments()) {
			if (!child.getRequirement().test(source))
				continue;
			String line = prefix + (prefix.isEmpty() ? "" : " ") + child.getUsageText();
			if (child.getCommand() != null)
				usage.add(line);
			addUsage(child, line, source, usage);
		}
	}
}
