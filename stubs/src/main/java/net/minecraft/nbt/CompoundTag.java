// Stand-in for Minecraft 1.20.1: an NBT compound of named doubles, strings and compounds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void m_128347_(String key, double value) {
		tags.put(key, value);
	}

	public double m_128459_(String key) {
		return tags.get(key) instanceof Double d ? d : 0;
	}

	public void m_128359_(String key, String value) {
		tags.put(key, value);
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof String s ? s : "";
	}

	public void put(String key, Tag value) {
		tags.put(key, value);
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	/**
	 * Writes an int count, then each entry's name before its type byte, with no end tag; the
	 * game's NBT format puts the type byte before the name and ends with an end tag instead.
	 */
	public void write(DataOutput out) throws IOException {
		out.writeInt(tags.size());
		for (Map.Entry<String, Object> entry : tags.entrySet()) {
			out.writeUTF(entry.getKey());
			if (entry.getValue() instanceof Double d) {
				out.writeByte(6);
				out.writeDouble(d);
			} else if (entry.getValue() instanceof String s) {
				out.writeByte(8);
				out.writeUTF(s);
			} else {
				out.writeByte(10);
				((CompoundTag) entry.getValue()).write(out);
			}
		}
	}

	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (int i = in.readInt(); i > 0; i--) {
			String key = in.readUTF();
			byte type = in.readByte();
			tag.tags.put(key, type == 6 ? (Object) in.readDouble() : type == 8 ? in.readUTF() : read(in));
		}
		return tag;
	}

	/**
	 * The compound in SNBT form, such as {a:1.0d,b:"x",c:{}}.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : tags.entrySet()) {
			if (text.length() > 1)
				text.append(',');
			Object value = entry.getValue();
			text.append(entry.getKey()).append(':').append(value instanceof String ? "\"" + value + "\"" : value instanceof Double ? value + "d" : value);
		}
		return text.append('}').toString();
	}
}
