/*
 * Converts Boolean values to and from JSON strings for Gson: read and write delegate to
 * readBoolean and writeBoolean, and a JSON null is consumed and returned as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanStringAdapter extends TypeAdapter<Boolean> {
	@Override
	public Boolean read(JsonReader in) throws IOException {
		return readBoolean(in);
	}

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		writeBoolean(out, value);
	}
	
	public Boolean readBoolean(JsonReader in) throws IOException {
		Boolean result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			// Boolean.valueOf gives true only for the text "true" in any letter case, so "yes" or
			// "1" both read as false.
			result = Boolean.valueOf(in.nextString());
		}
		
		return result;
	}

	public void writeBoolean(JsonWriter out, Boolean value) throws IOException {
		out.value(value == null ? "null" : value.toString());
	}
}
