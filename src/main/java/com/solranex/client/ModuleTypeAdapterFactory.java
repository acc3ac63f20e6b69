/*
 * Registered with Gson, the factory intercepts only the Module type and returns an adapter that
 * buffers each object as a JSON tree. The adapter then looks up the object's "module" field
 * through subclassOf and hands the tree to the matching subclass adapter, or to Gson's own Module
 * adapter when nothing matches. Writing goes the other way and chooses the adapter from the
 * value's runtime class.
 */
package com.solranex.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.solranex.Constants;
import com.solranex.model.module.Article;
import com.solranex.model.module.Blog;
import com.solranex.model.module.Classified;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Event;
import com.solranex.model.module.Listing;
import com.solranex.model.module.Module;

import java.io.IOException;

/**
 * Reads a JSON object declared as {@link Module} into the subclass named by its "module" field
 * (listing, deal, event, classified, article, blog), so lists mixing modules keep each item's type.
 * An unknown module stays a plain Module.
 */
public class ModuleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Exact match only: subclasses such as Listing get null here, so Gson serves them with its
        // other adapters, and the read below cannot loop back into this factory.
        if (type.getRawType() != Module.class) {
            return null;
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        // getDelegateAdapter skips this factory and gives the next Module adapter; asking
        // gson.getAdapter for Module would return this adapter again and recurse.
        final TypeAdapter<Module> plainAdapter = gson.getDelegateAdapter(this, TypeToken.get(Module.class));
        return (TypeAdapter<T>) new TypeAdapter<Module>() {
            @Override
            public void write(JsonWriter out, Module value) throws IOException {
                // A Deal value, for example, is written by the Deal adapter so that its own fields
                // are kept; null and plain Module values go through the delegate.
                if (value == null || value.getClass() == Module.class) {
                    plainAdapter.write(out, value);
                } else {
                    writeAs(gson, value.getClass(), out, value);
                }
            }

            @Override
            public Module read(JsonReader in) throws IOException {
                // The element is read whole first because the "module" field may come after other
                // fields, and the stream cannot be rewound once they have been consumed.
                JsonElement element = elementAdapter.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                JsonElement module = object.get("module");
                // An absent or JSON null "module" field counts as unknown and gives a plain
                // Module.
                Class<? extends Module> subclass = module == null || module.isJsonNull()
                        ? null : subclassOf(module.getAsString());
                // A subclass is not Module itself, so this factory does not answer for it.
                return subclass == null ? plainAdapter.fromJsonTree(object)
                        : gson.getAdapter(subclass).fromJsonTree(object);
            }
        };
    }

    /**
     * Ties the adapter type to the runtime class, so the value can be passed with a single
     * unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static <M> void writeAs(Gson gson, Class<M> type, JsonWriter out, Object value) throws IOException {
        gson.getAdapter(type).write(out, (M) value);
    }

    /**
     * Compares against the constants by exact, case-sensitive string match; any other string
     * yields null.
     */
    private static Class<? extends Module> subclassOf(String module) {
        switch (module) {
            case Constants.Module.LISTING:
                return Listing.class;
            case Constants.Module.DEAL:
                return Deal.class;
            case Constants.Module.EVENT:
                return Event.class;
            case Constants.Module.CLASSIFIED:
                return Classified.class;
            case Constants.Module.ARTICLE:
                return Article.class;
            case Constants.Module.BLOG:
                return Blog.class;
            default:
                return null;
        }
    }
}
