package userinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the 360 open platform's user-info server, on 127.0.0.1 at a free port. A token it
 * has been given answers {"id":...,"name":...}; any other answers an error object.
 */
public class UserInfoServer {
	private final HttpServer mServer;
	private final Map<String, JSONObject> mAccounts = new ConcurrentHashMap<>();

	public UserInfoServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/user/me.json", this::answer);
		mServer.start();
	}

	public void addAccount(String accessToken, String id, String name) throws JSONException {
		mAccounts.put(accessToken, new JSONObject().put("id", id).put("name", name));
	}

	public String getUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/user/me.json";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String token = Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("access_token");
		JSONObject account = token == null ? null : mAccounts.get(token);
		String body = account != null ? account.toString()
				: "{\"error_code\":401,\"error\":\"unknown access token\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
