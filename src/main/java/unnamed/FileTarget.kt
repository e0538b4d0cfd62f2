/*
 * Concrete FileTargetBase that only passes file and the optional parent and name to the superclass
 * constructor.
 */
package unnamed

import java.io.File

internal class FileTarget : FileTargetBase {

    constructor(
        file: File,
        parent: File? = null,
        name: String? = null
    ) : super(file, parent, name)

}
