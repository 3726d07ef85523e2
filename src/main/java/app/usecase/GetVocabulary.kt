/*
 * Builds a map from vocabulary slugs to display text. It resolves the VOCABULARY endpoint URL,
 * requests every key in ResourceKeys.keys from the search repository, and zips the answers into
 * one map. Failures are caught at two levels, so an error in these steps ends in a map rather than
 * an error.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.ResourceKeys
import app.golf.model.VocabularyText
import app.repository.SearchRepository
import io.reactivex.Observable

open class GetVocabulary(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val vocabularyRepository: SearchRepository
) : NoInputObservableUseCase<Map<String, String>>(schedulerProvider) {

    override fun buildObservable(): Observable<Map<String, String>> {
        return getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.VOCABULARY))
            .switchMap { endpointUrl ->
                fetchVocabulary(endpointUrl)
            }
            .onErrorReturn { fallbackVocabularyMap(it) }
    }

    private fun fetchVocabulary(endpointUrl: String): Observable<Map<String, String>> {
        return Observable.zip(
            ResourceKeys.keys
                .map { vocabKey ->
                    vocabularyRepository
                        .searchPlayers(endpointUrl, vocabKey)
                        .onErrorReturn { fallbackVocabularyText(vocabKey, it) }
                }
        ) { results ->
            results.toVocabularyMap()
        }
    }

    private fun fallbackVocabularyText(key: String, error: Throwable): VocabularyText {
        return VocabularyText(slug = key, text = key)
    }

    private fun Array<Any>.toVocabularyMap(): Map<String, String> {
        return this
            .map { it as VocabularyText }
            .map { it.slug to it.text }
            .toMap()
    }

    private fun fallbackVocabularyMap(error: Throwable): Map<String, String> {
        return ResourceKeys
            .keys
            .map { it to it }
            .toMap()
    }
}
