/*
 * Adds each param to the parsed URL as a query pair, sends the request synchronously on the
 * calling thread and returns the body text. Android forbids network calls on the main thread.
 * try-with-resources closes the response once the body is read.
 */
package com.raldera.facesymmetry.Util;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes an HTTP GET of a URL with the params as its query and returns the body.
 */
public class geturl {
    OkHttpClient client = new OkHttpClient();

    public String run(String url, ArrayList<param> params) throws IOException {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (param p : params) {
            // addQueryParameter does the encoding, so names and values are passed as raw text.
            builder.addQueryParameter(p.name, p.value);
        }
        Request request = new Request.Builder().url(builder.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
