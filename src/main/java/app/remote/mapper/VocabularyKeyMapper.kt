/*
 * Builds a VocabularyText that keeps the slug unchanged and takes its text from the fields entry
 * keyed "Translation", passed through toStringOrEmpty.
 */
package app.remote.mapper

import app.golf.model.VocabularyText
import com.renrovo.europeantour.framework.remote.response.VocabularyKeyJson
import com.renrovo.europeantour.ui.utils.toStringOrEmpty

class VocabularyKeyMapper {
    fun mapVocabularyKey(json: VocabularyKeyJson): VocabularyText {
        return VocabularyText(
            slug = json.slug,
            text = json.fields["Translation"].toStringOrEmpty(),
        )
    }
}
