/*
 * Stand-in for the app's server, on this machine:
 *   java stubs/server/Server.java <port> <published version> [<news>]
 * checkUpdateConstant.php answers the published version, getNews.php the news (empty when none),
 * any other path 404. Each request's path and form is printed.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class Server {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args.length > 2 ? args[2] : "");
	}

	public static HttpServer start(int port, final String version, final String news) throws IOException {
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path=exchange.getRequestURI().getPath();
				System.out.println(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				String answer=path.equals("/checkUpdateConstant.php") ? version : path.equals("/getNews.php") ? news : null;
				byte[] body=(answer==null ? "Not found" : answer).getBytes("UTF-8");
				exchange.sendResponseHeaders(answer==null ? 404 : 200, body.length==0 ? -1 : body.length);
				OutputStream out=exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
