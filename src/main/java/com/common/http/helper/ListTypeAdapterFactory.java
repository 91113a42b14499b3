package com.common.http.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * For list fields (@JsonAdapter) that the server sends as an array when it has entries, but as
 * "" or {} (or another bare value) when it has none. An array is read by Gson's own list adapter;
 * any other value is skipped and reads as an empty list; null stays null.
 */
public class ListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Null tells Gson this factory does not handle non-collection types.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // Must be attached with @JsonAdapter, not registered on the Gson builder, or getAdapter
        // would return this same adapter.
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing is unchanged: an empty list is written as [].
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.BEGIN_ARRAY) {
                    return delegate.read(in);
                }
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // The whole value is consumed, objects included, so the reader stays in step.
                in.skipValue();
                // Made through the delegate so the empty value has the field's collection type.
                return delegate.fromJsonTree(new JsonArray());
            }
        };
    }
}
