package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Lets a reader treat the pending object name as a value, for tree and streaming readers alike.
 */
public final class InternalReaderAccess extends JsonReaderInternalAccess {
    @Override public void promoteNameToValue(JsonReader reader) throws IOException {
      if (reader instanceof JsonTreeReader) {
        ((JsonTreeReader)reader).promoteNameToValue();
      } else {
        // Re-mark the pending name token so that it is read as a string value
        int p = JsonReader.a(reader);
        if (p == 0) {
          p = JsonReader.b(reader);
        }
        if (p == 13) {
          JsonReader.a(reader, 9);
        } else if (p == 12) {
          JsonReader.a(reader, 8);
        } else if (p == 14) {
          JsonReader.a(reader, 10);
        } else {
          // Any other state means the reader is not at a name. The message carries the token, line
          // and column.
          throw new IllegalStateException("Expected a name but was " + reader.peek() + "  " + "at line " + JsonReader.c(reader) + " column " + JsonReader.d(reader));
        }
      }
    }
  }
