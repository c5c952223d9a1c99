// Stand-in for Minecraft 1.20.1: chat text, either literal or a translation key.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
	private final String text;
	private final boolean translatable;

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component m_237115_(String key) {
		return new Component(key, true);
	}

	public static Component m_237113_(String text) {
		return new Component(text, false);
	}

	/**
	 * A translatable component reads as its key's text in the loaded language, or as the key.
	 */
	public String getString() {
		return translatable ? Language.getInstance().getOrDefault(text) : text;
	}
}
