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
        // Gson's own reader access re-marks the pending name token so that it is read as a string
        // value, and throws when the reader is not at a name.
        JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader);
      }
    }
  }
