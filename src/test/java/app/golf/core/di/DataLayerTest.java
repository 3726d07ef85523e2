/*
 * Builds the app's real dependency graph against a local MockWebServer and drives its use cases
 * end to end, from configuration and endpoint URLs through tour data and sign-in to error
 * handling. setUp starts the server and fills the server's address into the stub config. It then
 * points the config and accounts URLs at the server through system properties, and only after that
 * builds the component. Tests run use cases through first(), and can override any stub path by
 * putting their own answer into answers.
 */
package app.golf.core.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.golf.model.Environment;
import app.golf.model.EventStrokePlay;
import app.golf.model.RankingsEntity;
import app.golf.model.TourLive;
import app.model.player.PlayerInfo;
import app.usecase.GetEndpointUrl;
import app.usecase.GetTourLive;
import app.usecase.LeaderboardUseCase;
import app.usecase.ObservableUseCase;
import app.usecase.PlayerInfoUseCase;
import app.usecase.RankingsUseCase;
import app.usecase.SaveEnvironment;
import app.usecase.SignIn;
import golf.api.error.ApiException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as the app's component joins it (ApiService, EtRemoteDataSourceImpl, the repositories that
 * BindingModule binds and the use cases), against a MockWebServer that answers with the files of stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final MockWebServer server = new MockWebServer();
    /** Answers a test puts in place of the stub data, by request path. */
    private final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * Read by the dispatcher on each /config/ request, so the error test's later edit reaches the
     * component it builds afterwards.
     */
    private String config;
    private DaggerAppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query string, so both answers and stub files are
                // chosen by path alone.
                String path = request.getRequestUrl().encodedPath();
                if (answers.containsKey(path)) return answers.get(path);
                try {
                    if (path.equals("/config/")) return new MockResponse().setBody(config);
                    // Lowercased first, so a request for /accounts.getAccountInfo would map to the
                    // file accounts.getaccountinfo.json under stubs/data.
                    Path file = Paths.get("stubs/data" + path.toLowerCase() + ".json");
                    // A missing stub answers 404 like any failed call; stub text gets the same
                    // ${BASE} filling as the config.
                    return Files.exists(file) ? new MockResponse().setBody(withBase(new String(Files.readAllBytes(file))))
                            : new MockResponse().setResponseCode(404);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        config = withBase(new String(Files.readAllBytes(Paths.get("stubs/data/config.json"))));
        // Set before the component is built; with the accounts URL at the server root, account
        // posts arrive as /accounts.login and similar paths.
        System.setProperty("app.config.url", server.url("/config/").toString());
        System.setProperty("app.accounts.url", server.url("/").toString());
        component = (DaggerAppComponentImpl) DaggerAppComponentImpl.builder()
                .setApplication(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("app.config.url");
        System.clearProperty("app.accounts.url");
    }

    @Test
    public void theConfigChoosesTheSavedEnvironmentAndFillsTheSlugs() throws Exception {
        // The default before any save is production; saving staging answers TRUE and the next read
        // returns it.
        assertEquals("production", this.<Environment>first("getEnvironment", Unit.INSTANCE).getType());
        assertEquals(Boolean.TRUE, first("saveEnvironment", new SaveEnvironment.Params("staging")));
        assertEquals("staging", this.<Environment>first("getEnvironment", Unit.INSTANCE).getType());

        // Tour id 2 and the event slug coastal fill the EVENT_STATS template; the expected query
        // shows tour id 2 resolved to its slug from the stub config.
        String url = first("getEndpointUrl", new GetEndpointUrl.Params(Environment.Endpoint.EVENT_STATS, 2, "coastal"));
        assertEquals(server.url("/pages/web.html?page=event-stats&tour=legends-tour&event=coastal").toString(), url);
    }

    @Test
    public void tourLiveLeaderboardPlayerAndRankingsComeFromTheirEndpoints() throws Exception {
        TourLive live = first("getTourLive", new GetTourLive.Params(1));
        assertEquals("Coastal Championship", live.findEvent("2026150").getEventName());

        EventStrokePlay leaderboard = first("leaderboardUseCase", new LeaderboardUseCase.Params("2026150", false));
        assertEquals(6, leaderboard.getPlayers().size());
        assertEquals("101", leaderboard.getPlayers().get(0).getId());

        PlayerInfo player = first("playerInfoUseCase", new PlayerInfoUseCase.Params("101"));
        assertEquals("Lindqvist", player.getLastName());

        RankingsEntity rankings = first("rankingsUseCase", new RankingsUseCase.Params(1, "2026"));
        assertEquals(2026, rankings.getSeason());
        assertEquals("Tomas", rankings.getPlayers().get(0).getFirstName());
    }

    @Test
    public void signInPostsTheCredentialsToTheAccountsApi() throws Exception {
        MockResponse account = new MockResponse().setBody("{\"statusCode\":200,\"errorCode\":0,\"UID\":\"u1\","
                + "\"profile\":{\"firstName\":\"Ana\",\"email\":\"ana@example.com\"},"
                + "\"sessionInfo\":{\"cookieName\":\"c\",\"cookieValue\":\"s1\"}}");
        // One account body answers both the login and the account-info posts.
        answers.put("/accounts.login", account);
        answers.put("/accounts.getAccountInfo", account);

        assertEquals(Boolean.TRUE, first("signIn", new SignIn.Params("ana@example.com", "secret1")));

        // takeRequest returns requests in arrival order and blocks while none is queued, so the
        // loop passes over any earlier request until the login post.
        RecordedRequest login;
        do {
            login = server.takeRequest();
        } while (!login.getPath().startsWith("/accounts.login"));
        String form = login.getBody().readUtf8();
        // Form encoding turns the @ of the login ID into %40; the form text is the failure
        // message, so a miss shows what was sent.
        assertTrue(form, form.contains("loginID=ana%40example.com") && form.contains("password=secret1"));
    }

    @Test
    public void errorsBecomeApiExceptionsEmptyResultsOrAMissingEndpoint() throws Exception {
        // The tour's live data has no fallback: the HTTP error reaches the caller as an ApiException.
        answers.put("/tours/dpworld-tour/live", new MockResponse().setResponseCode(503));
        try {
            first("getTourLive", new GetTourLive.Params(1));
            fail("no error");
        } catch (ApiException e) {
            assertEquals(503, e.getCode());
        }

        // Rankings fall back to an empty list when the call fails.
        answers.put("/rankings/1/2026", new MockResponse().setResponseCode(500));
        assertTrue(this.<RankingsEntity>first("rankingsUseCase", new RankingsUseCase.Params(1, "2026")).getPlayers().isEmpty());

        // An endpoint the environment does not name.
        config = config.replace("\"RANKINGS\"", "\"UNKNOWN\"");
        // Only the exact quoted value RANKINGS is renamed. The component is built again, and
        // because the dispatcher reads config per request, the server can only serve it the edited
        // text.
        component = (DaggerAppComponentImpl) DaggerAppComponentImpl.builder()
                .setApplication(RuntimeEnvironment.getApplication()).build();
        try {
            first("rankingsUseCase", new RankingsUseCase.Params(1, "2026"));
            fail("no error");
        } catch (IllegalArgumentException e) {
            assertEquals("Endpoint not found with name: RANKINGS", e.getMessage());
        }
    }

    private String withBase(String text) {
        String base = server.url("/").toString();
        // The root URL's trailing slash is cut, so a stub's ${BASE}/rankings becomes the root
        // followed by a single slash; in Java, ${BASE} here is plain text, not a template.
        return text.replace("${BASE}", base.substring(0, base.length() - 1));
    }

    /** The first item of the named use case of the component, built as the app's screens get it. */
    @SuppressWarnings("unchecked")
    private <T> T first(String useCase, Object params) throws Exception {
        // getDeclaredMethod finds only methods declared on DaggerAppComponentImpl itself, and
        // setAccessible lets invoke reach non-public ones.
        Method method = DaggerAppComponentImpl.class.getDeclaredMethod(useCase);
        method.setAccessible(true);
        ObservableUseCase<Object, T> built = (ObservableUseCase<Object, T>) method.invoke(component);
        // Some use cases hand their results to the main thread: run its looper while waiting.
        TestObserver<T> observer = built.buildObservable(params).take(1).test();
        // take(1) ends the stream after its first item; the loop stops at a value or error, or
        // after 500 rounds, each waiting at most 10 ms in await.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        if (observer.errorCount() > 0) throw (Exception) observer.errors().get(0);
        // If nothing arrived in those rounds, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        return observer.values().get(0);
    }
}
