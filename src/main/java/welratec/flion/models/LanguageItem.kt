package welratec.flion.models

/** A language the server offers (getLanguages); no screen reads its fields yet. */
class LanguageItem
