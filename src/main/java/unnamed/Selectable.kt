package unnamed

/** The type of the text holders whose text can be selected (see SelectableText). */
interface Selectable
