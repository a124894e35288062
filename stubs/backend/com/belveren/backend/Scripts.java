// Stand-in for the app's backend server (which can't be had): used by the tests and by the
// README's start command. One method per backend script; each answers the JSON the app's
// jsonResponseParser reads, from what the Store keeps.
package com.belveren.backend;

import com.belveren.backend.BackendStandIn.Form;
import com.belveren.backend.Store.Favourite;
import com.belveren.backend.Store.Invitation;
import com.belveren.backend.Store.League;
import com.belveren.backend.Store.LeagueTeam;
import com.belveren.backend.Store.Match;
import com.belveren.backend.Store.Player;
import com.belveren.backend.Store.Team;
import com.belveren.backend.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.belveren.backend.Json.obj;

final class Scripts {
	private static final Set<String> NAMES = Set.of("apiQuickstart", "apiSignup", "apiLogin", "apiEditAccount",
			"apiForgotPassword", "apiGetLeague", "apiGetTeam", "apiSetFavorite", "apiGetFavorites", "apiDeleteFavorite",
			"apiGetPlayersWithStructure", "apiSave4Players", "apiGet4Players", "apiGetTodayMatches", "apiGetMyLeague",
			"apiSaveMyLeague", "apiGetTopPlayers", "apiSaveLeagueTeam", "apiGetMyLeagueTeam", "apiRemoveMyLeagueTeam",
			"apiSearchUser", "apiSearchMyLeague", "apiInvitationLeagueList", "apiInviteLeagueStatus", "apiCheckTeamRate",
			"apiGetPlayers", "apiGiveRate", "apiGetRateAverage", "apiSavePrizeDetails", "apiGetPrizeDetails",
			"apiDelPrizeDetails", "apiChangePassword", "apiGetUserInfo");
	private static final String[] GROUPS = { "keeper", "wing_pivot", "backcourts", "other" };

	/** A refused request: answered with success 0 and the message. */
	private static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message, null, false, false);
		}
	}

	private final Store s;

	Scripts(Store s) {
		this.s = s;
	}

	static boolean knows(String script) {
		return NAMES.contains(script);
	}

	Object handle(String script, Form f) {
		try {
			switch (script) {
			case "apiQuickstart":
				return quickstart();
			case "apiSignup":
				return signup(f);
			case "apiLogin":
				return login(f);
			case "apiForgotPassword":
				return forgotPassword(f);
			case "apiChangePassword": // the app sends the user id, not a token
				return changePassword(f);
			case "apiGetUserInfo":
				return userInfo(f);
			default:
			}
			User u = s.userByToken(f.get("token"));
			if (u == null)
				throw new Refused("Your session has expired. Please log in again.");
			return switch (script) {
			case "apiEditAccount" -> editAccount(u, f);
			case "apiGetLeague" -> obj("success", 1, "league", s.tournaments.values().stream().map(t -> obj("id", t.id,
					"name", t.name, "startdate", t.start, "enddate", t.end, "country_name", t.country, "tournament_name",
					t.season, "tournament_template_name", t.template)).toList());
			case "apiGetTeam" -> getTeam(f);
			case "apiSetFavorite" -> setFavorite(u, f);
			case "apiGetFavorites" -> getFavorites(u, f);
			case "apiDeleteFavorite" -> {
				Favourite fav = s.favourite(u.id, f.get("teamID"));
				if (fav == null)
					throw new Refused("This team is not among your favourite teams.");
				s.favourites.remove(fav);
				s.selections.remove(u.id + "/" + fav.teamId); // its four players go with it
				yield ok();
			}
			case "apiGetPlayersWithStructure" -> playersWithStructure(f);
			case "apiSave4Players" -> save4Players(u, f);
			case "apiGet4Players" -> get4Players(u, f);
			case "apiGetTodayMatches" -> todayMatches(u, f);
			case "apiGetMyLeague" -> myLeagues(u);
			case "apiSaveMyLeague" -> saveMyLeague(u, f);
			case "apiGetTopPlayers" -> topPlayers(league(f.get("leagueID")));
			case "apiSaveLeagueTeam" -> saveLeagueTeam(u, f);
			case "apiGetMyLeagueTeam" -> myLeagueTeams(u, f);
			case "apiRemoveMyLeagueTeam" -> removeLeagueTeams(u, f);
			case "apiSearchUser" -> searchUser(u, f);
			case "apiSearchMyLeague" -> searchMyLeague(u, f);
			case "apiInvitationLeagueList" -> invitations(u);
			case "apiInviteLeagueStatus" -> inviteStatus(u, f);
			case "apiCheckTeamRate" -> {
				rateableTeam(match(f.get("matchID")), f.get("teamID"));
				yield ok();
			}
			case "apiGetPlayers" -> ratePlayers(u, f);
			case "apiGiveRate" -> giveRate(u, f);
			case "apiGetRateAverage" -> rateAverage(u, f);
			case "apiSavePrizeDetails" -> savePrize(u, f);
			case "apiGetPrizeDetails" -> getPrize(u);
			case "apiDelPrizeDetails" -> {
				if (s.prizes.remove(u.id) == null)
					throw new Refused("You are not signed up for the prize draw.");
				yield ok();
			}
			default -> throw new IllegalStateException("no handler for " + script);
			};
		} catch (Refused r) {
			Map<String, Object> m = obj("success", 0, "error", r.getMessage());
			if (script.equals("apiGetLeague") || script.equals("apiSaveMyLeague"))
				m.put("league", List.of()); // parseLeagueResponse reads status/error only when "league" is []
			if (script.equals("apiGetPlayersWithStructure"))
				m.put("player", obj("error", r.getMessage())); // its parser reads player.error
			return m;
		}
	}

	// ---- accounts

	private Object quickstart() {
		User u = s.newUser(true);
		return obj("success", 1, "token", s.newToken(u), "userID", u.id);
	}

	private Object signup(Form f) {
		String email = f.get("email").trim(), password = f.get("password"), fb = f.get("facebookID").trim();
		if (!fb.isEmpty())
			for (User u : s.users.values())
				if (fb.equals(u.facebookId)) // Facebook login goes through signup
					return obj("success", 1, "token", s.newToken(u), "userID", u.id);
		if (!validEmail(email))
			throw new Refused("Please enter a valid email address.");
		if (password.isEmpty() && fb.isEmpty())
			throw new Refused("Please enter a password.");
		if (s.userByEmail(email) != null)
			throw new Refused("An account with this email address already exists.");
		User u = "1".equals(f.get("qkStart")) ? s.users.get(f.get("userID")) : null;
		if (u == null || !u.guest)
			u = s.newUser(false); // a quick-start user keeps its id, favourites and players
		u.guest = false;
		u.username = f.get("username").trim();
		u.name = f.get("name").trim();
		u.email = email;
		u.phone = f.get("phone").trim();
		u.password = password;
		u.facebookId = fb;
		u.deviceToken = f.get("devicetoken");
		u.deviceType = f.get("devicetype");
		return obj("success", 1, "token", s.newToken(u), "userID", u.id);
	}

	private Object login(Form f) {
		User u = s.userByEmail(f.get("email"));
		if (u == null || u.password.isEmpty() || !u.password.equals(f.get("password")))
			throw new Refused("Wrong email or password.");
		if (!f.get("devicetoken").isEmpty())
			u.deviceToken = f.get("devicetoken");
		return obj("success", 1, "id", u.id, "token", s.newToken(u), "username", u.username, "email", u.email, "name",
				u.name, "phone", u.phone, "facebookID", u.facebookId, "twitterID", "");
	}

	private Object editAccount(User u, Form f) {
		String password = f.get("password"), email = f.get("email").trim();
		if (!password.isEmpty() && !u.password.equals(f.get("currentPass")))
			throw new Refused("The current password is not correct.");
		if (!email.isEmpty() && !email.equalsIgnoreCase(u.email)) {
			if (!validEmail(email))
				throw new Refused("Please enter a valid email address.");
			if (s.userByEmail(email) != null)
				throw new Refused("An account with this email address already exists.");
			u.email = email;
		}
		if (!f.get("username").isBlank())
			u.username = f.get("username").trim();
		if (!f.get("name").isBlank())
			u.name = f.get("name").trim();
		u.phone = f.get("phone").trim();
		if (!password.isEmpty())
			u.password = password;
		return ok();
	}

	private Object changePassword(Form f) {
		User u = s.users.get(f.get("id"));
		if (u == null || u.password.isEmpty() || !u.password.equals(f.get("oldpassword")))
			throw new Refused("The current password is not correct.");
		if (f.get("password").isEmpty())
			throw new Refused("Please enter a new password.");
		if (!f.get("password").equals(f.get("password_confirm")))
			throw new Refused("The new passwords do not match.");
		u.password = f.get("password");
		return ok();
	}

	private Object userInfo(Form f) {
		User u = s.users.get(f.get("id"));
		if (u == null)
			throw new Refused("Unknown user.");
		return obj("success", 1, "id", u.id, "username", u.username, "email", u.email, "name", u.name, "phone",
				u.phone, "facebookID", u.facebookId, "twitterID", "");
	}

	private Object forgotPassword(Form f) {
		String email = f.get("email").trim();
		if (!validEmail(email))
			throw new Refused("Please enter a valid email address.");
		if (s.userByEmail(email) == null)
			throw new Refused("No account is registered with " + email + ".");
		return obj("success", 1, "message", "We have sent an email to " + email + " telling how to reset your password.");
	}

	// ---- tournaments, teams, favourites, four players

	private Object getTeam(Form f) {
		String tournament = f.get("tournamentID");
		if (!s.tournaments.containsKey(tournament))
			throw new Refused("Unknown league.");
		List<Object> teams = s.teams.values().stream().filter(t -> t.tournamentId.equals(tournament))
				.map(t -> (Object) obj("id", t.id, "name", t.name, "team_code", t.code, "team_logo", t.logo)).toList();
		if (teams.isEmpty())
			throw new Refused("This league has no teams yet.");
		return obj("success", 1, "team", teams);
	}

	private Object setFavorite(User u, Form f) {
		Team t = team(f.get("teamID"));
		String tournament = f.get("leagueID");
		s.addFavourite(u.id, t.id, s.tournaments.containsKey(tournament) ? tournament : t.tournamentId);
		return ok();
	}

	private Object getFavorites(User u, Form f) {
		boolean forLeague = "1".equals(f.get("addteam")) && !f.get("leagueID").isEmpty();
		String leagueId = forLeague ? league(f.get("leagueID")).id : null;
		List<Object> list = new ArrayList<>();
		s.favourites.stream().filter(x -> x.userId.equals(u.id)).sorted(Comparator.comparingInt(x -> x.order))
				.filter(x -> !forLeague || !s.leagueTeams.contains(new LeagueTeam(leagueId, u.id, x.teamId)))
				.forEach(x -> {
					Team t = s.teams.get(x.teamId);
					list.add(obj("id", x.id, "teamID", x.teamId, "userID", x.userId, "favoriteOrder",
							String.valueOf(x.order), "leagueID", x.tournamentId, "name", t.name, "team_code", t.code,
							"team_logo", t.logo));
				});
		if (list.isEmpty())
			throw new Refused(forLeague ? "All your favourite teams are already in this league."
					: "You have no favourite teams yet.");
		return obj("success", 1, "favorite", list);
	}

	private Object playersWithStructure(Form f) {
		Team t = team(f.get("teamID"));
		Map<String, Object> groups = obj();
		for (String g : GROUPS)
			groups.put(g, s.squad(t.id).stream().filter(p -> p.group.equals(g)).map(this::player).toList());
		if (s.squad(t.id).isEmpty())
			throw new Refused("No players found for this team.");
		return obj("success", 1, "player", groups);
	}

	private Object save4Players(User u, Form f) {
		Team t = team(f.get("teamID"));
		Set<String> ids = new LinkedHashSet<>();
		for (int i = 1; i <= 4; i++) {
			Player p = s.players.get(f.get("player" + i + "ID"));
			if (p == null || !p.teamId.equals(t.id))
				throw new Refused("Please choose four players of " + t.name + ".");
			ids.add(p.id);
		}
		if (ids.size() < 4)
			throw new Refused("Please choose four different players.");
		if (!ids.contains(f.get("captainID")))
			throw new Refused("Please choose a captain among your four players.");
		s.selections.put(u.id + "/" + t.id, new Store.Selection(List.copyOf(ids), f.get("captainID")));
		return ok();
	}

	private Object get4Players(User u, Form f) {
		Team t = team(f.get("teamID"));
		Store.Selection sel = s.selections.get(u.id + "/" + t.id);
		if (sel == null)
			return ok(); // no "player": the app offers to choose them
		Map<String, Object> four = obj();
		for (int i = 0; i < 4; i++) {
			Map<String, Object> p = player(s.players.get(sel.players().get(i)));
			p.put("isCaptain", sel.players().get(i).equals(sel.captain()) ? 1 : 0);
			four.put("player" + (i + 1), p);
		}
		return obj("success", 1, "player", four);
	}

	private Map<String, Object> player(Player p) {
		return obj("id", p.id, "name", p.name, "team_id", p.teamId, "object", "participant", "shirt_num", p.shirt,
				"position", p.position, "point", p.point);
	}

	// ---- today's matches

	private Object todayMatches(User u, Form f) {
		String day = day(f.get("date"));
		Set<String> favs = new LinkedHashSet<>();
		s.favourites.stream().filter(x -> x.userId.equals(u.id)).forEach(x -> favs.add(x.teamId));
		List<Object> fav = new ArrayList<>(), other = new ArrayList<>();
		s.matches.values().stream().filter(m -> m.start.startsWith(day)).sorted(Comparator.comparing(m -> m.start))
				.forEach(m -> {
					String team = favs.contains(m.homeTeam) ? m.homeTeam : favs.contains(m.awayTeam) ? m.awayTeam : null;
					if (team != null)
						fav.add(match(m, team, s.teams.get(team).name));
					else
						other.add(match(m, 0, "")); // "other" rows: fav_team is read as an int
				});
		return obj("success", 1, "fav", List.of(fav), "other", List.of(other));
	}

	private Map<String, Object> match(Match m, Object favTeam, String favName) {
		Team home = s.teams.get(m.homeTeam), away = s.teams.get(m.awayTeam);
		Store.Tournament t = s.tournaments.get(m.tournamentId);
		return obj("id", m.id, "name", home.name + " - " + away.name, "startdate", m.start, "status_type", m.statusType,
				"status_descFK", m.statusDesc, "tournamentFK", t.id, "tournament_name", t.name, "tournament_startdate",
				t.start, "tournament_enddate", t.end, "home_id", home.id, "home_event_part_id", m.homePart, "home_team",
				home.name, "home_score", m.homeScore, "away_id", away.id, "away_event_part_id", m.awayPart, "away_team",
				away.name, "away_score", m.awayScore, "fav_team", favTeam, "fav_team_name", favName, "home_logo",
				home.logo, "away_logo", away.logo);
	}

	/** The app sends the day unpadded ("2015-3-7"); answers the padded form start dates begin with. */
	private static String day(String date) {
		if (date.isBlank())
			return LocalDate.now().toString();
		try {
			String[] p = date.trim().split("[-\\s]");
			return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
		} catch (RuntimeException e) {
			throw new Refused("Invalid date: " + date);
		}
	}

	// ---- fan leagues

	private Object myLeagues(User u) {
		List<Object> mine = new ArrayList<>(), other = new ArrayList<>();
		for (League l : s.leagues.values()) {
			Object row = obj("id", l.id, "name", l.name);
			if (l.scope == null && u.id.equals(l.ownerId))
				mine.add(row);
			else if (l.scope == null ? l.members.contains(u.id) : !l.scope.equals("prize") || s.prizes.containsKey(u.id))
				other.add(row);
		}
		return obj("success", 1, "myleague", List.of(mine), "otherleague", List.of(other));
	}

	private Object saveMyLeague(User u, Form f) {
		String name = f.get("name").trim(), leagueId = f.get("leagueID");
		List<User> invitees = new ArrayList<>();
		List<String> emails = new ArrayList<>();
		for (String id : values(f.all("invitedUID[]"))) {
			User x = s.users.get(id);
			if (x == null || x.guest)
				throw new Refused("Unknown user: " + id);
			invitees.add(x);
		}
		for (String email : values(f.all("invitedEMAIL[]"))) {
			if (!validEmail(email))
				throw new Refused("Invalid email address: " + email);
			User x = s.userByEmail(email);
			if (x != null)
				invitees.add(x);
			else
				emails.add(email);
		}
		League l;
		if (leagueId.isEmpty()) {
			if (name.isEmpty())
				throw new Refused("Please enter a name for the league.");
			l = s.newLeague(name, u.id, null);
		} else {
			l = league(leagueId);
			if (!u.id.equals(l.ownerId))
				throw new Refused("Only the creator of this league can change it.");
			if (!name.isEmpty())
				l.name = name;
		}
		for (User x : invitees)
			if (!l.members.contains(x.id) && s.invitations.stream()
					.noneMatch(i -> i.status == 0 && i.leagueId.equals(l.id) && x.id.equals(i.userId)))
				invite(l, u, x.id, x.email);
		for (String email : emails)
			if (s.invitations.stream().noneMatch(i -> i.status == 0 && i.leagueId.equals(l.id) && i.userId == null
					&& email.equalsIgnoreCase(i.email)))
				invite(l, u, null, email);
		return obj("success", 1, "league", List.of());
	}

	private void invite(League l, User inviter, String userId, String email) {
		Invitation i = new Invitation();
		i.leagueId = l.id;
		i.inviterId = inviter.id;
		i.userId = userId;
		i.email = email;
		s.invitations.add(i);
	}

	private Object topPlayers(League l) {
		List<LeagueTeam> entries = new ArrayList<>();
		if (l.scope == null) {
			s.leagueTeams.stream().filter(x -> x.leagueId().equals(l.id)).forEach(entries::add);
		} else {
			for (String key : s.selections.keySet()) {
				String[] k = key.split("/");
				User u = s.users.get(k[0]);
				Team t = s.teams.get(k[1]);
				if (!u.guest && (l.scope.equals("all") || l.scope.equals("tournament:" + t.tournamentId)
						|| l.scope.equals("prize") && s.prizes.containsKey(u.id)))
					entries.add(new LeagueTeam(l.id, u.id, t.id));
			}
		}
		if (entries.isEmpty())
			throw new Refused("There are no teams in this league yet.");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (LeagueTeam e : entries) {
			Team t = s.teams.get(e.teamId());
			int[] p = s.points(e.userId(), t.id);
			rows.add(obj("name", s.users.get(e.userId()).display(), "leagueName", t.name, "point", p[0], "lmpoint", p[1],
					"team_logo", t.logo));
		}
		rows.sort(Comparator.comparing((Map<String, Object> r) -> -(Integer) r.get("point"))
				.thenComparing(r -> (String) r.get("name")));
		return obj("success", 1, "point", rows);
	}

	private Object saveLeagueTeam(User u, Form f) {
		League l = league(f.get("leagueID"));
		if (l.scope != null)
			throw new Refused("Teams can't be added to this league.");
		if (!l.members.contains(u.id))
			throw new Refused("You are not a member of this league.");
		List<String> ids = values(f.all("teamID[]"));
		if (ids.isEmpty())
			throw new Refused("Please choose at least one team.");
		ids.forEach(this::team);
		for (String id : ids) {
			LeagueTeam lt = new LeagueTeam(l.id, u.id, id);
			if (!s.leagueTeams.contains(lt))
				s.leagueTeams.add(lt);
		}
		return ok();
	}

	private Object myLeagueTeams(User u, Form f) {
		League l = league(f.get("leagueID"));
		List<Object> list = new ArrayList<>();
		for (LeagueTeam lt : s.leagueTeams)
			if (lt.leagueId().equals(l.id) && lt.userId().equals(u.id)) {
				Team t = s.teams.get(lt.teamId());
				list.add(obj("name", t.name, "teamID", t.id, "userID", u.id, "username", u.display(), "leagueID", l.id,
						"team_code", t.code));
			}
		if (list.isEmpty())
			throw new Refused("You have no teams in this league.");
		return obj("success", 1, "team", list);
	}

	private Object removeLeagueTeams(User u, Form f) {
		League l = league(f.get("leagueID"));
		List<String> ids = values(f.all("teamID[]"));
		if (ids.isEmpty())
			throw new Refused("Please choose at least one team.");
		if (!s.leagueTeams.removeIf(lt -> lt.leagueId().equals(l.id) && lt.userId().equals(u.id)
				&& ids.contains(lt.teamId())))
			throw new Refused("These teams are not in this league.");
		return ok();
	}

	private Object searchUser(User u, Form f) {
		String key = f.get("searchKey").trim().toLowerCase();
		if (key.isEmpty())
			throw new Refused("Please enter a name to search for.");
		List<Object> list = s.users.values().stream()
				.filter(x -> !x.guest && !x.id.equals(u.id)
						&& (x.username.toLowerCase().contains(key) || x.name.toLowerCase().contains(key)))
				.map(x -> (Object) obj("id", x.id, "username", x.display())).toList();
		if (list.isEmpty())
			throw new Refused("No users found.");
		return obj("success", 1, "user", list);
	}

	private Object searchMyLeague(User u, Form f) {
		String key = f.get("searchKey").trim().toLowerCase();
		List<Object> list = s.leagues.values().stream()
				.filter(l -> u.id.equals(l.ownerId) && l.name.toLowerCase().contains(key))
				.map(l -> (Object) obj("id", l.id, "name", l.name)).toList();
		if (list.isEmpty())
			throw new Refused("No leagues found.");
		return obj("success", 1, "myleague", list);
	}

	private Object invitations(User u) {
		Set<String> seen = new LinkedHashSet<>();
		List<Object> list = new ArrayList<>();
		for (Invitation i : s.pendingFor(u)) {
			League l = s.leagues.get(i.leagueId);
			if (l != null && !l.members.contains(u.id) && seen.add(l.id)) {
				list.add(obj("id", l.id, "name", l.name, "username", s.users.get(i.inviterId).display()));
			}
		}
		return obj("success", 1, "inviteleague", list);
	}

	private Object inviteStatus(User u, Form f) {
		String status = f.get("status");
		if (!status.equals("1") && !status.equals("2"))
			throw new Refused("Invalid answer to the invitation.");
		League l = league(f.get("leagueID"));
		List<Invitation> pending = s.pendingFor(u).stream().filter(i -> i.leagueId.equals(l.id)).toList();
		if (pending.isEmpty())
			throw new Refused("You have no pending invitation to this league.");
		for (Invitation i : pending) {
			i.status = Integer.parseInt(status);
			i.userId = u.id;
		}
		if (status.equals("1"))
			l.members.add(u.id);
		return ok();
	}

	// ---- fan rater

	private Object ratePlayers(User u, Form f) {
		Match m = match(f.get("matchID"));
		String team = rateableTeam(m, f.get("teamID"));
		List<Object> list = new ArrayList<>();
		for (Player p : s.squad(team))
			list.add(obj("participantFK", p.id, "name", p.name, "gender", gender(p), "type", "athlete", "rate",
					String.valueOf(ratings(m, p).getOrDefault(u.id, 0)), "shirt_number", p.shirt, "position",
					p.position));
		return obj("success", 1, "player", list);
	}

	private Object giveRate(User u, Form f) {
		Match m = match(f.get("matchID"));
		String team = rateableTeam(m, f.get("teamID"));
		Player p = s.players.get(f.get("playerID"));
		if (p == null || !p.teamId.equals(team))
			throw new Refused("This player does not play for the team.");
		int rate;
		try {
			rate = Integer.parseInt(f.get("rate").trim());
		} catch (NumberFormatException e) {
			rate = 0;
		}
		if (rate < 1 || rate > 10)
			throw new Refused("Please give a rating from 1 to 10.");
		s.ratings.computeIfAbsent(m.id + "/" + team + "/" + p.id, k -> new HashMap<>()).put(u.id, rate);
		return ok();
	}

	private Object rateAverage(User u, Form f) {
		Match m = match(f.get("matchID"));
		// One page per team of the match; the chosen team (the app always sends one) comes first.
		String first = f.get("teamID").isEmpty() ? m.homeTeam : teamInMatch(m, f.get("teamID"));
		List<String> teams = List.of(first, first.equals(m.homeTeam) ? m.awayTeam : m.homeTeam);
		List<Object> list = new ArrayList<>();
		for (String team : teams) {
			List<Object> avg = new ArrayList<>();
			for (Player p : s.squad(team)) {
				Map<String, Integer> r = ratings(m, p);
				int average = (int) Math.round(r.values().stream().mapToInt(Integer::intValue).average().orElse(0));
				avg.add(obj("id", p.id, "object", "participant", "name", p.name, "gender", gender(p), "type", "athlete",
						"rate", String.valueOf(r.getOrDefault(u.id, 0)), "shirt_num", p.shirt, "averageOfRate", average));
			}
			list.add(obj("id", team.equals(m.homeTeam) ? m.homePart : m.awayPart, "teamID", team, "name",
					s.teams.get(team).name, "average", avg));
		}
		return obj("success", 1, "team", list);
	}

	private Map<String, Integer> ratings(Match m, Player p) {
		return s.ratings.getOrDefault(m.id + "/" + p.teamId + "/" + p.id, Map.of());
	}

	/** The team id of the match's home or away side; the app sends the event-participant id. */
	private static String teamInMatch(Match m, String id) {
		if (id.equals(m.homePart) || id.equals(m.homeTeam))
			return m.homeTeam;
		if (id.equals(m.awayPart) || id.equals(m.awayTeam))
			return m.awayTeam;
		throw new Refused("This team does not play in this match.");
	}

	private static String rateableTeam(Match m, String id) {
		String team = teamInMatch(m, id);
		if (m.start.substring(0, 10).compareTo(LocalDate.now().toString()) > 0)
			throw new Refused("You can rate the players once the match has started.");
		return team;
	}

	private String gender(Player p) {
		return s.tournaments.get(s.teams.get(p.teamId).tournamentId).gender;
	}

	// ---- prize draw (its members make up the league with scope "prize")

	private Object savePrize(User u, Form f) {
		String name = f.get("name").trim(), surname = f.get("surname").trim(), email = f.get("email").trim();
		if (name.isEmpty() || surname.isEmpty())
			throw new Refused("Please enter your name and surname.");
		if (!validEmail(email))
			throw new Refused("Please enter a valid email address.");
		String sport = f.get("sportID").isEmpty() ? "20" : f.get("sportID");
		s.prizes.put(u.id, new Store.Prize(name, surname, email, f.get("phone").trim(), sport));
		return ok();
	}

	private Object getPrize(User u) {
		Store.Prize p = s.prizes.get(u.id);
		if (p == null)
			throw new Refused("You are not signed up for the prize draw.");
		return obj("success", 1, "user", obj("name", p.name(), "surname", p.surname(), "email", p.email(), "phone",
				p.phone(), "userID", u.id, "sportID", p.sportId()));
	}

	// ---- helpers

	private static Map<String, Object> ok() {
		return obj("success", 1);
	}

	private Team team(String id) {
		Team t = s.teams.get(id);
		if (t == null)
			throw new Refused("Unknown team.");
		return t;
	}

	private League league(String id) {
		League l = s.leagues.get(id);
		if (l == null)
			throw new Refused("Unknown league.");
		return l;
	}

	private Match match(String id) {
		Match m = s.matches.get(id);
		if (m == null)
			throw new Refused("Unknown match.");
		return m;
	}

	/** Trimmed, non-empty, distinct values (the app sends [""] for an empty list). */
	private static List<String> values(List<String> raw) {
		return raw.stream().map(String::trim).filter(v -> !v.isEmpty()).distinct().toList();
	}

	private static boolean validEmail(String email) {
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}
}
