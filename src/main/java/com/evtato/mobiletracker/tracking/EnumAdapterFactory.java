/*
 * Gson type adapter factory that writes Tracking.Type and Tracking.Event as their one-letter short
 * codes and reads them back through valueOfShort. For every other type create returns null, which
 * makes Gson fall back to its default adapter.
 */
package com.evtato.mobiletracker.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnumAdapterFactory implements TypeAdapterFactory {
    
    @SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == Tracking.Type.class) {
            return (TypeAdapter<T>) new EnumTypeAdapter<T>();
        } else if (rawType == Tracking.Event.class) {
        	return (TypeAdapter<T>) new EnumEventAdapter<T>();
        }
        return null;
    }

    public class EnumTypeAdapter<T> extends TypeAdapter<T> {
      public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
        	out.value(((Tracking.Type) value).toShortCode());
        }
      }

      public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        } else  {
        	// A code the enum does not know, such as "X", yields null instead of an exception.
        	return (T) Tracking.Type.valueOfShort(reader.nextString());
        }      
      }
    }
    
    public class EnumEventAdapter<T> extends TypeAdapter<T> {
        public void write(JsonWriter out, T value) throws IOException {
          if (value == null) {
            out.nullValue();
          } else {
          	out.value(((Tracking.Event) value).toShortCode());
          }
        }

        /**
         * Same scheme as EnumTypeAdapter; since "I" means IMMEDIATELY for Type but INSTALLED for
         * Event, the field's type picks the adapter, and "R" read here gives RUN_FIRST.
         */
        public T read(JsonReader reader) throws IOException {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
          } else  {
          	return (T) Tracking.Event.valueOfShort(reader.nextString());
          }      
        }
      }
  }
