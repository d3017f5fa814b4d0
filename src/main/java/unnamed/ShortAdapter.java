/*
 * Gson adapter for short values: JSON null reads as null, other values are read as int and cast to
 * Short, and writing emits the Number unchanged.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShortAdapter extends TypeAdapter<Number> {
	@Override
	public Number read(JsonReader in) throws IOException {
		return readShort(in);
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		writeNumber(out, value);
	}
	
	public Number readShort(JsonReader in) throws IOException {
		Number result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			try {
				// There is no range check, so 40000 wraps to -25536. Non-integral input makes
				// nextInt throw NumberFormatException, surfaced as JsonSyntaxException.
				result = (short) in.nextInt();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}
		
		return result;
	}

	public void writeNumber(JsonWriter out, Number value) throws IOException {
		out.value(value);
	}
}
