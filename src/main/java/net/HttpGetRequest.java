/*
 * Performs a single HTTPS GET. execute appends the URL-encoded parameters to the base URL and
 * opens a connection with 10-second read and connect timeouts. It copies the headers gathered by
 * addHeader onto that connection, reads the whole response body as UTF-8 text and returns it with
 * the status code in an HttpResponse. Headers therefore have to be added before execute is called.
 */
package net;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;
    /**
     * Query parameters; every non-null value must be a String, because buildQuery casts it.
     */
    private final Map params;
    private final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Joins the entries in the map's iteration order as key=value pairs separated by &. Example:
     * {a="x y", b=null} gives "a=x+y&b=". An empty map gives "", which makes appendQuery leave the
     * URL unchanged.
     */
    private String buildQuery(Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry param = (Map.Entry) it.next();
        // Only values are URL-encoded; keys are appended exactly as given, and a null value leaves
        // an empty right-hand side.
        builder.append(param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            param = (Map.Entry) it.next();
            builder.append("&").append(param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");
        }
        return builder.toString();
    }

    private String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String builtQuery = buildQuery(params);

        if ( builtQuery.isEmpty() ) {
            return url;
        }

        if ( url.contains("?") ) {
            url += url.endsWith("&") ? builtQuery : "&" + builtQuery;
        } else {
            url += "?" + builtQuery;
        }

        return url;
    }

    private String readBody(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        // Reads in 8192-character chunks until end of stream and decodes the bytes as UTF-8.
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        int count;
        while ((count = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, count);
        }
        return builder.toString();
    }

    public HttpResponse execute() throws IOException {
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        String body = null;

        try {
            String appendedUrl = this.appendQuery(this.url, this.params);
            Logger.getLogger().i("GET Request URL: " + appendedUrl);
            URL url = new URL(appendedUrl);
            // The cast requires an https URL; a URL of another scheme yields a connection that is
            // not an HttpsURLConnection, and the cast throws.
            connection = (HttpsURLConnection) url.openConnection();
            // Timeouts (in milliseconds).
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            // Custom headers.
            Iterator it = this.headers.entrySet().iterator();
            Map.Entry pair;
            while (it.hasNext()) {
                pair = (Map.Entry) it.next();
                connection.addRequestProperty((String) pair.getKey(), (String) pair.getValue());
            }

            connection.connect();
            // The status code is read before the body is requested, so it is known before any
            // stream is opened.
            responseCode = connection.getResponseCode();
            // For an error status, HttpURLConnection's getInputStream throws an IOException, so
            // execute throws instead of returning that status.
            stream = connection.getInputStream();

            if (stream != null) {
                body = this.readBody(stream);
            }
        } finally {
            // The stream and the connection are released in finally, so they are closed even when
            // the request or the read throws.
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new HttpResponse(responseCode, body);
    }

    /**
     * Returns this so calls can be chained; adding the same name again overwrites the earlier
     * value in the map.
     */
    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
