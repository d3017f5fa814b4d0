/*
 * Gson adapter for Boolean that accepts either a JSON boolean literal or a quoted string, reads
 * JSON null as null, and writes a boolean literal or JSON null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LenientBooleanAdapter extends TypeAdapter<Boolean> {
	@Override
	public Boolean read(JsonReader in) throws IOException {
		return readLenient(in);
	}

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		writeBoolean(out, value);
	}
	
	public Boolean readLenient(JsonReader in) throws IOException {
		Boolean result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else if (in.peek() == JsonToken.STRING) {
			// parseBoolean ignores case: "TRUE" gives true, and any other text such as "1" gives
			// false.
			result = Boolean.parseBoolean(in.nextString());
		}
		else {
			// Numbers and other tokens reach nextBoolean, which throws IllegalStateException.
			result = in.nextBoolean();
		}
		
		return result;
	}
	
	public void writeBoolean(JsonWriter out, Boolean value) throws IOException {
		if (value == null) {
			out.nullValue();
		}
		else {
			out.value(value.booleanValue());
		}
	}
}
