/*
 * Pairs a vocabulary slug with its display text.
 */
package app.golf.model

data class VocabularyText(val slug: String, val text: String)
