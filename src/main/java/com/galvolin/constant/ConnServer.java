package com.galvolin.constant;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the server at the URL answers: "true" when it does, "false" when it does not.
 */
public class ConnServer extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
            connection.disconnect();
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }
}
