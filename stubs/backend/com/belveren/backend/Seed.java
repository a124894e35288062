// Stand-in for the app's backend server (which can't be had): used by the tests and by the
// README's start command. Loads the seed file (UTF-8, "[section]" headers, tab-separated rows,
// '#' comments; the columns are listed in the file) into a Store. Match days are offsets from
// today, so the matches are always "today's matches" when the stand-in starts.
package com.belveren.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

final class Seed {
	private Seed() {
	}

	static void load(Store s, Path file) {
		List<String> lines;
		try {
			lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException("backend stand-in: cannot read seed " + file.toAbsolutePath(), e);
		}
		String section = "";
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			if (line.startsWith("[")) {
				section = line.substring(1, line.indexOf(']'));
				continue;
			}
			String[] c = line.split("\t", -1);
			try {
				row(s, section, c);
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("backend stand-in: bad seed row in [" + section + "]: " + line, e);
			}
		}
	}

	private static void row(Store s, String section, String[] c) {
		switch (section) {
		case "tournament" -> {
			Store.Tournament t = new Store.Tournament();
			t.id = c[0];
			t.name = c[1];
			t.start = c[2];
			t.end = c[3];
			t.country = c[4];
			t.season = c[5];
			t.template = c[6];
			t.gender = c[7];
			s.tournaments.put(t.id, t);
		}
		case "team" -> {
			Store.Team t = new Store.Team();
			t.id = c[0];
			t.tournamentId = need(s.tournaments.get(c[1])).id;
			t.name = c[2];
			t.code = c[3];
			t.logo = c[4];
			s.teams.put(t.id, t);
		}
		case "player" -> {
			Store.Player p = new Store.Player();
			p.id = c[0];
			p.teamId = need(s.teams.get(c[1])).id;
			p.group = c[2];
			p.shirt = c[3];
			p.position = c[4];
			p.name = c[5];
			p.point = Integer.parseInt(c[6]);
			p.lmpoint = Integer.parseInt(c[7]);
			s.players.put(p.id, p);
		}
		case "match" -> {
			Store.Match m = new Store.Match();
			m.id = c[0];
			m.tournamentId = need(s.tournaments.get(c[1])).id;
			m.homeTeam = need(s.teams.get(c[2])).id;
			m.homePart = c[3];
			m.awayTeam = need(s.teams.get(c[4])).id;
			m.awayPart = c[5];
			m.start = LocalDate.now().plusDays(Integer.parseInt(c[6])) + " " + c[7] + ":00";
			m.statusType = c[8];
			m.statusDesc = c[9];
			m.homeScore = c[10];
			m.awayScore = c[11];
			s.matches.put(m.id, m);
		}
		case "league" -> {
			Store.League l = new Store.League();
			l.id = c[0];
			l.name = c[1];
			l.scope = c[2];
			s.leagues.put(l.id, l);
		}
		case "user" -> {
			Store.User u = new Store.User();
			u.id = c[0];
			u.email = c[1];
			u.password = c[2];
			u.username = c[3];
			u.name = c[4];
			u.phone = c[5];
			s.users.put(u.id, u);
		}
		case "selection" -> {
			need(s.users.get(c[0]));
			Store.Team t = need(s.teams.get(c[1]));
			List<String> ps = List.of(c[2], c[3], c[4], c[5]);
			for (String id : ps)
				if (!t.id.equals(need(s.players.get(id)).teamId))
					throw new IllegalArgumentException("player " + id + " is not in team " + t.id);
			s.selections.put(c[0] + "/" + t.id, new Store.Selection(ps, c[6]));
			s.addFavourite(c[0], t.id, t.tournamentId);
		}
		default -> throw new IllegalArgumentException("unknown section");
		}
	}

	private static <T> T need(T v) {
		if (v == null)
			throw new IllegalArgumentException("unknown id");
		return v;
	}
}
