/*
 * Checks that JSON shaped like the servers' answers, parsed with the app's own Gson, comes out of
 * each mapper as the expected models, above all where fields are missing, null or oddly typed.
 * Each test writes its JSON inline with single quotes, which read() swaps for double quotes before
 * Gson parses the text into the response type. The test then hands that object to one mapper and
 * asserts on the result.
 */
package app.remote.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.NetworkModule;
import app.golf.model.Environment;
import app.golf.model.EventGuideDataEntity;
import app.golf.model.EventMatchplayEntity;
import app.golf.model.EventStrokePlay;
import app.golf.model.MatchEntity;
import app.golf.model.OverrideStateEntity;
import app.golf.model.PlayerEntity;
import app.golf.model.RoundStatus;
import app.model.career.PlayerCareerRecordsEntity;
import com.google.gson.Gson;
import com.renrovo.europeantour.framework.remote.response.ConfigJson;
import com.renrovo.europeantour.framework.remote.response.EventMatchplayJson;
import com.renrovo.europeantour.framework.remote.response.EventStatusJson;
import com.renrovo.europeantour.framework.remote.response.OverrideStateJson;
import com.renrovo.europeantour.framework.remote.response.StrokePlayJson;
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerRecordsJson;
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultsJson;
import golf.player.results.PlayerResult;
import golf.player.results.PlayerResults;
import java.util.List;
import org.junit.Test;

/** The JSON the servers send, read by Gson as the app configures it and turned into models by the mappers. */
public class JsonMappingTest {
    /**
     * Built by the app's NetworkModule, so parsing follows the same Gson setup as the network
     * layer.
     */
    private final Gson gson = new NetworkModule().provideGson();

    private <T> T read(String json, Class<T> type) {
        // Every ' becomes ", so no test value can contain an apostrophe.
        return gson.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void configIntoEnvironmentsWithEndpointsAndExternalUrls() {
        ConfigJson config = read("{'enviroment':[{'type':'production','mainTourSlug':'dpworld-tour',"
                + "'minAppVersionAndroid':'1.6.0','imageSplashScreenMinDuration':'3','internalDomain':['http://h/'],"
                + "'menuTicketLink':'http://h/tickets','end_points':[{'type':'LEADERBOARD_STROKE_PLAY',"
                + "'url':'http://h/events/{eventId}/leaderboard','verb':'GET','pollingRate':30},{'type':'NO_SUCH_ENDPOINT',"
                + "'url':'http://h/x'}],'advertising':[{'page':'schedule','adUnitId':'/1/a','positions':[{'position':2}]}]},"
                + "{'type':'staging'}]}", ConfigJson.class);
        // Two environments go in and two come out, in the same order; staging, given only its
        // type, still maps.
        List<Environment> environments = new EnvironmentMapper().mapEnvironments(config.getEnvironment());
        assertEquals(2, environments.size());
        Environment production = environments.get(0);
        assertEquals("dpworld-tour", production.getMainTourSlug());
        // The duration arrives as the string '3' and comes out as the Integer 3; staging, without
        // it, gets null.
        assertEquals(Integer.valueOf(3), production.getImageSplashScreenMinDuration());
        assertEquals("http://h/events/{eventId}/leaderboard",
                production.getEndpoints().get(Environment.Endpoint.LEADERBOARD_STROKE_PLAY).getUrl());
        // The int 30 in the JSON is read as the long 30.
        assertEquals(30L, production.getEndpoints().get(Environment.Endpoint.LEADERBOARD_STROKE_PLAY).getPollingRate());
        // An endpoint type the app does not know is kept under Endpoint.NONE rather than dropped.
        assertEquals("http://h/x", production.getEndpoints().get(Environment.Endpoint.NONE).getUrl());
        // menuTicketLink becomes the TICKETS external URL; a link type with no field, such as
        // SHOP, has no key at all.
        assertEquals("http://h/tickets", production.getExternalUrls().get(Environment.ExternalUrlType.TICKETS));
        assertFalse(production.getExternalUrls().containsKey(Environment.ExternalUrlType.SHOP));
        assertEquals(2, production.getAdvertising().get(0).getPositions().get(0).getPosition());
        Environment staging = environments.get(1);
        // No end_points gives an empty map, not null.
        assertTrue(staging.getEndpoints().isEmpty());
        assertNull(staging.getImageSplashScreenMinDuration());
    }

    @Test
    public void strokePlayLeaderboard() {
        EventStrokePlay board = new StrokePlayMapper().toLeaderboard(read("{'EventId':'2024101','RoundNo':2,'CutType':1,"
                + "'LastUpdated':'2024-05-02T10:00:00','Players':["
                + "{'PlayerId':'35','FirstName':'Ann','LastName':'Lee','Position':1,'PositionDesc':' 1 ','ScoreToPar':-8,"
                + "'HoleNo':12,'RoundScoreToPar':-3,'Strokes':130},"
                + "{'PlayerId':'36','FirstName':'Bo','LastName':'Kim','PositionDesc':'WD'}]}", StrokePlayJson.class));
        assertEquals("2024101", board.getId());
        assertEquals(2, board.getRoundNo());
        // With CutType 1 and no cut value in the JSON, the board reads as a projected cut with cut
        // value -1.
        assertTrue(board.isProjectedCut());
        assertEquals(-1, board.getCutValue());
        PlayerEntity leader = board.getPlayers().get(0);
        assertEquals("35", leader.getId());
        // The padded ' 1 ' is trimmed to "1".
        assertEquals("1", leader.getPositionDesc());
        assertEquals(-8, leader.getScoreToPar());
        assertEquals(12, leader.getHoleNo());
        assertEquals(Integer.valueOf(-3), leader.getRoundScoreToPar());
        PlayerEntity withdrawn = board.getPlayers().get(1);
        // The withdrawn player has no Position or ScoreToPar, and both come out as 99999; its
        // missing RoundScoreToPar stays null instead.
        assertEquals(99999, withdrawn.getPosition());
        assertEquals(99999, withdrawn.getScoreToPar());
        assertNull(withdrawn.getRoundScoreToPar());
    }

    @Test
    public void matchPlayEvent() {
        EventMatchplayEntity event = new MatchplayMapper().mapEvent(read("{'EventId':2024201,'Stages':[{'StageId':'R16',"
                + "'StageDesc':'Round of 16','StageStatus':2,'Matches':[{'MatchId':7,'MatchStatus':1,'MatchState':'2 UP',"
                + "'HoleNo':14,'Leader':1,'1':{'PlayerId':35,'FirstName':'Ann','HolesWon':5},'2':{'Id':36,'LastName':'Kim'}},"
                + "{'MatchId':8}]}],'Pools':[{'PoolId':3,'Name':'Group C','Players':[{'PlayerId':35,'Points':2.5}]}]}",
                EventMatchplayJson.class));
        // The numeric EventId 2024201 comes out as the String "2024201", like MatchId 7 below.
        assertEquals("2024201", event.getEventId());
        assertEquals("R16", event.getStages().get(0).getId());
        MatchEntity match = event.getStages().get(0).getMatches().get(0);
        assertEquals("7", match.getId());
        // MatchStatus 1 maps to IN_PROGRESS; the second match, with no status, maps to NA.
        assertEquals(MatchEntity.MatchStatus.IN_PROGRESS, match.getStatus());
        // Players come from the keys '1' and '2'; the second gives its id as 'Id', not 'PlayerId',
        // and still maps to "36".
        assertEquals("35", match.getOne().getId());
        assertEquals(5, match.getOne().getHolesWon());
        assertEquals("36", match.getTwo().getId());
        assertEquals(MatchEntity.MatchStatus.NA, event.getStages().get(0).getMatches().get(1).getStatus());
        // The pool's Name becomes poolDesc; 2.5 points must come through exactly, hence the delta
        // 0.0.
        assertEquals("Group C", event.getPools().get(0).getPoolDesc());
        assertEquals(2.5, event.getPools().get(0).getPlayers().get(0).getPoints(), 0.0);
    }

    @Test
    public void playerResultsDropNullEntries() {
        PlayerResults results = new PlayerResultsMapper().toPlayerResults(read("{'PlayerId':35,'Season':2024,'MaxNoOfRounds':4,"
                + "'Results':[{'EventId':2024101,'EventName':'Open','Position':3,'Points':410.5,'Total':270,"
                + "'Rounds':[{'RoundNo':1,'Strokes':68,'Par':72},null]},null]}", PlayerResultsJson.class));
        assertEquals(35, results.getPlayerId());
        // The null in Results and the null in the event's Rounds are both dropped, leaving one of
        // each.
        assertEquals(1, results.getResults().size());
        PlayerResult result = results.getResults().get(0);
        assertEquals("Open", result.getEventName());
        assertEquals(Integer.valueOf(270), result.getTotal());
        // Total 270 becomes an Integer while the absent ScoreToPar stays null.
        assertNull(result.getScoreToPar());
        assertEquals(1, result.getRounds().size());
        assertEquals(68, result.getRounds().get(0).getStrokes());
    }

    @Test
    public void overrideStateTurnsMissingFlagsOffAndSkipsIncompleteGuideLinks() {
        OverrideStateEntity state = new OverrideStateMapper().toEventOverrides(read("{'eventId':'2024101','feed':true,"
                + "'eventGuideData':{'eventGuideLink1Label':'Map','eventGuideLink1Image':'','eventGuideLink1Url':'u1',"
                + "'eventGuideLink2Label':'Parking','eventGuideLink2Image':'p.png','eventGuideLink2Url':'u2'}}",
                OverrideStateJson.class));
        assertTrue(state.getFeed());
        // leaderboard, absent from the JSON, reads false; absent round statuses read as empty
        // strings, and the absent notification as not shown.
        assertFalse(state.getLeaderboard());
        assertEquals("", state.getRoundStatuses().getStatus3());
        assertFalse(state.getGenericNotification().getShow());
        // Link 1 is dropped because its image is empty even though its label and URL are set; link
        // 2 has all three and is kept.
        assertEquals(1, state.getEventGuideData().size());
        EventGuideDataEntity link = state.getEventGuideData().get(0);
        assertEquals("Parking", link.getLabel());
        assertEquals("p.png", link.getLinkImage());
        assertEquals("u2", link.getLinkUrl());
    }

    @Test
    public void eventStatusKeepsEventAndRoundStatusApart() {
        RoundStatus status = new EventStatusMapper().toEventStatus(read("{'EventId':'2024101','Status':0,'RoundNo':2,"
                + "'RoundStatus':3}", EventStatusJson.class));
        // Status feeds eventStatus and RoundStatus feeds status; a Status of 0 stays 0.
        assertEquals(0, status.getEventStatus());
        assertEquals(3, status.getStatus());
        // With no Status at all, eventStatus falls back to -1, so 0 and absent stay distinct.
        assertEquals(-1, new EventStatusMapper().toEventStatus(read("{}", EventStatusJson.class)).getEventStatus());
    }

    @Test
    public void careerRecordsDropNullEntriesAtEveryLevel() {
        PlayerCareerRecordsEntity records = new PlayerCareerMapper().mapRecords(read("{'PlayerId':35,'Tours':[{'TourId':1,"
                + "'Seasons':[{'Season':2023,'EventWins':2},null]},null],'KeyTournaments':[{'TournamentType':0,'Years':[{'Year':2023,"
                + "'Events':[{'EventNameAbbreviation':'US OPEN CHAMPIONSHIP','Position':'T5'}]}]}]}", PlayerCareerRecordsJson.class));
        // Nulls are dropped at both the tour and the season level.
        assertEquals(1, records.getTours().size());
        assertEquals(1, records.getFirstTour().getId());
        assertEquals(1, records.getFirstTour().getSeasons().size());
        assertEquals(2, records.getFirstTour().getSeasons().get(0).getEventWins());
        // The key-tournament entry with TournamentType 0 is what getMajorTournament returns here;
        // its event abbreviation is matched to the MajorChampionship value in the lookup to give
        // the position T5.
        assertEquals("T5", records.getMajorTournament().getYears().get(0)
                .getPositionForMajor(app.model.career.PlayerCareerEventEntity.MajorChampionship.US_OPEN));
    }
}
