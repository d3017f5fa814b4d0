/*
 * Gson adapter for long values: JSON null reads as null, other tokens are parsed with nextLong,
 * and writing emits the Number unchanged.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LongAdapter extends TypeAdapter<Number> {
	@Override
	public Number read(JsonReader in) throws IOException {
		return readLong(in);
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		writeNumber(out, value);
	}
	
	public Number readLong(JsonReader in) throws IOException {
		Number result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			try {
				// A fraction such as 2.5 or a value beyond the long range makes nextLong throw
				// NumberFormatException, which is rethrown as JsonSyntaxException.
				result = in.nextLong();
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
