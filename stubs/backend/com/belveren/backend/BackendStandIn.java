// Stand-in for the app's backend server (which can't be had): used by the tests and by the
// README's start command. A JDK HttpServer on 127.0.0.1 answering POST /backend/<script>.php
// (form-urlencoded) with HTTP 200 and the JSON the app's parsers read; state lives in memory.
// GET /images/teamslogo/<team_logo> serves the seed teams' placeholder logos from stubs/backend/teamslogo/.
package com.belveren.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStandIn {
	/** The setting the app's HttpWrapper reads for the backend's base URL. */
	public static final String URL_PROPERTY = "belveren.backend.url";
	/** The setting the app's adapters read for the team logos' base URL. */
	public static final String LOGO_PROPERTY = "belveren.logo.url";
	private static final String LOGO_PATH = "/images/teamslogo/";
	/** Seed file, relative to the working directory (the project root for tests and the start). */
	public static final String DEFAULT_SEED = "stubs/backend/seed.txt";

	private static BackendStandIn shared;

	private final HttpServer server;
	private final Store store = new Store();
	private final Scripts scripts = new Scripts(store);
	private final Path seed;
	private final String url;
	private boolean stopped;

	private BackendStandIn(int port, Path seed) {
		this.seed = seed;
		reset();
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException("backend stand-in: cannot listen on port " + port, e);
		}
		server.createContext("/", this::exchange);
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/backend/";
	}

	/** The one stand-in of this JVM (started on a free port on first call), seeded from DEFAULT_SEED. */
	public static synchronized BackendStandIn shared() {
		return shared(Path.of(DEFAULT_SEED));
	}

	/** Like shared(), seeded from the given file if this call starts the server. */
	public static synchronized BackendStandIn shared(Path seedFile) {
		if (shared == null) {
			shared = start(0, seedFile);
			System.setProperty(URL_PROPERTY, shared.baseUrl());
			System.setProperty(LOGO_PROPERTY, shared.logoUrl());
		}
		return shared;
	}

	/** A separate stand-in on the given port (0 = free port); does not touch the URL setting. */
	public static BackendStandIn start(int port, Path seedFile) {
		return new BackendStandIn(port, seedFile);
	}

	public String baseUrl() {
		return url;
	}

	/** Where the seed's team_logo files are served: GET <logoUrl><team_logo>. */
	public String logoUrl() {
		return url.replace("/backend/", LOGO_PATH);
	}

	/** Stops the server; if it was the shared one, the next shared() starts a new one. */
	public void stop() {
		synchronized (BackendStandIn.class) {
			if (!stopped)
				server.stop(0);
			stopped = true;
			if (shared == this) {
				shared = null;
				if (url.equals(System.getProperty(URL_PROPERTY)))
					System.clearProperty(URL_PROPERTY);
				if (logoUrl().equals(System.getProperty(LOGO_PROPERTY)))
					System.clearProperty(LOGO_PROPERTY);
			}
		}
	}

	/** Forgets everything the app saved and reloads the seed. */
	public void reset() {
		synchronized (store) {
			store.clear();
			Seed.load(store, seed);
		}
	}

	/** Runs the stand-in until killed: args [port [seedFile]] (default 8080, DEFAULT_SEED). */
	public static void main(String[] args) {
		BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Path.of(args.length > 1 ? args[1] : DEFAULT_SEED));
		System.out.println("Backend stand-in listening; set -D" + URL_PROPERTY + "=" + b.baseUrl() + " -D" + LOGO_PROPERTY
				+ "=" + b.logoUrl());
	}

	private void exchange(HttpExchange ex) throws IOException {
		if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith(LOGO_PATH)) {
			logo(ex, ex.getRequestURI().getPath().substring(LOGO_PATH.length()));
			return;
		}
		int code = 200;
		String type = "application/json; charset=UTF-8", body;
		try {
			String path = ex.getRequestURI().getPath();
			String script = path.startsWith("/backend/") && path.endsWith(".php")
					? path.substring(9, path.length() - 4) : "";
			Object answer = null;
			if (!"POST".equals(ex.getRequestMethod())) {
				code = 405;
			} else if (Scripts.knows(script)) {
				Form form = new Form(ex.getRequestBody().readAllBytes(),
						ex.getRequestHeaders().getFirst("Content-Type"));
				synchronized (store) {
					answer = scripts.handle(script, form);
				}
			} else {
				code = 404;
			}
			body = answer == null ? "" : Json.write(answer);
			if (answer == null)
				type = "text/plain; charset=UTF-8";
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			type = "text/plain; charset=UTF-8";
			body = "backend stand-in: " + e;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Answers a team logo from the "teamslogo" folder beside the seed file, or 404. */
	private void logo(HttpExchange ex, String name) throws IOException {
		Path file = seed.resolveSibling("teamslogo").resolve(name);
		byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * An application/x-www-form-urlencoded body. Values are decoded with the charset the request
	 * declares if it is UTF-8; otherwise as UTF-8 when the bytes are valid UTF-8, else ISO-8859-1
	 * (the app's form entity declares no charset, which means Latin-1). Missing = empty.
	 */
	static final class Form {
		private final Map<String, List<String>> fields = new LinkedHashMap<>();

		Form(byte[] body, String contentType) {
			boolean utf8 = contentType != null && contentType.toLowerCase().replace(" ", "").contains("charset=utf-8");
			String raw = new String(body, StandardCharsets.ISO_8859_1);
			for (String pair : raw.split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				String k = decode(eq < 0 ? pair : pair.substring(0, eq), utf8);
				String v = eq < 0 ? "" : decode(pair.substring(eq + 1), utf8);
				fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
			}
		}

		private static String decode(String s, boolean utf8) {
			String latin = URLDecoder.decode(s, StandardCharsets.ISO_8859_1);
			byte[] bytes = latin.getBytes(StandardCharsets.ISO_8859_1);
			if (utf8)
				return new String(bytes, StandardCharsets.UTF_8);
			try {
				return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
						.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
			} catch (CharacterCodingException e) {
				return latin;
			}
		}

		/** The first non-empty value of the field (leagueID may come twice), "" when missing. */
		String get(String name) {
			for (String v : all(name))
				if (!v.isEmpty())
					return v;
			return "";
		}

		/** All values of a field, e.g. all("teamID[]"). */
		List<String> all(String name) {
			return fields.getOrDefault(name, List.of());
		}
	}
}
