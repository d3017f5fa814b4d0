/*
 * Runs the Play Games glue classes under Robolectric and records, in one list, what reaches each
 * listener. Each result bridge gets a result object through a and should call its listener with
 * the status code and then the payload, in order. The client builder should copy the settings from
 * dt and the options from GamesOptions into an fl, and should reject options of any other type.
 * The GameEntity creator should read a parcel field by field in write order. The small wrappers
 * should hand the binder, the resume call and the run call through unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.a;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.internal.dt;
import com.google.android.gms.internal.fl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Play Games result bridges hand status code and payload to their listeners. */
@RunWith(RobolectricTestRunner.class)
public class GamesBridgesTest {
	/**
	 * JUnit makes a new test instance for each test method, so this list starts empty in every
	 * test; that is why wrappersHandOn expects only its own two entries.
	 */
	private final List<Object> heard = new ArrayList<Object>();

	@Test
	public void bridgesPassCodeAndPayload() {
		// Each listener appends the code and then the payload, so the order in heard shows which
		// bridge fired and how it ordered its arguments. The status codes 3, 0, 7, 1 and 2 are all
		// different, so one bridge's output can't stand in for another's.
		new AchievementUpdatedAdapter(null, (code, id) -> heard.addAll(Arrays.asList(code, id)))
				.a(new Achievements.UpdateAchievementResult() {
					public Status getStatus() { return new Status(3); }
					public String getAchievementId() { return "logro"; }
				});
		// The first constructor argument is null for every bridge here, so relaying a result must
		// not use it.
		new PlayersLoadedNotifier(null, (code, players) -> heard.addAll(Arrays.asList(code, players)))
				.a(new Players.LoadPlayersResult() {
					public Status getStatus() { return new Status(0); }
					public Object getPlayers() { return "jugadores"; }
				});
		new LeaderboardScoresAdapter(null, (code, board, scores) -> heard.addAll(Arrays.asList(code, board, scores)))
				.a(new Leaderboards.LoadScoresResult() {
					public Status getStatus() { return new Status(7); }
					public Object getLeaderboard() { return "tabla"; }
					public Object getScores() { return "puntos"; }
				});
		new MatchCanceledAdapter(null, (code, id) -> heard.addAll(Arrays.asList(code, id)))
				.a(new TurnBasedMultiplayer.CancelMatchResult() {
					public Status getStatus() { return new Status(1); }
					public String getMatchId() { return "partida"; }
				});
		new MatchUpdatedCallback(null, (code, match) -> heard.addAll(Arrays.asList(code, match)))
				.a(new TurnBasedMultiplayer.UpdateMatchResult() {
					public Status getStatus() { return new Status(2); }
					public Object getMatch() { return "jugada"; }
				});
		// The sign-out listener takes no arguments, so status 8 is dropped and only the marker
		// "salio" is recorded.
		new SignOutAdapter(null, () -> heard.add("salio")).a(new Status(8));
		// This bridge is driven through its listener method rather than a, and should pass 0, 9
		// and "p2" on in the same order.
		new RealTimeMessageSentAdapter(null, (code, token, to) -> heard.addAll(Arrays.asList(code, token, to)))
				.onRealTimeMessageSent(0, 9, "p2");
		assertEquals(Arrays.<Object>asList(3, "logro", 0, "jugadores", 7, "tabla", "puntos", 1, "partida", 2, "jugada",
				"salio", 0, 9, "p2"), heard);
		try {
			// A bare Status implements Result but not LoadGamesResult, so the adapter is expected
			// to fail on its cast instead of calling the listener.
			new GamesLoadedAdapter(null, (code, games) -> heard.add(games)).a(new Status(0));
			// AssertionError is not a ClassCastException, so it escapes the catch below and fails
			// the test.
			throw new AssertionError("wrong result type accepted");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void clientBuilderPlacesSettingsAndOptions() {
		// The arguments are account "cuenta", gravity 48, no popup view and the calling package.
		dt config = new dt("cuenta", new String[] { "games" }, 48, null, "com.soldanix.taxi");
		// With null options the client should get the defaults; popupGravity 17 is what the
		// GamesOptions copy constructor gives for a null source.
		fl client = (fl) new GamesClientBuilder().b(null, config, null, null, null);
		assertEquals("com.soldanix.taxi", client.packageName);
		assertEquals("cuenta", client.account);
		assertEquals(48, client.gravity);
		assertEquals(17, client.popupGravity);
		// The popup gravity is taken from the options (80) and the sdk variant is 5, while gravity
		// still comes from dt (48).
		fl custom = new GamesClientBuilder().buildClient(null, config, new Games.GamesOptions(false, 80, true, 5), null, null);
		assertEquals(80, custom.popupGravity);
		assertEquals(5, custom.sdkVariant);
		try {
			// These are ApiOptions but not GamesOptions, so the build should fail with the message
			// the eg precondition check turns into an IllegalArgumentException.
			new GamesClientBuilder().buildClient(null, config, new GoogleApiClient.ApiOptions() {}, null, null);
			throw new AssertionError("foreign options accepted");
		} catch (IllegalArgumentException e) {
			assertEquals("Must provide valid GamesOptions!", e.getMessage());
		}
		ClientBinder call = new ClientBinder();
		call.a(client);
		// The fl stub answers every call with status code 0.
		assertEquals(0, ((Status) call.getResult()).getStatusCode());
	}

	@Test
	public void entityCreatorReadsFieldsInWriteOrder() {
		Parcel parcel = Parcel.obtain();
		// In order: application id, display name, two categories (the second empty), description,
		// developer, and then three image URI strings with the middle one null.
		for (String s : new String[] { "app", "Juego", "Acción", "", "Desc", "Dev", "http://i/1", null, "http://i/3" }) {
			parcel.writeString(s);
		}
		// 1 and 0 are read as the booleans playEnabledGame and instanceInstalled. After the
		// package name, 4, 5 and 6 fill the three int counts, so the last one, 6, is
		// leaderboardCount. Nothing is written for realTimeEnabled or turnBasedEnabled, and the
		// test checks neither.
		parcel.writeInt(1);
		parcel.writeInt(0);
		parcel.writeString("com.juego");
		parcel.writeInt(4);
		parcel.writeInt(5);
		parcel.writeInt(6);
		// Writing leaves the position at the end, so without this rewind the creator would read
		// from past the data.
		parcel.setDataPosition(0);
		GameEntity game = (GameEntity) new GameEntityCreator().createFromParcel(parcel);
		assertEquals("Juego", game.displayName);
		assertEquals(Uri.parse("http://i/1"), game.iconImageUri);
		// The null string written above must stay null and not be parsed into a Uri.
		assertNull(game.hiImageUri);
		assertEquals(true, game.playEnabledGame);
		assertEquals(false, game.instanceInstalled);
		assertEquals("com.juego", game.instancePackageName);
		assertEquals(6, game.leaderboardCount);
	}

	@Test
	public void wrappersHandOn() {
		Binder binder = new Binder();
		// assertSame requires the very same Binder instance back, not just an equal one.
		assertSame(binder, new BinderWrapper(binder).asBinder());
		// The lambda is the LifecycleDelegate's onResume held by a; run must reach it and must not
		// use its null argument.
		new FragmentResumer(new a(() -> heard.add("reanudado"))).run(null);
		new DeferredCallRunnable(() -> heard.add("diferido")).run();
		assertEquals(Arrays.<Object>asList("reanudado", "diferido"), heard);
	}
}
