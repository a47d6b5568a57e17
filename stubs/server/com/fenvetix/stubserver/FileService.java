/*
 * Stand-in for the download hosts (download.infantguide.example, download.portal.example,
 * download.parenting-site.example) that serve the pregnancy guide app: it answers a request
 * with the file of that name kept in stubs/server/files/, or 404 when there is none.
 */
package com.fenvetix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileService implements HttpHandler {

	private static final File FILES = new File("stubs/server/files");

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(FILES, path.substring(path.lastIndexOf('/') + 1));
		if (!file.isFile()) {
			StubServer.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		StubServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}
}
