/*
 * Gson factory that serves one shared adapter for exactly two classes and answers null for any
 * other type, letting Gson fall through to later factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PrimitiveBoxedAdapterFactory implements TypeAdapterFactory {
	final Class firstType;
	final Class secondType;
	final TypeAdapter adapter;

	public PrimitiveBoxedAdapterFactory(Class firstType, Class secondType, TypeAdapter adapter) {
		this.firstType = firstType;
		this.secondType = secondType;
		this.adapter = adapter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TypeAdapter create(Gson gson, TypeToken type) {
		TypeAdapter result;
		
		Class requestedType = type.getRawType();
		
		// Matching uses == on the raw class, so a subclass of either type is not served; toString
		// names firstType before secondType.
		if (requestedType == firstType || requestedType == secondType) {
			result = adapter;
		}
		else {
			result = null;
		}

		return result;
	}

	@Override
	public String toString() {
		return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + adapter + "]";
	}
}
