/*
 * Passes sponsor view tracking straight through to the SponsorTracker given at construction.
 */
package app.repository

import app.data.repository.SponsorTracker

class SponsorRepository(private val remoteDataSource: SponsorTracker) : SponsorSource {
    override fun trackSponsorView() = remoteDataSource.trackSponsorView()
}
