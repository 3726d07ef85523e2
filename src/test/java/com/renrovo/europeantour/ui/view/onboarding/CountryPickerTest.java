/*
 * Opens the country picker, waits for the server's country list, types "ital" into the search
 * field and expects a single match labelled Italy. Clicking that row has to set the picker's
 * result to RESULT_OK with country code IT.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country picker: the countries from the server, narrowed by the search, the picked one handed back. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest extends AccountScreenTest {

    @Test
    public void aSearchedCountryIsPickedAndReturned() {
        CountryPickerActivity picker = open(CountryPickerActivity.class, CountryPickerActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView countries = picker.findViewById(R.id.countries_recycler);
        // More than one item means the full list has arrived; the false result keeps the wait
        // going until then.
        waitFor(() -> countries.getAdapter().getItemCount() > 1);
        ((EditText) picker.findViewById(R.id.search_edit_text)).setText("ital");
        // The count is checked first and the view holder is awaited separately, because the holder
        // may be bound only after the count has changed.
        waitFor(() -> countries.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder italy = waitFor(() -> countries.findViewHolderForAdapterPosition(0));
        assertEquals("Italy", ((TextView) italy.itemView.findViewById(R.id.itemLabel)).getText().toString());
        italy.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("IT", shadowOf(picker).getResultIntent().getStringExtra("COUNTRY_CODE"));
    }
}
