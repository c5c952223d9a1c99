// Stand-in for Minecraft 1.20.1: a key binding, which counts its clicks as the game does.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.key = keyCode;
		this.category = category;
	}

	/**
	 * Called by the game when the key goes down or up.
	 */
	public void m_7249_(boolean isDown) {
		this.isDown = isDown;
	}

	/**
	 * Called by the game for each press, before the key goes down.
	 */
	public void click() {
		clickCount++;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}

	public String getCategory() {
		return category;
	}
}
