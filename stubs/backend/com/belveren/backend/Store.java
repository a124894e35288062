// Stand-in for the app's backend server (which can't be had): used by the tests and by the
// README's start command. The in-memory state: seed data (tournaments, teams, players, matches,
// system leagues, a few users) and everything the app saves. Callers hold the store's lock.
package com.belveren.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
	static final class Tournament {
		String id, name, start, end, country, season, template, gender;
	}

	static final class Team {
		String id, tournamentId, name, code, logo;
	}

	static final class Player {
		String id, teamId, group, shirt, position, name;
		int point, lmpoint;
	}

	static final class Match {
		String id, tournamentId, homeTeam, homePart, awayTeam, awayPart, start, statusType, statusDesc,
				homeScore, awayScore;
	}

	static final class User {
		String id, username = "", name = "", email = "", phone = "", password = "", facebookId = "",
				deviceToken = "", deviceType = "";
		boolean guest;

		String display() {
			return !username.isEmpty() ? username : !name.isEmpty() ? name : "Guest " + id;
		}
	}

	static final class Favourite {
		String id, userId, teamId, tournamentId;
		int order;
	}

	/** The four players (in the order chosen) and the captain of one user for one team. */
	record Selection(List<String> players, String captain) {
	}

	/** A fan league. scope is null for leagues users make, else "all", "tournament:<id>" or "prize". */
	static final class League {
		String id, name, ownerId, scope;
		final Set<String> members = new LinkedHashSet<>();
	}

	/** Invites userId, or (no account yet) email. status: 0 pending, 1 accepted, 2 declined. */
	static final class Invitation {
		String leagueId, inviterId, userId, email;
		int status;
	}

	record LeagueTeam(String leagueId, String userId, String teamId) {
	}

	record Prize(String name, String surname, String email, String phone, String sportId) {
	}

	final Map<String, Tournament> tournaments = new LinkedHashMap<>();
	final Map<String, Team> teams = new LinkedHashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, Match> matches = new LinkedHashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final List<Favourite> favourites = new ArrayList<>();
	final Map<String, Selection> selections = new LinkedHashMap<>(); // key userId/teamId
	final Map<String, League> leagues = new LinkedHashMap<>();
	final List<Invitation> invitations = new ArrayList<>();
	final List<LeagueTeam> leagueTeams = new ArrayList<>();
	final Map<String, Map<String, Integer>> ratings = new HashMap<>(); // matchId/teamId/playerId → userId → rate
	final Map<String, Prize> prizes = new HashMap<>(); // key userId
	int nextUser = 1001, nextLeague = 101, nextFavourite = 1;

	void clear() {
		for (Map<?, ?> m : List.of(tournaments, teams, players, matches, users, tokens, selections, leagues, ratings,
				prizes))
			m.clear();
		favourites.clear();
		invitations.clear();
		leagueTeams.clear();
		nextUser = 1001;
		nextLeague = 101;
		nextFavourite = 1;
	}

	User userByToken(String token) {
		return token.isEmpty() ? null : users.get(tokens.get(token));
	}

	User userByEmail(String email) {
		for (User u : users.values())
			if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim()))
				return u;
		return null;
	}

	User newUser(boolean guest) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.guest = guest;
		users.put(u.id, u);
		return u;
	}

	String newToken(User u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.id);
		return t;
	}

	League newLeague(String name, String ownerId, String scope) {
		League l = new League();
		l.id = String.valueOf(nextLeague++);
		l.name = name;
		l.ownerId = ownerId;
		l.scope = scope;
		if (ownerId != null)
			l.members.add(ownerId);
		leagues.put(l.id, l);
		return l;
	}

	Favourite favourite(String userId, String teamId) {
		for (Favourite f : favourites)
			if (f.userId.equals(userId) && f.teamId.equals(teamId))
				return f;
		return null;
	}

	Favourite addFavourite(String userId, String teamId, String tournamentId) {
		Favourite f = favourite(userId, teamId);
		if (f != null)
			return f;
		f = new Favourite();
		f.id = String.valueOf(nextFavourite++);
		f.userId = userId;
		f.teamId = teamId;
		f.tournamentId = tournamentId;
		f.order = 1 + (int) favourites.stream().filter(x -> x.userId.equals(userId)).count();
		favourites.add(f);
		return f;
	}

	List<Player> squad(String teamId) {
		return players.values().stream().filter(p -> p.teamId.equals(teamId)).toList();
	}

	/** Points of a user's four players for a team, the captain's counted twice: {total, last match}. */
	int[] points(String userId, String teamId) {
		Selection s = selections.get(userId + "/" + teamId);
		int[] r = new int[2];
		if (s != null)
			for (String id : s.players()) {
				Player p = players.get(id);
				int times = id.equals(s.captain()) ? 2 : 1;
				r[0] += times * p.point;
				r[1] += times * p.lmpoint;
			}
		return r;
	}

	/** Pending invitations addressed to the user, by user id or by the user's email. */
	List<Invitation> pendingFor(User u) {
		List<Invitation> r = new ArrayList<>();
		for (Invitation i : invitations)
			if (i.status == 0 && (u.id.equals(i.userId) || i.userId == null && !u.email.isEmpty()
					&& u.email.equalsIgnoreCase(i.email)))
				r.add(i);
		return r;
	}
}
