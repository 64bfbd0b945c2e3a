/*
 * Builds one URL-encoded query from the name-value pairs and sends it either as the body or after
 * the URL. It then reads the whole reply as UTF-8 text and hands it to JSONObject. Every I/O or
 * parse failure is logged and turned into a null return, so callers must test the result for null
 * instead of catching.
 */
package com.ixrinix.Images360;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to the panel and parses its reply as a JSON object. GET sends the params in the
 * query string, POST as a form-encoded body, both in UTF-8.
 */
public class JSONParser {

    /**
     * Returns the reply, or null when the request or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            // params must not be null. An empty list gives an empty query, so a GET still asks for
            // the url plus a bare question mark. Pairs are joined in list order, as in
            // cat_id=1&start=1.
            for (NameValuePair pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Both name and value are form-encoded, so a space becomes + and an & or = inside
                // a value cannot split the pair.
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection conn;
            // The match is exact and case-sensitive, so any other method, including "post", is
            // sent as GET.
            if (method.equals("POST")) {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // setDoOutput must come before getOutputStream; it lets the connection carry a
                // body, which HttpURLConnection sends as POST.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            } else {
                conn = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            }
            // For a status of 400 or above, getInputStream throws IOException, so an error page is
            // never parsed and the call returns null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line).append('\n');
            }
            reader.close();
            conn.disconnect();
            // The reply must be one JSON object; a top-level array or an empty body raises
            // JSONException and ends in null.
            return new JSONObject(reply.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "request to " + url + " failed: " + e);
            return null;
        }
    }
}
