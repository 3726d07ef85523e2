/*
 * Covers the last sign-up steps for an account that is signed in before each test. The first test
 * ticks two mailing lists, continues to the favourite-players screen, and then reads the stored
 * account over the accounts login call to find both subscriptions. The second test favourites the
 * first player in the carousel and checks that the account stores player 101. It then continues to
 * the skip dialog and accepts notifications, which opens home as a fresh task.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last sign-up steps: the mailing lists, then the favourite players and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class MailingListAndPlayersTest extends AccountScreenTest {

    @Before
    public void signIn() throws Exception {
        // Every test runs as this account, and account() logs in with the same credentials to read
        // what was stored.
        signedIn("cy@example.com", "secret3");
    }

    private String account() throws Exception {
        return accounts("login", "loginID", "cy@example.com", "password", "secret3");
    }

    @Test
    public void theChosenListsAreSavedAndThePlayersComeNext() throws Exception {
        MailingListActivity lists = open(MailingListActivity.class, MailingListActivity.Companion.newMailingListIntent(RuntimeEnvironment.getApplication(), true, null));
        ((Checkable) lists.findViewById(R.id.tourEmailNewCheck)).setChecked(true);
        ((Checkable) lists.findViewById(R.id.cupEmailShopCheck)).setChecked(true);
        click(lists, R.id.continue_btn);
        assertEquals(ChooseFavouritePlayersActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Spaces are removed so the contains checks hold whatever spacing the answer uses.
        String account = account().replace(" ", "");
        // Ticking tourEmailNewCheck has to store europeanTour news as subscribed, and
        // cupEmailShopCheck has to store shop as subscribed.
        assertTrue(account, account.contains("\"europeanTour\":{\"news\":{\"isSubscribed\":true"));
        assertTrue(account, account.contains("\"shop\":{\"isSubscribed\":true"));
    }

    @Test
    public void aFollowedBestPlayerIsSavedAndItsNotificationsOffered() throws Exception {
        ChooseFavouritePlayersActivity players = open(ChooseFavouritePlayersActivity.class, ChooseFavouritePlayersActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), null));
        RecyclerView carousel = players.findViewById(R.id.carousel);
        // Returns null until the first carousel item is bound, so the wait ends with its view.
        View first = waitFor(() -> {
            RecyclerView.ViewHolder holder = carousel.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        first.findViewById(R.id.favourite_btn).performClick();
        // Waits for the button to turn activated before reading the account back.
        waitFor(() -> first.findViewById(R.id.favourite_btn).isActivated());
        // favouritePlayers is split on commas and compared entry by entry, so "1010" would not
        // count as 101.
        assertTrue(Arrays.asList(field(account(), "favouritePlayers").split(",")).contains("101"));
        click(players, R.id.continue_btn);
        // Continuing first shows the skip dialog instead of leaving the screen.
        assertEquals(View.VISIBLE, players.findViewById(R.id.skipDialog).getVisibility());
        click(players, R.id.notify_me_btn);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags have to be exactly NEW_TASK and CLEAR_TASK, so home replaces the sign-up
        // screens in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
