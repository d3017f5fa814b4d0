/*
 * Drives the custom Gson adapters and factories with real Gson. The checks cover byte narrowing
 * and JSON null, booleans read from strings, enums named by @SerializedName, factories matched by
 * exact or supertype, and a helper that turns a pending object name into a value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.junit.Test;

/** The Gson adapters and factories, with real Gson. */
public class GsonAdaptersTest {
	enum Estado {
		/**
		 * LIBRE is known in JSON only as "libre", while OCUPADO has no annotation and keeps its
		 * constant name.
		 */
		@SerializedName("libre") LIBRE, OCUPADO
	}

	private static <T> T read(TypeAdapter<T> adapter, String json) throws Exception {
		JsonReader reader = new JsonReader(new StringReader(json));
		// Leniency is on, so the outcome depends on the adapter's own rules and not on how strict
		// the reader is.
		reader.setLenient(true);
		return adapter.read(reader);
	}

	@Test
	public void narrowingAndNull() throws Exception {
		// 300 does not fit in a byte and keeps its low 8 bits: 300 − 256 = 44.
		assertEquals((byte) 44, read(new ByteAdapter(), "300"));
		assertNull(read(new ByteAdapter(), "null"));
		assertEquals(1.1f, read(new FloatAdapter(), "1.1"));
		try {
			// A fraction must be rejected rather than truncated to 1.
			read(new ByteAdapter(), "1.5");
			throw new AssertionError("fraction accepted");
		} catch (JsonSyntaxException expected) {
		}
	}

	@Test
	public void booleansFromStrings() throws Exception {
		assertTrue(read(new BooleanStringAdapter(), "\"TRUE\""));
		// Unlike LenientBooleanAdapter below, this adapter writes null as the quoted string "null"
		// rather than JSON null.
		assertEquals("\"null\"", new BooleanStringAdapter().toJson(null));
		// An unknown word gives false and not an error.
		assertFalse(read(new LenientBooleanAdapter(), "\"yes\""));
		assertTrue(read(new LenientBooleanAdapter(), "true"));
		assertEquals("null", new LenientBooleanAdapter().toJson(null));
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void serializedNameEnums() throws Exception {
		TypeAdapter adapter = new SerializedNameEnumAdapter(Estado.class);
		assertEquals(Estado.LIBRE, read(adapter, "\"libre\""));
		assertEquals(Estado.OCUPADO, read(adapter, "\"OCUPADO\""));
		// Once a serialized name replaces a constant's name, the constant name is unknown and
		// reads as null rather than throwing.
		assertNull(read(adapter, "\"LIBRE\""));
		assertEquals("\"libre\"", adapter.toJson(Estado.LIBRE));
	}

	@Test
	public void factoriesMatchTheirTypes() {
		ByteAdapter bytes = new ByteAdapter();
		// Factories registered here are consulted ahead of Gson's built-in number adapters.
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BoxedPrimitiveAdapterFactory(byte.class, Byte.class, bytes))
				.registerTypeAdapterFactory(new HierarchyTypeAdapterFactory(CharSequence.class, new BooleanStringAdapter())).create();
		assertEquals((byte) 44, (byte) gson.fromJson("300", byte.class));
		// The factory serves both byte.class and Byte.class with the same adapter instance.
		assertSame(bytes, gson.getAdapter(Byte.class));
		// Integer is not matched, so 300 stays 300.
		assertEquals(300, (int) gson.fromJson("300", Integer.class));
		// The hierarchy factory also matches subtypes: StringBuilder is a CharSequence.
		assertTrue((Object) gson.getAdapter(StringBuilder.class) instanceof BooleanStringAdapter);
		assertTrue(new PrimitiveBoxedAdapterFactory(short.class, Short.class, bytes).create(gson, TypeToken.get(Short.class)) == bytes);
		// Number is a supertype of Short but is not matched, so this factory only matches exact
		// types.
		assertNull(new PrimitiveBoxedAdapterFactory(short.class, Short.class, bytes).create(gson, TypeToken.get(Number.class)));
	}

	@Test
	public void promotesNameToValue() throws Exception {
		JsonReader stream = new JsonReader(new StringReader("{\"5\":1}"));
		stream.beginObject();
		// The reader stands before the name "5"; after promotion, nextInt reads that name as the
		// value 5.
		new InternalReaderAccess().promoteNameToValue(stream);
		assertEquals(5, stream.nextInt());
		JsonTreeReader tree = new JsonTreeReader(JsonParser.parseString("{\"a\":true}"));
		tree.beginObject();
		new InternalReaderAccess().promoteNameToValue(tree);
		assertEquals("a", tree.nextString());
		// Inside an array the next token is a value and not a name, so promotion must throw.
		stream = new JsonReader(new StringReader("[1]"));
		stream.beginArray();
		try {
			new InternalReaderAccess().promoteNameToValue(stream);
			throw new AssertionError("promoted a value");
		} catch (IllegalStateException expected) {
		}
	}
}
