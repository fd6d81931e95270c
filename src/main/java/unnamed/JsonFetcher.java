/*
 * Fetches a URL with a plain HttpURLConnection and parses the whole response body as a JSONObject.
 * Any exception returns null, including an error status, an I/O failure or malformed JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL and reads its body as a JSON object; null when the request or parsing fails.
 */
public class JsonFetcher {

    public JSONObject fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // getInputStream throws when the server answers with an error status, which leads
                // to the null return.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // The body is read fully into memory in 4096-byte chunks and decoded as UTF-8
                // before it is parsed.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // The finally block disconnects whether reading and parsing succeed or throw.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
