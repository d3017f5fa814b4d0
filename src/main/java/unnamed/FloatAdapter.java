/*
 * Gson adapter for single-precision numbers: JSON null reads as null, other values are parsed as
 * double and narrowed to Float, and writing emits the Number as given.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FloatAdapter extends TypeAdapter<Number> {
    @Override public Number read(JsonReader in) throws IOException {
        return readFloat(in);
    }
    @Override public void write(JsonWriter out, Number value) throws IOException {
        writeNumber(out, value);
    }
    
	public Number readFloat(JsonReader in) throws IOException {
		Number result;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			result = null;
		}
		else {
			// Narrowing drops precision, so 0.1 reads as the float nearest 0.1, and a double above
			// Float.MAX_VALUE becomes infinity.
			result = (float) in.nextDouble();
		}
		
		return result;
	}

	public void writeNumber(JsonWriter out, Number value) throws IOException {
		out.value(value);
	}
}
