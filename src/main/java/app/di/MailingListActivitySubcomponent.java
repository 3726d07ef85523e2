/*
 * Member injector for MailingListActivity, created through the empty nested Builder factory
 * interface.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.MailingListActivity;

import dagger.android.AndroidInjector;

public interface MailingListActivitySubcomponent extends AndroidInjector<MailingListActivity> {
    interface Builder extends AndroidInjector.Factory<MailingListActivity> {

    }
}
