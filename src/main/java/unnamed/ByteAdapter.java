/*
 * Gson adapter for byte-sized numbers: reading yields a Byte narrowed from a JSON integer, JSON
 * null yields null, and writing emits the Number unchanged.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ByteAdapter extends TypeAdapter<Number> {
	@Override
	public Number read(JsonReader in) throws IOException {
		return readByte(in);
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		writeNumber(out, value);
	}
	
	public Number readByte(JsonReader in) throws IOException {
		Number result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			try {
				// The int is cast without a range check, so out-of-range values wrap: 200 reads as
				// -56. Non-integral or over-int input makes nextInt throw NumberFormatException,
				// which is rethrown as JsonSyntaxException.
				result = (byte)in.nextInt();
			}
			catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}
		
		return result;
	}

	public void writeNumber(JsonWriter out, Number value) throws IOException {
		out.value(value);
	}
}
