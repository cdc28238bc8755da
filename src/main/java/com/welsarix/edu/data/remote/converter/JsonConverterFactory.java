/*
 * Plugs JsonResponseBodyConverter into Retrofit as the converter for response bodies.
 */
package com.welsarix.edu.data.remote.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts every response body with JsonResponseBodyConverter (the result/data envelope).
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Type and annotations are ignored, so every service method's response, whatever its
        // declared type, goes through a new converter of the same kind.
        return new JsonResponseBodyConverter<>();
    }
}
