/*
 * Tests the my-players screen for a signed-in user. The test reads the screen's
 * PlayerSearchViewModel and compares the kind of list it shows (best, favourites or search) and
 * the player ids in it. Tapping a row's favourite button follows or unfollows that player, which
 * is checked against the list, the title and the account's favouritePlayers field. Another test
 * logs out through My Tour and signs a second user in, who must start with no favourites. A third
 * types a name into the search box and picks the single match.
 */
package com.renrovo.europeantour.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.model.PlayerModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerSearchViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerSearchViewModel.PlayersModel.PlayersType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My players: following the tour's best players, and finding a player by name. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayersActivityTest extends ProfileScreenTest {
    private MyPlayersActivity screen;
    /**
     * Fetched through the screen's own factory and scoped to the screen, so it is the same
     * instance the screen updates.
     */
    private PlayerSearchViewModel players;

    @Before
    public void openMyPlayers() throws Exception {
        signedIn(EMAIL, PASSWORD);
        screen = open(MyPlayersActivity.class, intent(MyPlayersActivity.class));
        players = ViewModelProviders.of(screen, screen.getViewModelFactory()).get(PlayerSearchViewModel.class);
    }

    /** The ids of the players shown, once the list is of that kind. */
    private List<String> shown(PlayersType type) {
        // Waits until the state exists and is of the given kind, then copies the ids in list
        // order.
        waitFor(() -> players.getPlayersState().getValue() != null && players.getPlayersState().getValue().getPlayersType() == type);
        List<String> ids = new ArrayList<>();
        for (PlayerModel player : players.getPlayersState().getValue().getPlayers()) {
            ids.add(player.getId());
        }
        return ids;
    }

    private void tapFavourite(int position) {
        // The list is laid out first, because a row's view holder exists only once laid out.
        RecyclerView list = laidOut(screen.findViewById(R.id.playersList));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favourite_btn).performClick();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.playersTitle)).getText().toString();
    }

    @Test
    public void followedBestPlayerBecomesAFavouriteUntilUnfollowed() throws Exception {
        // A new user first sees the best players, under the prompt to choose some.
        String first = shown(PlayersType.BEST).get(0);
        assertEquals(screen.getString(R.string.choose_some_players_to_follow), title());

        tapFavourite(0);
        // Following the first best player turns the list into favourites holding only that player,
        // and retitles it.
        assertEquals(Collections.singletonList(first), shown(PlayersType.FAVORITE));
        assertEquals(screen.getString(R.string.my_favourite_players), title());
        // The account stores that player's id as favouritePlayers, keeps the first name unchanged,
        // and subscribes to gaming; spaces are stripped so the JSON's spacing doesn't matter.
        assertEquals(first, field(account(), "favouritePlayers"));
        assertEquals("Ann", field(account(), "firstName"));
        assertTrue(account().replace(" ", "").contains("\"gaming\":{\"isSubscribed\":true"));

        // Row 0 is now the only favourite, so this tap unfollows it, and the list falls back to
        // the best players with an empty favouritePlayers.
        tapFavourite(0);
        shown(PlayersType.BEST);
        assertEquals("", field(account(), "favouritePlayers"));
    }

    @Test
    public void anotherUserSignedInAfterALogoutDoesNotGetTheFavourites() throws Exception {
        shown(PlayersType.BEST);
        tapFavourite(0);
        shown(PlayersType.FAVORITE);
        MyTourActivity myTour = open(MyTourActivity.class, intent(MyTourActivity.class));
        // Waits for My Tour's user before the logout is tapped.
        users(myTour);
        click(myTour, R.id.logout_btn);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The sign-in button showing again marks the logout as finished before the next user signs
        // in.
        waitFor(() -> myTour.findViewById(R.id.sign_in_btn).getVisibility() == View.VISIBLE);

        signedIn("bo@example.com", PASSWORD);
        screen = open(MyPlayersActivity.class, intent(MyPlayersActivity.class));
        // The view model is fetched again because the old one belongs to the previous screen.
        players = ViewModelProviders.of(screen, screen.getViewModelFactory()).get(PlayerSearchViewModel.class);
        shown(PlayersType.BEST);
        assertEquals(screen.getString(R.string.choose_some_players_to_follow), title());
    }

    @Test
    public void searchShowsTheMatchesAndThePickedPlayer() {
        shown(PlayersType.BEST);
        EditText search = screen.findViewById(R.id.searchInput);
        // The field is focused before the text is set, as a user's typing would be.
        search.requestFocus();
        search.setText("ruiz");
        RecyclerView results = screen.findViewById(R.id.searchResultsList);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        View match = laidOut(results).findViewHolderForAdapterPosition(0).itemView;
        // Exactly one player matches "ruiz", and his full name is shown.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Mateo Ruiz", ((TextView) match.findViewById(R.id.itemLabel)).getText().toString());

        match.performClick();
        // Picking the match switches the list to the search kind holding only player "103", with
        // the title hidden.
        assertEquals(Collections.singletonList("103"), shown(PlayersType.SEARCH));
        assertEquals(View.GONE, screen.findViewById(R.id.playersTitle).getVisibility());
    }
}
