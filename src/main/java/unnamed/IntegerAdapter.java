/*
 * Gson adapter for int values: JSON null reads as null, anything else goes through nextInt, and
 * writing emits the Number unchanged.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IntegerAdapter extends TypeAdapter<Number> {
	@Override
	public Number read(JsonReader in) throws IOException {
    	return readInteger(in);
    }

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		writeNumber(out, value);
	}
	
	public Number readInteger(JsonReader in) throws IOException {
		Number result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			try {
				// nextInt also accepts a quoted numeric string, but 1.5 or 3000000000 throw
				// NumberFormatException, rethrown as JsonSyntaxException so Gson reports a syntax
				// error.
				result = in.nextInt();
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
