/*
 * Gson factory that hands one shared adapter to requests for either of two exact classes and
 * declines every other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class BoxedPrimitiveAdapterFactory implements TypeAdapterFactory {
	final Class firstType;
	final Class secondType;
	final TypeAdapter adapter;

	public BoxedPrimitiveAdapterFactory(Class firstType, Class secondType, TypeAdapter adapter) {
		this.firstType = firstType;
		this.secondType = secondType;
		this.adapter = adapter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TypeAdapter create(Gson gson, TypeToken type) {
		TypeAdapter result;
		
		Class requestedType = type.getRawType();
		
		// Classes are compared by identity, so subclasses of either type do not match; returning
		// null tells Gson to ask the next registered factory.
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
		return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
	}
}
