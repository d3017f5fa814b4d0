/*
 * Gson factory that returns one adapter for a base type and for every class or interface type
 * assignable to it, and null for all other types so Gson keeps searching.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class HierarchyTypeAdapterFactory implements TypeAdapterFactory {
	final Class baseType;
	final TypeAdapter adapter;

	public HierarchyTypeAdapterFactory(Class baseType, TypeAdapter adapter) {
		this.baseType = baseType;
		this.adapter = adapter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TypeAdapter create(Gson gson, TypeToken type) {
		return baseType.isAssignableFrom(type.getRawType()) ? adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
	}
}
