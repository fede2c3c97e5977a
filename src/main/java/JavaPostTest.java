import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class JavaPostTest {
    public static void main(String[] args) throws IOException, InterruptedException {
        // The body is form-encoded key=value text, which is why Content-Type below is set to match.
        String FORM_EXAMPLE = "content=2";
        String type = "application/x-www-form-urlencoded";
        HttpClient client = HttpClient.newHttpClient();
        // The first argument, when given, is the webhook URL to post to.
        String url = args.length > 0 ? args[0] : "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN";
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .POST(HttpRequest.BodyPublishers.ofString(FORM_EXAMPLE))
                .header("Content-Type", type)
                .build();
        try {
            // The response body is read but discarded; only a failed send is surfaced, wrapped as
            // an unchecked exception.
            client.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
