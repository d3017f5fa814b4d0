/*
 * Gson adapter for one enum type that maps each constant to its @SerializedName value, or to its
 * declared name when it has none; the constructor fills two lookup maps once, and read and write
 * only consult them.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SerializedNameEnumAdapter extends TypeAdapter<Enum> {
	private final Map nameToConstant = new HashMap();
	private final Map constantToName = new HashMap();
	
	public SerializedNameEnumAdapter(Class classOfT) {
		try {
			for (Enum constant : (Enum[]) classOfT.getEnumConstants()) {
				String name = constant.name();
				// Enum constants are public fields of their class, so getField finds each one by
				// its declared name.
				SerializedName annotation = (SerializedName) classOfT.getField(name).getAnnotation(SerializedName.class);
				
				if (annotation != null) {
					name = annotation.value();
				}

				// If two constants share a serialized name, the later one wins in nameToConstant.
				nameToConstant.put(name, constant);
				constantToName.put(constant, name);
			}
		}
		catch (NoSuchFieldException e) {
			throw new AssertionError();
		}
	}

	@Override
	public Enum read(final JsonReader in) throws IOException {
		return readConstant(in);
	}

	@Override
	public void write(final JsonWriter out, final Enum value) throws IOException {
		writeConstant(out, value);
	}
	
	public Enum readConstant(JsonReader in) throws IOException {
		Enum result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		} else {
			// A string with no mapping, including the Java name of an annotated constant, reads as
			// null rather than failing.
			result = (Enum) nameToConstant.get(in.nextString());
		}
		
		return result;
	}

	public void writeConstant(JsonWriter out, Enum value) throws IOException {
		out.value(value == null ? null : (String) constantToName.get(value));
	}
}
